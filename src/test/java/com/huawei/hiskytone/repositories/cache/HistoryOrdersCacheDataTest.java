/*
 * Parses an order from JSON with OrderRecord.fromJson, stores it through a history cache, and
 * restores it into an empty instance. The checks cover pay type 5 and both enterprise fields, so a
 * field the stored form drops or renames would fail here.
 */
package com.huawei.hiskytone.repositories.cache;

import static org.junit.Assert.assertEquals;

import com.huawei.hiskytone.model.http.skytone.response.OrderRecord;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An enterprise order from the server keeps its enterprise label and detail through the history
 * cache's stored form.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryOrdersCacheDataTest {
    @Test
    public void enterpriseOrderKeepsItsLabelThroughCacheRoundTrip() throws Exception {
        List<OrderRecord> orders = new ArrayList<>();
        orders.add(OrderRecord.fromJson(new JSONObject(
                "{\"orderID\":\"o1\",\"payType\":5,\"enterpriseLabel\":\"ACME\",\"enterpriseDetail\":\"Sales\"}")));
        // Version 0 and null records, so anything read back can only come from restore.
        HistoryOrdersCacheData restored = new HistoryOrdersCacheData(0, null);
        // The storing side is built with version 1 around the parsed order.
        restored.restore(new HistoryOrdersCacheData(1, orders).store());

        OrderRecord back = restored.getOrderRecords().get(0);
        assertEquals(5, back.getPayType());
        assertEquals("ACME", back.getEnterpriseLabel());
        assertEquals("Sales", back.getEnterpriseDetail());
    }
}
