/*
 * Deprecated Glide loader for http and https Uris. Each Uri becomes a GlideUrl that the wrapped
 * loader opens as an InputStream, and Factory builds the loader through StreamFactory.
 */
package com.huawei.hms.network.networkkit.api;

import com.bumptech.glide.load.model.UrlUriLoader;

import java.io.InputStream;

@Deprecated
public class UrlStreamLoader extends UrlUriLoader<InputStream> {

    @Deprecated
    public static class Factory extends UrlUriLoader.StreamFactory {
        public Factory() {
        }
    }

    public UrlStreamLoader(com.bumptech.glide.load.model.ModelLoader<com.bumptech.glide.load.model.GlideUrl, InputStream> loader) {
        super(loader);
    }

}
