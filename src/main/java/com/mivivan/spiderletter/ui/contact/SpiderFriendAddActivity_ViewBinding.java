/*
 * Binds tv_operate to SpiderFriendAddActivity's tvOperate field and routes its debounced clicks to
 * affirm, extending the base class's bindings. unbind nulls the field, detaches the listener, then
 * releases the base bindings. A second unbind throws IllegalStateException.
 */
package com.mivivan.spiderletter.ui.contact;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity_ViewBinding;

public class SpiderFriendAddActivity_ViewBinding extends BaseReturnRefreshActivity_ViewBinding {
    private SpiderFriendAddActivity target;

    private View operateClickView;

    public SpiderFriendAddActivity_ViewBinding(SpiderFriendAddActivity target) {
        // Binding against the decor view searches the activity's whole window for the view.
        this(target, target.getWindow().getDecorView());
    }

    public SpiderFriendAddActivity_ViewBinding(final SpiderFriendAddActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Throws if tv_operate is absent from the layout, naming the field and method in the
        // message.
        view = Utils.findRequiredView(source, R.id.tv_operate, "field 'tvOperate' and method 'affirm'");
        target.tvOperate = Utils.castView(view, R.id.tv_operate, "field 'tvOperate'", TextView.class);
        operateClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.affirm();
            }
        });
    }

    @Override
    public void unbind() {
        SpiderFriendAddActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvOperate = null;

        // The listener is detached from the kept view, because the activity field that also
        // referenced it was already nulled.
        operateClickView.setOnClickListener(null);
        operateClickView = null;

        super.unbind();
    }
}
