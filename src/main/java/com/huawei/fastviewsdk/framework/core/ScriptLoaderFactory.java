/*
 * Picks the loader for a script URL from a fixed, ordered list.
 */
package com.huawei.fastviewsdk.framework.core;

import com.huawei.fastviewsdk.framework.loader.Loader;
import com.huawei.fastviewsdk.framework.loader.impl.AssetsLoader;
import com.huawei.fastviewsdk.framework.loader.impl.FileLoader;
import com.huawei.fastviewsdk.framework.loader.impl.HttpLoader;

/**
 * Loader加载工厂
 *
 */

public class ScriptLoaderFactory {
    private static final Loader[] LOADERS = {
            new AssetsLoader(),
            new FileLoader(),
            new HttpLoader()
    };

    /**
     * The first loader whose matches accepts the URL wins, so list order matters; no match gives
     * null, which the engine turns into an exception.
     */
    public static Loader findByUri(String uri) {
        for (Loader loader : LOADERS) {
            if (loader.matches(uri)) {
                return loader;
            }
        }

        return null;
    }
}
