/*
 * Gives two choices for sending a group red packet. Tapping tv_equal or tv_luck starts
 * PushRedGroupEnvelopesActivity with a "type" extra of "1" or "2". The generated
 * GroupRedActivity_ViewBinding attaches the click handlers. Each handler first calls
 * ButtonUtils.isFastDoubleClick with its own view id, so one burst of taps starts one screen.
 */
package com.mivivan.spiderletter.ui.redEnvelopes;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.utils.ButtonUtils;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;

public class GroupRedActivity extends BaseReturnActivity {
    @BindView(R.id.tv_equal)
    TextView mTvEqual;
    @BindView(R.id.tv_luck)
    TextView mTvLuck;
    @BindView(R.id.tv_my_gift)
    TextView mTvMyGift;

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.group_red_package);
    }

    @OnClick(R.id.tv_equal)
    public void equal() {
        // A repeat tap that ButtonUtils judges too quick is dropped here. The check is keyed by
        // this view's id.
        if(ButtonUtils.isFastDoubleClick(R.id.tv_equal))
            return;
        Router.newIntent(context)
                .putString("type", "1")
                .to(PushRedGroupEnvelopesActivity.class)
                .launch();
    }

    @OnClick(R.id.tv_luck)
    public void luck() {
        // The check is keyed by tv_luck, so it is separate from the tv_equal check.
        if(ButtonUtils.isFastDoubleClick(R.id.tv_luck))
            return;
        Router.newIntent(context)
                .putString("type", "2")
                .to(PushRedGroupEnvelopesActivity.class)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_red;
    }

    @Override
    public Object newP() {
        // The screen makes no requests of its own, so it creates no presenter.
        return null;
    }
}
