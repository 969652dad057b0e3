/*
 * Inherits all behaviour from the SDK image plugin and overrides only the icon shown in the plugin
 * panel.
 */
package com.mivivan.spiderletter.config;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.mivivan.spiderletter.R;

import io.rong.imkit.conversation.extension.component.plugin.ImagePlugin;

public class AlbumPlugin extends ImagePlugin {

    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.mipmap.ic_album);
    }
}
