/*
 * Looks up InvitationActivity's avatar, name and tip views after the parent binding has run. It
 * routes the send-invitation button through a debounced listener to invitation(). The one-argument
 * constructor binds against the window's decor view, so the layout must already be in the window.
 * unbind clears the three fields, detaches the button's listener and then calls the parent's
 * unbind. A second call throws because the target has already been nulled.
 */
package com.mivivan.spiderletter.ui.contact;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class InvitationActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
    private InvitationActivity target;

    /**
     * Kept only so unbind can remove the button's listener.
     */
    private View view2131296405;

    public InvitationActivity_ViewBinding(InvitationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InvitationActivity_ViewBinding(InvitationActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
        View view;
        // The button gets no field on the activity; only its click is bound.
        view = Utils.findRequiredView(source, R.id.btn_send_invitation, "method 'invitation'");
        view2131296405 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.invitation();
            }
        });
    }

    @Override
    public void unbind() {
        InvitationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvAvatar = null;
        target.mTvName = null;
        target.mTvTip = null;

        view2131296405.setOnClickListener(null);
        view2131296405 = null;

        super.unbind();
    }
}
