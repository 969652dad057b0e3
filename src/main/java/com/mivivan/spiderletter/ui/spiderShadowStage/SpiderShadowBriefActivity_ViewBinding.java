/*
 * Connects SpiderShadowBriefActivity to its layout. The send view and the text box are looked up
 * by id into the activity's fields, and the send view gets a debounced listener that calls
 * operate(). unbind() nulls both fields, detaches the listener, and throws if it is called a
 * second time.
 */
package com.mivivan.spiderletter.ui.spiderShadowStage;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class SpiderShadowBriefActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
    private SpiderShadowBriefActivity target;

    private View tvOperateView;

    public SpiderShadowBriefActivity_ViewBinding(SpiderShadowBriefActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SpiderShadowBriefActivity_ViewBinding(final SpiderShadowBriefActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_operate, "field 'tvOperate' and method 'operate'");
        target.tvOperate = Utils.castView(view, R.id.tv_operate, "field 'tvOperate'", TextView.class);
        // Kept only so unbind() can remove the listener; the activity's own field is cleared
        // separately.
        tvOperateView = view;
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
        SpiderShadowBriefActivity target = this.target;
        // A null target means unbind() has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvOperate = null;
        target.etContent = null;

        tvOperateView.setOnClickListener(null);
        tvOperateView = null;

        super.unbind();
    }
}
