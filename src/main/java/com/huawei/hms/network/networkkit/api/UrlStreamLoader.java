package com.huawei.hms.network.networkkit.api;

import com.bumptech.glide.load.model.r;

import java.io.InputStream;

/**
 * A Glide loader that yields an InputStream and passes every load on to the given loader.
 */
@Deprecated
public class UrlStreamLoader extends r<InputStream> {

    @Deprecated
    public static class Factory extends r.a {
        public Factory() {
        }
    }

    public UrlStreamLoader(com.bumptech.glide.load.model.j<com.bumptech.glide.load.model.f, InputStream> loader) {
        super(loader);
    }

}
