/*
 * Stand-in for the Huawei FAQ/feedback SDK's event tracker (com.huawei.phoneservice.faq.base.tracker), outside code that no
 * Maven registry serves: an event (category, action, label) goes to the log; analytics are plain here.
 */
package com.huawei.phoneservice.faq.base.tracker;

import android.util.Log;

public final class FaqTrack {
    private static final String TAG = "FaqTrack";

    private FaqTrack() {
    }

    public static void event(String category, String action, String label) {
        Log.d(TAG, category + " | " + action + " | " + label);
    }
}
