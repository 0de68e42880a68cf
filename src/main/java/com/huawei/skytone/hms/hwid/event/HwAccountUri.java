/*
 * Builds and parses content URIs under one account table URI: an event id is appended as the last
 * path segment, and parsing reads it back. putMethodUri stores a URI in a Bundle under the
 * Method_Uri key.
 */
package com.huawei.skytone.hms.hwid.event;

import android.content.ContentUris;
import android.net.Uri;
import android.os.Bundle;

public class HwAccountUri {

    public static final Uri accountUri = Uri.parse("content://com.huawei.skytone.product/"+"tb_HwAccount");

    public interface EventId {
    }

    public interface MethodKey {
        String Method_Uri = "Method_Uri";
    }

    public static Uri buildUri(long eventId) {
        return ContentUris.withAppendedId(accountUri, eventId);
    }

    public static void putMethodUri(Bundle data, Uri uri) {
        data.putParcelable(MethodKey.Method_Uri, uri);
    }

    /**
     * ContentUris.parseId reads the last path segment as a long, so accountUri/3 gives 3.
     */
    public static long parseEventId(Uri uri) {
        return ContentUris.parseId(uri);
    }
}
