package com.huawei.hms.network.networkkit.api;

import android.text.TextUtils;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * Uri Utils
 *
 */
public class UriUtils2 {
    /**
     * get link scheme
     * <p>
     * http://a/b/c?d=1 -> http
     *
     * @param link link
     * @return scheme or empty string
     */
    public static String getUriScheme(String link) {
        // Returns an empty string, never null, for an empty link, a link without a scheme, or a
        // link that fails to parse.
        String scheme = "";
        if (TextUtils.isEmpty(link)) {
            return scheme;
        }
        // trim blanks
        link = link.trim();
        // replace blanks and carets
        link = link.replaceAll(" ", "%20");
        link = link.replaceAll("\\^", "%5E");
        try {
            URI uri = new URI(link);
            scheme = uri.getScheme();
            if (scheme == null) {
                scheme = "";
            }
        } catch (URISyntaxException uriException) {
            AccountPickerLog.info("UriUtils", "URISyntaxException", true);
        }

        return scheme;
    }
}
