/*
 * Checks that NoChangedToggleButton reports a click to its checked-change listener, yet returns to
 * its earlier checked state and text once posted main-looper work runs.
 */
package com.huawei.feedskit.feedlist.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * A click on the toggle reaches its listener, but the state and text from before the click come
 * back once the main looper runs.
 */
@RunWith(RobolectricTestRunner.class)
public class NoChangedToggleButtonTest {
    @Test
    public void clickIsHeardButStateIsRestored() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NoChangedToggleButton button = new NoChangedToggleButton(activity);
        activity.setContentView(button);
        // Known start state, unchecked with the text "off", which is exactly what must come back
        // after the click.
        button.setChecked(false);
        button.setText("off");
        List<Boolean> heard = new ArrayList<>();
        button.setOnCheckedChangeListener((view, checked) -> heard.add(checked));

        button.performClick();
        // The listener hears exactly one change, to checked, at the moment of the click.
        assertEquals(1, heard.size());
        assertTrue(heard.get(0));

        // The restore is posted, so it only shows after the main looper is drained.
        ShadowLooper.idleMainLooper();
        assertFalse(button.isChecked());
        assertEquals("off", button.getText().toString());
    }
}
