package com.mivivan.spiderletter.config;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.mivivan.spiderletter.R;

import io.rong.imkit.feature.location.plugin.DefaultLocationPlugin;

/**
 * Keeps the kit's default location plugin and only replaces the panel icon with the app's
 * drawable.
 */
public class LocationPlugin extends DefaultLocationPlugin {

    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.mipmap.ic_location);
    }
}
