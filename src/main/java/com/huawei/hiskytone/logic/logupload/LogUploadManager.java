/*
 * Runs the user-feedback flow. Log files are prepared on a background thread, then the feedback
 * SDK is set up on the main thread and its feedback page is opened on the top activity.
 * startFeedback uses taskRunning to allow one preparation task at a time, and clears it when the
 * background work ends rather than when the page opens. The background task removes old server
 * logs and asks the VSim API for a report log URI. It copies that content into the server log
 * directory, hands it to ZipUtil, then copies app log files into the feedback log directory. The
 * caller's listener is kept in a field and is called from gotoFeedback, from a failed SDK init or
 * from an early exit.
 */
package com.huawei.hiskytone.logic.logupload;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.model.CommonResult;
import com.huawei.hicloud.base.utils.CloseUtils;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.base.common.log.LogPathUtils;
import com.huawei.hiskytone.base.common.util.EncryptUtils;
import com.huawei.hiskytone.base.common.util.SysUtilsEx;
import com.huawei.hiskytone.base.service.permission.Module;
import com.huawei.hiskytone.base.service.permission.PermissionMgr;
import com.huawei.hiskytone.context.RunTimeContext;
import com.huawei.hiskytone.logic.hms.HwHmsApiClient;
import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.hwid.SignInHuaweiId;
import com.huawei.hms.support.api.hwid.SignInResult;
import com.huawei.phoneservice.faq.base.entity.Builder;
import com.huawei.phoneservice.faq.base.util.SdkListener;
import com.huawei.phoneservice.feedback.utils.SdkProblemManager;
import com.huawei.secure.android.common.util.SecurityCommonException;
import com.huawei.secure.android.common.util.ZipUtil;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.FileUtils;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.framework.utils.PackageUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.SysUtils;
import com.huawei.skytone.framework.utils.ToastUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.PatternSyntaxException;

/**
 * 包含接收 logServer 日志地址、呈现UserFeedback反馈界面的逻辑处理
 */
public class LogUploadManager {
    /**
     * Read once when the class loads and reused for every SDK init.
     */
    private static final String appVersion = PackageUtils.getVersionName();
    private static final String deviceModel = SysUtilsEx.getDeviceModel();
    /**
     * Created eagerly, so every getInstance call returns this one instance and shares its
     * taskRunning flag and listener field.
     */
    private static LogUploadManager instance = new LogUploadManager();
    /**
     * Written by postFeedbackInit and read later by sdkListener and gotoFeedback, so callbacks go
     * to the listener of the most recent startFeedback that reached that point.
     */
    private LogServiceListener listener;

    /**
     * 使用AtomicBoolean来确保同一时间只有一个任务在执行
     */
    private final AtomicBoolean taskRunning = new AtomicBoolean(false);

    /**
     * Passed to FileUtils.copyFiles as the filter; it accepts plain files and rejects directories.
     */
    static FileFilter fileFilter = new FileFilter() {
        @Override
        public boolean accept(File file) {
            return file.isFile();
        }
    };

    /**
     * 处理完成的回调接口
     */
    public interface LogServiceListener {
        /**
         * 处理完成
         */
        void onComplete();
    }

    private LogUploadManager() { }

    public static LogUploadManager getInstance() {
        return instance;
    }

