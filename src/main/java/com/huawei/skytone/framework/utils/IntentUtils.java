package com.huawei.skytone.framework.utils;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.huawei.hicloud.base.secure.SuperSafeIntent;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * utils for intent
 */
public class IntentUtils {

    private static final String TAG = "IntentUtils";

    /**
     * parse the string to Intent and specified the package name
     * 
     * @param intentStr the intent string
     * @param packageName the package name
     * @return Intent
     */
    public static Intent parseIntentWithPackage(String intentStr, String packageName) {
        Intent intent;
        try {
            // Any parse failure, including a null string, is caught below and gives null.
            intent = Intent.parseUri(intentStr, 0);
            // The selector is cleared so that setPackage decides the target rather than a selector
            // carried in the URI string.
            intent.setSelector(null);
            intent.setPackage(packageName);
            return new SuperSafeIntent(intent);
        } catch (Exception e) {
            Logger.error(TAG, "parseIntent Exception");
            Logger.buildHeader(TAG, "parseIntent Exception:" + e.getMessage());
        }
        return null;
    }

    /**
     * parse an intent URI string to Intent, with its selector cleared
     *
     * @param intentStr the intent string
     * @return Intent, or null if parsing fails
     */
    public static Intent parseUri(String intentStr) {
        try {
            Intent intent = Intent.parseUri(intentStr, 0);
            intent.setSelector(null);
            return new SuperSafeIntent(intent);
        } catch (Exception e) {
            Logger.error(TAG, "parseUri Exception");
            Logger.buildHeader(TAG, "parseUri Exception:" + e.getMessage());
        }
        return null;
    }

    /**
     * build a view Intent for the given uri data in the given package
     *
     * @param data uri data, e.g. an app's scheme link
     * @param packageName the package name
     * @return Intent, or null if the data is empty
     */
    public static Intent createIntent(String data, String packageName) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data));
        intent.setPackage(packageName);
        return new SuperSafeIntent(intent);
    }

    /**
     * parse the string to Intent
     * 
     * @param intentStr the intent string
     * @return Intent
     */
    public static Intent parseBrowsableIntent(String intentStr) {
        return parseBrowsableIntentWithFlags(intentStr, 0);
    }

    /**
     * parse the string to a browsable Intent
     *
     * @param intentStr the intent string
     * @param flags flags for Intent.parseUri
     * @return Intent, or null if parsing fails
     */
    public static Intent parseBrowsableIntentWithFlags(String intentStr, int flags) {
        Intent intent;
        try {
            intent = Intent.parseUri(intentStr, flags);
            // The browsable category limits resolution to components that accept links from a
            // browser context.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            return new SuperSafeIntent(intent);
        } catch (Exception e) {
            Logger.error(TAG, "parseIntent Exception");
            Logger.buildHeader(TAG, "parseIntent Exception:" + e.getMessage());
        }
        return null;
    }

    /**
     * 判断Activity是否由最近任务列表启动
     * 
     * @param intent Intent
     * @param def default value
     * @return true：非正常启动，由最近任务列表启动；false：正常机制启动
     */
    public static boolean wasLaunchedFromRecent(Intent intent, boolean def) {
        if (null == intent) {
            Logger.warn(TAG, "wasLaunchedFromRecent intent is null");
            return def;
        }
        // Only the launched-from-history bit is tested; def is used only when the intent is null.
        return ((intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY)
            == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
    }
}
