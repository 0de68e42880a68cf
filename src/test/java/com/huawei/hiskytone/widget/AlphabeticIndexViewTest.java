/*
 * Builds a 60 by 1600 pixel AlphabeticIndexView with a listener that records selected letters and
 * counts releases. setUp measures, lays out and draws the view, and touch sends events through
 * onTouchEvent at x 30. A down at the top must select "#", a move near the bottom must select a
 * letter after "A", and an up must count one release. A down far below the last letter must select
 * nothing.
 */
package com.huawei.hiskytone.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.huawei.skytone.framework.ability.context.ContextUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Browsing destinations: the A-Z index beside the country list reports the letter under the
 * finger on down and move, and the release on up.
 */
@RunWith(RobolectricTestRunner.class)
public class AlphabeticIndexViewTest {
    /**
     * Filled by onLetterSelected, in call order.
     */
    private final List<String> letters = new ArrayList<>();

    private int releases;

    private AlphabeticIndexView view;

    @Before
    public void setUp() {
        ContextUtils.init(RuntimeEnvironment.getApplication());
        view = new AlphabeticIndexView(RuntimeEnvironment.getApplication());
        view.setOnAlphabeticIndexTouch(new AlphabeticIndexView.OnAlphabeticIndexTouch() {
            @Override
            public void onLetterSelected(String letter) {
                letters.add(letter);
            }

            @Override
            public void onTouchReleased() {
                releases++;
            }
        });
        view.measure(View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        // Uses the same bounds as the measured size, so touch y values map onto the full 1600
        // pixel height.
        view.layout(0, 0, 60, 1600);
        // Drawing lays the letters out; touches map to them through the spacing it computes.
        view.draw(new Canvas(Bitmap.createBitmap(60, 1600, Bitmap.Config.ARGB_8888)));
    }

    private void touch(int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 30, y, 0);
        // Every touch must be consumed, including the up and the out-of-range down, or the
        // assertion fails inside the helper.
        assertTrue(view.onTouchEvent(event));
        event.recycle();
    }

    @Test
    public void touchAtTopSelectsFirstEntryAndLowerTouchesFollowTheAlphabet() {
        touch(MotionEvent.ACTION_DOWN, 0);
        touch(MotionEvent.ACTION_MOVE, 1500);
        touch(MotionEvent.ACTION_UP, 1500);

        // The up reports a release but no letter, so exactly two letters are recorded.
        assertEquals(2, letters.size());
        assertEquals("#", letters.get(0));
        // Only checks that the lower touch lands after "A", not which letter it is, so the test
        // holds for any letter spacing.
        assertTrue(letters.get(1).compareTo("A") > 0);
        assertEquals(1, releases);
    }

    @Test
    public void touchBelowTheLastLetterSelectsNothing() {
        // y = 1000000 is far past the 1600 pixel height.
        touch(MotionEvent.ACTION_DOWN, 1000000);

        assertTrue(letters.isEmpty());
    }
}
