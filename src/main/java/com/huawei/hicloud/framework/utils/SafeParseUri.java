/*
 * Parses an intent URI string, replaces the intent's clip data with an empty plain-text clip and
 * passes it to a.a before returning it; any exception yields null after logging.
 */
package com.huawei.hicloud.framework.utils;

import android.content.ClipData;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;
import com.huawei.secure.android.common.intent.a;

import java.net.URISyntaxException;

public final class SafeParseUri {
    private static final String TAG = "SafeParseUri";

    @Nullable
    public static Intent parseUri(String url, int flag) {
        Intent intent = null;
        try {
            intent = Intent.parseUri(url, flag);
            intent.setClipData(ClipData.newPlainText(null, null));
            a.a(intent);
        } catch (URISyntaxException e) {
            Logger.w(TAG, "URISyntaxException occurred while parsing uri!");
            Logger.d(TAG, "Details: " + e.getMessage());
        } catch (Exception e) {
            // Reset so that an intent which parsed but then failed a later step is never returned.
            intent = null;
            Logger.w(TAG, "Exception occurred while parsing uri!");
            Logger.d(TAG, "Details: " + e.getMessage());
        }

        return intent;
    }
}
