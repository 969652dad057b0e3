/*
 * Connects SuggestionActivity's fields to the views in its layout and sends taps on the operate
 * button to operate(). Unless it is given a root view, the constructor looks the views up under
 * the window's decor view. unbind reverses every field assignment and the click listener so the
 * activity's views can be released, and it may be called only once.
 */
package com.mivivan.spiderletter.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class SuggestionActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
    public SuggestionActivity_ViewBinding(SuggestionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    private SuggestionActivity target;
    private View tvOperateView;

    public SuggestionActivity_ViewBinding(final SuggestionActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails with this description if the id is missing, so a layout without
        // tv_operate breaks when binding rather than later.
        view = Utils.findRequiredView(source, R.id.tv_operate, "field 'tvOperate' and method 'operate'");
        target.tvOperate = Utils.castView(view, R.id.tv_operate, "field 'tvOperate'", TextView.class);
        tvOperateView = view;
        // The debouncing listener drops a tap that arrives before the previous one has been
        // handled, which guards against a double submission.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.operate();
            }
        });
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    }

    @Override
    public void unbind() {
        SuggestionActivity target = this.target;
        // target is cleared first, so a second unbind throws here instead of touching fields that
        // are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvOperate = null;
        target.etContent = null;

        tvOperateView.setOnClickListener(null);
        tvOperateView = null;

        super.unbind();
    }
}
