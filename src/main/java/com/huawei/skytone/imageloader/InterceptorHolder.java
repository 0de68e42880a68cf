package com.huawei.skytone.imageloader;

import com.huawei.skytone.framework.ability.Lazy;

import okhttp3.Interceptor;

/**
 * Holder for the Interceptor
 */
public class InterceptorHolder {
    /**
     * Single process-wide instance, created on the first get().
     */
    private static final Lazy<InterceptorHolder> provider = new Lazy<InterceptorHolder>() {

        @Override
        protected InterceptorHolder create() {
            return new InterceptorHolder();
        }
    };

    /**
     * Null until set. Only OkHttp clients built after it is set include it.
     */
    private Interceptor interceptor;

    /**
     * Gets the instance.
     *
     * @return the instance
     */
    public static InterceptorHolder getInstance() {
        return provider.get();
    }

    /**
     * Gets the lazy provider.
     *
     * @return the lazy provider
     */
    public static Lazy<InterceptorHolder> getProvider() {
        return provider;
    }

    /**
     * Sets the interceptor.
     *
     * @param interceptor the interceptor
     */
    public void setInterceptor(Interceptor interceptor) {
        this.interceptor = interceptor;
    }

    /**
     * Gets the interceptor.
     *
     * @return the interceptor
     */
    public Interceptor getInterceptor() {
        return interceptor;
    }
}
