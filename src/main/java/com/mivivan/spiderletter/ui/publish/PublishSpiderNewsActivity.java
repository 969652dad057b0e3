/*
 * Publishes a local video as news. The launching intent supplies the video path and duration, and
 * the video's first frame is extracted and uploaded as the cover. The cover can be replaced by a
 * photo taken or picked through PhotoChooseManager; every cover path ends in uploadImage, which
 * stores the returned URL in imageUrl. Publishing uploads the video asynchronously, then builds
 * the request from the text, imageUrl and duration and hands it to the presenter. publishSuccess
 * opens the stage screen and closes this one.
 */
package com.mivivan.spiderletter.ui.publish;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.photo.PhotoChooseManager;
import com.mivivan.common.utils.ArrayUtils;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.ui.common.AlbumListActivity;
import com.mivivan.spiderletter.ui.publish.present.PublishSpiderNewsPresent;
import com.mivivan.spiderletter.ui.spiderShadowStage.SpiderShadowStageActivity;
import com.mivivan.spiderletter.utils.ImageUtil;
import com.mivivan.spiderletter.utils.UploadHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublishSpiderNewsActivity extends BaseReturnActivity<PublishSpiderNewsPresent> implements PhotoChooseManager.OnPhotoChooseCallBack {

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.iv_img)
    ImageView ivImage;
    @BindView(R.id.tv_publish)
    TextView tvPublish;
    /**
     * videoPath and duration come from the launching intent. imageUrl holds the last uploaded
     * cover URL and stays null until a cover upload has run.
     */
    private String videoPath;
    private String imageUrl;
    private int duration;
    private PhotoChooseManager photoChooseManager;
    /**
     * Results with this request code are read here. Other successful results are passed to
     * PhotoChooseManager.
     */
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 0b110001;

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_spider_news;
    }

    @Override
    public PublishSpiderNewsPresent newP() {
        return new PublishSpiderNewsPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.spider_news);
        videoPath = getIntent().getStringExtra("videoPath");
        // A missing duration becomes 0 and is sent unchanged in the video entry.
        duration = getIntent().getIntExtra("duration", 0);
        ImageUtil.showImage(context, videoPath, ivImage);
        // Runs synchronously inside initData. When it succeeds, the uploaded first frame replaces
        // the video preview.
        getFirstFrame(videoPath);

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checked again after every edit: publish is enabled only while the text is
                // non-empty.
                tvPublish.setEnabled(etContent.getText().length() > 0);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Album results carry the chosen paths in EXTRA_TEXT. Only the first path is used, which
        // matches the limit of 1 set in onUsingPhoto.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            if (data != null) {
                String[] filePathList = data.getStringArrayExtra(Intent.EXTRA_TEXT);
                if (ArrayUtils.isNotEmpty(filePathList)) {
                    uploadImage(filePathList[0]);
                }
            }
        } else if (resultCode == RESULT_OK && photoChooseManager != null) {
            photoChooseManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPhotograph(String photoPath) {
        uploadImage(photoPath);
    }

    @Override
    public void onUsingPhoto() {
        Intent intent = new Intent(context, AlbumListActivity.class);
        intent.putExtra(AlbumListActivity.EXTRA_PHOTO_MAX_NUM, 1);
        intent.putExtra(AlbumListActivity.EXTRA_EXIT_BY_ACTIVITY_FINISH, true);
        startActivityForResult(intent, REQUEST_CODE_CHOOSE_PHOTO);
    }

    private void uploadImage(String photoPath) {
        // uploadImage returns the URL directly. That URL becomes the cover sent on publish and is
        // also shown in place of the preview.
        imageUrl = UploadHelper.uploadImage(photoPath);
        ImageUtil.showImage(context, imageUrl, ivImage);
    }

    @OnClick(R.id.tv_publish)
    public void confirm() {
        // On error the dialog is closed here; the success branch does not close it.
        showLoadDialog();
        UploadHelper.asyncUploadVideo(videoPath, new UploadHelper.IUploadListener() {
            @Override
            public void onSuccess(String videoUrl) {
                // Example payload: title is the text, type is 0, videoImageUrl is the cover URL
                // (possibly null), and list holds one video map with duration, sort 1 and the
                // uploaded videoUrl.
                Map<String, Object> params = new HashMap<>();
                params.put("title", etContent.getText().toString());
                params.put("type", 0);
                params.put("videoImageUrl", imageUrl);
                Map<String, Object> video = new HashMap<>();
                video.put("duration", duration);
                video.put("sort", 1);
                video.put("videoUrl", videoUrl);
                List<Map<String, Object>> videoList = new ArrayList<>();
                videoList.add(video);
                params.put("list", videoList);
                getP().publishSpiderNews(params);
            }

            @Override
            public void onError() {
                toast(R.string.upload_fail);
                closeLoadDialog();
            }
        });
    }

    @OnClick(R.id.iv_img)
    public void picture() {
        // The chooser is created lazily once and then reused, with this activity as its callback
        // for both photos and album choice.
        if (photoChooseManager == null) {
            photoChooseManager = new PhotoChooseManager(this);
            photoChooseManager.setOnPhotoChooseCallBack(this);
        }
        photoChooseManager.showPhotoChooseDialogFragment();
    }

    public void publishSuccess() {
        // Opens the stage screen, then pops this one off the stack.
        Router.newIntent(context).to(SpiderShadowStageActivity.class).launch();
        Router.pop(context);
    }

    /**
     * 获取第一帧图片
     */
    private void getFirstFrame(String url) {
        try {
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            File file = new File(url);
            // A missing file shows a toast, releases the retriever and returns, so no cover is
            // uploaded.
            if (!file.exists()) {
                toast(R.string.file_not_exists);
                media.release();
                return;
            }
            // getFrameAtTime(0) asks for the frame at time 0. The retriever is released in finally
            // even if setDataSource throws.
            Bitmap bitmap;
            try {
                media.setDataSource(url);// videoPath 本地视频的路径
                // 获得第一帧图片
                bitmap = media.getFrameAtTime(0);
            } finally {
                media.release();
            }

            // With no frame there is no cover, so imageUrl keeps its previous value.
            if (bitmap == null) {
                return;
            }

            String status = Environment.getExternalStorageState();
            // Without mounted external storage the frame cannot be saved, so the bitmap is
            // recycled and the cover step is skipped.
            if (!status.equals(Environment.MEDIA_MOUNTED)) {
                bitmap.recycle();
                return;
            }

            try {
                // A millisecond timestamp names each JPEG inside a framePicture folder under
                // external storage; the folder is created if it is absent.
                String imgName = String.valueOf(System.currentTimeMillis());
                String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/framePicture/";
                File saveFile = new File(filePath);
                if (!saveFile.exists()) {
                    saveFile.mkdirs();
                }

                File pictureFile = new File(filePath, imgName + ".jpg");
                FileOutputStream fileOutputStream = new FileOutputStream(pictureFile);

                // Quality 100 keeps the frame at full JPEG quality. The stream is closed in
                // finally even if compress or flush throws.
                try {
                    // 向缓冲区中压缩图片
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.flush();
                } finally {
                    fileOutputStream.close();
                }

                imageUrl = UploadHelper.uploadImage(pictureFile.getAbsolutePath());
                ImageUtil.showImage(context, imageUrl, ivImage);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable throwable) {
            // Anything else thrown in the outer block is rethrown unchanged through sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable unchanged, including checked ones, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The unchecked cast lets a checked throwable escape without a throws clause. The
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) throwable;
    }
}
