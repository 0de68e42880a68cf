/*
 * Gives apps a one-time entry point to the SDK. The Builder collects the context, application,
 * package name, options and callbacks, checks the required ones, replaces absent option objects
 * with defaults and hands everything to FastViewSDKImpl's init. A process-wide atomic flag lets
 * build succeed at most once, and later calls throw. The static methods query or configure
 * FastViewSDKImpl directly and read neither the flag nor any builder state.
 */
package com.huawei.fastviewsdk.api;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.huawei.fastviewsdk.config.DefaultOptionsFactory;
import com.huawei.fastviewsdk.framework.FastViewSDKImpl;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The FastViewSDK object is used to set fundamental options and make initialization,
 * the object must be build by its Builder
 */
public class FastViewSDK {
    /**
     * Shared by every Builder. The first build call flips it to true, and nothing in this class
     * resets it.
     */
    private static final AtomicBoolean IS_INITIALIZED;

    private static final String TAG = "FastViewSDK";

    static {
        IS_INITIALIZED = new AtomicBoolean(false);
    }

    private Application application;

    private Context appContext;

    private CacheOptions cacheOptions;

    private CardOptions cardOptions;

    private EngineOptions engineOptions;

    private HttpCallback httpCallback;

    private Interceptor networkInterceptor;

    private String packageName;

    private int retryTimes;

    /**
     * Get fast engine version.
     */
    public static int getEngineVersion() {
        Logger2.info(TAG, "getEngineVersion");
        return FastViewSDKImpl.getInstance().getEngineVersion();
    }

    /**
     * Check whether the engine version is at least the given version.
     */
    public static boolean isVersionSupported(int version) {
        // Compares against the engine's reported version. For example, if the engine reports 1100,
        // asking for Constants.MIN_PLATFORM_VERSION (1040) returns true, while asking for 1200
        // returns false.
        return FastViewSDKImpl.getInstance().getEngineVersion() >= version;
    }

    /**
     * Set engine download url.
     */
    public static void setEngineDownloadUrl(String downloadUrl) {
        // Goes straight to FastViewSDKImpl whether or not build has run.
        // Builder.setEngineDownloaderUrl supplies the URL through init instead.
        FastViewSDKImpl.getInstance().setEngineDownloadUrl(downloadUrl);
    }

    /**
     * Collects settings through chained setters that each store one value and return this, and
     * nothing is checked until build. An unset retryTimes stays 0 and unset objects stay null.
     */
    public static final class Builder {
        private Application application;

        private Context appContext;

        private String packageName;

        private CacheOptions cacheOptions;

        private CardOptions cardOptions;

        private FastPromptStrategy promptStrategy;

        private EngineOptions engineOptions;

        private Interceptor networkInterceptor;

        private HttpCallback httpCallback;

        private String engineDownloadUrl;

        private int retryTimes;

        public FastViewSDK build() {
            // compareAndSet lets exactly one build call, even across threads, move the flag from
            // false to true, and every later call gets this exception.
            if (!FastViewSDK.IS_INITIALIZED.compareAndSet(false, true)) {
                throw new FastViewSDKException("FastViewSDK already initialized");
            }
            Log.i(FastViewSDK.TAG, "build: begin");
            if (!isAllRequiredFieldsSet()) {
                Logger2.error(FastViewSDK.TAG, "FastViewSDK build: All Required Fields Check Failed.");
                throw new FastViewSDKException("FastViewSDK build: All Required Fields Check Failed.");
            }
            // The returned object only records the resolved values. The download URL and prompt
            // strategy go to init but are not kept on this object, and the prompt strategy is
            // passed as set, possibly null, with no default chosen here.
            FastViewSDK builder = new FastViewSDK();
            // Each null option object is replaced by its default. Engine options come from
            // EngineOptions, cache options from DefaultOptionsFactory and card options from
            // CardOptions, and the last two are built from appContext, which the required-field
            // check has already made non-null.
            builder.engineOptions = this.engineOptions == null ? EngineOptions.getDefaultEngineOptions()
                    : this.engineOptions;
            builder.cacheOptions = this.cacheOptions == null
                    ? DefaultOptionsFactory.createCacheOptions(appContext) : this.cacheOptions;
            builder.cardOptions = this.cardOptions == null
                    ? CardOptions.getDefaultDisplayOptions(appContext) : this.cardOptions;
            builder.appContext = appContext;
            builder.application = application;
            builder.packageName = packageName;
            builder.networkInterceptor = networkInterceptor;
            builder.httpCallback = this.httpCallback;
            builder.retryTimes = this.retryTimes;
            // init receives cache, card and engine options that are never null, but the
            // interceptor, callback, download URL and prompt strategy arrive exactly as set, null
            // included.
            FastViewSDKImpl.getInstance().init(builder.application, builder.appContext, builder.packageName,
                    builder.cacheOptions, builder.cardOptions, builder.engineOptions, builder.networkInterceptor,
                    this.engineDownloadUrl, this.promptStrategy, builder.httpCallback, builder.retryTimes);
            return builder;
        }

