/*
 * Bottom comment-input dialog with an emoji panel that hands the typed text to a callback when the
 * user sends it. showDialog creates the dialog, stores the placeholder and callback, and shows it.
 * onViewCreated wires the text field, the emoji tab's LiveData, the panel toggle and the send
 * button. The keyboard listener and isShowExpression together decide when the dialog closes: if
 * the keyboard hides while the emoji panel is closed, the dialog dismisses. A TextWatcher rewrites
 * the text whenever an emoji is typed, and onDestroy clears the callback.
 */
package com.mivivan.spiderletter.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.mivivan.common.dialog.CommonDialog;
import com.mivivan.common.toast.ToastManager;
import com.mivivan.common.utils.DeviceUtils;
import com.mivivan.common.utils.KeyboardStateHelper;
import com.mivivan.common.utils.StringUtils;
import com.mivivan.spiderletter.R;

import io.rong.imkit.conversation.extension.component.emoticon.AndroidEmoji;
import io.rong.imkit.conversation.extension.component.emoticon.EmojiTab;

public class InputCommentDialog extends CommonDialog implements KeyboardStateHelper.KeyBoardListener, View.OnClickListener {

    /**
     * Despite its name, onInputTextChange fires once, on send, with the full text rather than on
     * each edit.
     */
    public interface OnInputCallBack {
        /**
         * 输入文本改变的回调
         *
         * @param inputText
         */
        void onInputTextChange(String inputText);
    }

    private OnInputCallBack mOnInputCallBack;
    private InputMethodManager mInputMethodManager;
    private KeyboardStateHelper mKeyboardStateHelper;
    private EditText mEditText;
    private String placeholder;


    public void setOnInputCallBack(OnInputCallBack onInputCallBack) {
        mOnInputCallBack = onInputCallBack;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }



    /**
     * 显示输入框工具类的入口
     *  @param fragmentManager fragment管理器
     * @param callBack
     */
    public static InputCommentDialog showDialog(FragmentManager fragmentManager, OnInputCallBack callBack) {
        return showDialog(fragmentManager, null,callBack);
    }

