/*
 * Fills the ad table through the Room DAO with ads set around a shared now, then calls
 * pickAvailableAd twice: once with no cached picture, and once after creating a cache file for one
 * ad. Start times step back one hour per id, so the earliest-start rule follows id order.
 */
package com.huawei.hiskytone.base.service.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.huawei.hiskytone.base.common.database.room.SkytoneRoomFacade;
import com.huawei.hiskytone.base.common.database.room.model.AdDetail;
import com.huawei.hiskytone.base.service.picasso.AdsPicasso;
import com.huawei.hiskytone.base.service.serverinterface.been.AdvDetail;
import com.huawei.skytone.framework.ability.context.ContextUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;

/**
 * Picking the ad to show off Wi-Fi: only ads of the asked type whose show period holds now, and of
 * those only the any-network ones (net type 3) or the ones whose picture the ads Picasso cache
 * holds; among never-shown ads the earliest start wins.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsUtilPickTest {
    /**
     * Taken when the test instance is built; the hour-wide margins absorb the few milliseconds
     * before pickAvailableAd reads the clock.
     */
    private final long now = System.currentTimeMillis();

    @Before
    public void setUp() {
        // Sets the application context only when none is set yet.
        if (ContextUtils.getApplicationContext() == null) {
            ContextUtils.initApplicationContext(RuntimeEnvironment.getApplication());
        }
        // Empties the ad table so each test sees only its own rows.
        SkytoneRoomFacade.getInstance().getAdDetailDao().deleteAll();
    }

    private static AdDetail ad(int id, int type, int netType, long start, long end) {
        AdDetail ad = new AdDetail();
        ad.setAdvId(id);
        ad.setAdvType(type);
        ad.setNetType(netType);
        // The picture URL is built from the id so the test can name the cache file for a chosen
        // ad.
        ad.setPicUrl("http://127.0.0.1/ad" + id + ".png");
        ad.setStartTime(start);
        ad.setEndTime(end);
        return ad;
    }

    @Test
    public void offWifiPicksEarliestOfAnyNetworkOrCachedAdsInPeriod() throws Exception {
        long hour = 3600_000L;
        // Starts run from ad 1 at now-2h to ad 5 at now-6h. First pass: ad 4 ended a minute ago
        // and ad 5 is type 2; ads 2 and 3 are net type 1 with no picture, which leaves only ad 1.
        SkytoneRoomFacade.getInstance().getAdDetailDao().insertAll(Arrays.asList(
                ad(1, 1, 3, now - 2 * hour, now + hour),
                ad(2, 1, 1, now - 3 * hour, now + hour),
                ad(3, 1, 1, now - 4 * hour, now + hour),
                ad(4, 1, 3, now - 5 * hour, now - 60_000L),
                ad(5, 2, 3, now - 6 * hour, now + hour)));

        // Wi-Fi-only ad 2 has no cached picture; ad 4 is over, ad 5 of another type.
        AdvDetail picked = AdsUtil.pickAvailableAd(1);
        assertEquals(1, picked.getAdvID());

        // With its picture in the cache (OkHttp names entries by the URL's MD5), ad 3 is offered too.
        File dir = AdsPicasso.getCacheDir();
        assertTrue(dir.isDirectory() || dir.mkdirs());
        // The file is empty, so only its presence under that name can matter.
        assertTrue(new File(dir, AdsUtil.md5Hash("http://127.0.0.1/ad3.png") + ".1").createNewFile());
        // Ad 3 starts at now-4h, before ad 1 at now-2h, so it wins once eligible.
        assertEquals(3, AdsUtil.pickAvailableAd(1).getAdvID());
    }
}
