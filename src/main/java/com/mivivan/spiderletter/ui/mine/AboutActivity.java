/*
 * About screen: it shows the installed version name, links to the user agreement and privacy
 * policy, opens the function-introduction and suggestion screens, and checks the server for a
 * newer version. The presenter's newVersion is called with false on entry and with true when the
 * update row is tapped. setVersion updates the "new" marker and, when asked to, passes a newer
 * VersionModel to hasNewVersion. hasNewVersion stores it and opens an optional or forced update
 * dialog. Accepting that dialog either downloads the APK in-app through DownloadTask and installs
 * it, or hands the URL to DownloadUtil. Tapping the version label quickly enough unlocks a hidden
 * ConfigActivity entry, remembered in shared preferences.
 */
package com.mivivan.spiderletter.ui.mine;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.dialog.CommonAlertDialogFragment;
import com.mivivan.common.utils.FileUtils;
import com.mivivan.common.utils.SharePreferenceUtil;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.VersionModel;
import com.mivivan.spiderletter.ui.common.ConfigActivity;
import com.mivivan.spiderletter.ui.common.ProtocolActivity;
import com.mivivan.spiderletter.ui.mine.present.AboutPresent;
import com.mivivan.spiderletter.utils.DownloadUtil;
import com.mivivan.spiderletter.utils.InstallUtil;
import com.mivivan.spiderletter.widget.LinkTouchMovementMethod;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

public class AboutActivity extends BaseReturnActivity<AboutPresent> {

    @BindView(R.id.tv_local_version)
    TextView mTvLocalVersion;
    @BindView(R.id.tv_function_introduction)
    TextView mTvFunctionIntroduction;
    @BindView(R.id.tv_suggest)
    TextView mTvSuggest;
    @BindView(R.id.tv_new)
    TextView mTvNew;
    @BindView(R.id.tv_new_version)
    TextView mTvNewVersion;

    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    /**
     * The newer version chosen in hasNewVersion. downloadVersion, the update dialogs and
     * DownloadTask all read it, so it must be set before any download starts.
     */
    private VersionModel versionInfo;
    private String version;
    /**
     * Target file of the running download, named after the new version number inside the external
     * cache directory. DownloadTask writes to it, and the same path is then passed to the
     * installer.
     */
    private String apkPath;

    /**
     * Tap counter for the hidden config entry; together with firstClickTime it defines a
     * two-second window.
     */
    private int clickCount;
    /**
     * Mirrors the "isConfig" preference. Once it is true, tapping the version label opens
     * ConfigActivity directly.
     */
    private boolean isConfig;
    private long firstClickTime;

    @Override
    public AboutPresent newP() {
        return new AboutPresent();
    }

