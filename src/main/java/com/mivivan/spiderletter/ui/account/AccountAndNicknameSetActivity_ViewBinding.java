/*
 * Connects AccountAndNicknameSetActivity's annotated fields and its confirm handler to views in
 * the layout, after the base class has bound its own views through super. The constructor looks up
 * each required view by id and assigns it to the activity; unbind clears these fields and the
 * click listener, then lets the base class clear its own bindings.
 */
package com.mivivan.spiderletter.ui.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class AccountAndNicknameSetActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
    private AccountAndNicknameSetActivity target;

    private View viewTvConfirm;

    public AccountAndNicknameSetActivity_ViewBinding(AccountAndNicknameSetActivity target) {
        // With no explicit root, the window's decor view is searched, so the layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    public AccountAndNicknameSetActivity_ViewBinding(final AccountAndNicknameSetActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'confirm'");
        target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
        viewTvConfirm = view;
        // DebouncingOnClickListener forwards the tap to confirm, the same method the activity
        // marks with @OnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm();
            }
        });
        target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
        target.mEtNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'mEtNickname'", EditText.class);
        target.mEtArea = Utils.findRequiredViewAsType(source, R.id.et_area, "field 'mEtArea'", EditText.class);
    }

    @Override
    public void unbind() {
        AccountAndNicknameSetActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvConfirm = null;
        target.mEtAccount = null;
        target.mEtNickname = null;
        target.mEtArea = null;

        viewTvConfirm.setOnClickListener(null);
        viewTvConfirm = null;

        super.unbind();
    }
}
