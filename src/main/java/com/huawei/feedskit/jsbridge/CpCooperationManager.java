/*
 * Decides from a content provider's cooperation mode whether a detail page request needs extra
 * headers, and builds those headers. Only mode 2 needs them. They carry the article's cp id and
 * doc id and the host app's package name.
 */
package com.huawei.feedskit.jsbridge;

import android.content.Context;

import com.huawei.feedskit.data.model.NewsFeedInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Cooperation modes of the content providers: mode 2 pages are feed SDK V2 pages, which read the
 * article's ids from request headers.
 */
public final class CpCooperationManager {
    private static final int MODE_FEED_SDK_V2 = 2;
    private static final CpCooperationManager INSTANCE = new CpCooperationManager();

    private CpCooperationManager() {
    }

    public static CpCooperationManager getInstance() {
        return INSTANCE;
    }

    public boolean isFeedSdkV2(int cpCooperationMode) {
        return cpCooperationMode == MODE_FEED_SDK_V2;
    }

    public boolean needExtraHeaders(NewsFeedInfo info) {
        // A null info needs no headers.
        return info != null && isFeedSdkV2(info.getCpCooperationMode());
    }

    public Map<String, String> getExtraHeaders(Context context, NewsFeedInfo info) {
        // A new map is built on every call, so callers may change it.
        Map<String, String> headers = new HashMap<>();
        // String.valueOf accepts any id type, but info and context must be non-null or this
        // throws.
        headers.put("x-cp-id", String.valueOf(info.getCpId()));
        headers.put("x-doc-id", String.valueOf(info.getDocId()));
        headers.put("x-app-package", context.getPackageName());
        return headers;
    }
}
