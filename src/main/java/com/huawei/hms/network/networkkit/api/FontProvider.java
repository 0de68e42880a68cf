/*
 * Font lookups by language, or by name, font and size. Every method returns null, so callers must
 * cope with a missing path or typeface.
 */
package com.huawei.hms.network.networkkit.api;

import android.graphics.Typeface;

public class FontProvider {
    public String getFontPath(String language) {
        return null;
    }

    public String getFontPathByName(String name, String font, String fontSize) {
        return null;
    }

    public Typeface getTypeface(String language) {
        return null;
    }

    public Typeface getTypefaceByName(String name, String font, String fontSize) {
        return null;
    }
}
