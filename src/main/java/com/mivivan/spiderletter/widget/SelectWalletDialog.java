/*
 * Shows the wallet's extra-actions menu as a bottom sheet with four entries. Each entry opens its
 * own screen through the router and then closes the sheet. onViewCreated binds every entry through
 * the shared open helper, and cancel only dismisses. The dialog carries no arguments or callback,
 * so a recreated instance behaves the same as the first one.
 */
package com.mivivan.spiderletter.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.dialog.CommonDialog;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.ui.myWallet.AccountBookActivity;
import com.mivivan.spiderletter.ui.myWallet.PaymentManagerActivity;
import com.mivivan.spiderletter.ui.payment.GatherActivity;
import com.mivivan.spiderletter.ui.payment.PaymentActivity;

/**
 * 钱包“更多”菜单：账单、支付管理、收款、付款，各打开对应页面后关闭。
 */
public class SelectWalletDialog extends CommonDialog {

    public static SelectWalletDialog showDialog(FragmentManager fragmentManager) {
        SelectWalletDialog dialog = new SelectWalletDialog();
        dialog.show(fragmentManager, SelectWalletDialog.class.getSimpleName());
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            // A tap outside the sheet closes it. The window is full width, wraps its content
            // height, is anchored to the bottom and dims the screen behind it by half.
            if (window != null) {
                dialog.setCanceledOnTouchOutside(true);
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.BOTTOM;
                params.dimAmount = 0.5f;
                window.setAttributes(params);
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_select_wallet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        open(view, R.id.tv_account_book, AccountBookActivity.class);
        open(view, R.id.tv_pay_manage, PaymentManagerActivity.class);
        open(view, R.id.tv_gather, GatherActivity.class);
        open(view, R.id.tv_payment, PaymentActivity.class);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    /**
     * Binds one menu entry. The click launches the given activity class from the host activity and
     * then dismisses the sheet, both within the same click.
     */
    private void open(View view, int id, Class<?> screen) {
        view.findViewById(id).setOnClickListener(v -> {
            Router.newIntent(requireActivity()).to(screen).launch();
            dismiss();
        });
    }
}
