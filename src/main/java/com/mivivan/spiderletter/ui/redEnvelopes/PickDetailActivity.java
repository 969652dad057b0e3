/*
 * Sets up the red envelope detail screen: a red status bar, the detail title and the
 * activity_pick_detail layout whose views are bound to the fields below. newP returns null, so the
 * screen runs without a presenter.
 */
package com.mivivan.spiderletter.ui.redEnvelopes;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gcssloop.widget.RCImageView;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;

/**
 * Red envelope detail: sender, amount, message, pick state and the list of pickers. Like
 * PickRedEnvelopesActivity it is static, with no present.
 */
public class PickDetailActivity extends BaseReturnActivity {
    /**
     * ButterKnife binds these fields by view id, and a required binding fails when its id is
     * missing from the layout.
     */
    @BindView(R.id.iv_avatar)
    RCImageView mIvAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_total)
    TextView mTvTotal;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first so the base activity's setup is in place before the status bar
        // colour is changed.
        super.onCreate(savedInstanceState);
        // getResources().getColor(int) is the older overload that takes no theme, and it returns
        // the plain colorRed value.
        setStatusColor(getResources().getColor(R.color.colorRed), false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.red_envelope_detail);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pick_detail;
    }

    @Override
    public Object newP() {
        // Returning null means no presenter is created, so this screen must not use getP().
        return null;
    }
}
