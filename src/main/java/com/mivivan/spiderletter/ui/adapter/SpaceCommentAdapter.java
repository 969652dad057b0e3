/*
 * Circle comment list that renders each comment as one styled line with clickable, blue,
 * non-underlined nicknames. Reply comments make two links, one to the commenter and one to the
 * replied-to member; other comments make one. Each link opens the information screen for that
 * member id. A plain tap on the line asks the listener to start a reply to the commenter. A long
 * press asks the listener to delete the comment, but only when the commenter is the current user.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.CircleCommentModel;
import com.mivivan.spiderletter.ui.home.InformationActivity;
import com.mivivan.spiderletter.widget.LinkTouchMovementMethod;

import io.rong.imkit.conversation.extension.component.emoticon.AndroidEmoji;

public class SpaceCommentAdapter extends QuickAdapter<CircleCommentModel> {

    /**
     * Matched against each comment's member id to decide whether a long press requests deletion;
     * it is 0 until set.
     */
    private long currentUserId;
    private OnCommentListener listener;

    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
    }

    public void setListener(OnCommentListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_space_comment;
    }

    @Override
    public void convert(VH holder, CircleCommentModel data, int position) {
        Context context = holder.itemView.getContext();
        TextView tvComment = holder.getView(R.id.tv_comment);
        SpannableString sp;
        // Type 1 is rendered as a reply; any other value is rendered as a plain comment.
        if (data.getCommentType() == 1) {
            sp = new SpannableString(AndroidEmoji.ensure(context.getString(R.string.show_space_reply_comment, data.getCommentMemberNickName(), data.getReplyMemberNickName(), data.getCommentContent())));
            sp.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // The item context is cast to Activity for the router, so rows must be
                    // inflated with an Activity context or the cast fails.
                    Router.newIntent((Activity) context).to(InformationActivity.class).putLong("userId", data.getCommentMemberId()).launch();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Removes the default link underline while the span stays clickable.
                    ds.setUnderlineText(false);
                }
            }, 0, data.getCommentMemberNickName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorBlue)), 0, data.getCommentMemberNickName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The reply name is taken to start two characters after the commenter's name in the
            // formatted reply string. For example, with a 5-character commenter name, the second
            // link starts at index 7 and spans the reply name's length.
            int start = data.getCommentMemberNickName().length() + 2;
            sp.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Router.newIntent((Activity) context).to(InformationActivity.class).putLong("userId", data.getReplyMemberId()).launch();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, start, start + data.getReplyMemberNickName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorBlue)), start, start + data.getReplyMemberNickName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        } else {
            sp = new SpannableString(AndroidEmoji.ensure(context.getString(R.string.show_space_comment, data.getCommentMemberNickName(), data.getCommentContent())));
            sp.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Router.newIntent((Activity) context).to(InformationActivity.class).putLong("userId", data.getCommentMemberId()).launch();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, 0, data.getCommentMemberNickName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorBlue)), 0, data.getCommentMemberNickName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvComment.setText(sp);
        // The link-aware movement method lets the clickable spans receive touches, and a zero
        // highlight color hides the tap background.
        tvComment.setMovementMethod(LinkTouchMovementMethod.getInstance());
        tvComment.setHighlightColor(0);
        tvComment.setOnClickListener(v -> {
            if (listener != null) {
                // The hint is the reply label followed directly by the commenter's nickname.
                listener.onReplyComment(data.getCommentMemberId(), context.getString(R.string.reply) + data.getCommentMemberNickName());
            }
        });
        tvComment.setOnLongClickListener(v -> {
            // Returning false when deletion is not requested leaves the long press unconsumed.
            if (listener != null && data.getCommentMemberId() == currentUserId) {
                listener.onDeleteComment(data.getId());
                return true;
            }
            return false;
        });
    }

    /**
     * Callbacks for the hosting screen: a reply request with the target member id and input hint,
     * and a delete request with the comment id.
     */
    public interface OnCommentListener {
        void onReplyComment(long userId, String hint);

        void onDeleteComment(long id);
    }
}
