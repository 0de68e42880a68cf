/*
 * Calls CheckRoamingServiceImpl.checkAuthAsync with a plain Robolectric activity, on a device left
 * in its default, non-roaming network state, and expects TRUE.
 */
package com.huawei.hiskytone.controller.impl.roam;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The roaming check before paying, on a phone that is not roaming on mobile data abroad: no dialog
 * is shown and the check completes at once with true.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckRoamingServiceImplTest {
    @Before
    public void setUp() {
        ApplicationContextHolder.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void notRoamingAbroadCompletesWithTrue() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // The second argument is passed as true; only that value is covered.
        AsyncTasks<Boolean> task = new CheckRoamingServiceImpl().checkAuthAsync(activity, true);

        // get(2000L) waits at most 2000 ms, so a check that does not complete promptly fails the
        // assertion instead of hanging the test.
        assertEquals(Boolean.TRUE, task.get(2000L));
    }
}
