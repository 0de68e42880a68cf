/*
 * Puts a ViewPager with a ViewPagerAdapter built from two TextViews into a running activity. It
 * checks that the pager reports both pages and that it holds the first view as its own child.
 */
package com.huawei.hiskytone.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

/**
 * A pager given this adapter shows the views the adapter was made with.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewPagerAdapterTest {
    @Test
    public void pagerShowsTheGivenViews() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<View> views = Arrays.asList(new TextView(activity), new TextView(activity));
        ViewPager pager = new ViewPager(activity);
        activity.setContentView(pager);
        // The pager creates its pages during layout. Idling the main looper runs the posted layout
        // and populate work first.
        pager.setAdapter(new ViewPagerAdapter(views));
        ShadowLooper.idleMainLooper();

        assertEquals(2, pager.getAdapter().getCount());
        // This only holds if the adapter adds the given view to the container the pager passes in.
        assertSame(pager, views.get(0).getParent());
    }
}
