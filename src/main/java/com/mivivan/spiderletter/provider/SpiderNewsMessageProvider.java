/*
 * Renders SpiderNewsMessage cards in the chat list and opens the news detail screen on a tap.
 * isMessageViewType routes every SpiderNewsMessage here. The holder is created from
 * item_spider_news_message, binding loads the image and sets the title, and a tap parses filmsId
 * and launches NewsDetailActivity through Router. The conversation list shows one fixed label for
 * these cards.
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
import com.mivivan.spiderletter.ui.headLines.NewsDetailActivity;
import com.mivivan.spiderletter.utils.ImageUtil;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;

/**
 * 消息展示类，创建消息item显示内容，getSummarySpannable返回消息会话列表显示内容
 * Message display class, builds the message item view,
 * getSummarySpannable returns the conversation list display content
 */
public class SpiderNewsMessageProvider extends BaseMessageItemProvider<SpiderNewsMessage> {

    /**
     * Caches the card's image and title views so rebinding a recycled row skips new lookups.
     */
    static class SpiderNewsMessageViewHolder extends ViewHolder {
        ImageView ivImg;
        TextView tvTitle;

        public SpiderNewsMessageViewHolder(Context context, View itemView) {
            super(context, itemView);

            ivImg = itemView.findViewById(R.id.iv_img);
            tvTitle = itemView.findViewById(R.id.tv_title);

        }
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the list attaches the row to its parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_spider_news_message, parent, false);
        return new SpiderNewsMessageViewHolder(parent.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder viewHolder, ViewHolder parentViewHolder, SpiderNewsMessage spiderNewsMessage, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        // This provider's onCreateMessageContentViewHolder creates the holder, so the cast
        // matches.
        SpiderNewsMessageViewHolder newsViewHolder = (SpiderNewsMessageViewHolder) viewHolder;
        ImageUtil.showImage(newsViewHolder.getContext(), spiderNewsMessage.getImgUrl(), newsViewHolder.ivImg);
        // A null title leaves the TextView empty.
        newsViewHolder.tvTitle.setText(spiderNewsMessage.getTitle());
    }

    @Override
    protected boolean onItemClick(ViewHolder viewHolder, SpiderNewsMessage spiderNewsMessage, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        // filmsId must hold a long, or the tap is left unhandled. It is passed to
        // NewsDetailActivity under the key "id".
        long id;
        try {
            // For example, "7" opens item 7, while "", "x7" or null returns false and nothing
            // opens.
            id = Long.parseLong(spiderNewsMessage.getFilmsId());
        } catch (NumberFormatException e) {
            return false;
        }
        // The holder context is cast to Activity because Router.newIntent requires one.
        Router.newIntent((Activity) viewHolder.getContext()).to(NewsDetailActivity.class).putLong("id", id).launch();
        return true;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // Lets the adapter pick this provider for SpiderNewsMessage content.
        return messageContent instanceof SpiderNewsMessage;
    }

    @Override
    public Spannable getSummarySpannable(Context context, SpiderNewsMessage spiderNewsMessage) {
        // Every news card gets the same summary text in the conversation list.
        return new SpannableString(context.getString(R.string.show_spider_news_message));
    }
}
