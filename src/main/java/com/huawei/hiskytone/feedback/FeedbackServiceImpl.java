/*
 * Connects the app to the FAQ and feedback SDK by initializing it for the device's region and
 * language and reacting to its init result. registerCallback is the entry point and hands the SDK
 * sdkListener, whose onSdkInit stores the result code in mInitCode and, on success, pushes device
 * data, attachment limits and the account token into the SDK. It then starts a background task
 * that clears and re-stages log files for upload. Events 0 and 91 from EventDispatcher re-run
 * initialization on the UI thread with no callback, replacing any stored callback.
 */
package com.huawei.hiskytone.feedback;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hiskytone.api.service.HiSkytoneHelpService;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.base.common.log.LogPaths;
import com.huawei.hiskytone.constants.PermissionModule;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hive.core.Hive;
import com.huawei.hms.network.networkkit.api.AccountService2;
import com.huawei.hms.network.networkkit.api.FileUtils2;
import com.huawei.hms.network.networkkit.api.MainThreadCallback;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.PermissionService;
import com.huawei.hms.network.networkkit.api.StreamCloser;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.phoneservice.faq.base.entity.Builder;
import com.huawei.phoneservice.faq.base.util.FaqSdk;
import com.huawei.phoneservice.faq.base.util.SdkListener;
import com.huawei.phoneservice.faq.utils.SdkFaqManager;
import com.huawei.phoneservice.feedbackcommon.utils.SdkProblemManager;
import com.huawei.secure.android.common.util.SecurityCommonException;
import com.huawei.secure.android.common.util.ZipUtil;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.framework.utils.SysUtils;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.skytone.hms.hwid.model.HwAccount;
import com.huawei.skytone.safe.services.SafeService;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;
import java.util.regex.PatternSyntaxException;

/**
 * 反馈
 *
 */
@HiSkyToneFlavor(region = Region.ALL)
@HubService(group = HiSkytoneHelpService.class, isSingleton = true)
public class FeedbackServiceImpl implements HiSkytoneHelpService, EventDispatcher.EventListener {
    private static final String TAG = "FeedbackServiceImpl";

    /**
     * Last accepted SDK init code. It stays -1 until onSdkInit reports 0 or 3, and the shown code
     * never resets it, so other codes leave the previous value in place.
     */
    private int mInitCode = -1;

    /**
     * Set on every registerCallback call, including to null when initialization is rescheduled.
     * Every path that ends or aborts initialization calls its onComplete if present.
     */
    private HiSkytoneHelpService.Callback2 mCallback;

    /**
     * 删除log
     */
    private void deleteLogIfNoSimPermission() {
        // Removes the whole Skytone run log path, but only when VSim is supported; otherwise
        // nothing is deleted.
        Logger2.debug(TAG, "delLogForNoSimPermission .");

        if (!isVsimSupported()) {
            return;
        }

        Logger2.info(TAG, "delLogForNoSimPermission serverLogUIPath.");
        FileUtils2.deleteFile(LogPaths.getSkytoneRunLogPath());
    }

    /**
     * delete Directory contents.
     *
     * @param delDirPath delDirPath
     */
    private void deleteDirectoryContents(String delDirPath) {
        // Empties a directory but keeps the directory itself. A missing path or a plain file is
        // only logged, so callers can pass a directory that does not exist yet.
        File delDir = new File(delDirPath);
        if (!delDir.exists()) {
            Logger2.debug(TAG, "file is not exist");
            return;
        }
        if (!delDir.isDirectory()) {
            Logger2.debug(TAG, "not a directory");
            return;
        }
        // listFiles returns null on an I/O error; treat that as nothing to delete.
        File[] tmpDirFile = delDir.listFiles();
        if (tmpDirFile == null) {
            return;
        }
        for (File file : tmpDirFile) {
            FileUtils2.deleteRecursively(file);
        }
    }

