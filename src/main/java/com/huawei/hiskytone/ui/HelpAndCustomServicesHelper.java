/*
 * Connects the app's help-and-feedback entry to an external FAQ/feedback SDK, falling back to an
 * in-app customer-service screen. initFaqSdk registers this object with Dispatcher and starts SDK
 * initialization. The sdkListener callback stores the result in faqSdkInitCode. On success it
 * pushes device parameters and the access token into the SDK, and submits a background task that
 * deletes old server logs, copies and unzips the server's report archive, and copies local log
 * files into the feedback log directory. jumpToHelpAndCustomServices reads faqSdkInitCode to
 * choose the SDK FAQ page or CustomServicesActivity, and onEvent2 retries initialization after a
 * failure. queryFaqData answers from FaqsCache: a valid cache first, then a fresh fetch, then
 * stale data.
 */
package com.huawei.hiskytone.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.cache.FaqsCache;
import com.huawei.android.vsim.cache.FaqsCacheData;
import com.huawei.android.vsim.model.CommonResult;
import com.huawei.hicloud.base.utils.CloseUtils;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.base.common.log.LogPathUtils;
import com.huawei.hiskytone.base.common.util.EncryptUtils;
import com.huawei.hiskytone.base.common.util.MasterNetworkProcessor;
import com.huawei.hiskytone.base.common.util.SysUtilsEx;
import com.huawei.hiskytone.base.service.permission.PermissionMgr;
import com.huawei.hiskytone.components.hianalytics.HiAnalyticsReport;
import com.huawei.hiskytone.components.hianalytics.bean.DiagnoseReportBean;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.logic.task.ConsumerEx;
import com.huawei.hiskytone.utils.VsimUtils;
import com.huawei.hms.network.networkkit.api.AccountService2;
import com.huawei.phoneservice.faq.base.entity.Builder;
import com.huawei.phoneservice.faq.base.util.FaqSdk;
import com.huawei.phoneservice.faq.base.util.SdkListener;
import com.huawei.phoneservice.faq.utils.SdkFaqManager;
import com.huawei.phoneservice.feedback.utils.SdkProblemManager;
import com.huawei.secure.android.common.util.SecurityCommonException;
import com.huawei.secure.android.common.util.ZipUtil;
import com.huawei.skytone.framework.ability.concurrent.Consumer;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.FileUtils;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.PackageUtils;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.SysUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.skytone.hms.hwid.event.HwAccountEvent;
import com.huawei.skytone.hms.hwid.model.HwAccount;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.regex.PatternSyntaxException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 帮助反馈和自动客服帮助类
 */
public class HelpAndCustomServicesHelper implements Dispatcher.Handler {
    private static final String TAG = "HelpAndCustomServicesHelper";

    /**
     * Stays -1 until sdkListener.onSdkInit stores its first argument. 0 means the SDK initialized;
     * any other value, -1 included, makes jumpToHelpAndCustomServices refuse the FAQ page and
     * makes onEvent2 start another init.
     */
    private int faqSdkInitCode = -1;

    /**
     * Read once when the class loads and reused on every init attempt.
     */
    private static final String appVersion = PackageUtils.getVersionName();
    private static final String deviceModel = SysUtilsEx.getDeviceModel();
    private static HelpAndCustomServicesHelper instance;

    /**
     * 获取实例
     *
     * @return 实例
     */
    public static HelpAndCustomServicesHelper getInstance() {
        // Lazily creates the single shared instance on the first call; later calls return the same
        // object, so faqSdkInitCode is shared by every caller.
        if (instance == null) {
            instance = new HelpAndCustomServicesHelper();
        }
        return instance;
    }

