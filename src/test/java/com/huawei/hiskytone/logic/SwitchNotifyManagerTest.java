/*
 * Tests that SwitchNotifyManager's dialog request answers FALSE within five seconds when no screen
 * is on top, so an enable waiting on it can go on.
 */
package com.huawei.hiskytone.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The switch dialog request asked for before enabling the VSim: with no screen on top to show it on,
 * the request still answers (no dialog), so the enable waiting on it goes on.
 */
@RunWith(RobolectricTestRunner.class)
public class SwitchNotifyManagerTest {
    @Test
    public void requestWithNoScreenOnTopAnswersNoDialog() {
        ApplicationContextHolder.init(RuntimeEnvironment.getApplication());

        // await waits up to 5000 ms; the result must be non-null and carry FALSE.
        AsyncTasks.TaskResult<Boolean> result =
            SwitchNotifyManager.getInstance().requestDialog(null, "camp", "page").await(5000);

        assertNotNull(result);
        assertEquals(Boolean.FALSE, result.getResult());
    }
}
