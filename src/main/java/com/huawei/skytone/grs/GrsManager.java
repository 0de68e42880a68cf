/*
 * Resolves service URLs through the GRS SDK for one shared instance, and falls back to locally
 * parsed URLs when no client exists or a lookup returns nothing. init and resetAndInit only record
 * the server environment and country and drop any existing client. The client is built lazily by
 * the first URL lookup: inline in the process named by the package constant, otherwise after a
 * random delay of up to 300 seconds on the main-thread handler. forceInitAll cuts a pending delay
 * short. updateForce, at most once an hour, expires SDK caches so the next lookup rebuilds the
 * client.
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
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.secure.SafeRandom2;
import com.huawei.skytone.service.grs.ServerEnv;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The constructor is public, but every static entry point works on INSTANCE, so state set on any
 * other instance is never read by the static API.
 */
public class GrsManager {

    private static final String TAG = "GrsService";

    private static final String APP_NAME_CN = "SkyTone";
    private static final String APP_NAME_OVERSEA = "SkyToneOversea";
    private static final String APP_NAME_TEST = "SkyToneTest";
    private static final String APP_NAME_SAFE_TEST = "SkyToneSafeTest";
    private static final String APP_NAME_OVERSEA_TEST = "SkyToneOverseaTest";

    private static final String REGION_DR2 = "DR2";
    private static final String COUNTRY_CN = "CN";
    private static final String REGION_DR1 = "DR1";

    /**
     * Set when initImpl records an env and country; initImplInner will not build a client until it
     * is true, and updateForce and resetAndInit clear it so that initImpl records again.
     */
    private final AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Bound to the main looper, so delayed and posted client builds run on the main thread;
     * initRunnable is kept as one stored instance so removeCallbacks in initImpl can cancel a
     * pending build.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Guards against scheduling the client build more than once; reset by resetAndInit and re-init.
     */
    private final AtomicBoolean initPosted = new AtomicBoolean(false);
    private final Runnable initRunnable = () -> this.postInit();

    /**
     * Compared with APP_PACKAGE_NAME in initImplInner; while it is unset or different, client
     * builds are deferred by a random delay instead of running inline.
     */
    private static String processName;

    /**
     * Holds the time of the last accepted updateForce call, which drives its one-hour throttle.
     */
    private final static GrsCache lastUpdateHolder = new GrsCache();
    private final static GrsManager INSTANCE = new GrsManager();
    /**
     * Static fields initialize in textual order and the constructor touches none of them; the
     * parsed data is built once at class load and reused by every local-URL fallback.
     */
    private final static GrsServicesData grsServices = GrsLocalUrlParseUtils.parseLocalServicesData();

    /**
     * Drives getRegion, getAppName and the country field of GrsBaseInfo; setCountry changes it
     * without dropping an existing client, so only later builds and fallbacks see the new value.
     */
    private String country;

    /**
     * Volatile because a posted build writes it on the main thread while lookups read it from any
     * thread; null means no build has finished since the last initImpl.
     */
    private volatile GrsClient grsClient;

    private ServerEnv serverEnv;

    private static final String APP_PACKAGE_NAME = "com.huawei.hiskytone";

    public GrsManager() {
    }

    /**
     * Delegates to forceInit, which acts only while a build is scheduled but not yet done.
     */
    public static void forceInitAll() {
        INSTANCE.forceInit();
    }

    /**
     * Clearing both flags lets init run again with the same country, which initImpl would
     * otherwise skip.
     */
    public static void resetAndInit(ServerEnv serverEnv, String country) {
        if (TextUtils.isEmpty(country)) {
            Logger2.error(TAG, "Init country is empty! Do not init!");
            return;
        }
        INSTANCE.initialized.set(false);
        INSTANCE.initPosted.set(false);
        init(serverEnv, country);
    }

    /**
     * Defaults the country to CN, which selects region DR1 and the CN app names.
     */
    public static void init(ServerEnv serverEnv) {
        init(serverEnv, "CN");
    }

