/*
 * Builds AvailableServiceData around an activated order with one end time and one covered MCC,
 * then asks AvailableDataChecker.checkSupport for the result code at a given MCC. The helper
 * always sets type 3 with an ActivatedOrder as product info, which is the only case this test
 * covers. The application context holder is initialised before each test.
 */
package com.huawei.hiskytone.repositories.memory;

import static org.junit.Assert.assertEquals;

import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.model.http.skytone.response.ActivatedOrder;
import com.huawei.hiskytone.model.http.skytone.response.block.AvailableServiceData;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Before the virtual SIM is enabled with a bought service, the checker decides whether that
 * service can be used at the current MCC: an activated order must not have ended, and its
 * coverage must list the MCC.
 */
@RunWith(RobolectricTestRunner.class)
public class AvailableDataCheckerTest {
    @Before
    public void setUp() {
        ApplicationContextHolder.init(RuntimeEnvironment.getApplication());
    }

    /**
     * endTime uses the "yyyy-MM-dd HH:mm:ss" text form, and the coverage lists a single country
     * with the given MCC.
     */
    private static AvailableServiceData activatedOrder(String endTime, String coveredMcc) throws Exception {
        ActivatedOrder order = new ActivatedOrder();
        order.setEndTime(endTime);
        Coverage coverage = new Coverage();
        Coverage.CountryInfo country = new Coverage.CountryInfo();
        country.setMcc(coveredMcc);
        coverage.setCountries(Collections.singletonList(country));
        return new AvailableServiceData().setProductInfo(order).setType(3)
                .setCoverages(Collections.singletonList(coverage));
    }

    @Test
    public void activatedOrderIsUsableOnlyBeforeItsEndAndInsideItsCoverage() throws Exception {
        AvailableServiceData running = activatedOrder("2099-01-01 00:00:00", "454");
        // A far-off end and a matching MCC give 10000.
        assertEquals(10000, AvailableDataChecker.checkSupport(running, "454"));
        // The same order at an MCC missing from its coverage gives 10001.
        assertEquals(10001, AvailableDataChecker.checkSupport(running, "440"));

        AvailableServiceData ended = activatedOrder("2000-01-01 00:00:00", "454");
        // An end already past gives 10002 even though 454 is covered.
        assertEquals(10002, AvailableDataChecker.checkSupport(ended, "454"));
    }
}
