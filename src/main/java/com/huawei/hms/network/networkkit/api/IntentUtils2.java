/*
 * Static helpers for intents. One checks whether any activity can handle an intent; the other
 * turns an intent URI string into an intent bound to a given package.
 */
package com.huawei.hms.network.networkkit.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.net.URISyntaxException;
import java.util.List;

/**
 * 与Intent的相关操作类，定义在此类中
 */
public final class IntentUtils2 {
    private static final String TAG = "IntentUtils";

    // 检查是否有可处理该Intent的Activity
    @SuppressLint("WrongConstant")
    public static boolean isActivityAvailable(Context context, Intent intent) {
        // Intent 与 Context 均不允许为null，如果为null则返回false
        if (context == null || intent == null) {
            Logger2.warn(TAG, "Failed to check support activity! Argument context or intent is null.");
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        // Returns true when the package manager lists at least one matching activity.
        List list = packageManager.queryIntentActivities(intent, PackageManager.GET_ACTIVITIES);
        return list.size() > 0;
    }

    public static Intent parseIntent(String intentUri, String packageName) {
        if (StringUtils3.isEmpty(intentUri)) {
            // A null or empty URI returns null, just as a parse failure does, so callers must
            // check for null.
            return null;
        }
        try {
            SafeIntent intent = new com.huawei.skytone.framework.secure.SafeIntent(Intent.parseUri(intentUri, 0));
            // A selector, if left in place, would be used for resolution in place of the intent
            // itself. Clearing it and setting the package limits resolution to packageName.
            intent.setSelector(null);
            intent.setPackage(packageName);
            return intent;
        } catch (URISyntaxException e) {
            Logger2.error(TAG, "Failed to parse uri to Intent.");
            Logger2.debug(TAG, "Detail: " + e.getMessage());
            return null;
        }
    }

}
