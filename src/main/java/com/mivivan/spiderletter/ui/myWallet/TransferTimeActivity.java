/*
 * Lets the user choose when transfers to them are credited. The current choice is read from the
 * cached "account" model and shown as one visible check mark among three rows. A row click shows a
 * loading dialog and sends the code 0, 1 or 3 to the presenter. updateSuccess then writes the code
 * back to the cache, moves the check mark, posts an EventBase with the code and closes the screen.
 */
package com.mivivan.spiderletter.ui.myWallet;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.utils.ACache;
import com.mivivan.common.utils.SharePreferenceUtil;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.AccountInfoModel;
import com.mivivan.spiderletter.ui.event.EventBase;
import com.mivivan.spiderletter.ui.myWallet.present.TransferTimePresent;

import java.util.HashMap;
import java.util.Map;

public class TransferTimeActivity extends BaseReturnActivity<TransferTimePresent> {
    @BindView(R.id.iv_select_real)
    ImageView mIvSelectReal;
    @BindView(R.id.ll_real_time_receipt)
    LinearLayout mLlRealTimeReceipt;
    @BindView(R.id.iv_select_two_hour)
    ImageView mIvSelectTwoHour;
    @BindView(R.id.ll_two_hour)
    LinearLayout mLlTwoHour;
    @BindView(R.id.iv_select_24)
    ImageView mIvSelect24;
    @BindView(R.id.ll_24_hour_receipt)
    LinearLayout mLl24HourReceipt;

    /**
     * Cached account read in initData and written back on success, so other screens reading
     * "account" see the new setting.
     */
    private AccountInfoModel accountInfoModel;
    /**
     * Code of the most recent request. updateSuccess applies it, so it must be set before the
     * presenter reports success.
     */
    private int code;
    private long userId;

    @Override
    public TransferTimePresent newP() {
        return new TransferTimePresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_transfer_time;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.transfer_time);

        accountInfoModel = (AccountInfoModel) ACache.get(context).getAsObject("account");
        // Only codes 3, 1 and 0 have a row; any other value leaves all three marks invisible.
        // INVISIBLE keeps each row's space reserved.
        mIvSelect24.setVisibility(accountInfoModel.getAccountingDateType()==3?View.VISIBLE:View.INVISIBLE);
        mIvSelectTwoHour.setVisibility(accountInfoModel.getAccountingDateType()==1?View.VISIBLE:View.INVISIBLE);
        mIvSelectReal.setVisibility(accountInfoModel.getAccountingDateType()==0?View.VISIBLE:View.INVISIBLE);
         // Stored here but not read anywhere else in this class.
         userId = SharePreferenceUtil.getLong(context,"userId");
    }

    @OnClick(R.id.ll_real_time_receipt)
    public void realTimeReceipt(){
//0:实时到账，1:2小时后到账,3:次日24点到账
        showLoadDialog();
        update(0);
    }

    @OnClick(R.id.ll_two_hour)
    public void twoHour(){
        //0:实时到账，1:2小时后到账,3:次日24点到账
        showLoadDialog();
        update(1);
    }

    @OnClick(R.id.ll_24_hour_receipt)
    public void Ll24HourReceipt(){
        //0:实时到账，1:2小时后到账,3:次日24点到账
        showLoadDialog();
        update(3);
    }

    private void update(int code){
        this.code = code;
        Map<String,Object>params = new HashMap<>();
        params.put("accountingDateType",code);
        // Only the code itself goes to the presenter.
        getP().setTransferTime(code);
    }

    public void updateSuccess(){
        accountInfoModel.setAccountingDateType(code);
        ACache.get(context).put("account",accountInfoModel);
        mIvSelect24.setVisibility(code==3?View.VISIBLE:View.INVISIBLE);
        mIvSelectTwoHour.setVisibility(code==1?View.VISIBLE:View.INVISIBLE);
        mIvSelectReal.setVisibility(code==0?View.VISIBLE:View.INVISIBLE);
        // Lets subscribers on the shared bus learn the new code without reading the cache.
        BusProvider.getBus().post(new EventBase(code));
      // The pop is scheduled 800 ms later and finish is called right away, so this screen closes
      // first and the delayed pop runs afterwards.
      new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
              Router.pop(context);
          }
      },800);
      finish();
    }
}
