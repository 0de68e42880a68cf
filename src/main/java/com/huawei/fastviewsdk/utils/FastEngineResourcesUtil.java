/*
 * Keeps the context of the latest putResource in one static field and hands it to that render's
 * listener. resetSource clears the field only when given that same context, so resetting an older
 * render leaves a newer one in place.
 */
package com.huawei.fastviewsdk.utils;

import android.content.Context;

import com.huawei.fastviewsdk.framework.render.FastRenderListener;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * 渲染时引擎资源的挂载与复位：渲染监听持有挂载时的上下文，渲染结束后用它复位
 */
public final class FastEngineResourcesUtil {
    private static final String TAG = "FastEngineResourcesUtil";

    /**
     * Holds only the most recent put; volatile so a write on one thread is seen by reads on
     * another.
     */
    private static volatile Context resourceContext;

    private FastEngineResourcesUtil() {
    }

    /**
     * 为一次渲染挂载引擎资源
     *
     * @param context 应用上下文
     * @param listener 本次渲染的监听
     */
    public static void putResource(Context context, FastRenderListener listener) {
        resourceContext = context;
        if (listener != null) {
            listener.setContext(context);
        }
        Logger2.debug(TAG, "put engine resource");
    }

    /**
     * 复位引擎资源
     *
     * @param context 挂载时的上下文，可为空
     */
    public static void resetSource(Context context) {
        // Compared by identity, not equals, and a null argument never clears the field.
        if (context != null && context == resourceContext) {
            resourceContext = null;
        }
        Logger2.debug(TAG, "reset engine resource");
    }
}