    public static void init(ServerEnv serverEnv, String country) {
        // A null or empty country is rejected here because initImpl records it, and
        // createGrsClient and getAppName later call equals on it.
        if (TextUtils.isEmpty(country)) {
            Logger2.error(TAG, "Init country is empty! Do not init!");
            return;
        }
        INSTANCE.initImpl(serverEnv, country);
    }

    /**
     * forceExpireCache
     */
    public static void forceExpireCache() {
        // Goes through getClientForCN, so this call can itself run or schedule a client build; if
        // the build is deferred, the client is still null and nothing is expired.
        GrsClient grsClientTmp = getClientForCN();
        if (grsClientTmp != null) {
            Logger2.info(TAG, "clearGrsCacheWhenDnsError forceExpire: " + grsClientTmp.forceExpire());
        }
    }

    public static void updateForce() {
        Logger2.debug(TAG, "updateForce");
        long last = lastUpdateHolder.getUpdateTime();
        // Runs when it has never run (last is 0) or when more than 3,600,000 ms have passed; for
        // example, a call 30 minutes after the last accepted one does nothing at all.
        if (last == 0 || System.currentTimeMillis()-last > 3600*1000) {
            lastUpdateHolder.setUpdateTime(System.currentTimeMillis());
            // GrsApi.forceExpire acts on the SDK as a whole, unlike forceExpireCache, which
            // expires only the current client.
            GrsApi.forceExpire();
            INSTANCE.initialized.set(false);
            // Clearing initialized first keeps initImpl from treating the same country as already
            // done, so the client is dropped and rebuilt on the next lookup.
            INSTANCE.initImpl(getServerEnv(), INSTANCE.country);
        }
    }

    /**
     * 同步方式获取服务URL地址
     *
     * @param serviceName 服务名称
     * @param serviceKey serviceKey
     * @return URL地址
     */
    public static String getSyncUrl(String serviceName, final String serviceKey) {
        Logger2.info(TAG, "getSyncUrl");
        // A null client is normal right after init because the build may be deferred; that
        // fallback passes local=false, while an empty SDK answer below passes local=true to
        // getLocalGrsUrl.
        GrsClient grsClient = getClientForCN();
        if (grsClient == null) {
            Logger2.warn(TAG, "getSyncUrl, "
                    + "getSyncUrl fail, serviceName:" + serviceName + ",key:" + serviceKey);
            return getLocalUrl(serviceName, serviceKey, INSTANCE.getRegion(), false);
        }
        String url = grsClient.synGetGrsUrl(serviceName, serviceKey);

        if (StringUtils3.isEmpty(url)) {
            Logger2.warn(TAG, "getSyncUrl, getSyncUrl is null, serviceName:" + serviceName +",key:"+serviceKey);
            url = getLocalUrl(serviceName, serviceKey, INSTANCE.getRegion(), true);
        } else {
            Logger2.debug(TAG, "getSyncUrl, getSyncUrl success end, grsUrl is: " + url + ",key:"+serviceKey);
        }
        return url;
    }

    /**
     * Returns true on every path; the URL arrives only through callback, which runs synchronously
     * on this thread when no client exists and from the SDK callback otherwise.
     */
    public static boolean getUrl(String serviceName,final String serviceKey,
                                 final ResultCallback10<String> callback) {
        Logger2.info(TAG, "getUrl");
        GrsClient grsClient = getClientForCN();
        if (grsClient == null) {
            Logger2.warn(TAG, "getUrl, getClientForCN fail, serviceName:" + serviceName +",key:"+serviceKey);
            if (callback != null) {
                callback.call(getLocalUrl(serviceName, serviceKey, INSTANCE.getRegion(), false));
            }
            return true;
        }
        grsClient.ayncGetGrsUrl(serviceName, serviceKey, new IQueryUrlCallBack() {
            @Override
            public void onCallBackFail(int errorCode) {
                Logger2.warn(TAG, "getUrl, url is null, serviceName:" + serviceName +",key:"+serviceKey + ", code:"+errorCode);
                if (callback == null) {
                    Logger2.warn(TAG, "getUrl, getClientForCN onCallBackFail callback is null");
                    return;
                }
                // Both the failure path and the empty-success path use local=true and read the
                // region when the answer arrives, so a setCountry between request and answer
                // changes the fallback region.
                callback.call(getFallbackUrl(serviceName, serviceKey, regionOf(instance()), true));
            }

            @Override
            public void onCallBackSuccess(String url) {
                if (callback == null) {
                    Logger2.warn(TAG, "getUrl, getClientForCN onCallBackSuccess callback is null");
                    return;
                }
                String recallback = url;
                if (StringUtils3.isEmpty(url)) {
                    Logger2.warn(TAG, "getUrl, getClientForCN url is null, serviceName:" + serviceName +",key:"+serviceKey);
                    recallback = getFallbackUrl(serviceName, serviceKey, regionOf(instance()), true);
                }
                Logger2.debug(TAG, "getUrl, getClientForCN onCallBackSuccess end.url is: " + recallback);
                callback.call(recallback);
            }
        });
        return true;
    }

