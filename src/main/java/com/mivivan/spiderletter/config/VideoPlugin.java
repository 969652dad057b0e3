/*
 * Adds a panel entry that opens the video-speech screen for the current chat. It forwards the
 * target id under memberId and the conversation type under type, so that screen can address the
 * right conversation. The screen is started directly, not for a result, so the plugin receives
 * nothing back.
 */
package com.mivivan.spiderletter.config;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.ui.chat.CollectionVideoSpeechActivity;

import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;

public class VideoPlugin implements IPluginModule {

    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.mipmap.ic_video);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.video_speech);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension, int index) {
        Router.newIntent(currentFragment.getActivity())
                .to(CollectionVideoSpeechActivity.class)
                .putString("memberId", extension.getTargetId())
                .putSerializable("type", extension.getConversationType())
                .launch();
    }

    /**
     * Kept empty since the video screen is not started for a result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}
}
