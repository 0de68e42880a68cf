/*
 * Static factory methods that build intents for system screens: image picking, app details, URI
 * viewing, data roaming, Wi-Fi settings and a dual-card manager activity. None of them starts an
 * activity; callers launch the intents they get back.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;

import com.huawei.skytone.framework.secure.SafeIntent;

public class SettingsIntents {
    private static final String DSDS_PACKAGE = "com.huawei.dsdscardmanager";
    private static final String DSDS_ACTIVITY = "com.huawei.dsdscardmanager.HWCardManagerActivity";

    public static Intent pickImageIntent() {
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    public static Intent appDetailsIntent(String packageName) {

        Intent intent = new Intent();
        // The package: URI names the app whose details are shown. Pinning the intent to the
        // settings package means it only resolves if that package handles the action.
        Uri uri = Uri.fromParts("package", packageName, null);

        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(uri);
        intent.setPackage("com.android.settings");
        return intent;
    }

    public static Intent viewUriIntent(String uriString) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uriString));
    }

    public static Intent dataRoamingIntent() {
        return new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
    }

    /**
     * clearWhenTaskReset adds FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET, which clears the opened
     * activity when its task is reset.
     */
    public static Intent wifiIntent(boolean clearWhenTaskReset) {
        SafeIntent intent = new SafeIntent();
        if (clearWhenTaskReset) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        }
        // On API 26 (O) and later this opens wireless settings with an extra flag. Earlier
        // versions open Wi-Fi settings pinned to the settings package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_WIRELESS_SETTINGS);
            intent.putExtra("use_emui_ui", true);
        } else {
            intent.setAction(Settings.ACTION_WIFI_SETTINGS);
            intent.setPackage("com.android.settings");
        }
        return intent;
    }

    public static Intent dsdsCardManagerIntent() {
        final Intent intent = new Intent();
        // The target is an explicit component with no existence check;
        // IntentUtils2.isActivityAvailable can test it first.
        intent.setClassName(DSDS_PACKAGE, DSDS_ACTIVITY);
        return intent;
    }
}
