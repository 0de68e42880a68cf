/*
 * Marks a nested class with FirstDispersion, giving it a relieveTime of Long.MAX_VALUE, and asks
 * the FirstDispersionMgr singleton twice whether that class may run.
 */
package com.huawei.skytone.framework.ability.firstdispersion;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * First dispersion: a class annotated before its relieve time waits once; with the default
 * disperse time of zero it may run from the next check on.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstDispersionMgrTest {
    @FirstDispersion(name = "first_dispersion_test", relieveTime = Long.MAX_VALUE)
    private static final class Annotated {
    }

    @Test
    public void defaultDisperseTimeRecordsNoDelay() {
        // ApplicationContextHolder is given the application before the singleton is first used.
        ApplicationContextHolder.init(RuntimeEnvironment.getApplication());
        FirstDispersionMgr mgr = FirstDispersionMgr.getInstance();
        assertFalse(mgr.checkFirstDispersion(Annotated.class));
        // A relieveTime of Long.MAX_VALUE is never reached, so the true here comes from the zero
        // disperse time, not from relief.
        assertTrue(mgr.checkFirstDispersion(Annotated.class));
    }
}
