/*
 * Publishes a multi-episode video post: a title, a cover image and an ordered list of episodes.
 * The first episode comes from the launching intent, and more are added through
 * SelectVideoActivity results. The cover is picked through PhotoChooseManager and uploaded at
 * once. On confirm, uploadVideo walks the episodes in order and replaces each local path with its
 * uploaded URL. After the last one, publish sends the title, type 1, the cover URL and the episode
 * list to the presenter. The publish button is enabled only while the title is non-empty and at
 * least one episode exists.
 */
package com.mivivan.spiderletter.ui.publish;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.photo.PhotoChooseManager;
import com.mivivan.common.utils.ArrayUtils;
import com.mivivan.common.utils.StringUtils;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.SeriesModel;
import com.mivivan.spiderletter.ui.adapter.SeriesAdapter;
import com.mivivan.spiderletter.ui.common.AlbumListActivity;
import com.mivivan.spiderletter.ui.publish.present.PublishSpiderMoviePresent;
import com.mivivan.spiderletter.ui.spiderShadowStage.SelectVideoActivity;
import com.mivivan.spiderletter.ui.spiderShadowStage.SpiderShadowStageActivity;
import com.mivivan.spiderletter.utils.ImageUtil;
import com.mivivan.spiderletter.utils.UploadHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PublishSpiderMovieActivity extends BaseReturnActivity<PublishSpiderMoviePresent> implements PhotoChooseManager.OnPhotoChooseCallBack{

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.iv_img)
    ImageView ivImage;
    @BindView(R.id.tv_publish)
    TextView tvPublish;
    @BindView(R.id.tv_series)
    TextView tvSeries;
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;

    private SeriesAdapter adapter;

    /**
     * Request code for the SelectVideoActivity result that appends a new episode.
     */
    public final static int REQUEST_ADD_SERIES_CODE = 34;
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 49;
    private PhotoChooseManager photoChooseManager;
    /**
     * URL of the uploaded cover; confirm refuses to start while this is empty.
     */
    private String imageUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_spider_movie;
    }

    @Override
    public PublishSpiderMoviePresent newP() {
        return new PublishSpiderMoviePresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.publish_movie);

        String videoPath = getIntent().getStringExtra("videoPath");
        int duration = getIntent().getIntExtra("duration",0);
        // The incoming video path is shown in the cover view at first, but imageUrl stays null, so
        // a cover still has to be picked.
        ImageUtil.showImage(context,videoPath,ivImage);

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both a title and at least one episode are needed, unlike the letter screen,
                // where either is enough.
                tvPublish.setEnabled(etContent.getText().length() > 0 && adapter.getItemCount() > 0);
            }
        });
        GridLayoutManager layoutManager = new GridLayoutManager(context,5);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SeriesAdapter();
        adapter.setSelectIndex(-1);
        adapter.setCanDelete(true);
        // Preview receives the whole episode list and the tapped position.
        adapter.setOnItemClickListener(position -> {
            Router.newIntent(context).to(PreviewSeriesActivity.class)
                    .putParcelableArrayList("series", (ArrayList<? extends Parcelable>) adapter.getData())
                    .putInt("index",position).launch();
            adapter.setSelectIndex(-1);
        });
        // After a delete, the series count label and the publish button are refreshed.
        adapter.setListener(position -> {
            showSeries();
            tvPublish.setEnabled(etContent.getText().length() > 0 && adapter.getItemCount() > 0);
        });
        // An empty list is set before the first addSeries, so the intent's video becomes item one
        // with sort 1.
        adapter.setData(new ArrayList<>());


        addSeries(videoPath,duration);
        recyclerView.setAdapter(adapter);
    }

    private void addSeries(String videoPath,int duration) {
        SeriesModel model = new SeriesModel();
        model.setDuration(duration);
        // Sort is the count plus one: with two episodes present, the next one gets sort 3.
        model.setSort(adapter.getItemCount() + 1);
        model.setVideoUrl(videoPath);
        adapter.addItem(model);

        showSeries();
        tvPublish.setEnabled(etContent.getText().length() > 0 && adapter.getItemCount() > 0);
    }

    private void showSeries() {
        // Formats the current episode count into the show_series text.
        tvSeries.setText(getString(R.string.show_series,adapter.getItemCount()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK && requestCode == REQUEST_ADD_SERIES_CODE) {
            // Duration defaults to 0 when the result carries none.
            addSeries(data.getStringExtra("videoPath"),data.getIntExtra("duration",0));
        } else if(resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            if (data != null) {
                String[] photoArray = data.getStringArrayExtra(android.content.Intent.EXTRA_TEXT);

                if (ArrayUtils.isNotEmpty(photoArray)) {
                    // Only the first path is used, matching the album limit of one.
                    uploadImage(photoArray[0]);
                }
            }
        } else if(resultCode == RESULT_OK) {
            if (photoChooseManager != null) {
                photoChooseManager.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onPhotograph(String path) {
        uploadImage(path);
    }

    @Override
    public void onUsingPhoto() {
        Intent i = new Intent(context, AlbumListActivity.class);
        // The cover is a single image, so the album allows only one pick.
        i.putExtra(AlbumListActivity.EXTRA_PHOTO_MAX_NUM, 1);
        i.putExtra(AlbumListActivity.EXTRA_EXIT_BY_ACTIVITY_FINISH, true);
        startActivityForResult(i, REQUEST_CODE_CHOOSE_PHOTO);
    }

    private void uploadImage(String path) {
        // Upload is synchronous; the new URL replaces any earlier cover.
        imageUrl = UploadHelper.uploadImage(path);
        ImageUtil.showImage(context,imageUrl,ivImage);
    }

    /**
     * Chains uploads one at a time through the async callback. Example with three episodes where
     * the first is already a URL: index 0 is skipped, index 1 uploads and its item gets the URL,
     * index 2 does the same, and index 3 equals the count, so publish runs.
     */
    private void uploadVideo(int index) {
        if(index >= adapter.getItemCount()) {
            publish();
        } else {
            if(ImageUtil.isNetworkUrl(adapter.getItem(index).getVideoUrl())) {
                uploadVideo(index + 1);
            } else {
                UploadHelper.asyncUploadVideo(adapter.getItem(index).getVideoUrl(), new UploadHelper.IUploadListener() {
                    @Override
                    public void onSuccess(String url) {
                        adapter.getItem(index).setVideoUrl(url);
                        uploadVideo(index + 1);
                    }

                    @Override
                    public void onError() {
                        // Stops the chain. Episodes already uploaded keep their network URLs, so
                        // pressing confirm again skips them.
                        toast(R.string.upload_fail);
                        closeLoadDialog();
                    }
                });
            }
        }
    }

    private void publish() {

        Map<String, Object> map = new HashMap<>();
        map.put("title",etContent.getText().toString());
        map.put("type",1);
        map.put("videoImageUrl", imageUrl);

        // The list holds the adapter's own SeriesModel objects, which by now carry remote video
        // URLs.
        map.put("list", adapter.getData());
        getP().publishSpiderNews(map);
    }

    @OnClick(R.id.tv_add)
    public void addSeries(){
        Router.newIntent(context).to(SelectVideoActivity.class)
                .putInt("type",3)
                .requestCode(REQUEST_ADD_SERIES_CODE).launch();
    }

    @OnClick(R.id.tv_publish)
    public void confirm(){
        if(StringUtils.isEmpty(imageUrl)) {
            toast(R.string.please_select_movie_picture);
        } else {
            showLoadDialog();
            // Starts the upload chain at the first episode; publish runs only after every episode
            // has a network URL.
            uploadVideo(0);
        }
    }

    @OnClick(R.id.iv_img)
    public void picture(){
        if(photoChooseManager == null) {
            photoChooseManager = new PhotoChooseManager(PublishSpiderMovieActivity.this);
            photoChooseManager.setOnPhotoChooseCallBack(PublishSpiderMovieActivity.this);
        }
        photoChooseManager.showPhotoChooseDialogFragment();
    }
    public void publishSuccess() {
        Router.newIntent(context).to(SpiderShadowStageActivity.class).launch();
        Router.pop(context);
    }

    /**
     * Checks that the file exists and shows a toast if it does not. It then reads the frame at
     * time 0 and releases the retriever. If a frame was read and external storage is mounted, it
     * saves the frame as a full-quality JPEG named by the current milliseconds under framePicture,
     * uploads it, and shows it as the cover.
     */
    private void getFirstFrame(String mUri) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        if (!new File(mUri).exists()) {
            toast(R.string.file_not_exists);
            return;
        }
        mmr.setDataSource(mUri);
        Bitmap bitmap = mmr.getFrameAtTime(0);
        try {
            mmr.release();
        } catch (IOException ignored) {
            // API 29 起 release() 声明了 IOException，取帧已完成，忽略即可
        }
        if (bitmap != null) {
            //存入sd卡对应路径
            if (!Environment.getExternalStorageState()
                    .equals(Environment.MEDIA_MOUNTED)) {
                // Frees the bitmap when there is no mounted storage to write it to.
                bitmap.recycle();
                return;
            }
            try {
                String photoName = String.valueOf(System.currentTimeMillis());
                String photoPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                        + "/framePicture/";
                //创建文件夹
                File path = new File(photoPath);
                if (!path.exists()) {
                    path.mkdirs();
                }
                File photoFile = new File(photoPath,photoName+".jpg");
                FileOutputStream out;
                out = new FileOutputStream(photoFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
                imageUrl = UploadHelper.uploadImage(photoFile.getAbsolutePath());
                ImageUtil.showImage(context,imageUrl,ivImage);
            } catch (Exception e) {
                // Any write or upload failure is only printed, leaving imageUrl as it was.
                e.printStackTrace();
            }
        }
    }
}
