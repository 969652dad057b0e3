/*
 * Binds VerifyPhoneActivity's two input fields, checkbox and two buttons to their layout ids. Taps
 * on the code button go to getCode() and taps on the next button go to next(). The lookups run in
 * a fixed order and each one is required, so a missing id or a mismatched view class stops binding
 * at that view. Both clickable views are also kept in private fields, which unbind uses to detach
 * their listeners after clearing every activity field; a second unbind throws.
 */
package com.mivivan.spiderletter.ui.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class VerifyPhoneActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
    public VerifyPhoneActivity_ViewBinding(VerifyPhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    private VerifyPhoneActivity target;
    /**
     * Kept apart from target.tvCode so that the listener can still be removed after that field is
     * nulled.
     */
    private View tvCodeView;
    private View tvNextView;

    public VerifyPhoneActivity_ViewBinding(final VerifyPhoneActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        // The view variable is reused for each clickable view. The description names both the
        // field and the method, so a failure message points at both bindings.
        view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'getCode'");
        target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
        tvCodeView = view;
        // Debounced here, and getCode adds its own fast-double-click check, so rapid repeated taps
        // are filtered twice before they can reach getSms.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getCode();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'next'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        tvNextView = view;
        // Debounced like the code button, so a double tap reaches next only once within the
        // debounce window.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.next();
            }
        });
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.cb, "field 'mCheckBox'", CheckBox.class);
    }

    @Override
    public void unbind() {
        VerifyPhoneActivity target = this.target;
        // target is cleared first, so a repeated unbind fails here before it touches any field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.etCode = null;
        target.tvCode = null;
        target.tvNext = null;
        target.mCheckBox = null;

        tvCodeView.setOnClickListener(null);
        tvCodeView = null;
        tvNextView.setOnClickListener(null);
        tvNextView = null;

        super.unbind();
    }
}
