/*
 * Shows the user's wallet: on start it asks the presenter for account info, shows the balance once
 * it arrives, and opens the matching screen for each tapped entry. The loaded account model is
 * kept in a field so the withdrawal entry can pass the current balance on. The model is also put
 * into the ACache under "account". A sticky bus subscription reloads the info whenever a recharge
 * or withdrawal success event is posted, so the balance here follows those screens.
 */
package com.mivivan.spiderletter.ui.myWallet;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.rxbus.RxBus;
import com.gcssloop.widget.RCRelativeLayout;
import com.mivivan.common.utils.ACache;
import com.mivivan.common.utils.ButtonUtils;
import com.mivivan.common.utils.SharePreferenceUtil;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.AccountInfoModel;
import com.mivivan.spiderletter.ui.bank.BankListActivity;
import com.mivivan.spiderletter.ui.contact.SelectFriendActivity;
import com.mivivan.spiderletter.ui.event.EventBase;
import com.mivivan.spiderletter.ui.myWallet.present.WalletPresent;
import com.mivivan.spiderletter.ui.rechargeAndWithdraw.RechargeActivity;
import com.mivivan.spiderletter.ui.rechargeAndWithdraw.WithdrawApplyActivity;
import com.mivivan.spiderletter.ui.redEnvelopes.GroupRedActivity;
import com.mivivan.spiderletter.ui.secretaryDesk.RedEnvelopeGiftActivity;
import com.mivivan.spiderletter.widget.SelectWalletDialog;

public class WalletActivity extends BaseReturnActivity<WalletPresent> {
    @BindView(R.id.tv_my_change)
    TextView mTvMyChange;

    @BindView(R.id.tv_change_book)
    TextView mTvChangeBook;

    @BindView(R.id.tv_recharge)
    TextView mTvRecharge;

    @BindView(R.id.tv_withdrawal)
    TextView mTvWithdrawal;

    @BindView(R.id.rc_bank)
    RCRelativeLayout mRcBank;

    @BindView(R.id.fl_transfer_accounts)
    FrameLayout mFlTransferAccounts;

    @BindView(R.id.fl_group_red_package)
    FrameLayout mFlGroupRedPackage;

    @BindView(R.id.fl_phone_recharge)
    FrameLayout mFlPhoneRecharge;

    @BindView(R.id.tv_my_gift)
    TextView mTvMyGift;

    /**
     * Last account handed to getInfoSuccess; it stays null until the first result arrives, or
     * after a null result, and in that case the withdrawal entry sends "0".
     */
    private AccountInfoModel mAccountInfoModel;

    @Override
    public WalletPresent newP() {
        return new WalletPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.my_wallet);
        long memberId = SharePreferenceUtil.getLong(context, "userId");
        // The load dialog is put up before getInfo so it covers the time the request is in flight.
        showLoadDialog();
        getP().getInfo();

        // The subscription starts after the first request, so a sticky success event already on
        // the bus triggers a second getInfo right away.
        event();
    }

    @OnClick({R.id.tv_change_book, R.id.tv_recharge, R.id.tv_withdrawal, R.id.rc_bank, R.id.fl_transfer_accounts,
            R.id.fl_group_red_package, R.id.fl_phone_recharge, R.id.tv_my_gift, R.id.iv_more})
    public void onClick(View v) {
        // Most entries are gated by ButtonUtils.isFastDoubleClick with the view id as key, and the
        // screen is opened only when that returns false.
        switch (v.getId()) {
            case R.id.tv_change_book:
                if (!ButtonUtils.isFastDoubleClick(R.id.tv_change_book)) {
                    Router.newIntent(context)
                            .to(ChangeBookActivity.class).launch();
                }
                break;
            case R.id.tv_recharge:
                if (!ButtonUtils.isFastDoubleClick(R.id.tv_recharge)) {
                    Router.newIntent(context)
                            .to(RechargeActivity.class)
                            .launch();
                }
                break;
            case R.id.tv_withdrawal:
                if (!ButtonUtils.isFastDoubleClick(R.id.tv_withdrawal)) {
                    // The balance goes out as the string extra "money"; a tap before any account
                    // has loaded sends "0".
                    Router.newIntent(context)
                            .putString("money", mAccountInfoModel != null ? mAccountInfoModel.getBalance() : "0")
                            .to(WithdrawApplyActivity.class)
                            .launch();
                }
                break;
            case R.id.rc_bank:
                if (!ButtonUtils.isFastDoubleClick(R.id.rc_bank)) {
                    Router.newIntent(context)
                            .to(BankListActivity.class)
                            .launch();
                }
                break;
            case R.id.fl_transfer_accounts:
                // The friend picker receives the extra type = "transfer".
                if (!ButtonUtils.isFastDoubleClick(R.id.fl_transfer_accounts)) {
                    //转账到指定会员
                    Router.newIntent(context)
                            .to(SelectFriendActivity.class)
                            .putString("type", "transfer")
                            .launch();
                }
                break;
            case R.id.fl_group_red_package:
                Router.newIntent(context)
                        .to(GroupRedActivity.class)
                        .launch();
                //群组红包
                break;
            case R.id.fl_phone_recharge:
                if (!ButtonUtils.isFastDoubleClick(R.id.fl_phone_recharge)) {
                    //话费充值
                    Router.newIntent(context)
                            .to(RechargePhoneActivity.class)
                            .launch();
                }
                break;
            case R.id.tv_my_gift:
                Router.newIntent(context)
                        .to(RedEnvelopeGiftActivity.class)
                        .launch();
                //红包相关
                break;
            case R.id.iv_more:
                if (!ButtonUtils.isFastDoubleClick()) {
                    SelectWalletDialog.showDialog(getSupportFragmentManager());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Receives the account result, where null stands for no data. The model is stored in the field
     * and passed to the cache before the null check, so a null result is written there too. The
     * label then shows "0".
     */
    public void getInfoSuccess(AccountInfoModel result) {
        mAccountInfoModel = result;
        ACache.get(context).put("account", result);
        if (result != null) {
            // The balance string is shown exactly as the model returns it, with no formatting.
            mTvMyChange.setText(result.getBalance());
        } else {
            mTvMyChange.setText("0");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Listens for EventBase posts on the shared bus. The sticky form also delivers the latest such
     * event posted before this call. Only the recharge/withdraw success tag is acted on, and any
     * other tag falls through the switch.
     */
    private void event() {
        BusProvider.getBus().subscribeSticky(this, new RxBus.Callback<EventBase>() {
            @Override
            public void onEvent(EventBase eventBase) {
                switch (eventBase.getTag()) {
                    // wallet info changed, reload
                    case EventBase.RECHANGE_WITHDRAW_SUCCSEE:
                        getP().getInfo();
                        break;
                }
            }
        });
    }
}
