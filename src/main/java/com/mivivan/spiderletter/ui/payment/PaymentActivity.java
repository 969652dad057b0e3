/*
 * Payment menu screen whose only action opens PayByCodeActivity; it has no presenter and loads no
 * data of its own.
 */
package com.mivivan.spiderletter.ui.payment;

import android.os.Bundle;

import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.utils.ButtonUtils;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.ui.payment.present.PaymentPresent;

public class PaymentActivity extends BaseReturnActivity<PaymentPresent > {

    @Override
    public PaymentPresent newP() {
        // Returning null means this screen runs without a presenter, so nothing here may call
        // getP().
        return null;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.payment);
    }

    @OnClick(R.id.tv_pay_by_code)
    public void payByCode() {
        // Rapid repeat taps are dropped so only one PayByCodeActivity is started.
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        Router.newIntent(context)
                .to(PayByCodeActivity.class)
                .launch();
    }


    /**
     * Accepts any object and does nothing with it.
     */
    public void getInfoSuccess(Object refundDetailsModel) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment;
    }
}
