/*
 * Opens the screen the way the app does. Launcher routes from a plain caller activity, the intent
 * it starts is taken from the caller's shadow and replayed into a Robolectric controller, and the
 * bound layout is read back with DataBindingUtil. Clicking the first row must leave a dial intent
 * on the application's shadow.
 */
package com.huawei.hiskytone.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.ui.databinding.LocalProblemLayoutBinding;
import com.huawei.hiskytone.viewmodel.LocalCustomServiceModelImpl;
import com.huawei.skytone.framework.ability.context.ContextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The contact-customer-service screen reached through its route: its layout is bound to the
 * registered view model implementation, and the hotline row opens the dialer with the service
 * number.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalCustomServicesActivityTest {
    @Test
    public void hotlineRowDialsServiceNumber() {
        Application app = RuntimeEnvironment.getApplication();
        ContextUtils.init(app);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

        // launch() yields a result whose nested getResult is true when the route was taken; the
        // start itself is posted, so the main looper is idled before the intent is read.
        assertTrue(Launcher.of(caller).to(LocalCustomServicesActivity.class).launch().getResult().getResult());
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(caller).getNextStartedActivity();
        ActivityController<LocalCustomServicesActivity> controller =
                Robolectric.buildActivity(LocalCustomServicesActivity.class, started).setup();
        LocalCustomServicesActivity screen = controller.get();
        // Idled again so that work posted during setup has run before the views are inspected.
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup content = screen.findViewById(android.R.id.content);
        LocalProblemLayoutBinding binding = DataBindingUtil.getBinding(content.getChildAt(0));
        assertNotNull(binding);
        // Checked with instanceof, so the registered implementation or a subclass of it passes.
        assertTrue(binding.getViewModel() instanceof LocalCustomServiceModelImpl);

        // The first row is the hotline row; ACTION_DIAL with tel: data opens the dialer with the
        // number filled in but does not place the call.
        binding.first.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertNotNull(dial);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:555-0100", dial.getDataString());
        controller.pause().stop().destroy();
    }
}
