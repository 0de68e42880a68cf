package com.huawei.hiskytone.components.hianalytics;

import static org.junit.Assert.assertNotNull;

import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.context.ContextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The analytics report the screens' click reports go through.
 */
@RunWith(RobolectricTestRunner.class)
public class HiAnalyticsReportTest {
    @Test
    public void firstClickReportBuildsTheReport() {
        ApplicationContextHolder.init(RuntimeEnvironment.getApplication());
        ContextUtils.init(RuntimeEnvironment.getApplication());
        // The first use of the class builds its singleton, which fills the shared screen parameters.
        HianalyticsReportMgr.reportNetworkQuality(4);
        assertNotNull(HiAnalyticsReport.getInstance());
    }
}