    /**
     * 创建并一次性执行任务，
     * 已经存在时忽略本次请求，直接回调
     *
     * @param listener 回调接口
     */
    public void startFeedback(LogServiceListener listener) {
        // With no global context the listener is called at once, so the UI never waits on a task
        // that was never started.
        final Context context = ContextUtils.getContext();
        if (context == null) {
            Logger.e("LogUploadManager", "startFeedback, illegal params");
            callbackUI(listener);
            return;
        }

        // 若已经存在任务，不再执行，直接回调
        if (!taskRunning.compareAndSet(false, true)) {
            Logger.e("LogUploadManager", "running task exists");
            callbackUI(listener);
            return;
        }
        // Denied permissions are read on the calling thread before submission. An empty list means
        // every log-module permission is granted; a null list takes the no-permission path.
        final List<String> permissionList =
            PermissionMgr.getDeniedPermissions(context, Module.LOG);

        // All file work runs on the global executor, and startFeedback returns at once.
        GlobalExecutor.getInstance().submit(new Callable<Void>() {
            @Override
            public Void call() {
                try {
                    Logger.i("LogUploadManager", "del Task start.");
                    if (permissionList != null && permissionList.isEmpty()) {
                        startDelLogTask(context, listener);
                    } else {
                        Logger.d("LogUploadManager", "start, has no sd permission.");
                        delLogForNoSDPermission(context);
                    }
                    // An empty path, from a missing server APK or no VSim result, skips only the
                    // archive copy; app logs are still copied and the SDK is still started.
                    String pathUrl = getReportLogPath(context);
                    if (!StringUtils.isEmpty(pathUrl)) {
                        Uri uri = Uri.parse(pathUrl);
                        if (uri != null) {
                            // The file name is the last path segment; for example, a path ending
                            // in logs/a.zip gives a.zip.
                            String logName = getSplitLastName(pathUrl);
                            extractLogArchive(uri, logName);
                        }
                    }
                    File appLog = new File(LogPathUtils.getFeedbackLogPath());
                    FileUtils.copyFiles(new File(LogPathUtils.getAppLogPath()), appLog, fileFilter);
                    postFeedbackInit(context, listener, "com.huawei.hiskytone.userfeedback", "");
                } finally {
                    Logger.i("LogUploadManager", "end");
                    // Cleared in finally, so an exception during preparation still lets the next
                    // startFeedback run. Because this happens before the main-thread SDK flow
                    // ends, a second request can start while the first page is still loading.
                    taskRunning.compareAndSet(true, false);
                }
                return null;
            }
        });
    }

    // 此方法有权限，已经做了判断了
    private void startDelLogTask(final Context context, final LogServiceListener listener) {
        Logger.d("LogUploadManager", "startDelLogTask .");

        // 要去删除日志了
        startDelServerLog(context);
    }

    // 在主线程初始化反馈SDK
    private void postFeedbackInit(final Context context, final LogServiceListener listener, String serverPackageName, final String logName) {
        if (context == null) {
            Logger.e("LogUploadManager", "startFeedback, illegal params");
            callbackUI(listener);
            return;
        }

        this.listener = listener;
        // startFeedback reaches this method on the executor thread, so SDK init is posted to the
        // main looper.
        Handler handler = new Handler(Looper.getMainLooper());

        handler.post(createInitRunnable(context, serverPackageName, logName));
    }

    private Runnable createInitRunnable(final Context context, final String serverPackageName, final String logName) {
        return new Runnable() {
            @Override
            public void run() {
                String lan = FrameworkUtils.getLanguage();
                Builder builder = new Builder();
                // The builder carries a fixed channel and country, the current language, the
                // cached version and model, and SysUtils.getShaSN().
                builder.set("channel", "1015")
                    .set("country", "CN")
                    .set("language", lan)
                    .set("appVersion", appVersion)
                    .set("model", deviceModel)
                    .set("shaSN", SysUtils.getShaSN());

                // The global context is cast to Application, so ContextUtils.getContext() must
                // return the Application instance. The SDK reports back through sdkListener.
                SdkProblemManager.getSdk().init((Application) ContextUtils.getContext(), builder, sdkListener);
                Logger.i("LogUploadManager", "start init feedback:");
            }
        };
    }

    private SdkListener sdkListener = new SdkListener() {
        @Override
        public void onSdkInit(int startState, int nextAction, String msg) {
            // State 0 counts as success. Sign-in then runs, and gotoFeedback is called even when
            // sign-in fails, in which case the access token is null.
            if (startState == 0) {
                HwHmsApiClient.getInstance().signIn(new ResultCallback<SignInResult>() {
                    @Override
                    public void onResult(SignInResult result) {
                        Logger.d("LogUploadManager", "onResult.");
                        String accessToken = null;
                        if (result != null && result.isSuccess()
                            && result.getSignInHuaweiId() != null) {
                            Logger.i("LogUploadManager", "SignInResultCallback login success");
                            accessToken = result.getSignInHuaweiId().getAccessToken();
                        }
                        gotoFeedback(accessToken);
                    }
                });
            } else {
                // On a failed init the listener is released and a retry toast is shown.
                Logger.e("LogUploadManager", "feedback sdk init is failed :: ");
                callbackUI(listener);
                ToastUtils.show(ResUtils.getString(R.string.can_not_load_please_try_again));
            }
        }

        @Override
        public void onSdkErr(String errCode, String errMsg) {
            Logger.i("LogUploadManager", "feedback sdk onSdkErr ");

            // On an SDK error a new sign-in is made and its token is saved into the SDK. The
            // listener is not called on this path.
            HwHmsApiClient.getInstance().signIn(new ResultCallback<SignInResult>() {
                @Override
                public void onResult(SignInResult signResult) {
                    if (signResult == null) {
                        Logger.w("LogUploadManager", "signInResult is null");
                        return;
                    }
                    if (signResult.isSuccess()) {
                        SignInHuaweiId mHuaweiId = signResult.getSignInHuaweiId();
                        if (mHuaweiId == null) {
                            Logger.w("LogUploadManager", "signInHuaweiId is null");
                            return;
                        }
                        Logger.i("LogUploadManager", "SignInResultCallback login success");
                        String accessToken = mHuaweiId.getAccessToken();
                        SdkProblemManager.getSdk().saveSdk("accessToken", accessToken);
                    } else {
                        Logger.i("LogUploadManager", "SignInResultCallback failed");
                    }
                }
            });
        }

        @Override
        public boolean haveSdkErr(String err) {
            // Returns true for every error string.
            return true;
        }
    };

