/*
 * Stand-in for the Huawei SecureAndroid SDK class a (its obfuscated safe start-activity helper) (com.huawei.secure.android.common),
 * outside code that no Maven registry serves: only the members this app calls, written from
 * its callers; the work is done with the Android framework.
 */
package com.huawei.secure.android.common.intent;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

public class a {
    /** Starts an activity, dropping the failure when none can take the intent. */
    public static void J(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            return;
        }
    }

    /** Makes an intent browsable-safe: no explicit component or selector. */
    public static void a(Intent intent) {
        if (intent == null) {
            return;
        }
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
    }
}
