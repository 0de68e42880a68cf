/*
 * Stores two ads through AdvDataBaseLogic.insertData: one whose window spans the present and one
 * that ended an hour ago. It then checks that queryAvailableAdUrlByType(1) returns only the first.
 * setUp empties the ad table through the Room DAO, so rows left by earlier runs cannot change the
 * count.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.ads.refreshadv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.huawei.hiskytone.base.common.database.room.SkytoneRoomFacade;
import com.huawei.hiskytone.base.service.serverinterface.been.AdvDetail;
import com.huawei.skytone.framework.ability.context.ContextUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * The ads a refresh brings are stored in the ad table; the ones whose show period is over are
 * pruned, the others stay to be shown.
 */
@RunWith(RobolectricTestRunner.class)
public class AdvDataBaseLogicTest {
    /**
     * Read once per test instance, so every start and end time is measured from the same instant.
     */
    private final long now = System.currentTimeMillis();

    @Before
    public void setUp() {
        if (ContextUtils.getApplicationContext() == null) {
            ContextUtils.initApplicationContext(RuntimeEnvironment.getApplication());
        }
        SkytoneRoomFacade.getInstance().getAdDetailDao().deleteAll();
    }

    /**
     * Both ads share type 1 and net type 3 and differ only in id, picture URL and time window, so
     * the window alone decides which one is returned.
     */
    private static AdvDetail ad(int id, long start, long end) {
        AdvDetail ad = new AdvDetail();
        ad.setAdvID(id);
        ad.setAdvType(1);
        ad.setNetType(3);
        ad.setPicUrl("http://127.0.0.1/ad" + id + ".png");
        ad.setStartTime(start);
        ad.setEndTime(end);
        return ad;
    }

    @Test
    public void refreshedAdsInTheirPeriodStayAndEndedOnesArePruned() {
        long hour = 3600_000L;

        // Ad 1 runs from now minus 3,600,000 ms to now plus 3,600,000 ms; ad 2 ran from two hours
        // ago until one hour ago.
        assertTrue(AdvDataBaseLogic.getInstance().insertData(Arrays.asList(
                ad(1, now - hour, now + hour), ad(2, now - 2 * hour, now - hour)), true));

        List<AdvDetail> available = AdvDataBaseLogic.getInstance().queryAvailableAdUrlByType(1);
        assertEquals(1, available.size());
        assertEquals(1, available.get(0).getAdvID());
    }
}
