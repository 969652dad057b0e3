/*
 * Screen for editing the user's name card, with six editable fields plus an avatar, account name
 * and phone shown read-only. When started with extra "type" 1 it first fetches the saved card
 * through getP(), and showData fills the fields from the reply; editSuccess fetches the card again
 * after a save. One shared TextWatcher on all six fields decides whether the confirm button is
 * enabled, and sure() sends their text to the presenter as a map. Tapping the phone text opens the
 * dialer.
 */
package com.mivivan.spiderletter.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivivan.common.utils.ACache;
import com.mivivan.common.utils.SharePreferenceUtil;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.NameCardModel;
import com.mivivan.spiderletter.model.UserInfoModel;
import com.mivivan.spiderletter.ui.home.present.EditNameCardPresent;
import com.mivivan.spiderletter.utils.ImageUtil;

import java.util.HashMap;
import java.util.Map;

public class EditNameCardActivity extends BaseReturnActivity<EditNameCardPresent> {

    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_post)
    EditText etPost;
    @BindView(R.id.et_company)
    EditText etCompany;
    @BindView(R.id.et_depart)
    EditText etDepart;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_spider_account)
    TextView tvSpiderAccount;
    @BindView(R.id.et_brief)
    EditText etBrief;

    @Override
    public EditNameCardPresent newP() {
        return new EditNameCardPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Any value other than 1, including a missing extra (default 0), skips the fetch and
        // leaves the fields empty for a new card.
        int type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            showLoadDialog();
            getP().nameCardInfo(SharePreferenceUtil.getLong(context, "userId"));
        }

        // The watcher is a field set at construction, so it already exists here. Registering it on
        // all six fields makes any edit re-check every field, not just the one that changed.
        etName.addTextChangedListener(textWatcher);
        etPost.addTextChangedListener(textWatcher);
        etCompany.addTextChangedListener(textWatcher);
        etDepart.addTextChangedListener(textWatcher);
        etMobile.addTextChangedListener(textWatcher);
        etBrief.addTextChangedListener(textWatcher);

        // Avatar, account and phone come from the "userInfo" object in ACache; a card loaded later
        // overwrites them in showData.
        ACache aCache = ACache.get(context);
        UserInfoModel userInfoModel = (UserInfoModel) aCache.getAsObject("userInfo");
        ImageUtil.showCircleAvatar(context, userInfoModel.getAvatar(), ivAvatar);
        tvSpiderAccount.setText(userInfoModel.getUserName());
        tvPhone.setText(userInfoModel.getMobile());
    }

    // Enables the confirm button only when every field has text
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Five fields filled and the brief empty gives false and disables the button. Only
            // length is checked, so text made only of spaces counts as filled.
            boolean flag = etName.getText().length() > 0 &&
                    etPost.getText().length() > 0 &&
                    etCompany.getText().length() > 0 &&
                    etDepart.getText().length() > 0 &&
                    etMobile.getText().length() > 0 &&
                    etBrief.getText().length() > 0;
            tvSure.setEnabled(flag);
        }
    };

    @OnClick(R.id.tv_sure)
    public void sure() {
        showLoadDialog();
        // The text is sent as typed, without trimming, under the request keys the presenter passes
        // on.
        Map<String, Object> params = new HashMap<>();
        params.put("company", etCompany.getText().toString());
        params.put("depart", etDepart.getText().toString());
        params.put("introduction", etBrief.getText().toString());
        params.put("postInfo", etPost.getText().toString());
        params.put("realName", etName.getText().toString());
        params.put("telephone", etMobile.getText().toString());
        getP().editNameCard(params);
    }

    @OnClick(R.id.tv_phone)
    public void callPhone() {
        Intent intent = new Intent();
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
        // The number is tvPhone's text, not the editable mobile field.
        intent.setAction(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + tvPhone.getText().toString()));
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_name_card;
    }

    /**
     * A null model is ignored and the fields keep their contents. Each setText fires the shared
     * watcher, so the confirm button's state follows the loaded values.
     */
    public void showData(NameCardModel nameCardModel) {
        if (nameCardModel != null) {
            ImageUtil.showCircleAvatar(context, nameCardModel.getAvatar(), ivAvatar);
            etName.setText(nameCardModel.getRealName());
            etPost.setText(nameCardModel.getPostInfo());
            etCompany.setText(nameCardModel.getCompany());
            etDepart.setText(nameCardModel.getDepart());
            etMobile.setText(nameCardModel.getTelephone());
            tvPhone.setText(nameCardModel.getMobile());
            tvSpiderAccount.setText(nameCardModel.getUserName());
            etBrief.setText(nameCardModel.getIntroduction());
        }
    }

    /**
     * Requests the card again with the same stored userId that initData uses, so the fields can be
     * refilled from the saved copy.
     */
    public void editSuccess() {
        toast(R.string.name_card_edit_success);
        getP().nameCardInfo(SharePreferenceUtil.getLong(context, "userId"));
    }
}
