/*
 * Under the xxhdpi qualifier, setTextSize(14f) on an EmuiButton is taken as sp, and getTextSize()
 * returns pixels.
 */
package com.huawei.skytone.widget.emui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A text size given in sp is turned into pixels by the screen's density.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class EmuiButtonTest {
    @Test
    public void textSizeInSpFollowsDensity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EmuiButton button = new EmuiButton(activity);

        button.setTextSize(14f);

        // Expected pixels are 14 times scaledDensity: at xxhdpi, density 3 with a font scale of 1
        // gives 14 × 3 = 42.
        assertEquals(14f * activity.getResources().getDisplayMetrics().scaledDensity, button.getTextSize(), 0.01f);
    }
}