    /**
     * A null client triggers initImplInner, which may build inline, schedule a delayed build, or
     * do nothing (not initialized or already scheduled); in the last two cases null is returned
     * and callers use local URLs.
     */
    private static GrsClient getClientForCN() {
        if (INSTANCE.grsClient == null) {
            INSTANCE.initImplInner();
        }
        return INSTANCE.grsClient;
    }

    /**
     * CN is sent as the serving country and any other value as the registration country; the route
     * config name is set on the GrsApp singleton before the client is created, the same as in
     * grsSdkInit.
     */
    private GrsClient createGrsClient(final Context context, final String country) {
        GrsBaseInfo grsBaseInfo =  new GrsBaseInfo();
        grsBaseInfo.setAppName(getAppName(serverEnv, country));

        if (country.equals(COUNTRY_CN)) {
            grsBaseInfo.setSerCountry(country);
        } else {
            grsBaseInfo.setRegCountry(country);
        }

        GrsApp.getInstance().setAppConfigName("grs_app_global_route_config_skytone.json");
        return new GrsClient(context, grsBaseInfo);
    }

    private static String getFallbackUrl(String serviceName, String serviceKey, String region, boolean local) {
        return getLocalUrl(serviceName, serviceKey, region, local);
    }

    /**
     * Only an exact CN yields DR1; null or any other country maps to DR2.
     */
    private String getRegion() {
        return COUNTRY_CN.equals(country) ? REGION_DR1 : REGION_DR2;
    }

    private static String getLocalUrl(String serviceName, String serviceKey, String region, boolean local) {
        return GrsLocalUrlParseUtils.getLocalGrsUrl(grsServices, getServerEnv(), serviceName, serviceKey, region, local);
    }

    /**
     * Example: CN with ONLINE gives APP_NAME_CN, CN with SAFE_TEST gives APP_NAME_SAFE_TEST, and
     * CN with any other env, null included, gives APP_NAME_TEST; outside CN, only ONLINE gives
     * APP_NAME_OVERSEA and every other env gives APP_NAME_OVERSEA_TEST.
     */
    private static String getAppName(ServerEnv serviceEnv, @NonNull String country) {
        Logger2.info(TAG, "getName(), ServerEnv:" + serviceEnv);
        if (country.equals(COUNTRY_CN)) {
            if (serviceEnv == ServerEnv.ONLINE) {
                return APP_NAME_CN;
            } else if (serviceEnv == ServerEnv.SAFE_TEST) {
                return APP_NAME_SAFE_TEST;
            }
            return APP_NAME_TEST;
        }

        if (serviceEnv == ServerEnv.ONLINE) {
            return APP_NAME_OVERSEA;
        }
        return APP_NAME_OVERSEA_TEST;
    }


    /**
     * Builds the same GrsBaseInfo as createGrsClient and passes it to the global GrsApi, so the
     * SDK-wide state and the client carry the same app name and country.
     */
    private void grsSdkInit(Context context, @NonNull String country) {
        GrsBaseInfo grsBaseInfo =  new GrsBaseInfo();
        grsBaseInfo.setAppName(getAppName(serverEnv, country));

        if (country.equals(COUNTRY_CN)) {
            grsBaseInfo.setSerCountry(country);
        } else {
            grsBaseInfo.setRegCountry(country);
        }

        GrsApp.getInstance().setAppConfigName("grs_app_global_route_config_skytone.json");
        GrsApi.grsSdkInit(context, grsBaseInfo);
    }

