/*
 * Registers the preset Wi-Fi provider under FusionField.AUTHORITY, saves SSID details in two
 * batches, and checks the lookup by priority and SSID after each batch. Every detail is built with
 * count 1; only key, SSID, priority and type vary.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.refrssid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.huawei.hiskytone.base.common.database.preset.WifiContentProvider;
import com.huawei.hiskytone.base.service.serverinterface.been.SsIDDetail;
import com.huawei.hiskytone.base.service.util.FusionField;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.context.ContextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A server's SSID refresh as the hotspot logic stores it in the preset Wi-Fi database: entries of
 * type 0 remove the matching row, any other type adds one, and the lookup reads the keys back by
 * priority and SSID.
 */
@RunWith(RobolectricTestRunner.class)
public class RefreshSsidDbMgrTest {
    private static SsIDDetail detail(String key, String ssid, int priority, int type) {
        SsIDDetail detail = new SsIDDetail();
        detail.setSsidKey(key);
        detail.setSsid(ssid);
        detail.setPriority(priority);
        detail.setCount(1);
        detail.setType(type);
        return detail;
    }

    @Test
    public void typeZeroRemovesTheRowOtherTypesAdd() {
        ApplicationContextHolder.init(RuntimeEnvironment.getApplication());
        ContextUtils.init(RuntimeEnvironment.getApplication());
        // Registered under the same constant the refresh code is imported alongside, before any
        // save.
        Robolectric.setupContentProvider(WifiContentProvider.class, FusionField.AUTHORITY);

        List<SsIDDetail> added = new ArrayList<>();
        added.add(detail("k1", "CMCC", 1, 1));
        added.add(detail("k2", "CMCC", 1, 2));
        added.add(detail("k3", "ChinaNet", 1, 1));
        // Types 1 and 2 both add rows: k1 and k2 under CMCC, k3 under ChinaNet.
        RefreshSsidDbMgr.saveSsidDetails(added);
        assertEquals(2, RefreshSsidDbMgr.querySsids(1, "CMCC").size());

        // A type 0 detail with key k1, and otherwise the same fields as its row, removes that row.
        RefreshSsidDbMgr.saveSsidDetails(Collections.singletonList(detail("k1", "CMCC", 1, 0)));
        // Only k2 is left for CMCC, and the ChinaNet row is untouched.
        assertEquals(Collections.singletonList("k2"), RefreshSsidDbMgr.querySsids(1, "CMCC"));
        assertEquals(Collections.singletonList("k3"), RefreshSsidDbMgr.querySsids(1, "ChinaNet"));
        // Another priority holds nothing.
        assertNull(RefreshSsidDbMgr.querySsids(2, "CMCC"));
        // An empty batch reports false.
        assertFalse(RefreshSsidDbMgr.saveSsidDetails(new ArrayList<>()));
    }
}