    /**
     * Takes the text after the last '/', or an empty string. For example, "a/b/log.zip" gives
     * "log.zip" and "a/b/" gives "b", because split drops trailing empty strings. "/" gives an
     * empty array and so "".
     */
    private String getLastPathSegment(String path) {
        String name = "";
        try {
            if (!TextUtils.isEmpty(path)) {
                String[] segments = path.split("/");
                if (segments.length > 0) {
                    name = segments[segments.length - 1];
                }
            }
        } catch (PatternSyntaxException divide) {
            Logger2.error(TAG, "FileUtils getSplitLastName split err:PatternSyntaxException ");
        }
        return name;
    }

    /**
     * Clears the run log directory, writes the content at the URI into it under the given name,
     * then unzips that file into the app log path. Failures are only logged and the method returns
     * normally.
     */
    private void copyUriToFile(Uri contentUri, String setupPermissionlogFileName) {
        String runLogPath = LogPaths.getSkytoneRunLogPath();
        String setupPermissionlogPath = runLogPath + File.separator + setupPermissionlogFileName;
        // 拷贝前先删除目标文件夹下的任何文件
        deleteDirectoryContents(runLogPath);
        // Recreated only if absent. Since deleteDirectoryContents keeps the directory, this
        // matters only when it never existed.
        File setupPermissionLogDestDir = new File(runLogPath);
        if (!setupPermissionLogDestDir.exists()) {
            Logger2.error(TAG, "dir not exist");
            if (!setupPermissionLogDestDir.mkdirs()) {
                Logger2.error(TAG, "mkdir failed");
                return;
            }
        }
        InputStream inputStream = null;
        BufferedInputStream setupPermissionBufferedInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            inputStream = ApplicationContextHolder.getContext().getContentResolver().openInputStream(contentUri);
            setupPermissionBufferedInputStream = new BufferedInputStream(inputStream);
            byte[] buffer = new byte[1024];
            int length;
            fileOutputStream = new FileOutputStream(setupPermissionlogPath);
            while ((length = setupPermissionBufferedInputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, length);
            }
            // Runs only after the copy loop has written the whole stream. A copy error skips the
            // unzip through the catch blocks.
            ZipUtil.unZip(setupPermissionlogPath, LogPaths.getSkytoneAppLogPath(), false);
        } catch (FileNotFoundException e) {
            Logger2.error(TAG, "FileNotFoundException");
        } catch (IOException e) {
            Logger2.error(TAG, "IOException");
        } catch (SecurityCommonException e) {
            Logger2.error(TAG, "SecurityCommonException");
        } finally {
            // Closed in the reverse order of opening. Each close is quiet, so a null stream from
            // an early failure is skipped without masking the original exception.
            StreamCloser.closeQuietly(fileOutputStream);
            StreamCloser.closeQuietly(setupPermissionBufferedInputStream);
            StreamCloser.closeQuietly(inputStream);
        }
    }

    /**
     * 初始化云客
     */
    private void scheduleInitFaqSdk() {
        // Posted to the UI thread so event handlers can trigger a re-init from any thread.
        ThreadUtils.runOnUiThread(() -> initFaqSdkWithoutCallback());
    }

    /**
     * 是否是中国
     *
     * @return 是否为中国
     */
    private boolean isChineseMainland() {
        return VSimContext.getInstance().isChina();
    }

    /**
     * 是否支持vsim
     *
     * @return 是否支持vsim
     */
    private boolean isVsimSupported() {
        return VSimContext.getInstance().isVSimSupported();
    }

    /**
     * FQA 初始化
     */
    private void initFaqSdkWithoutCallback() {
        // Passing null means re-initialization notifies no caller and also clears any previously
        // stored callback.
        registerCallback(null);
    }

    /**
     * Runs on GlobalExecutor. It prunes old logs, stages the remote report log if there is one,
     * then copies the app's own run logs into the Skytone app log directory.
     */
    private Void uploadLogTask(List permissions) throws Exception {
        Logger2.info(TAG, "setFaqSdkParameter, del Task start.");

        // A non-null empty list selects the zip-only cleanup. A null or non-empty list falls to
        // the full run-log deletion.
        if (permissions != null && permissions.isEmpty()) {
            startDelLogTask();
        } else {
            Logger2.debug(TAG, "setFaqSdkParameter, start, has no sd permission.");
            deleteLogIfNoSimPermission();
        }

        // Empty when VSim is unsupported, which skips the copy step.
        String path = getReportLogPath();

        if (!StringUtils3.isEmpty(path)) {
            Uri setupPermissionUri = Uri.parse(path);
            if (setupPermissionUri != null) {
                String setupPermissionlogFileName = getLastPathSegment(path);
                copyUriToFile(setupPermissionUri, setupPermissionlogFileName);
            }
        }

        // Only regular files are copied, so subdirectories of the run log path are not carried
        // over.
        File skytoneAppLogPath = new File(LogPaths.getSkytoneAppLogPath());
        // load app log
        FileUtils2.copyDirectory(new File(LogPaths.getRunLogPath()), skytoneAppLogPath,
                File::isFile);

        return null;
    }

    /**
     * 把FQA 所需的参数都初始化好
     */
    private void setFaqSdkParameter() {
        Logger2.info(TAG, "setFaqSdkParameter");
        // SDK level as a decimal string, for example "33" for level 33.
        String sdkInt = String.valueOf(Build.VERSION.SDK_INT);
        SdkFaqManager.getSdk().saveSdk("logServerPath", "logs");
        SdkFaqManager.getSdk().saveSdk("shaSN", SysUtils.getSerial());
        SdkFaqManager.getSdk().saveSdk("romVersion", SysUtils.getDisplayId());
        SdkFaqManager.getSdk().saveSdk("osVersion", sdkInt);
        SdkFaqManager.getSdk().saveSdk("Type", "2");
        SdkFaqManager.getSdk().saveSdk("typeCode", "SF-10044875");
        SdkFaqManager.getSdk().saveSdk("inner_feedback_init", "1");

        // Attachment limits applied to the feedback UI: up to 4 files, of which 1 video, with
        // separate size caps for video and images.
        SdkProblemManager.setFileProviderAuthorities("com.huawei.hiskytone.invoiceprovider");
        SdkProblemManager.setMaxFileCount(4);
        SdkProblemManager.setMaxVideoCount(1);
        SdkProblemManager.setMaxVideoSize(100);
        SdkProblemManager.setMaxImageSize(10);

        // Asynchronous. The token may be saved after this method has returned and the log task has
        // started.
        updateAccessToken();

        // 在后台处理日志
        List permissions = PermissionService.get().getModulePermissions(PermissionModule.LOG);
        // isDone is read right after submit, so it only shows whether the task had already
        // finished at that moment.
        Logger2.debug(TAG, "setFaqSdkParameter isDone: "
                + GlobalExecutor.getInstance().submit(() -> uploadLogTask(permissions)).isDone());
    }

    /**
     * 支持vsim时删除服务端日志
     */
    private void startDelLogTask() {
        Logger2.info(TAG, "startDelLogTask");
        if (!isVsimSupported()) {
            Logger2.debug(TAG, "delServerLog, unExsit server.");
            return;
        }
        // Deletes only zip files here, unlike deleteLogIfNoSimPermission, which removes the whole
        // path.
        boolean ret = FileUtils2.deleteZipFiles(LogPaths.getSkytoneRunLogPath());
        Logger2.info(TAG, "delServerLog ret: " + ret);
    }

    /**
     * 获取日志文件路径
     *
     * @return 路径
     */
    private String getReportLogPath() {
        Logger2.debug(TAG, "startReqPathTask.");
        // The report path comes from VSimManager2 only when VSim is supported; callers treat "" as
        // no log.
        if (!isVsimSupported()) {
            Logger2.info(TAG, "startReqPathTask no exist server apk.");
            return "";
        } else {
            Logger2.info(TAG, "getReportLogPath , onResult.");
            return VSimManager2.getApi().getReportLogPath();
        }
    }

    /**
     * 更新SDK中AccessToken
     */
    private void updateAccessToken() {
        // Skips the account lookup when not online, leaving any previously saved token in the SDK.
        if (!VSimContext.getInstance().isOnline()) {
            Logger2.info(TAG, "updateAccessToken cancel, no online");
            return;
        }
        Logger2.info(TAG, "updateAccessToken start");
        AccountService2.get().getAccountFutureSafe()
                .addCallback(new MainThreadCallback<HwAccount>() {
                    @Override
                    public void onResult2(AsyncTasks.TaskResult<HwAccount> taskResult) {
                        // A failed or empty account result becomes null, and that path saves an
                        // empty token, overwriting an older one.
                        HwAccount account = CallResults.getResult2(taskResult, null);
                        String accessToken = "";
                        if (account != null) {
                            accessToken = account.getAccessToken();
                        }
                        Logger2.debug(TAG, "updateAccessToken end, accessToken empty = " + StringUtils3.isEmpty(
                                accessToken));
                        SdkFaqManager.getSdk().saveSdk("accessToken", accessToken);
                    }
                });
    }

    /**
     * init FQA sdk.
     *
     * @param callback 初始化回调
     */
    @Override
    public void registerCallback(Callback2 callback) {
        Logger2.info(TAG, "initFaqSdk start");
        // Stored before any early return, so sdkListener can report to this caller once the SDK
        // answers.
        mCallback = callback;
        // 2. 注册反馈服务的事件
        EventDispatcher.getInstance().registerHandlers(this, 91,
                0);
        // 3. 网络不通，直接通知回调，不再进行初始化动作
        if (!NetworkUtils2.isNetworkConnected()) {
            // No network ends initialization at once and leaves mInitCode unchanged.
            Logger2.warn(TAG, "initFaqSdk, network not connected");
            if (callback != null) {
                callback.onComplete();
            }
            return;
        }
        // 4. 不支持vsim的不需要初始化反馈服务
        if (!isVsimSupported()) {
            Logger2.warn(TAG, "initFaqSdk, not support vsim");
            if (callback != null) {
                callback.onComplete();
            }
            return;
        }
        // Lowercased with the default locale in initFeedbackService before it goes to the SDK.
        String language = FrameworkUtils.getEmuiLanguage();
        Logger2.info(TAG, "initFaqSdk end. emuiLanguage is:  " + language);
        // 6. 初始化云客信息
        if (isChineseMainland()) {
            initFeedbackService("CN", language, "zh-cn");
        } else {
            // Outside the mainland the account country is used with "en-us" as fallback language.
            // An empty country becomes "HK".
            String countryCode = AccountService2.get().getCountryCode();
            // 海外的时候，如果没读到值，设置默认值
            if (StringUtils3.isEmpty(countryCode)) {
                countryCode = "HK";
            }
            initFeedbackService(countryCode, language, "en-us");
        }
    }

    /**
     * 判断是否初始化失败
     *
     * @return 失败时为true
     */
    @Override
    public boolean isReady() {
        // True while no success code has been recorded. From the initial -1, it stays true until
        // onSdkInit stores 0 or 3; onEvent and onSdkInit treat true as a failed or pending init.
        return mInitCode != 0 && mInitCode != 3;
    }

    /**
     * 判断是否初始化成功
     *
     * @return 成功时为true
     */
    @Override
    public boolean isEnabled() {
        // Exact complement of isReady: true only for codes 0 and 3.
        return mInitCode == 0 || mInitCode == 3;
    }

    /**
     * 启动faq activity.
     *
     * @param activity context
     */
    @Override
    public void goToFaqCateActivity(Activity activity) {
        SdkFaqManager.getManager().goToFaqCateActivity(activity);
    }

    @Override
    public void onEvent(int event, Bundle args) {
        // Event 0 retries only while init has not succeeded; event 91 always re-initializes.
        switch (event) {
            case 0:
                // 初始化失败时重新初始化
                if (isReady()) {
                    Logger2.info(TAG, "init failed! retry");
                    scheduleInitFaqSdk();
                }
                break;
            case 91:
                scheduleInitFaqSdk();
                break;
            default:
                break;
        }
    }

    /**
     * 初始化反馈SDK，初始化结果在sdkListener中
     *
     * @param country  国家代码
     * @param language 语言
     * @param defaultLanguage defaultLanguage
     */
    private void initFeedbackService(String country, String language, String defaultLanguage) {
        // Starts the SDK asynchronously. The outcome arrives in sdkListener, not as a return
        // value.
        Logger2.debug(TAG, "initFeedbackService: country is: " + country);
        Builder builder = new Builder();
        // The log server secret is decrypted at runtime through SafeService from a string resource
        // rather than kept in plain text.
        String logServerAppIdValue = Hive.INST.route(SafeService.class).getDecryptAesGcm("help_value", R.string.help_value);
        builder.set("channel", "1015").set("country", country)
                .set("language", language.toLowerCase(Locale.getDefault())).set("defaultLanguage", defaultLanguage)
                .set("appVersion", APP_VERSION).set("model", DEVICE_ID)
                .set("shaSN", SysUtils.getSerial()).set("logServerAppId", "YOUR_LOG_SERVER_APP_ID")
                .set("logServerSecretKey", logServerAppIdValue);
        // Casts the application context to Application, so the holder must supply the Application
        // instance.
        SdkFaqManager.getSdk().init((Application) ApplicationContextHolder.getContext(),
                builder, sdkListener);
    }

    /**
     * 初始化结果监听
     */
    private final SdkListener sdkListener = new SdkListener() {
        /**
         * sdk exception occurred.
         *
         * @param processName 出错的模块
         * @return 是否在线
         */
        @Override
        public boolean haveSdkErr(String processName) {
            // Any SDK error ends the wait for the current caller; the returned online state is
            // what the SDK receives.
            if (mCallback != null) {
                mCallback.onComplete();
            }
            return VSimContext.getInstance().isOnline();
        }

        /**
         * 初始化回调
         *
         * @param what     parameter type
         * @param code     模块初始化的code码
         * @param errorMsg 模块错误信息
         */
        @Override
        public void onSdkInit(int what, int code, String errorMsg) {
            Logger2.info(TAG, "onSdkInit, faq sdk init code is: " + code + ", faq sdk init msg is: " + errorMsg);
            // 1.记录初始化结果
            if (code == 0) {
                mInitCode = code;
            } else if (code == 3) {
                mInitCode = code;
            }
            // Without a recorded success the caller is notified and parameters are not set. An
            // event 0 can retry later.
            if (isReady()) {
                Logger2.warn(TAG, "onSdkInit, faq sdk init is failed");
                if (mCallback != null) {
                    mCallback.onComplete();
                }
                return;
            }
            // 3.设置调试日志
            FaqSdk.getISdk().showReleaseLog(Logger2.isDebugEnabled());
            // Parameters are set before onComplete, so a callback that opens the FAQ UI already
            // sees the token request and the log task started.
            setFaqSdkParameter();
            if (mCallback != null) {
                mCallback.onComplete();
            }
        }

        /**
         * sdk exception occurred.
         *
         * @param what 出错的模块
         * @param msg  错误信息
         */
        @Override
        public void onSdkErr(String what, String msg) {
            Logger2.info(TAG, "feedback sdk onSdkErr ");
            if (mCallback != null) {
                mCallback.onComplete();
            }
            // After an error, the access token is refreshed again, provided the device is online.
            updateAccessToken();
        }
    };
}
