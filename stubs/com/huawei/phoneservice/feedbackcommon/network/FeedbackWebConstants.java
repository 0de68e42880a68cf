/*
 * Stand-in for the Huawei FAQ/feedback SDK's web constants (com.huawei.phoneservice.feedbackcommon.network), outside code
 * that no Maven registry serves: where the feedback log archive is kept (the app's cache folder).
 */
package com.huawei.phoneservice.feedbackcommon.network;

import android.content.Context;
import java.io.File;

public final class FeedbackWebConstants {
    private static final String ZIP_FILE_NAME = "feedback_log.zip";

    private FeedbackWebConstants() {
    }

    public static String getZipFilePath(Context context) {
        return new File(context.getCacheDir(), ZIP_FILE_NAME).getPath();
    }
}
