/*
 * Collects one line of text in a centred dialog and returns it through OnInputListener only when
 * the trimmed text is not empty. The title, preset text, hint, length limit and listener are plain
 * fields filled by the static factory, so a rebuilt instance without its listener closes itself.
 * Both buttons go through close, which hides the soft keyboard before dismissing. Cancel never
 * calls the listener.
 */
package com.mivivan.spiderletter.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.mivivan.common.dialog.CommonDialog;
import com.mivivan.common.toast.ToastManager;
import com.mivivan.common.utils.DeviceUtils;
import com.mivivan.spiderletter.R;

/**
 * 带标题的单行输入弹窗：预填 text，提示 hint，最多 maxLength 个字。
 * 确定时去掉首尾空白，空内容只提示不回调。
 */
public class CommonInputDialog extends CommonDialog {
    private String title, text, hint;
    private int maxLength;
    private OnInputListener listener;

    public static CommonInputDialog showDialog(FragmentManager fragmentManager, String title, String text, String hint, int maxLength, OnInputListener listener) {
        CommonInputDialog dialog = new CommonInputDialog();
        dialog.title = title;
        dialog.text = text;
        dialog.hint = hint;
        dialog.maxLength = maxLength;
        dialog.listener = listener;
        dialog.show(fragmentManager, CommonInputDialog.class.getSimpleName());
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
                // Outside taps do not close the dialog. The width leaves a 40 dp margin on each
                // side, the same rule AgreementDialog uses.
                dialog.setCanceledOnTouchOutside(false);
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = DeviceUtils.getScreenWidth(getContext()) - DeviceUtils.dip2px(getContext(), 40) * 2;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER;
                params.dimAmount = 0.5f;
                window.setAttributes(params);
                // Asks for the soft keyboard to show as soon as the window appears, alongside the
                // requestFocus in onViewCreated.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_common_input, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        TextView tvNum = view.findViewById(R.id.tv_num);
        EditText etContent = view.findViewById(R.id.et_content);
        etContent.setHint(hint);
        // A maxLength of zero or less means no limit: no filter is installed and the counter is
        // hidden below.
        if (maxLength > 0) {
            etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        // The counter counts chars, the same unit LengthFilter limits. For example, "hello" with a
        // limit of 20 shows 5/20.
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tvNum.setText(s.length() + "/" + maxLength);
            }
        });
        etContent.setText(text == null ? "" : text);
        // The cursor is placed at the end of the preset text, so typing continues from it.
        etContent.setSelection(etContent.getText().length());
        // The counter is written once here so it is correct even if setting the preset text
        // triggered no change.
        tvNum.setText(etContent.length() + "/" + maxLength);
        tvNum.setVisibility(maxLength > 0 ? View.VISIBLE : View.GONE);
        etContent.requestFocus();

        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> close(etContent));
        view.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            // Trimming makes input of only whitespace count as empty, and the listener receives
            // the trimmed text, not exactly what was typed.
            String content = etContent.getText().toString().trim();
            if (content.isEmpty()) {
                ToastManager.showToastInCenter(getContext(), getString(R.string.please_input));
                // Returning here keeps the dialog open so the user can keep typing.
                return;
            }
            close(etContent);
            if (listener != null) {
                listener.onInput(content);
            }
        });
    }

    private void close(EditText editText) {
        InputMethodManager manager = (InputMethodManager) requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // The keyboard is hidden before dismissal, while the EditText still has its window
            // token.
            manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        dismissAllowingStateLoss();
    }

    public interface OnInputListener {
        void onInput(String text);
    }
}
