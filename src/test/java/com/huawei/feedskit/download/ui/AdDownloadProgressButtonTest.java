/*
 * Builds an AdDownloadProgressButton in code from a started Activity, sets it paused at 30
 * percent, lays it out and draws it onto an off-screen bitmap. It then checks that the state reads
 * back unchanged, so drawing a button built without a layout runs through and keeps its state.
 */
package com.huawei.feedskit.download.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A button made in code, not inflated from a layout, takes a state and draws.
 */
@RunWith(RobolectricTestRunner.class)
public class AdDownloadProgressButtonTest {
    @Test
    public void buttonMadeInCodeTakesStateAndDraws() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdDownloadProgressButton button = new AdDownloadProgressButton(activity);
        button.setCurrentState(AdDownloadProgressButton.ButtonState.STATE_PAUSED);
        button.setPercent(30);
        // Before layout the view has zero size; 200 by 60 matches the bitmap, so the draw covers
        // real pixels.
        button.layout(0, 0, 200, 60);
        button.draw(new Canvas(Bitmap.createBitmap(200, 60, Bitmap.Config.ARGB_8888)));

        assertEquals(AdDownloadProgressButton.ButtonState.STATE_PAUSED, button.getCurrentState());
    }
}
