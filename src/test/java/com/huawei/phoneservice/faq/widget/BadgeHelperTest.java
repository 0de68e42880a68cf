/*
 * Measures a newly constructed BadgeHelper with exact specs of 40 by 20. It checks that the
 * measured width is the 40 given, so in its default state it keeps the width a parent imposes.
 */
package com.huawei.phoneservice.faq.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BadgeHelperTest {
    @Test
    public void measure_defaultSize_usesStandardMeasurement() {
        BadgeHelper badge = new BadgeHelper(RuntimeEnvironment.getApplication());

        // Both specs are EXACTLY, which standard View measurement takes as the final size.
        badge.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY));

        assertEquals(40, badge.getMeasuredWidth());
    }
}
