/*
 * Parses server JSON into PresentCardRecord through the shared PresentCardRecordDeserializer.GSON
 * and reads each field back by its getter. One test maps every server key and two nested objects,
 * one checks absent and null fields, and one checks that an order given as a plain string is
 * rejected.
 */
package com.huawei.skytone.support.data.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonSyntaxException;

import org.junit.Test;

/**
 * A gift card record comes from the server with capitalised id keys ("orderID", "payID") and the
 * invoice state under "invoice"; the orders are kept as their JSON text and the card itself is
 * parsed again as a {@link PresentCard}. Absent or null fields keep a new record's defaults.
 */
public class PresentCardRecordDeserializerTest {

    @Test
    public void serverRecordIsReadUnderItsOwnKeys() {
        // availableOrder and cardInfo arrive as nested JSON objects, and the first of them has to
        // come back unchanged as text.
        String json = "{\"cardId\":\"c-1\",\"orderID\":\"o-9\",\"payID\":\"p-3\",\"invoice\":2,"
            + "\"cardStatus\":1,\"fee\":1500,\"leftFee\":500,\"payToolType\":4,"
            + "\"availableOrder\":{\"orderId\":\"a-1\"},"
            + "\"cardInfo\":{\"id\":\"card-7\",\"name\":\"Gift\",\"price\":2000}}";
        PresentCardRecord record = PresentCardRecordDeserializer.GSON.fromJson(json, PresentCardRecord.class);

        assertEquals("c-1", record.getCardId());
        assertEquals("o-9", record.getOrderId());
        assertEquals("p-3", record.getPayId());
        // The server key invoice fills the value read by getInvoiceStatus.
        assertEquals(2, record.getInvoiceStatus());
        assertEquals(1, record.getCardStatus());
        assertEquals(1500, record.getFee());
        assertEquals(500, record.getLeftFee());
        assertEquals(4, record.getPayToolType());
        assertEquals("{\"orderId\":\"a-1\"}", record.getAvailableOrder());
        assertEquals("card-7", record.getCardInfo().id);
        assertEquals(2000, record.getCardInfo().price);
    }

    @Test
    public void absentAndNullFieldsKeepDefaults() {
        // "orderId" in lower case is not the server key "orderID", so it is ignored just like a
        // missing key, while payID and fee are explicit JSON nulls.
        PresentCardRecord record = PresentCardRecordDeserializer.GSON.fromJson(
            "{\"orderId\":\"lower-case key\",\"payID\":null,\"fee\":null}", PresentCardRecord.class);

        assertNull(record.getOrderId());
        assertNull(record.getPayId());
        // A null fee leaves the int at 0 instead of failing the parse.
        assertEquals(0, record.getFee());
        assertNull(record.getCardInfo());
        assertNull(record.getActivatedOrder());
    }

    /**
     * activatedOrder has to be a JSON object; a string there makes Gson throw instead of keeping
     * it as text.
     */
    @Test(expected = JsonSyntaxException.class)
    public void orderGivenAsTextFailsTheParse() {
        PresentCardRecordDeserializer.GSON.fromJson("{\"activatedOrder\":\"o-1\"}", PresentCardRecord.class);
    }
}
