/*
 * Implements the push SDK operations against HMS. Tokens are fetched and deleted through
 * HmsInstanceId with the fixed scope HCM, and the notification switch goes through HmsMessaging.
 * Each method reads the application context from ApplicationContextHolder and returns early when
 * it is null. Failures are never thrown to the caller: getDeviceToken returns null,
 * deleteDeviceToken only logs, and the push switch reports its outcome only in a log written from
 * an asynchronous listener.
 */
package com.huawei.skytone.hms.push.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hive.anno.HiveService;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.push.HmsMessaging;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * Declares this class to Hive as a REMOTE implementation of HmsPushSdkService, run in the process
 * named third and exposed under the given authority.
 */
@HiveService(from = HmsPushSdkService.class,
        name = "HmsPushSdkService",
        type = HiveService.Type.REMOTE,
        authority = "com.huawei.skytone.service",
        process = "third")
public class HmsPushSdkServiceImpl implements HmsPushSdkService {

    private static final String TAG = "HmsPushSdkServiceImpl";

    /**
     * The same scope string is passed to both getToken and deleteToken.
     */
    private static final String SCOPE = "HCM";

    static {
        Logger2.addTagItem(TAG, "HmsModule");
    }

    @Override
    public void deleteDeviceToken(String appId) {
        try {
            Context context = ApplicationContextHolder.getContext();
            // A null context or an appId failing StringUtils3.isEmpty skips deletion; it is only logged, never
            // reported to the caller.
            if (context == null || StringUtils3.isEmpty(appId)) {
                Logger2.warn(TAG, "deleteDeviceToken fail: context or appId is null.");
                return;
            }
            HmsInstanceId.getInstance(context).deleteToken(appId, SCOPE);
        } catch (ApiException error) {
            Logger2.error(TAG, "deleteDeviceToken fail: error = " + error.getMessage());
        }
    }

    @Override
    public String getDeviceToken(String appId) {
        try {
            Context context = ApplicationContextHolder.getContext();
            // A missing context or appId, an empty token and an ApiException all return null, so
            // callers cannot tell these cases apart.
            if (context == null || StringUtils3.isEmpty(appId)) {
                Logger2.warn(TAG, "getToken fail: context or appId is null.");
                return null;
            }
            String token = HmsInstanceId.getInstance(context).getToken(appId, SCOPE);
            if (!TextUtils.isEmpty(token)) {
                Logger2.info(TAG, "getToken success");
                return token;
            } else {
                Logger2.error(TAG, "getToken fail: token is null");
                return null;
            }
        } catch (ApiException error) {
            Logger2.error(TAG, "getToken fail: error = " + error.getMessage());
            return null;
        }

    }

    @Override
    public void setReceiveNotifyMsg(boolean turnOn) {
        Context context = ApplicationContextHolder.getContext();
        if (context == null) {
            Logger2.warn(TAG, "setReceiveNotifyMsg fail: context is null.");
            return;
        }
        // turnOnPush and turnOffPush report completion through the listener, so this method
        // returns without knowing the outcome and the listener's log is the only record of it.
        if (turnOn) {
            HmsMessaging.getInstance(context).turnOnPush()
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            Logger2.info(TAG, "turnOnPush Complete");
                        } else {
                            Logger2.error(TAG, "turnOnPush failed: ret="
                                    + task.getException().getMessage());
                        }
                    });
        } else {
            HmsMessaging.getInstance(context).turnOffPush()
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            Logger2.info(TAG, "turnOffPush Complete");
                        } else {
                            Logger2.error(TAG, "turnOffPush failed: ret="
                                    + task.getException().getMessage());
                        }
                    });
        }
    }

}
