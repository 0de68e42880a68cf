/*
 * Runs the whole app start under Robolectric and prints what the home screen ends up showing. The
 * application subclasses prepare the process before UiApplication's own code runs: the region and
 * VSim platform flags, the EventBus cleanup, the installed host, and a package signature that is
 * not the release one. The test then seeds the local server and provisions the VSim phone when the
 * platform supports it. It runs the starters under their StartConfigure rules, and enter() walks
 * from SplashActivity through the entrance, privacy and permission screens by polling for the
 * intents the app starts. The static helpers are public so that other tests, such as
 * PhoneScreenWalkTest, can drive the same path step by step.
 */
package com.huawei.hiskytone.harness;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Looper;
import android.telephony.HwTelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.hiskytone.GrsInitializer;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.account.AccountManager2;
import com.huawei.hiskytone.drag.UIObservable;
import com.huawei.hiskytone.drag.configure.FileVerifier;
import com.huawei.hiskytone.startup.UiApplication;
import com.huawei.hiskytone.startup.anno.StartConfigure;
import com.huawei.hiskytone.startup.impl.BasicServiceStartup;
import com.huawei.hiskytone.startup.impl.HmsInitStartUp;
import com.huawei.hiskytone.startup.impl.LoggerStartUp;
import com.huawei.hiskytone.startup.impl.NoVSimInterceptStartUp;
import com.huawei.hiskytone.startup.impl.UpgradeStartUp;
import com.huawei.hiskytone.startup.impl.ViewModelStartup;
import com.huawei.hiskytone.startup.impl.WeakNetInfoStartUp;
import com.huawei.hms.network.networkkit.api.AppInitializer;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.ui.UIMainActivity;
import com.huawei.hiskytone.ui.entrance.view.EntranceActivity;
import com.huawei.hiskytone.ui.privacystatement.view.PrivacyStatementActivity;
import com.huawei.hms.network.networkkit.api.AccountReportStartup;
import com.huawei.hms.network.networkkit.api.PrivacyAgreementChecker;
import com.huawei.hiskytone.stub.server.SkytoneServer;
import com.huawei.skytone.account.welcome.SplashActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Starts the app under Robolectric: boots UiApplication (its signature check refuses here, so the
 * starters it would run after the check are run from here, as StartupManager runs them), installs
 * the VSim host, opens the launcher SplashActivity on a device that is online (ConnectedDevice),
 * follows the screens it opens and prints what the home screen shows once its pages have filled
 * from the server. Run: mvn -B -o test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.EmuiDevice.class, shadows = ConnectedDevice.class)
public class StartApp {
    /**
     * The action and extras of the intent that Activity.requestPermissions starts; enter() answers
     * that intent with a result that carries these same extras, as the system permission screen
     * would.
     */
    private static final String PERMISSION_REQUEST = "android.content.pm.action.REQUEST_PERMISSIONS";

    private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";

    private static final String PERMISSION_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";

    /** The VSim phone's device id (a UDID), VSim account id and VSim token, as the runner seeds them. */
    public static final String DEVICE_ID = "6D0C8A8E2F1B4C7D9E0A1B2C3D4E5F60";

    public static final String ACCOUNT_ID = "aid-0001";

    public static final String VSIM_TOKEN = "3f1c9a7e5b2d4c6e8a0b1d3f5e7c9a2b4d6f8e0a1c3b5d7f9e2a4c6b8d0f1e3a";

    /**
     * The app as a device holds it when it is signed with another certificate than the release
     * one: Robolectric gives the package no signatures at all, so one that is not the release
     * certificate is set before onCreate runs the check (which then refuses, as on such a device).
     */
    public static class SignedElsewhere extends UiApplication {
        /**
         * Each step here has to run before UiApplication reads the value it sets, which is why
         * this happens in attachBaseContext rather than in onCreate.
         */
        @Override
        protected void attachBaseContext(Context base) {
            // The device is one sold in China (the region the China flavour's entrance checker accepts),
            // set before the application starts.
            ShadowSystemProperties.override("ro.product.locale.region", "CN");
            // -Dskytone.vsim=true: a phone whose platform supports the VSim (off by default).
            if (Boolean.getBoolean("skytone.vsim")) {
                HwTelephonyManager.setPlatformSupportVsim(true);
            }
            // One test JVM makes an application for each test; the account manager singleton that the
            // last one registered on the default EventBus is still registered.
            if (EventBus.getDefault().isRegistered(AccountManager2.getInstance())) {
                EventBus.getDefault().unregister(AccountManager2.getInstance());
            }
            // The system app hosting the VSim is on the device before this app starts: installed before
            // the early starters read whether the device supports the VSim.
            SkytoneHost.install(this, base);
            // The base context must be attached before getPackageManager and getPackageName are
            // used on the next line.
            super.attachBaseContext(base);
            // Any signature that differs from the release one makes the check in onCreate refuse,
            // which is the state this runner expects. Robolectric otherwise gives the package none
            // at all.
            shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).signatures =
                new Signature[] {new Signature("00")};
        }

