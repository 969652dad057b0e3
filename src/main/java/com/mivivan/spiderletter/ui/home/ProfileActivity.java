/*
 * Profile editing screen. initData shows the cached "userInfo" at once, then asks the presenter
 * for fresh data by userId. showUserInfo shows it, caches it, and rebuilds the education,
 * profession and spider-type holders that the picker screens receive as their current value. Each
 * edit goes through update as a one-key map. updateSuccess then fetches the profile again, so the
 * screen and the cache show the stored values. The avatar comes from the camera (onPhotograph) or
 * from AlbumListActivity (onUsingPhoto); both paths upload with UploadHelper and send the
 * resulting URL as "avatar".
 */
package com.mivivan.spiderletter.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.photo.PhotoChooseManager;
import com.mivivan.common.utils.ACache;
import com.mivivan.common.utils.ArrayUtils;
import com.mivivan.common.utils.SharePreferenceUtil;
import com.mivivan.common.utils.StringUtils;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.EducationModel;
import com.mivivan.spiderletter.model.ProfessionModel;
import com.mivivan.spiderletter.model.SpiderTypeModel;
import com.mivivan.spiderletter.model.UserInfoModel;
import com.mivivan.spiderletter.ui.common.AlbumListActivity;
import com.mivivan.spiderletter.ui.home.present.ProfilePresent;
import com.mivivan.spiderletter.utils.ImageUtil;
import com.mivivan.spiderletter.utils.UploadHelper;
import com.mivivan.spiderletter.widget.CommonInputDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人资料：头像（拍照或相册，上传后提交）、昵称、签名（SignatureActivity）、学历、职业、蜘客类型。
 * 每项改动都经 editMember 单独提交，成功后重新拉取资料并写回 ACache "userInfo"。
 */
public class ProfileActivity extends BaseReturnActivity<ProfilePresent> implements PhotoChooseManager.OnPhotoChooseCallBack {

