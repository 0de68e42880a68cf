/*
 * Stand-in for the Huawei SecureAndroid SDK class IntentUtils (com.huawei.secure.android.common),
 * outside code that no Maven registry serves: only the members this app calls, written from
 * its callers; the work is done with the Android framework.
 */
package com.huawei.secure.android.common.intent;

import android.content.Intent;
import java.net.URISyntaxException;

public class IntentUtils {
    /** Parses an intent: URI (null when malformed) and limits it to the given package. */
    public static Intent parseDeepLink(String uri, String packageName) {
        if (uri == null) {
            return null;
        }
        try {
            Intent intent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            if (packageName != null) {
                intent.setPackage(packageName);
            }
            return intent;
        } catch (URISyntaxException e) {
            return null;
        }
    }

    /** A boolean extra, or the default when the intent can't give it. */
    public static boolean ˎ(Intent intent, String name, boolean defaultValue) {
        return intent == null ? defaultValue : new SafeIntent(intent).getBooleanExtra(name, defaultValue);
    }

    /** A string extra, or null when the intent can't give it. */
    public static String ˏ(Intent intent, String name) {
        return intent == null ? null : new SafeIntent(intent).getStringExtra(name);
    }
}
