/*
 * Opens the app market's detail page for the engine package. When a callback is given, it reports
 * 0 once the engine manager signals an installation, and 1 when no activity can open the market
 * link. downloadIfNotExist reports 0 immediately and skips the market when the package is already
 * installed.
 */
package com.huawei.fastviewsdk.api;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.huawei.fastviewsdk.framework.engine.FastEngineManager;
import com.huawei.fastviewsdk.utils.FastEngineUtil;
import com.huawei.hms.network.networkkit.api.ValueConsumer;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * 快应用引擎下载：打开应用市场的引擎详情页，引擎安装完成后回调
 */
public final class FastDownloader {
    private static final String TAG = "FastDownloader";

    private static final String MARKET_URI = "market://details?id=";

    private FastDownloader() {
    }

    /**
     * 下载结果回调
     */
    public interface Callback {
        /**
         * 下载结果
         *
         * @param errCode 0 成功，其他失败
         */
        void onResult(int errCode);
    }

    /**
     * 引擎已安装时直接回调成功，否则下载
     */
    public static void downloadIfNotExist(Context context, Callback callback) {
        if (FastEngineUtil.exists(context)) {
            if (callback != null) {
                callback.onResult(0);
            }
            return;
        }
        download(context, callback);
    }

    public static void download(Context context) {
        download(context, null);
    }

    public static void download(Context context, final Callback callback) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_URI + FastEngineUtil.ENGINE_PACKAGE));
        // NEW_TASK is required because the context may be a non-activity one, such as the
        // application; starting an activity from one without this flag throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (callback != null) {
            // Registered before the market opens, so an install that finishes quickly is not
            // missed. The listener removes itself on its first event, whatever the action string
            // is, so it reports success at most once.
            FastEngineManager.getInstance().registerInstalledListener(new ValueConsumer<String>() {
                @Override
                public void accept(String action) {
                    FastEngineManager.getInstance().unregisterListener(this);
                    callback.onResult(0);
                }
            });
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            Logger2.error(TAG, "Failed to open market for engine download. " + e.getMessage());
            if (callback != null) {
                callback.onResult(1);
            }
        }
    }
}
