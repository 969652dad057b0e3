/*
 * Form for opening a blog-style profile, or for editing one when the screen is launched with type
 * 1. Nickname, name, blog address and introduction come from text fields. Education, profession
 * and type come back from picker activities through onActivityResult, and the agreement screen
 * sets isAgree. Each change calls canSure, which enables the submit button only when the required
 * fields are filled and the agreement is accepted. sure builds a request map and calls edit when
 * showData loaded existing data, otherwise open; operateSuccess closes the screen.
 */
package com.mivivan.spiderletter.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.utils.ACache;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.EducationModel;
import com.mivivan.spiderletter.model.ProfessionModel;
import com.mivivan.spiderletter.model.SpiderBlogModel;
import com.mivivan.spiderletter.model.SpiderTypeModel;
import com.mivivan.spiderletter.model.UserInfoModel;
import com.mivivan.spiderletter.ui.home.present.OpenSpiderPresent;

import java.util.HashMap;
import java.util.Map;

public class OpenSpiderActivity extends BaseReturnActivity<OpenSpiderPresent> {
    /**
     * These request codes tell onActivityResult which picker or screen has returned.
     */
    private static final int REQUEST_SELECT_EDUCATION_CODE = 32;
    private static final int REQUEST_SELECT_PROFESSION_CODE = 48;
    private static final int REQUEST_SELECT_TYPE_CODE = 64;
    private static final int REQUEST_CHANGE_AGREEMENT_CODE = 80;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_education)
    TextView tvEducation;
    @BindView(R.id.tv_occupation)
    TextView tvOccupation;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.et_blog)
    EditText etBlog;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.et_profile)
    EditText etProfile;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;

    private EducationModel education;
    private ProfessionModel profession;
    private SpiderTypeModel spiderType;
    private SpiderBlogModel spiderBlog;
    /**
     * Starts as true, so the agreement counts as accepted until the agreement screen returns
     * false.
     */
    private boolean isAgree = true;

    @Override
    public OpenSpiderPresent newP() {
        return new OpenSpiderPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        int type = getIntent().getIntExtra("type", 0);
        // Only type 1 loads existing data; with the default 0, spiderBlog stays null and sure
        // opens a new blog instead of editing.
        if (type == 1) {
            showLoadDialog();
            getP().spiderBlogInfo();
        }
        // The cached profile is used without a null check, so it must be cached before this screen
        // opens.
        UserInfoModel model = (UserInfoModel) ACache.get(context).getAsObject("userInfo");
        tvPhone.setText(model.getMobile());
        // Disabled until canSure finds every required field filled.
        tvSure.setEnabled(false);
        etNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                canSure();
            }
        });
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                canSure();
            }
        });
        etBlog.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                canSure();
            }
        });
        etProfile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                canSure();
                // Only the introduction field updates the character counter.
                showNumber();
            }
        });
        // Sets the counter once at start, showing 0 for the empty field.
        showNumber();
    }

    private void canSure() {
        // The blog address and introduction are optional. Education, occupation and type are
        // checked through their label text, which is set only by a picker result or showData
        // together with the matching model.
        tvSure.setEnabled(etNickname.getText().length() > 0 && tvEducation.getText().length() > 0
                && tvOccupation.getText().length() > 0 && tvType.getText().length() > 0
                && etName.getText().length() > 0 && isAgree);
    }

    private void showNumber() {
        // The profile_number string gets the introduction's current character count.
        tvNumber.setText(getString(R.string.profile_number, etProfile.getText().length()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results keep the previous choice; on RESULT_OK the extra is read without a
        // null check, so the picker must supply it.
        if (requestCode == REQUEST_SELECT_EDUCATION_CODE && resultCode == Activity.RESULT_OK) {
            education = (EducationModel) data.getSerializableExtra("education");
            tvEducation.setText(education.getItemText());
        } else if (requestCode == REQUEST_SELECT_PROFESSION_CODE && resultCode == Activity.RESULT_OK) {
            profession = (ProfessionModel) data.getSerializableExtra("profession");
            tvOccupation.setText(profession.getItemText());
        } else if (requestCode == REQUEST_SELECT_TYPE_CODE && resultCode == Activity.RESULT_OK) {
            spiderType = (SpiderTypeModel) data.getSerializableExtra("spiderType");
            tvType.setText(spiderType.getChannelName());
        } else if (requestCode == REQUEST_CHANGE_AGREEMENT_CODE && resultCode == Activity.RESULT_OK) {
            // A missing extra counts as agreed.
            isAgree = data.getBooleanExtra("isAgreement", true);
            tvAgreement.setText(isAgree ? R.string.agree : R.string.disagree);
        }
        // The picker labels are set outside the text watchers, so canSure runs after every result,
        // including cancelled ones.
        canSure();
    }

    @OnClick(R.id.ll_education)
    public void education() {
        Router.newIntent(context)
                .to(SelectEducationActivity.class)
                .putString("education", education == null ? "" : education.getItemValue())
                .requestCode(REQUEST_SELECT_EDUCATION_CODE).launch();
    }

    @OnClick(R.id.ll_occupation)
    public void occupation() {
        Router.newIntent(context)
                .to(SelectOccupationActivity.class)
                .putString("profession", profession == null ? "" : profession.getItemValue())
                .requestCode(REQUEST_SELECT_PROFESSION_CODE).launch();
    }

    @OnClick(R.id.ll_type)
    public void type() {
        Router.newIntent(context).to(SelectSpiderTypeActivity.class)
                .putSerializable("spiderType", spiderType)
                .requestCode(REQUEST_SELECT_TYPE_CODE).launch();
    }

    @OnClick(R.id.ll_agreement)
    public void agreement() {
        Router.newIntent(context).to(SubmissionAgreementActivity.class)
                .requestCode(REQUEST_CHANGE_AGREEMENT_CODE).launch();
    }

    @OnClick(R.id.tv_sure)
    public void sure() {
        showLoadDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("blogAddress", etBlog.getText().toString());
        // education, profession and spiderType are dereferenced directly. This relies on canSure
        // enabling the button only after their labels were set, which happens only together with
        // these models.
        map.put("education", education.getItemValue());
        map.put("profession", profession.getItemValue());
        map.put("spiderBlogIntroduction", etProfile.getText().toString());
        map.put("spiderBlogNickName", etNickname.getText().toString());
        map.put("spiderBlogType", spiderType.getChannelCode());
        map.put("name", etName.getText().toString());
        // spiderBlog is non-null only after showData has received a non-null model.
        if (spiderBlog != null) {
            getP().editSpiderBlog(map);
        } else {
            getP().openSpiderBlog(map);
        }
    }

    /**
     * Each setText on an edit text fires its watcher. The nickname watcher runs canSure while the
     * picker labels are still empty, but the later blog and introduction updates run it again
     * after all labels are set. The models are rebuilt from names and codes so sure can submit
     * without reopening the pickers.
     */
    public void showData(SpiderBlogModel info) {
        spiderBlog = info;
        if (info != null) {
            etNickname.setText(info.getSpiderBlogNickName());
            etName.setText(info.getName());
            tvEducation.setText(info.getEducationName());
            education = new EducationModel();
            education.setItemText(info.getEducationName());
            education.setItemValue(info.getEducation());
            tvOccupation.setText(info.getProfessionName());
            profession = new ProfessionModel();
            profession.setItemText(info.getProfessionName());
            profession.setItemValue(info.getProfession());
            tvType.setText(info.getSpiderBlogTypeName());
            spiderType = new SpiderTypeModel();
            spiderType.setChannelName(info.getSpiderBlogTypeName());
            spiderType.setChannelCode(info.getSpiderBlogType());
            etBlog.setText(info.getBlogAddress());
            etProfile.setText(info.getSpiderBlogIntroduction());
        }
    }

    public void operateSuccess() {
        // Closes the form once the presenter reports success.
        Router.pop(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_spider;
    }
}
