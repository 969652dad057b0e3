/*
 * A TextView that starts limited to four lines with an end ellipsis. Each tap flips the expanded
 * flag and switches maxLines between four and unlimited, and new text brings it back to the
 * collapsed state.
 */
package com.mivivan.spiderletter.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可展开的正文：超过 COLLAPSED_LINES 行时先收起（末尾省略号），点一下展开全文，再点收起。
 * 每次设置新文字都回到收起状态。
 */
public class ExpandTextView extends AppCompatTextView {

    private static final int COLLAPSED_LINES = 4;

    private boolean expanded;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(COLLAPSED_LINES);
        setOnClickListener(v -> {
            expanded = !expanded;
            // Integer.MAX_VALUE lifts the line limit entirely while expanded.
            setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        });
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // 构造期间 TextView 也会调用这里，此时还不必收起
        if (expanded) {
            expanded = false;
            setMaxLines(COLLAPSED_LINES);
        }
    }
}