    /**
     * 初始化帮助Sdk
     */
    public void initFaqSdk() {
        Logger.i(TAG, "initFaqSdk start");
        // 判断是否存在server apk, 不存在不进行服务端sdk初始化
        if (!isExistServerApk(ContextUtils.getApplicationContext())) {
            Logger.w(TAG, "initFaqSdk, not support vsim");
            return;
        }

        // Registration happens before the SDK init so that onEvent2 can retry even if this attempt
        // fails; it runs again on each retry made through onEvent2.
        Dispatcher.getInstance().register(this, 0);
        String emuiLanguage = FrameworkUtils.getEmuiLanguage();
        Logger.i(TAG, "initFaqSdk end. emuiLanguage is:  " + emuiLanguage);
        Builder builder = new Builder();
        // The SDK reports the outcome asynchronously through sdkListener, so nothing after this
        // call can rely on faqSdkInitCode being set.
        builder.set("channel", "1015")
                .set("country", "CN")
                .set("language", emuiLanguage.toLowerCase(Locale.getDefault()))
                .set("defaultLanguage", "zh-cn")
                .set("defaultCountry", "CN")
                .set("appVersion", appVersion)
                .set("model", deviceModel)
                .set("shaSN", SysUtils.getShaSn())
                .set("logServerAppId", "YOUR_LOG_SERVER_APP_ID")
                .set("logServerSecretKey", EncryptUtils.encryptWithKey("YOUR_ENCRYPTED_LOG_SERVER_SECRET_KEY",
                        "YOUR_LOG_SERVER_KEY"));
        // The cast requires the application context to be an Application instance.
        SdkFaqManager.getSdk().init((Application) ContextUtils.getApplicationContext(), builder, sdkListener);
    }

    @Subscribe
    public void onHwAccountEvent3(HwAccountEvent event) {
        // Events arrive only after updateAccessToken has registered this object with EventBus.
        // SIGN_OUT stores an empty token. HISKYTONE_HWID_CHANGE stores the new token, or an empty
        // one when the event carries no account. Other values are only logged.
        switch (event) {
            case SIGN_OUT:
                Logger.i(TAG, "onHwAccountEvent() SIGN_OUT, clear access");
                SdkFaqManager.getSdk().saveSdk("accessToken", "");
                break;
            case HISKYTONE_HWID_CHANGE:
                String accessToken = "";
                HwAccount hwAccount = event.getHwAccount();
                if (hwAccount != null) {
                    accessToken = hwAccount.getAccessToken();
                }
                // Only whether a token exists is logged, never the token itself.
                Logger.i(TAG, "onHwAccountEvent() HiSkyToneHwIdChange, "
                        + "accessToken:" + !StringUtils.isEmpty(accessToken));
                SdkFaqManager.getSdk().saveSdk("accessToken", accessToken);
                break;
            default:
                Logger.i(TAG, "onHwAccountEvent() unhandle, event:" + event);
                break;
        }
    }

