/*
 * Lets the user choose front and back images of an ID card, previews each one, and returns both to
 * the caller. Tapping a side sets position and opens the photo-choose dialog. Chosen paths arrive
 * through the manager's onPhotograph callback or, for album picks, through onActivityResult with
 * REQUEST_CODE_CHOOSE_PHOTO. uploadImage stores the UploadHelper result and a Base64 copy for the
 * side that position selects, then enables submit once both sides have a non-empty URL. submit
 * puts all four strings in the result intent and finishes.
 */
package com.mivivan.spiderletter.ui.myWallet;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.log.XLog;

import com.gcssloop.widget.RCImageView;
import com.mivivan.common.photo.PhotoChooseManager;
import com.mivivan.common.utils.ArrayUtils;
import com.mivivan.common.utils.ButtonUtils;
import com.mivivan.common.utils.ContextUtils;
import com.mivivan.common.utils.StringUtils;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.ui.common.AlbumListActivity;
import com.mivivan.spiderletter.utils.ImageUtil;
import com.mivivan.spiderletter.utils.UploadHelper;

/**
 * title:上传身份证
 */

public class UploadIdCardActivity extends BaseReturnActivity implements PhotoChooseManager.OnPhotoChooseCallBack {

    @BindView(R.id.iv_font)
    RCImageView mIvFont;
    @BindView(R.id.ll_font)
    LinearLayout mLlFont;
    @BindView(R.id.rel_font)
    RelativeLayout mRelFont;
    @BindView(R.id.iv_photo_back)
    RCImageView mIvPhotoBack;
    @BindView(R.id.ll_back)
    LinearLayout mLlBack;
    @BindView(R.id.rel_back)
    RelativeLayout mRelBack;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    /**
     * Created lazily on the first tap of either side and shared by both sides, with this activity
     * as its callback.
     */
    PhotoChooseManager photoChooseManager;
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 49;

    String frontUrl; //正面URL
    String backdropUrl; //反面URL
    String back64dropUrl; //反面URL ---64格式
    String front64Url; //正面URL ---64格式
    /**
     * 0 for front, 1 for back. It decides which side the next chosen image is stored under, so it
     * is set before the dialog opens.
     */
    int position ;  //记录当前按钮的模式 --- 正反面

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_id_card;
    }

    @Override
    public Object newP() {
        // No presenter; the image work goes through UploadHelper and ImageUtil directly.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.upload_id_photo);

    }

    @OnClick(R.id.ll_font)
    public void font() {
        // Drops the tap when ButtonUtils reports a fast double click, so the dialog is not opened
        // twice.
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        position = 0;
        if (photoChooseManager == null) {
            photoChooseManager = new PhotoChooseManager(this);
            photoChooseManager.setOnPhotoChooseCallBack(this);
        }
        photoChooseManager.showPhotoChooseDialogFragment();

    }

    @OnClick(R.id.ll_back)
    public void photoBack() {
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        position = 1;
        if (photoChooseManager == null) {
            photoChooseManager = new PhotoChooseManager(this);
            photoChooseManager.setOnPhotoChooseCallBack(this);
        }

        photoChooseManager.showPhotoChooseDialogFragment();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Album results with this request code are handled here, using only the first path because
        // the album is limited to one photo. Any other successful result goes to the photo-choose
        // manager, and non-OK results are ignored.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            if (data != null) {
                String[] filePath = data.getStringArrayExtra(Intent.EXTRA_TEXT);
                if (ArrayUtils.isNotEmpty(filePath)) {
                    String path = filePath[0];
                    uploadImage(path);
                }
            }
        } else if (resultCode == RESULT_OK) {
            if (photoChooseManager != null) {
                photoChooseManager.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Skips forwarding when the activity is no longer usable.
        if (!ContextUtils.isContextValid(this)) {
            return;
        }
        if (photoChooseManager != null) {
            photoChooseManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    @Override
    public void onPhotograph(String imagePath) {
        uploadImage(imagePath);
    }

    @Override
    public void onUsingPhoto() {
        // Opens the album for at most one photo; its chosen path returns to onActivityResult under
        // REQUEST_CODE_CHOOSE_PHOTO.
        Intent intent = new Intent(context, AlbumListActivity.class);
        intent.putExtra(AlbumListActivity.EXTRA_PHOTO_MAX_NUM, 1);
        intent.putExtra(AlbumListActivity.EXTRA_EXIT_BY_ACTIVITY_FINISH, true);
        startActivityForResult(intent, REQUEST_CODE_CHOOSE_PHOTO);
    }

    private void canSubmit(){
        // Submit stays disabled until both URLs are non-empty; after a front image alone it is
        // still false.
        mTvSubmit.setEnabled(StringUtils.isNotEmpty(frontUrl)&&StringUtils.isNotEmpty(backdropUrl));
    }

    private void uploadImage(final String path) {
        XLog.d("uploadImage", ImageUtil.imageToBase64(path));
        // Any position other than 1 is stored as the front. Choosing again for the same side
        // overwrites its URL and Base64 string.
        if (position == 1) {
            backdropUrl = UploadHelper.uploadImage(path);
            back64dropUrl = ImageUtil.imageToBase64(path);
            ImageUtil.showImage(context, backdropUrl, mIvPhotoBack);
        } else {
            frontUrl = UploadHelper.uploadImage(path);
            front64Url = ImageUtil.imageToBase64(path);
            ImageUtil.showImage(context, frontUrl, mIvFont);
        }
        canSubmit();
    }

    @OnClick(R.id.tv_submit)
    public void submit() {
        Intent intent = new Intent();
        intent.putExtra("frontUrl", frontUrl);
        intent.putExtra("backdropUrl", backdropUrl);
        intent.putExtra("back64dropUrl", back64dropUrl);
        intent.putExtra("front64Url", front64Url);
        // The result uses code 10001 with the four strings as extras, so a caller has to match
        // that code rather than RESULT_OK.
        setResult(10001, intent);
        finish();
    }
}
