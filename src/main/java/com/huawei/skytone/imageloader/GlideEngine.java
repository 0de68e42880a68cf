package com.huawei.skytone.imageloader;

import com.huawei.skytone.framework.ability.Lazy;

import okhttp3.Interceptor;

/**
 * Glide engine.
 */
public class GlideEngine {

    /**
     * Instance
     */
    private static final Lazy<GlideEngine> instance = new Lazy<GlideEngine>() {
        /**
         * Create a new instance
         *
         * @return a new instance
         */
        @Override
        public GlideEngine create() {
            // Creation goes through createEngine so a subclass of this anonymous Singleton can
            // change what is built without overriding create.
            return createEngine();
        }

        /**
         * Create a new instance
         *
         * @return a new instance
         */
        protected GlideEngine createEngine() {
            return new GlideEngine();
        }
    };

    /**
     * Not volatile and not synchronized: a value set on one thread is not guaranteed to be seen by
     * another. It is null until setInterceptor is called.
     */
    private Interceptor interceptor;

    /**
     * Returns null when no interceptor has been set, so callers must handle null.
     */
    public Interceptor getInterceptor() {
        return interceptor;
    }

    /**
     * Every caller shares the one engine held by the Singleton, so an interceptor set here applies
     * to all of them.
     */
    public static GlideEngine getInstance() {
        return instance.get();
    }

    /**
     * Replaces any earlier interceptor; passing null clears it.
     */
    public void setInterceptor(Interceptor interceptor) {
        this.interceptor = interceptor;
    }
}
