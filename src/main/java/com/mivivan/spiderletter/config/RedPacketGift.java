/*
 * Gift-board entry in a Rong IM conversation. It supplies the red-packet icon and title, and on
 * click opens a sending screen chosen by conversation type.
 */
package com.mivivan.spiderletter.config;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.ui.redEnvelopes.GroupRedActivity;
import com.mivivan.spiderletter.ui.redEnvelopes.PushRedEnvelopesActivity;

import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.giftboard.IGiftModule;
import io.rong.imlib.model.Conversation;

/**
 * 礼物面板上的红包：单聊打开发红包页（type "1"），群聊打开群红包页（选普通或拼手气）。
 */
public class RedPacketGift implements IGiftModule {

    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.mipmap.ic_spider_red_package);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.red_envelopes);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension, int index) {
        Intent intent;
        // Only GROUP goes to the group screen; private chats and every other conversation type
        // take the else branch.
        if (extension.getConversationType() == Conversation.ConversationType.GROUP) {
            intent = new Intent(currentFragment.getActivity(), GroupRedActivity.class);
        } else {
            intent = new Intent(currentFragment.getActivity(), PushRedEnvelopesActivity.class);
            // Only this screen gets an extra; the group screen is started without one.
            intent.putExtra("type", "1");
        }
        currentFragment.startActivity(intent);
    }
}
