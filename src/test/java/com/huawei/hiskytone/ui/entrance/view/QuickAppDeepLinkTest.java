/*
 * Checks how a quick-app deep link reaches the quick-app engine. start installs the host and runs
 * the starters. sendLink builds the entrance screen, drops what it opened on its own, and posts
 * the link into the screen's EventViewModel toast event. nextStarted scans the application's
 * started intents for one aimed at a given package. With the engine installed the link opens in it
 * directly; without it the market page opens first, and the link follows a package-added
 * broadcast.
 */
package com.huawei.hiskytone.ui.entrance.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import com.huawei.hiskytone.utils.FastEngineUtils;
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
    /**
     * The engine's package name: started intents are matched against it, and it is the package
     * installed into the shadow package manager.
     */
    private static final String ENGINE = "com.huawei.fastapp";

    @Test
    public void quickAppLinkOpensInTheEngine() throws Exception {
        Application app = start();
        installEngine(app);

        sendLink(app);

        // nextStarted skips intents for other packages, so any other activity starts the link
        // caused do not get in the way.
        Intent opened = nextStarted(app, ENGINE);
        assertNotNull(opened);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("hap://app/com.example.tickets", opened.getDataString());
    }

    /**
     * Without the engine the link first opens the engine's market page; the SDK (set up as initApp does) hears the
     * engine's installation and then opens the link in it.
     */
    @Test
    // A class loader of its own: the SDK's package receiver registers once a process.
    @Config(instrumentedPackages = {"com.huawei.fastviewsdk.framework.engine"})
    public void withoutEngineTheMarketOpensAndTheLinkFollowsTheInstall() throws Exception {
        Application app = start();
        // Set up before the link is sent, so the SDK is already listening when the engine is
        // installed later.
        FastEngineUtils.init();

        sendLink(app);
        // A null package accepts whatever started next, which must be the engine's market page.
        Intent market = nextStarted(app, null);
        assertNotNull(market);
        assertEquals("market://details?id=" + ENGINE, market.getDataString());
        // Nothing has opened in the engine yet, because it is not installed.
        assertNull(nextStarted(app, ENGINE));

        // The package is installed before the broadcast, so the SDK finds it in the package
        // manager when it hears of it.
        installEngine(app);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + ENGINE)));
        Intent opened = null;
        // The open does not follow the broadcast at once, so the loop polls up to 50 times with
        // 100 ms sleeps, about five seconds, idling the looper each round.
        for (int wait = 0; wait < 50 && opened == null; wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            opened = nextStarted(app, ENGINE);
        }
        assertNotNull(opened);
        assertEquals("hap://app/com.example.tickets", opened.getDataString());
    }

    private static Application start() {
        Application app = RuntimeEnvironment.getApplication();
        SkytoneHost.install(app);
        StartApp.runStarters(app);
        return app;
    }

    private static void installEngine(Application app) {
        PackageInfo engine = new PackageInfo();
        engine.packageName = ENGINE;
        engine.applicationInfo = new ApplicationInfo();
        engine.applicationInfo.packageName = ENGINE;
        shadowOf(app.getPackageManager()).installPackage(engine);
    }

    /** The entrance screen gets the quick-app link as DeepLinkLauncher hands a page-type-10 link over. */
    private static void sendLink(Application app) throws Exception {
        EntranceActivity entrance = Robolectric.buildActivity(EntranceActivity.class).setup().get();
        // Drains every started intent, so later lookups see only what the link caused.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the entrance flow opened by itself
        }
        DeepLink link = new DeepLink(new Intent(Intent.ACTION_VIEW,
            Uri.parse("skytone://quickapp?activityType=10&url=hap://app/com.example.tickets")));
        ViewModelProviderEx.of(entrance).get(EventViewModel.class).getToastEvent().setValue(new Pair<>(false, link));
        // The idle runs the work the link's delivery posted to the main looper, including the
        // activity start that is looked for next.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next started intent for the package (any intent with null), skipping others. */
    private static Intent nextStarted(Application app, String pkg) {
        for (Intent next = shadowOf(app).getNextStartedActivity(); next != null;
            next = shadowOf(app).getNextStartedActivity()) {
            // Intents that do not match are consumed and dropped, so one call can discard several
            // intents the caller never sees.
            if (pkg == null || pkg.equals(next.getPackage())) {
                return next;
            }
        }
        return null;
    }
}
