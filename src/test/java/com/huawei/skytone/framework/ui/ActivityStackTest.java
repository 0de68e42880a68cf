/*
 * Checks how ActivityStack records BaseActivity screens as Robolectric drives them through their
 * lifecycle. open builds and resumes a screen and remembers its controller in started. tearDown
 * uses that list to destroy whatever a test left alive. ActivityStack holds its list and base
 * activity in static fields, so setUp empties them before every test. Each test then reads the
 * stack through its static getters.
 */
package com.huawei.skytone.framework.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.context.ContextUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * ActivityStack as BaseActivity drives it: each created BaseActivity is recorded once per class,
 * the resumed one is the base activity, a destroyed one leaves the stack, finishAll finishes all.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ActivityStackTest {
    /** A screen of the app, as the first-commit activities extend BaseActivity. */
    public static class FirstScreen extends BaseActivity {
    }

    /** Another screen. */
    public static class SecondScreen extends BaseActivity {
    }

    /**
     * Every controller a test opened, in opening order, kept so tearDown can destroy the ones
     * still alive.
     */
    private final List<ActivityController<? extends BaseActivity>> started = new ArrayList<>();

    private <T extends BaseActivity> ActivityController<T> open(Class<T> screen) {
        // setup() runs create, start and resume, so each opened screen also becomes the resumed
        // one.
        ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
        started.add(controller);
        return controller;
    }

    @Before
    public void setUp() {
        // As the app's starters do before any screen opens.
        ContextUtils.init(RuntimeEnvironment.getApplication());
        ApplicationContextHolder.init(RuntimeEnvironment.getApplication());
        // The stack is static: screens that earlier tests of this JVM left open are not this test's.
        ReflectionHelpers.<List<?>>getStaticField(ActivityStack.class, "activities").clear();
        // Also reset the base activity, so a screen resumed in an earlier test is not reported as
        // base.
        ReflectionHelpers.setStaticField(ActivityStack.class, "baseActivity", null);
    }

    @After
    public void tearDown() {
        for (ActivityController<? extends BaseActivity> controller : started) {
            // Screens a test already destroyed are skipped, so no controller is driven through
            // pause, stop and destroy twice.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    @Test
    public void recordsOpenScreensAndTheResumedOneAsBase() {
        FirstScreen first = open(FirstScreen.class).get();
        SecondScreen second = open(SecondScreen.class).get();

        List<Activity> open = ActivityStack.getActivities();
        assertEquals(2, open.size());
        // Entries keep creation order. The last one resumed is the base, and the one before it is
        // the previous activity.
        assertSame(first, open.get(0));
        assertSame(second, open.get(1));
        assertSame(second, ActivityStack.getBaseActivity());
        assertSame(first, ActivityStack.getPreviousActivity());
    }

    @Test
    public void keepsOneEntryPerClassAndDropsDestroyedScreens() {
        open(FirstScreen.class);
        FirstScreen newer = open(FirstScreen.class).get();
        // A second instance of the same class replaces the first entry rather than adding one.
        assertEquals(1, ActivityStack.getActivities().size());
        assertSame(newer, ActivityStack.getActivities().get(0));

        ActivityController<SecondScreen> second = open(SecondScreen.class);
        // Destroying the resumed base removes its entry and also clears the base, so
        // getBaseActivity returns null.
        second.pause().stop().destroy();
        assertEquals(1, ActivityStack.getActivities().size());
        assertNull(ActivityStack.getBaseActivity());
    }

    @Test
    public void destroyingTheOlderInstanceKeepsTheNewerOne() {
        ActivityController<FirstScreen> older = open(FirstScreen.class);
        FirstScreen newer = open(FirstScreen.class).get();
        // The older instance was already replaced, so destroying it must not remove the newer one
        // that shares its class.
        older.pause().stop().destroy();
        assertEquals(1, ActivityStack.getActivities().size());
        assertSame(newer, ActivityStack.getActivities().get(0));
    }

    @Test
    public void finishAllFinishesEveryRecordedScreen() {
        FirstScreen first = open(FirstScreen.class).get();
        SecondScreen second = open(SecondScreen.class).get();

        ActivityStack.finishAll();
        // Runs the work queued on the main looper, so finishing that is posted rather than done at
        // once is also seen.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
    }
}
