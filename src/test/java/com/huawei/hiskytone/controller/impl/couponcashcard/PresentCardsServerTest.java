/*
 * Runs the gift-card query on the VSim phone against a loopback server seeded with a product and
 * two cards. The test installs the host with a device id, runs the starters, sets the consent
 * switches and initialises GrsInitializer, then queries and polls the main looper until the task
 * is done. It checks the method the server received and the cards that came back.
 */
package com.huawei.hiskytone.controller.impl.couponcashcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.huawei.hicloud.vsim.switches.AppSwitchType;
import com.huawei.hiskytone.GrsInitializer;
import com.huawei.hiskytone.harness.SkytoneHost;
import com.huawei.hiskytone.harness.StartApp;
import com.huawei.hiskytone.stub.server.SkytoneServer;
import com.huawei.hms.network.networkkit.api.CashCardCouponService;
import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.hms.network.networkkit.api.CountryCodeProvider;
import com.huawei.hms.network.networkkit.api.SwitchManager;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.support.data.model.PresentCard;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

/**
 * Gift cards (J8) through the loopback server, on the VSim phone: the order screen's gift-card query
 * (CashCardCouponService.queryPresentCards) sends getpresentcards for the product being bought, signed without the
 * aid, and gets the cards the server sells with that product, not those of another.
 */
@RunWith(RobolectricTestRunner.class)
// A class loader of its own (see UIMainActivityVSimTest): the VSim-supported singletons stay in it.
@Config(application = StartApp.VSimPlatform.class, instrumentedPackages = {"com.huawei.skytone.hoststub",
    "com.huawei.hiskytone.stub.server", "com.huawei.hiskytone.controller.impl.couponcashcard"})
public class PresentCardsServerTest {
    private SkytoneServer server;

    @Before
    public void setUp() throws Exception {
        server = SkytoneServer.start();
        // Card c1 belongs to product jp-1; c2 belongs to th-1, a product that is not being bought,
        // so only c1 may come back.
        server.seedCountry("440", "JP", "Japan", "日本").seedProduct("jp-1", "Japan 1 GB", "440", 3000, "CNY")
            .seedPresentCard("c1", "jp-1", "Japan gift card", 5000, "CNY")
            .seedPresentCard("c2", "th-1", "Thailand gift card", 4000, "CNY");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void orderScreenGetsTheProductsGiftCards() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The VSim phone names itself to the server by the device id its host gives (a UDID, type 1).
        SkytoneHost.install(app).getBinder().putValue("getNewDeviceId", new JSONObject()
            .put("deviceId", "6D0C8A8E2F1B4C7D9E0A1B2C3D4E5F60").put("deviceIdType", "1"));
        StartApp.runStarters(app);
        // Both consent switches are set, as after the user agreed, before the query is made.
        SwitchManager.get().setSwitch(true, AppSwitchType.ALLOWBACKGROUNDSERVICE);
        SwitchManager.get().setSwitch(true, AppSwitchType.USERAGREEMENT, CountryCodeProvider.get().getCountryCode());
        GrsInitializer.init();

        // The request waits for the VSim service binding, which the main looper answers: it keeps running.
        AsyncTasks<CommonResult<List<PresentCard>>> task = CashCardCouponService.get().queryPresentCards("jp-1");
        // Up to 60 rounds, each advancing the looper 250 ms and sleeping 100 ms, so at most about
        // 6 s of real time. The loop stops when the task is done.
        for (int wait = 0; wait < 60 && !task.isDone(); wait++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(100);
        }
        // The task's result wraps the CommonResult, hence the two getResult calls.
        CommonResult<List<PresentCard>> cards = task.getResult().getResult();

        // The code is the failure message, so a failed query shows why it returned no cards.
        assertTrue("code " + cards.getCode(), server.getReceivedMethods().contains("getpresentcards"));
        // Code 0 is the success the other checks rely on.
        assertEquals(0, cards.getCode());
        // One card, so c2 of the other product was left out.
        assertEquals(1, cards.getData().size());
        assertEquals("Japan gift card", cards.getData().get(0).getName());
        // The fee comes back as seeded, 5000.
        assertEquals(5000, cards.getData().get(0).getFee());
    }
}
