/*
 * Binds SetPayPwdActivity's tip, password field, next label and finish label by id. Only the next
 * label gets a click listener, which calls next(). unbind clears the fields, detaches that
 * listener and then releases the base binding.
 */
package com.mivivan.spiderletter.ui.myWallet;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;
import com.mivivan.spiderletter.widget.PwdEditText;

public class SetPayPwdActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
    private SetPayPwdActivity target;

    private View nextView;

    public SetPayPwdActivity_ViewBinding(SetPayPwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SetPayPwdActivity_ViewBinding(final SetPayPwdActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // These lookups throw if an id is missing or the view has a different class.
        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
        target.mPwdEt = Utils.findRequiredViewAsType(source, R.id.pwd_et, "field 'mPwdEt'", PwdEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'next'");
        target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
        nextView = view;
        // The debouncing listener drops repeat clicks until the main thread runs again, so a
        // double tap does not call next() twice in one pass.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.next();
            }
        });
        // mTvFinish is bound only as a field; no click handler is attached to it.
        target.mTvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'mTvFinish'", TextView.class);
    }

    @Override
    public void unbind() {
        SetPayPwdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTip = null;
        target.mPwdEt = null;
        target.mTvNext = null;
        target.mTvFinish = null;

        nextView.setOnClickListener(null);
        nextView = null;

        super.unbind();
    }
}
