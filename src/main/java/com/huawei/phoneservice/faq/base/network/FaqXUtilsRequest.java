/*
 * Builds and runs HTTP requests on the xUtils-based framework for a FaqRequest. It turns the
 * request's URL, headers, body fields, files or JSON body into RequestParams, then wraps the
 * caller's callback in an XCallback subclass chosen by result type and cache mode. start queues
 * the task asynchronously, while startSync runs it on the calling thread and parses a String
 * result itself. The task is kept through a weak reference that cancel, isCancelled and isFinished
 * query and that createHttpTask reuses. The callbacks parse responses through a FaqIResultParser,
 * report timing and failures to FaqTrack and HiAnalyticsUtils, and the caching variant can answer
 * from cached text before or instead of the network.
 */
package com.huawei.phoneservice.faq.base.network;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.huawei.phoneservice.faq.base.tracker.FaqTrack;
import com.huawei.phoneservice.faq.base.tracker.HiAnalyticsUtils;
import com.huawei.phoneservice.faq.base.util.FaqLogger;
import com.huawei.phoneservice.faq.base.util.FaqRegexMatches;
import com.huawei.phoneservice.faq.base.util.FaqStringUtil;
import com.huawei.phoneservice.faq.base.util.FaqUtil;
import com.huawei.secure.android.common.ssl.SecureSSLSocketFactory;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.net.SocketException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.SSLSocketFactory;

import org.xutilsfaqedition.cache.DiskCacheEntity;
import org.xutilsfaqedition.cache.LruDiskCache;
import org.xutilsfaqedition.common.Callback;
import org.xutilsfaqedition.common.util.LogUtil;
import org.xutilsfaqedition.common.util.MD5;
import org.xutilsfaqedition.ex.HttpException;
import org.xutilsfaqedition.http.HttpMethod;
import org.xutilsfaqedition.http.HttpTask;
import org.xutilsfaqedition.http.RequestParams;
import org.xutilsfaqedition.http.app.DefaultParamsBuilder;
import org.xutilsfaqedition.http.app.HttpRetryHandler;
import org.xutilsfaqedition.http.loader.Loader;
import org.xutilsfaqedition.http.loader.LoaderFactory;
import org.xutilsfaqedition.http.request.UriRequest;
import org.xutilsfaqedition.x;

/**
 * Http request
 */
public class FaqXUtilsRequest<T> extends FaqRequest<T> {
    private static final String TAG = "XUtilsRequest";

    /**
     * Directory name handed to setCacheDirName; loadFromCache reads the disk cache back under the
     * same name through params.getCacheDirName().
     */
    private static final String CACHE_FOLDER_NAME = "xutils_cache";

    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, the size limit passed to setCacheSize.
     */
    private static final int CACHE_SIZE = 10 * 1024 * 1024; // 10M

    /**
     * Subfolder of the cache root that becomes DOWNLOAD_DIR, where File results are saved.
     */
    private static final String CACHE_DIR = "picCache";

    /**
     * Weak, so the task can be collected once the framework drops it; getHttpTask then yields
     * null, cancel does nothing and createHttpTask builds a fresh task.
     */
    private WeakReference<HttpTask<T>> mTask;

    /**
     * Static, so the value set by the last three-argument constructor applies to every request
     * made afterwards, including ones built with the one-argument constructor.
     */
    private static boolean isDebugConfig = false;

    private static boolean isConsumerConfig = false;

    FaqXUtilsRequest(String url, boolean isDebugConfig, boolean isConsumerConfig) {
        super(url);
        FaqXUtilsRequest.isDebugConfig = isDebugConfig;
        FaqXUtilsRequest.isConsumerConfig = isConsumerConfig;
    }

    /**
     * Leaves the static flags as the last three-argument constructor set them, or false if none
     * has run.
     */
    FaqXUtilsRequest(String url) {
        super(url);
    }

    @Override
    public T startSync() throws Throwable {
        // Forces network-only mode before the task is built; a task that is still reachable from
        // an earlier call is reused with its original callback.
        cacheMode(CacheMode.NETWORK_ONLY);
        // A null callback makes createHttpTask install a no-op callback, so the result only comes
        // back through the return value.
        Object result = x.task().startSync(createHttpTask(null));
        // JSON responses arrive as raw text and are parsed with the same parser the async
        // callbacks use; File results are returned as they are.
        if (result instanceof String) {
            return (T) JsonXCallback.parse(mResultParser, mResultType, (String) result, isLogUpload);
        }
        return (T) result;
    }

