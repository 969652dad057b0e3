/*
 * Shows a centered text-input dialog and reports the confirmed text through a callback.
 * showInputDialogFragment packs the title, hint, original text, limit and input type into the
 * arguments Bundle, and onViewCreated reads them back and fills the views. When the limit is
 * positive, a TextWatcher trims any input whose weighted length passes it. Confirm fires the
 * callback only when the text differs from the original, while cancel or the keyboard hiding just
 * dismisses. KeyboardStateHelper's observer is added in onResume and torn down in onPause.
 */
package com.mivivan.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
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

import androidx.fragment.app.FragmentActivity;

import com.mivivan.common.R;
import com.mivivan.common.toast.ToastManager;
import com.mivivan.common.utils.EmojiUtils;
import com.mivivan.common.utils.KeyboardStateHelper;
import com.mivivan.common.utils.LocalTextUtils;

public class CommonInputDialogFragment extends CommonDialog implements KeyboardStateHelper.KeyBoardListener, View.OnClickListener {
    private static final String TAG = "CommonInputDialogFragment";

    private static final String EXTRA_INPUT_TITLE = "EXTRA_INPUT_TITLE";
    private static final String EXTRA_INPUT_TEXT = "EXTRA_INPUT_TEXT";
    private static final String EXTRA_INPUT_HINT = "EXTRA_INPUT_HINT";
    private static final String EXTRA_MAX_LENGTH = "EXTRA_MAX_LENGTH";
    private static final String EXTRA_INPUT_TYPE = "EXTRA_INPUT_TYPE";

    /**
     * Text read from the arguments, compared with the final input on confirm to decide whether the
     * callback fires.
     */
    private String mOriText;
    /**
     * Limit in LocalTextUtils weighted units; zero or negative means no watcher is attached and no
     * trimming happens.
     */
    private int maxLength;
    private String maxLengthToast;

    private KeyboardStateHelper mKeyboardStateHelper;
    private InputMethodManager mInputMethodManager;
    private EditText mEditText;
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            String text = s != null ? s.toString() : null;
            if (text == null) {
                return;
            }

