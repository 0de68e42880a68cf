package com.huawei.hiskytone.ui.entrance.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.util.Pair;

import com.huawei.hicloud.databinding.viewmodel.ViewModelProviderEx;
import com.huawei.hiskytone.harness.SkytoneHost;
import com.huawei.hiskytone.harness.StartApp;
import com.huawei.hiskytone.viewmodel.EventViewModel;
import com.huawei.hms.network.networkkit.api.DeepLink;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A deep link to a quick app (page type 10, which DeepLinkLauncher hands to the entrance screen's view model): the
 * entrance opens it through the FastView SDK's FastLauncher in the quick-app engine installed on the phone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.EmuiDevice.class)
public class QuickAppDeepLinkTest {
    private static final String ENGINE = "com.huawei.fastapp";

    @Test
    public void quickAppLinkOpensInTheEngine() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SkytoneHost.install(app);
        StartApp.runStarters(app);
        PackageInfo engine = new PackageInfo();
        engine.packageName = ENGINE;
        engine.applicationInfo = new ApplicationInfo();
        engine.applicationInfo.packageName = ENGINE;
        shadowOf(app.getPackageManager()).installPackage(engine);
        EntranceActivity entrance = Robolectric.buildActivity(EntranceActivity.class).setup().get();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the entrance flow opened by itself
        }
        DeepLink link = new DeepLink(new Intent(Intent.ACTION_VIEW,
            Uri.parse("skytone://quickapp?activityType=10&url=hap://app/com.example.tickets")));

        ViewModelProviderEx.of(entrance).get(EventViewModel.class).getToastEvent().setValue(new Pair<>(false, link));
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = null;
        for (Intent next = shadowOf(app).getNextStartedActivity(); next != null && opened == null;
            next = shadowOf(app).getNextStartedActivity()) {
            opened = ENGINE.equals(next.getPackage()) ? next : null;
        }
        assertNotNull(opened);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("hap://app/com.example.tickets", opened.getDataString());
    }
}
