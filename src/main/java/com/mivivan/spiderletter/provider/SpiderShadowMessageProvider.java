/*
 * Renders a SpiderShadowMessage in the Rong IM conversation list as a card with an image and a
 * title, and opens a detail screen when the card is tapped. The kit calls isMessageViewType to
 * choose this provider for SpiderShadowMessage content, onCreateMessageContentViewHolder to
 * inflate the card, and bindMessageContentViewHolder to fill it for each message shown.
 * getSummarySpannable supplies a fixed preview text that does not depend on the message.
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
import com.mivivan.spiderletter.ui.spiderShadowStage.SpiderShadowDetailActivity;
import com.mivivan.spiderletter.utils.ImageUtil;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class SpiderShadowMessageProvider extends BaseMessageItemProvider<SpiderShadowMessage> {

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        return new SpiderShadowMessageViewHolder(parent.getContext(),
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_spider_shadow_message, parent, false));
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, SpiderShadowMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        SpiderShadowMessageViewHolder viewHolder = (SpiderShadowMessageViewHolder) holder;
        ImageUtil.showImage(viewHolder.getContext(), content.getImgUrl(), viewHolder.ivImg);
        viewHolder.tvTitle.setText(content.getTitle());
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, SpiderShadowMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        // The films id travels as a string, so it is parsed here; a null, empty or non-numeric id
        // throws NumberFormatException, and the tap then returns false without opening anything.
        long id;
        try {
            id = Long.parseLong(content.getFilmsId());
        } catch (NumberFormatException e) {
            return false;
        }
        // The holder's context must be an Activity or this cast throws ClassCastException; the
        // parsed id is passed to the detail screen under the key "id".
        Router.newIntent((Activity) holder.getContext())
                .to(SpiderShadowDetailActivity.class)
                .putLong("id", id)
                .launch();
        return true;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof SpiderShadowMessage;
    }

    @Override
    public Spannable getSummarySpannable(Context context, SpiderShadowMessage spiderShadowMessage) {
        // Every message of this type gets the same preview string; neither the title nor the image
        // URL is used here.
        return new SpannableString(context.getString(R.string.show_spider_shadow_message));
    }

    /**
     * Keeps the image and title views found once at creation, so each bind only sets their
     * content.
     */
    static class SpiderShadowMessageViewHolder extends ViewHolder {
        ImageView ivImg;
        TextView tvTitle;

        public SpiderShadowMessageViewHolder(Context context, View itemView) {
            super(context, itemView);
            this.ivImg = itemView.findViewById(R.id.iv_img);
            this.tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }
}
