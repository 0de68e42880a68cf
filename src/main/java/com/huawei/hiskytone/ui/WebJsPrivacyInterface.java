/*
 * Gives page JavaScript a bridge with no per-page permission check. agreementCheckMore opens the
 * data privacy center, taking its package from the Huawei or Honor system manager by device brand,
 * and returns a JSON string with a numeric "code" and a "desc". needDisplay tells the page whether
 * to show its content: never during OOBE, and otherwise only on non-Honor devices at API 21 or
 * above whose VSim context reports the 5G mobile type. getJumpUiRspJson and getCommonRspJson build
 * the same response shape used by the other web bridges.
 */
package com.huawei.hiskytone.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.controller.utils.OOBEUtils;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.secure.SafeIntent;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.BrandUtils;
import com.huawei.skytone.framework.utils.EmuiBuildVersion2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JsPrivacy接口
 *
 */
@Keep
public class WebJsPrivacyInterface {
    /**
     * The same activity class name is used under both system manager packages; only the package
     * changes with the brand.
     */
    private static final String DATA_PRIVACY_CENTER
            = "com.huawei.dataprivacycenter.MainActivity";
    private static final String SYSTEM_MANAGER_PACKAGE = "com.huawei.systemmanager";
    private static final String HONOR_SYSTEM_MANAGER_PACKAGE = "com.hihonor.systemmanager";
    private static final String FROM_PRIVACY_STATEMENT = "privacy_statement";
    private static final String TAG = "WebJsPrivacyInterface";
    /**
     * The activity is given by the constructor and used as the context for starting the privacy
     * center.
     */
    public Activity mActivity;

    /**
     * WebJsPrivacyInterface
     *
     * @param activity Activity
     */
    WebJsPrivacyInterface(Activity activity) {
        mActivity = activity;
    }

    /**
     * 隐私声明 跳转方法
     *
     * @return 跳转结果
     */
    @JavascriptInterface
    public String agreementCheckMore() {
        Logger2.debug(TAG, "agreementCheckMore");
        String jsonResult;
        try {
            Intent intent = new Intent();
            // On Honor devices the Honor system manager package is used, on all others the Huawei
            // one.
            intent.setClassName(
                    BrandUtils.isHonorDevice() ? HONOR_SYSTEM_MANAGER_PACKAGE : SYSTEM_MANAGER_PACKAGE,
                    DATA_PRIVACY_CENTER);
            SafeIntent safeIntent = new SafeIntent(intent);
            // SafeIntent wraps the explicit intent before it is started; the boolean result
            // becomes the success or failure JSON for "privacy_statement".
            boolean jumpstep = BaseActivity.startActivitySafely(mActivity, safeIntent);
            jsonResult = getJumpUiRspJson(jumpstep, FROM_PRIVACY_STATEMENT);
        } catch (ActivityNotFoundException e) {
            // A missing privacy center activity is answered with code 2 (invalidParams) rather
            // than letting the exception reach the page.
            jsonResult = getCommonRspJson(ResultCode.invalidParams,
                    "handleGoToDataPrivacyCenter, ActivityNotFoundException.").toString();
            Logger2.warn(TAG, "ActivityNotFoundException");
        }
        return jsonResult;
    }

    /**
     * 获取跳转页面的返回结果
     *
     * @param isJumpSuccess 是否跳转成功
     * @param target 目标地址String
     * @return 跳转结果
     */
    public String getJumpUiRspJson(boolean isJumpSuccess, String target) {
        String jsonString = "";
        if (isJumpSuccess) {
            jsonString = getCommonRspJson(ResultCode.success, "goto " + target + " success.").toString();
        } else {
            // Any failed jump gets the fixed code -20001.
            jsonString = getCommonRspJson(-20001, "goto " + target + " failed.").toString();
        }
        return jsonString;
    }

    /**
     * If a put fails, the error is logged and the object is returned as it is, possibly missing
     * the "code" or "desc" key.
     */
    public JSONObject getCommonRspJson(int result, String desc) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", result);
            jsonObject.put("desc", desc);
        } catch (JSONException e) {
            Logger2.error(TAG, "getCommonRspJson error");
        }
        return jsonObject;
    }

    /**
     * 方法返回结果code
     */
    interface ResultCode {
        /**
         * success
         */
        int success = 0;
        /**
         * invalidParams
         */
        int invalidParams = 2;
    }

    /**
     * 提供给js判断当前是否是OOBE状态和设备类型
     *
     * @return true:需要展示 false：不需要展示
     */
    @JavascriptInterface
    public boolean needDisplay() {
        // The OOBE check comes first, so a device in OOBE always gets false whatever its brand or
        // 5G state.
        if (OOBEUtils.isOobe(ApplicationContextHolder.getContext())) {
            Logger2.info(TAG, "OOBE, No need to display");
            return false;
        } else {
            boolean needDisplay = false;
            // All three conditions must hold for true; for example, an Honor device at API 21 with
            // 5G shown still gets false.
            if (EmuiBuildVersion2.isApiAtLeast21() && !BrandUtils.isHonorDevice()) {
                if (VSimContext.getInstance().isShow5gMobileType()) {
                    needDisplay = true;
                }
            }
            Logger2.info(TAG, "OOBE, needDisplay:" + needDisplay);
            return needDisplay;
        }
    }
}
