/*
 * Collects an application for a famous-expert profile and submits it through
 * FamousExpertsApplyPresent. initData attaches text watchers that re-check the submit button and
 * fills the phone from the cached user info. It also asks the presenter for blog info and
 * subscribes to sticky bus events that carry the category chosen on FamousTypeActivity. showData,
 * NetError and Success are the public methods that update the form from outside. They fill in the
 * nickname, block submission, and close the screen.
 */
package com.mivivan.spiderletter.ui.headLines;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.rxbus.RxBus;
import com.mivivan.common.utils.ACache;
import com.mivivan.common.utils.ButtonUtils;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.SpiderBlogModel;
import com.mivivan.spiderletter.model.UserInfoModel;
import com.mivivan.spiderletter.ui.event.EventBase;
import com.mivivan.spiderletter.ui.headLines.present.FamousExpertsApplyPresent;

import java.util.HashMap;

public class FamousExpertsApplyActivity extends BaseReturnActivity<FamousExpertsApplyPresent> {

    @BindView(R.id.tv_operate)
    TextView mTvOperate;
    @BindView(R.id.et_nickname)
    EditText mEtNickname;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.et_blog)
    EditText mEtBlog;
    @BindView(R.id.et_profile)
    EditText mEtProfile;

    /**
     * Starts at 2 and changes only through a FAMOUS bus event; operate refuses to submit while it
     * is negative.
     */
    private int typeCode = 2;
    /**
     * NetError sets this to false; operate then shows a toast instead of submitting.
     */
    boolean isOpen = true;

    /**
     * Shared by the nickname, name and blog fields; its only job is to re-run canSubmit after each
     * edit.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            canSubmit();
        }
    };

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The counter updates only up to 200 characters. For example, typing a 201st character
            // leaves it showing 200.
            if (s.length() <= 200) {
                mTvNum.setText(getString(R.string.profile_number1, s.length()));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            canSubmit();
        }
    };

    @Override
    public FamousExpertsApplyPresent newP() {
        return new FamousExpertsApplyPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.apply_famous);
        mTvOperate.setText(R.string.submit);
        // Submit starts disabled; only canSubmit turns it on.
        mTvOperate.setEnabled(false);

        mEtNickname.addTextChangedListener(textWatcher);
        mEtName.addTextChangedListener(textWatcher);
        mEtBlog.addTextChangedListener(textWatcher);
        mEtProfile.addTextChangedListener(mTextWatcher);

        // The subscription is sticky, so it also receives the last FAMOUS event if one was posted
        // before this screen subscribed.
        event();

        mTvNum.setText(getString(R.string.profile_number1, 0));
        // The phone is shown from the UserInfoModel cached under "userInfo", not typed by the
        // user, and operate sends it as "mobile".
        UserInfoModel userInfoModel = (UserInfoModel) ACache.get(context).getAsObject("userInfo");
        mTvPhone.setText(userInfoModel.getMobile());
        getP().spiderBlogInfo();

        // The category label starts filled in, so canSubmit's type check already passes before any
        // event arrives.
        mTvType.setText("财经类");
    }

    /**
     * Requires a non-empty nickname, category label and profile; name and blog are not checked.
     * For example, nickname "a" and profile "b" with an empty name enables submit.
     */
    private void canSubmit() {
        mTvOperate.setEnabled(mEtNickname.getText().length() > 0 && mTvType.getText().length() > 0
                && mEtProfile.getText().length() > 0);
    }

    @OnClick(R.id.tv_operate)
    public void operate() {
        String nickname = mEtNickname.getText().toString();
        String name = mEtName.getText().toString();
        String profile = mEtProfile.getText().toString();
        String mobile = mTvPhone.getText().toString();

        // The checks run in order (service open, nickname, category); the first one that fails
        // shows its toast and stops the submit.
        if (!isOpen) {
            toast(R.string.please_open_spider_guest);
            return;
        }
        if (TextUtils.isEmpty(nickname)) {
            toast(R.string.please_input_spider_nickname);
            return;
        }
        if (typeCode < 0) {
            toast(R.string.please_chouse_famous_type);
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("spiderBlogNickName", nickname);
        map.put("mobile", mobile);
        map.put("realName", name);
        map.put("famousTypeValue", typeCode);
        // The "famousIntroduction" key is left out entirely when the profile is empty.
        if (!TextUtils.isEmpty(profile)) map.put("famousIntroduction", profile);

        showLoadDialog();
        getP().famous(map);
    }


    @OnClick(R.id.ll_type)
    public void type() {
        if (ButtonUtils.isFastDoubleClick(R.id.tv_type)) return;
        // Passes the current typeCode to the picker; the result comes back through the sticky
        // FAMOUS event handled in event().
        Router.newIntent(context).to(FamousTypeActivity.class).putInt("code", typeCode).launch();
    }

    private void event() {
        BusProvider.getBus().subscribeSticky(this, new RxBus.Callback<EventBase>() {
            @Override
            public void onEvent(EventBase eventBase) {
                // famous type picked on FamousTypeActivity
                if (eventBase.getTag() == EventBase.FAMOUS) {
                    mTvType.setText(eventBase.getValue());
                    // The label and code are both replaced and canSubmit runs, so the button state
                    // follows the new label.
                    typeCode = eventBase.getValueCode();
                    canSubmit();
                }
            }
        });
    }

    public void Success() {
        // Closes this screen with Router.pop.
        Router.pop(context);
    }

    public void NetError() {
        isOpen = false;
    }

    public void showData(SpiderBlogModel model) {
        mEtNickname.setText(model.getSpiderBlogNickName());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_famous_experts_apply;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
