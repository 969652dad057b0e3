/*
 * Binds InvitationMessageActivity's send text and message field after the parent binding has run,
 * with send taps going through a debounced listener to send(). unbind nulls the target first, so a
 * second call throws. It then clears both fields, removes the stored listener and calls the
 * parent's unbind.
 */
package com.mivivan.spiderletter.ui.contact;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class InvitationMessageActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
    private InvitationMessageActivity target;

    private View view2131297778;

    public InvitationMessageActivity_ViewBinding(InvitationMessageActivity target) {
        // Binding against the window's decor view means the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public InvitationMessageActivity_ViewBinding(InvitationMessageActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // One lookup serves both the tvSend field and its click, so castView checks the type of
        // the view already found instead of searching again.
        view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'send'");
        target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
        view2131297778 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.send();
            }
        });
        // The message field is bound only as a field; it has no click handler to release in
        // unbind.
        target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
    }

    @Override
    public void unbind() {
        InvitationMessageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSend = null;
        target.etMessage = null;

        view2131297778.setOnClickListener(null);
        view2131297778 = null;

        super.unbind();
    }
}
