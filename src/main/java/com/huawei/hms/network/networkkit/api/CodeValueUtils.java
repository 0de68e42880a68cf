/*
 * Turns scanned QR content into navigation. startScan opens the HMS scanner and starts a rule
 * refresh. The activity passes the scan result to handleScanResult, which hands the decoded text
 * to jumpToCodeValue. jumpToCodeValue asks CodeValuePlatform for an Intent that matches the
 * locally cached rules and starts it, or else falls back to the in-app message page through
 * Launcher. A scan that reports error code 2 leads to a storage permission request, and a new scan
 * once it is granted. The class keeps no state of its own.
 */
package com.huawei.hms.network.networkkit.api;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.huawei.codevalueplatform.CodeValuePlatform;
import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hicloud.easy.permission.PermissionGranter;
import com.huawei.hiskytone.constants.PermissionModule;
import com.huawei.hiskytone.service.grs.GrsUrls;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.secure.SafeIntent;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.util.List;

public class CodeValueUtils {
    private static final String TAG = "CodeValuePlatformUtils";
    /**
     * 跳转到二维码的请求码
     */
    public static final int JUMP_REQUEST_CODE = 0;

    /**
     * 扫一扫的请求码
     */
    public static final int SCAN_REQUEST_CODE = 1;

    /**
     * 扫一扫类型
     */
    public static final int SCAN_TYPE_DEFAULT = 1;


    /**
     * 根据传递的content对二维码内容进行识别并且跳转
     */
    private static void jumpToCodeValue(Activity activity, String content) {
        Logger2.debug(TAG, "checkCodeValue: " + content);
        //SDK提供工具类对指定的二维码内容进行解析，获取对应的Intent
        Intent targetIntent = CodeValuePlatform.tryCreateJumpIntent(content, CodeValuePlatform.getLocalCacheCodeRules());

        // App通过“CodeValuePlatform.tryCreateJumpIntent()”方法获取了Intent后，
        // 调用“activity.startActivityForResult(intent，JUMP_REQUEST_CODE)”方法进行处理，
        // 跳转的请求码为“CodeValueUtils.JUMP_REQUEST_CODE”
        // 如果Intent不存在，则目前由App自行处理。
        if (targetIntent != null) {
            // The SafeIntent wrapper is only used to read the package name. The original
            // targetIntent is the one started, with JUMP_REQUEST_CODE, so its result comes back to
            // the activity.
            try {
                SafeIntent intent = new SafeIntent(targetIntent);
                Logger2.debug(TAG, "safeIntent: " + intent);
                // Only an Intent for another package is started here. An Intent for this app's own
                // package, a null Intent, or an exception while inspecting it all fall through to
                // the Launcher below.
                if (!StringUtils3.isEqual(intent.getPackage(), activity.getPackageName())) {
                    activity.startActivityForResult(targetIntent, JUMP_REQUEST_CODE);
                    return;
                }
            } catch (Exception e) {
                Logger2.warn(TAG, "checkCodeValue jump exception. ");
            }
        }
        // Fallback path: the raw scanned content is opened as a message URL in the app's own page.
        final Launcher launcher = Launcher.of(activity);
        launcher.target(new MessageUrlBundle().setMessageUrl(content)).launch();
    }

    /**
     * 处理扫一扫返回结果
     */
    public static void handleScanResult(Activity activity, int resultCode, Intent data) {
        // A cancelled scan (any result code other than RESULT_OK) or missing data ends here with
        // no navigation. The request code is not checked, so callers should pass only results for
        // SCAN_REQUEST_CODE.
        if (resultCode != Activity.RESULT_OK || data == null) {
            Logger2.error(TAG, "handleHmsScanResult, resultCode error!");
            return;
        }
        //获取二维码内容、二维码类型、二维码格式、扫描错误码信息
        int errorCode = data.getIntExtra("SCAN_RESULT_CODE", 0);
        Logger2.info(TAG, "handleHmsScanResult: errorCode =" + errorCode);
        // Error code 2 is answered by asking for READ_STORAGE, and the callback restarts the scan
        // only on a grant. A missing extra defaults to 0 and goes on to read the scan result.
        if (errorCode == 2) {
            PermissionService.get()
                    .requestModuleGranted(PermissionGranter.of(activity), PermissionModule.READ_STORAGE, true)
                    .thenAccept(result -> handleReadStoragePermission(activity, result));
            return;
        }
        // No HmsScan in the extras, or an empty original value below, stops here without any jump.
        HmsScan hmsScan = data.getParcelableExtra("SCAN_RESULT");
        if (hmsScan == null) {
            Logger2.error(TAG, "handleHmsScanResult, hmsScan is null!");
            return;
        }
        String content = hmsScan.getOriginalValue();
        if (StringUtils3.isEmpty(content)) {
            return;
        }
        jumpToCodeValue(activity, content);
    }

    /**
     * getBooleanResult with a default of false means a failed or empty permission task counts as a
     * denial, and no scan starts.
     */
    private static void handleReadStoragePermission(Activity activity, AsyncTasks.TaskResult result) {
        if (CallResults.getBooleanResult(result, false)) {
            startScan(activity);
        }
    }

    /**
     * 初始化
     * CodeValue在SDK中需要进行初始化操作
     */
    public static void init(Application application) {
        //需要传递Application对象
        CodeValuePlatform.init(application, "YOUR_APP_ID");
    }

    /**
     * Callback given to checkToUpdateRules. It only logs how many rules arrived.
     */
    private static void onRulesUpdated(String url, List rules) {
        Logger2.info(TAG, "updateRules: " + CollectionUtils.sizeOfCollection(rules));
    }

    /**
     * Receives the URL fetched from GRS. An empty URL skips the update with a warning. Otherwise
     * the platform checks that URL for rules and reports back to onRulesUpdated.
     */
    private static void updateRules(String rulesUrl) {
        if (StringUtils3.isEmpty(rulesUrl)) {
            Logger2.warn(TAG, "updateRules failed,url is invalid");
            return;
        }
        CodeValuePlatform.checkToUpdateRules(rulesUrl, (url, rules) -> onRulesUpdated(url, rules));
    }

    /**
     * Starts the scanner with error checking on and logs the code ScanUtil.startScan returns, then
     * triggers an asynchronous rule refresh. The scan result arrives later through the activity's
     * result callback, which should hand it to handleScanResult.
     */
    public static void startScan(Activity activity) {
        // 调用“ScanUtil.startScan(activity，requestCode，options)”方法进行扫码，
        // 请求码为“CodeValueUtils.SCAN_REQUEST_CODE”
        Logger2.debug(TAG, "startScan: " + "code=" + ScanUtil.startScan(activity, SCAN_REQUEST_CODE,
                new HmsScanAnalyzerOptions.Creator().setErrorCheck(true).setViewType(SCAN_TYPE_DEFAULT).create()));
        // 检查更新规则
        GrsUrls.fetchHiVisionUrl(CodeValueUtils::updateRules);
    }
}