    // 更新accessToken
    private void updateAccessToken() {
        // When offline, both the token fetch and the EventBus registration below are skipped, so
        // account events are not received until a later call runs while online.
        if (!VSimContext.getInstance().isOnline()) {
            Logger.i(TAG, "updateAccessToken cancel, no online");
            return;
        }
        Logger.i(TAG, "updateAccessToken start");
        // The account arrives asynchronously; a null account saves an empty token rather than
        // leaving the previous one.
        AccountService2.get().getAccountFutureSafe().thenAccept(new ConsumerEx<HwAccount>() {
            @Override
            public void onResult2(Promise.Result<HwAccount> result) {
                HwAccount hwAccount = PromiseUtils.getResult2(result, null);
                String accessToken = "";
                if (hwAccount != null) {
                    accessToken = hwAccount.getAccessToken();
                }
                Logger.i(TAG, "updateAccessToken end, accessToken"
                        + " empty = " + StringUtils.isEmpty(accessToken));
                SdkFaqManager.getSdk().saveSdk("accessToken", accessToken);
            }
        });

        // 注册HwId状态变化事件
        if (!EventBus.getDefault().isRegistered(this)) {
            // The guard matters because this method runs after each successful init and on every
            // onSdkErr callback.
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Runs only from onSdkInit after a successful init. It stores fixed key/value settings in the
     * SDK, caps feedback attachments (4 files, 1 video, with size limits of 100 and 10 in the
     * SDK's units), refreshes the token, then starts the log preparation task.
     */
    private void setFaqSdkParameter(Context context) {
        Logger.i(TAG, "setFaqSdkParameter");
        String osVersion = String.valueOf(Build.VERSION.SDK_INT);
        SdkFaqManager.getSdk().saveSdk("logServerPath", "logs");
        SdkFaqManager.getSdk().saveSdk("shaSN", SysUtils.getShaSn());
        SdkFaqManager.getSdk().saveSdk("romVersion", SysUtils.getRomVersion());
        SdkFaqManager.getSdk().saveSdk("osVersion", osVersion);
        SdkFaqManager.getSdk().saveSdk("countryCode", "CN");
        SdkFaqManager.getSdk().saveSdk("Type", "2");
        SdkFaqManager.getSdk().saveSdk("typeCode", "SF-10044875");
        SdkFaqManager.getSdk().saveSdk("inner_feedback_init", "1");
        SdkProblemManager.setFileProvierAuthorities("com.huawei.hiskytone.invoiceprovider");
        SdkProblemManager.setMaxFileCount(4);
        SdkProblemManager.setMaxVideoCount(1);
        SdkProblemManager.setMaxVideoSize(100);
        SdkProblemManager.setMaxImageSize(10);
        updateAccessToken();

        // The denied-permission list is computed on the calling thread before the task is
        // submitted, and the task captures it.
        final List<String> deniedList = PermissionMgr.getDeniedPermissionsByModule(
                ContextUtils.getApplicationContext(), com.huawei.hiskytone.base.service.permission.Module.LOG);
        // Steps run in this order on the executor: delete the old server log directory, ask the
        // VSim API for the report archive path, copy and unzip that archive into the feedback log
        // directory, then copy the local log files beside it.
        GlobalExecutor.getInstance().submit(new Callable<Void>() {
            public Void runDelTask() throws Exception {
                Logger.i(TAG, "setFaqSdkParameter, del Task start.");
                // Only a non-null, empty list counts as "all granted". A null list takes the
                // no-permission branch.
                if (deniedList != null && deniedList.isEmpty()) {
                    startDelLogTask(context);
                } else {
                    Logger.d(TAG, "setFaqSdkParameter, start, has no sd permission.");
                    delLogForNoSDPermission(context);
                }
                String reqLogPath = startReqPathTask(context);
                if (!StringUtils.isEmpty(reqLogPath)) {
                    Uri uri = Uri.parse(reqLogPath);
                    if (uri != null) {
                        String fileName = getSplitLastName(reqLogPath);
                        copyAndUnzipLog(uri, fileName);
                    }
                }
                // 将当前日志复制到反馈日志目录下
                File logDesDir = new File(LogPathUtils.getFeedbackLogPath());
                File logSrcDir = new File(LogPathUtils.getLogPath());
                // Only regular files are accepted, so subdirectories under the log path are not
                // copied.
                FileFilter filter = new FileFilter() {
                    @Override
                    public boolean accept(File f) {
                        return f.isFile();
                    }
                };
                FileUtils.copyFiles(logSrcDir, logDesDir, filter);
                return null;
            }

            @Override
            public Void call() throws Exception {
                // Exceptions thrown by runDelTask propagate out of call to the executor.
                return runDelTask();
            }
        });
    }

    private void startDelLogTask(Context context) {
        Logger.i(TAG, "startDelLogTask");
        // Used when log permission is granted; the deleteDir result is logged.
        delServerLog(context);
    }

    private void delServerLog(Context context) {
        Logger.i(TAG, "delServerLog ");
        if (isExistServerApk(context)) {
            Logger.i(TAG, "delServerLog ret: " + FileUtils.deleteDir(LogPathUtils.getServerLogUiPath()));
        } else {
            Logger.d(TAG, "delServerLog, unExsit server.");
        }
    }

    private void delLogForNoSDPermission(Context context) {
        Logger.d(TAG, "delLogForNoSDPermission .");
        if (isExistServerApk(context)) {
            Logger.i(TAG, "delLogForNoSDPermission serverLogUIPath.");
            // Same target directory as delServerLog, removed via deletePath without logging a
            // result.
            FileUtils.deletePath(LogPathUtils.getServerLogUiPath());
        }
    }

    /**
     * Returns "" when there is no server APK or the API returns null, and the caller treats "" as
     * nothing to copy.
     */
    private String startReqPathTask(Context context) {
        Logger.d(TAG, "startReqPathTask.");
        String ret = "";
        if (isExistServerApk(context)) {
            String logReportPath = VSim.getApi().getReportLogPath();
            if (logReportPath == null) {
                return ret;
            } else {
                Logger.i(TAG, "getReportLogPath , onResult.");
                ret = logReportPath;
            }
        } else {
            Logger.i(TAG, "startReqPathTask no exist server apk.");
        }
        return ret;
    }

    /**
     * The context is only checked for null; the answer itself comes from VSimContext, not from the
     * context.
     */
    private boolean isExistServerApk(Context context) {
        if (context == null) {
            Logger.e(TAG, "isExistServerApk, activity illegal params");
            return false;
        }
        return VSimContext.getInstance().isServerApkExist();
    }

    /**
     * 服务端返回文件uri, 复制并解压
     *
     * @param uri     uri
     * @param zipName 压缩包名称
     */
    private void copyAndUnzipLog(Uri uri, String zipName) {
        // Empties the server log directory first so that files from an earlier run are not left
        // beside the new archive. It creates the directory if it is missing and streams the
        // content URI into it in 1024-byte chunks. It then unzips the archive into the feedback
        // log directory. Any of the three caught exceptions is only logged, and the method returns
        // without a result.
        FileOutputStream fos = null;
        BufferedInputStream bis = null;
        InputStream is = null;
        String logDirPath = LogPathUtils.getServerLogUiPath();
        String dstPath = logDirPath + File.separator + zipName; // new copy dst file path
        clearDirectory(logDirPath);
        // 首先创建路径
        File dir = new File(logDirPath);
        if (!dir.exists()) {
            Logger.e(TAG, "dir not exist");
            boolean ret = dir.mkdirs();
            // If the directory cannot be created, nothing is copied.
            if (!ret) {
                Logger.e(TAG, "mkdir failed");
                return;
            }
        }

        try {
            is = ContextUtils.getApplicationContext().getContentResolver().openInputStream(uri);
            bis = new BufferedInputStream(is);
            byte[] streamBuff = new byte[1024];
            fos = new FileOutputStream(dstPath);
            int length;
            // read returns -1 at the end of the stream. Only the bytes actually read are written,
            // so a short final chunk is not padded.
            while ((length = bis.read(streamBuff)) != -1) {
                fos.write(streamBuff, 0, length);
            }
            //解压文件 NOFILTER:false
            ZipUtil.unZip(dstPath, LogPathUtils.getFeedbackLogPath(), false);
        } catch (FileNotFoundException fnfe) {
            Logger.e(TAG, "FileNotFoundException");
        } catch (IOException ioe) {
            Logger.e(TAG, "IOException");
        } catch (SecurityCommonException sce) {
            Logger.e(TAG, "SecurityCommonException");
        } finally {
            // Closing happens in the finally block, so it runs whether the copy and unzip
            // succeeded or threw.
            CloseUtils.close(fos);
            CloseUtils.close(bis);
            CloseUtils.close(is);
        }
    }

    /**
     * 文件清空
     *
     * @param dirName 路径名称
     */
    public static void clearDirectory(String dirName) {
        // 清空老的文件目录
        File file = new File(dirName);
        // A missing path or a path that is a regular file leaves everything untouched.
        if (!file.exists()) {
            Logger.d(TAG, "file is not exist");
            return;
        }
        if (!file.isDirectory()) {
            Logger.d(TAG, "not a directory");
            return;
        }
        // Only direct children are handed to FileUtils.deleteFile; listFiles returns null on an
        // I/O error, which is skipped.
        File[] files = file.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                FileUtils.deleteFile(files[i]);
            }
        }
    }

    /**
     * 返回路径中以"/"分割的最后一段
     *
     * @param fileName 文件名称
     * @return 文件名称
     */
    public static String getSplitLastName(String fileName) {
        String returnName = "";
        try {
            if (!TextUtils.isEmpty(fileName)) {
                // String.split drops trailing empty strings. "a/b/c.zip" gives "c.zip" and "abc/"
                // gives "abc", while "/" gives an empty array, which the length check turns into
                // "".
                String[] nameAfterSplit = fileName.split("/");
                if (nameAfterSplit.length > 0) {
                    returnName = nameAfterSplit[nameAfterSplit.length - 1];
                }
            }
        } catch (PatternSyntaxException e) {
            Logger.e(TAG, "FileUtils getSplitLastName split err:PatternSyntaxException ");
        }
        return returnName;
    }

    /**
     * 打开VSim自助诊断页
     *
     * @param activity 当前界面
     * @param extras 传给诊断页的参数，可为null
     */
    public void startDiagnose(BaseActivity activity, Bundle extras) {
        Logger.i(TAG, "startDiagnose");
        Intent intent = new Intent();
        // Extras are optional; a null bundle starts the page with no parameters.
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.setClass(activity, DiagnoseGlobalDataActivity.class);
        BaseActivity.safeStartActivity(activity, intent);
    }

    /**
     * 跳转帮助和自助客服
     *
     * @param context context
     * @param view    控件
     * @return true 跳转成功
     */
    public boolean jumpToHelpAndCustomServices(Context context, View view) {
        // The returned promise is not used here; the call only triggers the cache check or fetch.
        queryFaqData();
        // hiANalytics 功能反馈埋点 跳转帮助与反馈
        HiAnalyticsReport.getInstance().onEvent(new DiagnoseReportBean().setTab("1")
                .withPageName("hiskytone_action_settings_help_suggest"));
        boolean isExistServer = isExistServerApk(context);
        // The SDK FAQ page needs both the server APK and isNetworkNormal. If either check fails,
        // the code falls through to CustomServicesActivity. If both pass but init failed, the
        // method shows a toast and returns false with no fallback.
        if (isExistServer && isNetworkNormal(context)) {
            if (faqSdkInitCode != 0) {
                Logger.w(TAG, "jumpHelpAndCustomServices， " + "init faq sdk failed!");
                ToastUtils.show(ResUtils.getString(R.string.can_not_load_please_try_again));
                return false;
            } else {
                // The FAQ page opens from the current top activity, not from the passed context.
                BaseActivity activity = BaseActivity.getTopActivity();
                if (!BaseActivity.isValid(activity)) {
                    Logger.i(TAG, "jumpHelpAndCustomServices， " + "activity is invaild");
                    ToastUtils.show(ResUtils.getString(R.string.can_not_load_please_try_again));
                    return false;
                }
                SdkFaqManager.getManager().goToFaqCateActivity(activity);
                return true;
            }
        }
        // The view is disabled during the jump and re-enabled in finally even if starting the
        // activity throws. Both changes go through setViewEnabled, which hands them to the UI
        // thread.
        try {
            setViewEnabled(view, false);
            jumpSkyToneCustomServices(context, CustomServicesActivity.class);
        } finally {
            setViewEnabled(view, true);
        }
        // Returns true even when jumpSkyToneCustomServices returned early because of a null
        // argument.
        return true;
    }

    private void setViewEnabled(final View view, final boolean enabled) {
        // A null view is allowed and simply skipped.
        if (view == null) {
            return;
        }

        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewUtils.setEnabled(view, enabled);
            }
        });
    }

    private void jumpSkyToneCustomServices(Context context, Class<? extends Activity> clazz) {
        Logger.d(TAG, "jumpSkyToneCustomServices");
        // A null class or context starts nothing.
        if (clazz == null || context == null) {
            return;
        }
        Logger.d(TAG, "jumpSkyToneCustomServices name: " + clazz.getName());
        Intent intent = new Intent();
        intent.setClass(context, clazz);
        context.startActivity(intent);
    }

    /**
     * 检查网络是否正常
     *
     * @param context 上下文
     * @return true 网络正常
     */
    private boolean isNetworkNormal(Context context) {
        Logger.i(TAG, "getNetWorkStatus");
        // True only when the device is not on the master network, VSim is disabled, and a
        // connection exists. The master network or an enabled VSim counts as special and returns
        // false, which routes callers to CustomServicesActivity.
        if (!MasterNetworkProcessor.INST.isMasterNetWork() && !VsimUtils.isVsimEnabled()) {
            if (NetworkUtils.isConnected(context)) {
                Logger.i(TAG, "getNetWorkStatus network is normal!");
                return true;
            }
        } else {
            Logger.w(TAG, "getNetWorkStatus network is special!");
        }
        return false;
    }

    // 查询FAQ数据, 缓存有效时直接返回缓存
    public Promise<CommonResult<FaqsCacheData>> queryFaqData() {
        Logger.d(TAG, "queryFaqData");
        // The promise is always completed with outer code 0; the real outcome is the code inside
        // CommonResult (0, -1 or the server errCode).
        final Promise<CommonResult<FaqsCacheData>> promise = new Promise<>();

        // restoreFromPreference is called separately for the validity check and for the data, so
        // each call reads the stored cache again.
        boolean isCacheValid = FaqsCache.restoreFromPreference().isValid3();
        if (isCacheValid) {
            Logger.d(TAG, "queryFaqData, faq cache is valid");
            FaqsCacheData faqsCacheData =
                    FaqsCache.restoreFromPreference().getStale();
            promise.complete(0, new CommonResult<>(0, faqsCacheData));
            return promise;
        }
        Consumer<Promise.Result<FaqsCacheData>> consumer = createFaqDataConsumer(promise);
        // On a cache miss the promise completes later, from createFaqDataConsumer on the fetch's
        // callback.
        FaqsCache.restoreFromPreference().fetchWithoutCache().thenAccept(consumer);
        return promise;
    }

    @NonNull
    private Consumer<Promise.Result<FaqsCacheData>> createFaqDataConsumer(
            final Promise<CommonResult<FaqsCacheData>> promise) {
        // Results are checked in this order. A missing or failed result gives -1, and so does null
        // data. Server errCode 0 gives the fresh data. Any other errCode falls back to stale
        // cached data if present, otherwise it passes that errCode on with null data.
        return new Consumer<Promise.Result<FaqsCacheData>>() {
            @Override
            public void accept(Promise.Result<FaqsCacheData> result) {
                if (result == null || result.getCode() != 0) {
                    Logger.i(TAG, "getConsumer, code fail");
                    promise.complete(0,
                            new CommonResult<FaqsCacheData>(
                                    -1, null));
                    return;
                }
                FaqsCacheData faqsCacheData = result.getResult();
                if (faqsCacheData == null) {
                    Logger.w(TAG, "getConsumer, faqsCacheData is null");
                    promise.complete(0,
                            new CommonResult<FaqsCacheData>(
                                    -1, null));
                    return;
                }
                int errCode = faqsCacheData.getErrCode();
                if (errCode == 0) {
                    Logger.i(TAG, "getConsumer, faqsCacheData from server");
                    promise.complete(0,
                            new CommonResult<>(
                                    0, faqsCacheData));
                } else {
                    FaqsCacheData cacheFaqsData =
                            FaqsCache.restoreFromPreference().getStale();
                    if (cacheFaqsData != null) {
                        Logger.i(TAG, "getConsumer, faqsCacheData from cache");
                        promise.complete(0,
                                new CommonResult<>(
                                        0,
                                        cacheFaqsData));
                        return;
                    }
                    Logger.i(TAG, "getConsumer, "
                            + "faqsCacheData is null errCode is: " + errCode);
                    promise.complete(0,
                            new CommonResult<FaqsCacheData>(
                                    errCode, null));
                }
            }
        };
    }

    /**
     * The SDK's callback sink; it links init success to parameter setup and SDK errors to token
     * refresh.
     */
    private SdkListener sdkListener = new SdkListener() {

        @Override
        public void onSdkInit(int codeS, int code, String msg) {
            Logger.i(TAG, "onSdkInit, faq sdk init code is: " + code + ", faq sdk init msg is: "
                    + msg);
            // Success depends on the first argument, codeS; the value logged above is the second
            // argument.
            faqSdkInitCode = codeS;
            if (faqSdkInitCode != 0) {
                Logger.w(TAG, "onSdkInit, " + "faq sdk init is failed");
                return;
            }
            // Release logging is turned off before the parameters are saved.
            FaqSdk.getISdk().showReleaseLog(false);
            setFaqSdkParameter(ContextUtils.getApplicationContext());
        }

        @Override
        public void onSdkErr(String module, String errCode) {
            Logger.i(TAG, "feedback sdk onSdkErr ");
            // Every SDK error refreshes the access token, whatever the module or error code.
            updateAccessToken();
        }

        @Override
        public boolean haveSdkErr(String module) {
            // Reports the online state to the SDK, whatever the module.
            return VSimContext.getInstance().isOnline();
        }
    };

    @Override
    public void onEvent2(int event, Bundle bundle) {
        Logger.i(TAG, "handleEvent is: " + event);
        // Only event 0 triggers a retry, and only while faqSdkInitCode is non-zero. -1, meaning no
        // callback has arrived yet, counts as failed here too.
        if (event == 0) {
            // 初始化FaqSDK失败时重新初始化
            if (faqSdkInitCode != 0) {
                initFaqSdk();
            }
        }
    }
}