    /**
     * Acts only when an init is recorded, a build is scheduled and no client exists yet, that is,
     * while a delayed build is pending; on the main thread it cancels the post and builds at once,
     * and on other threads it swaps the delayed post for an immediate one.
     */
    private void forceInit() {
        Logger2.info(TAG,"forceInitInner force");
        if (!initialized.get()) {
            return;
        }

        if (!initPosted.get()) {
            return;
        }

        if (grsClient != null) {
            return;
        }

        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            // removeCallbacksAndMessages(null) clears everything on this handler, which in this
            // class only ever carries initRunnable.
            handler.removeCallbacksAndMessages(null);
            doInit();
        } else {
            handler.removeCallbacksAndMessages(null);
            handler.post(initRunnable);
        }
    }

    /**
     * Skips only when already initialized with an equal country; a new serverEnv with the same
     * country is ignored, so a change of env alone needs initialized cleared first, as
     * resetAndInit and updateForce do.
     */
    private void initImpl(ServerEnv serverEnv, @NonNull String country) {
        if (initialized.get() && StringUtils3.equalsNullSafe(this.country, country)) {
            Logger2.info(TAG, "initImpl() , No need to repeat the initial, ServerEnv:" + serverEnv);
            return;
        }

        initialized.set(true);
        Logger2.info(TAG, "initImpl(), ServerEnv:" + serverEnv + ", country:" + country);
        this.serverEnv = serverEnv;
        this.country = country;
        // Cancelling the pending post and clearing initPosted and grsClient makes the next lookup
        // schedule a fresh build with the new env and country.
        handler.removeCallbacks(initRunnable);
        initPosted.set(false);
        grsClient = null;
    }

    /**
     * The compareAndSet on initPosted lets exactly one caller run or schedule the build until
     * initImpl resets the flag.
     */
    private void initImplInner() {
        if (!initialized.get()) {
            Logger2.info(TAG,"initImplInner() , need country and env");
            return;
        }

        if (!initPosted.compareAndSet(false, true)) {
            Logger2.info(TAG,"initImplInner() , has post");
            return;
        }

        if (StringUtils3.isEmpty(processName) || !APP_PACKAGE_NAME.equals(processName)) {
            // The delay is a random value below 300000 ms; for example, with 120000 the client
            // appears two minutes later, and lookups before then get local URLs.
            long delayTs = SafeRandom2.randomIntBelow(300000);
            Logger2.info(TAG, "initImplInner post Delay(), ServerEnv:" + serverEnv + ", country:" + country + " delayTs: " + delayTs);
            handler.postDelayed(initRunnable, delayTs);
            return;
        }

        Logger2.info(TAG,"doInit force");
        // In the main app process the build runs inline on the caller's thread, so the first
        // lookup there already gets a real client.
        doInit();
    }

    private void postInit() {
        Logger2.info(TAG, "initImplInner(), ServerEnv:" + serverEnv + ", country:" + country + "appconfig:" + GrsApp.getInstance().getAppConfigName());
        doInit();
        Logger2.info(TAG, "initImplInner(), ServerEnv:" + serverEnv + ", country:" + country + "appconfig:" + GrsApp.getInstance().getAppConfigName());
    }

    /**
     * Reads country and serverEnv when it runs, so a setCountry made before a delayed build takes
     * effect in that build.
     */
    private void doInit() {
        grsClient = createGrsClient(ApplicationContextHolder.getContext(), country);
        grsSdkInit(ApplicationContextHolder.getContext(), country);
    }

    public static void setCountry(String country) {
        Logger2.debug(TAG, "setCountry country :" + country );
        INSTANCE.country = country;
    }

    public static void setProcessName(String name) {
        processName = name;
    }

    public static ServerEnv getServerEnv() {
        return INSTANCE.serverEnv;
    }

    /**
     * Package-visible accessors that getUrl's anonymous callback uses to read the region from the
     * singleton when the answer arrives.
     */
    static String regionOf(GrsManager grsManager) {
        return grsManager.getRegion();
    }

    static GrsManager instance() {
        return INSTANCE;
    }
}