    private void gotoFeedback(String accessToken) {
        // A stored value is decrypted with EncryptUtils and saved below as logServerSecretKey.
        String key = EncryptUtils.decrypt("JQKRDQQtv3Hda+fh8peMRBWmVXX+xmbRnnhyXj2o8ZTtA4f8edo1FB5Jhhlx7MBp6ysPvG45Pq/EfYliSToSiw==",
                "YOUR_DECRYPT_KEY");
        String osVersion = String.valueOf(Build.VERSION.SDK_INT);
        // Every SDK value and limit is saved before the page is opened at the end of this method.
        SdkProblemManager.getSdk().saveSdk("logServerAppId", "YOUR_LOG_SERVER_APP_ID");
        SdkProblemManager.getSdk().saveSdk("logServerSecretKey", key);
        SdkProblemManager.getSdk().saveSdk("logServerPath", "logs");
        SdkProblemManager.getSdk().saveSdk("shaSN", SysUtils.getShaSN());
        SdkProblemManager.getSdk().saveSdk("romVersion", SysUtils.getRomVersion());
        SdkProblemManager.getSdk().saveSdk("osVersion", osVersion);
        SdkProblemManager.getSdk().saveSdk("accessToken", accessToken);
        SdkProblemManager.getSdk().saveSdk("countryCode", "CN");
        SdkProblemManager.getSdk().saveSdk("Type", "2");
        SdkProblemManager.setFileProvierAuthorities("com.huawei.hiskytone.invoiceprovider");
        SdkProblemManager.setMaxFileCount(4);
        SdkProblemManager.setMaxVideoCount(1);
        SdkProblemManager.setMaxVideoSize(100);
        SdkProblemManager.setMaxImageSize(10);

        // The page opens on whatever activity is on top now, not necessarily the one that called
        // startFeedback. The listener is called in both branches.
        BaseActivity activity = BaseActivity.getTopActivity();
        if (BaseActivity.isValid(activity)) {
            Logger.i("LogUploadManager", "activity is vaild go to feedback");
            SdkProblemManager.getManager().gotoFeedback(activity, null, -1);
            callbackUI(listener);
        } else {
            Logger.e("LogUploadManager", "activity is not vaild");
            callbackUI(listener);
            ToastUtils.show(ResUtils.getString(R.string.can_not_load_please_try_again));
        }
    }

    /**
     * Only forwards to delServerLog.
     */
    private void startDelServerLog(final Context context) {
        delServerLog(context);
    }

    private void delLogForNoSDPermission(final Context context) {
        Logger.d("LogUploadManager", "delLogForNoSDPermission .");

            // Without storage permission the server log directory is emptied with clearDir,
            // instead of being removed with deleteDir as delServerLog does.
            if (isExistServerApk(context)) {
                Logger.i("LogUploadManager", "delLogForNoSDPermission serverLogUIPath.");
                FileUtils.clearDir(LogPathUtils.getServerLogPath());
            }
    }

    private void delServerLog(final Context context) {
        if (isExistServerApk(context)) {
            Logger.i("LogUploadManager", "delServerLog ret: " + FileUtils.deleteDir(LogPathUtils.getServerLogPath()));
        } else {
            Logger.d("LogUploadManager", "delServerLog, unExsit server.");
        }
    }

