/*
 * Shows totals of red envelopes and gifts sent and received, with a list below handled by
 * RedEnvelopeGiftAdapter. It uses no presenter, and initData only fills each total with zero
 * placeholders and attaches a new adapter to the recyclerView supplied by the base class.
 */
package com.mivivan.spiderletter.ui.secretaryDesk;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity;
import com.mivivan.spiderletter.ui.adapter.RedEnvelopeGiftAdapter;

public class RedEnvelopeGiftActivity extends BaseReturnRefreshActivity {
    RedEnvelopeGiftAdapter mAdapter;

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_total_send_red_envelope)
    TextView tvTotalSendRedEnvelope;
    @BindView(R.id.tv_total_receive_red_envelope)
    TextView tvTotalReceiveRedEnvelope;
    @BindView(R.id.tv_total_send_gift)
    TextView tvTotalSendGift;
    @BindView(R.id.tv_total_receive_gift)
    TextView tvTotalReceiveGift;

    /**
     * Returns no presenter; nothing on this screen is loaded through one.
     */
    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tints the status bar red to match this screen's colour.
        setStatusColor(getResources().getColor(R.color.colorRed), false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Each total string takes an integer and a float argument. Passing 0 and 0f shows zero in
        // both places for all four totals.
        tvTotalSendRedEnvelope.setText(getString(R.string.show_send_red_envelope_total, 0, 0f));
        tvTotalReceiveRedEnvelope.setText(getString(R.string.show_receive_red_envelope_total, 0, 0f));
        tvTotalSendGift.setText(getString(R.string.show_send_gift_total, 0, 0f));
        tvTotalReceiveGift.setText(getString(R.string.show_receive_gift_total, 0, 0f));

        mAdapter = new RedEnvelopeGiftAdapter();
        recyclerView.setAdapter(mAdapter);
    }


    @Override
    protected void requestData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_red_envelope_gift;
    }
}
