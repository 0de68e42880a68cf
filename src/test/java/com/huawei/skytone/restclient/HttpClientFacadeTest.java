/*
 * Sends a gzip POST through HttpClientFacade with a fake that answers in place of a server. The
 * fake keeps the outgoing request so the test can check its method, headers, content type and
 * decompressed body.
 */
package com.huawei.skytone.restclient;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import com.huawei.hms.framework.network.restclient.hwhttp.Interceptor;
import com.huawei.hms.framework.network.restclient.hwhttp.Request;
import com.huawei.hms.framework.network.restclient.hwhttp.Response;
import com.huawei.hms.framework.network.restclient.hwhttp.ResponseBody;
import com.huawei.hms.network.networkkit.api.StringConverter;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A gzip post goes through the facade's interceptors: the body is compressed on the way out and the
 * answer of a local fake is read back as text.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpClientFacadeTest {
    /** Answers every request itself, so nothing leaves the process. */
    private static final class FakeServer implements Interceptor, StringConverter {
        /**
         * The last request that reached the fake, read by the test after the call returns.
         */
        private Request seen;

        /**
         * The same content type is returned for every URL, and the request body is expected to
         * carry it.
         */
        @Override
        public String convert(String url) {
            return "application/json;charset=UTF-8";
        }

        /**
         * Builds the answer itself instead of passing the request on, so the call never reaches a
         * network.
         */
        @Override
        public Response intercept(Chain chain) throws IOException {
            seen = chain.request();
            byte[] answer = "{\"resultCode\":0}".getBytes(StandardCharsets.UTF_8);
            ResponseBody body = new ResponseBody.Builder()
                    .inputStream(new ByteArrayInputStream(answer))
                    .contentLength(answer.length)
                    .build();
            // A 200 answer whose body is the JSON above, with its exact length.
            return new Response.Builder<ResponseBody>().code(200).body(body).build();
        }
    }

    @Test
    public void postWithGzipCompressesBodyAndReadsAnswer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        FakeServer server = new FakeServer();
        // The facade is set up with the fake before any request is sent.
        HttpClientFacade.getInstance().init(context, server);

        String answer = HttpClientFacade.postWithGzip(context, "https://skytone.test/v1/query", "{\"mcc\":\"460\"}", true);

        assertEquals("{\"resultCode\":0}", answer);
        assertEquals("POST", server.seen.getMethod());
        // The facade marks the body as gzip in the header.
        assertEquals("gzip", server.seen.getHeaders().get("Content-Encoding"));
        assertEquals("application/json;charset=UTF-8", server.seen.getBody().contentType());
        // The captured body is unpacked again to show the original JSON went out compressed.
        assertEquals("{\"mcc\":\"460\"}",
                new String(RestClientUtil.decompressGzip(server.seen.getBody().body()), StandardCharsets.UTF_8));
    }
}
