/*
 * Sets up a context on a China build whose platform has no virtual SIM, then opens the order
 * records screen twice: once asking for the available records tab and once not. The shared open
 * helper routes from a fresh caller, replays the started intent into a controller, and checks the
 * pager, the tab bar and the fragment list. Both routes must therefore end in the same single-page
 * layout.
 */
package com.huawei.hiskytone.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.harness.SkytoneHost;
import com.huawei.hiskytone.widget.tab.basepager.CustomViewPager;
import com.huawei.hms.network.networkkit.api.AvailableRecordParams;
import com.huawei.skytone.framework.ability.context.ContextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The order records screen reached through its route parameters on a phone whose platform has no
 * virtual SIM: the travel SIM orders page is left out, so whatever tab the route asks for, the
 * screen shows the other orders page alone, without the tab bar.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderRecordActivityTest {
    @Test
    public void withoutVSimShowsOtherOrdersAlone() {
        Application app = RuntimeEnvironment.getApplication();
        ContextUtils.init(app);
        // The host is installed and VSimContext is initialised before the screen opens. The two
        // assertions after this fix the premise every check below relies on.
        SkytoneHost.install(app);
        VSimContext.getInstance().init(app);
        assertFalse(VSimContext.getInstance().isVSimSupported());
        assertTrue(VSimContext.getInstance().isChina());

        // Both values of the flag are opened, each with its own caller and controller.
        open(new AvailableRecordParams().setShowAvailableRecordTab(true));
        open(new AvailableRecordParams().setShowAvailableRecordTab(false));
    }

    private static void open(AvailableRecordParams params) {
        // A new caller per call keeps each started intent apart from the previous one.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(Launcher.of(caller).to(OrderRecordActivity.class).with(params).launch().getResult().getResult());
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(caller).getNextStartedActivity();
        ActivityController<OrderRecordActivity> controller = Robolectric.buildActivity(OrderRecordActivity.class, started).setup();
        OrderRecordActivity screen = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        CustomViewPager pager = screen.findViewById(R.id.order_record_view);
        // A single page at index 0, so whichever tab the flag requested, no other index can be
        // selected.
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.GONE, screen.findViewById(R.id.order_record_sub_tab_layout).getVisibility());
        // The fragment manager must hold a ThirdOrderFragment, the page left on screen.
        assertTrue(screen.getSupportFragmentManager().getFragments().stream()
            .anyMatch(fragment -> fragment instanceof ThirdOrderFragment));
        // The first screen is destroyed before the second open starts.
        controller.pause().stop().destroy();
    }
}
