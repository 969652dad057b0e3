package com.mivivan.spiderletter.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.utils.DateUtil;
import com.mivivan.spiderletter.utils.ImageUtil;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.Date;

/**
 * Chat list built from the messaging library's Conversation objects.
 */
public class ConversationAdapter extends QuickAdapter<Conversation> {


    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_conversation;
    }

    @Override
    public void convert(VH holder, Conversation item, int position) {
        Context context = holder.itemView.getContext();
        // 头像
        UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(item.getTargetId());
        // Avatar and name come from the library's cached user info for the target id.
        ImageUtil.showCircleAvatar(context, userInfo.getPortraitUri().toString(), holder.getView(R.id.iv_avatar));
        // 角标
        TextView tvNum = holder.getView(R.id.tv_num);
        // The badge is hidden at zero unread messages and otherwise shows the count as a plain
        // number.
        if (item.getUnreadMessageCount() > 0){
            tvNum.setVisibility(View.VISIBLE);
            tvNum.setText(String.valueOf(item.getUnreadMessageCount()));
        }else {
            tvNum.setVisibility(View.GONE);
        }
        // 昵称
        holder.setText(R.id.tv_name, userInfo.getName());
        // 时间
        Date date = new Date(item.getSentTime());
        // Sent time is epoch milliseconds, shown relative to now.
        String time = DateUtil.getShowDateToNow(date);
        holder.setText(R.id.tv_time, time);
        // 内容
        holder.setText(R.id.tv_content, item.getLatestMessage().toString());
        // Opens the library's chat screen for this conversation type and target.
        holder.itemView.setOnClickListener(v -> RouteUtils.routeToConversationActivity(context, item.getConversationType(), item.getTargetId()));
    }
}
