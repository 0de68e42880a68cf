/*
 * Sets the static flags of WifiInfoMgr and reads them back, showing that setting one flag leaves
 * the other as it was.
 */
package com.huawei.cloudwifi.logic.wifis.data;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The in-memory flags read back what their own setters wrote.
 */
public class WifiInfoMgrTest {
    @Test
    public void syncFlagReadsBackWhatSetSyncFlagWrote() {
        WifiInfoMgr.setTrafficFlag(false);
        WifiInfoMgr.setSyncFlag(true);
        assertTrue(WifiInfoMgr.isSyncFlag());
        assertFalse(WifiInfoMgr.isTrafficFlag());
        // Resets the static flag, which would otherwise carry into later tests in the same JVM.
        WifiInfoMgr.setSyncFlag(false);
    }
}
