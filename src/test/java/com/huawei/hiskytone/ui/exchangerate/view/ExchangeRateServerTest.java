/*
 * Runs the exchange-rate screen against a stub server seeded with two currencies and their rates
 * to the base CNY. Each test launches the screen through Launcher with an ExchangeInfo of 1000 JPY
 * against 0 CNY, builds it from the started intent and lets it settle, then drives its views with
 * clicks and text. The first test picks the yen in the currency sheet and types an amount; the
 * second empties the base amount and checks that both fields are refilled. The GRS lookup in setUp
 * runs before any of the screen's requests.
 */
package com.huawei.hiskytone.ui.exchangerate.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.china.ui.databinding.ExchangeRateFragmentBinding;
import com.huawei.hiskytone.harness.ConnectedDevice;
import com.huawei.hiskytone.harness.StartApp;
import com.huawei.hiskytone.harness.VSimPhone;
import com.huawei.hiskytone.stub.server.SkytoneServer;
import com.huawei.hms.network.networkkit.api.ExchangeInfo;
import com.huawei.skytone.grs.GrsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The currency converter (J13) on the VSim phone: the exchange-rate screen, opened from the home's exchange block
 * with a local and a base currency, loads the currencies (getcurrencyinfo) and the rates (getexchangerate) from the
 * server; the user picks the local currency from the server's list and types an amount, which the screen converts
 * at the server's rates.
 */
@RunWith(RobolectricTestRunner.class)
// A class loader of its own (see UIMainActivityVSimTest): the VSim-supported singletons stay in it.
@Config(application = StartApp.VSimPlatform.class, shadows = ConnectedDevice.class,
    instrumentedPackages = {"com.huawei.skytone.hoststub", "com.huawei.hiskytone.stub.server",
        "com.huawei.hiskytone.ui.exchangerate"})
public class ExchangeRateServerTest {
    private SkytoneServer server;

    @Before
    public void setUp() throws Exception {
        // A new server for each test; tearDown stops it.
        server = SkytoneServer.start();
        // Rates against the base currency CNY: a yen is worth 0.048 yuan.
        server.seedCurrency("CNY", "¥", "Chinese Yuan", "人民币", "1")
            .seedCurrency("JPY", "¥", "Japanese Yen", "日元", "0.048");
        VSimPhone.start(RuntimeEnvironment.getApplication());
        // The app looked its server address up before (the home's requests): that first lookup makes the GRS client.
        GrsManager.getSyncUrl("com.huawei.hiskytone", "SERVER_URL_1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void pickedCurrencyConvertsAtTheServersRate() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The screen starts from 1000 yen and 0 yuan; each test later overwrites one of the two
        // fields.
        Launcher.of(caller).target(new ExchangeInfo().withLocalCurrency("JPY").withLocalAmount("1000")
            .withBaseCurrency("CNY").withBaseAmount("0")).launch();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(caller).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(ExchangeRateActivity.class, started).setup().get();
        StartApp.settle(screen);
        // settle waits out the screen's start, so both loading calls have been received by now.
        assertTrue(server.getReceivedMethods().containsAll(Arrays.asList("getcurrencyinfo", "getexchangerate")));

        // The user taps the local currency and picks the yen from the server's currency list in the sheet.
        EditText local = screen.findViewById(R.id.et_local_amount);
        // findBinding walks up from the field to the fragment layout's binding, which also yields
        // the view model checked at the end.
        ExchangeRateFragmentBinding amounts = DataBindingUtil.findBinding(local);
        // Tapping the rate layout opens the sheet with the currency list, and the idle lets it
        // show.
        amounts.rateLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // clickRow requires exactly one row with that name, so a missing or duplicated currency
        // fails here.
        clickRow(screen.findViewById(R.id.srv_all_currency), "Japanese Yen");
        shadowOf(Looper.getMainLooper()).idle();
        // ... and types an amount in yen: the yuan amount follows at the server's rate.
        screen.findViewById(R.id.ll_local_amount).performClick();
        // The local field is now the one being edited, so the change converts from yen to yuan
        // rather than back.
        local.setText("2000");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("JPY", amounts.getViewModel().getLocalCurrency().getValue().getCurrency());
        // 2000 yen × 0.048 = 96 yuan, shown with two decimals as 96.00.
        assertEquals("96.00", ((EditText) screen.findViewById(R.id.et_base_amount)).getText().toString());
    }

    @Test
    public void emptiedBaseAmountRefillsWithTheBaseToLocalConversion() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Launcher.of(caller).target(new ExchangeInfo().withLocalCurrency("JPY").withLocalAmount("1000")
            .withBaseCurrency("CNY").withBaseAmount("0")).launch();
        shadowOf(Looper.getMainLooper()).idle();
        Activity screen = Robolectric.buildActivity(ExchangeRateActivity.class,
            shadowOf(caller).getNextStartedActivity()).setup().get();
        StartApp.settle(screen);
        EditText local = screen.findViewById(R.id.et_local_amount);
        EditText base = screen.findViewById(R.id.et_base_amount);

        // The user empties the yuan amount and leaves the field: it is refilled with 100 yuan, and the yen follow.
        screen.findViewById(R.id.ll_base_amount).performClick();
        // The base field is emptied while it is the field being edited.
        base.setText("");
        // Moving editing to the local field is what makes the emptied base amount get refilled.
        screen.findViewById(R.id.ll_local_amount).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The base field is refilled as 100, with no decimals, regardless of the server's rates.
        assertEquals("100", base.getText().toString());
        // 100 / 0.048 = 2083.333…, shown rounded to two decimals as 2083.33.
        assertEquals("2083.33", local.getText().toString());
    }

    /** Taps the row of the currency list that shows the text. */
    private static void clickRow(View list, String text) {
        ArrayList<View> found = new ArrayList<>();
        list.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Exactly one match is required; the clickable ll_currency is then found from the matched
        // text's parent row.
        assertEquals(text, 1, found.size());
        ((View) found.get(0).getParent()).findViewById(R.id.ll_currency).performClick();
    }
}
