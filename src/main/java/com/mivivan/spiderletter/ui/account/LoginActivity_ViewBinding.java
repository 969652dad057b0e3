/*
 * Connects LoginActivity's annotated fields and click handlers to views in its layout. The
 * constructor looks up each required view by id and assigns the field. For each clickable view it
 * keeps the View in a private field and attaches a DebouncingOnClickListener that calls the
 * matching activity method. unbind clears the activity's fields, detaches every listener and drops
 * the kept views, and may run only once.
 */
package com.mivivan.spiderletter.ui.account;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View viewBtnLogin;
    private View viewTvRegister;
    private View viewTvLoginSms;
    private View viewTvForgetPwd;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // The window's decor view is the search root, so the layout must be set before this
        // constructor runs, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
        // btn_login is needed both as a field and as a click target, so the View is kept for
        // unbind to detach its listener.
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'login'");
        target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", TextView.class);
        viewBtnLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.login();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'register'");
        target.mTvRegister = Utils.castView(view, R.id.tv_register, "field 'mTvRegister'", TextView.class);
        viewTvRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.register();
            }
        });
        // ll_login only needs a field, since it has no click handler.
        target.mLlLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'mLlLogin'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_login_sms, "field 'mTvLoginSms' and method 'loginSms'");
        target.mTvLoginSms = Utils.castView(view, R.id.tv_login_sms, "field 'mTvLoginSms'", TextView.class);
        viewTvLoginSms = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.loginSms();
            }
        });

        // tv_forget_pwd has no field in the activity, only the forget handler, so just the View is
        // kept here.
        viewTvForgetPwd = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'forget'");
        viewTvForgetPwd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.forget();
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mEtAccount = null;
        target.mEtPassword = null;
        target.mBtnLogin = null;
        target.mTvRegister = null;
        target.mLlLogin = null;
        target.mTvLoginSms = null;

        // Listeners are removed so these views no longer call into the activity after it is
        // unbound.
        viewBtnLogin.setOnClickListener(null);
        viewBtnLogin = null;
        viewTvRegister.setOnClickListener(null);
        viewTvRegister = null;
        viewTvLoginSms.setOnClickListener(null);
        viewTvLoginSms = null;
        viewTvForgetPwd.setOnClickListener(null);
        viewTvForgetPwd = null;
    }
}
