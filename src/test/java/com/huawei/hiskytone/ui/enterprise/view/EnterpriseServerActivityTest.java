/*
 * Sets the view model selector to the one for a China device with the virtual SIM service,
 * launches the enterprise balance screen through Launcher from a caller activity, and builds it
 * from the started intent. The binding on the content root must hold the China view model. With no
 * cached enterprise account, that model sets the common error, leaves the data flag false and
 * leaves the third text empty. The selector is process-wide state, so the after method resets it
 * to accept every class.
 */
package com.huawei.hiskytone.ui.enterprise.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.huawei.hicloud.databinding.viewmodel.ViewModelProviderEx;
import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.china.ui.databinding.EnterpriseServerBinding;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hiskytone.ui.enterprise.viewmodel.ChinaEnterpriseBalanceViewModel;
import com.huawei.hiskytone.ui.enterprise.viewmodel.EnterpriseBalanceViewModel;
import com.huawei.hms.network.networkkit.api.HiSkyToneFlavorMatcher;
import com.huawei.skytone.framework.ability.context.ContextUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The enterprise balance screen on a device sold in China with the virtual SIM service: it gets the
 * China view model, which queries the balance on creation and, with no enterprise account cached,
 * shows the common error instead of the balance.
 */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseServerActivityTest {
    @After
    public void acceptEveryViewModel() {
        // Without this reset, later tests in the same process would keep the China selector and
        // get different view models.
        ViewModelProviderEx.GlobalConfig.get().setSelector(clazz -> true);
    }

    @Test
    public void chinaBalanceWithoutAccountShowsCommonError() {
        Application app = RuntimeEnvironment.getApplication();
        ContextUtils.init(app);
        // The selector the startup sets, for a China device that has the virtual SIM service.
        ViewModelProviderEx.GlobalConfig.get()
            .setSelector(clazz -> HiSkyToneFlavorMatcher.hasFlavorFor(Region.CHINA, true, clazz));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

        assertTrue(Launcher.of(caller).to(EnterpriseServerActivity.class).launch().getResult().getResult());
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(caller).getNextStartedActivity();
        ActivityController<EnterpriseServerActivity> controller =
            Robolectric.buildActivity(EnterpriseServerActivity.class, started).setup();
        EnterpriseServerActivity screen = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup content = screen.findViewById(android.R.id.content);
        EnterpriseServerBinding binding = DataBindingUtil.getBinding(content.getChildAt(0));
        assertNotNull(binding);
        EnterpriseBalanceViewModel model = binding.getViewModel();
        assertTrue(model instanceof ChinaEnterpriseBalanceViewModel);
        assertTrue(model.getCommonError().getValue(false));
        assertFalse(model.getData().getValue(false));
        // An empty third text shows that no balance was written into the view.
        assertEquals("", binding.thirdText.getText().toString());
        // The screen is taken through pause, stop and destroy within the test, so its lifecycle is
        // over before the after method resets the selector.
        controller.pause().stop().destroy();
    }
}
