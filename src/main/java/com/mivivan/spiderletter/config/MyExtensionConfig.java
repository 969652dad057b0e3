/*
 * Supplies the chat extension's plugin and gift-board lists for every conversation. It replaces
 * the default plugins with the app's own set, while keeping the default gift boards and adding one
 * more.
 */
package com.mivivan.spiderletter.config;

import io.rong.imkit.conversation.extension.DefaultExtensionConfig;
import io.rong.imkit.conversation.extension.component.giftboard.IGiftModule;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class MyExtensionConfig extends DefaultExtensionConfig {

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType, String targetId) {
        List<IPluginModule> plugins = super.getPluginModules(conversationType, targetId);
        // Clearing the SDK defaults first leaves exactly these seven plugins, in this order,
        // whatever the conversation type or target.
        plugins.clear();
        plugins.add(new TransferPlugin()); //转账
        plugins.add(new TakePlugin()); //拍照
        plugins.add(new CardPlugin()); //名片
        plugins.add(new AlbumPlugin()); //相册
        plugins.add(new LocationPlugin()); //位置
        plugins.add(new RecordPlugin()); //录音
        plugins.add(new CollectionPlugin()); //收藏
        return plugins;
    }


    @Override
    public List<IGiftModule> getGiftBoards(Conversation.ConversationType conversationType, String targetId) {
        // Unlike the plugins, the default gift boards are kept and the red packet module is added
        // after them.
        List<IGiftModule> modules = super.getGiftBoards(conversationType, targetId);
        modules.add(new RedPacketGift());
        return modules;
    }


}
