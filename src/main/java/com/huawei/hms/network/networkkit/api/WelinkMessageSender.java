/*
 * Sends a message by starting the splash activity in the package the WelinkMessage names, through
 * an explicit Intent started as a new task. The Intent carries the content, any caller extras, the
 * sender's package, app name and version code, and fixed src and target codes. sendMessage returns
 * true once the start call returns, and false for a null context or a caught exception.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.ActivityUtils2;

public class WelinkMessageSender {
    private static final String SPLASH_ACTIVITY_CLASS = "huawei.w3.ui.welcome.W3SplashScreenActivity";
    private static final String TAG = "MessageAct";

    public static class WelinkMessage {
        public Bundle extras;
        public String content;
        public String welinkPackageName;

        @Override
        public final String toString() {
            return "content: " + this.content + ", bundle: " + this.extras + ", welinkPackageName: " + this.welinkPackageName;
        }
    }

    public static boolean sendMessage(Context context, WelinkMessage welinkMessage) {
        // Only the context is checked, so a null welinkMessage throws NullPointerException at the
        // first field read.
        if (context == null) {
            Logger2.error("MessageAct", "send fail, invalid argument");
            return false;
        }
        Intent intent = new Intent();
        intent.setClassName(welinkMessage.welinkPackageName, "huawei.w3.ui.welcome.W3SplashScreenActivity");
        Bundle bundle = welinkMessage.extras;
        if (bundle != null) {
            // Caller extras go in first, so the keys put below replace any keys of the same name
            // from the bundle.
            intent.putExtras(bundle);
        }
        intent.putExtra("_mmessage_appPackage", context.getPackageName());
        intent.putExtra("_mmessage_content", welinkMessage.content);
        intent.putExtra("src", 203);
        intent.putExtra("target", 107);
        intent.putExtra("appName", PackageUtil.getPackageAndLabel(context));
        intent.putExtra("appVersionCode", PackageUtils2.getAppVersionCode(context));
        try {
            // FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity start the activity,
            // and the activity is also kept out of the recent-tasks list.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            ActivityUtils2.startActivitySafely(context, intent);
            Logger2.debug("MessageAct", "send mm message, intent: " + intent);
            return true;
        } catch (Exception e) {
            Logger2.debug("MessageAct", "send fail, ex: " + e.getMessage());
            return false;
        }
    }
}
