/*
 * Lays out a FaqAutoConfigLinearLayout under the landscape qualifier with two 200 by 100 children,
 * the second right-aligned. It then checks the horizontal position of that second child.
 */
package com.huawei.phoneservice.faq.widget;

import static org.junit.Assert.assertEquals;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class FaqAutoConfigLinearLayoutTest {
    @Test
    @Config(qualifiers = "land")
    public void layout_landscapeRightAlignedChild_sitsAtRightOfSecondColumn() {
        FaqAutoConfigLinearLayout layout =
                new FaqAutoConfigLinearLayout(RuntimeEnvironment.getApplication());
        View first = new View(layout.getContext());
        View second = new View(layout.getContext());
        layout.addView(first, new LinearLayout.LayoutParams(200, 100));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(200, 100);
        // The gravity on the child's own params is what moves it to the right edge.
        params.gravity = Gravity.RIGHT;
        layout.addView(second, params);

        // The width is exactly 1000 and the height is left unspecified, so the layout picks its
        // own height, which the layout call then reuses.
        layout.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout.layout(0, 0, 1000, layout.getMeasuredHeight());

        // The expected left is the 1000 width minus the child's 200, so the child's right edge
        // meets the layout's right edge: 1000 - 200 = 800.
        assertEquals(800, second.getLeft());
    }
}
