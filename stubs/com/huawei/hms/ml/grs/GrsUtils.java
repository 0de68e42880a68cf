/*
 * Stand-in for GrsUtils of the HMS ML Kit SDK (com.huawei.hms.ml.grs), outside code that no Maven
 * registry serves: only the members this app calls. The SDK looks up the ML cloud service's
 * addresses through GRS; this app ships no GRS route for that service, so the stand-in finds no
 * address (empty lists) and the cloud analyzers report that none was found.
 */
package com.huawei.hms.ml.grs;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.GrsClient;

import java.util.ArrayList;
import java.util.List;

public class GrsUtils {
    private static final String HTTPS = "https://";

    public static GrsClient initGrsVisionSearchClientWithCountry(Context context, String countryCode) {
        return new GrsClient(context, new GrsBaseInfo());
    }

    public static List<String> getVisionSearchUrls(GrsClient grsClient) {
        return new ArrayList<>();
    }

    public static List<String> getUrls(Context context, boolean isChina) {
        return new ArrayList<>();
    }

    public static List<String> addHttpsHeaders(List<String> urls) {
        List<String> result = new ArrayList<>();
        if (urls == null) {
            return result;
        }
        for (String url : urls) {
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            result.add(url.startsWith(HTTPS) ? url : HTTPS + url);
        }
        return result;
    }
}
