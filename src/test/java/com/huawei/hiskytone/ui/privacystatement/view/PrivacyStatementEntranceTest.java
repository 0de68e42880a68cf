/*
 * Follows the app's start on a fresh install through the entrance chain. The splash screen starts
 * the entrance, the entrance starts the privacy statement, and a result handed back to the
 * entrance as the statement's agreement moves the chain on to the permission request. Each next
 * activity is read by nextStarted, which polls because the handlers answer on background
 * executors. The statement screen is built only to check its bound view; the agreement is
 * delivered as an encoded result holder, so the test depends on that encoding.
 */
package com.huawei.hiskytone.ui.privacystatement.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.constants.EntranceResult;
import com.huawei.hiskytone.harness.SkytoneHost;
import com.huawei.hiskytone.harness.StartApp;
import com.huawei.hiskytone.ui.databinding.PrivacyStatementActivityBinding;
import com.huawei.hiskytone.ui.entrance.view.EntranceActivity;
import com.huawei.hms.network.networkkit.api.EntranceResultHolder;
import com.huawei.hms.network.networkkit.api.PrivacyAgreementChecker;
import com.huawei.skytone.account.welcome.SplashActivity;
import com.huawei.skytone.easy.bundle.BundleCodec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The start on a fresh install on a device sold in China: the entrance chain opens the privacy
 * statement, and the answer the statement gives back when the user agrees (the result holder its
 * view model returns) lets the chain record the agreement and go on to the permission request.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.SignedElsewhere.class)
public class PrivacyStatementEntranceTest {
    @Test
    public void entranceOpensPrivacyStatementAndAgreeGoesOn() {
        Application app = RuntimeEnvironment.getApplication();
        // The host is installed and the starters run before the splash is built, so the start-up
        // work has happened when the chain begins.
        SkytoneHost.install(app);
        StartApp.runStarters(app);
        // Only setup is needed; what the splash does that matters here is the entrance intent it
        // starts.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent entranceIntent = nextStarted(app);
        assertEquals(EntranceActivity.class.getName(), entranceIntent.getComponent().getClassName());

        Activity entrance = Robolectric.buildActivity(EntranceActivity.class, entranceIntent).setup().get();
        Intent privacy = nextStarted(app);
        assertNotNull(privacy);
        assertEquals(PrivacyStatementActivity.class.getName(), privacy.getComponent().getClassName());
        // Nothing has recorded agreement yet, so the true asserted later can only come from the
        // result delivered below.
        assertFalse(PrivacyAgreementChecker.isPrivacyAgreed());

        // The statement the screen shows: its bound layout holds the statement view, filled by
        // the China initiator with its title and the agree/cancel buttons.
        Activity statement = Robolectric.buildActivity(PrivacyStatementActivity.class, privacy).setup().get();
        ViewGroup content = statement.findViewById(android.R.id.content);
        // The root child of the content frame is the data-bound layout, so its binding can be read
        // from it.
        PrivacyStatementActivityBinding binding = DataBindingUtil.getBinding(content.getChildAt(0));
        assertNotNull(binding);
        assertNotNull(binding.getPrivacyViewModel());
        TextView appName = binding.privacyView.findViewById(R.id.hwprivacystatement_app_name);
        assertEquals(app.getString(R.string.skytone_notification_privacy_title_2), appName.getText().toString());
        TextView agree = binding.privacyView.findViewById(R.id.hwprivacystatement_positive_button);
        assertEquals(app.getString(R.string.skytone_notification_privacy_button_confirm), agree.getText().toString());
        // The button is only checked for a listener; instead of clicking it, the test hands the
        // agreed result to the entrance below.
        assertTrue(agree.hasOnClickListeners());

        // The answer PrivacyStatementViewModelImpl gives on agree: launcher().with(holder).back().
        Intent agreed = new Intent().putExtras(
            new BundleCodec().encode(new EntranceResultHolder().setEntranceResult(EntranceResult.AGREE_PRIVACY)));
        // The result is delivered against the privacy intent the entrance started, with RESULT_OK
        // and the encoded holder as its extras.
        shadowOf(entrance).receiveResult(privacy, Activity.RESULT_OK, agreed);
        Intent after = nextStarted(app);
        assertTrue(PrivacyAgreementChecker.isPrivacyAgreed());
        // The chain goes on to its next handler, which asks for the phone permission.
        assertNotNull(after);
        // The permission request is recognised by its action string, since the check uses no
        // component class.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", after.getAction());
    }

    /**
     * The next activity the app starts; the entrance handlers answer on background executors.
     */
    private static Intent nextStarted(Application app) {
        // Up to 25 rounds, each with one second of main-looper time and 200 ms of real sleep:
        // about 5 s of real time and 25 s of looper time before it gives up with null.
        for (int wait = 0; wait < 25; wait++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and carries on polling, so a caller can still see
                // the interrupt.
                Thread.currentThread().interrupt();
            }
        }
        return null;
    }
}
