/*
 * Read-only screen showing a transfer's state from the intent extras "status" and "isOwn".
 * initData reads both and then calls setStatus and isOwn, which depend on those fields being set
 * first; the finish button closes the screen.
 */
package com.mivivan.spiderletter.ui.transferAccounts;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;

public class TransferDetailActivity extends BaseReturnActivity {

    @BindView(R.id.iv_status)
    ImageView mIvStatus;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.tv_transfer_time)
    TextView mTvTransferTime;
    @BindView(R.id.tv_returned_time)
    TextView mTvReturnedTime;
    @BindView(R.id.tv_finish)
    TextView mTvFinish;

    /**
     * 0 shows the awaiting-confirmation state and any other value the returned state; a missing
     * extra also gives 0.
     */
    private int status = 0;
    private boolean isOwn;

    @Override
    public Object newP() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_transfer_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.transfer_detail);

        status = getIntent().getIntExtra("status", 0);
        isOwn = getIntent().getBooleanExtra("isOwn", false);

        setStatus();
        isOwn();
    }

    private void setStatus() {

        // Status 0 shows the tip and hides the returned time; any other value, e.g. 1 or -1, hides
        // the tip and shows the returned time.
        if(status == 0) {
            mIvStatus.setImageResource(R.mipmap.ic_to_be_confirmed);
            mTvStatus.setText(R.string.to_be_confirmed);
            mTvContent.setText(R.string.to_be_confirmed2);
            mTvReturnedTime.setVisibility(View.GONE);
            mTvTip.setVisibility(View.VISIBLE);
        } else {
            mIvStatus.setImageResource(R.mipmap.ic_returned);
            mTvStatus.setText(R.string.returned);
            mTvContent.setText(R.string.already_returned_to_change);
            mTvTip.setVisibility(View.GONE);
            mTvReturnedTime.setVisibility(View.VISIBLE);

        }
    }

    private void isOwn() {

        // Finish shows only when status is 0 and isOwn is true; status 0 with isOwn false hides
        // it.
        mTvFinish.setVisibility(status == 0 && isOwn ? View.VISIBLE : View.GONE);
    }

    /**
     * Overrides the base class's back so that it and a tap on the finish button both just finish
     * the activity.
     */
    @Override
    @OnClick(R.id.tv_finish)
    public void back() {
        finish();
    }
}
