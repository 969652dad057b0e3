/*
 * Screen for applying to become an artist, or for viewing and editing an application that already
 * exists. initData fills the form either from an ArtistInfoModel passed as the "data" extra or
 * from the cached user's nickname. It then attaches watchers so that each edit re-runs canSubmit,
 * which enables the submit button only when education, specialty and profile are all non-empty.
 * Education is chosen in SelectEducationActivity and comes back through onActivityResult. submit
 * shows a loading dialog and passes the fields to the presenter's openArtist, and openSuccess
 * closes the screen.
 */
package com.mivivan.spiderletter.ui.expression;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.utils.ACache;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.ArtistInfoModel;
import com.mivivan.spiderletter.model.EducationModel;
import com.mivivan.spiderletter.model.UserInfoModel;
import com.mivivan.spiderletter.ui.expression.present.ApplyArtistPresent;
import com.mivivan.spiderletter.ui.home.SelectEducationActivity;

import java.util.HashMap;
import java.util.Map;

public class ApplyArtistActivity extends BaseReturnActivity<ApplyArtistPresent> {

    /**
     * Sent with the education picker launch and checked in onActivityResult, so both places must
     * use the same value.
     */
    private static final int REQUEST_EDUCATION_CODE = 16;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_education)
    TextView tvEducation;
    @BindView(R.id.et_specialty)
    EditText etSpecialty;
    @BindView(R.id.tv_number)
    TextView tvNumber;

    @BindView(R.id.et_profile)
    EditText etProfile;

    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Set only by a successful picker result; null until the user picks.
     */
    private EducationModel education;// 学历
    /**
     * Filled only when an existing application is shown; stays null for a new application.
     */
    private String prefilledEducation;

    @Override
    public ApplyArtistPresent newP() {
        return new ApplyArtistPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.apply);
        // May be null, for example when the screen is opened without the extra; that case falls
        // through to the else branch.
        ArtistInfoModel artistInfoModel = (ArtistInfoModel)getIntent().getSerializableExtra("data");
        // isApply == 1 means an application exists, so its fields are shown. auditStatus 2 shows
        // the reject tip and keeps submit visible for resubmission; any other status shows the
        // auditing tip and hides submit.
        if(artistInfoModel != null && artistInfoModel.getIsApply() == 1){
            tvNickname.setText(artistInfoModel.getNickName());
            tvEducation.setText(artistInfoModel.getEducation());
            prefilledEducation = artistInfoModel.getEducation();
            etSpecialty.setText(artistInfoModel.getMajor());
            etProfile.setText(artistInfoModel.getArtistIntroduction());
            tvTip.setText(getString(artistInfoModel.getAuditStatus() == 2 ? R.string.audit_reject : R.string.auditing));
            // 审核拒绝 显示修改按钮，其他不显示
            tvSubmit.setVisibility(artistInfoModel.getAuditStatus() == 2 ? View.VISIBLE : View.GONE);
        }else{
            // New application: only the nickname is prefilled, read from the UserInfoModel cached
            // under the key "userInfo".
            UserInfoModel userInfo = (UserInfoModel)ACache.get(context).getAsObject("userInfo");
            tvNickname.setText(userInfo.getNickName());
        }

        // Re-checks the submit rule after every change to the specialty text.
        etSpecialty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                canSubmit();
            }
        });

        // Profile edits update the character counter first and then re-check the submit rule.
        etProfile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                showProfileNumber();
                canSubmit();
            }
        });

        // Shows the counter for text already in the box, e.g. a prefilled 40-character profile
        // shows 40 before any edit.
        showProfileNumber();
    }

    /**
     * 显示 简介 输入字符个数
     */
    private void showProfileNumber() {
        // The profile_number format string receives the current character count.
        tvNumber.setText(getString(R.string.profile_number, etProfile.getText().length()));
    }

    /**
     * Enabled only when all three values are non-empty. For example, picked education and a
     * profile but an empty specialty leave the button disabled.
     */
    private void canSubmit(){
        tvSubmit.setEnabled(tvEducation.getText().length() > 0 && etSpecialty.getText().length() > 0 && etProfile.getText().length() > 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the education picker's OK result is handled; a cancelled pick keeps the education
        // shown before.
        if (requestCode == REQUEST_EDUCATION_CODE && resultCode == Activity.RESULT_OK) {
            // The picker returns the chosen EducationModel under the key "education".
            education = (EducationModel)data.getSerializableExtra("education");
            // Sets tvEducation first so that canSubmit sees the new non-empty text.
            tvEducation.setText(education.getItemText());
            canSubmit();
        }
    }

    @OnClick(R.id.ll_education)
    public void education() {
        // Opens the picker for a result; the answer arrives in onActivityResult under
        // REQUEST_EDUCATION_CODE.
        Router.newIntent(context).to(SelectEducationActivity.class).requestCode(REQUEST_EDUCATION_CODE).launch();
    }

    @OnClick(R.id.tv_submit)
    public void submit() {
        // The loading dialog opens before the request; this method does not close it.
        showLoadDialog();
        Map<String, Object> params = new HashMap<>();
        // education is assigned only by the picker result. Its itemValue is sent, while the screen
        // shows itemText. Without a pick, the prefilled education of the existing application is sent.
        params.put("education", education != null ? education.getItemValue() : prefilledEducation);
        // Both text fields are sent as they stand, without trimming.
        params.put("artistIntroduction", etProfile.getText().toString());
        params.put("major", etSpecialty.getText().toString());
        getP().openArtist(params);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_artist;
    }

    /**
     * Pops this screen off the Router stack without setting a result.
     */
    public void openSuccess() {
        Router.pop(context);
    }
}
