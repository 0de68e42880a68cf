/*
 * Loads a card's script text by URL on the executor from the cache options, trying the memory
 * cache, then the disk cache, then a loader that ScriptLoaderFactory picks for the URL. A script
 * found on disk is copied into memory, and one fetched from the URL is saved to each cache that is
 * enabled. Per-card CardOptions decide whether cache hits are used, which validator checks the
 * script, and whether network loading is allowed. Failures inside the chain are raised as
 * ScriptLoadException, and syncLoad turns them into an error-code ScriptLoadResult.
 */
package com.huawei.fastviewsdk.framework.core;

import com.huawei.fastviewsdk.api.CacheOptions;
import com.huawei.fastviewsdk.api.CardOptions;
import com.huawei.fastviewsdk.api.FastViewCardInfo;
import com.huawei.fastviewsdk.api.HttpCallback;
import com.huawei.fastviewsdk.framework.FastViewSDKImpl;
import com.huawei.fastviewsdk.framework.loader.Loader;
import com.huawei.fastviewsdk.framework.validator.ScriptValidator;
import com.huawei.fastviewsdk.model.ScriptLoadResult;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.concurrent.Callable;

/**
 * 卡片加载引擎
 *
 */
public class ScriptLoaderEngine {
    private static final String TAG = "ScriptLoaderEngine";

    /**
     * Supplies the global cache switches, both caches, the Android context handed to loaders and
     * the executor that load runs on.
     */
    private final CacheOptions cacheOptions;

    public ScriptLoaderEngine(CacheOptions cacheOptions) {
        this.cacheOptions = cacheOptions;
    }

    /**
     * Static bridge so the anonymous Callable in load can run syncLoad on the given engine.
     */
    private static ScriptLoadResult loadSynchronously(
            ScriptLoaderEngine engine, FastViewCardInfo card, CardOptions options) {
        return engine.syncLoad(card, options);
    }

    /**
     * Returns null when disk caching is off globally, on a miss, or when the validator rejects the
     * entry; a rejected entry is deleted so it is not served again.
     */
    private String loadFromDiskCache(String uri, ScriptValidator validator) {
        if (!cacheOptions.diskCacheEnabled) {
            Logger2.warn(TAG, "Disk cache is disabled");
            return null;
        }
        String result = cacheOptions.diskCache.find(uri);
        if (result == null) {
            return null;
        }
        if (!validateScript(result, validator)) {
            Logger2.error(TAG, "Failed to load script from uri! Script is not valid.");
            cacheOptions.diskCache.remove(uri);
            return null;
        }
        return result;
    }

    private String loadFromMemoryCache(String uri) {
        if (cacheOptions.memoryCacheEnabled) {
            return cacheOptions.memoryCache.find(uri);
        }
        Logger2.warn(TAG, "Memory cache is disabled");
        return null;
    }

    /**
     * Makes one attempt plus getRetryTimes retries, so a retry count of 2 means up to three loader
     * calls before the HTTP callback is told of the failure and null is returned. An unsupported
     * URL throws with a message only, which leaves the exception code at its default of 0.
     */
    private String loadFromUri(FastViewCardInfo card, CardOptions options) throws ScriptLoadException {
        String uri = card.getUrl();
        Loader loader = ScriptLoaderFactory.findByUri(uri);
        if (loader == null) {
            Logger2.error(TAG, "Failed to load script from uri! Not supported uri.");
            throw new ScriptLoadException("Not supported uri. uri:" + uri);
        }
        // Only loaders reporting requireNetwork go through the network checks, and those checks
        // throw before any load attempt.
        if (loader.requireNetwork()) {
            validateNetwork(options);
        }
        String result = loader.load(cacheOptions.context, uri);
        if (result == null) {
            Logger2.info(TAG, "Failed to load script from uri! Response is null, Retry to load from uri");
            int count = FastViewSDKImpl.getInstance().getRetryTimes();
            for (int i = 0; i < count; i++) {
                result = loader.load(cacheOptions.context, uri);
                Logger2.info(TAG, "Retry load from uri " + (i + 1) + " time");
                if (result != null) {
                    Logger2.info(TAG, "Retry load from uri " + (i + 1) + " time success");
                    break;
                } else {
                    Logger2.info(TAG, "Retry load from uri " + (i + 1) + " time fail in Total " + count + "times");
                }
            }
            if (result == null) {
                HttpCallback httpCallback = FastViewSDKImpl.getInstance().getHttpCallback();
                if (null != httpCallback) {
                    httpCallback.onFail(card);
                    Logger2.info(TAG, "fail to load and hiAnalytics");
                }
                Logger2.error(TAG, "Finally failed to load script from uri! Response is null");
                return null;
            }
        }
        // A fetched script that fails validation throws code 2 here, before syncLoadFromUri can
        // save it to either cache.
        if (!validateScript(result, options == null ? null : options.getScriptValidator())) {
            onException(2);
        }
        return result;
    }

    private void onException(int errorCode) throws ScriptLoadException {
        throw new ScriptLoadException(errorCode);
    }

    /**
     * A disk hit is promoted to the memory cache so the next lookup stops at memory.
     */
    private void onLoadFromDiskCache(String uri, String result) {
        saveToMemoryCache(uri, result);
    }

