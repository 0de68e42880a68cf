/*
 * Glide model loader that lets java.net.URL models load as an InputStream. It wraps each URL in a
 * GlideUrl and delegates to a GlideUrl-to-InputStream loader. The nested Factory obtains that
 * delegate from Glide's MultiModelLoaderFactory when it builds a loader.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;
import java.net.URL;

public class UrlStreamLoader2 implements ModelLoader<URL, InputStream> {
    /**
     * 将URL包装为GlideUrl后委托加载输入流
     */
    private final ModelLoader<GlideUrl, InputStream> fileLoader;

    public UrlStreamLoader2(final ModelLoader<GlideUrl, InputStream> fileLoader) {
        this.fileLoader = fileLoader;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(@NonNull final URL url,
                                                final int width, final int height,
                                                @NonNull final Options options) {
        // 包装为GlideUrl
        final GlideUrl wrappedUrl = new GlideUrl(url);
        // 交由GlideUrl加载器获取输入流
        return this.fileLoader.buildLoadData(wrappedUrl, width, height, options);
    }

    @Override
    public boolean handles(@NonNull final URL url) {
        // Accepts every URL, so Glide never skips this loader for a URL model; whether data
        // actually loads is up to the delegate.
        return true;
    }

    /**
     * 获取URL的工厂类
     *
     */
    public static class Factory implements LoaderFactory<URL, InputStream> {
        @Override
        @NonNull
        public ModelLoader<URL, InputStream> build(final MultiModelLoaderFactory ContextProcessor) {
            // Asks the multi-model factory for the loader Glide has registered for GlideUrl to
            // InputStream and wraps it.
            return new UrlStreamLoader2(ContextProcessor.build(GlideUrl.class, InputStream.class));
        }

        /**
         * The factory holds no resources, so there is nothing to release.
         */
        @Override
        public void teardown() {
        }
    }
}
