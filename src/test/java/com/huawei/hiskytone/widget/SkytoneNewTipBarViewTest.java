/*
 * Stores a pay-failed count of 2 before creating SkytoneNewTipBarView, so the bar reads that count
 * when it is built. The bar must then be visible and show the plural text for 2. Invalidating
 * AvailableOrdersCache must hide it. The loop polls up to 50 times, sleeping 20 ms and idling the
 * main looper each time, so both the background work and the view's main-thread update can finish
 * within about 1 s.
 */
package com.huawei.hiskytone.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.com.sp.VSimProperties;
import com.huawei.hiskytone.repositories.cache.AvailableOrdersCache;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.context.ContextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The pay-failed tip bar shows the stored count of unpaid pay-after-use orders and hides once the
 * orders cache is invalidated (which resets the count and sends event 163).
 */
@RunWith(RobolectricTestRunner.class)
public class SkytoneNewTipBarViewTest {
    @Test
    public void tipBarFollowsThePayFailedCountOfTheOrdersCache() throws InterruptedException {
        ContextUtils.init(RuntimeEnvironment.getApplication());
        ApplicationContextHolder.init(RuntimeEnvironment.getApplication());
        VSimProperties.getInstance().setPayFailedOrdersCount(2);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SkytoneNewTipBarView bar = new SkytoneNewTipBarView(activity);
        activity.setContentView(bar);

        assertEquals(View.VISIBLE, bar.getVisibility());
        TextView tips = bar.findViewById(R.id.pay_failed_tips);
        // Quantity 2 with format argument 2 gives the exact text the bar is expected to show.
        assertEquals(activity.getResources().getQuantityString(R.plurals.pay_failed_tips, 2, 2),
                tips.getText().toString());

        AvailableOrdersCache.getInstance().invalidate();
        // Stops early once the bar is GONE, and gives up after 50 rounds.
        for (int i = 0; i < 50 && bar.getVisibility() != View.GONE; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.GONE, bar.getVisibility());
    }
}
