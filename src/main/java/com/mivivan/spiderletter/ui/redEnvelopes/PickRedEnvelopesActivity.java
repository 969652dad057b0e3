/*
 * Red-packet pick screen without a presenter. After the base onCreate it colours the status bar
 * red. initData sets the title, and tapping tv_finish closes the screen through Router.pop. The
 * avatar, name, sender and amount views are bound by the generated
 * PickRedEnvelopesActivity_ViewBinding.
 */
package com.mivivan.spiderletter.ui.redEnvelopes;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.gcssloop.widget.RCImageView;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;

public class PickRedEnvelopesActivity extends BaseReturnActivity {
    @BindView(R.id.iv_avatar)
    RCImageView mIvAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_from)
    TextView mTvFrom;
    @BindView(R.id.tv_money)
    TextView mTvMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar takes the colorRed resource. The false flag is passed unchanged to the
        // base setStatusColor.
        setStatusColor(getResources().getColor(R.color.colorRed), false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.pick_red_envlopes);
    }

    @OnClick(R.id.tv_finish)
    public void done() {
        // Router.pop closes this screen and launches nothing new.
        Router.pop(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pick_red_envelopes;
    }

    @Override
    public Object newP() {
        return null;
    }
}
