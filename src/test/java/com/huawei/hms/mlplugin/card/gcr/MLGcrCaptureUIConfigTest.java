/*
 * Checks that a config built by Factory with nothing set gives resource ids for the back, photo,
 * torch-off and torch-on buttons. Their entry names must be the plugin's own drawables. The back
 * icon must also decode to a bitmap.
 */
package com.huawei.hms.mlplugin.card.gcr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;
import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A capture config made with the factory's defaults draws the card-capture buttons from the
 * plugin's own icons, which the back button decodes as bitmaps.
 */
@RunWith(RobolectricTestRunner.class)
public class MLGcrCaptureUIConfigTest {
    @Test
    public void defaultButtonsUseThePluginIcons() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        MLGcrCaptureUIConfig config = new MLGcrCaptureUIConfig.Factory().create();

        // Entry names are compared instead of ids, so the check holds whatever numbers the build
        // assigns.
        assertEquals("mlkit_gcr_back_arrow", res.getResourceEntryName(config.getBackButtonResId()));
        assertEquals("mlkit_gcr_photo", res.getResourceEntryName(config.getPhotoButtonResId()));
        assertEquals("mlkit_gcr_torch_off", res.getResourceEntryName(config.getTorchOffResId()));
        assertEquals("mlkit_gcr_torch_on", res.getResourceEntryName(config.getTorchOnResId()));
        // decodeResource returns null for a resource it cannot decode as a bitmap, so this fails
        // if the back icon is not a bitmap resource.
        assertNotNull(BitmapFactory.decodeResource(res, config.getBackButtonResId()));
    }
}
