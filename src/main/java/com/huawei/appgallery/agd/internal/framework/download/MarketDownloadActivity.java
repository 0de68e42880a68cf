/*
 * Drives a one-screen flow that asks the user to install an app, downloads its APK and hands it to
 * the system installer, reporting the outcome to the caller through setResult. onCreate shows the
 * install prompt; confirming starts a DownloadTask that, off the UI thread, fetches download
 * metadata with a DistributionRequest, prepares the target file and starts an ApkDownloader.
 * Progress comes back through onProgress and is applied on the UI thread, where -1 ends in failure
 * and -2 launches the installer, whose answer arrives in onActivityResult. The activity fields,
 * the dialogs and one fixed APK path from getApkPath are shared by every step, so the downloader
 * and the install intent always point at the same file.
 */
package com.huawei.appgallery.agd.internal.framework.download;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.huawei.appgallery.agd.internal.framework.storekit.bean.ResponseBean;
import com.huawei.appgallery.agd.internal.service.core.AgdServiceHolder.ServiceRequestSender;
import com.huawei.appgallery.agdsdk.R;
import com.huawei.appmarket.service.externalservice.distribution.download.bean.DistributionAppInfo;
import com.huawei.appmarket.service.externalservice.distribution.download.bean.DistributionRequest;
import com.huawei.appmarket.service.externalservice.distribution.download.bean.DistributionResponse;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.io.File;

/**
 * Every exit path calls notifyStatus before finish, so the caller always receives RESULT_OK or
 * RESULT_CANCELED.
 */
public class MarketDownloadActivity extends Activity {

    /**
     * Stays null until startDownload runs; stopDownload checks for null, so cancelling before any
     * download started is harmless.
     */
    private DownloadTask downloadTask;

    /**
     * Read once from the launching intent and used only in notifyStatus log lines; if the extra is
     * absent it is null and is logged as such.
     */
    private String taskPackageName;

