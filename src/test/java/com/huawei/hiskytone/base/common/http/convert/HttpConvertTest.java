/*
 * Tests round trips through the body converters: a string becomes a stream and back, a response
 * stream is unwrapped according to its Content-Encoding header, and a missing body comes back as
 * null. The helpers build an HttpRes from raw bytes and a header map, and gzip a text in memory,
 * so no network is involved.
 */
package com.huawei.hiskytone.base.common.http.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.huawei.hiskytone.base.common.http.httpcore.HttpRes;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.zip.GZIPOutputStream;

/**
 * Body coding of the http layer: request bodies go out as UTF-8 streams, response bodies are
 * gunzipped when the server says Content-Encoding gzip and read back as UTF-8.
 */
public class HttpConvertTest {
    /**
     * The body holds non-ASCII characters, so it only comes back unchanged if every converter uses
     * UTF-8 and not a platform default charset.
     */
    private static final String BODY = "{\"code\":0,\"desc\":\"成功\"}";

    private static HttpRes response(byte[] body, String contentEncoding) {
        HttpRes res = new HttpRes();
        res.setStream(new ByteArrayInputStream(body));
        // A null encoding gives an empty header map rather than a null one, so the plain case
        // tests an absent header, not a missing map.
        res.setHeaderParams(contentEncoding == null ? Collections.emptyMap()
                : Collections.singletonMap("Content-Encoding", contentEncoding));
        return res;
    }

    private static byte[] gzip(String text) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The try-with-resources block closes the gzip stream before toByteArray is called;
        // closing writes the gzip trailer, and without it the bytes would be cut short.
        try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
            gz.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    @Test
    public void requestBodyRoundTripsAsUtf8() throws Exception {
        Object stream = new ConvertString2Inputstream().convert(BODY);
        assertEquals(BODY, new ConvertInputstream2String().convert(stream));
    }

    @Test
    public void gzipResponseIsUnzippedAndPlainOnePassesThrough() throws Exception {
        ConvertHttpRes2InpustStream toStream = new ConvertHttpRes2InpustStream();
        ConvertInputstream2String toText = new ConvertInputstream2String();

        // First the gzipped bytes under a gzip header, then plain UTF-8 bytes with no header,
        // which must pass through unchanged.
        assertEquals(BODY, toText.streamToString(toStream.resToStream(response(gzip(BODY), "gzip"))));
        assertEquals(BODY, toText.streamToString(
                toStream.resToStream(response(BODY.getBytes(StandardCharsets.UTF_8), null))));
    }

    @Test
    public void gzipHeaderOnABodyThatIsNotGzipFails() {
        HttpRes res = response(BODY.getBytes(StandardCharsets.UTF_8), "gzip");
        // Plain bytes under a gzip header are not a valid gzip stream, and the failure must
        // surface as CovertException.
        assertThrows(CovertException.class, () -> new ConvertHttpRes2InpustStream().resToStream(res));
    }

    @Test
    public void missingBodyGivesNull() throws Exception {
        assertNull(new ConvertString2Inputstream().stringToStream(null));
        // A freshly built HttpRes has no stream set.
        assertNull(new ConvertHttpRes2InpustStream().resToStream(new HttpRes()));
        assertNull(new ConvertInputstream2String().streamToString(null));
    }
}
