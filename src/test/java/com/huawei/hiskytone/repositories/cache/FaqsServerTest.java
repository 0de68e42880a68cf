/*
 * Starts a local SkytoneServer seeded with FAQ entries in three languages, boots the app against
 * it, and runs a synchronous FaqsCache fetch. On the app side the order is install, starters, the
 * background-service and user-agreement switches, then GrsInitializer, all before the fetch. The
 * server is started before and stopped after each test, so every test gets a freshly seeded one.
 */
package com.huawei.hiskytone.repositories.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.huawei.hicloud.vsim.switches.AppSwitchType;
import com.huawei.hiskytone.GrsInitializer;
import com.huawei.hiskytone.harness.SkytoneHost;
import com.huawei.hiskytone.harness.StartApp;
import com.huawei.hiskytone.model.http.skytone.response.FaqItem;
import com.huawei.hiskytone.stub.server.SkytoneServer;
import com.huawei.hms.network.networkkit.api.CountryCodeProvider;
import com.huawei.hms.network.networkkit.api.SwitchManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

/**
 * FAQ (J11) through the loopback server: FaqsCache sends getfaqs for the two languages it shows (en_US, zh_CN)
 * and keeps the questions the server holds in them; a language it did not ask for does not come back.
 */
@RunWith(RobolectricTestRunner.class)
// A class loader of its own (see CountryCityServerUpdateTest): the app's singletons keep this run's state.
@Config(application = StartApp.EmuiDevice.class,
    instrumentedPackages = {"com.huawei.hiskytone.stub.server", "com.huawei.hiskytone.model.http.skytone.response"})
public class FaqsServerTest {
    private SkytoneServer server;

    @Before
    public void setUp() throws Exception {
        server = SkytoneServer.start();
        // seedFaq returns the server, so the entries chain; fr_FR is seeded only to show that a
        // language the cache does not ask for is not kept.
        server.seedFaq("en_US", "How do I buy a package?", "Pick a destination.")
            .seedFaq("zh_CN", "如何购买套餐？", "选择目的地。")
            .seedFaq("fr_FR", "Comment acheter ?", "Choisissez une destination.");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void faqsComeInTheLanguagesAsked() {
        Application app = RuntimeEnvironment.getApplication();
        SkytoneHost.install(app);
        StartApp.runStarters(app);
        SwitchManager.get().setSwitch(true, AppSwitchType.ALLOWBACKGROUNDSERVICE);
        // The user agreement is stored against the current country code from CountryCodeProvider,
        // next to the background-service switch.
        SwitchManager.get().setSwitch(true, AppSwitchType.USERAGREEMENT, CountryCodeProvider.get().getCountryCode());
        GrsInitializer.init();

        // The result of fetchSync is read directly, with no wait or polling before the asserts.
        Map<String, List<FaqItem>> faqs = FaqsCache.getInstance().fetchSync().getFaqMaps();

        // Two keys, en_US and zh_CN, out of the three languages seeded.
        assertEquals(2, faqs.size());
        assertEquals("How do I buy a package?", faqs.get("en_US").get(0).getQuestion());
        // The Chinese answer comes back unchanged, so the text survives the request and response
        // encoding.
        assertEquals("选择目的地。", faqs.get("zh_CN").get(0).getAnswer());
        assertFalse(faqs.containsKey("fr_FR"));
    }
}
