/*
 * Exercises Launcher's fluent chain: of a context, then to a class or target a receiver or path,
 * with parameters, then launch, whose nested result says whether a start happened. Robolectric
 * records started intents on the caller's shadow instead of opening screens. Each test therefore
 * drains the main looper, pops the recorded intent and checks its component and extras. The
 * round-trip test then builds the target activity from that intent and reads the parameters back
 * through getTargetReceiver.
 */
package com.huawei.hicloud.easy.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hiskytone.ui.UIMainActivity;
import com.huawei.hiskytone.ui.entrance.view.EntranceActivity;
import com.huawei.hms.network.networkkit.api.HomeTarget;
import com.huawei.hms.network.networkkit.api.SearchCountryParams;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * Screen routing through the Launcher: the caller's parameters travel in the Intent under their
 * bundle keys, and the target screen reads them back.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /**
     * A screen the launcher starts.
     */
    public static class TargetActivity extends Activity {
    }

    @Test
    public void launchCarriesParamsToTargetScreen() {
        // The caller is driven to resumed so it can start activities.
        Activity caller = Robolectric.buildActivity(Activity.class).create().start().resume().get();
        SearchCountryParams params = new SearchCountryParams().setFromWhere("home").setShowAnimator(true);

        // launch() returns an object whose getResult() wraps another result; the inner value is
        // the boolean outcome of the launch.
        boolean launched = Launcher.of(caller).to(TargetActivity.class).with(params).launch().getResult().getResult();
        // Lets any start work posted to the main looper run before the recorded intent is read.
        ShadowLooper.idleMainLooper();

        assertTrue(launched);
        Intent started = Shadows.shadowOf(caller).getNextStartedActivity();
        assertEquals(TargetActivity.class.getName(), started.getComponent().getClassName());
        // The fromWhere field travels as a string extra under the key "fromWhere".
        assertEquals("home", started.getStringExtra("fromWhere"));

        // Creating the target from the started intent gives it those extras, which
        // getTargetReceiver turns back into a SearchCountryParams.
        Activity target = Robolectric.buildActivity(TargetActivity.class, started).create().get();
        SearchCountryParams received = Launcher.of(target).getTargetReceiver(SearchCountryParams.class);
        assertEquals("home", received.getFromWhere());
        assertTrue(received.isShowAnimator());
    }

    @Test
    public void launchFromFinishingScreenFails() {
        // The caller is only created and then finished, so the launch sees a finishing caller and
        // reports false.
        Activity caller = Robolectric.buildActivity(Activity.class).create().get();
        caller.finish();

        boolean launched = Launcher.of(caller).to(TargetActivity.class).launch().getResult().getResult();

        assertFalse(launched);
    }

    /**
     * The start's routes: a receiver (the home target) and a path ("entrance") open the screens whose
     * @LauncherTarget names them.
     */
    @Test
    public void targetOpensTheScreenDeclaredForReceiverOrPath() {
        // Path lookup needs the application context holder to be set first.
        ApplicationContextHolder.init(RuntimeEnvironment.getApplication());
        Activity caller = Robolectric.buildActivity(Activity.class).create().start().resume().get();

        boolean home = Launcher.of(caller).target(HomeTarget.uiMainTarget()).launch().getResult().getResult();
        ShadowLooper.idleMainLooper();
        // Each intent is popped before the next launch so the two routes' intents are not
        // confused.
        Intent homeIntent = Shadows.shadowOf(caller).getNextStartedActivity();
        boolean entrance = Launcher.of(caller).target("entrance").launch().getResult().getResult();
        ShadowLooper.idleMainLooper();
        Intent entranceIntent = Shadows.shadowOf(caller).getNextStartedActivity();

        assertTrue(home);
        assertEquals(UIMainActivity.class.getName(), homeIntent.getComponent().getClassName());
        assertTrue(entrance);
        assertEquals(EntranceActivity.class.getName(), entranceIntent.getComponent().getClassName());
    }

    /**
     * A path no @LauncherTarget declares leaves the target unset (logged outside debug), so the
     * launch fails its precondition check and starts nothing.
     */
    @Test
    public void unknownPathStartsNothing() {
        ApplicationContextHolder.init(RuntimeEnvironment.getApplication());
        Activity caller = Robolectric.buildActivity(Activity.class).create().start().resume().get();

        boolean launched = Launcher.of(caller).target("no_such_path").launch().getResult().getResult();
        ShadowLooper.idleMainLooper();

        assertFalse(launched);
        // Null means the shadow recorded no started activity at all.
        assertNull(Shadows.shadowOf(caller).getNextStartedActivity());
    }
}
