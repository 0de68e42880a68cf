/*
 * Checks that encoding an object into a Bundle and decoding it into a fresh instance restores a
 * field declared as TreeMap, not merely as Map, with equal contents.
 */
package com.huawei.hive.core.codec;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TreeMap;

/**
 * Objects cross the binder as Bundles and are read back into fields of their declared types.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCodecTest {
    public static class PriceTable {
        /**
         * Declared as the concrete sorted type, so the decoder has to build a TreeMap for the
         * field, not some other Map.
         */
        private TreeMap<String, Integer> pricesByDays = new TreeMap<>();

        public PriceTable() {
        }
    }

    @Test
    public void decodesASortedMapField() {
        PriceTable sent = new PriceTable();
        sent.pricesByDays.put("1d", 399);
        sent.pricesByDays.put("7d", 1999);
        MessageCodec codec = new MessageCodec();

        // decode is given the empty target instance and returns the filled PriceTable.
        PriceTable read = codec.decode(codec.encode(sent, new Bundle()), new PriceTable());

        assertEquals(sent.pricesByDays, read.pricesByDays);
    }
}
