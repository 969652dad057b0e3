/*
 * Shows a consent dialog whose body text holds two tappable titles; each opens the full text in
 * ProtocolActivity, and the user's choice goes back through OnAgreementListener. The static
 * factory stores the listener in a plain field and marks the dialog not cancelable before showing
 * it, so only the two buttons end it. Each button dismisses first and then reports its result. An
 * instance the system rebuilds without its listener closes itself in onCreate.
 */
package com.mivivan.spiderletter.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.dialog.CommonDialog;
import com.mivivan.common.utils.DeviceUtils;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.ui.common.ProtocolActivity;

/**
 * 首次启动的用户协议与隐私政策弹窗。《用户协议》《隐私政策》可点开全文；
 * 同意回调 1，不同意回调 2。返回键和点外部都不能关闭。
 */
public class AgreementDialog extends CommonDialog {
    private OnAgreementListener listener;

    public static AgreementDialog showDialog(FragmentManager fragmentManager, OnAgreementListener listener) {
        AgreementDialog dialog = new AgreementDialog();
        dialog.listener = listener;
        dialog.setCancelable(false);
        dialog.show(fragmentManager, AgreementDialog.class.getSimpleName());
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.dialog);
        if (savedInstanceState != null && listener == null) {
            // 系统重建时回调无法恢复，直接关闭
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                // The width leaves a 40 dp margin on each side. For example, on a 1080 px screen
                // where 40 dp converts to 120 px, the width is 1080 - 240 = 840 px.
                params.width = DeviceUtils.getScreenWidth(getContext()) - DeviceUtils.dip2px(getContext(), 40) * 2;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER;
                params.dimAmount = 0.5f;
                window.setAttributes(params);
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_agreement, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvContent = view.findViewById(R.id.tv_content);
        String content = getString(R.string.dlg_agreement_content);
        SpannableString spannable = new SpannableString(content);
        // Both titles are searched in the same unchanged content string, so each span's offsets do
        // not depend on the other span.
        link(spannable, content, getString(R.string.dlg_user_agreement), "userAgreement");
        link(spannable, content, getString(R.string.dlg_privacy_policy), "privacyPolicy");
        tvContent.setText(spannable);
        // On Android, ClickableSpan taps are handled only through a movement method set on the
        // TextView, so without this the titles would not respond.
        tvContent.setMovementMethod(LinkTouchMovementMethod.getInstance());
        view.findViewById(R.id.tv_disagree).setOnClickListener(v -> choose(2));
        view.findViewById(R.id.tv_agree).setOnClickListener(v -> choose(1));
    }

    /**
     * 给正文里第一次出现的 name 加上打开 articleCode 对应协议的点击。
     */
    private void link(SpannableString spannable, String content, String name, String articleCode) {
        // Only the first occurrence is linked. If the title string does not appear in the body,
        // the method returns and that title stays plain, non-clickable text.
        int start = content.indexOf(name);
        if (start < 0) {
            return;
        }
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The code is sent as the "articleCode" string extra, either "userAgreement" or
                // "privacyPolicy" as passed from onViewCreated.
                Router.newIntent(requireActivity()).to(ProtocolActivity.class).putString("articleCode", articleCode).launch();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The colour is read from colorAccent each time the span is drawn, and the
                // underline is removed, which replaces ClickableSpan's default link look.
                ds.setColor(getResources().getColor(R.color.colorAccent));
                ds.setUnderlineText(false);
            }
        }, start, start + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void choose(int type) {
        // The dialog is dismissed before the listener hears the choice. With no listener, the
        // button only closes the dialog.
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onResult(type);
        }
    }

    public interface OnAgreementListener {
        /**
         * @param type 1 同意，2 不同意
         */
        void onResult(int type);
    }
}
