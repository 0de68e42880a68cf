package com.huawei.hiskytone.harness;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.stub.account.HwIdAccounts;
import com.huawei.hiskytone.stub.server.SkytoneServer;
import com.huawei.hms.support.api.pay.HuaweiPay;
import com.huawei.skytone.hoststub.HostVSimBinder;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.IOException;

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

    private SkytoneServer server;

    private Application app;

    @Override
    protected void before() throws IOException {
        server = SkytoneServer.start();
        server.seedCountry("440", "JP", "Japan", "日本").seedProduct(PACKAGE_ID, PACKAGE_NAME, "440", 3000, "CNY");
        app = RuntimeEnvironment.getApplication();
        // A CTA vendor build: the root check passes whatever the machine running the test holds.
        ShadowSystemProperties.override("ro.hw.vendor", "allcta");
        SkytoneHost.install(app).getBinder().setStatus(HostVSimBinder.STATUS_DISABLED);
        VSimPhone.signIn(app, VSimPhone.start(app), "10086");
    }

    @Override
    protected void after() {
        HwIdAccounts.signOut(app);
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
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Launcher launcher = Launcher.of(caller).to(screen);
        (target == null ? launcher : launcher.with(target)).launch();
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
        for (Intent next = shadowOf(from).getNextStartedActivity(); next != null;
            next = shadowOf(from).getNextStartedActivity()) {
            if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                A opened = Robolectric.buildActivity(screen, next).setup().get();
                StartApp.settle(opened);
                return opened;
            }
        }
        return null;
    }
}
