/*
 * Renders ArticleMessage items in the Rong chat list. onCreateMessageContentViewHolder inflates
 * item_article_message into a holder that keeps the image and title views.
 * bindMessageContentViewHolder loads the image URL and sets the title, and a tap parses the
 * article id and opens ArticleActivity with it as the long extra "id". isMessageViewType sends
 * only ArticleMessage instances here, and getSummarySpannable gives a fixed string resource rather
 * than the title.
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
import com.mivivan.spiderletter.ui.headLines.ArticleActivity;
import com.mivivan.spiderletter.utils.ImageUtil;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;

/**
 * 文章
 */

public class ArticleMessageProvider extends BaseMessageItemProvider<ArticleMessage> {


    /**
     * Keeps the two views looked up once at creation, so binding needs no further findViewById
     * calls.
     */
    static class ArticleMessageViewHolder extends ViewHolder {

        ImageView ivImg;
        TextView tvTitle;

        public ArticleMessageViewHolder(Context context, View itemView) {
            super(context, itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();

        View view;
        view = LayoutInflater.from(context).inflate(R.layout.item_article_message, parent, false);
        return new ArticleMessageViewHolder(parent.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder parentHolder, ViewHolder holder, ArticleMessage articleMessage, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        ArticleMessageViewHolder viewHolder = (ArticleMessageViewHolder) parentHolder;
        ImageUtil.showImage(viewHolder.getContext(),articleMessage.getImgUrl(),viewHolder.ivImg);
        viewHolder.tvTitle.setText(articleMessage.getTitle());
    }

    @Override
    protected boolean onItemClick(ViewHolder viewHolder, ArticleMessage articleMessage, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        Context context = viewHolder.getContext();
        // The context is cast to Activity, so a holder with any other context throws here.
        // A tap on a message whose articleId is null or not a decimal number is ignored.
        long articleId;
        try {
            articleId = Long.parseLong(articleMessage.getArticleId());
        } catch (NumberFormatException e) {
            return true;
        }
        Router.newIntent((Activity) context)
                .to(ArticleActivity.class)
                .putLong("id", articleId)
                .launch();
        return true;
    }

    /**
     * Every article message gets the same summary text, whatever its title.
     */
    @Override
    public Spannable getSummarySpannable(Context context, ArticleMessage articleMessage) {
        return new SpannableString(context.getString(R.string.show_spider_article_message));
    }

    /**
     * Only ArticleMessage instances are drawn by this provider.
     */
    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof ArticleMessage;
    }
}
