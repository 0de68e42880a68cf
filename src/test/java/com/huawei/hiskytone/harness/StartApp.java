package com.huawei.hiskytone.harness;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Looper;
import android.telephony.HwTelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.GrsInitializer;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.account.AccountManager2;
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
import com.huawei.hms.network.networkkit.api.EntranceService;
import com.huawei.hms.network.networkkit.api.HomeTarget;
import com.huawei.hms.network.networkkit.api.PrivacyAgreementChecker;
import com.huawei.hiskytone.stub.server.SkytoneServer;
import com.huawei.skytone.account.welcome.SplashActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * Starts the app under Robolectric: boots UiApplication (its signature check refuses here, so the
 * starters it would run after the check are run from here, as StartupManager runs them), installs
 * the VSim host, opens the launcher SplashActivity, follows the screens it opens and prints what
 * the home screen shows. Run: mvn -B -o test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.EmuiDevice.class)
public class StartApp {
    private static final String PERMISSION_REQUEST = "android.content.pm.action.REQUEST_PERMISSIONS";

    private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";

    private static final String PERMISSION_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";

    /**
     * The app as a device holds it when it is signed with another certificate than the release
     * one: Robolectric gives the package no signatures at all, so one that is not the release
     * certificate is set before onCreate runs the check (which then refuses, as on such a device).
     */
    public static class SignedElsewhere extends UiApplication {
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
            super.attachBaseContext(base);
            shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).signatures =
                new Signature[] {new Signature("00")};
        }

        @Override
        public void onCreate() {
            // The host's content providers, once the context is attached.
            SkytoneHost.install(this);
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
            start(server);
        } finally {
            server.stop();
        }
    }

    private void start(SkytoneServer server) {
        Application app = RuntimeEnvironment.getApplication();
        SkytoneHost.install(app);
        runStarters(app);

        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The screen that started the current one for a result, and the intent it started it with.
        Activity caller = null;
        Intent started = null;
        for (int hop = 0; hop < 10 && !(screen instanceof UIMainActivity); hop++) {
            if (screen instanceof PrivacyStatementActivity && caller != null) {
                // The user agrees to the statement: the screen finishes with its answer, which goes
                // back to the entrance that asked for it.
                Activity statement = screen;
                View agree = statement.findViewById(R.id.hwprivacystatement_positive_button);
                System.out.println("[start] PrivacyStatementActivity: user presses "
                    + ((TextView) agree).getText());
                agree.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                System.out.println("[start] PrivacyStatementActivity finished: " + statement.isFinishing()
                    + ", result " + shadowOf(statement).getResultCode());
                shadowOf(caller).receiveResult(started, shadowOf(statement).getResultCode(),
                    shadowOf(statement).getResultIntent());
                // UiApplication.initApp sets the server addresses up only when the statement was agreed
                // before it ran (a later start); this run agrees after it, so the runner does that step.
                GrsInitializer.init();
                screen = caller;
                caller = null;
            }
            Intent next = nextStarted(app);
            if (next != null && PERMISSION_REQUEST.equals(next.getAction())) {
                // The system asks the user for the permissions; the user allows them all.
                String[] names = next.getStringArrayExtra(PERMISSION_NAMES);
                System.out.println("[start] " + screen.getClass().getSimpleName() + ": permission request "
                    + Arrays.toString(names) + ", user allows");
                shadowOf(app).grantPermissions(names);
                int[] granted = new int[names.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                shadowOf(screen).receiveResult(next, Activity.RESULT_OK,
                    new Intent().putExtra(PERMISSION_NAMES, names).putExtra(PERMISSION_RESULTS, granted));
                next = nextStarted(app);
            }
            if (next == null && screen instanceof EntranceActivity) {
                // The entrance flow opened nothing (with the empty EntranceService, or when a handler
                // waits on what this run lacks): the runner goes on to the home target, as the
                // entrance does when its flow passes, and says so.
                System.out.println("[start] EntranceActivity: entrance flow (" + EntranceService.get().getClass().getSimpleName()
                    + ") opened nothing, runner opens the home target");
                Launcher.of(screen).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP).target(HomeTarget.uiMainTarget()).launch();
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(app).getNextStartedActivity();
            }
            System.out.println("[start] " + screen.getClass().getSimpleName() + " -> "
                + (next == null ? "nothing" : next.getComponent()));
            if (next == null) {
                break;
            }
            Activity from = screen;
            try {
                screen = Robolectric.buildActivity(classOf(next), next).setup().get();
            } catch (RuntimeException e) {
                System.out.println("[start] " + next.getComponent().getShortClassName() + " stopped: " + rootCause(e));
                throw e;
            }
            caller = from;
            started = next;
        }
        System.out.println("[start] screen: " + screen.getClass().getName());
        print(screen.getWindow().getDecorView(), "  ");
        System.out.println("[start] server received: " + server.getReceivedMethods());
        assertTrue(screen instanceof UIMainActivity);
    }

    /**
     * The starters StartupManager runs after the signature check, in its order, with its process,
     * VSim and privacy rules. A starter that fails (its service not built yet) is reported and the
     * run goes on with the next one.
     */
    public static void runStarters(Application app) {
        List<AppInitializer> starters = Arrays.asList(new LoggerStartUp(), new BasicServiceStartup(),
            new NoVSimInterceptStartUp(), new HmsInitStartUp(), new UpgradeStartUp(), new AccountReportStartup(),
            new ViewModelStartup(), new WeakNetInfoStartUp());
        for (AppInitializer starter : starters) {
            StartConfigure configure = starter.getClass().getAnnotation(StartConfigure.class);
            assertNotNull(configure);
            if (!configure.supportVSim() && VSimContext.getInstance().isVSimSupported()) {
                continue;
            }
            if (configure.checkPrivacy() && !PrivacyAgreementChecker.isPrivacyAgreed()) {
                continue;
            }
            List<String> processes = Arrays.asList(configure.process());
            if (!processes.equals(Arrays.asList("")) && !processes.contains(VSimContext.getInstance().getDeviceId())) {
                continue;
            }
            try {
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
    private static Intent nextStarted(Application app) {
        for (int wait = 0; wait < 25; wait++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("[start]" + indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static String rootCause(Throwable e) {
        Throwable cause = e;
        while (cause.getCause() != null) {
            cause = cause.getCause();
        }
        return cause + " (" + e + ")";
    }
}