    @Override
    public void start(FaqRequestManager.Callback<T> callback) {
        // If an earlier task is still reachable it is queued again with the callback it was built
        // with, and the callback given here is not attached.
        x.task().start(createHttpTask(callback));
    }

    /**
     * Returns null both before any task exists and after the referent has been collected.
     */
    private HttpTask<T> getHttpTask() {
        return mTask != null ? mTask.get() : null;
    }

    @Override
    public synchronized void cancel() {
        HttpTask<T> task = getHttpTask();
        if (task != null) {
            task.cancel();
        }
    }

    @Override
    public synchronized boolean isCancelled() {
        HttpTask<T> task = getHttpTask();
        return task != null && task.isCancelled();
    }

    @Override
    public synchronized boolean isFinished() {
        // Reports false both before a task exists and once the weak reference has been cleared.
        if (mTask != null) {
            HttpTask<T> task = getHttpTask();
            if (task != null) {
                return task.isFinished();
            }
        }
        return false;
    }

    private RequestParams createRequestParams() {
        RequestParams params = getRequestParams();
        if (isDebugConfig) {
            // Debug configurations get a 30000 ms (30 s) connect timeout; otherwise the framework
            // default applies.
            params.setConnectTimeout(30000);
        }

        // cache dir
        params.setCacheDirName(CACHE_FOLDER_NAME);
        params.setCacheSize(CACHE_SIZE);
        // don't use cookie
        params.setUseCookie(false);
        // Retries are capped at 2 and decided by the shared sRetryHandler.
        params.setMaxRetryCount(2);
        params.setHttpRetryHandler(sRetryHandler);

        // A negative max age leaves the framework's default cache age in place.
        if (mCacheMaxAge >= 0) {
            params.setCacheMaxAge(mCacheMaxAge);
        }

        for (Map.Entry<String, String> entry : mHeaders.entrySet()) {
            params.addHeader(entry.getKey(), entry.getValue());
        }

        // A JSON body takes precedence, so post fields and files are not added to the body when
        // mJsonParam is set.
        if (mJsonParam != null) {
            params.setAsJsonContent(true);
            params.setBodyContent(mJsonParam);
        } else {
            // body params
            for (Map.Entry<String, String> entry : mPostParams.entrySet()) {
                params.addBodyParameter(entry.getKey(), entry.getValue());
            }

            // file params
            for (File file : mFileParams) {
                // Every file goes under the same field name "file"; the content type is sent only
                // when it is non-empty.
                if (TextUtils.isEmpty(contentType)) {
                    params.addBodyParameter("file", file);
                } else {
                    params.addBodyParameter("file", file, contentType);
                }
            }
        }
        // The method name must match an HttpMethod constant, or valueOf throws
        // IllegalArgumentException; such requests also lose any lang and country parameters.
        if (!TextUtils.isEmpty(methodUpload)) {
            params.setMethod(HttpMethod.valueOf(methodUpload));
            params.removeParameter("lang");
            params.removeParameter("country");
        } else {
            // Any post field, file or JSON body makes the request a POST, otherwise a GET; post
            // fields count here even when the JSON body replaced them.
            boolean hasBody = !mPostParams.isEmpty() || !mFileParams.isEmpty() || mJsonParam != null;
            if (hasBody) {
                params.setMethod(HttpMethod.POST);
            } else {
                params.setMethod(HttpMethod.GET);
            }
        }
        return params;
    }

    /**
     * Computed once at class load through x.app(), so the framework's application context must
     * exist before this class is first used; null when the cache root is missing.
     */
    public static final String DOWNLOAD_DIR = getCompressFolder();
    /**
     * Unlike DOWNLOAD_DIR, this directory is created on disk at class load and is null when
     * creation fails.
     */
    public static final File DOWNLOAD_DIR_XUTILS = getDownloadFolder();

    /**
     * Always builds root/Download/FeedbackDownload and creates missing directories; returns null
     * when root is null or absent, or mkdirs fails.
     */
    private static File createSubFolder(File root, String name) {
        File file = null;
        if (root != null && root.exists()) {
            file = new File(root, "Download" + File.separator + "FeedbackDownload");
            if (!file.isDirectory() && !file.mkdirs()) {
                file = null;
            }
        }

        return file;
    }

