/*
 * Builds a Gson with TravelOrderItemDeserializer registered for TravelOrderItem and parses an
 * item. An industryCode sent as JSON null stays null and is not replaced by a default value.
 */
package com.huawei.skytone.support.data.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;

/**
 * A travel order item keeps a field null when the server sends that key as a JSON null.
 */
public class TravelOrderItemDeserializerTest {

    @Test
    public void nullKeyLeavesFieldNull() {
        Gson gson = new GsonBuilder()
            .registerTypeAdapter(TravelOrderItem.class, new TravelOrderItemDeserializer()).create();
        TravelOrderItem item = gson.fromJson("{\"industryCode\":null,\"orderID\":\"o-1\"}", TravelOrderItem.class);

        assertNull(item.getIndustryCode());
        // The server key orderID is read back through getCpOrderID.
        assertEquals("o-1", item.getCpOrderID());
    }
}
