/*
 * Alert dialog fragment whose text, buttons and listeners are written into its fields by the
 * nested Builder before it is shown. onCreate picks the style, and onCreateView inflates the alert
 * layout and binds the title, message and three buttons. onStart sizes the window to 80% of the
 * screen width and dims what is behind it. An empty text hides its view, so a button without text
 * is not shown. Each button dismisses the dialog first and then passes its DialogInterface button
 * constant to its listener.
 */
package com.mivivan.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivivan.common.R;

/**
 * 通用提示框：标题、内容和最多三个按钮（取消、中间、确定），点任一按钮先关闭再回调。
 * 由 Builder 创建；内容和监听器保存在实例上，所以系统重建后的对话框直接关闭。
 */
public class CommonAlertDialogFragment extends CommonDialog {

    public static final String FRAGMENT_TAG = "CommonAlertDialogFragment";

    private CharSequence title;
    private CharSequence message;
    private CharSequence positiveText;
    private CharSequence negativeText;
    private CharSequence neutralText;
    private OnButtonClickListener positiveListener;
    private OnButtonClickListener negativeListener;
    private OnButtonClickListener neutralListener;
    private boolean cancelableOnTouchOutside = true;
    /**
     * Zero means R.style.dialog is used.
     */
    private int theme;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run in onCreate, before the Dialog is built, for the theme to take
        // effect.
        setStyle(STYLE_NO_TITLE, theme != 0 ? theme : R.style.dialog);
        // title serves as the marker: after the system recreates the fragment its fields are back
        // at their defaults, so title is null.
        if (savedInstanceState != null && title == null) {
            // 系统重建时内容和回调无法恢复，直接关闭
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Applied in onStart because the Dialog and its window exist by then; back-key cancel
            // is set through DialogFragment.setCancelable in the Builder.
            dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            // A 1080-pixel-wide screen gives an 864-pixel-wide dialog.
            attributes.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
            attributes.dimAmount = 0.5f;
            window.setAttributes(attributes);
            // FLAG_DIM_BEHIND is what makes the dimAmount of 0.5 take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_dialog_alert, container, false);
        bindText(view.findViewById(R.id.tv_title), title);
        bindText(view.findViewById(R.id.tv_message), message);
        bindButton(view.findViewById(R.id.tv_negative), negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
        bindButton(view.findViewById(R.id.tv_neutral), neutralText, neutralListener, DialogInterface.BUTTON_NEUTRAL);
        bindButton(view.findViewById(R.id.tv_positive), positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
        return view;
    }

    private void bindText(TextView view, CharSequence text) {
        // TextUtils.isEmpty treats null and an empty string alike, so a field that was never set
        // hides its view.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        view.setText(text);
    }

    private void bindButton(TextView button, CharSequence text, OnButtonClickListener listener, int which) {
        bindText(button, text);
        button.setOnClickListener(v -> {
            // Dismisses before the callback, so a listener that opens another dialog does so while
            // this one is already leaving; the state-loss variant avoids IllegalStateException
            // after the state has been saved.
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onClick(which);
            }
        });
    }

    public interface OnButtonClickListener {
        void onClick(int which);
    }

    /**
     * Holds one fragment from construction; every setter writes into it, and create returns that
     * same instance each time.
     */
    public static class Builder {
        private final Context context;
        private final CommonAlertDialogFragment fragment = new CommonAlertDialogFragment();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int titleId) {
            // Resource-id overloads are resolved through the Builder's context when the setter is
            // called.
            return setTitle(context.getString(titleId));
        }

        public Builder setTitle(String title) {
            fragment.title = title;
            return this;
        }

        public Builder setMessage(int messageId) {
            return setMessage(context.getString(messageId));
        }

        public Builder setMessage(String message) {
            fragment.message = message;
            return this;
        }

        /**
         * The listener may be null, in which case the button only dismisses.
         */
        public Builder setPositiveButtonText(int textId, OnButtonClickListener listener) {
            fragment.positiveText = context.getString(textId);
            fragment.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButtonText(int textId, OnButtonClickListener listener) {
            fragment.negativeText = context.getString(textId);
            fragment.negativeListener = listener;
            return this;
        }

        public Builder setNeutralButtonText(int textId, OnButtonClickListener listener) {
            fragment.neutralText = context.getString(textId);
            fragment.neutralListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            // Goes through DialogFragment, which applies it to the Dialog it creates.
            fragment.setCancelable(cancelable);
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            fragment.cancelableOnTouchOutside = cancelable;
            return this;
        }

        public Builder setTheme(int theme) {
            fragment.theme = theme;
            return this;
        }

        public CommonAlertDialogFragment create() {
            return fragment;
        }
    }
}
