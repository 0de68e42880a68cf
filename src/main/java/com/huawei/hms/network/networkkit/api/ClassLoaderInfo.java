/*
 * Builds readable descriptions of class loaders for diagnostics.
 */
package com.huawei.hms.network.networkkit.api;

import java.net.URLClassLoader;
import java.util.Arrays;

public class ClassLoaderInfo {
    public static String describe(ClassLoader loader) {
        // For a URLClassLoader the description is its toString followed by the bracketed list of
        // its URLs; any other loader gives only its toString.
        if (loader instanceof URLClassLoader) {
            return describeUrls((URLClassLoader) loader);
        }

        return loader.toString();
    }

    public static String describeUrls(URLClassLoader loader) {
        return loader + Arrays.toString((loader).getURLs());
    }
}
