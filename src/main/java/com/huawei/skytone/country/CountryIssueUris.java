/*
 * Defines the content Uri for the data and how an event id travels with it. buildUri appends the
 * id as a trailing path segment, parseEventId reads it back, and the Bundle helpers carry that Uri
 * inside call extras under a fixed key.
 */
package com.huawei.skytone.country;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.net.Uri;
import android.os.Bundle;

/**
 * 提供类的Uri信息
 *
 */
public class CountryIssueUris {
    public static final String TABLE_NAME = "tb_country_issue";

    public static final String METHOD_NAME = "method_country_issue";
    public static final String AUTHORITY = "com.huawei.skytone.product";
    public static final Uri CONTENT_URI =
            Uri.parse(ContentResolver.SCHEME_CONTENT + "://" + CountryIssueUris.AUTHORITY + "/" + CountryIssueUris.TABLE_NAME);

    private static final String METHOD_URI_KEY = "Method_Uri";

    /**
     * 解析出eventId
     *
     * @param uri event Uri
     * @return event ID
     */
    public static long parseEventId(Uri uri) {
        // Reads the last path segment as a long, which throws NumberFormatException when that
        // segment is not numeric.
        return ContentUris.parseId(uri);
    }

    /**
     * 构造事件Uri
     *
     * @param eventId event ID
     * @return 加EventId的CONTENT_URI
     */
    public static Uri buildUri(long eventId) {
        // For example, id 2 gives CONTENT_URI followed by /2, which parseEventId turns back into
        // 2.
        return ContentUris.withAppendedId(CONTENT_URI, eventId);
    }

    /**
     * 从bundle中获取Uri
     *
     * @param extras extras
     * @return Uri
     */
    public static Uri getUriFromBundle(Bundle extras) {
        // Null extras yield null, which CountryIssueServiceImpl.callByProvider treats as a failed
        // call.
        return extras != null ? extras.getParcelable(METHOD_URI_KEY) : null;
    }

    /**
     * 将Uri指到bundle中
     *
     * @param bundle extras
     */
    public static void putUriToBundle(Bundle bundle, Uri uri) {
        // bundle must be non-null, and any earlier value under the key is replaced.
        bundle.putParcelable(METHOD_URI_KEY, uri);
    }
}
