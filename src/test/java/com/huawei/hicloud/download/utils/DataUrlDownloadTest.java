package com.huawei.hicloud.download.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

/**
 * A plain data URL is saved as its text: a plus sign stays a plus sign, %20 becomes a space; without
 * a type it is text/plain.
 */
@RunWith(RobolectricTestRunner.class)
public class DataUrlDownloadTest {
    @Test
    public void plainDataUrlKeepsPlusSigns() {
        DataUrlDownload.DataInfo info = DataUrlDownload.getDataUrlInfo("data:,1+1%20=2");
        byte[] saved = DataUrlDownload.convertBase64ToBytes(info.getData());
        assertEquals("1+1 =2", new String(saved, StandardCharsets.UTF_8));
    }

    @Test
    public void plainDataUrlWithoutTypeIsTextPlain() {
        assertEquals("text/plain", DataUrlDownload.getDataUrlInfo("data:,A%20B").getType());
    }
}