    /**
     * Created anew by each downloadVersion call, then shown, updated and dismissed by
     * DownloadTask.
     */
    private ProgressDialog progressDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.about);
        version = InstallUtil.getVersionName(context);
        mTvLocalVersion.setText(getString(R.string.app_name) + version);
        isConfig = SharePreferenceUtil.getBoolean(context, "isConfig", false);

        // The two link spans use fixed character ranges, 4 to 10 for the user agreement and 11 to
        // 17 for the privacy policy. They therefore depend on the exact text of
        // look_agreement_or_privacy, and editing that string means moving these offsets.
        SpannableString spannableString = new SpannableString(getString(R.string.look_agreement_or_privacy));
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Router.newIntent(context).to(ProtocolActivity.class).putString("articleCode", "userAgreement").launch();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Removes the underline from the link text; the accent color comes from the
                // separate ForegroundColorSpan over the same range.
                ds.setUnderlineText(false);
            }
        }, 4, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 4, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Router.newIntent(context).to(ProtocolActivity.class).putString("articleCode", "privacyPolicy").launch();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 11, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 11, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgreement.setText(spannableString);
        // A movement method is needed for taps on a ClickableSpan to reach onClick, and the
        // transparent highlight hides the pressed background.
        tvAgreement.setMovementMethod(LinkTouchMovementMethod.getInstance());
        tvAgreement.setHighlightColor(Color.TRANSPARENT);

        // Passing false makes this a quiet entry-time check; update() repeats it with true.
        showLoadDialog();
        getP().newVersion(false);
    }

    /**
     * 快速点击版本号多次后开启配置入口
     */
    @OnClick(R.id.tv_local_version)
    public void config() {
        // The first tap, or any tap 2000 ms or more after firstClickTime, restarts the window with
        // clickCount at 0. Taps inside the window raise the count, and the tap that finds it at 3
        // turns config on. For example, taps at 0, 300, 600, 900 and 1200 ms leave the count at 0,
        // 1, 2 and 3, and the fifth tap unlocks. The window is measured from the first tap, not
        // the latest one.
        if (isConfig) {
            Router.newIntent(context).to(ConfigActivity.class).launch();
        } else {
            if (System.currentTimeMillis() - firstClickTime < 2000) {
                if (clickCount == 3) {
                    isConfig = true;
                    SharePreferenceUtil.putBoolean(context, "isConfig", isConfig);
                } else clickCount++;
            } else {
                firstClickTime = System.currentTimeMillis();
                clickCount = 0;
            }
        }
    }

    @OnClick(R.id.tv_function_introduction)
    public void functionIntroduction() {
        Router.newIntent(context).to(FunctionIntroductionActivity.class).launch();
    }

    @OnClick(R.id.tv_suggest)
    public void suggest() {
        Router.newIntent(context).to(SuggestionActivity.class).launch();
    }

    @OnClick(R.id.ll_update)
    public void update() {
        showLoadDialog();
        getP().newVersion(true);
    }

    /**
     * Shows the "new" marker and number only when the server version compares newer than the
     * installed one (compareVersion below zero); a null model counts as up to date. With toast
     * set, a newer version opens the update dialog and anything else shows the latest-version
     * toast; without it, only the labels change.
     */
    public void setVersion(VersionModel model, boolean toast) {
        if (model != null && InstallUtil.compareVersion(version, model.getVersionNumber()) < 0) {
            mTvNew.setVisibility(View.VISIBLE);
            mTvNewVersion.setText(model.getVersionNumber());
            if (toast) hasNewVersion(model);
        } else {
            mTvNew.setVisibility(View.GONE);
            mTvNewVersion.setText("");
            if (toast) toast(R.string.it_is_latest_version);
        }
    }

    /**
     * Repeats the version check, so a direct call with an older or null model does nothing.
     * updateType 1 selects the forced dialog; any other value selects the dialog that can be
     * ignored.
     */
    public void hasNewVersion(VersionModel versionInfo) {
        if (versionInfo != null && InstallUtil.compareVersion(version, versionInfo.getVersionNumber()) < 0) {
            this.versionInfo = versionInfo;
            if (versionInfo.getUpdateType() == 1) {
                showForceUpdateDialog(versionInfo);
            } else {
                showUpdateDialog(versionInfo);
            }
        }
    }

    private void downloadVersion() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(getString(R.string.downloading));
        progressDialog.setIndeterminate(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        // apkPath is named after the new version, while the file deleted below is named after the
        // version now running. This removes any cached package with the installed version's name.
        apkPath = FileUtils.getExternalCachePath(context).concat("/").concat(versionInfo.getVersionNumber() + ".apk");
        XLog.d(versionInfo.getVersionNumber(), apkPath);
        File file = new File(FileUtils.getExternalCachePath(context).concat("/").concat(version + ".apk"));
        if (file.exists()) {
            file.delete();
        }
        // The URL is the task's only argument; the task reads apkPath and progressDialog from this
        // activity.
        DownloadTask downloadTask = new DownloadTask(context);
        downloadTask.execute(versionInfo.getUrl());
        progressDialog.setOnCancelListener(dialog -> downloadTask.cancel(true));
    }

    private void showUpdateDialog(VersionModel model) {
        new CommonAlertDialogFragment.Builder(context)
                .setTitle(getString(R.string.version_update_information, model.getVersionNumber()))
                .setTheme(R.style.dialog)
                .setMessage(Html.fromHtml(model.getRemarks()).toString())
                .setPositiveButtonText(R.string.update_now, dialog -> {
                    // Only URLs containing ".apk" are fetched in-app; any other URL goes to
                    // DownloadUtil.updateVersion. Here model and versionInfo are the same object,
                    // because hasNewVersion stores it before opening the dialog.
                    if (model.getUrl().contains(".apk")) {
                        downloadVersion();
                    } else {
                        DownloadUtil.updateVersion(context, versionInfo.getVersionNumber(), versionInfo.getUrl());
                    }
                })
                .setNegativeButtonText(R.string.ignore, dialog -> {

                })
                .setCancelable(false)
                .create().show(getSupportFragmentManager(), CommonAlertDialogFragment.FRAGMENT_TAG);
    }

    /**
     * Forced variant: there is no ignore button and the dialog is not cancelable, so the only way
     * out is the update action.
     */
    private void showForceUpdateDialog(VersionModel model) {
        new CommonAlertDialogFragment.Builder(context)
                .setTitle(getString(R.string.version_update_information, model.getVersionNumber()))
                .setMessage(Html.fromHtml(model.getRemarks()).toString())
                .setNeutralButtonText(R.string.update_now, dialog -> {
                    if (model.getUrl().contains(".apk")) {
                        downloadVersion();
                    } else {
                        DownloadUtil.updateVersion(context, versionInfo.getVersionNumber(), versionInfo.getUrl());
                    }
                })
                .setCancelable(false)
                .create().show(getSupportFragmentManager(), CommonAlertDialogFragment.FRAGMENT_TAG);

    }

    /**
     * An inner, non-static task, so it reads the activity's apkPath, progressDialog and
     * versionInfo. doInBackground returns null for success or cancel and a message for failure,
     * and onPostExecute branches on that.
     */
    private class DownloadTask extends AsyncTask<String, Integer, String> {

        private WeakReference<Context> context;
        private PowerManager.WakeLock mWakeLock;

        public DownloadTask(Context context) {
            this.context = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // A partial wake lock keeps the CPU running during the download; it is released in
            // onPostExecute.
            PowerManager pm = (PowerManager) context.get().getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    getClass().getName());
            mWakeLock.acquire();
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            InputStream input = null;
            FileOutputStream fileOutput = null;
            HttpURLConnection connection = null;
            try {
                URL url = new URL(strings[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                // Any status other than 200 becomes an error string, for example "Server returned
                // HTTP 404 Not Found", which onPostExecute shows as a toast.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();
                }
                // getContentLength is -1 when the server sends no length. Progress is then never
                // published, and the dialog stays indeterminate.
                int fileLength = connection.getContentLength();
                input = connection.getInputStream();
                fileOutput = new FileOutputStream(apkPath);
                byte[] data = new byte[1024 * 4];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // Checked once per 4 KB chunk, so a cancel stops the copy at the next read.
                    if (isCancelled()) {
                        input.close();
                        return null;
                    }
                    total += count;
                    if (fileLength > 0) {
                        // total is a long, so total * 100 cannot overflow for large files; for
                        // example, 1,048,576 of 4,194,304 bytes gives 25.
                        publishProgress((int) (total * 100 / fileLength));
                    }
                    fileOutput.write(data, 0, count);
                }
            } catch (Exception e) {
                // Any exception, such as a malformed URL or an I/O failure, is returned as its
                // toString text rather than thrown.
                return e.toString();
            } finally {
                // Runs on every exit path, including the early returns above. It closes output,
                // then input, and then disconnects; errors from closing are ignored.
                try {
                    if (fileOutput != null)
                        fileOutput.close();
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
            // The first progress value switches the dialog from indeterminate to a 0 to 100 bar.
            progressDialog.setIndeterminate(false);
            progressDialog.setMax(100);
            progressDialog.setProgress(values[0]);
        }

        @Override
        protected void onPostExecute(String s) {
            mWakeLock.release();
            progressDialog.dismiss();
            // A non-null result is an error message, which is shown and logged under the version
            // number. Null means the file at apkPath is complete and is handed to the installer.
            if (s != null) {
                toast(s);
                XLog.d(versionInfo.getVersionNumber(), s);
            } else {
                InstallUtil.installApk(apkPath);
            }

        }
    }
}
