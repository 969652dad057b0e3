/*
 * Adds a camera plugin that takes a photo and sends it as an original-quality image to the current
 * chat. A click records the chat and derives a request code from the plugin's index. It then
 * either opens the camera or asks for storage and camera permissions, and reopens the camera once
 * they are granted. startAndroidCamera creates the target file and remembers its path, which
 * onActivityResult later sends.
 */
package com.mivivan.spiderletter.config;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.mivivan.common.utils.MD5;
import com.mivivan.spiderletter.R;

import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imkit.conversation.extension.component.plugin.IPluginRequestPermissionResultCallback;
import io.rong.imkit.manager.SendImageManager;
import io.rong.imkit.picture.entity.LocalMedia;
import io.rong.imkit.utils.PermissionCheckUtil;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.io.File;
import java.io.IOException;

public class TakePlugin implements IPluginModule, IPluginRequestPermissionResultCallback {

    /**
     * Written by startAndroidCamera and read by onActivityResult; it holds the path the camera
     * writes the photo to.
     */
    private String imagePath;
    private int mRequestCode = -1;
    Conversation.ConversationType conversationType;
    String targetId;

    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.mipmap.ic_take);

    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.picture_take_picture);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension, int index) {
        conversationType = extension.getConversationType();
        targetId = extension.getTargetId();

        // 请求码由插件位置生成
        mRequestCode = ((index + 1) << 8) + 188;

        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (PermissionCheckUtil.checkPermissions(currentFragment.getContext(), permissions)) {
            startAndroidCamera(currentFragment);
        } else {
            // 255 is the code that comes back to onRequestPermissionResult.
            extension.requestPermissionForPluginResult(permissions, 255, this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            LocalMedia photo = new LocalMedia();
            photo.setPath(imagePath);
            photo.setOriginal(true);
            SendImageManager.getInstance().sendImage(conversationType, targetId, photo, photo.isOriginal());

            if (conversationType.equals(io.rong.imlib.model.Conversation.ConversationType.PRIVATE)) {
                RongIMClient.getInstance().sendTypingStatus(conversationType, targetId, "RC:ImgMsg");
            }
        }
    }


    @Override
    public boolean onRequestPermissionResult(Fragment fragment, RongExtension rongExtension, int requestCode, String[] permissions, int[] grantResults) {
        // Rechecks the permissions rather than reading grantResults. If any are still missing and
        // the fragment is attached, the SDK shows its permission-failed dialog instead.
        if (PermissionCheckUtil.checkPermissions(fragment.getActivity(), permissions)) {
            if (requestCode != -1) {
                startAndroidCamera(fragment);
            }
        } else if (fragment.getActivity() != null) {
            PermissionCheckUtil.showRequestPermissionFailedAlter(fragment.getContext(), permissions, grantResults);
        }
        return true;
    }

    private void startAndroidCamera(Fragment fragment) {
        // Naming the file after the MD5 of the current time in milliseconds normally gives each
        // shot its own name.
        File file = new File(fragment.getActivity().getExternalCacheDir(), MD5.getStringMD5(String.valueOf(System.currentTimeMillis())) + ".jpg");
        try {
            // A leftover file with the same name is removed so the camera writes into a fresh
            // empty file; an IOException is only logged and the launch still goes ahead.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        imagePath = file.getAbsolutePath();

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Above API 23 a FileProvider content URI is used, which needs a provider registered under
        // the package name plus .fileprovider; older versions take a plain file URI.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT > 23 ?
                FileProvider.getUriForFile(fragment.getContext(), fragment.getActivity().getApplicationContext().getPackageName() + ".fileprovider", file) : Uri.fromFile(file));
        fragment.startActivityForResult(intent, mRequestCode);
    }
}
