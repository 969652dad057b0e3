/*
 * Shows a centred confirm dialog with a title and message from the caller, closing on either
 * button and reporting only the confirm through onSureListener. The static helper fills protected
 * fields and shows the dialog on the activity's support fragment manager. It returns nothing, so
 * callers keep no handle to it. A rebuilt instance without its listener closes itself in onCreate.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.mivivan.common.dialog.CommonDialog;
import com.mivivan.common.utils.DeviceUtils;
import com.mivivan.spiderletter.R;

/**
 * 通用确认弹窗：标题、提示内容、取消和确定。确定时回调 onSureClick 后关闭。
 */
public class CurrencyDialog extends CommonDialog {
    /**
     * The fields are protected, so a subclass can fill them before the dialog is shown.
     */
    protected String title;
    protected String message;
    protected onSureListener listener;

    public static void showCurrencyDialog(FragmentActivity activity, String title, String message, onSureListener listener) {
        CurrencyDialog dialog = new CurrencyDialog();
        dialog.title = title;
        dialog.message = message;
        dialog.listener = listener;
        dialog.show(activity.getSupportFragmentManager(), CurrencyDialog.class.getSimpleName());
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
                // Outside taps do not close the dialog. The width leaves 50 dp on each side, wider
                // than the 40 dp margins of the input and agreement dialogs.
                dialog.setCanceledOnTouchOutside(false);
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = DeviceUtils.getScreenWidth(getContext()) - DeviceUtils.dip2px(getContext(), 50) * 2;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER;
                params.dimAmount = 0.5f;
                window.setAttributes(params);
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_currency, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        ((TextView) view.findViewById(R.id.tv_content)).setText(message);
        // Cancel only dismisses, and the listener is not told.
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            // The dialog is dismissed before the callback runs. With no listener, confirm behaves
            // like cancel.
            dismiss();
            if (listener != null) {
                listener.onSureClick();
            }
        });
    }

    public interface onSureListener {
        void onSureClick();
    }
}
