package com.huawei.fastviewsdk.framework.loader.impl;

import android.content.Context;
import android.net.TrafficStats;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Http 通信相关的工具类.
 */
public class HttpUtil {
    /**
     * 请求响应失败：失败
     */
    public static final int HTTP_CODE_FAIL_EXCEPTION = 13;

    /**
     * 请求响应成功，无错误码
     */
    public static final int HTTP_CODE_OK = 0;

    /**
     * 请求参数错误
     */
    public static final int HTTP_CODE_BAD_PARAMETER = 3;

    /**
     * get client type
     */
    public static final int CLIENT_TYPE_GET = 1;

    private static final String TAG = "HttpUtil";

    /**
     * Copy-on-write lets onResponseHeaderHook iterate without locking while register/remove run
     * under the class lock.
     */
    private static final CopyOnWriteArrayList<ResultCallback10<Map<String, List<String>>>> RESP_HEADER_HOOK_LIST = new CopyOnWriteArrayList<>();

    public static synchronized void clearResponseHeaderHook() {
        Logger2.info(TAG, "clearResponseHeaderHook size: " + RESP_HEADER_HOOK_LIST.size());
        RESP_HEADER_HOOK_LIST.clear();
    }

    /**
     * download file from url, save the response content to filePath
     *
     * @param context  Context
     * @param uri      the url
     * @param filePath the file path which the file save in
     * @return the result pair, contain the errCode & errMsg
     */
    @NonNull
    public static Pair<Integer, String> downloadFile(Context context, String uri, String filePath) {
        // Tags this thread's socket traffic for TrafficStats accounting; the finally block clears
        // it even on exception.
        TrafficStats.setThreadStatsTag(0xf00f);
        try {
            Pair<Integer, String> result = NetworkKitFacade.downloadFile(context, uri, filePath);
            return result;
        } catch (Exception e) {
            String errMsg = "Exception while requesting: " + e.getMessage();
            Logger2.error(TAG, errMsg);
            return new Pair<Integer, String>(HttpUtil.HTTP_CODE_FAIL_EXCEPTION, errMsg);
        } finally {
            TrafficStats.clearThreadStatsTag();
        }
    }

    /**
     * Called from the download callback thread, not synchronized; a throwing hook stops later
     * hooks and escapes into the callback.
     */
    public static void onResponseHeaderHook(Map<String, List<String>> headers) {
        Logger2.info(TAG, "onResponseHeaderHook begin");
        for (ResultCallback10<Map<String, List<String>>> hook : RESP_HEADER_HOOK_LIST) {
            hook.call(headers);
        }
        Logger2.info(TAG, "onResponseHeaderHook end");
    }

    /**
     * 注册网络监听事件
     *
     * @param callback the response Header hook for listening
     * @param module   the module name which registers
     */
    public static synchronized void registerResponseHeaderHook(ResultCallback10<Map<String, List<String>>> callback, String module) {
        Logger2.info(TAG, "registerResponseHeaderHook: module " + module + " " + callback);
        if (callback == null) {
            Logger2.error(TAG, "hook can not be null");
            return;
        }
        // Duplicate registration is ignored, so a hook is called at most once per response.
        if (RESP_HEADER_HOOK_LIST.contains(callback)) {
            Logger2.warn(TAG, "already exist: " + callback);
            return;
        }
        RESP_HEADER_HOOK_LIST.add(callback);
        Logger2.info(TAG, "added hook to respHeaderHookList, now size is: " + RESP_HEADER_HOOK_LIST.size());
    }

    /**
     * 移除网络监听事件
     *
     * @param callback the response Header hook for listening
     * @param module   the module name which registers
     */
    public static synchronized void removeResponseHeaderHook(ResultCallback10<Map<String, List<String>>> callback, String module) {
        Logger2.info(TAG, "removeResponseHeaderHook: module " + module + " " + callback);
        // Removing a hook that was never registered just logs false.
        boolean result = RESP_HEADER_HOOK_LIST.remove(callback);
        Logger2.info(TAG, "remove hook from respHeaderHookList: " + result
                + " , now size is: " + RESP_HEADER_HOOK_LIST.size());
    }
}
