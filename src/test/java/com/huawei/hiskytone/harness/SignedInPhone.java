/*
 * A JUnit rule that builds a signed-in VSim phone before each test and tears it down after. before
 * starts and seeds the server, sets the vendor property, installs the host with its VSim disabled,
 * then starts and signs in the app; after signs out, clears the pay answer and stops the server.
 * Between those, tests drive screens with open and follow, and pick and pay with chooseHuaweiPay,
 * pressPay and payOnPayScreen. Paid orders are read back from the same server instance the rule
 * holds.
 */
package com.huawei.hiskytone.harness;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.stub.account.HwIdAccounts;
import com.huawei.hiskytone.stub.server.SkytoneServer;
import com.huawei.hiskytone.ui.OrderConfirmActivity;
import com.huawei.hiskytone.ui.R;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.pay.HuaweiPay;
import com.huawei.hms.support.api.pay.PayResultInfo;
import com.huawei.skytone.hoststub.HostVSimBinder;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.IOException;
import java.util.List;

/**
 * The VSim phone of an order, pay or invoice job's test: the server seeded with Japan's 1 GB package (jp-1, 30.00
 * CNY), the VSim activated on this phone before (switched off now), the app started and its HUAWEI ID (10086)
 * signed in; at the end the account signs out, the pay stand-in answers unpaid again and the server stops.
 */
public final class SignedInPhone extends ExternalResource {
    /** The seeded package. */
    public static final String PACKAGE_ID = "jp-1";

    /** Its name. */
    public static final String PACKAGE_NAME = "Japan 1 GB";

    /**
     * Set in before and read by server() and payOnPayScreen; null until the rule has run before.
     */
    private SkytoneServer server;

    /**
     * The current test's Robolectric application, kept so after can sign its account out.
     */
    private Application app;

    @Override
    protected void before() throws IOException {
        server = SkytoneServer.start();
        // The price 3000 is in minor units: 3000 becomes 30.00 CNY.
        server.seedCountry("440", "JP", "Japan", "日本").seedProduct(PACKAGE_ID, PACKAGE_NAME, "440", 3000, "CNY");
        app = RuntimeEnvironment.getApplication();
        // A CTA vendor build: the root check passes whatever the machine running the test holds.
        ShadowSystemProperties.override("ro.hw.vendor", "allcta");
        // The host goes in before the app starts, so the app finds the VSim package and service;
        // its binder reports STATUS_DISABLED from the start.
        SkytoneHost.install(app).getBinder().setStatus(HostVSimBinder.STATUS_DISABLED);
        // signIn takes what start returns, so the app is started first, after the host is in
        // place.
        VSimPhone.signIn(app, VSimPhone.start(app), "10086");
    }

    @Override
    protected void after() {
        HwIdAccounts.signOut(app);
        // Passing null for both parts resets the pay answer, so a paid answer set by
        // payOnPayScreen cannot carry into the next test.
        HuaweiPay.setAnswer(null, null);
        server.stop();
    }

    public SkytoneServer server() {
        return server;
    }

    public Application app() {
        return app;
    }

    /**
     * Opens a screen as another screen of the app does, through its launcher target, and lets it settle.
     *
     * @param screen the screen's class
     * @param target its launch parameters, or null
     * @return the screen, set up
     */
    public <A extends Activity> A open(Class<A> screen, Object target) {
        // A plain Activity plays the calling screen, so the started intent lands on this caller's
        // shadow, where follow looks for it.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Launcher launcher = Launcher.of(caller).to(screen);
        (target == null ? launcher : launcher.with(target)).launch();
        // Waits until the launch has queued an intent, because follow returns null when nothing
        // has been started yet.
        VSimPhone.waitFor(() -> shadowOf(caller).peekNextStartedActivity() != null);
        return follow(caller, screen);
    }

