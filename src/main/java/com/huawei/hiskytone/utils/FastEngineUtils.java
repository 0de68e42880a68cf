/*
 * Sets up the FastView card engine and starts its download, outside the Southeast Asia region.
 * init builds the SDK around a proxied Application whose base is a ContextProxy, so asset lookups
 * go through the proxy's own AssetManager, which it builds by reflection. init then fetches the
 * engine download URL and the card sync URL from GRS, and their callbacks store each non-empty
 * URL. startFastCardDownload checks network and VSim state before calling FastDownloader. Card
 * download failures are reported to analytics with card and network details.
 */
package com.huawei.hiskytone.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;

import com.huawei.fastviewsdk.api.EngineOptions;
import com.huawei.fastviewsdk.api.FastDownloader;
import com.huawei.fastviewsdk.api.FastViewCardInfo;
import com.huawei.fastviewsdk.api.FastViewSDK;
import com.huawei.fastviewsdk.api.FastViewSDKException;
import com.huawei.fastviewsdk.api.HttpCallback;
import com.huawei.fastviewsdk.api.Interceptor;
import com.huawei.fastviewsdk.config.DefaultFastPromptStrategy;
import com.huawei.hianalytics.process.HiAnalyticsInstance;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.service.grs.GrsUrls;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.vsim.state.vsim.VSimStateManager;
import com.huawei.hms.framework.common.ReflectionUtils;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.HiAnalyticsReporter;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.state.State;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.support.data.model.fastcard.AppExtraParams;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;

/**
 * Fast卡片获取工具类
 *
 */
public class FastEngineUtils {
    private static final String TAG = "FastEngineUtils";

    // 卡片下载失败的事件ID
    private static final String DOWNLOAD_FAILURE_EVENT = "skytone_fastcard_download_failure";

    /**
     * Passed to the SDK builder as the host package name.
     */
    private static final String PACKAGE_NAME = "com.huawei.hiskytone";

    /**
     * 打点的版本号
     */
    public static final String LOG_VERSION = "1";

    /**
     * Supplies the prompt layouts for the card. Loading errors, general errors and render errors
     * all share one error layout.
     */
    private static class CardPromptStrategy extends DefaultFastPromptStrategy {
        @Override
        public int onNeedUpgrade() {
            return super.onNeedUpgrade();
        }

        @Override
        public int onNeedDownload() {
            return super.onNeedUpgrade();
        }

        @Override
        public int onLoadingError() {
            return R.layout.fast_card_prompt_error;
        }

        @Override
        public int onLoading() {
            return R.layout.fast_card_prompt_loading;
        }

        @Override
        public int onNoInternet() {
            return R.layout.fast_card_prompt_no_internet;
        }

        @Override
        public int onError() {
            return R.layout.fast_card_prompt_error;
        }

        @Override
        public int onRenderError() {
            return R.layout.fast_card_prompt_error;
        }
    }

    /**
     * 启动fastView 主引擎的下载
     */
    public static void startFastCardDownload(final Activity ac) {
        // Checks in order: region, any network, then Wi-Fi for the enabling and abnormal VSim
        // states. Example: on mobile data while the state is enablingState, the no-network toast
        // is shown and nothing is downloaded. Any other state downloads over mobile data too.
        if (VSimContext.getInstance().isSoutheastAsia()) {
            return;
        }
        final boolean isConnected = NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext());
        final State currentState = VSimStateManager.getInstance().getState();

        if (!isConnected) {
            ToastUtils.showShortResToast(R.string.activity_update_no_network);
            return;
        }

        if (currentState == VSimStateManager.enablingState && !NetworkUtils2
                .isWifiConnected(ApplicationContextHolder.getContext())) {
            ToastUtils.showShortResToast(R.string.activity_update_no_network);
            return;
        }

        if (currentState == VSimStateManager.abnormalState && !NetworkUtils2
                .isWifiConnected(ApplicationContextHolder.getContext())) {
            ToastUtils.showShortResToast(R.string.fast_card_update_in_slave_preload);
            return;
        }