    /**
     * onActivityResult hands any code other than these five to photoChooseManager, so these must
     * not match the codes that manager uses.
     */
    private static final int REQUEST_SIGNATURE = 10101;
    private static final int REQUEST_EDUCATION = 10102;
    private static final int REQUEST_OCCUPATION = 10103;
    private static final int REQUEST_TYPE = 10104;
    private static final int REQUEST_ALBUM = 10105;

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.tv_education)
    TextView tvEducation;
    @BindView(R.id.tv_occupation)
    TextView tvOccupation;
    @BindView(R.id.tv_type)
    TextView tvType;

    /**
     * Read once in initData. Every refetch uses it.
     */
    private long userId;
    /**
     * The last profile shown. signature() reads the current signature from it.
     */
    private UserInfoModel userInfo;
    private PhotoChooseManager photoChooseManager;
    /**
     * These three are rebuilt on each showUserInfo and replaced by picker results, so each picker
     * opens with the latest value.
     */
    private EducationModel education;
    private ProfessionModel profession;
    private SpiderTypeModel spiderType;

    @Override
    public ProfilePresent newP() {
        return new ProfilePresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_profile;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.person_information);
        userId = SharePreferenceUtil.getLong(context, "userId");
        // The cached profile fills the screen first. A null cache leaves it empty until the
        // presenter answers.
        showUserInfo((UserInfoModel) ACache.get(context).getAsObject("userInfo"));
        showLoadDialog();
        getP().userInfo(userId);
    }

    /**
     * null 不改界面；否则显示（学历、职业、蜘客类型也作为选择页的当前值）并缓存到 "userInfo"（MaxCardActivity 也这样做）。
     */
    public void showUserInfo(UserInfoModel info) {
        if (info == null) {
            return;
        }
        userInfo = info;
        // Written on every call, so the cache always matches what is on screen.
        ACache.get(context).put("userInfo", info);
        ImageUtil.showCircleAvatar(context, info.getAvatar(), ivAvatar);
        tvNickname.setText(info.getNickName());
        tvAccount.setText(info.getUserName());
        tvSignature.setText(info.getSignature());
        education = new EducationModel();
        education.setItemValue(info.getEducation());
        education.setItemText(info.getEducationName());
        tvEducation.setText(info.getEducationName());
        profession = new ProfessionModel();
        profession.setItemValue(info.getProfession());
        profession.setItemText(info.getProfessionName());
        tvOccupation.setText(info.getProfessionName());
        spiderType = new SpiderTypeModel();
        spiderType.setChannelCode(info.getSpiderBlogType());
        spiderType.setChannelName(info.getSpiderBlogTypeName());
        tvType.setText(info.getSpiderBlogTypeName());
    }

    public void updateSuccess() {
        toast(R.string.update_success);
        // Refetches after each successful edit, so the screen and the cache show the stored values
        // rather than the local picks.
        getP().userInfo(userId);
    }

    private void update(String key, Object value) {
        showLoadDialog();
        Map<String, Object> map = new HashMap<>();
        // One key per request. Example: choosing an education sends {"education": itemValue}.
        map.put(key, value);
        getP().updateUserInfo(map);
    }

    @OnClick(R.id.ll_avatar)
    public void avatar() {
        // Created on the first tap and reused afterwards. Result and permission forwarding only
        // happen once it exists.
        if (photoChooseManager == null) {
            photoChooseManager = new PhotoChooseManager(this);
            photoChooseManager.setOnPhotoChooseCallBack(this);
        }
        photoChooseManager.showPhotoChooseDialogFragment();
    }

    @Override
    public void onPhotograph(String path) {
        uploadAvatar(path);
    }

    @Override
    public void onUsingPhoto() {
        Intent i = new Intent(context, AlbumListActivity.class);
        // Only one photo may be picked. Its paths come back in onActivityResult under
        // REQUEST_ALBUM.
        i.putExtra(AlbumListActivity.EXTRA_PHOTO_MAX_NUM, 1);
        i.putExtra(AlbumListActivity.EXTRA_EXIT_BY_ACTIVITY_FINISH, true);
        startActivityForResult(i, REQUEST_ALBUM);
    }

    private void uploadAvatar(String path) {
        String url = UploadHelper.uploadImage(path);
        // An empty URL counts as a failed upload, so nothing is sent to the server.
        if (StringUtils.isEmpty(url)) {
            toast(R.string.upload_fail);
        } else {
            update("avatar", url);
        }
    }

    @OnClick(R.id.ll_nickname)
    public void nickname() {
        // Opens pre-filled with the current nickname. The text entered is sent as "nickName".
        CommonInputDialog.showDialog(getSupportFragmentManager(), getString(R.string.spider_nickname),
                tvNickname.getText().toString(), getString(R.string.please_input_spider_nickname), 8,
                text -> update("nickName", text));
    }

    @OnClick(R.id.ll_signature)
    public void signature() {
        Router.newIntent(context).to(SignatureActivity.class)
                .putString("signature", userInfo == null ? "" : userInfo.getSignature())
                .requestCode(REQUEST_SIGNATURE).launch();
    }

    @OnClick(R.id.ll_education)
    public void education() {
        Router.newIntent(context).to(SelectEducationActivity.class)
                .putString("education", education == null ? "" : education.getItemValue())
                .requestCode(REQUEST_EDUCATION).launch();
    }

    @OnClick(R.id.ll_occupation)
    public void occupation() {
        Router.newIntent(context).to(SelectOccupationActivity.class)
                .putString("profession", profession == null ? "" : profession.getItemValue())
                .requestCode(REQUEST_OCCUPATION).launch();
    }

    @OnClick(R.id.ll_type)
    public void type() {
        // Unlike the other pickers, this one gets the whole spiderType object instead of a string
        // value.
        Router.newIntent(context).to(SelectSpiderTypeActivity.class)
                .putSerializable("spiderType", spiderType)
                .requestCode(REQUEST_TYPE).launch();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than OK return here for every code, before the photo manager sees them.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_SIGNATURE) {
            // For the signature, nothing is sent from this screen; it only fetches the profile
            // again.
            showLoadDialog();
            getP().userInfo(userId);
        } else if (requestCode == REQUEST_EDUCATION) {
            education = (EducationModel) data.getSerializableExtra("education");
            // The choice shows right away. The refetch after a successful update then replaces it
            // with the stored value.
            tvEducation.setText(education.getItemText());
            update("education", education.getItemValue());
        } else if (requestCode == REQUEST_OCCUPATION) {
            profession = (ProfessionModel) data.getSerializableExtra("profession");
            tvOccupation.setText(profession.getItemText());
            update("profession", profession.getItemValue());
        } else if (requestCode == REQUEST_TYPE) {
            spiderType = (SpiderTypeModel) data.getSerializableExtra("spiderType");
            tvType.setText(spiderType.getChannelName());
            update("spiderBlogType", spiderType.getChannelCode());
        } else if (requestCode == REQUEST_ALBUM) {
            // Paths come back in EXTRA_TEXT. Only the first is uploaded, since at most one may be
            // picked.
            String[] paths = data == null ? null : data.getStringArrayExtra(Intent.EXTRA_TEXT);
            if (ArrayUtils.isNotEmpty(paths)) {
                uploadAvatar(paths[0]);
            }
        } else if (photoChooseManager != null) {
            photoChooseManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded only once the manager exists, since only it asks for
        // them.
        if (photoChooseManager != null) {
            photoChooseManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
