package com.huawei.phoneservice.faq.base.network;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Network request class, all network requests are inherited from this class
 */
public abstract class FaqRequest<T> {
    private static final String TAG = "Request";

    /**
     * The parameter and header maps are mutable and shared across the builder calls; putting the
     * same key again overwrites the earlier value.
     */
    protected final Map<String, String> mPostParams = new HashMap<>();
    protected final Map<String, String> mHeaders = new HashMap<>();
    protected final List<File> mFileParams = new ArrayList<>();
    protected final String mUrl;
    protected String mJsonParam;
    /**
     * A value of -1 means no max age has been set.
     */
    protected long mCacheMaxAge = -1;
    protected FaqIResultParser mResultParser;
    /**
     * The default is CACHE_ELSE_NETWORK, which is the same mode useCache(true) selects.
     */
    protected CacheMode mCacheMode = CacheMode.CACHE_ELSE_NETWORK;
    protected Type mResultType;
    protected ICancelStateChecker cancelState;
    protected FaqRequestManager.ProgressCallback progressCallback;
    /**
     * Upload file switch
     */
    protected boolean isLogUploadFile;
    /**
     * Upload file method
     */
    protected String methodUpload;
    /**
     * Log upload configuration
     */
    protected boolean isLogUpload;
    /**
     * Log upload configuration contentType
     */
    protected String contentType;

    /**
     * cancel status
     */
    protected interface ICancelStateChecker {
        /**
         * Whether the request has been cancelled
         *
         * @return true is cancelled
         */
        boolean isCancelled();
    }


    /**
     * Request status
     */
    class ActivityStateChecker implements ICancelStateChecker {
        private WeakReference<Activity> activity;

        /**
         * Request status
         *
         * @param activity Weak reference to activity
         */
        public ActivityStateChecker(WeakReference<Activity> activity) {
            this.activity = activity;
        }

        /**
         * Request status
         *
         * @param activity activity
         */
        public ActivityStateChecker(Activity activity) {
            this(new WeakReference<>(activity));
        }

        @Override
        public boolean isCancelled() {
            Activity ac;
            // A checker with no reference never reports cancellation; once the Activity has been
            // collected or destroyed, the request counts as cancelled.
            return this.activity != null && ((ac = this.activity.get()) == null || ac.isDestroyed());
        }
    }

    /**
     * Fragment counterpart of ActivityStateChecker; a detached or collected Fragment counts as
     * cancelled.
     */
    class FragmentStateChecker implements ICancelStateChecker {
        private WeakReference<Fragment> fragment;

        /**
         * Request status
         *
         * @param fragment Fragment weak reference
         */
        public FragmentStateChecker(WeakReference<Fragment> fragment) {
            this.fragment = fragment;
        }

        /**
         * Request status
         *
         * @param fragment fragment Fragment
         */
        public FragmentStateChecker(Fragment fragment) {
            this(new WeakReference<>(fragment));
        }

        @Override
        public boolean isCancelled() {
            Fragment ac;
            // A Fragment counts as gone when it is detached, not only when it is destroyed.
            return this.fragment != null && ((ac = this.fragment.get()) == null || ac.isDetached());
        }
    }

    FaqRequest(String url) {
        mUrl = url;
    }

    /**
     * Request url
     *
     * @return String
     */
    public String url() {
        return mUrl;
    }

    /**
     * Parse the returned string
     *
     * @param parser ResultParser
     * @return FaqRequest<T>
     */
    public FaqRequest<T> resultParser(FaqIResultParser parser) {
        mResultParser = parser;
        return this;
    }

    /**
     * Specify the Activity to which the request is bound; the request counts as cancelled once the Activity is destroyed
     *
     * @param activity activity
     * @return FaqRequest<T>
     */
    public FaqRequest<T> managed(Activity activity) {
        // Each managed call replaces the previous checker, so only the last Activity or Fragment
        // that was bound counts.
        this.cancelState = new ActivityStateChecker(activity);
        return this;
    }

    /**
     * Specify the Fragment to which the request is bound; the request counts as cancelled once the Fragment is detached
     *
     * @param fragment Fragment
     * @return FaqRequest<T>
     */
    public FaqRequest<T> managed(Fragment fragment) {
        this.cancelState = new FragmentStateChecker(fragment);
        return this;
    }

    /**
     * Specify the Fragment to which the request is bound; the request counts as cancelled once the Fragment is detached
     *
     * @param fragment Fragment
     * @return FaqRequest<T>
     */
    public FaqRequest<T> bindFragment(Fragment fragment) {
        return managed(fragment);
    }

    /**
     * Specify the Activity to which the request is bound; the request counts as cancelled once the Activity is destroyed
     *
     * @param activity activity
     * @return FaqRequest<T>
     */
    public FaqRequest<T> bindActivity(Activity activity) {
        return managed(activity);
    }

    /**
     * Set Post request parameters
     *
     * @param params Request parameters
     * @return FaqRequest<T>
     */
    public FaqRequest<T> postParams(Map<String, String> params) {
        // Throws NullPointerException if params is null.
        mPostParams.putAll(params);
        return this;
    }

    /**
     * Set Post request parameters
     *
     * @param key key
     * @param value value
     * @return FaqRequest<T>
     */
    public FaqRequest<T> postParam(String key, String value) {
        mPostParams.put(key, value);
        return this;
    }


    /**
     * Serialize the object to json and use it as the json parameter
     *
     * @param jsonObject jsonObject
     * @return FaqRequest<T>
     */

    public FaqRequest<T> jsonObjectParam(Object jsonObject) {
        // A new Gson instance is created on every call; a null object serializes to the string
        // "null".
        Gson gson = new Gson();
        return jsonParam(gson.toJson(jsonObject));
    }

