/*
 * Checks that the merged resources give the app name one id whichever R class names it, and that
 * the id resolves to its text through the Robolectric application context.
 */
package com.huawei.hiskytone.build;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The resources apk that aapt makes is what Robolectric reads: the app's R and an extra package's R
 * name the same resource.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourcePipelineTest {
    @Test
    public void appAndExtraPackageRNameTheSameString() {
        Context context = RuntimeEnvironment.getApplication();
        // Equal ids show that both R classes came from the same resource table.
        assertEquals(com.huawei.hiskytone.R.string.app_name, com.huawei.hiskytone.ui.R.string.app_name);
        assertEquals("Travel SIM", context.getString(com.huawei.hiskytone.ui.R.string.app_name));
    }
}
