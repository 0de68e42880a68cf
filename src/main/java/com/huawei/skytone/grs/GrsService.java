/*
 * Resolves service URLs through a GRS client and falls back to URLs parsed from bundled local
 * data. init records the server environment and country once, but the client is built lazily: the
 * first lookup that finds it missing calls scheduleInit. In the main app package the client is
 * built at once on the calling thread. Elsewhere building is posted once to the main looper after
 * a random delay under five minutes, and until it runs every lookup is answered from local data.
 * Client creation and SDK initialization use the same app name, derived from environment and
 * country, and the same route-config file.
 */
package com.huawei.skytone.grs;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.hms.framework.network.grs.GrsApi;
import com.huawei.hms.framework.network.grs.GrsApp;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.GrsClient;
import com.huawei.hms.framework.network.grs.IQueryUrlCallBack;
import com.huawei.skytone.framework.ability.concurrent.Action1;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.secure.SafeRandom;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.service.grs.ServerEnv;

import java.util.concurrent.atomic.AtomicBoolean;


/**
 * GRS流程
 */
public class GrsService {
    private static final String TAG = "GrsService";
    private static final String DEFAULT_COUNTRY = "CN";
    private static String appPackageName;
    private static final GrsService instance = new GrsService();
    private static final GrsCache cache = new GrsCache();
    /**
     * Parsed once when the class loads and shared by every local-fallback lookup.
     */
    private static final GrsServicesData localServicesData = GrsLocalUrlParseUtils.parseLocalServicesData();
    /**
     * Set once by initImpl and never cleared; scheduleInit does nothing until it is true.
     */
    private final AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Null until doInit runs; volatile, so a client built on the main thread by the delayed
     * runnable is seen by lookups on other threads.
     */
    private volatile GrsClient client;
    private String country;
    private ServerEnv env;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Makes scheduleInit start initialization at most once, even when several lookups find the
     * client null at the same moment.
     */
    private final AtomicBoolean posted = new AtomicBoolean(false);
    private final Runnable initRunnable = this::initAndLog;

    /**
     * 给grs方提供一个包名
     */
    public static void setAppPackageName(String packageName) {
        // scheduleInit reads this to choose immediate or delayed client creation, and it makes
        // that choice only once, so set it before the first URL lookup.
        appPackageName = packageName;
    }

    /**
     * GRS初始化
     *
     * @param env
     */
    public static void init(ServerEnv env) {
        init(env, DEFAULT_COUNTRY);
    }

    /**
     * GRS初始化
     *
     * @param env
     * @param country
     */
    public static void init(ServerEnv env, String country) {
        // With an empty country nothing is recorded and initialized stays false, so every later
        // lookup falls back to local data.
        if (TextUtils.isEmpty(country)) {
            Logger.error(TAG, "Init country is empty! Do not init!");
            return;
        }
        instance.initImpl(env, country);
    }

    /**
     * Returns null before init, and GrsUrls then treats the environment as non-develop.
     */
    public static ServerEnv getEnv() {
        return instance.env;
    }

    private String getDataCenter() {
        // Only CN maps to DR1; any other country, including a null country before init, gives DR2.
        // The result is passed as the area for local lookups.
        if (DEFAULT_COUNTRY.equals(country)) {
            return "DR1";
        }
        return "DR2";
    }

    /**
     * 记录环境和国家，client在首次使用时才创建
     *
     * @param env
     * @param country
     */
    private synchronized void initImpl(ServerEnv env, @NonNull String country) {
        // The first call wins; later calls with another env or country are ignored. The flag is
        // set only after env and country are stored.
        if (initialized.get()) {
            Logger.info(TAG, "initImpl() , No need to repeat the initial, ServerEnv:" + env);
            return;
        }
        Logger.info(TAG, "initImpl(), ServerEnv:" + env + ", country:" + country);
        this.env = env;
        this.country = country;
        this.client = null;
        initialized.set(true);
    }

