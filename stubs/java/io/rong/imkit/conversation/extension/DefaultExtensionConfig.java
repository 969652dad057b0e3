// Stand-in for the RongCloud IM SDK class DefaultExtensionConfig (with the app kit's gift boards): the plugins and gifts of a conversation's input.
package io.rong.imkit.conversation.extension;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.rong.imkit.conversation.extension.component.giftboard.IGiftModule;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imkit.conversation.extension.component.plugin.ImagePlugin;
import io.rong.imkit.feature.location.plugin.DefaultLocationPlugin;
import io.rong.imlib.model.Conversation;

public class DefaultExtensionConfig {
    /** 每次返回新的可改列表 */
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType, String targetId) {
        return new ArrayList<>(Arrays.asList(new ImagePlugin(), new DefaultLocationPlugin()));
    }

    /** 默认没有礼物 */
    public List<IGiftModule> getGiftBoards(Conversation.ConversationType conversationType, String targetId) {
        return new ArrayList<>();
    }
}
