/*
 * Checks PackageUtils2.getMetaDataValue when the installed package info has no meta-data bundle at
 * all.
 */
package com.huawei.hms.network.networkkit.api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Manifest meta-data lookup: an app that declares no meta-data at all gives "".
 */
@RunWith(RobolectricTestRunner.class)
public class PackageUtils2Test {
    @Test
    public void metaDataValueIsEmptyWhenAppDeclaresNoMetaData() {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationContextHolder.init(app);
        // The Robolectric shadow exposes the mutable package info of the running app. Setting its
        // metaData to null means the lookup faces a missing bundle, not a bundle that merely lacks
        // the key.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = null;

        // With no bundle the method returns the empty string rather than null.
        assertEquals("", PackageUtils2.getMetaDataValue("com.huawei.hms.client.appid"));
    }
}
