/*
 * Resolves service URLs by key through GrsManager, using the service names in a GrsConfig that is
 * parsed once from the asset grs_cfg.data when the object is built. Two synchronous lookups differ
 * only in which service they query: getUrlFromPublicConfig uses the config's public service and
 * getUrl uses its agreement service. When either is called on the UI thread, the lookup is
 * submitted to GlobalExecutor and awaited for at most 4000 ms; on other threads
 * GrsManager.getSyncUrl runs directly. fetchUrl is the asynchronous path: it passes the callback
 * to GrsManager and returns GrsManager's boolean.
 */
package com.huawei.hiskytone.service.grs;

import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.skytone.grs.GrsManager;

/**
 * Grs Url Getter
 *
 */
class GrsUrlsGetter {
    private static final String TAG = "GrsUrlsGetter";

    private final GrsConfig grsConfig;

    GrsUrlsGetter() {
        String grsCfg = ResourceUtils.readAsset("grs_cfg.data");
        // Every lookup below reads its service name from this object, so it is set once here and
        // never replaced.
        this.grsConfig = JsonUtils.fromJson(grsCfg, GrsConfig.class);
        Logger2.debug(TAG, "grsCfg: " + grsCfg + " GrsConfig=" + String.valueOf(grsConfig));
    }

    /**
     * 通过grs获取url的入口
     *
     * @param key      grs.data中的key
     * @param callback 获取到url之后的回调
     * @return 是否能使Grs正常的获取url
     */
    boolean fetchUrl(String key, ResultCallback10<String> callback) {
        return GrsManager.getUrl(grsConfig.getPublicService(), key, callback);
    }

    /**
     * 通过协议服务名获取key对应的url
     *
     * @param key String
     * @return String
     */
    String getUrl(String key) {
        String agreementService = grsConfig.getAgreementService();
        // 主线程中放到后台执行，最多等待4秒
        if (ThreadUtils.isUiThread()) {
            // The service name is read into a local before submitting, so the background task only
            // captures a String and the caller waits on the result instead of blocking the UI
            // thread on GRS.
            return AsyncTasks.submit(() -> resolveGrsUrl(agreementService, key), GlobalExecutor.getInstance())
                    .getWithTimeout(4000);
        }
        return GrsManager.getSyncUrl(agreementService, key);
    }

    /**
     * 根据grs.data中的key，解析获取到url地址的字符串
     *
     * @param key grs中的key参数
     * @return 返回key在grs中的配置
     */
    String getUrlFromPublicConfig(String key) {
        String serviceName = grsConfig.getPublicService();
        // 主线程中放到后台执行，最多等待4秒
        if (ThreadUtils.isUiThread()) {
            return AsyncTasks.submit(() -> resolveGrsUrlDefault(serviceName, key), GlobalExecutor.getInstance())
                    .getWithTimeout(4000);
        }
        // Off the UI thread there is no timeout; the call blocks for as long as
        // GrsManager.getSyncUrl takes.
        return GrsManager.getSyncUrl(serviceName, key);
    }

    private static String resolveGrsUrl(String agreementService, String key) throws Exception {
        return GrsManager.getSyncUrl(agreementService, key);
    }

    private static String resolveGrsUrlDefault(String serviceName, String key) throws Exception {
        return GrsManager.getSyncUrl(serviceName, key);
    }
}