    private HttpTask<T> createHttpTask(FaqRequestManager.Callback<T> callback) {
        HttpTask<T> task = getHttpTask();
        if (task != null) {
            return task;
        }
        RequestParams params = createRequestParams();
        // Downloads bypass the cache and are saved under the MD5 of params.toString(), so
        // identical parameters map to the same file name and auto-resume can continue a partial
        // file; with a null DOWNLOAD_DIR, java.io.File treats the name as a path relative to the
        // working directory.
        if (mResultType == File.class) {
            useCache(false);
            params.setSaveFilePath(new File(DOWNLOAD_DIR, MD5.md5(params.toString())).getAbsolutePath());
            params.setAutoRename(true);
            params.setAutoResume(true);
        }
        // Gives the callbacks a non-null target even for startSync.
        if (callback == null) {
            callback = new FaqRequestManager.Callback<T>() {
                @Override
                public void onResult(Throwable ex, T obj) {
                }
            };
        }
        XCallback xcallback;
        // File results get FileXCallback, cacheable modes get CachableJsonXCallback, and
        // everything else gets plain JsonXCallback.
        if (mResultType == File.class) {
            xcallback = new FileXCallback((FaqRequestManager.Callback) callback, progressCallback, isLogUpload, params, mResultParser);
        } else if (mCacheMode.useCache()) {
            xcallback = new CachableJsonXCallback<>(mCacheMode, mResultType, mResultParser, callback, progressCallback, mUrl, mJsonParam, isLogUpload);
        } else {
            xcallback = new JsonXCallback<>(mResultType, mResultParser, callback, progressCallback, mUrl, mJsonParam, isLogUpload);
        }
        // The framework checks cancellation through the callback, which forwards to this request's
        // cancelState.
        xcallback.setCanceller(cancelState);
        // The same object serves as the task's cancel handler and as its result callback.
        task = new HttpTask<>(params, xcallback, xcallback);
        // The callback keeps a weak link to the task so that onSuccess can drop results once the
        // task is gone or cancelled.
        xcallback.setRequest(task);
        mTask = new WeakReference<>(task);
        return task;
    }

    @Override
    public T loadFromCache() {
        // Reads the disk cache synchronously with no network access; the key is built from the
        // same params the network path would use, so both hit the same entry.
        RequestParams params = createRequestParams();

        String cacheKey = params.getCacheKey();
        if (TextUtils.isEmpty(cacheKey)) {
            // Without an explicit cache key the full params string is the key.
            cacheKey = params.toString();
        }

        DiskCacheEntity entity = LruDiskCache.getDiskCache(params.getCacheDirName()).get(cacheKey);
        if (entity != null) {
            // File results load the cached file, and everything else loads cached text that is
            // parsed like a network response.
            Loader<?> loader = LoaderFactory.getLoader((mResultType == File.class) ? File.class : String.class,
                    params);
            try {
                Object loadCache = loader.loadFromCache(entity);
                // if cache string, parse to Result
                if (loadCache instanceof String) {
                    return (T) JsonXCallback.parse(mResultParser, mResultType, (String) loadCache, isLogUpload);
                }
                return (T) loadCache;
            } catch (Throwable ex) {
                // Load or parse failures are logged and end in the null return below, the same as
                // a cache miss.
                FaqLogger.e(TAG, "Failed to load from cache", ex);
            }
        }
        return null;
    }

    /**
     * Shared by every request: socket errors are retried until tryCount exceeds maxRetryCount or
     * their class is blacklisted, while other errors follow the framework's default rule; for
     * example, tryCount 3 with a limit of 2 stops retrying.
     */
    private static final HttpRetryHandler sRetryHandler = new HttpRetryHandler() {
        @Override
        public boolean canRetry(UriRequest request, Throwable ex, int tryCount) {
            if (ex instanceof SocketException) {
                if (tryCount > maxRetryCount) {
                    LogUtil.w(request.toString());
                    LogUtil.w("The Max Retry times has been reached!");
                    return false;
                }
                if (!blackList.contains(ex.getClass())) {
                    return true;
                } else {
                    LogUtil.w(request.toString());
                    LogUtil.w("The Exception can not be retried.");
                    return false;
                }
            }
            return super.canRetry(request, ex, tryCount);
        }
    };