            // Weights per character come from LocalTextUtils and are summed as a float. After
            // trimming, the remaining text is at most maxLength, so the watcher re-entered by
            // s.delete stops at this check.
            if (LocalTextUtils.calculateLengthFloat(text) > maxLength) {
                ToastManager.showToastInCenter(getActivity(), maxLengthToast);
                // The loop finds the cut point: just before the character that pushes the sum past
                // the limit, or just after the one that hits it exactly. With limit 3 and weights
                // 1,1,2 the sum reaches 4 at i=2, so "abc" keeps "ab". With weights 1,1,1,1 it
                // equals 3 at i=2, so "abcd" keeps "abc".
                int checkIndex = 0;
                float length = 0;
                for (int i = 0; i < text.length(); i++) {
                    char c = text.charAt(i);
                    length += LocalTextUtils.calculateCheckText(c);
                    if (length > maxLength) {
                        checkIndex = i;
                        break;
                    } else if (length == maxLength) {
                        checkIndex = i + 1;
                        break;
                    }
                }
                // Nothing is deleted while checkIndex stays 0, which happens when the first
                // character alone passes the limit.
                if (checkIndex > 0 && checkIndex < text.length()) {
                    // The cut starts one character earlier when EmojiUtils.isDeleteLastOne is true
                    // for the last kept index. The cursor is then moved to the new end.
                    s.delete(EmojiUtils.isDeleteLastOne(text, checkIndex -1) ? checkIndex - 1 : checkIndex, text.length());
                    mEditText.setSelection(mEditText.getText().toString().length());
                }
            }
        }
    };
    private OnInputDialogFragmentCallBack mOnInputDialogFragmentCallBack;

    /**
     * The callback lives only in this instance's field, not in the Bundle, unlike the other
     * values.
     */
    public static void showInputDialogFragment(FragmentActivity activity, String title, String hint, String oriText, int maxLength, int inputType,
                                               final OnInputDialogFragmentCallBack onInputDialogFragmentCallBack) {
        CommonInputDialogFragment commonInputDialogFragment = new CommonInputDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString(EXTRA_INPUT_TITLE, title);
        arguments.putString(EXTRA_INPUT_TEXT, oriText);
        arguments.putString(EXTRA_INPUT_HINT, hint);
        arguments.putInt(EXTRA_MAX_LENGTH, maxLength);
        arguments.putInt(EXTRA_INPUT_TYPE, inputType);
        commonInputDialogFragment.setArguments(arguments);
        commonInputDialogFragment.setOnInputDialogFragmentCallBack(onInputDialogFragmentCallBack);
        commonInputDialogFragment.show(activity.getSupportFragmentManager(), TAG);
    }

    /**
     * Defaults the input type to TYPE_CLASS_TEXT.
     */
    public static void showInputDialogFragment(FragmentActivity activity, String title, String hint, String oriText, int maxLength, OnInputDialogFragmentCallBack onInputDialogFragmentCallBack) {
        showInputDialogFragment(activity, title, hint, oriText, maxLength, InputType.TYPE_CLASS_TEXT, onInputDialogFragmentCallBack);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The input method manager fetched here is used to show the keyboard on open and to hide
        // it on confirm or cancel.
        setStyle(STYLE_NO_FRAME, R.style.dialog);
        mInputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                dialog.setCancelable(true);
                // Back cancels the dialog, but a touch outside it does not.
                dialog.setCanceledOnTouchOutside(false);
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                attributes.gravity = Gravity.CENTER;
                attributes.dimAmount = 0.5f;
                window.setAttributes(attributes);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_input_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The helper watches the root view and reports keyboard changes to onKeyboardStateChange.
        mKeyboardStateHelper = new KeyboardStateHelper(view, true);
        mKeyboardStateHelper.setKeyBoardListener(this);
        mEditText = view.findViewById(R.id.dialog_input_edittext);
        TextView title = view.findViewById(R.id.tv_title);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInputMethodManager != null && mEditText != null) {
                    mInputMethodManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
                }
                if(null != mOnInputDialogFragmentCallBack) {
                    String changeText = mEditText.getText().toString();
                    boolean isChanged;
                    // With an empty original, only non-empty input counts as a change. With a
                    // non-empty original, clearing the field counts, and otherwise the strings are
                    // compared. For example, original "abc" with input "abc" fires nothing, while
                    // input "" fires with an empty string.
                    if(TextUtils.isEmpty(mOriText)) {
                        isChanged = !TextUtils.isEmpty(changeText);
                    } else {
                        if(TextUtils.isEmpty(changeText)) {
                            isChanged = true;
                        } else {
                            isChanged = !mOriText.equals(changeText);
                        }
                    }
                    if(isChanged) {
                        mOnInputDialogFragmentCallBack.onInputTextChange(changeText);
                    }
                }
                dismissAllowingStateLoss();
            }
        });

        final Bundle arguments = getArguments();
        // Arguments come from showInputDialogFragment; a missing key reads as 0 or null.
        mEditText.setInputType(arguments.getInt(EXTRA_INPUT_TYPE));
        String titleText = arguments.getString(EXTRA_INPUT_TITLE);
        String hint = arguments.getString(EXTRA_INPUT_HINT);
        mOriText = arguments.getString(EXTRA_INPUT_TEXT);
        maxLength = arguments.getInt(EXTRA_MAX_LENGTH);
        // The watcher is attached before setText, so an original text longer than the limit is
        // trimmed on display as well.
        if (maxLength > 0) {
            maxLengthToast = String.format(getActivity().getResources().getString(R.string.common_input_limit), maxLength);
            mEditText.addTextChangedListener(mTextWatcher);
        }
        if (!TextUtils.isEmpty(mOriText)) {
            mEditText.setText(mOriText);
        }
        if (!TextUtils.isEmpty(titleText)) {
            title.setVisibility(View.VISIBLE);
            title.setText(titleText);
        } else {
            title.setVisibility(View.GONE);
        }
        mEditText.setHint(hint);
        // Posting defers focus, cursor placement and the keyboard request until the EditText is
        // attached, then puts the cursor at the end of any prefilled text.
        mEditText.post(new Runnable() {
            @Override
            public void run() {
                mEditText.requestFocus();
                mEditText.setSelection(mEditText.getText().length());
                if (mInputMethodManager != null) {
                    mInputMethodManager.showSoftInput(mEditText, 0);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mKeyboardStateHelper != null) {
            // Pairs with destroy in onPause, so the layout observer is active only while the
            // dialog is resumed.
            mKeyboardStateHelper.addContentTreeObserver();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mKeyboardStateHelper != null) {
            mKeyboardStateHelper.destroy();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the condition under which the watcher was added in onViewCreated.
        if (maxLength > 0) {
            mEditText.removeTextChangedListener(mTextWatcher);
        }
        if (mKeyboardStateHelper != null) {
            mKeyboardStateHelper.destroy();
        }
        // Dropping the callback keeps the caller from being reached once the fragment is gone.
        mOnInputDialogFragmentCallBack = null;
    }

    @Override
    public void onKeyboardStateChange(boolean isKeyboardVisible, int keyboardHeight) {
        // Hiding the keyboard closes the dialog, so it stays open only while the keyboard is
        // shown.
        if (!isKeyboardVisible) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Handles the cancel button: it hides the keyboard and dismisses without calling the callback.
     */
    @Override
    public void onClick(View v) {
        if (mInputMethodManager != null && mEditText != null) {
            mInputMethodManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
    }

    public void setOnInputDialogFragmentCallBack(OnInputDialogFragmentCallBack onInputDialogFragmentCallBack) {
        this.mOnInputDialogFragmentCallBack = onInputDialogFragmentCallBack;
    }

    /**
     * Receives the confirmed text, which may be an empty string when the user cleared a non-empty
     * original.
     */
    public interface OnInputDialogFragmentCallBack {
        void onInputTextChange(String newText);
    }
}
