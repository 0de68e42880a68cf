/*
 * Runs the partner-orders tab against the loopback server on an EMUI phone. setUp seeds a type-2
 * order for two accounts, installs the host and runs the starters, turns on the switches,
 * initialises GRS and reports the network as up. Each test then opens the tab through
 * openPastOrdersTab and polls with waitFor, because the model loads in the background. tearDown
 * signs out and stops the server, so each test starts signed out.
 */
package com.huawei.hiskytone.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.huawei.hicloud.vsim.switches.AppSwitchType;
import androidx.fragment.app.FragmentActivity;

import com.huawei.hicloud.databinding.viewmodel.ViewModelProviderEx;
import com.huawei.hiskytone.GrsInitializer;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.harness.SkytoneHost;
import com.huawei.hiskytone.harness.StartApp;
import com.huawei.hiskytone.stub.account.HwIdAccounts;
import com.huawei.hiskytone.stub.server.SkytoneServer;
import com.huawei.hiskytone.ui.ThirdOrderFragment;
import com.huawei.hms.network.networkkit.api.CountryCodeProvider;
import com.huawei.hms.network.networkkit.api.SwitchManager;
import com.huawei.skytone.framework.ability.net.NetworkConnectManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Partner (third-party) orders (J5, orders) through the loopback server on an EMUI phone without the VSim: the
 * past-orders tab (ThirdOrderViewModelImpl of type 2, HistoryOrderRecordActivity's partner page) signs in to the
 * server with the phone's HUAWEI ID and sends query3rdorders with the account token; it keeps the account's
 * orders the server answered (not another account's), and shows the engine-update text since this phone has no
 * quick-app engine to draw their cards. Signed out, it asks the user to sign in and sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
// A class loader of its own (see CountryCityServerUpdateTest): the app's singletons keep this run's state.
@Config(application = StartApp.EmuiDevice.class, instrumentedPackages = {"com.huawei.hiskytone.stub.server",
    "com.huawei.hiskytone.stub.account", "com.huawei.hiskytone.viewmodel"})
public class ThirdOrderServerTest {
    // Started in setUp with the two seeded orders and stopped in tearDown; it records the methods
    // it receives.
    private SkytoneServer server;

    // The Robolectric application, which is also used to sign in and out.
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = SkytoneServer.start();
        // Each seed is an order of type 2 on card 7; the order for "10010" is there to show that
        // the tab never takes another account's orders.
        server.seedThirdOrder("10086", 2, 7, new JSONObject().put("orderId", "p-1").put("title", "Hotel Wi-Fi"))
            .seedThirdOrder("10010", 2, 7, new JSONObject().put("orderId", "p-2").put("title", "Other's order"));
        app = RuntimeEnvironment.getApplication();
        SkytoneHost.install(app);
        StartApp.runStarters(app);
        // Turns on the same app switches that opening the app would, so requests are allowed.
        SwitchManager.get().setSwitch(true, AppSwitchType.ALLOWBACKGROUNDSERVICE);
        SwitchManager.get().setSwitch(true, AppSwitchType.USERAGREEMENT, CountryCodeProvider.get().getCountryCode());
        // GRS is set up so the app's server addresses point at the loopback server.
        GrsInitializer.init();
        // The phone's network is up: the system tells the app's network callbacks.
        NetworkConnectManager.getInstance();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // Tells every registered callback that the active network is available, as the system
        // would on connecting.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(connectivity.getActiveNetwork());
        }
    }

    @After
    public void tearDown() {
        // Signs out before the server stops, so the next test starts signed out.
        HwIdAccounts.signOut(app);
        server.stop();
    }

    @Test
    public void pastOrdersTabKeepsTheAccountsOrders() throws Exception {
        // Signs in as "10086", whose seeded order is "p-1".
        HwIdAccounts.signIn(app, "10086", "Ann", "CN");
        // A condition that never holds runs all 30 rounds, about 3 s of looper and wall time, so
        // the sign-in settles before the tab opens.
        waitFor(() -> false);

        ThirdOrderViewModelImpl model = openPastOrdersTab();
        // Polls until the model holds at least one order, since the query runs in the background.
        waitFor(() -> !model.getOrders2().isEmpty());

        // The received methods go into the failure message, so a failed run shows what the server
        // did receive.
        assertTrue(server.getReceivedMethods().toString(), server.getReceivedMethods().contains("query3rdorders"));
        // Only one order is kept, so the order seeded for "10010" never reached the model.
        assertEquals(1, model.getOrders2().size());
        // The card ID comes from the seed for "10086".
        assertEquals(7, model.getOrders2().get(0).getCardID());
        assertTrue(model.getOrders2().get(0).getOrder().contains("p-1"));
        // The engine-update text is shown, because this phone has no quick-app engine to draw the
        // cards.
        assertTrue(model.getTextVisible().getValue(false));
        // The sign-in prompt stays off once an account is signed in.
        assertFalse(model.getLoginRequired().getValue(false));
    }

    @Test
    public void signedOutAsksToSignInAndSendsNothing() throws Exception {
        // No account was signed in, so the tab opens signed out.
        ThirdOrderViewModelImpl model = openPastOrdersTab();
        // Polls until the model asks for sign-in, then checks that the server never got a query.
        waitFor(() -> model.getLoginRequired().getValue(false));

        assertTrue(model.getLoginRequired().getValue(false));
        assertFalse(server.getReceivedMethods().contains("query3rdorders"));
    }

    /** The partner page of the past-orders screen: the fragment of type 2 and the model it binds. */
    private static ThirdOrderViewModelImpl openPastOrdersTab() {
        // The theme is set before setup, because the activity's views are created during setup.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(R.style.AppTheme_NoActionBar);
        FragmentActivity host = controller.setup().get();
        ThirdOrderFragment fragment = ThirdOrderFragment.newInstance(2);
        // commitNow attaches the fragment at once, so its view model exists when it is looked up
        // below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // with(2) picks the type-2 model, the same instance the fragment binds, so the test sees
        // what the tab shows.
        return ViewModelProviderEx.of(fragment).with(2).get(ThirdOrderViewModelImpl.class);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 30 rounds of 100 ms on both the looper clock and the wall clock, about 3 s; it
        // returns early once the condition holds and does not fail by itself when time runs out.
        for (int wait = 0; wait < 30 && !done.getAsBoolean(); wait++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }
}