    private static File getDownloadFolder() {
        return createSubFolder(getFileFolder(), "Download");
    }

    private static String getCompressFolder() {
        return createCompressFolder(getFileFolder());
    }

    private static File getFileFolder() {
        File file;
        Context context = x.app();
        // API 24 and later use internal cache storage; older versions use external cache storage,
        // for which Android may return null, and that null propagates to both download folders.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            file = context.getCacheDir();

        } else {
            file = context.getExternalCacheDir();
        }
        return file;
    }

    /**
     * Only builds the path string; this method creates no directory.
     */
    private static String createCompressFolder(File root) {
        String savePath = null;
        if (root != null && root.exists()) {
            savePath = root + File.separator + CACHE_DIR;
        }
        return savePath;
    }

    /**
     * T is what the framework loads (String or File) and R is what the caller receives; subclasses
     * supply handleResult to convert one to the other.
     */
    abstract static class XCallback<T, R> implements Callback.TypedCallback<T>, Callback.ProgressCallback<T>,
            Callback.Cancelable {

        protected String mUrl = "";
        /**
         * True while a cached result is being delivered, which suppresses timing reports;
         * onSuccess resets it after each delivery.
         */
        protected boolean isCache = false;
        private String mRequestParameter = "";
        protected final Type resultType;
        protected final FaqRequestManager.Callback<R> resultCallback;
        protected final FaqRequestManager.ProgressCallback progressCallback;
        protected WeakReference<HttpTask<T>> request;
        protected ICancelStateChecker canceler;
        protected boolean isLogUpload;


        /**
         * Set in onStarted and used to time both successes and errors.
         */
        private long mRequestTime;
        private final String netWorkType;


        XCallback(Type resultType, FaqRequestManager.Callback<R> resultCallback, FaqRequestManager.ProgressCallback
                progressCallback, String mUrl, String mRequestParameter, boolean isLogUpload) {

            this.resultType = resultType;
            this.resultCallback = resultCallback;
            this.progressCallback = progressCallback;
            this.mUrl = mUrl;
            this.mRequestParameter = mRequestParameter;
            this.isLogUpload = isLogUpload;
            // Network type is sampled once when the callback is built, not when the response
            // arrives.
            netWorkType = FaqUtil.isWifi(x.app()) ? "wifi" : "mobile";
        }

        public void setRequest(HttpTask<T> request) {
            // A null task is ignored and any earlier reference is kept.
            if (request != null) {
                this.request = new WeakReference<HttpTask<T>>(request);
            }
        }

        public void setCanceller(ICancelStateChecker canceler) {
            this.canceler = canceler;
        }

        @Override
        public boolean isCancelled() {
            // Reflects the request's cancel state, not the task's own flag.
            return canceler != null && canceler.isCancelled();
        }

        @Override
        public void onStarted() {
            mRequestTime = System.nanoTime();
        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {
            if (progressCallback != null) {
                progressCallback.onUpdate(total, current);
            }
        }

        @Override
        public Type getLoadType() {
            // A missing result type falls back to loading text.
            return resultType == null ? String.class : resultType;
        }

        @Override
        public void onWaiting() {
        }

        @Override
        public final void onSuccess(T result) {
            if (request != null) {
                HttpTask<T> task = request.get();
                if (task != null && !task.isCancelled() && resultCallback != null) {
                    FaqLogger.d("XCallback", "onSuccess isCache : " + isCache + " url : " + mUrl +
                            "   request params : " + mRequestParameter + "    response params : " + result);
                    // writeLog runs first so its empty-data flag can tag the analytics event
                    // below.
                    boolean isWriteLog = writeLog(result);
                    FaqRequestResult<R> requestResult = handleResult(resultCallback, result);
                    // Timing is reported only for results that came from the network, and only
                    // when handleResult returned no error.
                    if (!isCache) {
                        if (requestResult.getError() == null) {
                            // Nanoseconds scaled to milliseconds; 250,000,000 ns becomes 250 ms,
                            // which falls in the "0-300ms" bucket.
                            long benchmarkTime = (long) ((System.nanoTime() - mRequestTime) * 1e-6f);
                            if (benchmarkTime >= 0) {
                                FaqLogger.d("GA", "性能监控 time:" + benchmarkTime + "  level:" + getHttpRequestTimeDes(benchmarkTime));
                                FaqTrack.event("性能监控", mUrl, getHttpRequestTimeDes(benchmarkTime));
                                HiAnalyticsUtils.Builder builder =
                                        new HiAnalyticsUtils.Builder().setType("webapi").setResultSucceed()
                                                .setNetType(netWorkType).setURL(mUrl).setTotalTime(benchmarkTime);
                                if (isWriteLog) {
                                    // Responses whose data writeLog found empty are still reported
                                    // as successes, but with code 404.
                                    builder.setResultSucceed(404);
                                }
                                HiAnalyticsUtils.trackEvent("api", builder.build());
                            }
                        }
                    }

                    isCache = false;
                }
            }
        }

        /**
         * Parses the response text as a RestResult; a File result or malformed JSON throws, and
         * the swallowed exception leaves the flag false.
         */
        private boolean writeLog(T result) {
            boolean isWriteLog = false;
            try {
                Gson gson = new Gson();
                RestResult restResult = gson.fromJson((String) result, RestResult.class);
                if (null != restResult) {
                    isWriteLog = isEmptyResponse(restResult.responseData);
                }
                FaqLogger.print(TAG, "onSuccess isCache : " + isCache + " url : "
                        + getUrl(mUrl) + " responseCode:" + restResult.responseCode
                        + " request params is empty:" + isWriteLog
                        + " responseDesc:" + restResult.responseDesc);

            } catch (Exception e) {

            }
            return isWriteLog;
        }

        /**
         * Only the first key decides: {"list":[]} gives "[]" of length 2, so true, while {"a":"x"}
         * gives "\"x\"" of length 3, so false; an object with no keys skips the loop and yields
         * false, and null input throws and yields false.
         */
        private boolean isEmptyResponse(JsonObject result) {
            try {
                if (FaqStringUtil.isEmpty(result.toString())) {
                    return true;
                }
                Set<String> entrys = result.keySet();
                for (String key : entrys) {
                    JsonElement element = result.get(key);
                    if (element == null) {
                        return true;
                    } else {
                        return element.toString().length() <= 2;
                    }
                }
            } catch (Exception ex) {

            }

            return false;
        }

        /**
         * Keeps only the second-to-last path segment for short logs: "svc/list/get" splits into
         * three parts and gives "list"; input with two or fewer segments comes back unchanged.
         */
        private String getUrl(String url) {
            try {
                if (!FaqStringUtil.isEmpty(url)) {
                    String[] strs = url.split("/");
                    if (strs.length > 2) {
                        url = strs[strs.length - 2];
                    }
                }

            } catch (Exception e) {

            }
            return url;
        }

        /**
         * Implementations parse the loaded value, notify the callback and return the outcome;
         * onSuccess reads its error to decide whether to report timing.
         */
        protected abstract FaqRequestResult<R> handleResult(FaqRequestManager.Callback<R> callback, T result);

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // IP addresses in the message are masked through encryptIP before printing.
            FaqLogger.print(TAG, "onError url : " + getUrl(mUrl)
                    + "Request Error " + FaqRegexMatches.encryptIP(ex.getMessage()));
            if (resultCallback != null) {
                FaqLogger.d("XCallback", "onError url : " + mUrl + " request params : " +
                        mRequestParameter + " response params : " + ex.getMessage());
                // The caller always gets the error with a null value before the failure is
                // reported.
                resultCallback.onResult(ex, null);
            }

            long benchmarkTime = (long) ((System.nanoTime() - mRequestTime) * 1e-6f);
            if (benchmarkTime >= 0) {
                FaqLogger.d("GA", "接口异常监控 time:" + benchmarkTime + "  level:" + getHttpRequestTimeDes(benchmarkTime));
                FaqTrack.event("接口异常监控", mUrl, getHttpRequestTimeDes(benchmarkTime));
                // HTTP status or web-service error codes are attached when known; -1 means the
                // event is marked failed with no code.
                int errorCode = -1;
                if (ex instanceof HttpException) {
                    errorCode = ((HttpException) ex).getCode();
                } else if (ex instanceof FaqWebServiceException) {
                    errorCode = ((FaqWebServiceException) ex).errorCode;
                }

                // The full stack trace is sent as the event's error information.
                StringWriter errors = new StringWriter();
                ex.printStackTrace(new PrintWriter(errors));
                HiAnalyticsUtils.Builder builder = new HiAnalyticsUtils.Builder().setType("webapi").setNetType(netWorkType)
                        .setResultFailed().setURL(mUrl)
                        .setTotalTime(benchmarkTime)
                        .setErrInfo(errors.toString());

                if (errorCode != -1) {
                    builder.setResultFailed(errorCode);
                }
                HiAnalyticsUtils.trackEvent("api", builder.build());
            }

        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
        }

        @Override
        public void cancel() {
        }

        @Override
        public void onFinished() {
        }

    }

    /**
     * Inner, not static, because it is built per request; its empty URL and parameter strings mean
     * its logs and analytics carry no URL.
     */
    class FileXCallback extends XCallback<File, File> {

        private final FaqIResultParser resultParser;

        private final RequestParams xparams;

        FileXCallback(FaqRequestManager.Callback<File> resultCallback, FaqRequestManager.ProgressCallback progressCallback,
                      boolean isLogUpload, RequestParams params, FaqIResultParser parser) {
            super(File.class, resultCallback, progressCallback, "", "", isLogUpload);
            this.xparams = params;
            this.resultParser = parser;
        }

        @Override
        protected FaqRequestResult<File> handleResult(FaqRequestManager.Callback<File> callback, File result) {
            // The parser receives the saved file's path to validate the download and its return
            // value is discarded; on failure onError notifies the caller and the error stops
            // timing reports.
            String filename = xparams.getSaveFilePath();
            try {
                parse(resultParser, resultType, filename, isLogUpload);
            } catch (Throwable throwable) {
                onError(throwable, false);
                return new FaqRequestResult<File>(null, throwable);
            }
            callback.onResult(null, result);
            return new FaqRequestResult<File>(result, null);
        }

        public Object parse(FaqIResultParser resultParser, Type resultType, String response, boolean isLogUpload) throws
                Throwable {
            return resultParser.parse(resultType, response, isLogUpload);
        }

    }

    /**
     * The framework hands cached text to onCache and asks onlyCache whether to skip the network;
     * the last cached text is kept as a fallback.
     */
    static class CachableJsonXCallback<T> extends JsonXCallback<T> implements
            Callback.ProxyCacheCallback<String> {

        protected String cachedResult = null;
        /**
         * Records whether any cached entry arrived, so onlyCache can tell a miss from a hit.
         */
        private boolean cacheHitted = false;
        protected CacheMode cacheMode;

        CachableJsonXCallback(CacheMode mode, Type resultType, FaqIResultParser parser,
                              FaqRequestManager.Callback<T> callback, FaqRequestManager.ProgressCallback progressCallback, String
                                      mUrl, String mRequestParameter, boolean isLogUpload) {
            super(resultType, parser, callback, progressCallback, mUrl, mRequestParameter, isLogUpload);
            this.cacheMode = mode;
        }

        @Override
        protected FaqRequestResult<T> handleResult(FaqRequestManager.Callback<T> resultCallback, String
                result) {
            // A null network result, as sent from onlyCache, is replaced by cached text and marked
            // as cached.
            if (result == null && cachedResult != null) {
                isCache = true;
                result = cachedResult;
            }
            return super.handleResult(resultCallback, result);
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // In NETWORK_ELSE_CACHE mode a network failure is answered once from the cache as a
            // success; clearing cachedResult first makes a second failure fall through to the
            // normal error path.
            if (cacheMode == CacheMode.NETWORK_ELSE_CACHE && cachedResult != null) {
                String result = cachedResult;
                cachedResult = null;
                isCache = true;
                onSuccess(result);
            } else {
                super.onError(ex, isOnCallback);
            }
        }

        @Override
        public boolean onCache(String result) {
            cacheHitted = true;
            cachedResult = result;
            // CACHE_THEN_NETWORK delivers the cached value at once, and a later network result is
            // delivered again through onSuccess.
            if (cacheMode == CacheMode.CACHE_THEN_NETWORK) {
                isCache = true;
                onSuccess(result);
            }
            // The framework reads the return value as whether to trust the cache; it is true
            // unless the mode always uses the network.
            return !cacheMode.alwaysUseNetwork();
        }

        @Override
        public boolean onlyCache() {
            // On a cache miss in CACHE_THEN_NETWORK mode, an empty early result is pushed through
            // onSuccess; with no cached text, handleResult passes null to the parser.
            if (!cacheHitted && cacheMode == CacheMode.CACHE_THEN_NETWORK) {
                isCache = true;
                onSuccess(null);
            }
            return cacheMode == CacheMode.CACHE_ONLY;
        }
    }

    /**
     * Always loads the body as text regardless of resultType, then converts it with the parser.
     */
    static class JsonXCallback<T> extends XCallback<String, T> {

        private final FaqIResultParser resultParser;

        JsonXCallback(Type resultType, FaqIResultParser parser, FaqRequestManager.Callback<T> callback, FaqRequestManager.ProgressCallback
                progressCallback, String mUrl, String mRequestParameter, boolean isLogUpload) {
            super(resultType, callback, progressCallback, mUrl, mRequestParameter, isLogUpload);
            this.resultParser = parser;
        }

        @Override
        public Type getLoadType() {
            return String.class;
        }

        @Override
        protected FaqRequestResult<T> handleResult(FaqRequestManager.Callback<T> callback, String response) {
            T result;
            try {
                // A parse failure goes to onError, so the caller receives the error instead of a
                // result.
                result = (T) parse(resultParser, resultType, response, isLogUpload);
            } catch (Throwable throwable) {
                onError(throwable, false);
                return new FaqRequestResult<T>(null, throwable);
            }
            callback.onResult(null, result);
            return new FaqRequestResult<T>(result, null);
        }


        /**
         * Static so startSync and loadFromCache can parse exactly as callbacks do, without a
         * callback instance.
         */
        public static Object parse(FaqIResultParser resultParser, Type resultType, String response, boolean isLogUpload)
                throws Throwable {
            return resultParser.parse(resultType, response, isLogUpload);
        }

    }

    /**
     * Upper bounds are inclusive: 300 gives "0-300ms", 301 gives "300-500ms" and 3001 falls to the
     * last label; negative values also reach the last label, but callers skip them.
     */
    private static String getHttpRequestTimeDes(long benchmarkTime) {
        if (benchmarkTime >= 0 && benchmarkTime <= 300) {
            return "0-300ms";
        } else if (benchmarkTime > 300 && benchmarkTime <= 500) {
            return "300-500ms";
        } else if (benchmarkTime > 500 && benchmarkTime <= 1000) {
            return "500-1000ms";
        } else if (benchmarkTime > 1000 && benchmarkTime <= 3000) {
            return "1000-3000ms";
        } else {
            return "大于3000ms";
        }
    }

    private RequestParams getRequestParams() {
        // Only consumer, non-debug configurations use SecureSSLSocketFactory; any exception while
        // creating it is logged and the builder returns a null factory.
        if (isConsumerConfig && !isDebugConfig) {
            return new RequestParams(mUrl, new DefaultParamsBuilder() {
                @Override
                public SSLSocketFactory getSSLSocketFactory() {
                    SecureSSLSocketFactory secureSSLSocketFactory = null;
                    try {
                        secureSSLSocketFactory = SecureSSLSocketFactory.getInstance(x.app());
                        FaqLogger.d(TAG, "createRequestParams with SecureSSLSocketFactory");
                    } catch (IOException e) {
                        FaqLogger.e(TAG, e, "getSSLSocketFactory");
                    } catch (NoSuchAlgorithmException e) {
                        FaqLogger.e(TAG, e, "getSSLSocketFactory");
                    } catch (CertificateException e) {
                        FaqLogger.e(TAG, e, "getSSLSocketFactory");
                    } catch (KeyStoreException e) {
                        FaqLogger.e(TAG, e, "getSSLSocketFactory");
                    } catch (IllegalAccessException e) {
                        FaqLogger.e(TAG, e, "getSSLSocketFactory");
                    } catch (KeyManagementException e) {
                        FaqLogger.e(TAG, e, "getSSLSocketFactory");
                    } catch (Exception e) {
                        FaqLogger.e(TAG, e, "getSSLSocketFactory");
                    }
                    return secureSSLSocketFactory;
                }
            }, null, null);
        } else {
            return new RequestParams(mUrl);
        }
    }

}
