/*
 * Stand-in for the Huawei FAQ/feedback SDK's media type helper (com.huawei.phoneservice.feedbackcommon.photolibrary), outside
 * code that no Maven registry serves: the file suffix of an address (no query or fragment, lower case) and
 * whether it names an image.
 */
package com.huawei.phoneservice.feedbackcommon.photolibrary;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public final class MimeType {
    private static final Set<String> IMAGE_SUFFIXES =
        new HashSet<>(Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif"));

    private MimeType() {
    }

    /** The part after the last dot of the address's last path segment, "" when there is none. */
    public static String getSuffixFromUrl(String url) {
        if (url == null) {
            return "";
        }
        String path = url;
        int cut = indexOfAny(path, '?', '#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    public static boolean isImageFromUrl(String url) {
        return IMAGE_SUFFIXES.contains(getSuffixFromUrl(url));
    }

    private static int indexOfAny(String text, char a, char b) {
        int ia = text.indexOf(a);
        int ib = text.indexOf(b);
        if (ia < 0) {
            return ib;
        }
        return ib < 0 ? ia : Math.min(ia, ib);
    }
}
