// Stand-in for the RongCloud IM SDK interface IPluginModule: one entry of the input's plugin board.
package io.rong.imkit.conversation.extension.component.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import io.rong.imkit.conversation.extension.RongExtension;

public interface IPluginModule {
    Drawable obtainDrawable(Context context);

    String obtainTitle(Context context);

    void onClick(Fragment currentFragment, RongExtension extension, int index);

    /** 由 RongExtension.startActivityForPluginResult（或以 ((index + 1) << 8) + code 启动）的结果，code 为低 8 位 */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
