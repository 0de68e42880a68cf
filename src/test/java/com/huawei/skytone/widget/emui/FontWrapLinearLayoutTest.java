/*
 * Adding a child to a FontWrapLinearLayout without layout params must give it the layout's own
 * FontWrapLinearLayoutParams.
 */
package com.huawei.skytone.widget.emui;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A child added in code without layout params gets the layout's own params.
 */
@RunWith(RobolectricTestRunner.class)
public class FontWrapLinearLayoutTest {
    @Test
    public void addViewWithoutParams() {
        Context context = RuntimeEnvironment.getApplication();
        FontWrapLinearLayout layout = new FontWrapLinearLayout(context);
        View child = new View(context);

        // With no params given, ViewGroup.addView asks the layout for default params, which must
        // be of the layout's own type.
        layout.addView(child);

        assertTrue(child.getLayoutParams() instanceof FontWrapLinearLayout.FontWrapLinearLayoutParams);
    }
}
