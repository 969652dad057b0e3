/*
 * Shows the payment settings screen: certification state, changing and resetting the payment
 * password, and the receipt-time choice. On start it subscribes to the event bus, reads the cached
 * user info and asks the presenter for account info. getInfoSuccess stores the reply in
 * mAccountInfoModel and fills the labels from it. Both password actions wait for that model, and
 * both go to the bank list instead unless a card is bound. The receipt-time label is set both from
 * the account info and from bus events, and transferType follows whichever of the two arrives
 * last.
 */
package com.mivivan.spiderletter.ui.myWallet;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.rxbus.RxBus;
import com.mivivan.common.utils.ACache;
import com.mivivan.common.utils.ButtonUtils;
import com.mivivan.common.utils.SharePreferenceUtil;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.AccountInfoModel;
import com.mivivan.spiderletter.model.UserInfoModel;
import com.mivivan.spiderletter.ui.bank.BankListActivity;
import com.mivivan.spiderletter.ui.event.EventBase;
import com.mivivan.spiderletter.ui.myWallet.present.PaymentManagerPresent;

public class PaymentManagerActivity extends BaseReturnActivity<PaymentManagerPresent> {


    @BindView(R.id.tv_certification_state)
    TextView mTvCertificationState;
    @BindView(R.id.tv_change_payment_pwd)
    TextView mTvChangePaymentPwd;
    @BindView(R.id.tv_forget_payment_pwd)
    TextView mTvForgetPaymentPwd;
    @BindView(R.id.tv_transfer_time)
    TextView mTvTransferTime;
    private UserInfoModel userInfo;
    /**
     * Kept in step with the receipt-time label. It starts at REAL_TIME_RECEIPT to match the
     * real-time default.
     */
    private int transferType = EventBase.REAL_TIME_RECEIPT;
    /**
     * Null until getInfoSuccess receives a non-null model, which is why the password handlers test
     * it before use.
     */
    private AccountInfoModel mAccountInfoModel;

    @Override
    public PaymentManagerPresent newP() {
        return new PaymentManagerPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment_manager;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.pay_manage);
        event();
        userInfo=(UserInfoModel) ACache.get(context).getAsObject("userInfo");
        SharePreferenceUtil.getLong(context, "userId").longValue();
        getP().getInfo();
    }

    @OnClick(R.id.tv_certification_state)
    public void certificationState() {
        if (!ButtonUtils.isFastDoubleClick()) {
            // Request code 1000 is the one onActivityResult checks to mark the user certified when
            // this screen returns RESULT_OK.
            Router.newIntent(context).requestCode(1000).to(CertificationActivity.class).launch();
        }
    }

    @OnClick(R.id.tv_change_payment_pwd)
    public void changePaymentPwd() {
        if (!ButtonUtils.isFastDoubleClick() && mAccountInfoModel != null) {
            // mAccountInfoModel is set only in getInfoSuccess, so a tap before the account info
            // has arrived does nothing. Only 1 counts as a bound card; any other value sends the
            // user to the bank list.
            if (mAccountInfoModel.getIsBindBankCard()==1) {
                showLoadDialog();
                getP().modifyAppPassword();
            } else {
                toast(R.string.un_bind_bank);
                Router.newIntent(context).to(BankListActivity.class).launch();
            }
        }
    }

    /**
     * Uses the same guards as changePaymentPwd: the tap is ignored until account info arrives, and
     * any IsBindBankCard value other than 1 leads to the bank list. With a bound card it shows the
     * load dialog and then calls changeAppPassword on the presenter.
     */
    @OnClick(R.id.tv_forget_payment_pwd)
    public void forgetPaymentPwd() {
        if (!ButtonUtils.isFastDoubleClick() && mAccountInfoModel != null) {
            if (mAccountInfoModel.getIsBindBankCard() ==1) {
                showLoadDialog();
                getP().changeAppPassword();
            } else {
                toast(R.string.un_bind_bank);
                Router.newIntent(context).to(BankListActivity.class).launch();
            }
        }
    }

    @OnClick(R.id.tv_transfer_time)
    public void transferTime() {
        if (!ButtonUtils.isFastDoubleClick()) {
            // Launched without a request code, so onActivityResult never sees it; the label
            // changes only through event() or getInfoSuccess.
            Router.newIntent(context).to(TransferTimeActivity.class).launch();
        }
    }


    /**
     * Maps event tags to receipt times: 0 is real time, 1 is two hours and 3 is twenty-four hours.
     * Any other tag, including 2, leaves both transferType and the label unchanged.
     */
    private void event() {
        BusProvider.getBus().subscribeSticky(this, new RxBus.Callback<EventBase>() {
            @Override
            public void onEvent(EventBase eventBase) {
                if (eventBase.getTag()==0){
                    transferType=EventBase.REAL_TIME_RECEIPT;
                    mTvTransferTime.setText(R.string.real_time_receipt);
                } else if (eventBase.getTag()==1){
                    transferType=EventBase.TWO_HOUR;
                    mTvTransferTime.setText(R.string.two_hour_receipt);
                } else if (eventBase.getTag()==3){
                    transferType=EventBase.HOUR_24_RECEIPT;
                    mTvTransferTime.setText(R.string.hour_24_receipt);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result with request code 1000 changes anything, and it sets the label
        // to certified without fetching the account info again. Cancelled results and other codes
        // are ignored.
        if (resultCode == RESULT_OK){
            switch (requestCode){
                case 1000:
                    mTvCertificationState.setText(R.string.certificationed);
                    break;
            }
        }
    }

    /**
     * Replaces the stored account model and refreshes the certification and receipt-time labels
     * from it. The null that a failed request sends keeps the last model.
     */
    public void getInfoSuccess(AccountInfoModel AccountInfoModel){
        if (AccountInfoModel == null) {
            return;
        }
        mAccountInfoModel=AccountInfoModel;
        // Only 1 shows certified; any other value shows not certified.
        if (mAccountInfoModel.getIsRealName()==1){//是否实名
            mTvCertificationState.setText(R.string.certificationed);
        }else {
            mTvCertificationState.setText(R.string.un_certification);
        }
        // Type 0 means real time and 1 means two hours; every other value falls to the 24-hour
        // case, unlike event(), which ignores unknown tags.
        if (mAccountInfoModel.getAccountingDateType() ==0){//默认提现时间
            transferType=EventBase.REAL_TIME_RECEIPT;
            mTvTransferTime.setText(R.string.real_time_receipt);
        }else if (mAccountInfoModel.getAccountingDateType()==1){
            transferType=EventBase.TWO_HOUR;
            mTvTransferTime.setText(R.string.two_hour_receipt);
        }else {
            transferType=EventBase.HOUR_24_RECEIPT;
            mTvTransferTime.setText(R.string.hour_24_receipt);
        }
    }
}