    private void onLoadFromUri(String uri, String result) {
        saveToDiskCache(uri, result);
        saveToMemoryCache(uri, result);
    }

    private void saveToDiskCache(String uri, String result) {
        if (cacheOptions.diskCacheEnabled) {
            cacheOptions.diskCache.save(uri, result);
        }
    }

    private void saveToMemoryCache(String uri, String result) {
        if (cacheOptions.memoryCacheEnabled) {
            cacheOptions.memoryCache.save(uri, result);
        }
    }

    /**
     * Returns the script or an error code: exceptions from the URL path become their code, while a
     * null card or URL, or a load that yields nothing, ends as code 4.
     */
    private ScriptLoadResult syncLoad(FastViewCardInfo card, CardOptions options) {
        try {
            String result = syncLoadFromCache(card, options);
            if (result != null) {
                return new ScriptLoadResult(result);
            }

            result = syncLoadFromUri(card, options);
            if (result != null) {
                return new ScriptLoadResult(result);
            }
        } catch (ScriptLoadException e) {
            return new ScriptLoadResult(ScriptLoadException.getCode(e));
        }

        return new ScriptLoadResult(4);
    }

    private String syncLoadFromCache(FastViewCardInfo card, CardOptions options) {
        if (card == null || card.getUrl() == null) {
            Logger2.error(TAG, "Failed to load card script! Input parameter 'card' or 'card.url' is null.");
            return null;
        }

        String uri = card.getUrl();
        // With null options both cache hits are accepted; otherwise each per-card flag decides
        // whether the matching cache hit may be returned.
        boolean memoryEnabled = options == null || options.isCacheInMemory();
        boolean diskEnabled = options == null || options.isCacheOnDisk();
        ScriptValidator validator = options == null ? null : options.getScriptValidator();

        // The memory cache is read before the per-card flag is checked, so with memory caching off
        // for this card a hit is ignored and the disk cache is tried next.
        String result = loadFromMemoryCache(uri);
        if (result != null && memoryEnabled) {
            return result;
        }

        // Disk entries are checked with the card's validator; memory entries are returned without
        // validation.
        result = loadFromDiskCache(uri, validator);
        if (result != null && diskEnabled) {
            onLoadFromDiskCache(uri, result);
            return result;
        }

        return null;
    }

    /**
     * Repeats the null check because syncLoad calls this even after the cache path has already
     * returned null for a null card.
     */
    private String syncLoadFromUri(FastViewCardInfo card, CardOptions options) throws ScriptLoadException {
        if (card == null || card.getUrl() == null) {
            Logger2.error(TAG, "Failed to load card script! Input parameter 'card' or 'card.url' is null.");
            return null;
        }

        String uri = card.getUrl();

        String result = loadFromUri(card, options);
        if (result != null) {
            onLoadFromUri(uri, result);
            return result;
        }

        Logger2.error(TAG, "Failed to load from uri.");

        return null;
    }

    /**
     * Checks in order the SDK-wide network switch, then, only when options are given, the card's
     * HTTP permission and network switch (code 3) and live connectivity through the card's context
     * (code 1). Null options skip both the card checks and the connectivity check.
     */
    private void validateNetwork(CardOptions options) throws ScriptLoadException {
        if (FastViewSDKImpl.getInstance().isNetWorkUnavailable()) {
            Logger2.warn(TAG, "Failed to load script from uri. Globe network intercept.");
            onException(3);
        }

        if (options != null) {
            if (!options.isAllowHttpRequest() || options.isNetWorkUnavailable()) {
                Logger2.warn(TAG, "Failed to load script from uri. Card network intercept.");
                onException(3);
            }

            if (!NetworkUtils2.isNetworkConnected(options.getContext())) {
                Logger2.warn(TAG, "Failed to load script from uri. No internet.");
                onException(1);
            }
        }
    }

    /**
     * A null validator accepts every script.
     */
    private boolean validateScript(String script, ScriptValidator validator) {
        if (validator == null) {
            return true;
        }

        if (validator.validate(script)) {
            Logger2.debug(TAG, "Validate script success.");
            return true;
        }

        Logger2.error(TAG, "Validate script failure.");

        return false;
    }

    /**
     * Returns at once with an AsyncTasks handle; the loading, including network retries, runs on
     * cacheOptions.taskExecutor rather than on the calling thread.
     */
    public AsyncTasks<ScriptLoadResult> load(final FastViewCardInfo card, final CardOptions options) {
        return AsyncTasks.submit(new Callable<ScriptLoadResult>() {
            @Override
            public ScriptLoadResult call() throws Exception {
                return loadSynchronously(ScriptLoaderEngine.this, card, options);
            }
        }, cacheOptions.taskExecutor);
    }

    /**
     * Carries the numeric error code thrown in the loading chain back to syncLoad, which wraps it
     * in a ScriptLoadResult.
     */
    private static class ScriptLoadException extends Exception {
        private static final long serialVersionUID = -2211428816701445945L;
        private int code;

        public ScriptLoadException(int code) {
            this.code = code;
        }

        public ScriptLoadException(String detailMessage) {
            super(detailMessage);
        }

        static int getCode(ScriptLoadException e) {
            return e.code;
        }
    }
}
