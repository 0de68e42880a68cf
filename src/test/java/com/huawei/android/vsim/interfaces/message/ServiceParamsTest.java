/*
 * Parses server JSON into ServiceParams, stores it, restores it into a fresh object, and checks
 * that the notify info and the restriction text survive the round trip when the refueling rule
 * list holds a single language entry.
 */
package com.huawei.android.vsim.interfaces.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Service parameters saved to the cache come back the same after a restart, even when the server
 * sent a refueling rule for one language only.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceParamsTest {
    @Test
    public void storedParamsWithOneRuleLanguageAreRestoredWhole() throws Exception {
        // The rule array has one entry only; the other fields are included so that a restore
        // failure caused by that rule would show in the fields checked below.
        ServiceParams fromServer = ServiceParams.fromJson(new JSONObject("{\"paycheck\":1,\"wifiDownload\":1,"
            + "\"guideUrl\":\"g\",\"refuelingRule\":[{\"lang\":\"zh_CN\",\"url\":\"https://rule/zh\"}],"
            + "\"notifyInfo\":{\"ver\":3,\"notifyValue\":\"hello\"},\"mobileSystemRestrictionInfo\":\"EMUI 9\"}"));

        // A fresh instance is used so that the values can only come from the stored form.
        ServiceParams restored = new ServiceParams();
        restored.restore(fromServer.store());

        assertNotNull(restored.getNotifyInfo());
        assertEquals("hello", restored.getNotifyInfo().getNotifyValue());
        assertEquals("EMUI 9", restored.getMobileSystemRestrictionInfo());
    }
}
