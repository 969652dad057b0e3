/*
 * Binds TxtSizeActivity's confirm button, two preview labels and RaeSeekBar to their layout ids,
 * and sends confirm taps to operate(). Every lookup is required, so a missing id or a wrong view
 * type fails during binding rather than later. unbind clears each field and the click listener,
 * then lets the base binding release its own views.
 */
package com.mivivan.spiderletter.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;
import com.mivivan.spiderletter.widget.RaeSeekBar;

public class TxtSizeActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
    public TxtSizeActivity_ViewBinding(TxtSizeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    private TxtSizeActivity target;
    private View tvOperateView;

    public TxtSizeActivity_ViewBinding(final TxtSizeActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The same view is also kept in tvOperateView so that unbind can detach the click listener
        // after the activity field has been nulled.
        view = Utils.findRequiredView(source, R.id.tv_operate, "field 'mTvOperate' and method 'operate'");
        target.mTvOperate = Utils.castView(view, R.id.tv_operate, "field 'mTvOperate'", TextView.class);
        tvOperateView = view;
        // Debounced, so a quick double tap on confirm calls operate only once, which writes the
        // preferences and pops the screen a single time.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.operate();
            }
        });
        target.mTvTxtOne = Utils.findRequiredViewAsType(source, R.id.tv_txt_one, "field 'mTvTxtOne'", TextView.class);
        target.mTvTxtTwo = Utils.findRequiredViewAsType(source, R.id.tv_txt_two, "field 'mTvTxtTwo'", TextView.class);
        target.mSeekbar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'mSeekbar'", RaeSeekBar.class);
    }

    @Override
    public void unbind() {
        TxtSizeActivity target = this.target;
        // The first unbind set target to null, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvOperate = null;
        target.mTvTxtOne = null;
        target.mTvTxtTwo = null;
        target.mSeekbar = null;

        tvOperateView.setOnClickListener(null);
        tvOperateView = null;

        super.unbind();
    }
}
