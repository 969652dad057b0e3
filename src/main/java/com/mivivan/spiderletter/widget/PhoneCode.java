/*
 * Builds six-box digit entry by stacking a row of TextViews under a transparent, cursorless
 * EditText of the same size, so taps land on the EditText and the keyboard types into it. A
 * TextWatcher copies the text into the boxes through showCode and reports the new length to the
 * optional listener. getPhoneCode reads the EditText directly.
 */
package com.mivivan.spiderletter.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivivan.spiderletter.R;

/**
 * 6 位短信验证码输入：一排数字格子，盖在一个看不见的 EditText 上；点哪里都是在这个 EditText 里输入，
 * 输入的数字逐格显示，下一个要填的格子高亮。
 */
public class PhoneCode extends FrameLayout {

    private static final int LENGTH = 6;

    /**
     * Box i shows character i of the EditText's text.
     */
    private final TextView[] boxes = new TextView[LENGTH];
    private final EditText editText;
    private inputListener listener;

    public interface inputListener {
        void inputLenght(int lenght);
    }

    public PhoneCode(Context context) {
        this(context, null);
    }

    public PhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // 4 dp in pixels, applied to both sides of every box, so adjacent boxes are 8 dp apart.
        int gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            box.setTextColor(Color.parseColor("#333333"));
            box.setBackgroundResource(R.drawable.vw_code_box);
            // Zero width with weight 1 splits the row's width equally among the six boxes.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.setMargins(gap, 0, gap, 0);
            row.addView(box, params);
            boxes[i] = box;
        }
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Caps input at six characters, so showCode never gets more characters than there are
        // boxes.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        // Transparent text, no background and no cursor hide the EditText while it still receives
        // input.
        editText.setTextColor(Color.TRANSPARENT);
        editText.setBackground(null);
        editText.setCursorVisible(false);
        editText.setLongClickable(false);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCode(s.toString());
                // The listener is optional and gets the length after each change, for example 6
                // once the code is complete.
                if (listener != null) {
                    listener.inputLenght(s.length());
                }
            }
        });
        addView(editText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // This first call clears every box and selects box 0 before anything is typed.
        showCode("");
    }

    private void showCode(String code) {
        for (int i = 0; i < LENGTH; i++) {
            boxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
            // The selected box is the next one to fill. With the code "12", box 2 is selected, and
            // once all six are filled no index equals 6, so no box is selected.
            boxes[i].setSelected(i == code.length());
        }
    }

    public void setInputListener(inputListener listener) {
        this.listener = listener;
    }

    public String getPhoneCode() {
        return editText.getText().toString();
    }
}
