/*
 * Binds RechargePhoneActivity's name label, phone input, change-book label and list by id into its
 * fields, and clears those fields again in unbind. No click handlers are attached. The
 * one-argument constructor searches from the window's decor view.
 */
package com.mivivan.spiderletter.ui.myWallet;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class RechargePhoneActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
    private RechargePhoneActivity target;

    public RechargePhoneActivity_ViewBinding(RechargePhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RechargePhoneActivity_ViewBinding(RechargePhoneActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given class, and names
        // the field in the message.
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", EditText.class);
        target.mTvChangeBook = Utils.findRequiredViewAsType(source, R.id.tv_change_book, "field 'mTvChangeBook'", TextView.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RechargePhoneActivity target = this.target;
        // Throws on a second unbind; target is nulled before the fields are cleared, so this check
        // catches repeated calls.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvName = null;
        target.mTvPhone = null;
        target.mTvChangeBook = null;
        target.mRvList = null;

        super.unbind();
    }
}
