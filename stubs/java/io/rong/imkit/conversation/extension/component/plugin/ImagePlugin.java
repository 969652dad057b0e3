// Stand-in for the RongCloud IM SDK class ImagePlugin: picks a picture with the system picker and sends it.
package io.rong.imkit.conversation.extension.component.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import io.rong.imkit.R;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.manager.SendImageManager;
import io.rong.imkit.picture.entity.LocalMedia;
import io.rong.imlib.model.Conversation;

public class ImagePlugin implements IPluginModule {
    private Conversation.ConversationType conversationType;
    private String targetId;

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.rc_ext_plugin_image);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.rc_plugin_image);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension, int index) {
        conversationType = extension.getConversationType();
        targetId = extension.getTargetId();
        // Hands off to whatever app answers the system content picker; the SDK plugin opens its
        // own gallery, which allows several pictures at once and an original-size choice.
        extension.startActivityForPluginResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) return;
        LocalMedia image = new LocalMedia();
        image.setPath(data.getData().toString());
        SendImageManager.getInstance().sendImage(conversationType, targetId, image, image.isOriginal());
    }
}
