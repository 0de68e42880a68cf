/*
 * Checks FastEngineUtils.init against the loopback server on an EMUI device. The test first
 * installs the host, runs the app's starters, turns on the background-service and user-agreement
 * switches and initialises GRS. The SDK's package name, engine download URL and card collect URL
 * must then be the app's own and the server's. That setup has to come first, because init is what
 * reads the GRS addresses.
 */
package com.huawei.hiskytone.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.huawei.fastviewsdk.framework.FastViewSDKImpl;
import com.huawei.hicloud.vsim.switches.AppSwitchType;
import com.huawei.hiskytone.GrsInitializer;
import com.huawei.hiskytone.harness.SkytoneHost;
import com.huawei.hiskytone.harness.StartApp;
import com.huawei.hiskytone.stub.server.SkytoneServer;
import com.huawei.hms.network.networkkit.api.CountryCodeProvider;
import com.huawei.hms.network.networkkit.api.SwitchManager;
import com.huawei.skytone.support.data.model.fastcard.AppExtraParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The quick-card engine set up as initApp does once privacy is agreed (FastEngineUtils.init): the FastView SDK is
 * built for this app and takes its engine download address and card sync address from the GRS lookups, which the
 * loopback server answers.
 */
@RunWith(RobolectricTestRunner.class)
// A class loader of its own: the SDK can be built once a process (FastViewSDK.IS_INITIALIZED).
@Config(application = StartApp.EmuiDevice.class,
    instrumentedPackages = {"com.huawei.hiskytone.stub.server", "com.huawei.fastviewsdk.api"})
public class FastEngineInitServerTest {
    // Started before each test and stopped after it, so its URL is fresh for each run.
    private SkytoneServer server;

    @Before
    public void setUp() throws Exception {
        server = SkytoneServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void initTakesTheEngineAddressesFromGrs() {
        Application app = RuntimeEnvironment.getApplication();
        SkytoneHost.install(app);
        // The starters run after the host is installed, so their setup sees the stub host.
        StartApp.runStarters(app);
        SwitchManager.get().setSwitch(true, AppSwitchType.ALLOWBACKGROUNDSERVICE);
        // The user agreement is turned on for the device's own country code, which matches init
        // running after privacy is agreed.
        SwitchManager.get().setSwitch(true, AppSwitchType.USERAGREEMENT, CountryCodeProvider.get().getCountryCode());
        // GRS is set up before init, so its lookups go to the loopback server.
        GrsInitializer.init();

        FastEngineUtils.init();
        // Runs work that init posted to the main thread before the SDK is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("com.huawei.hiskytone", FastViewSDKImpl.getInstance().getPackageName());
        // Starting with the server URL shows that the address came from the server's GRS answer
        // and not from a built-in default.
        assertEquals(server.getUrl() + "/FAST_VIEW_DOWNLOAD", FastViewSDKImpl.getInstance().getEngineDownloadUrl());
        assertEquals(server.getUrl() + "/fastViewCollectUrl", new AppExtraParams().getCollectURL());
    }
}
