/*
 * Routes activity results to callbacks registered by Launcher. The request code selects the
 * callback from LauncherStore, which removes it before calling it, so each request is answered
 * once. Unknown codes are logged and ignored.
 */
package com.huawei.hicloud.easy.launcher;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * <磁条 此类执行统一结果回调>
 */
public class LauncherHelper {
    private static final String TAG = "LauncherHelper";

    public static void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        LauncherStore.CallBack callBack = LauncherStore.get().getCallBack(requestCode);
        if (callBack == null) {
            Logger2.warn("", "onActivityResult fail, requestCode:" + requestCode + " No CallBack");
            return;
        }
        LauncherStore.get().removeCallBack(requestCode);
        // The result intent is wrapped in SafeIntent before delivery.
        callBack.call(resultCode, new SafeIntent(data));
    }

}
