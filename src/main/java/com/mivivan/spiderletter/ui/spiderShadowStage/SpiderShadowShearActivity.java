/*
 * Trims the video given by the "videoPath" extra in a VideoTrimmerView and acts as that view's
 * trim listener. A progress dialog is shown while trimming runs. When trimming finishes, the
 * trimmed path and duration are returned with RESULT_OK and the screen closes; cancelling closes
 * it without setting a result.
 */
package com.mivivan.spiderletter.ui.spiderShadowStage;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import butterknife.BindView;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.widget.VideoTrimListener;
import com.mivivan.spiderletter.widget.VideoTrimmerView;

public class SpiderShadowShearActivity extends BaseReturnActivity implements VideoTrimListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_spider_shadow_shear;
    }

    @Override
    public Object newP() {
        return null;
    }

    @BindView(R.id.trimmer_view)
    VideoTrimmerView trimmerView;

    private String videoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the status bar to opaque black.
        setStatusColor(0xFF000000, false);
    }

    @Override
    public void initData(final Bundle savedInstanceState) {
        videoPath = getIntent().getStringExtra("videoPath");
        trimmerView.setOnTrimVideoListener(this);
        trimmerView.initVideoByURI(Uri.parse(videoPath));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the trimmer's video when the activity leaves the foreground.
        trimmerView.onVideoPause();
        trimmerView.setRestoreState(true);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        trimmerView.onDestroy();
    }

    /**
     * Created on the first trim and reused afterwards.
     */
    private ProgressDialog mProgressDialog;

    @Override
    public void onStartTrim() {
        buildDialog(getResources().getString(R.string.trimming)).show();
    }

    @Override
    public void onFinishTrim(String url) {
        // Depends on onStartTrim having run first, because the dialog is created only there.
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        Intent intent = new Intent();
        intent.putExtra("videoPath", url);
        // The returned duration comes from the trimmer view, not from the original intent.
        intent.putExtra("duration", trimmerView.getDuration());
        setResult(RESULT_OK, intent);
        toast(R.string.trimmed_done);
        finish();
    }

    @Override
    public void onCancel() {
        trimmerView.onDestroy();
        finish();
    }

    /**
     * The first call creates the dialog with ProgressDialog.show, which already displays it; later
     * calls only update the message.
     */
    private ProgressDialog buildDialog(String msg) {
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog.show(this, "", msg);
        }

        mProgressDialog.setMessage(msg);
        return mProgressDialog;
    }
}
