/*
 * Shows the members who liked something as one line that starts with a heart, with names separated
 * by full-width commas. Each name is wrapped in a clickable colored span. LinkTouchMovementMethod
 * routes a tap on a name to its span, which reports that name's list index to the listener, while
 * taps elsewhere stay with the TextView.
 */
package com.mivivan.spiderletter.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.CirclePraiseModel;
import com.mivivan.spiderletter.widget.spannable.SpannableClickable;

import java.util.List;

/**
 * 点赞人列表："♥ 甲，乙，丙"，每个昵称可点，回调其在列表中的下标。
 */
public class PraiseListView extends AppCompatTextView {

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public PraiseListView(Context context) {
        this(context, null);
    }

    public PraiseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkTouchMovementMethod.getInstance());
        // A zero highlight color hides the selection that the movement method sets on the pressed
        // span.
        setHighlightColor(0);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setDatas(List<CirclePraiseModel> datas) {
        SpannableStringBuilder text = new SpannableStringBuilder("\u2665 ");
        // A null list leaves just the heart and its trailing space.
        if (datas != null) {
            int color = getResources().getColor(R.color.colorBlue);
            for (int i = 0; i < datas.size(); i++) {
                // The separator goes before every name except the first, so it always sits outside
                // the spans.
                if (i > 0) text.append("，");
                String name = datas.get(i).getLikeMemberNickName();
                int start = text.length();
                text.append(name == null ? "" : name);
                // Captured per iteration, so each span reports its own index; the third name calls
                // onClick(2).
                final int position = i;
                text.setSpan(new SpannableClickable(color) {
                    @Override
                    public void onClick(View widget) {
                        // The listener is read at click time, so it can be set after setDatas.
                        if (onItemClickListener != null) {
                            onItemClickListener.onClick(position);
                        }
                    }
                }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(text);
    }
}
