/*
 * Shows a list of comments as a vertical stack of TextViews that notifyDataSetChanged rebuilds
 * from scratch, with nicknames coloured by spans. setList only swaps the backing list, and nothing
 * is redrawn until notifyDataSetChanged runs. Each row's click reports the model and index
 * captured when that row was built.
 */
package com.mivivan.spiderletter.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.CircleCommentModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态下的评论列表：每条一行，"昵称：内容"，回复写作"昵称 回复 被回复人：内容"，昵称用蓝色。
 * 点某一行回调 OnCommentListener（行、评论、下标）。setList 之后 notifyDataSetChanged 重建各行。
 */
public class CommentsView extends LinearLayout {

    private List<CircleCommentModel> list = new ArrayList<>();
    private OnCommentListener onCommentListener;

    public interface OnCommentListener {
        void onItemClick(View view, CircleCommentModel model, int position);
    }

    public CommentsView(Context context) {
        this(context, null);
    }

    public CommentsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setList(List<CircleCommentModel> list) {
        // A null list becomes an empty one, so the next rebuild just clears the rows.
        this.list = list == null ? new ArrayList<>() : list;
    }

    public void setOnCommentListener(OnCommentListener listener) {
        onCommentListener = listener;
    }

    public void notifyDataSetChanged() {
        removeAllViews();
        int nameColor = getResources().getColor(R.color.colorBlue);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        for (int i = 0; i < list.size(); i++) {
            CircleCommentModel model = list.get(i);
            SpannableStringBuilder text = new SpannableStringBuilder();
            appendColored(text, model.getCommentMemberNickName(), nameColor);
            // The reply part is added only when the reply nickname is non-empty, so a direct
            // comment shows just the commenter's name before the colon.
            if (!model.getReplyMemberNickName().isEmpty()) {
                text.append(" ").append(getContext().getString(R.string.reply)).append(" ");
                appendColored(text, model.getReplyMemberNickName(), nameColor);
            }
            // A null comment body shows as nothing after the colon.
            text.append("：").append(model.getCommentContent() == null ? "" : model.getCommentContent());
            TextView row = new TextView(getContext());
            row.setText(text);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            row.setTextColor(getResources().getColor(R.color.color_333));
            row.setPadding(0, padding, 0, padding);
            // The index and model are fixed for each row and stay correct until the rows are next
            // rebuilt.
            final int position = i;
            row.setOnClickListener(v -> {
                if (onCommentListener != null) {
                    onCommentListener.onItemClick(v, model, position);
                }
            });
            addView(row);
        }
    }

    private static void appendColored(SpannableStringBuilder text, String s, int color) {
        int start = text.length();
        text.append(s);
        // The span covers only the text just appended. For example, with an empty builder and the
        // name "Ann" it spans 0 to 3, leaving the reply word and the content uncoloured.
        text.setSpan(new ForegroundColorSpan(color), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
