/*
 * PresentOrder.fromJson reads an order from an org.json JSONObject. The keys orderid and paytype
 * are required, and paytype must be numeric. payinfo and simpleProductDesc are optional and read
 * as empty strings when missing.
 */
package com.huawei.skytone.support.data.model;

import static org.junit.Assert.assertEquals;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Parsing of the order the server returns when a gift (present) card is ordered.
 */
@RunWith(RobolectricTestRunner.class)
public class PresentOrderTest {

    @Test
    public void readsOrderFromServerKeys() throws JSONException {
        JSONObject json = new JSONObject()
                .put("orderid", "PO-1001")
                .put("paytype", 4)
                .put("payinfo", "{\"sign\":\"x\"}")
                .put("simpleProductDesc", "Japan 3 days");

        PresentOrder order = PresentOrder.fromJson(json);

        assertEquals("PO-1001", order.getOrderId());
        assertEquals(4, order.getPayType());
        assertEquals("{\"sign\":\"x\"}", order.getPayInfo());
        assertEquals("Japan 3 days", order.getProductDesc());
    }

    @Test
    public void optionalPayInfoAndDescriptionReadAsEmpty() throws JSONException {
        // Only the two required keys are given here.
        PresentOrder order = PresentOrder.fromJson(new JSONObject().put("orderid", "PO-2").put("paytype", 1));

        assertEquals("", order.getPayInfo());
        assertEquals("", order.getProductDesc());
    }

    @Test(expected = JSONException.class)
    public void missingOrderIdFails() throws JSONException {
        // Without orderid, fromJson throws JSONException instead of returning an order with no id.
        PresentOrder.fromJson(new JSONObject().put("paytype", 1));
    }

    @Test(expected = JSONException.class)
    public void nonNumericPayTypeFails() throws JSONException {
        // The text "card" cannot be read as an int, so reading paytype throws.
        PresentOrder.fromJson(new JSONObject().put("orderid", "PO-3").put("paytype", "card"));
    }
}
