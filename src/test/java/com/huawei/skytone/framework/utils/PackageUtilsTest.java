/*
 * Checks PackageUtils.getMetaDataString when the application info has no meta-data Bundle at all,
 * as opposed to an empty one.
 */
package com.huawei.skytone.framework.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.huawei.skytone.framework.ability.context.ContextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Manifest meta-data lookup: an app that declares no meta-data at all gives "".
 */
@RunWith(RobolectricTestRunner.class)
public class PackageUtilsTest {
    @Test
    public void metaDataStringIsEmptyWhenAppDeclaresNoMetaData() {
        Application app = RuntimeEnvironment.getApplication();
        ContextUtils.initApplicationContext(app);
        // The Bundle itself is set to null, so the lookup must handle a missing Bundle and not
        // only a missing key.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = null;

        // An empty string comes back instead of null when nothing can be read.
        assertEquals("", PackageUtils.getMetaDataString("com.huawei.hms.client.appid"));
    }
}
