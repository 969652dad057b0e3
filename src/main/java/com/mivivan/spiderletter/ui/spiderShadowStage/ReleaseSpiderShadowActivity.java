/*
 * Publishes a recorded video: it reads the video path and duration from the launching intent and
 * takes the video's first frame as a cover. That frame is saved as a JPEG in the cache, uploaded,
 * and shown. The user may replace the cover through PhotoChooseManager, using either the camera or
 * the album activity, and both routes end in uploadImage, which overwrites imageUrl. The confirm
 * button is enabled only while the title is non-empty. Confirming uploads the video
 * asynchronously, builds the publish parameters with one segment and hands them to the presenter.
 * publishSuccess opens SpiderShadowStageActivity and pops this screen.
 */
package com.mivivan.spiderletter.ui.spiderShadowStage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.photo.PhotoChooseManager;
import com.mivivan.common.utils.ArrayUtils;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.ui.common.AlbumListActivity;
import com.mivivan.spiderletter.ui.spiderShadowStage.present.ReleaseSpiderShadowPresent;
import com.mivivan.spiderletter.utils.ImageUtil;
import com.mivivan.spiderletter.utils.UploadHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReleaseSpiderShadowActivity extends BaseReturnActivity<ReleaseSpiderShadowPresent> implements PhotoChooseManager.OnPhotoChooseCallBack {
    /**
     * Lets onActivityResult tell the single-photo album result apart from requests that
     * PhotoChooseManager issues itself.
     */
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 49;  //选择照片
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_scope)
    TextView tvScope;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.sv_album)
    Switch svAlbum;

    private String videoPath;
    private PhotoChooseManager photoChooseManager;
    /**
     * Cover URL sent as videoImageUrl; each upload overwrites it, and it stays null if frame
     * extraction fails and no photo is chosen.
     */
    private String imageUrl;
    /**
     * Defaults to 0 when the intent carries no duration extra.
     */
    private int duration;

    @Override
    public int getLayoutId() {
        return R.layout.activity_release_spider_shadow;
    }

    @Override
    public ReleaseSpiderShadowPresent newP() {
        return new ReleaseSpiderShadowPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        videoPath = getIntent().getStringExtra("videoPath");
        duration = getIntent().getIntExtra("duration", 0);
        // Shows the local video first; getFirstFrame replaces this with the uploaded frame when
        // extraction succeeds.
        ImageUtil.showImage(context, videoPath, ivImage);
        getFirstFrame(videoPath);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any character enables confirm, whitespace included, and clearing the text
                // disables it again.
                tvConfirm.setEnabled(etContent.getText().length() > 0);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first returned path is used, which matches the album being opened with a
        // maximum of one photo.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {  //选择单张照片返回
            if (data != null) {
                String[] photos = data.getStringArrayExtra(Intent.EXTRA_TEXT);
                if (ArrayUtils.isNotEmpty(photos)) {
                    uploadImage(photos[0]);
                }
            }
        } else {
            // Other successful results go to the manager, for instance its own camera request;
            // results that are not RESULT_OK are ignored.
            if (resultCode == Activity.RESULT_OK && photoChooseManager != null) {
                photoChooseManager.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onPhotograph(String imagePath) {
        uploadImage(imagePath);
    }

    @Override
    public void onUsingPhoto() {
        Intent intent = new Intent(context, AlbumListActivity.class);
        // Limits the album to one photo and asks it to finish itself, so the choice returns here
        // under REQUEST_CODE_CHOOSE_PHOTO.
        intent.putExtra(AlbumListActivity.EXTRA_PHOTO_MAX_NUM, 1);
        intent.putExtra(AlbumListActivity.EXTRA_EXIT_BY_ACTIVITY_FINISH, true);
        startActivityForResult(intent, REQUEST_CODE_CHOOSE_PHOTO);
    }

    private void uploadImage(String imagePath) {
        // The URL returned by the upload becomes the cover, so the last successful choice wins.
        imageUrl = UploadHelper.uploadImage(imagePath);
        ImageUtil.showImage(context, imageUrl, ivImage);
    }

    @OnClick(R.id.tv_confirm)
    public void confirm() {
        // Only the error path closes this dialog; onSuccess leaves it open and hands off to the
        // presenter.
        showLoadDialog();
        UploadHelper.asyncUploadVideo(videoPath, new UploadHelper.IUploadListener() {
            @Override
            public void onSuccess(String videoUrl) {
                // A 15-second video, for example, produces title, type 2, the cover URL, and a
                // list holding one segment: duration 15, sort 1, and the uploaded video URL.
                Map<String, Object> params = new HashMap<>();
                params.put("title", etContent.getText().toString());
                params.put("type", 2);
                params.put("videoImageUrl", imageUrl);
                Map<String, Object> segment = new HashMap<>();
                segment.put("duration", duration);
                segment.put("sort", 1);
                segment.put("videoUrl", videoUrl);
                List<Map<String, Object>> list = new ArrayList<>();
                list.add(segment);
                params.put("list", list);
                getP().publishSpiderShadow(params);
            }

            @Override
            public void onError() {
                toast(R.string.upload_fail);
                closeLoadDialog();
            }
        });
    }

    @OnClick(R.id.iv_image)
    public void picture() {
        // The manager is created on first tap with this activity as callback and reused
        // afterwards.
        if (photoChooseManager == null) {
            photoChooseManager = new PhotoChooseManager(this);
            photoChooseManager.setOnPhotoChooseCallBack(this);
        }
        photoChooseManager.showPhotoChooseDialogFragment();
    }

    public void publishSuccess() {
        Router.newIntent(context).to(SpiderShadowStageActivity.class).launch();
        // Opens the stage screen first, then pops this activity off.
        Router.pop(context);
    }

    private void getFirstFrame(String videoFilePath) {
        File file = new File(videoFilePath);
        // If the video file is missing, the method shows a toast and leaves imageUrl unchanged.
        if (!file.exists()) {
            toast(R.string.file_not_exists);
            return;
        }
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        Bitmap bitmap;
        try {
            media.setDataSource(videoFilePath);
            //获取第一帧
            bitmap = media.getFrameAtTime(0);
        } finally {
            // Releasing in finally frees the retriever even when setDataSource throws, though that
            // exception still leaves this method.
            try {
                media.release();
            } catch (IOException ignored) {
                // API 29 起 release() 声明了 IOException，取帧已完成，忽略即可
            }
        }
        if (null != bitmap) {
            try {
                // The current time in milliseconds names the file, so each extraction writes a new
                // JPEG rather than replacing an older one.
                String mOutputPath = String.valueOf(System.currentTimeMillis());
                String path = context.getCacheDir().getPath() + "/" + "framePicture/";
                File outputDirectory = new File(path);
                if (!outputDirectory.exists()) {
                    // Creates the framePicture directory under the cache dir on first use,
                    // including any missing parents.
                    outputDirectory.mkdirs();
                }
                file = new File(path, mOutputPath + ".jpg");
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    // Quality 100 is the highest JPEG setting.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                } finally {
                    // The stream is closed in finally, so it is released even if compress or flush
                    // throws.
                    fos.close();
                }
                imageUrl = UploadHelper.uploadImage(file.getAbsolutePath());
                ImageUtil.showImage(context, imageUrl, ivImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
