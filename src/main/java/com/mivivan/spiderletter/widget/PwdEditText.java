/*
 * A six-digit numeric password field that paints its own grid and one dot per entered character
 * instead of the text. The length filter caps input, and onSelectionChanged pins the caret to the
 * end, so edits only append or delete at the tail. A TextWatcher passes each new value to the
 * optional listener. onDraw does not call super, so the text itself is never drawn.
 */
package com.mivivan.spiderletter.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 6 位支付密码输入框：画成 6 个格子，每输入一位在对应格子里画一个圆点，不显示数字。
 */
public class PwdEditText extends AppCompatEditText {

    private static final int LENGTH = 6;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTextChangeListener onTextChangeListener;

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }

    public PwdEditText(Context context) {
        this(context, null);
    }

    public PwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Numeric password input type for the keyboard; the characters stay hidden regardless,
        // because onDraw skips super.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        setLongClickable(false);
        linePaint.setColor(Color.parseColor("#CCCCCC"));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2);
        dotPaint.setColor(Color.parseColor("#333333"));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onTextChangeListener != null) {
                    onTextChangeListener.onTextChange(s.toString());
                }
            }
        });
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        onTextChangeListener = listener;
    }

    public void clearText() {
        // Goes through setText, so the watcher reports an empty string and onDraw shows no dots.
        setText("");
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // 光标总在末尾
        Editable text = getText();
        // Any other caret position or selection, such as one from a tap in the middle, is replaced
        // by a caret at the end. The return skips super for the rejected position, and
        // setSelection calls back here with the end position.
        if (text != null && (selStart != text.length() || selEnd != text.length())) {
            setSelection(text.length());
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With a width of 300, each cell is 50 px and the five inner lines sit at 50, 100, 150,
        // 200 and 250.
        float cell = getWidth() / (float) LENGTH;
        int height = getHeight();
        // The border is inset by 1 px so the 2 px stroke is not clipped at the view's edges.
        canvas.drawRect(1, 1, getWidth() - 1, height - 1, linePaint);
        for (int i = 1; i < LENGTH; i++) {
            canvas.drawLine(cell * i, 0, cell * i, height, linePaint);
        }
        int count = getText() == null ? 0 : getText().length();
        // The dot radius is one eighth of the smaller of cell width and height. With 50 px cells
        // and a height of 60, the radius is 6.25 and the first dot is centred at (25, 30).
        float radius = Math.min(cell, height) / 8f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(cell * i + cell / 2, height / 2f, radius, dotPaint);
        }
    }
}
