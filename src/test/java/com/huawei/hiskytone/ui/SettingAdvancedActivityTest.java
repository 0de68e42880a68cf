/*
 * Opens advanced settings through Launcher from a plain caller, replays the started intent in a
 * controller, and idles the main looper so posted setup has run. The layout's binding is then
 * found from the first child of the content view, and its model and footer text are checked.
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
import com.huawei.hiskytone.ui.databinding.ActivitySettingAdvancedBinding;
import com.huawei.skytone.framework.ability.context.ContextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The advanced settings screen reached through its route: its layout is bound to the virtual SIM
 * settings model and its footer tells about the network function.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingAdvancedActivityTest {
    @Test
    public void opensBoundToSettingsModel() {
        Application app = RuntimeEnvironment.getApplication();
        ContextUtils.init(app);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

        assertTrue(Launcher.of(caller).to(SettingAdvancedActivity.class).launch().getResult().getResult());
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(caller).getNextStartedActivity();
        ActivityController<SettingAdvancedActivity> controller = Robolectric.buildActivity(SettingAdvancedActivity.class, started).setup();
        SettingAdvancedActivity screen = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup content = screen.findViewById(android.R.id.content);
        // The bound root is the content view's first child; DataBindingUtil.getBinding returns
        // null for a view that has no binding, hence the null check.
        ActivitySettingAdvancedBinding binding = DataBindingUtil.getBinding(content.getChildAt(0));
        assertNotNull(binding);
        // Only a model being present is required here; its type is not pinned.
        assertNotNull(binding.getViewModel());
        // The footer must show the network function string from the app's resources.
        assertEquals(app.getString(R.string.init_vsim_skytone_network_function), binding.footerText.getText().toString());
        controller.pause().stop().destroy();
    }
}
