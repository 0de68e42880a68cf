/*
 * Launches the about screen through Launcher from a plain caller activity. It takes the intent
 * Robolectric recorded and builds AboutActivity from it, so the screen starts with exactly what
 * the launch asked for. The view model is then fetched through ViewModelProviderEx. It is checked
 * to be the concrete class from the ui.about package, with its product name and licence text.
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

import com.huawei.hicloud.databinding.viewmodel.ViewModelProviderEx;
import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.viewmodel.AboutViewModel;
import com.huawei.skytone.framework.ability.context.ContextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The about screen opened from the settings list: the China version's page model is chosen for it
 * and offers the customer hotline and the licence text.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    @Test
    public void opensWithChinaAboutContent() {
        Application app = RuntimeEnvironment.getApplication();
        ContextUtils.init(app);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

        assertTrue(Launcher.of(caller).to(AboutActivity.class).launch().getResult().getResult());
        shadowOf(Looper.getMainLooper()).idle();
        // Under Robolectric the launch only records the intent on the caller's shadow; it is read
        // here after the looper has run.
        Intent started = shadowOf(caller).getNextStartedActivity();
        ActivityController<AboutActivity> controller = Robolectric.buildActivity(AboutActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();

        AboutViewModel viewModel = ViewModelProviderEx.of(controller.get()).get(AboutViewModel.class);
        // Exact class equality, so any other AboutViewModel subtype the provider returned would
        // fail.
        assertEquals(com.huawei.hiskytone.ui.about.viewmodel.AboutViewModel.class, viewModel.getClass());
        assertEquals("950800", viewModel.getProductName());
        assertNotNull(viewModel.getLicenseText());
        // Takes the screen through its remaining lifecycle so it does not stay alive into later
        // tests.
        controller.pause().stop().destroy();
    }
}
