/*
 * One Robolectric check of the answers NoVSimServiceImpl gives right after init.
 */
package com.huawei.hms.network.networkkit.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The VSim service of the flavors without VSim support: it sets nothing up, reports VSim active
 * and not the master network, and keeps the fallback's neutral answers for the rest.
 */
@RunWith(RobolectricTestRunner.class)
public class NoVSimServiceImplTest {
    @Test
    public void initCompletesAtOnceAndReportsActiveWithoutMasterNetwork() {
        ApplicationContextHolder.init(RuntimeEnvironment.getApplication());
        NoVSimServiceImpl service = new NoVSimServiceImpl();

        // The task returned by init already holds TRUE when it is read.
        assertEquals(Boolean.TRUE, service.init(RuntimeEnvironment.getApplication()).get());
        assertTrue(service.isVSimActivate());
        assertFalse(service.isVSimMasterNetwork());
        // The enabled sub id is -1, and getSlotInfos returns a non-null, empty array, so callers
        // can iterate it without a null check.
        assertEquals(-1, service.getEnabledVSimSubId());
        assertEquals(0, service.getSlotInfos().length);
    }
}
