// Stand-in for the RongCloud IM SDK class BaseUiConversation: a conversation with its title and portrait taken from the user or group info.
package io.rong.imkit.conversationlist.model;

import android.net.Uri;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

public class BaseUiConversation {
    public Conversation mCore;

    public BaseUiConversation(Conversation conversation) {
        mCore = conversation;
        String title = conversation.getTargetId();
        Uri portrait = null;
        if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
            Group group = RongUserInfoManager.getInstance().getGroupInfo(conversation.getTargetId());
            if (group != null) {
                title = group.getName();
                portrait = group.getPortraitUri();
            }
        } else {
            UserInfo user = RongUserInfoManager.getInstance().getUserInfo(conversation.getTargetId());
            if (user != null) {
                title = user.getName();
                portrait = user.getPortraitUri();
            }
        }
        conversation.setConversationTitle(title);
        conversation.setPortraitUrl(portrait == null ? null : portrait.toString());
    }
}
