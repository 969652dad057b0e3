/*
 * Runs one step of a three-step payment-password change; the same activity is launched again for
 * each step, and the step comes from the "type" extra. Step 1 sends the current six-digit password
 * to the presenter for checking, and validation() acts on the answer: it opens step 2, or
 * BankInfoActivity when a "title" extra was given. Step 2 passes the new password to a step-3
 * instance in the "password" extra. Step 3 compares that password with the re-entered one before
 * calling submit(). submitSuccess() posts SET_PAY_PWD on the bus, and each open step pops itself
 * through its subscription, closing the whole chain.
 */
package com.mivivan.spiderletter.ui.myWallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;
import com.blankj.rxbus.RxBus;

import com.mivivan.common.utils.SharePreferenceUtil;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.ui.bank.BankInfoActivity;
import com.mivivan.spiderletter.ui.event.EventBase;
import com.mivivan.spiderletter.ui.myWallet.present.UpdatePayPwdPresent;
import com.mivivan.spiderletter.widget.PwdEditText;

import java.util.HashMap;
import java.util.Map;

/**
 * title:修改支付密码
 */

public class UpdatePayPwdActivity extends BaseReturnActivity<UpdatePayPwdPresent> {
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.pwd_et)
    PwdEditText mPwdEt;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.tv_finish)
    TextView mTvFinish;

    /**
     * New password carried from step 2 into step 3; onResume re-reads it from the intent and
     * onPause blanks it.
     */
    private String pwd;
    private String pwdAdain;
    /**
     * Step marker from the intent. The tip text treats anything but "2" or "3" as step 1, while
     * next() treats anything but "1" or "2" as step 3.
     */
    private String type;
    private String title;//用来判断是否是从银行卡跳转过来的，如果是的话，验证密码后会跳转到银行卡信息页面

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_pay_pwd;
    }

    @Override
    public UpdatePayPwdPresent newP() {
        return new UpdatePayPwdPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        //判断标题
        title = getIntent().getStringExtra("title");
        // A given title marks the bank-card path, and validation() later uses it to choose the
        // next screen; without one the default change-password title is shown.
        if(TextUtils.isEmpty(title)){
            setNavTitle(R.string.change_payment_pwd);
        }else {
            tvTitle.setText(title);
        }

        //上一步输入的密码
        pwd = getIntent().getStringExtra("password");

        //判断输入的是第几次
        type = getIntent().getStringExtra("type");
        // Only step 3 relabels the button to finish; steps 1 and 2 keep the layout's button text.
        if (type.equals("3")) {
            //确认密码
            mTvTip.setText(R.string.please_input_pay_pwd_again);
            mTvNext.setText(R.string.finish);
        } else if (type.equals("2")) {
            //输入新密码
            mTvTip.setText(R.string.please_input_pay_pwd_new);
        } else {
            //首次输入
            mTvTip.setText(R.string.please_input_pay_pwd);
        }


        // The button is enabled only at exactly six characters: with 5 entered it is false, with 6
        // it is true.
        mPwdEt.setOnTextChangeListener(new PwdEditText.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                mTvNext.setEnabled(text.length() == 6);
            }
        });
        // 修改成功（10009）时整条修改链的各步都关闭
        BusProvider.getBus().subscribe(this, new RxBus.Callback<EventBase>() {
            @Override
            public void onEvent(EventBase eventBase) {
                if (eventBase.getTag() == EventBase.SET_PAY_PWD) {
                    Router.pop(context);
                }
            }
        });
    }

    @OnClick(R.id.tv_next)
    public void next() {
        // Step 1 sends the member id stored under "userId" and the entered password, and the
        // answer arrives in validation(). Both branches send the same request, so the title only
        // matters after the check.
        if (type.equals("1")) {
            //判断来源
            if(TextUtils.isEmpty(title)){
                Map<String, Object> stringObjectHashMap = new HashMap<>();
                stringObjectHashMap.put("memberId", SharePreferenceUtil.getLong(context, "userId"));
                stringObjectHashMap.put("password", mPwdEt.getText().toString());
                showLoadDialog();
                getP().passwordValidation(stringObjectHashMap);
            }else {
                Map<String, Object> stringObjectHashMap = new HashMap<>();
                stringObjectHashMap.put("memberId", SharePreferenceUtil.getLong(context, "userId"));
                stringObjectHashMap.put("password", mPwdEt.getText().toString());
                showLoadDialog();
                getP().passwordValidation(stringObjectHashMap);
            }
        } else {

            // Step 2 makes no server call: it launches a fresh step-3 screen and hands over the
            // new password in the intent.
            if (type.equals("2")) {
                pwd = mPwdEt.getText().toString();
                Router.newIntent(context)
                        .putString("type", "3")
                        .putString("password", pwd)
                        .to(UpdatePayPwdActivity.class).launch();
            } else {
                // Step 3 compares against the password handed over by step 2. On a mismatch it
                // shows a toast and stays on this screen; a match is saved as step 3.
                pwdAdain = mPwdEt.getText().toString();
                if (!pwd.equals(pwdAdain)) {
                    toast(R.string.pwd_not_same);
                    return;
                }
                Map<String, Object> params = new HashMap<>();
                params.put("appPassword", pwdAdain);
                params.put("step", 3);
                showLoadDialog();
                getP().submit(params);
            }
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores pwd after onPause blanked it, so a step-3 screen that returns to the foreground
        // compares against the step-2 password again.
        pwd = getIntent().getStringExtra("password");
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Clears the typed digits and the carried password whenever the screen leaves the
        // foreground.
        mPwdEt.clearText();
        pwd = "";
    }

    /**
     * The event is posted before finishing, so earlier steps still in the back stack close through
     * their bus subscriptions.
     */
    public void submitSuccess() {
        toast(R.string.update_success);
        BusProvider.getBus().post(new EventBase(EventBase.SET_PAY_PWD));
        finish();
    }

    /**
     * Acts only on a non-null true result and only in step 1. With no title it opens step 2 and
     * stays in the back stack; with a title it opens BankInfoActivity and finishes itself.
     */
    public void validation(Boolean isValidation) {
        if (isValidation != null && isValidation) {
            if(TextUtils.isEmpty(title)&&type.equals("1")){
                Router.newIntent(context)
                        .putString("type", "2")
                        .to(UpdatePayPwdActivity.class).launch();
            }else if(!TextUtils.isEmpty(title)&&type.equals("1")){
                Router.newIntent(this)
                        .to(BankInfoActivity.class)
                        .launch();
                finish();
            }
        }
    }
}
