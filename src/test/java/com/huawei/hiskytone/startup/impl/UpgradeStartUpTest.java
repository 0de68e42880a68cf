/*
 * Simulates an update. The installed package info gets a version code one above the stored one,
 * and the stored app version and last APK version are both set to the past version. A sync flag of
 * 3 is written into the past version's own preference file. After initialize2, the stored app
 * version must equal the installed one and WlanSpManager must report the flag 3, which shows the
 * value was carried into the current store.
 */
package com.huawei.hiskytone.startup.impl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.base.common.sharedpreference.WlanSpManager;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.persistance.sharedpreference.BaseSpManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The starter that moves a past version's saved settings into the current store when the app is
 * updated.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeStartUpTest {
    private static final int PAST_VERSION = 120000000;

    @Test
    public void updateFromAPastVersionCarriesItsSavedSettingsOver() {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationContextHolder.init(app);
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // One above the stored version, for example 120000001 against 120000000, so the starter
        // sees a newer install than the one recorded.
        info.versionCode = PAST_VERSION + 1;
        // The past version ran here and kept its message sync flag in its own file.
        SkytoneSpManager.setAppVersionCode(PAST_VERSION);
        SkytoneSpManager.setLastApkVersion(PAST_VERSION);
        new BaseSpManager("msg_sync_file", true).putInt("msg_sync_flag", 3);

        new UpgradeStartUp().initialize2(app);

        assertEquals(PAST_VERSION + 1, SkytoneSpManager.getAppVersionCode());
        assertEquals(3, WlanSpManager.getInstance().getMsgSyncFlag());
    }
}
