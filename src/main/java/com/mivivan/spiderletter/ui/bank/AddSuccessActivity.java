/*
 * Shows a confirmation screen after a bank card is added. initData sets its title, and tapping the
 * finish view closes it. newP supplies a null presenter.
 */
package com.mivivan.spiderletter.ui.bank;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;

public class AddSuccessActivity extends BaseReturnActivity {
    @BindView(R.id.tv_finish)
    TextView mTvFinish;

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.add_success);
    }

    @OnClick(R.id.tv_finish)
    public void finished() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_success;
    }
}
