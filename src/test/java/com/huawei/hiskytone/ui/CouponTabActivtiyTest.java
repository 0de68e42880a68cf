/*
 * Starts CouponTabActivtiy and, after the main looper runs, checks that its error tip view is
 * shown with the reload button text. The test prepares no coupon data. The visible error tip
 * therefore depends on the screen's own coupon query failing in the test environment.
 */
package com.huawei.hiskytone.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.huawei.skytone.framework.ability.context.ContextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The coupon tabs screen: its coupon list asks for the user's coupons, and when the query fails
 * with nothing listed the list page offers the data error with a reload button.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponTabActivtiyTest {
    @Test
    public void failedCouponQueryOffersReload() {
        Application app = RuntimeEnvironment.getApplication();
        ContextUtils.init(app);

        ActivityController<CouponTabActivtiy> controller = Robolectric.buildActivity(CouponTabActivtiy.class).setup();
        // Pending main-looper work runs here, so any result posted back to the screen has reached
        // its views before they are checked.
        shadowOf(Looper.getMainLooper()).idle();

        View errorTip = controller.get().findViewById(R.id.v_netdata_errortip);
        assertNotNull(errorTip);
        TextView reload = errorTip.findViewById(R.id.load_fail_button);
        assertEquals(app.getString(R.string.load_data_fail_btntext), reload.getText().toString());
        // Checked last: finding the tip in the layout is not enough, it must also be visible.
        assertEquals(View.VISIBLE, errorTip.getVisibility());
        controller.pause().stop().destroy();
    }
}
