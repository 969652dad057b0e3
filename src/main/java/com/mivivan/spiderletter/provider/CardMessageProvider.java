/*
 * Renders CardMessage items in the chat list, fills their views and routes taps to a profile
 * screen. The card type string drives every type-dependent choice. "0" shows the position line,
 * the name-card label and summary, and opens MyNameCardActivity. Any other value, null included,
 * hides the position line, uses the spider-card label and summary, and opens InformationActivity.
 * The view holder caches its four child views once, so each bind must set every view it changes,
 * or a recycled row keeps old values.
 */
package com.mivivan.spiderletter.provider;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.ui.home.InformationActivity;
import com.mivivan.spiderletter.ui.mine.MyNameCardActivity;
import com.mivivan.spiderletter.utils.ImageUtil;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;

/**
 * 名片消息（卡片类型 "0" 为名片，其余为蜘蛛信卡片）
 */
public class CardMessageProvider extends BaseMessageItemProvider<CardMessage> {

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the list adapter adds the row itself; the
        // holder then looks up its child views once.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_message, parent, false);
        return new CardMessageViewHolder(parent.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, CardMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        CardMessageViewHolder headerHolder = (CardMessageViewHolder) holder;
        ImageUtil.showCircleAvatar(headerHolder.getContext(), content.getAvatar(), headerHolder.ivAvatar);
        headerHolder.tvName.setText(content.getName());
        headerHolder.tvDuty.setText(content.getPositionName());
        // Visibility is set on both branches, so a recycled row that showed a position line is
        // hidden again for a non-"0" card.
        headerHolder.tvDuty.setVisibility("0".equals(content.getIs_CardType()) ? View.VISIBLE : View.GONE);
        // The int overload of setText looks up the string resource for the chosen label.
        headerHolder.tvType.setText("0".equals(content.getIs_CardType()) ? R.string.name_card :R.string.spider_card);
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, CardMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // A user id that is null or not a whole number, such as "abc", yields null and the tap is
        // reported unhandled; "42" parses to 42 and is passed on as a long extra.
        Long userId = parseLongOrNull(content.getUserId());
        if (userId == null) {
            return false;
        }
        // The holder's context is cast to Activity, so the list must be hosted in an Activity; the
        // target screen follows the same "0" rule as the label.
        Router.newIntent((Activity) holder.getContext())
                .to("0".equals(content.getIs_CardType()) ? MyNameCardActivity.class: InformationActivity.class)
                .putLong("userId", userId)
                .launch();
        return true;
    }

    /**
     * Long.parseLong throws NumberFormatException for null as well as for non-numeric text, so
     * this one catch turns both into null.
     */
    private static Long parseLongOrNull(String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // Only CardMessage content is routed to this provider.
        return messageContent instanceof CardMessage;
    }

    @Override
    public Spannable getSummarySpannable(Context context, CardMessage message) {
        // Summary text shown outside the chat row, chosen by the same card type rule as the row
        // label.
        return new SpannableString(context.getString("0".equals(message.getIs_CardType()) ?
                R.string.show_name_card_message : R.string.show_spider_card_message));
    }

    static class CardMessageViewHolder extends ViewHolder {
        ImageView ivAvatar;
        TextView tvName;
        TextView tvDuty;
        TextView tvType;

        public CardMessageViewHolder(Context context, View itemView) {
            super(context, itemView);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            tvName = itemView.findViewById(R.id.tv_name);
            tvDuty = itemView.findViewById(R.id.tv_duty);
            tvType = itemView.findViewById(R.id.tv_type);
        }
    }
}
