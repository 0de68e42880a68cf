/*
 * Checks that BssMetaData.create with a null ssid logs an empty last field rather than failing or
 * writing "null".
 */
package com.huawei.skytone.scaffold.log.model.behaviour.overseascene.customized;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * A scanned access point without an ssid (a hidden network) is still logged.
 */
public class BssMetaDataTest {
    @Test
    public void hiddenNetworkLogsAnEmptySsid() {
        assertEquals("0|123456|", BssMetaData.create(0, 123456L, null).log());
    }
}
