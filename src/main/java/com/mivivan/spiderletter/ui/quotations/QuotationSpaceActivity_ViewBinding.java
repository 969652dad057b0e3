/*
 * Finds three views in an activity's layout and stores them in the activity's fields, then sets
 * those fields back to null on unbind. The superclass binding runs first in the constructor and
 * last in unbind.
 */
package com.mivivan.spiderletter.ui.quotations;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity_ViewBinding;

public class QuotationSpaceActivity_ViewBinding extends BaseReturnRefreshActivity_ViewBinding {
    private QuotationSpaceActivity target;

    public QuotationSpaceActivity_ViewBinding(QuotationSpaceActivity target) {
        // With no root view given, the search runs over the window's decor view, so the activity's
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public QuotationSpaceActivity_ViewBinding(QuotationSpaceActivity target, View source) {
        super(target, source);

        this.target = target;

        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    }

    @Override
    public void unbind() {
        QuotationSpaceActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target before the fields means a second unbind call throws instead of
        // quietly running again.
        this.target = null;

        target.ivBg = null;
        target.ivAvatar = null;
        target.tvName = null;

        super.unbind();
    }
}
