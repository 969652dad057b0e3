/*
 * Lists users found by a search, showing avatar, nickname and a tag when spiderBlogFlag is 1. A
 * tap opens a private RongCloud conversation with the user when setChat(true) has been called, and
 * otherwise opens the user's profile in InformationActivity.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.UserInfoModel;
import com.mivivan.spiderletter.ui.home.InformationActivity;
import com.mivivan.spiderletter.utils.ImageUtil;

import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;

public class SearchFriendAdapter extends QuickAdapter<UserInfoModel> {

    /**
     * Read when the row is tapped, so changing it also affects rows already bound.
     */
    private boolean isChat;

    public void setChat(boolean chat) {
        isChat = chat;
    }

    @Override
    public void convert(VH holder, UserInfoModel item, int position) {
        final Context context = holder.itemView.getContext();
        ImageUtil.showCircleAvatar(context, item.getAvatar(), (ImageView) holder.getView(R.id.iv_avatar));
        holder.setText(R.id.tv_name, item.getNickName());
        holder.getView(R.id.tv_sign).setVisibility(item.getSpiderBlogFlag() == 1 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            if (isChat) {
                // The user id, as a string, is used as the conversation target id.
                RouteUtils.routeToConversationActivity(context, Conversation.ConversationType.PRIVATE, String.valueOf(item.getId()));
            } else {
                // The context is cast to Activity, so these rows need an Activity context.
                Router.newIntent((Activity) context).to(InformationActivity.class).putLong("userId", item.getId()).launch();
            }
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_search_friend;
    }
}
