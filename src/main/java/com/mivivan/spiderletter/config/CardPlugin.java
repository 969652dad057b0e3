/*
 * Adds a plugin that lets the user pick a friend and sends that friend's details as a card message
 * into the current chat. A click records the chat's target and type, then opens the friend picker
 * through the extension. The chosen contact comes back in onActivityResult, which builds the card
 * from it and sends it to the recorded chat, so onClick must run before any result arrives.
 */
package com.mivivan.spiderletter.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.ContactModel;
import com.mivivan.spiderletter.provider.CardMessage;
import com.mivivan.spiderletter.ui.contact.SelectFriendActivity;

import io.rong.imkit.RongIM;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class CardPlugin implements IPluginModule {

    /**
     * Separates this plugin's picker result from other results that reach onActivityResult.
     */
    private final static int REQUEST_CARD_CODE = 0x10;
    private String targetId;
    private Conversation.ConversationType conversationType;


    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.mipmap.ic_chat_card);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.spider_card);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension, int index) {
        // Stored because onActivityResult gets no extension, yet needs these to address the
        // outgoing message.
        targetId = extension.getTargetId();
        conversationType = extension.getConversationType();
        Intent intent = new Intent(currentFragment.getActivity(), SelectFriendActivity.class);
        intent.putExtra("type", "selectFriend");
        // Passing this plugin to the extension lets the picker's result come back to this plugin's
        // onActivityResult.
        extension.startActivityForPluginResult(intent, REQUEST_CARD_CODE, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CARD_CODE) {
            ContactModel selectFriendModel = (ContactModel) data.getSerializableExtra("data");
            String summaryStr = selectFriendModel.getNickName();
            String pushStr = selectFriendModel.getNickName();
            CardMessage cardMessage = CardMessage.obtain(String.valueOf(selectFriendModel.getMemberId()), selectFriendModel.getNickName(),
                    selectFriendModel.getAvatar(),"1", "");
            Message message = Message.obtain(targetId, conversationType, cardMessage);
            // 以下填充推送消息内容
            RongIM.getInstance().sendMessage(message, summaryStr, pushStr, null);
        }
    }
}
