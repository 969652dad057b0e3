package com.mivivan.spiderletter.ui.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.Html;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.dialog.CommonAlertDialogFragment;
import com.mivivan.common.utils.FileUtils;
import com.mivivan.common.utils.SharePreferenceUtil;
import com.mivivan.common.utils.StringUtils;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.SpiderLetterApplication;
import com.mivivan.spiderletter.base.BaseActivity;
import com.mivivan.spiderletter.model.VersionModel;
import com.mivivan.spiderletter.ui.account.LoginActivity;
import com.mivivan.spiderletter.ui.common.present.SplashPresent;
import com.mivivan.spiderletter.utils.DownloadUtil;
import com.mivivan.spiderletter.utils.InstallUtil;
import com.mivivan.spiderletter.widget.AgreementDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

public class SplashActivity extends BaseActivity<SplashPresent> {
    private ProgressDialog progressDialog;
    private String apkPath;
    private VersionModel versionInfo;
    private String version;

    private long beginTime;
    private boolean versionChecked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatus(true);
        beginTime = System.currentTimeMillis();
        XLog.d(SplashActivity.class.getSimpleName(), "onCreate function call");
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            if (intent != null) {
                final String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                }
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public SplashPresent newP() {
        return new SplashPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        version = InstallUtil.getVersionName(context);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!versionChecked) {
            getP().version();
        }
    }

    public void goNext() {
        versionChecked = true;
        long endTime = System.currentTimeMillis();
        long time = endTime - beginTime;
        // keep the splash screen visible for at least two seconds
        if (time > 2000) {
            if (SharePreferenceUtil.getInt(context, "isAgreement", 0) == 0) {
                showAgreement();
            } else {
                if (StringUtils.isEmpty(SharePreferenceUtil.getString(context, "X-Access-Token"))) {
                    goLogin();
                } else {
                    goMain();
                }
            }
        } else {
            new Handler().postDelayed(() -> goNext(), 2000);
        }
    }

    private void goLogin() {
        Router.newIntent(context).to(LoginActivity.class).launch();
        Router.pop(context);
    }

    private void showAgreement() {
        setTheme(R.style.DialogTheme);
        AgreementDialog.showDialog(getSupportFragmentManager(), type -> {
            SharePreferenceUtil.putInt(context, "isAgreement", type == 1 ? 1 : 2);
            if (type == 1) SpiderLetterApplication.instance.initSdkConfig();
            goNext();
        });
    }

    private void goMain() {
        MainActivity.start(context);
        finish();
    }

    private void downloadVersion() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(getString(R.string.downloading));
        progressDialog.setIndeterminate(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        apkPath = FileUtils.getExternalCachePath(context).concat("/").concat(versionInfo.getVersionNumber() + ".apk");
        XLog.d(versionInfo.getVersionNumber(), apkPath);
        File file = new File(FileUtils.getExternalCachePath(context).concat("/").concat(version + ".apk"));
        if (file.exists()) {
            file.delete();
        }

        final DownloadTask downloadTask = new DownloadTask(context);
        downloadTask.execute(versionInfo.getUrl());
        progressDialog.setOnCancelListener(dialog -> downloadTask.cancel(true));
    }

    public void hasNewVersion(VersionModel data) {
        versionChecked = true;
        if (data != null && InstallUtil.compareVersion(version, data.getVersionNumber()) < 0) {
            setTheme(R.style.Theme_SpiderLetter);
            versionInfo = data;
            if (data.getUpdateType() == 1) {
                showForceUpdateDialog(data);
            } else {
                showUpdateDialog(data);
            }
        } else {
            goNext();
        }
    }

    /**
     * 版本更新提醒
     */
    private void showUpdateDialog(VersionModel data) {
        CommonAlertDialogFragment dialog = new CommonAlertDialogFragment.Builder(context)
                .setTitle(getString(R.string.version_update_information, data.getVersionNumber()))
                .setTheme(R.style.dialog)
                .setMessage(Html.fromHtml(data.getRemarks()).toString())
                .setPositiveButtonText(R.string.update_now, which -> {
                    if (data.getUrl().contains(".apk")) {
                        downloadVersion();
                    } else {
                        DownloadUtil.updateVersion(context, versionInfo.getVersionNumber(), versionInfo.getUrl());
                    }
                })
                .setNegativeButtonText(R.string.ignore, which -> goNext())
                .setCancelable(false)
                .create();
        dialog.show(getSupportFragmentManager(), CommonAlertDialogFragment.FRAGMENT_TAG);
    }

    /**
     * 版本强制更新提醒
     */
    private void showForceUpdateDialog(VersionModel data) {
        CommonAlertDialogFragment dialog =  new CommonAlertDialogFragment.Builder(context)
                .setTitle(getString(R.string.version_update_information, data.getVersionNumber()))
                .setMessage(Html.fromHtml(data.getRemarks()).toString())
                .setNeutralButtonText(R.string.update_now, which -> {
                    if (data.getUrl().contains(".apk")) {
                        downloadVersion();
                    } else {
                        DownloadUtil.updateVersion(context, versionInfo.getVersionNumber(), versionInfo.getUrl());
                    }
                })
                .setCancelable(false)
                .create();
        dialog.show(getSupportFragmentManager(), CommonAlertDialogFragment.FRAGMENT_TAG);
    }

    private class DownloadTask extends AsyncTask<String, Integer, String> {
        private WeakReference<Context> context;
        private PowerManager.WakeLock mWakeLock;

        public DownloadTask(Context context) {
            this.context = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            PowerManager pm = (PowerManager) context.get().getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    getClass().getName());
            mWakeLock.acquire();
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            InputStream input = null;
            FileOutputStream output = null;
            HttpURLConnection connection = null;
            try {
                URL url = new URL(params[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();

                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();

                // this will be useful to display download percentage
                // might be -1: server did not report the length
                int fileLength = connection.getContentLength();

                // download the file
                input = connection.getInputStream();
                output = new FileOutputStream(apkPath);

                byte data[] = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // stop when the task has been cancelled
                    if (isCancelled()) {
                        input.close();
                        return null;
                    }
                    total += count;
                    // publishing the progress....
                    if (fileLength > 0) // only if total length is known
                        publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }
            } catch (Exception e) {
                return e.toString();
            } finally {
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }

                if (connection != null)
                    connection.disconnect();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            progressDialog.setIndeterminate(false);
            progressDialog.setMax(100);
            progressDialog.setProgress(values[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            mWakeLock.release();
            progressDialog.dismiss();
            if (result != null) {
                toast(result);
                XLog.d(versionInfo.getVersionNumber(), result);
            } else {
                InstallUtil.installApk(apkPath);
            }

        }

    }

}
