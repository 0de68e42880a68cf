/*
 * Builds an ACTION_VIEW intent for a skytone link, asks the package manager which activity takes
 * it, then hands the intent to StartApp.enter with that component set and checks the page the
 * entrance ends on. The host install and the app's starters run first, and the cleanup after the
 * test resets the cached switches.
 */
package com.huawei.hiskytone.entrance.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.huawei.hiskytone.harness.ConnectedDevice;
import com.huawei.hiskytone.harness.SkytoneHost;
import com.huawei.hiskytone.harness.StartApp;
import com.huawei.hiskytone.switches.SwitchesServiceImpl;
import com.huawei.hiskytone.ui.DetailDispatchActivity;
import com.huawei.skytone.account.welcome.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A skytone:// link sent from another app (a mail, a browser) opens the page its type names: the
 * launcher takes the link, the entrance goes through its flow (the user agrees to the privacy
 * statement) and DeepLinkLauncher routes the link's page type 12 to the order detail page.
 */
@RunWith(RobolectricTestRunner.class)
// A class loader of its own (see CountryCityServerUpdateTest): the app's singletons keep this run's state.
@Config(application = StartApp.EmuiDevice.class, shadows = ConnectedDevice.class,
    instrumentedPackages = "com.huawei.hiskytone.entrance.launcher")
public class DeepLinkLauncherTest {
    @Test
    public void linkFromAnotherAppOpensItsPage() {
        Application app = RuntimeEnvironment.getApplication();
        SkytoneHost.install(app);
        // The starters run before the link arrives, as they would when the app starts.
        StartApp.runStarters(app);
        // skytone://(channel)/(app id)/(promotion id)/(page type)?...; a phone without the VSim opens a
        // page only for links that allow it (allowNoSkytone), else it says it has no VSim.
        Intent link = new Intent(Intent.ACTION_VIEW,
            Uri.parse("skytone://(bar)/(0)/(0)/(12)?orderId=o-1&allowNoSkytone=1&channelExtra=mail"))
            .addCategory(Intent.CATEGORY_BROWSABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Resolution goes through the app's declared intent filters, with the BROWSABLE category
        // taking part in the match as it does for a link from a browser.
        ResolveInfo taker = app.getPackageManager().resolveActivity(link, 0);
        assertNotNull(taker);
        // The link must land on SplashActivity, the launcher's entry, before any routing.
        assertEquals(SplashActivity.class.getName(), taker.activityInfo.name);

        // The component is set to the resolved activity so that enter starts exactly that one;
        // enter returns the intent of the page the flow opens.
        Intent page = StartApp.enter(app,
            link.setComponent(new ComponentName(taker.activityInfo.packageName, taker.activityInfo.name)));

        assertNotNull(page);
        // Page type 12 with orderId o-1 and allowNoSkytone=1 routes to DetailDispatchActivity even
        // on this phone without the VSim.
        assertEquals(DetailDispatchActivity.class.getName(), page.getComponent().getClassName());
    }

    /**
     * The agreement recorded here outlives this test's application (see UIMainActivityStartTest).
     */
    @After
    public void clearAgreement() {
        // clean() wipes the cached switches, the privacy agreement among them.
        new SwitchesServiceImpl.SwitchCacheCleaner().clean();
    }
}
