/*
 * Walks the first start step by step. The splash starts the entrance, the entrance starts the
 * privacy statement, and the statement's agree result goes back to the entrance. The entrance then
 * asks for the phone permission, and the granted answer makes it start the home. Each hop is read
 * with nextStarted, which keeps pumping the main looper while background executors answer. Results
 * are delivered by hand with receiveResult, because a Robolectric-built activity's result is not
 * passed back to its caller on its own.
 */
package com.huawei.hiskytone.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.huawei.hiskytone.harness.SkytoneHost;
import com.huawei.hiskytone.harness.StartApp;
import com.huawei.hiskytone.switches.SwitchesServiceImpl;
import com.huawei.hiskytone.ui.databinding.DestinationRecommendBinding;
import com.huawei.hiskytone.ui.entrance.view.EntranceActivity;
import com.huawei.hiskytone.ui.privacystatement.view.PrivacyStatementActivity;
import com.huawei.hms.network.networkkit.api.PrivacyAgreementChecker;
import com.huawei.hms.network.networkkit.api.TabFragmentAdapter;
import com.huawei.skytone.account.welcome.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;

/**
 * The first start on a device sold in China, as a user goes through it: the user agrees to the
 * privacy statement and allows the phone permission, and the entrance chain opens the home, which
 * comes up with its tabs (destination recommend, discovery, my) and the recommend page bound to its
 * view model.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.SignedElsewhere.class)
public class UIMainActivityStartTest {
    @Test
    public void agreeAndAllowOpensHomeWithItsTabs() {
        Application app = RuntimeEnvironment.getApplication();
        SkytoneHost.install(app);
        StartApp.runStarters(app);
        // The splash is built only for the start it makes; its instance is not kept.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent entranceIntent = nextStarted(app);
        Activity entrance = Robolectric.buildActivity(EntranceActivity.class, entranceIntent).setup().get();
        Intent privacy = nextStarted(app);
        // The entrance's first stop must be the privacy statement.
        assertEquals(PrivacyStatementActivity.class.getName(), privacy.getComponent().getClassName());

        // The user presses agree on the statement; its answer goes back to the entrance.
        Activity statement = Robolectric.buildActivity(PrivacyStatementActivity.class, privacy).setup().get();
        assertTrue(statement.findViewById(R.id.hwprivacystatement_positive_button).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        // The statement's result code and intent are handed to the entrance together with the
        // request intent it started, so the entrance can match the answer to its request.
        shadowOf(entrance).receiveResult(privacy, shadowOf(statement).getResultCode(),
            shadowOf(statement).getResultIntent());
        // After the entrance handles the answer, the checker must read the agreement as given.
        assertTrue(PrivacyAgreementChecker.isPrivacyAgreed());

        // The user allows the phone permission the entrance asks for.
        Intent request = nextStarted(app);
        // The names come from the platform's permission request extra; the answer below is built
        // with the same extras the platform uses in its result.
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertTrue(Arrays.asList(names).contains("android.permission.READ_PHONE_STATE"));
        // The permissions are first granted on the application shadow so later permission checks
        // pass, then reported in the result with one PERMISSION_GRANTED per name.
        shadowOf(app).grantPermissions(names);
        int[] granted = new int[names.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        shadowOf(entrance).receiveResult(request, Activity.RESULT_OK,
            new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", granted));

        Intent home = nextStarted(app);
        assertEquals(UIMainActivity.class.getName(), home.getComponent().getClassName());
        UIMainActivity main = Robolectric.buildActivity(UIMainActivity.class, home).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = main.findViewById(R.id.main_pager);
        TabFragmentAdapter tabs = (TabFragmentAdapter) pager.getAdapter();
        // Three tabs in order, recommend, discovery and my, and the home opens on index 0.
        assertEquals(3, tabs.getCount());
        assertTrue(tabs.getItem(0) instanceof DestinationRecommendFragment);
        assertTrue(tabs.getItem(1) instanceof DiscoveryFragment);
        assertTrue(tabs.getItem(2) instanceof MyFragment);
        assertEquals(0, main.getCurrentTab());
        ViewGroup navigation = main.findViewById(R.id.main_tabs);
        // The first navigation child is a TextView that must carry the recommend tab string.
        assertEquals(app.getString(R.string.main_tab_recommend), ((TextView) navigation.getChildAt(0)).getText());

        // The recommend page is shown with its layout bound to its view model.
        Fragment recommend = tabs.getItem(0);
        // The recommend fragment already has a view, so the pager created the first page during
        // setup.
        assertNotNull(recommend.getView());
        DestinationRecommendBinding binding = DataBindingUtil.getBinding(recommend.getView());
        assertNotNull(binding);
        assertNotNull(binding.getViewModel());

        // Choosing the discovery tab shows its page.
        navigation.getChildAt(1).performClick();
        // Clicking the second navigation child must move both the pager and the activity's own
        // current tab to index 1.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, main.getCurrentTab());
    }

    /**
     * The switch preferences are a process-wide singleton that outlives this test's application:
     * the agreement recorded here is cleared, so a later test starts as on a fresh install.
     */
    @After
    public void clearAgreement() {
        // Runs after every test, passed or failed.
        new SwitchesServiceImpl.SwitchCacheCleaner().clean();
    }

    /**
     * The next activity the app starts; the entrance handlers answer on background executors.
     */
    private static Intent nextStarted(Application app) {
        // Up to 25 rounds. Each round advances the main looper's clock by one second, then sleeps
        // 200 ms for background work, about 5 seconds of real time in all. Null is returned if
        // nothing starts.
        for (int wait = 0; wait < 25; wait++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent next = shadowOf(app).getNextStartedActivity();
            // The first started intent is returned; later ones stay queued for the next call.
            if (next != null) {
                return next;
            }
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                // The interrupt flag is restored so the caller can still see it, and the loop goes
                // on.
                Thread.currentThread().interrupt();
            }
        }
        return null;
    }
}