    /**
     * Negative button of the cancel-confirmation dialog: the dialog closes and the download and
     * progress dialog keep running.
     */
    static class NoOpClickListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    }

    class CancelDownloadConfirmListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The task is cancelled before the result is set and the activity finishes, so no
            // later progress report is expected to act on a finished activity.
            stopDownload();
            notifyStatus(taskPackageName, -3);
            finish();
        }
    }

    /**
     * Attached to the install prompt only; it lets the Back key close the activity as a user
     * cancel (-3), while the progress dialog, being non-cancelable, has no such listener.
     */
    class BackKeyListener implements DialogInterface.OnKeyListener {

        @Override
        public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent keyEvent) {
            boolean result = true;
            // Acting only on ACTION_UP handles one press once, not on both the down and up events;
            // returning false for anything else leaves other keys to default handling.
            if (KeyEvent.KEYCODE_BACK == keyCode && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                notifyStatus(taskPackageName, -3);
                finish();
            } else {
                result = false;
            }
            return result;
        }
    }

    class InstallCancelListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            notifyStatus(taskPackageName, -3);
            finish();
        }
    }

    class InstallClickListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            //下载
            if (DownloadUtils.isNetworkAvailable(MarketDownloadActivity.this)) {
                startDownload();
            } else {
                showNoNetworkToast();
                notifyStatus(taskPackageName, -1);
                finish();
            }
        }
    }

    /**
     * The dialog and view fields stay null until create is called, which is why dismiss and
     * updateProgress both check for null first.
     */
    class ProgressDialogHolder {

        private AlertDialog progressDialog;

        private ProgressBar progressBar;

        private TextView progressText;

        public void dismiss() {
            if (this.progressDialog != null) {
                this.progressDialog.dismiss();
            }
        }

        /**
         * The dialog cannot be dismissed by Back or an outside touch; the only way out is the
         * cancel_bg view, which opens the confirmation dialog instead of stopping at once.
         */
        public AlertDialog create() {
            progressDialog = new AlertDialog.Builder(MarketDownloadActivity.this).create();
            View progressLayout = LayoutInflater.from(MarketDownloadActivity.this)
                    .inflate(MarketDownloadActivity.this.getResources().getLayout(R.layout.agdsdk_app_dl_progress_dialog),
                            null);
            this.progressBar = (ProgressBar) progressLayout.findViewById(R.id.third_app_dl_progressbar);
            // A maximum of 100 matches the 0 to 100 range that onProgressUpdate passes on; a value
            // of 37 fills the bar to 37 percent.
            this.progressBar.setMax(100);
            this.progressText = (TextView) progressLayout.findViewById(R.id.third_app_dl_progress_text);
            View cancelBtnContainer = progressLayout.findViewById(R.id.cancel_bg);
            cancelBtnContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCancelDialog();
                }
            });
            this.progressDialog.setView(progressLayout);
            this.progressDialog.setCancelable(false);
            this.progressDialog.setCanceledOnTouchOutside(false);
            this.progressText.setText(DownloadUtils.formatProgress(0));
            return this.progressDialog;
        }

        public void updateProgress(int progress) {
            if (this.progressText != null) {
                this.progressText.setText(DownloadUtils.formatProgress(progress));
            }
            if (this.progressBar != null) {
                this.progressBar.setProgress(progress);
            }
        }
    }

    /**
     * doInBackground runs on a worker thread, and onProgress forwards each value through
     * publishProgress, so onProgressUpdate touches the dialogs only on the UI thread.
     */
    class DownloadTask extends AsyncTask<Void, Integer, Void> implements DownloadProgressListener {

        private ProgressDialogHolder progressDialog;

        public DownloadTask(ProgressDialogHolder progressDialog) {
            this.progressDialog = progressDialog;
        }

        /**
         * Returns false when a missing parent directory cannot be created or a leftover APK from
         * an earlier run cannot be deleted, so a stale file is never reused.
         */
        private boolean prepareDownloadFile() {
            boolean prepared = false;
            String apkPath = getApkPath();
            File file = new File(apkPath);
            File parentFile = file.getParentFile();
            // mkdirs is attempted only when the parent is missing; an existing directory skips
            // straight to the file check.
            if (parentFile != null && !parentFile.exists() && !parentFile.mkdirs()) {
                com.huawei.appgallery.agd.internal.support.log.Logger.error("MarketDownloadActivity",
                        "prepareDownloadFile failed");
            } else if (file.exists() && !file.delete()) {
                com.huawei.appgallery.agd.internal.support.log.Logger.error("MarketDownloadActivity",
                        "prepareDownloadFile failed");
            } else {
                prepared = true;
            }
            return prepared;
        }

        /**
         * Blocks on the distribution request and returns null unless both codes are 0, the
         * response is a DistributionResponse with appInfo, and package, sha256 and download URL
         * are non-empty with a nonzero size; versionCode is copied without a check.
         */
        private DownloadAppInfo getHiAppInfo() {
            DownloadAppInfo downloadInfo = null;
            com.huawei.appgallery.agd.internal.support.log.Logger.info("MarketDownloadActivity", "getHiAppInfo begin");
            ResponseBean response = ServiceRequestSender.send(new DistributionRequest(MarketDownloadActivity.this));
            // Both the transport-level response code and the service return code must be 0; for
            // example responseCode 0 with rtnCode 1 is logged and yields null.
            if (response.getResponseCode() == 0 && response.getRtnCode() == 0) {
                DistributionAppInfo appInfo;
                if (response instanceof DistributionResponse) {
                    appInfo = ((DistributionResponse) response).appInfo;
                } else {
                    appInfo = null;
                }
                if (appInfo != null) {
                    if (!TextUtils.isEmpty(appInfo.getPackage()) && appInfo.getSize() != 0
                            && !TextUtils.isEmpty(appInfo.getSha256()) && !TextUtils.isEmpty(appInfo.getDownUrl())) {
                        downloadInfo = new DownloadAppInfo();
                        downloadInfo.setPackageName(appInfo.getPackage());
                        downloadInfo.setSize(appInfo.getSize());
                        downloadInfo.setSha256(appInfo.getSha256());
                        downloadInfo.setDownloadUrl(appInfo.getDownUrl());
                        downloadInfo.setVersionCode(appInfo.getVersionCode());
                    } else {
                        com.huawei.appgallery.agd.internal.support.log.Logger.error("MarketDownloadActivity",
                                "getHiAppInfo error");
                    }
                }
            } else {
                com.huawei.appgallery.agd.internal.support.log.Logger.error("MarketDownloadActivity",
                        "getHiAppInfo error: responseCode:" + response.getResponseCode() + ", returnCode:"
                                + response.getRtnCode());
            }
            return downloadInfo;
        }

        /**
         * Metadata or file-preparation failures are reported as -1 through onProgress, so they
         * reach the same UI handling as a failed download.
         */
        private void downloadApk() {
            DownloadAppInfo downloadInfo = getHiAppInfo();
            if (downloadInfo == null) {
                onProgress(-1);
            } else if (!prepareDownloadFile()) {
                onProgress(-1);
            } else {
                Context applicationContext = getApplicationContext();
                // The task passes itself as the progress listener, so the downloader's reports
                // arrive through onProgress and then onProgressUpdate.
                new ApkDownloader(applicationContext, downloadInfo, getApkPath(), this).start();
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            downloadApk();
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // Values 0 to 100 update the dialog, -1 ends in failure, -2 starts installation, and
            // any other value is ignored.
            int progress = values[0];
            if (progress >= 0 && progress <= 100) {
                if (progressDialog != null) {
                    progressDialog.updateProgress(progress);
                }
            } else if (progress == -1) {
                // On failure the dialog is dismissed, a toast is shown and RESULT_CANCELED is set
                // before the activity finishes.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                showInstallFailedToast();
                notifyStatus(taskPackageName, -1);
                finish();
            } else if (progress == -2) {
                // download finished, hand the apk over to the installer
                progressDialog.dismiss();
                // The activity stays open after this so onActivityResult can receive the
                // installer's answer.
                launchInstaller();
            }
        }

        @Override
        public void onProgress(int progress) {
            publishProgress(Integer.valueOf(progress));
        }
    }

    class InstallDialogBuilder {

        private AlertDialog installDialog;

        private AlertDialog.Builder installDialogBuilder;

        public AlertDialog create() {
            installDialogBuilder = new AlertDialog.Builder(MarketDownloadActivity.this);
            installDialogBuilder.setTitle(null);
            installDialogBuilder.setMessage(
                    MarketDownloadActivity.this.getResources().getText(R.string.agdsdk_guide_hiapp_inquiry));
            installDialogBuilder.setPositiveButton(
                    MarketDownloadActivity.this.getResources().getText(R.string.agdsdk_install),
                    new InstallClickListener());
            installDialogBuilder.setNegativeButton(
                    MarketDownloadActivity.this.getResources().getText(R.string.agdsdk_cancel),
                    new InstallCancelListener());
            installDialogBuilder.setOnKeyListener(new BackKeyListener());
            installDialog = installDialogBuilder.create();
            return installDialog;
        }
    }

    class CancelDialogBuilder {

        private AlertDialog cancelDialog;

        private AlertDialog.Builder cancelDialogBuilder;

        public AlertDialog create() {
            cancelDialogBuilder = new AlertDialog.Builder(MarketDownloadActivity.this);
            cancelDialogBuilder.setTitle(null);
            cancelDialogBuilder.setMessage(
                    MarketDownloadActivity.this.getResources().getText(R.string.agdsdk_cancel_download_inquiry));
            cancelDialogBuilder.setPositiveButton(
                    MarketDownloadActivity.this.getResources().getText(R.string.agdsdk_cancel_download_confirm),
                    new CancelDownloadConfirmListener());
            cancelDialogBuilder.setNegativeButton(
                    MarketDownloadActivity.this.getResources().getText(R.string.agdsdk_cancel),
                    new NoOpClickListener());
            cancelDialog = cancelDialogBuilder.create();
            return cancelDialog;
        }
    }

    /**
     * From Android N a content URI from FileProvider with a read grant is used, and its authority
     * (package name plus ".agdsdk.fileprovider") must match a provider declared for this app, or
     * getUriForFile throws; older versions take a plain file URI.
     */
    private Intent createInstallIntent() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String apkPath = getApkPath();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = FileProvider.getUriForFile(this,
                    this.getPackageName() + ".agdsdk.fileprovider",
                    new File(apkPath));
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        }
        intent.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true);
        // EXTRA_RETURN_RESULT asks the installer to return an outcome, which onActivityResult
        // reads as RESULT_OK or another code.
        intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
        return intent;
    }

    private void launchInstaller() {
        // Request code 1000 is the value onActivityResult compares against.
        startActivityForResult(createInstallIntent(), 1000);
    }

    /**
     * Only status -2 becomes RESULT_OK (-1); -1, -3 or any other status becomes RESULT_CANCELED
     * (0). For example, notifyStatus(pkg, -3) sets result 0.
     */
    private void notifyStatus(String packageName, int resultCode) {
        com.huawei.appgallery.agd.internal.support.log.Logger.info("MarketDownloadActivity",
                "notifyStatus package=" + packageName + ", status=" + resultCode);
        if (resultCode == -2) {
            setResult(-1);
        } else {
            setResult(0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are not inspected, but the activity still finishes below
        // for any request code.
        if (1000 == requestCode) {
            if (resultCode == RESULT_OK) {
                com.huawei.appgallery.agd.internal.support.log.Logger.info("MarketDownloadActivity", "AppGallery install succeed");
                notifyStatus(taskPackageName, -2);
            } else {
                com.huawei.appgallery.agd.internal.support.log.Logger.error("MarketDownloadActivity", "AppGallery install failed");
                showInstallFailedToast();
                notifyStatus(taskPackageName, -1);
            }
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this call comes first.
        requestWindowFeature(1);
        super.onCreate(savedInstanceState);
        // Extras are read through SafeIntent wrapping the launch intent, not from getIntent
        // directly.
        Intent intent = new SafeIntent(getIntent());
        taskPackageName = intent.getStringExtra("taskPackageName");
        showDownloadPrompt();
    }

    private void showCancelDialog() {
        showDialog(new CancelDialogBuilder().create());
    }

    /**
     * Showing a dialog on a finishing or destroyed activity is skipped; callers still build the
     * dialog, it just never appears.
     */
    private void showDialog(Dialog dialog) {
        if (!isDestroyed() && !isFinishing()) {
            dialog.show();
        }
    }

    private void showDownloadPrompt() {
        showDialog(new InstallDialogBuilder().create());
    }

    private void showInstallFailedToast() {
        Toast.makeText(this, getResources().getString(R.string.agdsdk_install_failed), Toast.LENGTH_SHORT).show();
    }

    private void showNoNetworkToast() {
        Toast.makeText(this, getResources().getString(R.string.agdsdk_no_available_network_prompt_toast),
                Toast.LENGTH_SHORT).show();
    }

    /**
     * The progress dialog is created and shown before the task starts, so progress published right
     * away has views to update.
     */
    private void startDownload() {
        com.huawei.appgallery.agd.internal.support.log.Logger.info("MarketDownloadActivity", "AppGallery download start");
        ProgressDialogHolder progressHolder = new ProgressDialogHolder();
        showDialog(progressHolder.create());
        downloadTask = new DownloadTask(progressHolder);
        downloadTask.execute(new Void[0]);
    }

    private void stopDownload() {
        com.huawei.appgallery.agd.internal.support.log.Logger.info("MarketDownloadActivity", "AppGallery stopDownload");
        if (downloadTask != null) {
            downloadTask.cancel(true);
        }
    }

    /**
     * Always the same file name under the app's internal files directory, joined with
     * File.separator; prepareDownloadFile, ApkDownloader and the install intent all rebuild it
     * from here.
     */
    private String getApkPath() {
        StringBuilder sb = new StringBuilder();
        sb.append(getFilesDir());
        sb.append(File.separator);
        sb.append(DownloadConstants.APK_FILE_NAME);
        return sb.toString();
    }
}
