/*
 * Keeps one lazily created GlideEngine that holds an OkHttp Interceptor: setInterceptor on the
 * getInstance object stores it, and getInterceptor2 returns it, null until one is set.
 */
package com.huawei.skytone.glide;

import com.huawei.skytone.framework.ability.Lazy;

import okhttp3.Interceptor;

public class GlideEngine {
    private  static final Lazy<GlideEngine> singleton = new Lazy<GlideEngine>() {
        @Override
        public GlideEngine createInstance() {
            return new GlideEngine();
        }
    };
    private Interceptor interceptor;

    public Interceptor getInterceptor2() {
        return interceptor;
    }

    public static GlideEngine getInstance() {
        return singleton.get();
    }

    public void setInterceptor(Interceptor interceptor) {
        this.interceptor = interceptor;
    }
}