        @Override
        public void onCreate() {
            // The host's content providers, once the context is attached.
            SkytoneHost.install(this);
            // The host's providers are registered before super.onCreate, so UiApplication's check
            // and early starters can already query them.
            super.onCreate();
        }
    }

    /**
     * The app as the start command runs it: on an EMUI phone (API level 25), which names itself to
     * the app's server by its UDID; without an EMUI level the app builds no server request.
     */
    public static class EmuiDevice extends SignedElsewhere {
        @Override
        protected void attachBaseContext(Context base) {
            // This is set before super.attachBaseContext, so the property already holds when
            // SignedElsewhere installs the host and UiApplication starts.
            ShadowSystemProperties.override("ro.build.hw_emui_api_level", "25");
            super.attachBaseContext(base);
        }
    }

    /**
     * The same app on a phone whose platform supports the VSim: the maker's telephony extension
     * (the test stand-in android.telephony.HwTelephonyManager) answers isPlatformSupportVsim true
     * before the application reads it. Tests of the VSim-supported paths name it, with an
     * instrumented package of their own so that the app's singletons of this run stay in their
     * class loader. The start command runs EmuiDevice (no VSim platform unless -Dskytone.vsim=true).
     */
    public static class VSimPlatform extends SignedElsewhere {
        @Override
        protected void attachBaseContext(Context base) {
            // This is set before super so the flag already holds when SignedElsewhere installs the
            // host and the early starters read whether the VSim is supported.
            HwTelephonyManager.setPlatformSupportVsim(true);
            super.attachBaseContext(base);
        }
    }

    @Test
    public void start() throws IOException {
        // The app's server is the loopback stand-in, seeded with one destination and one package.
        SkytoneServer server = SkytoneServer.start();
        try {
            server.seedCountry("440", "JP", "Japan", "日本");
            server.seedProduct("jp-1", "Japan 1 GB", "440", 3000, "CNY");
            // The server is stopped in finally even when an assertion in the walk fails, so the
            // next test can start its own server.
            start(server);
        } finally {
            server.stop();
        }
    }

    private void start(SkytoneServer server) {
        Application app = RuntimeEnvironment.getApplication();
        // install is called again on the running application to get the host object that provision
        // needs.
        SkytoneHost host = SkytoneHost.install(app);
        if (VSimContext.getInstance().isVSimSupported()) {
            // The VSim phone was provisioned before this start: the host holds its device id and
            // account id, and the app's token cache the VSim token (the runner's own values).
            host.provision(DEVICE_ID, ACCOUNT_ID, VSIM_TOKEN);
            System.out.println("[start] VSim phone provisioned: device id " + DEVICE_ID + ", aid " + ACCOUNT_ID);
        }
        // The starters run after the host is installed and the phone is provisioned, and before
        // SplashActivity opens, which is the order in which the app would see them.
        runStarters(app);

        // enter returns the first screen that is neither the entrance nor the privacy statement;
        // null here means the entrance opened nothing within its hops.
        Intent next = enter(app, new Intent(app, SplashActivity.class));
        assertNotNull(next);
        Activity screen;
        try {
            screen = Robolectric.buildActivity(classOf(next), next).setup().get();
        } catch (RuntimeException e) {
            System.out.println("[start] " + next.getComponent().getShortClassName() + " stopped: " + rootCause(e));
            throw e;
        }
        System.out.println("[start] screen: " + screen.getClass().getName());
        // settle waits for the home pages to stop changing, so the printed lines are the filled
        // pages and not the empty first frame.
        settle(screen).forEach(System.out::println);
        System.out.println("[start] server received: " + server.getReceivedMethods());
        // The assertion comes after all the printing, so the log also shows which screen was
        // reached when it is not the home screen.
        assertTrue(screen instanceof UIMainActivity);
    }

    /**
     * Opens the launcher SplashActivity with the intent it is sent (the launcher's, or a link's from
     * another app) and follows the entrance screens it opens as a user goes through them: agrees to
     * the privacy statement, allows the permissions asked for.
     *
     * @return the intent of the first other screen the entrance opens, or null when it opens none
     */
    public static Intent enter(Application app, Intent launch) {
        // The first screen is built with the launch intent as given, so a link intent reaches
        // SplashActivity just as the launcher's does.
        Activity screen = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The screen that started the current one for a result, and the intent it started it with.
        Activity caller = null;
        Intent started = null;
        // The loop is capped at 10 hops so that two screens opening each other cannot loop
        // forever; running out of hops returns null.
        for (int hop = 0; hop < 10; hop++) {
            // The statement is only answered when an earlier screen opened it; a statement reached
            // with no caller would have nobody to take its result.
            if (screen instanceof PrivacyStatementActivity && caller != null) {
                // The user agrees to the statement: the screen finishes with its answer, which goes
                // back to the entrance that asked for it.
                Activity statement = screen;
                View agree = statement.findViewById(R.id.hwprivacystatement_positive_button);
                System.out.println("[start] PrivacyStatementActivity: user presses "
                    + ((TextView) agree).getText());
                agree.performClick();
                // Idling the main looper lets the click handler run and the finish it posts take
                // effect before the result is read.
                shadowOf(Looper.getMainLooper()).idle();
                System.out.println("[start] PrivacyStatementActivity finished: " + statement.isFinishing()
                    + ", result " + shadowOf(statement).getResultCode());
                // Robolectric does not deliver results between activities built separately, so the
                // statement's result is handed to its caller with the intent that started it.
                // receiveResult matches the request code by that intent.
                shadowOf(caller).receiveResult(started, shadowOf(statement).getResultCode(),
                    shadowOf(statement).getResultIntent());
                // UiApplication.initApp sets the server addresses up only when the statement was agreed
                // before it ran (a later start); this run agrees after it, so the runner does that step.
                GrsInitializer.init();
                // Going back to the caller and clearing it keeps the statement branch from running
                // twice for the same screen.
                screen = caller;
                caller = null;
            }
            Intent next = nextStarted(app);
            if (next != null && PERMISSION_REQUEST.equals(next.getAction())) {
                // The system asks the user for the permissions; the user allows them all.
                String[] names = next.getStringArrayExtra(PERMISSION_NAMES);
                System.out.println("[start] " + screen.getClass().getSimpleName() + ": permission request "
                    + Arrays.toString(names) + ", user allows");
                // Granting the permissions on the application means later checkSelfPermission
                // calls succeed as well as the result callback.
                shadowOf(app).grantPermissions(names);
                // Every requested name gets PERMISSION_GRANTED, so the results array is as long as
                // the names array and its indexes line up.
                int[] granted = new int[names.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                shadowOf(screen).receiveResult(next, Activity.RESULT_OK,
                    new Intent().putExtra(PERMISSION_NAMES, names).putExtra(PERMISSION_RESULTS, granted));
                // The screen that asked usually starts its next screen once the grant arrives, so
                // the runner polls again.
                next = nextStarted(app);
            }
            // This branch only runs when nothing was started, the entrance is showing, the VSim is
            // supported and the resource signature check fails; otherwise the walk ends normally
            // when nothing is started.
            if (next == null && screen instanceof EntranceActivity && VSimContext.getInstance().isVSimSupported()
                && !FileVerifier.verifyResourceSignature()) {
                // The entrance's update check (ApkCheckLogic) refuses the build's update config, whose
                // signature is not the maker's, as NativeInterface refuses the package's: the app shows
                // its update dialog and waits. The run goes on behind that check as it does behind
                // NativeInterface's: with the config's package list (empty) a passing check ends in
                // UIObservable.notifyGotoNextView, which the runner calls.
                System.out.println("[start] EntranceActivity: update config refused, the app shows:");
                Dialog dialog = ShadowDialog.getLatestDialog();
                // The latest dialog can be null or already dismissed, and only a showing one is
                // printed.
                if (dialog != null && dialog.isShowing()) {
                    List<String> lines = new ArrayList<>();
                    collect(dialog.getWindow().getDecorView(), "  ", lines);
                    lines.forEach(System.out::println);
                }
                System.out.println("[start] EntranceActivity: the run goes on behind the update check");
                UIObservable.getInstance().notifyGotoNextView();
                next = nextStarted(app);
            }
            System.out.println("[start] " + screen.getClass().getSimpleName() + " -> "
                + (next == null ? "nothing" : next.getComponent()));
            // Only the entrance and the statement are followed. For example, Splash opens
            // Entrance, Entrance opens PrivacyStatement, the user agrees, and Entrance then opens
            // UIMainActivity, whose intent is returned here without being built.
            if (next == null || !Arrays.asList(EntranceActivity.class.getName(),
                PrivacyStatementActivity.class.getName()).contains(next.getComponent().getClassName())) {
                return next;
            }
            // The screen that started the new one becomes its caller, and started keeps the intent
            // so a result can later be matched to it. Only the immediate caller is kept.
            Activity from = screen;
            screen = Robolectric.buildActivity(classOf(next), next).setup().get();
            caller = from;
            started = next;
        }
        return null;
    }

    /**
     * The starters StartupManager runs after the signature check, in its order, with its process,
     * VSim and privacy rules. A starter that fails (its service not built yet) is reported and the
     * run goes on with the next one.
     */
    public static void runStarters(Application app) {
        // The list order is the order the starters run in, so a starter that needs another's
        // service must come after it.
        List<AppInitializer> starters = Arrays.asList(new LoggerStartUp(), new BasicServiceStartup(),
            new NoVSimInterceptStartUp(), new HmsInitStartUp(), new UpgradeStartUp(), new AccountReportStartup(),
            new ViewModelStartup(), new WeakNetInfoStartUp());
        for (AppInitializer starter : starters) {
            // Every starter must carry StartConfigure, otherwise assertNotNull stops the whole
            // run.
            StartConfigure configure = starter.getClass().getAnnotation(StartConfigure.class);
            assertNotNull(configure);
            // A starter marked as not supporting the VSim is skipped on a phone that supports it.
            if (!configure.supportVSim() && VSimContext.getInstance().isVSimSupported()) {
                continue;
            }
            // Starters that need the privacy agreement are skipped on a first start, because the
            // statement has not been agreed yet when this runs.
            if (configure.checkPrivacy() && !PrivacyAgreementChecker.isPrivacyAgreed()) {
                continue;
            }
            List<String> processes = Arrays.asList(configure.process());
            if (!processes.equals(Arrays.asList("")) && !processes.contains(VSimContext.getInstance().getDeviceId())) {
                continue;
            }
            try {
                // A RuntimeException from one starter is caught, so the starters after it still
                // run; checked exceptions cannot escape initialize2 as it is called here.
                starter.initialize2(app);
            } catch (RuntimeException e) {
                // A starter whose service is not built yet stops here; the run notes it and goes on.
                System.out.println("[start] starter " + starter.getClass().getSimpleName() + " stopped: " + e);
            }
        }
    }

    /**
     * The next activity the app starts; the entrance handlers answer on background executors, so
     * they are given time.
     */
    public static Intent nextStarted(Application app) {
        // Each try idles the main looper for one second of clock time and then sleeps 200 ms of
        // real time, so background executors can post their start back. At most 25 tries means
        // about 5 s of real sleeping before null is returned.
        for (int wait = 0; wait < 25; wait++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // getNextStartedActivity removes the intent it returns, so each started screen is seen
            // by exactly one caller.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and the polling goes on; the next sleep will then
                // end at once.
                Thread.currentThread().interrupt();
            }
        }
        return null;
    }

    /**
     * The intent must name an explicit component, otherwise getComponent is null and this throws
     * NullPointerException; a class that cannot be loaded becomes an IllegalStateException.
     */
    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The lines the screen shows once it has settled: its pages fill from the server's answers on
     * background threads, so the runner waits until they stay the same for two looks (15 at most).
     */
    public static List<String> settle(Activity screen) {
        List<String> shown = new ArrayList<>();
        // Suppose the window shows 12 lines from the first look: that look sets same to 0, and the
        // next two identical looks bring same to 2 and stop the loop. A window that stays empty
        // stops after two looks. After 15 looks the last lines are returned even if they are still
        // changing.
        for (int look = 0, same = 0; look < 15 && same < 2; look++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            List<String> now = new ArrayList<>();
            collect(screen.getWindow().getDecorView(), "  ", now);
            // Any change resets the count, so the two equal looks must come one straight after the
            // other.
            same = now.equals(shown) ? same + 1 : 0;
            shown = now;
        }
        return shown;
    }

    /**
     * Adds one line for each visible TextView that has text, indented two spaces deeper at each
     * level of the tree.
     */
    private static void collect(View view, String indent, List<String> lines) {
        // An INVISIBLE or GONE view hides its whole subtree, so its children are not visited.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            lines.add("[start]" + indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), indent + "  ", lines);
            }
        }
    }

    /**
     * Follows getCause down to the innermost throwable and returns it together with the outer
     * exception, so both show in one log line.
     */
    private static String rootCause(Throwable e) {
        Throwable cause = e;
        while (cause.getCause() != null) {
            cause = cause.getCause();
        }
        return cause + " (" + e + ")";
    }
}
