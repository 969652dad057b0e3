/*
 * Connects ShareToCircleActivity to its layout. Four views are looked up by id into the activity's
 * fields, and tv_operate and tv_location get debounced click listeners that call publish() and
 * location(). Those two views are also kept here so unbind() can detach their listeners after it
 * nulls the activity's fields. A second unbind() throws.
 */
package com.mivivan.spiderletter.ui.spiderShadowStage;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class ShareToCircleActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
    private ShareToCircleActivity target;

    private View tvOperateView;
    private View tvLocationView;

    /**
     * Uses the window's decor view as the root, so binding has to come after the content layout is
     * set.
     */
    public ShareToCircleActivity_ViewBinding(ShareToCircleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShareToCircleActivity_ViewBinding(final ShareToCircleActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_operate, "field 'tvOperate' and method 'publish'");
        target.tvOperate = Utils.castView(view, R.id.tv_operate, "field 'tvOperate'", TextView.class);
        tvOperateView = view;
        // Debounced, so a double tap on send does not call publish() twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.publish();
            }
        });
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'location'");
        target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
        tvLocationView = view;
        // The same debounce applies to location().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.location();
            }
        });
    }

    @Override
    public void unbind() {
        ShareToCircleActivity target = this.target;
        // Guards against a second unbind, which would otherwise reach views that are already
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvOperate = null;
        target.etContent = null;
        target.ivImg = null;
        target.tvLocation = null;

        // Listeners are cleared before the parent unbind so the views no longer reference the
        // activity.
        tvOperateView.setOnClickListener(null);
        tvOperateView = null;
        tvLocationView.setOnClickListener(null);
        tvLocationView = null;

        super.unbind();
    }
}
