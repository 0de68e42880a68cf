/*
 * Opens CustomServicesActivity with an explicit intent and no VSim set up, then checks its title
 * and which contact section is shown. After the looper runs, the phone services entry must be GONE
 * and the no-VSim block must be VISIBLE.
 */
package com.huawei.hiskytone.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.huawei.hiskytone.R;
import com.huawei.skytone.framework.ability.context.ContextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Help and customer services, the screen the help entry opens when the phone has no service app:
 * on a phone without the virtual SIM it offers subscription, online service and telephone instead
 * of the phone services entry.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomServicesActivityTest {
    @Test
    public void withoutVSimOffersOtherContactWays() {
        Application app = RuntimeEnvironment.getApplication();
        ContextUtils.init(app);

        // An explicit intent for the screen; setup() runs create, start and resume before any
        // check.
        ActivityController<CustomServicesActivity> controller = Robolectric.buildActivity(
            CustomServicesActivity.class, new Intent(app, CustomServicesActivity.class)).setup();
        CustomServicesActivity screen = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(app.getString(R.string.tools_help_custom), screen.getTitle().toString());
        // Both sections are checked, so a layout that shows both or neither fails.
        assertEquals(View.GONE, screen.findViewById(R.id.phone_services).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_vsim_ll).getVisibility());
        controller.pause().stop().destroy();
    }
}