        public Builder setAppContext(Context context) {
            appContext = context;
            return this;
        }

        public Builder setApplication(Application application) {
            this.application = application;
            return this;
        }

        public Builder setCacheOptions(CacheOptions cacheOptions) {
            this.cacheOptions = cacheOptions;
            return this;
        }

        public Builder setCardOptions(CardOptions cardOptions) {
            this.cardOptions = cardOptions;
            return this;
        }

        public Builder setEngineDownloaderUrl(String downloaderUrl) {
            this.engineDownloadUrl = downloaderUrl;
            return this;
        }

        public Builder setEngineOptions(EngineOptions engineOptions) {
            this.engineOptions = engineOptions;
            return this;
        }

        public Builder setHttpCallback(HttpCallback callback) {
            this.httpCallback = callback;
            return this;
        }

        public Builder setNetworkInterceptor(Interceptor interceptor) {
            networkInterceptor = interceptor;
            return this;
        }

        public Builder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Builder setPromptStrategy(FastPromptStrategy fastPromptStrategy) {
            promptStrategy = fastPromptStrategy;
            return this;
        }

        /**
         * Not range-checked, so zero or a negative value is stored as given.
         */
        public Builder setRetryTimes(int retryTime) {
            retryTimes = retryTime;
            return this;
        }

        /**
         * Reports a problem by throwing FastViewSDKException with PARAM_ILLEGAL rather than by
         * returning a value. The context, then the application, then the package name are checked
         * in that order, so only the first missing one is reported. Missing option objects only
         * log a warning, because build substitutes defaults for them.
         */
        private boolean isAllRequiredFieldsSet() {
            if (appContext == null) {
                Logger2.error(FastViewSDK.TAG, "Context must be set");
                throw new FastViewSDKException(FastViewSDKException.ExceptionCode.PARAM_ILLEGAL,
                        "Application context must be set");
            }
            if (application == null) {
                Logger2.error(FastViewSDK.TAG, "Application must be set");
                throw new FastViewSDKException(FastViewSDKException.ExceptionCode.PARAM_ILLEGAL,
                        "Application must be set");
            }
            // The package name must be non-empty as judged by StringUtils.isEmpty, not merely
            // non-null.
            if (StringUtils.isEmpty(packageName)) {
                Logger2.error(FastViewSDK.TAG, "PackageName must be set");
                throw new FastViewSDKException(FastViewSDKException.ExceptionCode.PARAM_ILLEGAL,
                        "PackageName must be set");
            }

            if (cacheOptions == null) {
                Logger2.warn(FastViewSDK.TAG, "CacheOptions is null, set as default");
            }
            if (cardOptions == null) {
                Logger2.warn(FastViewSDK.TAG, "CardOptions is null, set as default");
            }
            if (engineOptions == null) {
                Logger2.warn(FastViewSDK.TAG, "EngineOptions is null, set as default");
            }
            return true;
        }
    }
}