    /**
     * 计划进行初始化
     */
    private void scheduleInit() {
        // Without env and country no client can be built, so lookups keep using local URLs and a
        // later lookup tries again, because posted stays false.
        if (!initialized.get()) {
            Logger.info(TAG, "initImplInner() , need country and env");
            return;
        }

        // 只投递一次
        if (!posted.compareAndSet(false, true)) {
            Logger.info(TAG, "initImplInner() , has post");
            return;
        }

        // 传入的包名是主应用时立即初始化，否则随机延迟初始化
        if (!StringUtils.isEmpty(appPackageName) && "com.huawei.hiskytone".equals(appPackageName)) {
            Logger.info(TAG, "doInit force");
            // Runs synchronously, so in the main app the first caller of getClientForCN already
            // gets a built client.
            doInit();
        } else {
            // 5分钟以内随机
            long delayTs = SafeRandom.nextInt(5 * 60 * 1000);
            Logger.info(TAG, "initImplInner post Delay(), ServerEnv:" + env + ", country:" + country
                + " delayTs: " + delayTs);
            // The runnable runs on the main thread, and lookups made before then still see a null
            // client and use local URLs.
            handler.postDelayed(initRunnable, delayTs);
        }
    }

    /**
     * 初始化服务并记录appconfigName
     */
    private void initAndLog() {
        Logger.info(TAG, "initImplInner(), ServerEnv:" + env + ", country:" + country
            + "appconfig:" + GrsApp.getInstance().getAppConfigName());
        doInit();
        Logger.info(TAG, "initImplInner(), ServerEnv:" + env + ", country:" + country
            + "appconfig:" + GrsApp.getInstance().getAppConfigName());
    }

    /**
     * 执行GRS客户端初始化
     */
    private void doInit() {
        // client is assigned before sdkInit, so lookups can use it while SDK initialization is
        // still running.
        client = createClient(ContextUtils.getApplicationContext(), country);
        sdkInit(ContextUtils.getApplicationContext(), country);
    }

    private GrsClient createClient(Context context, String country) {
        GrsBaseInfo info = new GrsBaseInfo();
        info.setAppName(getAppName(env, country));
        info.setSerCountry(country);

        // The route-config name is set on the shared GrsApp singleton before the client is
        // constructed; sdkInit sets the same name again.
        GrsApp.getInstance().setAppConfigName("grs_app_global_route_config_skytone.json");
        return new GrsClient(context, info);
    }

    private void sdkInit(Context context, @NonNull String country) {
        GrsBaseInfo info = new GrsBaseInfo();
        info.setAppName(getAppName(env, country));

        // CN is passed as the service country and any other country as the registration country,
        // whereas createClient always sets the service country.
        if (country.equals(DEFAULT_COUNTRY)) {
            // 中国使用服务国
            info.setSerCountry(country);
        } else {
            // 海外使用注册国
            info.setRegCountry(country);
        }

        GrsApp.getInstance().setAppConfigName("grs_app_global_route_config_skytone.json");
        GrsApi.grsSdkInit(context, info);
    }

    /**
     * 获取AppName
     *
     * @param env
     * @param country
     * @return
     */
    private static String getAppName(ServerEnv env, @NonNull String country) {
        Logger.info(TAG, "getName(), ServerEnv:" + env);
        // Four names result: online or not, crossed with CN or any other country; a null env
        // counts as not online.
        if (country.equals(DEFAULT_COUNTRY)) {
            return env == ServerEnv.ONLINE ? "SkyTone" : "SkyToneTest";
        } else {
            return env == ServerEnv.ONLINE ? "SkyToneOversea" : "SkyToneOverseaTest";
        }
    }

    /**
     * 获取GRS客户端，尚未创建时安排初始化
     */
    private static GrsClient getClientForCN() {
        // Returns null until doInit has run, and callers treat null as the cue to use local URLs.
        if (instance.client == null) {
            instance.scheduleInit();
        }
        return instance.client;
    }

