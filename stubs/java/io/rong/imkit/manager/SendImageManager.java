// Stand-in for the RongCloud IM SDK class SendImageManager: sends a local picture as an ImageMessage.
package io.rong.imkit.manager;

import android.net.Uri;

import java.io.File;

import io.rong.imkit.picture.entity.LocalMedia;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

public class SendImageManager {
    private static final SendImageManager INSTANCE = new SendImageManager();

    public static SendImageManager getInstance() {
        return INSTANCE;
    }

    /** 路径可为文件路径或 content:// 等 uri */
    public void sendImage(Conversation.ConversationType type, String targetId, LocalMedia image, boolean isFull) {
        String path = image.getPath();
        Uri uri = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
        RongIMClient.getInstance().sendMessage(Message.obtain(targetId, type, ImageMessage.obtain(uri, isFull)), null, null, null);
    }
}