    /**
     * Placeholder may be null; the hint then stays as the layout defines it.
     */
    public static InputCommentDialog showDialog(FragmentManager fragmentManager, String placeholder, OnInputCallBack callBack) {
        InputCommentDialog inputDialog = new InputCommentDialog();
        inputDialog.setPlaceholder(placeholder);
        inputDialog.setOnInputCallBack(callBack);
        inputDialog.show(fragmentManager, CommonInputDialog.class.getSimpleName());
        return inputDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog);
        // Only showDialog sets the callback, so an instance recreated from saved state has none
        // and closes itself.
        if (savedInstanceState != null && mOnInputCallBack == null) {
            // 系统重建时回调无法恢复，直接关闭
            dismissAllowingStateLoss();
        }
        mInputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Back cancels the dialog but touches outside do not; because the window fills the
                // screen height, such touches land on the dialog's own views instead.
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(false);
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.width = DeviceUtils.getScreenWidth(getActivity());
                attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.gravity = Gravity.BOTTOM;
                attributes.dimAmount = 0F;
                window.setAttributes(attributes);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_input_comment, container, false);
    }

    private boolean isShowExpression;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mKeyboardStateHelper = new KeyboardStateHelper(view, true);
        mKeyboardStateHelper.setKeyBoardListener(this);
        // With the window filling the screen, a tap on this view away from the input closes the
        // dialog through onClick.
        view.findViewById(R.id.dialog_input_alpha_click_view).setOnClickListener(this);
        FrameLayout fl_container = view.findViewById(R.id.fl_container);
        mEditText = view.findViewById(R.id.et_comment);
        if (StringUtils.isNotEmpty(placeholder))
            mEditText.setHint(placeholder);
        mEditText.addTextChangedListener(mTextWatcher);
        /**
         * 将光标移至文字末尾
         */
        mEditText.post(() -> {
            mEditText.requestFocus();
            mEditText.setSelection(mEditText.getText().length());
            if (null != mInputMethodManager) {
                mInputMethodManager.showSoftInput(mEditText, 0);
            }
        });

        // Starts false: the emoji panel is closed, so a keyboard-hidden event will dismiss the
        // dialog.
        isShowExpression = false;
        EmojiTab emojiTab = new EmojiTab();
        View tabPager = emojiTab.obtainTabPager(getContext(), fl_container);
        fl_container.addView(tabPager);
        // The emoji tab reports each tap through LiveData tied to this fragment's lifecycle, so
        // updates stop once the fragment is destroyed.
        emojiTab.getEditInfo().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // The value "delete" becomes a backspace key press, so the character before the
                // cursor is removed just as a keyboard delete would remove it.
                if (s.equals("delete"))
                    mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                else {
                    // Insertion happens at the selection start; a selected range is kept, and the
                    // emoji goes before it.
                    int editSart = mEditText.getSelectionStart();
                    mEditText.getText().insert(editSart, s);
                }
            }
        });

        // Order matters in both branches: isShowExpression changes before the keyboard is hidden,
        // so the keyboard-hidden callback that follows sees the panel open and does not dismiss.
        view.findViewById(R.id.iv_expression).setOnClickListener(v -> {
            if (isShowExpression) {
                fl_container.setVisibility(View.GONE);
                isShowExpression = false;
                mInputMethodManager.showSoftInput(mEditText, 0);
            } else {
                fl_container.setVisibility(View.VISIBLE);
                isShowExpression = true;
                mInputMethodManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
            }
        });

        /**
         * 发送按钮时间回调
         */
        view.findViewById(R.id.tv_send).setOnClickListener(v -> {
            // Only an empty string is refused; text made only of spaces is sent.
            if (mEditText.getText().toString().isEmpty()) {
                ToastManager.showToastInCenter(getContext(),
                        getString(R.string.please_input_comment));
                return;
            }
            if (null != mInputMethodManager && null != mEditText) {
                mInputMethodManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
            }
            if (null != mOnInputCallBack) {
                String content = mEditText.getText().toString();
                mOnInputCallBack.onInputTextChange(content);

            }
            // The state-loss variant lets the dialog close even if the host has already saved its
            // state.
            dismissAllowingStateLoss();
        });
    }

    /**
     * Records the range each edit inserted, then checks in afterTextChanged whether that range is
     * an emoji.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {

        private int start, count;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            this.start = start;
            this.count = count;
        }

        @Override
        public void afterTextChanged(Editable s) {
            Editable editable = s;
            // Example: typing 'a' at index 3 gives start 3 and count 1, so only 'a' is tested; it
            // is not an emoji, so the text is left alone.
            CharSequence c = editable.subSequence(start, start + count);
            String t = c.toString();
            if (AndroidEmoji.isEmoji(t)) {
                // The listener is detached during setText, which would otherwise re-enter this
                // watcher on its own change.
                mEditText.removeTextChangedListener(this);
                String text = AndroidEmoji.replaceEmojiWithText(editable.toString());
                mEditText.setText(AndroidEmoji.ensure(text), TextView.BufferType.SPANNABLE);
                // The cursor moves to the end after the rewrite, even when the emoji was inserted
                // mid-text.
                mEditText.setSelection(mEditText.getText().length());
                mEditText.addTextChangedListener(this);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        if (null != mKeyboardStateHelper) {
            // Paired with destroy in onPause, so the observer is added again each time the dialog
            // resumes.
            mKeyboardStateHelper.addContentTreeObserver();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != mKeyboardStateHelper) {
            mKeyboardStateHelper.destroy();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mKeyboardStateHelper) {
            mKeyboardStateHelper.destroy();
        }
        // Dropping the callback stops the dialog from holding the caller once it is gone.
        mOnInputCallBack = null;
    }

    @Override
    public void onKeyboardStateChange(boolean visible, int keyboardHeight) {
        // A keyboard hidden to show the emoji panel keeps the dialog open; any other hide closes
        // it.
        if (!visible && !isShowExpression)
            dismissAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        if (null != mInputMethodManager && null != mEditText) {
            mInputMethodManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
        dismissAllowingStateLoss();
    }


    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
    }

}
