package com.huawei.hiskytone.logic;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.harness.ConnectedDevice;
import com.huawei.hiskytone.harness.SkytoneHost;
import com.huawei.hiskytone.harness.StartApp;
import com.huawei.hiskytone.harness.VSimPhone;
import com.huawei.hiskytone.stub.account.HwIdAccounts;
import com.huawei.hiskytone.stub.server.SkytoneServer;
import com.huawei.hiskytone.ui.HistoryCouponTabActivtiy;
import com.huawei.hiskytone.ui.R;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Coupons (J6) on the VSim phone through the loopback server, signed in (the host holds the HUAWEI ID and its account
 * token). A promo link opens the take-coupon page, which sends takecoupon for its campaign: the server hands the
 * account a coupon; the coupon tabs' list (getcoupons, queryType 4, the
 * account's coupons from the server) then shows it. The valid tab's own part is the host's available services, which
 * the host fetches from its own server (the stand-in holds none). Taking the same campaign again, the page says the
 * coupon is claimed (result 8), without its success panel. The automatic take: OpenCouponServerTest.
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
    public void takenCouponShowsInTheCouponTab() throws Exception {
        TakeCouponActivity page = openTakeCouponLink("c1");
        assertTrue(page.findViewById(R.id.image).isShown());

        HistoryCouponTabActivtiy tabs = Robolectric.buildActivity(HistoryCouponTabActivtiy.class).setup().get();
        ListView list = tabs.findViewById(R.id.product_coupon_order_list).findViewById(android.R.id.list);
        VSimPhone.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertTrue(server.getReceivedMethods().contains("getcoupons"));
        assertTrue(texts(list.getAdapter().getView(0, null, list)).contains("Japan 10% off"));
    }

    @Test
    public void takingTheCampaignAgainSaysItIsClaimed() throws Exception {
        openTakeCouponLink("c1");
        TakeCouponActivity again = openTakeCouponLink("c1");

        assertTrue(texts(again.getWindow().getDecorView()).contains(app.getString(R.string.take_coupon_claimed)));
        // The success panel (its buttons' row) is not shown with it.
        assertFalse(again.findViewById(R.id.image).isShown());
    }

    /** Opens the take-coupon page of a promo link (page type 14) as DeepLinkLauncher does, and lets it claim. */
    private TakeCouponActivity openTakeCouponLink(String campaignId) throws Exception {
        int sent = server.getReceivedMethods().size();
        DeepLink link = new DeepLink("skytone://(ab)/(app)/(promo)/(14)?campaignID=" + campaignId);
        TypedFactory<?> factory = ServiceHub.streamOf(TypedFactory.class)
            .filter(f -> f.matches(link.getActivityType(), link)).findFirst().orElseThrow(AssertionError::new);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Launcher.of(caller).target(factory.create(link, "action", null)).launch();
        shadowOf(Looper.getMainLooper()).idle();
        Intent take = shadowOf(caller).getNextStartedActivity();
        assertNotNull(take);
        TakeCouponActivity page = Robolectric.buildActivity(TakeCouponActivity.class, take).setup().get();
        VSimPhone.waitFor(() -> server.getReceivedMethods().subList(sent, server.getReceivedMethods().size())
            .contains("takecoupon"));
        VSimPhone.waitFor(() -> false);
        return page;
    }

    /** The texts a view shows, itself and its visible children. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
