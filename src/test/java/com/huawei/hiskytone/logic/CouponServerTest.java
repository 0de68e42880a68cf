package com.huawei.hiskytone.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.harness.ConnectedDevice;
import com.huawei.hiskytone.harness.SkytoneHost;
import com.huawei.hiskytone.harness.StartApp;
import com.huawei.hiskytone.harness.VSimPhone;
import com.huawei.hiskytone.stub.account.HwIdAccounts;
import com.huawei.hiskytone.stub.server.SkytoneServer;
import com.huawei.hiskytone.ui.HistoryCouponTabActivtiy;
import com.huawei.hiskytone.ui.TakeCouponActivity;
import com.huawei.hms.network.networkkit.api.DeepLink;
import com.huawei.hms.network.networkkit.api.TypedFactory;
import com.huawei.skytone.hoststub.HostVSimBinder;
import com.huawei.skytone.servicehub.core.ServiceHub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Coupons (J6) on the VSim phone through the loopback server, signed in (the host holds the HUAWEI ID and its account
 * token). A promo link opens the take-coupon page, which sends takecoupon for its campaign; the server hands the
 * account a coupon, and the coupon tabs' list (getcoupons, queryType 4: the account's coupons from the server; the
 * valid tab's own part is the host's available services) shows it. A campaign the server does not run takes none.
 */
@RunWith(RobolectricTestRunner.class)
// A class loader of its own (see PresentCardsServerTest): the app's singletons keep this run's state.
@Config(application = StartApp.VSimPlatform.class, shadows = ConnectedDevice.class, instrumentedPackages = {
    "com.huawei.skytone.hoststub", "com.huawei.hiskytone.stub.server", "com.huawei.hiskytone.stub.account",
    "com.huawei.hiskytone.logic"})
public class CouponServerTest {
    private SkytoneServer server;

    private Application app;

    @Before
    public void setUp() throws Exception {
        server = SkytoneServer.start();
        server.seedCountry("440", "JP", "Japan", "日本").seedProduct("jp-1", "Japan 1 GB", "440", 3000, "CNY")
            .seedCouponCampaign("c1", "jp-1", "Japan 10% off", "20991231235959", 5);
        app = RuntimeEnvironment.getApplication();
        // The VSim was activated on this phone before (switched off now).
        SkytoneHost.install(app).getBinder().setStatus(HostVSimBinder.STATUS_DISABLED);
        VSimPhone.signIn(app, VSimPhone.start(app), "10086");
    }

    @After
    public void tearDown() {
        HwIdAccounts.signOut(app);
        server.stop();
    }

    @Test
    public void takenCouponShowsInTheCouponTabs() throws Exception {
        openTakeCouponLink("c1");

        assertTrue(server.getReceivedMethods().toString(), server.getReceivedMethods().contains("takecoupon"));
        HistoryCouponTabActivtiy tabs = Robolectric.buildActivity(HistoryCouponTabActivtiy.class).setup().get();
        VSimPhone.waitFor(() -> couponRows(tabs) > 0);
        assertTrue(server.getReceivedMethods().contains("getcoupons"));
        assertEquals(1, couponRows(tabs));

        // A campaign the server does not run (85010) hands out nothing: the tabs still list the one coupon.
        openTakeCouponLink("c9");
        HistoryCouponTabActivtiy again = Robolectric.buildActivity(HistoryCouponTabActivtiy.class).setup().get();
        VSimPhone.waitFor(() -> couponRows(again) > 0);
        assertEquals(1, couponRows(again));
    }

    /** Opens the take-coupon page of a promo link (page type 14) as DeepLinkLauncher does, and lets it claim. */
    private void openTakeCouponLink(String campaignId) throws Exception {
        int sent = server.getReceivedMethods().size();
        DeepLink link = new DeepLink("skytone://(ab)/(app)/(promo)/(14)?campaignID=" + campaignId);
        TypedFactory<?> factory = ServiceHub.streamOf(TypedFactory.class)
            .filter(f -> f.matches(link.getActivityType(), link)).findFirst().orElseThrow(AssertionError::new);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Launcher.of(caller).target(factory.create(link, "action", null)).launch();
        shadowOf(Looper.getMainLooper()).idle();
        Intent take = shadowOf(caller).getNextStartedActivity();
        assertNotNull(take);
        Robolectric.buildActivity(TakeCouponActivity.class, take).setup();
        VSimPhone.waitFor(() -> server.getReceivedMethods().subList(sent, server.getReceivedMethods().size())
            .contains("takecoupon"));
    }

    /** The rows of the coupon list the tabs show. */
    private static int couponRows(Activity screen) {
        return rows(screen.getWindow().getDecorView());
    }

    private static int rows(View view) {
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            return ((AdapterView<?>) view).getAdapter().getCount();
        }
        int count = 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += rows(((ViewGroup) view).getChildAt(i));
            }
        }
        return count;
    }
}
