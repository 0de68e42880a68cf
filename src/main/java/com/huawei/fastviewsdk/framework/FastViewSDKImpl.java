package com.huawei.fastviewsdk.framework;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.huawei.fastviewsdk.api.CacheOptions;
import com.huawei.fastviewsdk.api.CardOptions;
import com.huawei.fastviewsdk.api.EngineOptions;
import com.huawei.fastviewsdk.api.FastPromptStrategy;
import com.huawei.fastviewsdk.api.FastViewSDKException;
import com.huawei.fastviewsdk.api.HttpCallback;
import com.huawei.fastviewsdk.api.Interceptor;
import com.huawei.fastviewsdk.framework.core.ScriptLoaderEngine;
import com.huawei.fastviewsdk.framework.engine.FastEngineManager;
import com.huawei.fastviewsdk.framework.receiver.NetworkChangeReceiver;
import com.huawei.hms.network.networkkit.api.ValueConsumer;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * FastViewSDK Implementation.
 *
 */
public class FastViewSDKImpl {
    /**
     * The one instance created at class load; all SDK settings and state live on it, and the
     * private constructor stops any other instance being made.
     */
    private static final FastViewSDKImpl INSTANCE = new FastViewSDKImpl();
    private static final String TAG = "FastViewSDKImpl";

    private Application application = null;
    private boolean isInitialized = false;
    private String mPackageName;
    private CardOptions mCardOptions;
    private EngineOptions mEngineOptions;
    private String engineDownloadUrl;

    private CacheOptions mCacheOptions;
    private ScriptLoaderEngine scriptLoaderEngine;
    private Interceptor networkInterceptor;
    private FastPromptStrategy promptStrategy;
    private HttpCallback httpCallback;
    private int retryTimes;

    private FastViewSDKImpl() {
    }

    /**
     * getInstance.
     *
     * @return FastViewSDKImpl
     */
    public static FastViewSDKImpl getInstance() {
        return INSTANCE;
    }

    /**
     * getApplication.
     *
     * @return application
     */
    public Application getApplication() {
        return application;
    }

    /**
     * get cache options.
     *
     * @return CacheOptions
     */
    public CacheOptions getCacheOptions() {
        return mCacheOptions;
    }

    /**
     * get display option.
     *
     * @return CardOptions
     */
    public CardOptions getDisplayOptions() {
        return mCardOptions;
    }

    /**
     * Get fastview sdk engine download url.
     *
     * @return engineDownloadUrl
     */
    public String getEngineDownloadUrl() {
        return engineDownloadUrl;
    }

    /**
     * get engine options.
     *
     * @return EngineOptions
     */
    public EngineOptions getEngineOptions() {
        return mEngineOptions;
    }

    /**
     * Get fastview engine version.
     *
     * @return version
     */
    public int getEngineVersion() {
        return FastEngineManager.getInstance().getVersion();
    }

    /**
     * Gets http callback.
     *
     * @return httpCallback
     */
    public HttpCallback getHttpCallback() {
        return httpCallback;
    }

    /**
     * getPackageName.
     *
     * @return PackageName
     */
    public String getPackageName() {
        return mPackageName;
    }

    /**
     * get fastView prompt strategy.
     *
     * @return FastPromptStrategy
     */
    public FastPromptStrategy getPromptStrategy() {
        return promptStrategy;
    }

    /**
     * Returns 0 until init has run; every getter here returns its default (null, 0 or false) until
     * then.
     */
    public int getRetryTimes() {
        return retryTimes;
    }

    public ScriptLoaderEngine getScriptLoaderEngine() {
        return scriptLoaderEngine;
    }

    /**
     * init FastViewSDK.
     *
     * @param application application
     * @param context context
     * @param packageName packageName
     * @param cacheOptions cacheOptions
     * @param displayOptions displayOptions
     * @param engineOptions engineOptions
     * @param networkInterceptor networkInterceptor
     * @param engineDownloadUrl engineDownloadUrl
     * @param promptStrategy promptStrategy
     * @param httpCallback httpCallback
     * @param retryTimes retryTimes
     * @throws FastViewSDKException FastViewSDKException
     */
    @UiThread
    public void init(@NonNull Application application, @NonNull Context context, @NonNull String packageName,
                     @NonNull CacheOptions cacheOptions, @NonNull CardOptions displayOptions,
                     @NonNull EngineOptions engineOptions, Interceptor networkInterceptor, String engineDownloadUrl,
                     FastPromptStrategy promptStrategy, HttpCallback httpCallback, int retryTimes) throws FastViewSDKException {
        // A second init call is ignored, and its arguments are dropped rather than merged. The
        // flag has no synchronization, so init is expected to run on the UI thread as annotated.
        if (isInitialized) {
            Logger2.warn(TAG, "Already initialized!");
            return;
        }

        this.retryTimes = retryTimes;
        this.httpCallback = httpCallback;
        this.application = application;
        this.mPackageName = packageName;
        this.mCardOptions = displayOptions;
        this.mEngineOptions = engineOptions;
        this.mCacheOptions = cacheOptions;
        this.networkInterceptor = networkInterceptor;
        // The script loader is built from the same cache options that getCacheOptions returns, so
        // both see one configuration.
        this.scriptLoaderEngine = new ScriptLoaderEngine(cacheOptions);
        this.engineDownloadUrl = engineDownloadUrl;
        this.promptStrategy = promptStrategy;

        // The engine manager and network receiver are started only after every field is set, so
        // anything they trigger can read the settings above.
        FastEngineManager.getInstance().init(application);
        NetworkChangeReceiver.getInstance().register(application);

        // Set last on purpose: if an earlier step throws, the flag stays false and a later init
        // call starts again from the beginning.
        isInitialized = true;
    }

    public boolean isEngineExists() {
        return FastEngineManager.getInstance().exists();
    }

    /**
     * check fastview sdk is initialized or not.
     *
     * @return true:initialized,false:uninitialized
     */
    public boolean isInitialized() {
        return isInitialized;
    }

    /**
     * check the network is unavailable or not.
     *
     * @return true:unavailable,false:available
     */
    public boolean isNetWorkUnavailable() {
        // With no interceptor, the network always counts as available; otherwise the interceptor's
        // result alone decides.
        return networkInterceptor != null && networkInterceptor.intercept();
    }

    /**
     * register installed listener.
     *
     * @param installedListener listener.
     */
    public void registerInstalledListener(ValueConsumer<String> installedListener) {
        FastEngineManager.getInstance().registerInstalledListener(installedListener);
    }

    /**
     * register uninstalled listener.
     *
     * @param unInstalledListener listener.
     */
    public void registerUnInstalledListener(ValueConsumer<String> unInstalledListener) {
        FastEngineManager.getInstance().registerUnInstalledListener(unInstalledListener);
    }

    /**
     * Set fastview sdk engine download url.
     *
     * @param downloadUrl fastSDK url.
     */
    public void setEngineDownloadUrl(String downloadUrl) {
        // May be called before or after init, and overwrites whatever URL init stored.
        this.engineDownloadUrl = downloadUrl;
    }

    /**
     * Un register listener.
     *
     * @param listener listener.
     */
    public void unregisterListener(ValueConsumer<String> listener) {
        FastEngineManager.getInstance().unregisterListener(listener);
    }
}