    /**
     * GRS获取URL（阻塞）
     * @param serviceName
     * @param key
     * @return
     */
    public static String getSyncUrl(String serviceName, String key) {
        Logger.info(TAG, "getSyncUrl");
        GrsClient grsClient = getClientForCN();
        if (grsClient == null) {
            Logger.warn(TAG, "getSyncUrl, getSyncUrl fail, serviceName:" + serviceName + ",key:" + key);
            // false here and true below are passed on as isShowException, separating "no client
            // yet" from "client returned nothing".
            return getLocalUrl(serviceName, key, instance.getDataCenter(), false);
        }
        // This is the blocking lookup, so the calling thread waits for the client's answer.
        String url = grsClient.synGetGrsUrl(serviceName, key);
        if (StringUtils.isEmpty(url)) {
            Logger.warn(TAG, "getSyncUrl, getSyncUrl is null, serviceName:" + serviceName + ",key:" + key);
            return getLocalUrl(serviceName, key, instance.getDataCenter(), true);
        }
        Logger.debug(TAG, "getSyncUrl, getSyncUrl success end, grsUrl is: " + url);
        return url;
    }

    /**
     * GRS获取URL(非阻塞)
     * @param serviceName : 业务名称
     * @param key ：业务下面的url
     * @param callback ：结果回调
     */
    public static boolean getUrl(String serviceName, String key, Action1<String> callback) {
        Logger.info(TAG, "getUrl");
        // getUrl returns true whether the answer comes from local data now or from the client
        // later.
        if (getClientForCN() == null) {
            Logger.warn(TAG, "getUrl, getClientForCN fail, serviceName:" + serviceName + ",key:" + key);
            if (callback != null) {
                // Without a client the callback runs synchronously on the caller's thread before
                // getUrl returns.
                callback.perform(getLocalUrl(serviceName, key, instance.getDataCenter(), false));
            }
            return true;
        }

        // The answer arrives later through one of the two IQueryUrlCallBack methods below.
        getClientForCN().ayncGetGrsUrl(serviceName, key, new IQueryUrlCallBack() {
            @Override
            public void onCallBackSuccess(String url) {
                if (callback == null) {
                    Logger.warn(TAG, "getUrl, getClientForCN onCallBackSuccess callback is null");
                    return;
                }
                if (StringUtils.isEmpty(url)) {
                    Logger.warn(TAG, "getUrl, getClientForCN url is null, serviceName:" + serviceName + ",key:" + key);
                    // An empty success result is treated like a failure and replaced by the local
                    // URL.
                    url = getLocalUrl(serviceName, key, instance.getDataCenter(), true);
                }
                Logger.debug(TAG, "getUrl, getClientForCN onCallBackSuccess end." + "url is: " + url);
                callback.perform(url);
            }

            @Override
            public void onCallBackFail(int errorCode) {
                Logger.warn(TAG, "getUrl, url is null, serviceName:" + serviceName + ",key:" + key + ", code:" + errorCode);
                if (callback == null) {
                    Logger.warn(TAG, "getUrl, getClientForCN onCallBackFail callback is null");
                    return;
                }
                // errorCode is only logged, and every failure is answered with the local URL.
                callback.perform(getLocalUrl(serviceName, key, instance.getDataCenter(), true));
            }
        });
        return true;
    }

    /**
     * 从本地获取url
     *
     * @param serviceName
     * @param key
     *
     * @return
     */
    private static String getLocalUrl(String serviceName, String key, String countryArea, boolean isShowException) {
        // Uses the environment recorded by init, which is null if init has not run.
        return GrsLocalUrlParseUtils.getLocalGrsUrl(localServicesData, getEnv(),
            serviceName, key, countryArea, isShowException);
    }

    public static void initFromService(GrsService grsService) {
        // Runs initialization directly on the caller's thread, without the initialized and posted
        // checks and without the random delay.
        grsService.initAndLog();
    }

    static class GrsException extends RuntimeException {
    }
}