    /**
     * The screen another one started last of the given class, set up, once its answers came in.
     *
     * @param from the screen that started it
     * @param screen the started screen's class
     * @return the screen, or null when none was started
     */
    public static <A extends Activity> A follow(Activity from, Class<A> screen) {
        // Drains the caller's started intents one by one. Intents for other classes are consumed
        // here and cannot be read again.
        for (Intent next = shadowOf(from).getNextStartedActivity(); next != null;
            next = shadowOf(from).getNextStartedActivity()) {
            // An intent without a component cannot match a class name and is passed over.
            if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                // The screen is built from the very intent, so it sees its launch extras. It is
                // settled so its server answers are in before the caller looks at it.
                A opened = Robolectric.buildActivity(screen, next).setup().get();
                StartApp.settle(opened);
                return opened;
            }
        }
        return null;
    }

    /**
     * Opens the order screen's other pay types and picks HUAWEI pay.
     *
     * @param screen the order screen
     */
    public static void chooseHuaweiPay(OrderConfirmActivity screen) {
        // The click opens the other pay types that the loop below searches.
        screen.findViewById(R.id.more_payType_layout).performClick();
        String name = screen.getString(R.string.orderconfirm_paytype_hwpay_name);
        ViewGroup types = screen.findViewById(R.id.list_paytype);
        for (int i = 0; i < types.getChildCount(); i++) {
            TextView type = types.getChildAt(i).findViewById(R.id.paytype_name);
            // Rows are matched by the name the app shows from its own string resources. Rows
            // without a name view are passed over.
            if (type != null && name.contentEquals(type.getText())) {
                // The click goes to the row's item view, not to its name text.
                types.getChildAt(i).findViewById(R.id.paytype_item).performClick();
                return;
            }
        }
        // Fails the test at once rather than paying with whatever type was selected before.
        throw new AssertionError("no " + name);
    }

    /**
     * Presses the order screen's pay button.
     *
     * @param screen the order screen
     */
    public static void pressPay(OrderConfirmActivity screen) {
        ViewGroup bottom = screen.findViewById(R.id.orderconfirm_bottom_layout);
        for (int i = 0; i < bottom.getChildCount(); i++) {
            View button = bottom.getChildAt(i);
            // The first visible Button in the bottom bar counts as the pay button; hidden buttons
            // are skipped.
            if (button instanceof Button && button.isShown()) {
                button.performClick();
                return;
            }
        }
        throw new AssertionError("no pay button");
    }

    /**
     * Pays on the pay screen, the test's own call: the pay screen of HMS Core returns paid; the user presses pay,
     * the app orders and opens the pay screen, the user pays there, so the pay service tells the server the order is
     * paid, and the pay screen returns. Returns once the order screen is finishing.
     *
     * @param screen the order screen, HUAWEI pay picked
     * @return the id of the order paid (the account's latest)
     */
    public String payOnPayScreen(OrderConfirmActivity screen) {
        PayResultInfo paid = new PayResultInfo();
        paid.setReturnCode(0);
        paid.setErrMsg("success");
        // A PendingIntent the app can launch as the pay screen. It carries the explicit mutability
        // flag that newer Android releases require.
        PendingIntent payScreen = PendingIntent.getActivity(screen, 0,
            new Intent("com.huawei.hms.pay").setPackage("com.huawei.hwid"), PendingIntent.FLAG_IMMUTABLE);
        // Set before pressing pay. The app's pay call gets this status, whose pending intent it
        // opens for a result, and later the paid result info.
        HuaweiPay.setAnswer(new Status(0, "success", payScreen), paid);
        pressPay(screen);
        // The app launching the pay screen through an IntentSender marks the point where its order
        // has been placed on the server.
        VSimPhone.waitFor(() -> shadowOf(screen).getLastIntentSenderRequest() != null);
        List<String> orders = server.getOrderIds(StartApp.ACCOUNT_ID);
        // Takes the last id as the order this press made. An empty list throws
        // IndexOutOfBoundsException here.
        String orderId = orders.get(orders.size() - 1);
        // The server marks the order paid before the pay screen's result returns, in the order the
        // javadoc lays out.
        if (!server.payOrder(orderId)) {
            throw new AssertionError("order " + orderId + " not paid");
        }
        // RESULT_OK goes back under the request code the app used for the pay screen, so the app's
        // own result handler runs.
        shadowOf(screen).callOnActivityResult(shadowOf(screen).getLastIntentSenderRequest().requestCode,
            Activity.RESULT_OK, new Intent());
        VSimPhone.waitFor(screen::isFinishing);
        return orderId;
    }
}
