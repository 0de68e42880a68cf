/*
 * Puts a WaterfallTabLayout inside a page view that accepts every nested scroll and adds up the
 * vertical pre-scroll it is offered. A clickable tab fills the bar so the bar takes the touch. The
 * test sends a first finger down at y 300, a second finger down at 400, that second finger up,
 * then a move of the first finger to 250. It expects the page to be offered exactly 50, the first
 * finger's 300 to 250, not a distance measured from the lifted finger.
 */
package com.huawei.hiskytone.widget.waterfall;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A drag on the tab bar scrolls the page that holds it, through nested scrolling.
 */
@RunWith(RobolectricTestRunner.class)
public class WaterfallTabLayoutTest {
    private static class Page extends FrameLayout {
        /**
         * Sum of every dy the layout offers before scrolling itself.
         */
        int scrolledY;

        Page(Context context) {
            super(context);
        }

        @Override
        public boolean onStartNestedScroll(View child, View target, int axes) {
            // Accepting every nested scroll makes this page the parent that receives the layout's
            // pre-scrolls.
            return true;
        }

        @Override
        public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
            scrolledY += dy;
        }
    }

    /**
     * Builds an event with one pointer per id, all at x 10 with the given y values and with down
     * time and event time both set to now. The ids keep each finger's identity from one event to
     * the next.
     */
    private static MotionEvent event(int action, int[] ids, float[] ys) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[ids.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[ids.length];
        for (int i = 0; i < ids.length; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = ids[i];
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 10;
            coords[i].y = ys[i];
        }
        long now = SystemClock.uptimeMillis();
        // The arguments after the coordinates are meta state, button state, x precision, y
        // precision, device id, edge flags, source and flags.
        return MotionEvent.obtain(now, now, action, ids.length, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void dragGoesOnWithTheRemainingFingerAfterTheActiveOneLifts() {
        Context context = RuntimeEnvironment.getApplication();
        Page page = new Page(context);
        WaterfallTabLayout tabs = new WaterfallTabLayout(context);
        page.addView(tabs);
        // A tab under the finger takes the touch, as on screen.
        View tab = new View(context);
        tab.setClickable(true);
        tabs.addView(tab, new LinearLayout.LayoutParams(500, 500));
        // Measured and laid out at 500 by 500, so the tab covers every point touched: x 10 and y
        // from 250 to 400.
        page.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 500, 500);
        // Pointer index 1 is packed into the action bits, so these actions mean the second pointer
        // went up or down.
        int secondUp = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        int secondDown = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);

        tabs.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, new int[] {0}, new float[] {300}));
        tabs.dispatchTouchEvent(event(secondDown, new int[] {0, 1}, new float[] {300, 400}));
        // The up event still lists both pointers, as Android sends it; index 1, id 1, is the one
        // lifting.
        tabs.dispatchTouchEvent(event(secondUp, new int[] {0, 1}, new float[] {300, 400}));
        // After the lift only id 0 remains, and its y moves from 300 to 250.
        tabs.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, new int[] {0}, new float[] {250}));

        // 300 - 250 gives the 50 the page must have been offered.
        assertEquals(50, page.scrolledY);
    }
}