    /**
     * Returns an empty string when the server APK is absent or the VSim API gives no result;
     * otherwise it returns the result string. The caller checks that string with
     * StringUtils.isEmpty.
     */
    private String getReportLogPath(Context context) {
        Logger.d("LogUploadManager", "startReqPathTask.");
        if (!isExistServerApk(context)) {
            Logger.i("LogUploadManager", "startReqPathTask no exist server apk.");
            return "";
        }

        // VSim.init() runs before getApi() on every call.
        VSim.init();
        CommonResult<String> result = VSim.getApi().getReportLogPath();
        if (result == null) {
            return "";
        } else {
            Logger.i("LogUploadManager", "getReportLogPath , onResult.");
            return result.getResult();
        }
    }

    /**
     * Runs at once on whatever thread calls it; a null listener is only logged.
     */
    private void callbackUI(LogServiceListener listener) {
        // 处理完后，再回调给activity
        if (listener != null) {
            Logger.i("LogUploadManager", "callbackUI.");
            listener.onComplete();
        } else {
            Logger.e("LogUploadManager", "callbackUI, listener is null. ");
        }
    }

    /**
     * The context is only null-checked; the answer comes from RunTimeContext.
     */
    private boolean isExistServerApk(final Context context) {
        if (context == null) {
            Logger.e("LogUploadManager", "isExistServerApk, activity illegal params");
            return false;
        }
        return RunTimeContext.getInstance().isServerApkExist();
    }

    /**
     * Copies the content behind uri into the server log directory under fileName, then hands the
     * copy and the feedback log path to ZipUtil.
     */
    private void extractLogArchive(Uri uri, String fileName) {
        String destFileName;
        String sourceFile;
        String destPath;
        InputStream is = null;
        BufferedInputStream bufferedInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            sourceFile = LogPathUtils.getServerLogPath();
            destPath = sourceFile + File.separator + fileName;
            // Emptying the server log directory first leaves this archive as its only file.
            clearDirectory(sourceFile);
            File fileDir = new File(sourceFile);
            if (!fileDir.exists()) {
                Logger.e("LogUploadManager", "dir not exist");
                // If the directory cannot be created, nothing is copied and no streams are opened.
                if (!fileDir.mkdirs()) {
                    Logger.e("LogUploadManager", "mkdir failed");
                    return;
                }
            }

            is = ContextUtils.getContext().getContentResolver().openInputStream(uri);
            bufferedInputStream = new BufferedInputStream(is);
            // Copies in 1024-byte chunks until read returns -1 at end of stream.
            byte[] buf = new byte[1024];
            int len;
            fileOutputStream = new FileOutputStream(destPath);
            while ((len = bufferedInputStream.read(buf)) != -1) {
                fileOutputStream.write(buf, 0, len);
            }
            destFileName = LogPathUtils.getFeedbackLogPath();
            ZipUtil.ॱ(destPath, destFileName, false);
        } catch (FileNotFoundException e) {
            Logger.e("LogUploadManager", "FileNotFoundException");
        } catch (IOException e) {
            Logger.e("LogUploadManager", "IOException");
        } catch (SecurityCommonException e) {
            Logger.e("LogUploadManager", "SecurityCommonException");
        } finally {
            // Streams are closed in reverse order of opening, even when the copy failed.
            CloseUtils.close(fileOutputStream);
            CloseUtils.close(bufferedInputStream);
            CloseUtils.close(is);
        }
    }

    /**
     * 获得url最后一截
     *
     * @param url The url
     * @return The splice name
     */
    public static String getSplitLastName(String url) {
        String spliceUrl = "";
        try {
            if (!TextUtils.isEmpty(url)) {
                // split drops trailing empty strings. For example, a/b/c.zip gives c.zip and a/b/
                // gives b, while a lone / gives an empty array and keeps the empty default.
                String[] arrays = url.split("/");
                if (arrays.length > 0) {
                    spliceUrl = arrays[arrays.length - 1];
                }
            }
        } catch (PatternSyntaxException ignore) {
            Logger.e("LogUploadManager", "FileUtils getSplitLastName split err:PatternSyntaxException ");
        }
        return spliceUrl;
    }

    /**
     * 清空指定目录中文件
     *
     * @param directoryPath 目录路径
     */
    public static void clearDirectory(String directoryPath) {
        // A missing path or a plain file is only logged. Otherwise each direct entry goes to
        // FileUtils.deleteFile, and a null from listFiles deletes nothing.
        File dir = new File(directoryPath);
        if (!dir.exists()) {
            Logger.d("LogUploadManager", "file is not exist");
            return;
        } else if (!dir.isDirectory()) {
            Logger.d("LogUploadManager", "not a directory");
            return;
        }

        File[] files = dir.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                FileUtils.deleteFile(files[i]);
            }
        }
    }
}
