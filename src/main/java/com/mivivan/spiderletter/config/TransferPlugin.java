/*
 * Supplies the icon and the title for a transfer entry in the chat plugin panel, both read from
 * the app's resources.
 */
package com.mivivan.spiderletter.config;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import com.mivivan.spiderletter.R;

import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;

public class TransferPlugin implements IPluginModule {

    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.mipmap.ic_transfer);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.transfer_accounts);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension, int index) {

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
