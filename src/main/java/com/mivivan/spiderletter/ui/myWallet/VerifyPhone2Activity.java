/*
 * Verifies the user's phone with an SMS code as one step of the payment-password flow. getCode
 * asks the presenter for a code sent to the phone from the intent, and next sends the six-digit
 * code with step 2. Results come back through success(step) or showError. Step 2 starts a
 * 60-second resend countdown; any other step opens SetPayPwdActivity and finishes this screen. A
 * SET_PAY_PWD event on the bus pops this screen as well.
 */
package com.mivivan.spiderletter.ui.myWallet;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.rxbus.RxBus;
import com.mivivan.common.utils.ButtonUtils;
import com.mivivan.common.utils.StringUtils;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.ui.event.EventBase;
import com.mivivan.spiderletter.ui.myWallet.present.ForgetPayV;
import com.mivivan.spiderletter.ui.myWallet.present.InputBankInfoPresent;
import com.mivivan.spiderletter.widget.PhoneCode;

import java.util.HashMap;
import java.util.Map;

/**
 * title:验证手机号
 */

public class VerifyPhone2Activity extends BaseReturnActivity<InputBankInfoPresent> implements ForgetPayV {
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.pc)
    PhoneCode mPc;
    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    /**
     * Phone number from the "phone" extra, used in the SMS request and, masked, in the sent-to
     * message.
     */
    private String phone;

    CountDownTimer mCountDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_verify_phone2;
    }

    @Override
    public InputBankInfoPresent newP() {
        return new InputBankInfoPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.verify_phone);
        phone = getIntent().getStringExtra("phone");

        //60s倒数
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int countDown = (int) (millisUntilFinished / 1000);
                mTvCode.setText(getString(R.string.count_down, countDown));
            }

            @Override
            public void onFinish() {
                mTvCode.setEnabled(true);
                mTvCode.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                mTvCode.setText(R.string.get_sms);
            }
        };

        mPc.setInputListener(new PhoneCode.inputListener() {

            @Override
            public void inputLenght(int lenght) {
                // Next is enabled only when exactly six digits are entered.
                mTvNext.setEnabled(lenght == 6);
            }
        });

        event();

    }

    /**
     * 显示验证码倒数
     */
    public void startCountDown() {
        // The code button stays disabled until the timer finishes, so no new code can be requested
        // during the countdown.
        mTvCode.setEnabled(false);
        mTvPhone.setText(getString(R.string.send_sms, StringUtils.showPhone(phone)));
        mTvPhone.setVisibility(View.VISIBLE);
        mTvCode.setTextColor(getResources().getColor(R.color.colorTip));
        mCountDownTimer.start();
    }

    @OnClick(R.id.tv_code)
    public void getCode() {
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("type", 3);
        stringObjectHashMap.put("phone", phone);
        showLoadDialog();
        getP().getSms(stringObjectHashMap);
    }

    @OnClick(R.id.tv_next)
    public void next() {
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }

        // Sends the entered code with step 2; which path follows is decided by the step value
        // passed back to success().
        Map<String, Object> params = new HashMap<>();
        params.put("smsCode", mPc.getPhoneCode());
        params.put("step", 2);
        showLoadDialog();
        getP().submit(params);
    }

    private void event(){
        // This is a sticky subscription, so a sticky SET_PAY_PWD posted before this screen
        // subscribed also pops it.
        BusProvider.getBus().subscribeSticky(this, new RxBus.Callback<EventBase>() {
            @Override
            public void onEvent(EventBase o) {
                if(o.getTag()==EventBase.SET_PAY_PWD){
                    Router.pop(context);
                }
            }
        });
    }

    @Override
    public void showError(NetError error) {
        toast(error.getMessage());
    }

    @Override
    public void success(int step) {
        if (step == 2) {
            //开始倒数
            startCountDown();
        } else {
            Router.newIntent(context).to(SetPayPwdActivity.class).launch();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from touching the views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
