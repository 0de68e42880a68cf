/*
 * Provides two stateless static helpers: one reads the primary UI language, and one opens a
 * bundled asset file.
 */
package com.prinevex.wifi.hotspots.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 * Helpers of the hotspot search: the UI language and the databases shipped in the assets.
 */
public class CommonUtils {
    /**
     * Whether the app's current locale is Chinese.
     *
     * @param context the context whose configuration is read
     * @return true when the language is "zh"
     */
    public static boolean isZh(Context context) {
        // Reads only the first, primary locale of the configuration; getLocales needs API level 24
        // or higher.
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        // Only the language is compared, so every Chinese region variant counts as Chinese.
        return locale != null && "zh".equals(locale.getLanguage());
    }

    /**
     * Opens a file shipped in the app's assets.
     *
     * @param context the context whose assets are read
     * @param fileName the asset's name
     * @return the stream of the asset; the caller closes it
     * @throws IOException when the asset is missing
     */
    public static InputStream readAssets(Context context, String fileName) throws IOException {
        // Each call opens a new stream.
        return context.getAssets().open(fileName);
    }
}