    /**
     * Deserialize the json parameter
     *
     * @param classOfT classOfT
     * @param <E> E
     * @return <E> E
     */
    public <E> E getJsonObjectParam(Class<E> classOfT) {
        Gson gson = new Gson();
        // Returns null when no json parameter has been set.
        return gson.fromJson(mJsonParam, classOfT);
    }


    /**
     * Set the json parameter
     *
     * @param jsonParam jsonParam
     * @return FaqRequest<T>
     */


    public FaqRequest<T> jsonParam(String jsonParam) {
        mJsonParam = jsonParam;
        return this;
    }

    /**
     * Get the json parameter
     *
     * @return String
     */
    public String getJsonParam() {
        return mJsonParam;
    }

    /**
     * Set Header
     *
     * @param headers The request header of http
     * @return FaqRequest<T>
     */
    public FaqRequest<T> headers(Map<String, String> headers) {
        // Throws NullPointerException if headers is null.
        mHeaders.putAll(headers);
        return this;
    }

    /**
     * Set Header
     *
     * @param key key
     * @param value value
     * @return FaqRequest<T>
     */
    public FaqRequest<T> header(String key, String value) {
        mHeaders.put(key, value);
        return this;
    }

    /**
     * Cache mechanism
     *
     * @param useCache Enable cache
     * @return FaqRequest<T>
     */
    public FaqRequest<T> useCache(boolean useCache) {
        // Passing false selects NETWORK_ONLY, which is the only mode whose useCache() returns
        // false.
        return cacheMode(useCache ? CacheMode.CACHE_ELSE_NETWORK
                : CacheMode.NETWORK_ONLY);
    }

    /**
     * Cache mechanism
     *
     * @param cacheMode CacheMode
     * @return FaqRequest<T>
     */
    public FaqRequest<T> cacheMode(CacheMode cacheMode) {
        mCacheMode = cacheMode;
        return this;
    }

    /**
     * Maximum validity period of cache
     *
     * @param cacheMaxAge cacheMaxAge
     * @return FaqRequest<T>
     */
    public FaqRequest<T> cacheMaxAge(long cacheMaxAge) {
        mCacheMaxAge = cacheMaxAge;
        return this;
    }

    /**
     * Type the returned value is parsed to
     *
     * @param resultType resultType
     * @return FaqRequest<T>
     */
    public FaqRequest<T> resultType(Type resultType) {
        mResultType = resultType;
        return this;
    }

    /**
     * Start the request task
     *
     * @param callback callback
     */
    public abstract void start(FaqRequestManager.Callback<T> callback);

    /**
     * Execute the request synchronously
     *
     * @return Request response
     * @throws Throwable wrong response
     */
    public abstract T startSync() throws Throwable;

    /**
     * Cancel the request task
     */
    public abstract void cancel();

    /**
     * Whether the request has been cancelled
     *
     * @return true is cancelled
     */
    public abstract boolean isCancelled();

    /**
     * Whether the request has been completed
     *
     * @return true is finished
     */
    public abstract boolean isFinished();

    /**
     * Stores the callback to report request progress; a later call replaces an earlier one.
     */
    public FaqRequest<T> progressHandler(FaqRequestManager.ProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
        return this;
    }

    /**
     * Appends one file per call; adding the same file twice lists it twice.
     */
    public FaqRequest<T> postFiles(File files) {
        mFileParams.add(files);
        return this;
    }

    /**
     * Get the return value from the cache
     *
     * @return T Return request
     */
    public abstract T loadFromCache();

    /**
     * Log upload configuration
     *
     * @param isLogUpload upload Log or not
     * @return FaqRequest<T>
     */
    public FaqRequest<T> setIsLogUpload(boolean isLogUpload) {
        this.isLogUpload = isLogUpload;
        return this;
    }

    /**
     * Upload file switch
     *
     * @param isLogUploadFile upload File
     * @return FaqRequest<T>
     */
    public FaqRequest<T> setIsUploadFile(boolean isLogUploadFile) {
        this.isLogUploadFile = isLogUploadFile;
        return this;
    }

    /**
     * Upload file method
     *
     * @param methodUpload upload Method
     * @return FaqRequest<T>
     */
    public FaqRequest<T> setMethodUpload(String methodUpload) {
        this.methodUpload = methodUpload;
        return this;
    }

    /**
     * Log upload configuration contentType
     *
     * @param contentType content Type
     * @return FaqRequest<T>
     */
    public FaqRequest<T> setContentType(String contentType) {
        this.contentType = contentType;
        return this;
    }

    public enum CacheMode {
        /**
         * Disable cache, get directly from network
         */
        NETWORK_ONLY,
        /**
         * Get from network first, fall back to cache
         */
        NETWORK_ELSE_CACHE,
        /**
         * Prioritize using cache, no network request if there is a cache, only use network request when there is no cache
         */
        CACHE_ELSE_NETWORK,
        /**
         * Use the cache first to quickly return results, then initiate a network request
         */
        CACHE_THEN_NETWORK,
        /**
         * Just read the data in the cache, do not initiate network requests
         */
        CACHE_ONLY;

        /**
         * Every mode except NETWORK_ONLY reads the cache, and CACHE_ONLY only reads it.
         */
        boolean useCache() {
            return this != NETWORK_ONLY;
        }

        /**
         * CACHE_ELSE_NETWORK and CACHE_ONLY are the modes that can finish without any network
         * request.
         */
        boolean alwaysUseNetwork() {
            return this == CACHE_THEN_NETWORK || this == NETWORK_ELSE_CACHE || this == NETWORK_ONLY;
        }
    }
}
