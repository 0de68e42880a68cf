/*
 * Test helper that brings the app up on a VSim phone in a fixed order and signs an account in.
 * First it provisions the host, runs the starters, turns on the background and agreement switches
 * and sends the privacy event. It then blocks until that event's listeners finish, sets up the
 * server addresses, and waits for VSim activation and initialisation. signIn builds on a started
 * phone: it installs the account app, signs the account in on the host, writes the account rows
 * the app reads through its provider, and waits until the app reports a login. Every wait goes
 * through waitFor, which drives the main looper and lets background answers arrive.
 */
package com.huawei.hiskytone.harness;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import com.huawei.hicloud.vsim.switches.AppSwitchType;
import com.huawei.hiskytone.GrsInitializer;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.stub.account.HwIdAccounts;
import com.huawei.skytone.hms.hwid.event.HwAccountUris;
import com.huawei.hms.network.networkkit.api.AccountService2;
import com.huawei.hms.network.networkkit.api.CountryCodeProvider;
import com.huawei.hms.network.networkkit.api.SwitchManager;
import com.huawei.skytone.framework.ability.event.EventDispatcher;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.ExecutionException;
import java.util.function.BooleanSupplier;

/**
 * The VSim phone of a job's test, started as the app starts behind its signature check: the host provisioned
 * (device id, aid, VSim token), the starters run, privacy agreed as the statement's agreement does (the switches and
 * its event), the server addresses set up and the VSim service bound and initialised as the entrance's handlers do it
 * (VSimNetworkPolicyHandler waits for checkVSimActivation, SkyToneVSimInitHandler runs initVSim).
 */
public final class VSimPhone {
    /** The version of HMS Core on the phone. */
    private static final int HMS_CORE_VERSION = 60000300;

    /** The event the privacy statement's agreement sends. */
    private static final int PRIVACY_AGREED = 140;

    /**
     * Only static helpers; never instantiated.
     */
    private VSimPhone() {
    }

    /**
     * Starts the app on the VSim phone.
     *
     * @param app the application
     * @return the host
     */
    public static SkytoneHost start(Application app) {
        // The host is installed and given the device id, account id and VSim token before any
        // starter runs, so whatever the starters read from the host is already there.
        SkytoneHost host = SkytoneHost.install(app).provision(StartApp.DEVICE_ID, StartApp.ACCOUNT_ID,
            StartApp.VSIM_TOKEN);
        // Starters run before the switches and the privacy event, so their listeners are
        // registered when those arrive.
        StartApp.runStarters(app);
        SwitchManager.get().setSwitch(true, AppSwitchType.ALLOWBACKGROUNDSERVICE);
        // The user agreement switch is stored together with the current country code from
        // CountryCodeProvider.
        SwitchManager.get().setSwitch(true, AppSwitchType.USERAGREEMENT, CountryCodeProvider.get().getCountryCode());
        // What the statement flow sends once the user agrees (PrivacyStatementResultHandler): the application's
        // initApp registers its privacy-bound listeners on it (EventController.onStop, OpenCouponTaker among them).
        try {
            // notifyEvent returns a future; get() blocks until the listeners have handled the
            // event, so the later steps see their effects.
            EventDispatcher.getInstance().notifyEvent(PRIVACY_AGREED, null).get();
        } catch (InterruptedException | ExecutionException e) {
            // Wrapped as unchecked so start needs no throws clause; a failed or interrupted event
            // stops the test here.
            throw new IllegalStateException(e);
        }
        // Server addresses are set up only after the privacy event, before the VSim service is
        // asked anything.
        GrsInitializer.init();
        // Waits until the activation check's future is done; waitFor returns even if it never
        // completes, so a hang shows up later as a failing assertion.
        waitFor(VSimManager2.getVSimApiService().checkVSimActivation()::isDone);
        // The entrance's first handler (SkyToneVSimInitHandler) initialises the VSim: until then every UiBaseActivity
        // screen relaunches the entrance and finishes (launchEntranceIfNeeded).
        waitFor(VSimManager2.getInstance().initVSim()::isDone);
        // Callers keep the host to sign in and to seed or inspect its binder.
        return host;
    }

    /**
     * Signs the phone's HUAWEI ID in; on the VSim phone the host holds the account: it logs in to the server with
     * an authorization code of the sign-in (SkytoneHost.signIn), answers the account token it got to optUat and the
     * account to its provider's method_hwAccount, and tells the app the account changed. Returns once the app is
     * signed in.
     *
     * @param app the application
     * @param host the host
     * @param uid the account's user id
     */
    public static void signIn(Application app, SkytoneHost host, String uid) {
        // HMS Core (the HUAWEI ID app) is on the phone, at a version that pays.
        installApp(app, HwIdAccounts.ACCOUNT_TYPE, HMS_CORE_VERSION);
        // The account is signed in on the account side first; host.signIn then logs in to the
        // server with this sign-in.
        HwIdAccounts.signIn(app, uid, "Ann", "CN");
        try {
            // May reach the loopback server; an IOException from that is rethrown as unchecked.
            host.signIn();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // The host keeps the account for the app (its provider's method_hwAccount) and tells it the account changed.
        for (String[] row : new String[][] {{"uid", uid}, {"displayName", "Ann"}, {"countryCode", "CN"},
            {"serviceCountryCode", "CN"}}) {
            // Each row becomes one insert of method, key and value into the provider's call_result
            // table, so four inserts give the four account fields.
            ContentValues values = new ContentValues();
            values.put("method", HwAccountUris.METHOD_HW_ACCOUNT);
            values.put("key", row[0]);
            values.put("value", row[1]);
            app.getContentResolver().insert(Uri.parse("content://" + HwAccountUris.AUTHORITY + "/call_result"), values);
        }
        // The change is signalled on the content URI with the cache change code appended as its
        // id; the app reacts to that URI and rereads the account.
        app.getContentResolver().notifyChange(ContentUris.withAppendedId(HwAccountUris.CONTENT_URI,
            HwAccountUris.HwAccountEventCodes.CACHE_CHANGE_CODE), null);
        // Returns once AccountService2 reports a login, or after waitFor's limit without failing.
        waitFor(AccountService2.get()::isLogin);
    }

    /**
     * Puts an app on the phone.
     *
     * @param app the application
     * @param packageName the app's package
     * @param versionCode its version
     */
    public static void installApp(Application app, String packageName, int versionCode) {
        // A bare PackageInfo that is enough for the package manager shadow to list the app at the
        // given version code.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        // An ApplicationInfo with the same package name is attached, because the shadow's
        // installPackage works from the PackageInfo's applicationInfo.
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // Installs into Robolectric's shadow package manager; nothing runs for the package.
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * Lets the main looper and the background answers run until done (15 s at most).
     *
     * @param done when to stop
     */
    public static void waitFor(BooleanSupplier done) {
        // At most 100 rounds, checking done before each. For example, a condition that never holds
        // runs all 100 and returns silently; the caller's own assertions report the failure.
        for (int wait = 0; wait < 100 && !done.getAsBoolean(); wait++) {
            // Advances the main looper's clock by 100 ms, running whatever was posted in that
            // time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // A real 50 ms pause lets background threads deliver their answers to the looper.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // The interrupt flag is set again, so each later sleep returns at once and the
                // rest of the loop only drives the looper.
                Thread.currentThread().interrupt();
            }
        }
    }
}