        FastDownloader.download(ac);
    }

    /**
     * 创建获取卡片同步URL的回调
     *
     * @return 回调
     */
    private static ResultCallback10<String> createCollectUrlCallback() {
        // Only a non-empty URL is stored; an empty result keeps the previous static collect URL.
        return new ResultCallback10<String>() {
            @Override
            public void call(String arg) {
                Logger2.info(TAG, "getCollectUrlAction success ");
                if (!StringUtils3.isEmpty(arg)) {
                    AppExtraParams.setStaticCollectUrl(arg);
                }
            }
        };
    }

    /**
     * 创建获取卡片下载URL的回调
     *
     * @return 回调
     */
    private static ResultCallback10<String> createDownloadUrlCallback() {
        // An empty result leaves the engine download URL unchanged.
        return new ResultCallback10<String>() {
            @Override
            public void call(String arg) {
                Logger2.info(TAG, "getDownloadUrlAction success ");
                if (!StringUtils3.isEmpty(arg)) {
                    // 设置GRS下载URL
                    FastViewSDK.setEngineDownloadUrl(arg);
                }
            }
        };
    }

    /**
     * 从GRS服务获取fastView 引擎下载地址和
     * 卡片同步地址
     */
    public static void init() {
        // The engine is built first, with a null downloader URL. The GRS callbacks then supply the
        // download and collect URLs through setters whenever they arrive.
        if (VSimContext.getInstance().isSoutheastAsia()) {
            return;
        }

        // 尝试注册引擎
        initFastEngine();
        // 获取卡片下载url
        GrsUrls.fetchFastViewDownloadUrl(createDownloadUrlCallback());
        // 获取卡片同步Url
        GrsUrls.fetchFastViewCollectUrl(createCollectUrlCallback());
    }

    /**
     * Builds the SDK with two retries, the custom prompt layouts, failure reporting and a network
     * interceptor. A FastViewSDKException is only logged, its message at debug level, and the
     * engine stays unbuilt.
     */
    private static void initFastEngine() {
        try {
            Logger2.info(TAG, "----------------- initFastEngine -----------------");
            // The proxy Application is given the ContextProxy as its base, so its inherited
            // getAssets goes to ContextProxy.getAssets.
            final ApplicationProxy application = new ApplicationProxy();
            final Context appContext = new ContextProxy(ApplicationContextHolder.getContext());
            application.attachBaseContext(appContext);
            new FastViewSDK.Builder().setAppContext(appContext).setApplication(application)
                    .setPackageName(PACKAGE_NAME).setCacheOptions(null)
                    .setCardOptions(null).setEngineOptions(EngineOptions.Builder.anEngineOptions()
                            .setHiAnalyticsInstance(HiAnalyticsReporter.getInstance()
                                    .getService(HiAnalyticsInstance.class)).build())
                    .setEngineDownloaderUrl(null)
                            // 卡片顶层布局的资源信息（错误布局，加载中布局等）
                    .setPromptStrategy(new CardPromptStrategy()).setRetryTimes(2)
                    .setHttpCallback(new HttpCallback() {
                        @Override
                        public void onFail(FastViewCardInfo fastViewCardInfo) {
                            // LinkedHashMap keeps the insertion order. The common page parameters
                            // are added last and replace any key with the same name.
                            LinkedHashMap<String, String> eventParamsMap = new LinkedHashMap<>();
                            eventParamsMap.put("log_ver", LOG_VERSION);
                            // A card id or version that StringUtils3.isEmpty rejects is logged as an empty
                            // string. The URL is logged as it is.
                            eventParamsMap.put("card_id", StringUtils3.isEmpty(fastViewCardInfo.getCardId()) ? ""
                                    : fastViewCardInfo.getCardId());
                            eventParamsMap.put("card_ver", StringUtils3.isEmpty(fastViewCardInfo.getCardVersion()) ? ""
                                    : fastViewCardInfo.getCardVersion());
                            eventParamsMap.put("card_url", fastViewCardInfo.getUrl());
                            // "0" means no network, "1" Wi-Fi and "2" mobile, as
                            // NetworkStateHelper decides.
                            eventParamsMap.put("networkState", NetworkStateHelper.getNetworkState());
                            eventParamsMap.put("timestamp", String.valueOf(System.currentTimeMillis()));
                            eventParamsMap.putAll(PageStatisticsEvent.commonParams());
                            HiAnalyticsReporter.getInstance().onEvent(DOWNLOAD_FAILURE_EVENT, eventParamsMap);
                        }

                        @Override
                        public void onSuccess() {
                        }
                    }).setNetworkInterceptor(new Interceptor() {
                        @Override
                        public boolean intercept() {
                            // Returns true, with a warning, while the VSim master network is
                            // active. The name forbidden marks true as the blocking case.
                            final boolean forbidden = VSimManager2.getVSimInitService().isVSimMasterNetwork();
                            if (forbidden) {
                                Logger2.warn(TAG, "initFastEngine() : NetworkInterceptor VSimMasterNetwork ,"
                                        + "Forbidden load");
                            }
                            return forbidden;
                        }
                    }).build();
        } catch (FastViewSDKException e) {
            Logger2.error(TAG, "initFastEngine() : FastViewSDKException");
            Logger2.debug(TAG, "initFastEngine() : message = " + e.getMessage());
        }
    }

    private static class NetworkStateHelper {
        private static final String NETWORK_NONE = "0";
        private static final String NETWORK_WIFI = "1";
        private static final String NETWORK_MOBILE = "2";

        /**
         * Wi-Fi is checked first, so it wins when both checks pass; neither gives "0".
         */
        public static String getNetworkState() {
            String networkState = NETWORK_NONE;
            if (NetworkUtils2.isWifiConnected(ApplicationContextHolder.getContext())) {
                networkState = NETWORK_WIFI;
            } else if (NetworkUtils2.isMobileNetwork(ApplicationContextHolder.getContext())) {
                networkState = NETWORK_MOBILE;
            }
            return networkState;
        }
    }

    /**
     * attachBaseContext is protected in ContextWrapper. Overriding it as public lets
     * initFastEngine call it from this package. getApplicationContext returns the proxy itself,
     * not the real application.
     */
    public static class ApplicationProxy extends Application {

        @Override
        public void attachBaseContext(Context base) {
            super.attachBaseContext(base);
        }

        @Override
        public AssetManager getAssets() {
            Logger2.debug(TAG, "ApplicationProxy getAssets");
            return super.getAssets();
        }

        @Override
        public Context getApplicationContext() {
            return this;
        }
    }

    /**
     * Gives the SDK a context whose getAssets returns a separately built AssetManager.
     * getApplicationContext and getBaseContext both return the proxy itself, so callers cannot
     * unwrap it.
     */
    public static class ContextProxy extends ContextWrapper {
        private AssetManager assetManager;

        public ContextProxy(Context base) {
            super(base);
        }

        /**
         * Copies each entry of the original manager's mApkAssets array into a new
         * AssetManager$Builder through reflection. If the field is null, it builds an empty
         * manager. Any exception is logged and leaves assetManager null.
         */
        private void buildNewAssetManager() {
            try {
                AssetManager originalAssetManager = super.getAssets();

                Class<?> builderClass = Class.forName("android.content.res.AssetManager$Builder");
                Object o = builderClass.newInstance();
                Method addApkAssets = builderClass.getMethod("addApkAssets",
                        Class.forName("android.content.res.ApkAssets"));
                Method build = builderClass.getMethod("build");

                Object mApkAssets = ReflectionUtils.getFieldObj(originalAssetManager, "mApkAssets");
                if (mApkAssets != null) {
                    int count = ((Object[]) mApkAssets).length;
                    for (int index = 0; index < count; index++) {
                        addApkAssets.invoke(o, ((Object[]) mApkAssets)[index]);
                    }
                }

                assetManager = (AssetManager) build.invoke(o);
            } catch (Exception e) {
                Logger2.warn(TAG, "buildNewAssetManager error");
            }
        }

        /**
         * Fallback: a plain AssetManager made with its no-argument constructor, with no APK assets
         * added.
         */
        private void buildNewAssetManagerAgain() {
            try {
                Class<?> assertManagerClass = Class.forName("android.content.res.AssetManager");
                assetManager = (AssetManager) assertManagerClass.newInstance();
            } catch (Exception ex) {
                Logger2.warn(TAG, "buildNewAssetManagerAgain error");
            }
        }

        /**
         * Builds lazily. If both builders fail, it returns null and tries again on the next call.
         */
        @Override
        public AssetManager getAssets() {
            if (assetManager == null) {
                Logger2.info(TAG, "ContextProxy buildNewAssetManager");
                buildNewAssetManager();
                if (assetManager == null) {
                    Logger2.info(TAG, "ContextProxy buildNewAssetManagerAgain");
                    buildNewAssetManagerAgain();
                }
            }
            Logger2.debug(TAG, "ApplicationProxy getAssets:" + assetManager);
            return assetManager;
        }

        @Override
        public Context getApplicationContext() {
            return this;
        }

        @Override
        public Context getBaseContext() {
            return this;
        }
    }
}
