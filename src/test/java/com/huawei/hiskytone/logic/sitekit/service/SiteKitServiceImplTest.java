/*
 * Checks that SiteKitServiceImpl turns a coordinate into a city name. HttpClientFacade is given an
 * in-process interceptor that builds every reply itself. setUp initializes the context and then
 * hands GeocodeServer to the facade before each test. The test asks for Tokyo's coordinate and
 * expects the name carried in the first site's poi.
 */
package com.huawei.hiskytone.logic.sitekit.service;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.huawei.hms.framework.network.restclient.hwhttp.Interceptor;
import com.huawei.hms.framework.network.restclient.hwhttp.Response;
import com.huawei.hms.framework.network.restclient.hwhttp.ResponseBody;
import com.huawei.hms.network.networkkit.api.StringConverter;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.restclient.HttpClientFacade;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

/**
 * The city of a coordinate is asked of the reverse-geocode server, which answers with the city there.
 */
@RunWith(RobolectricTestRunner.class)
// A class loader of its own, so the HTTP client is built with this test's server.
@Config(instrumentedPackages = "com.huawei.skytone.restclient")
public class SiteKitServiceImplTest {
    /** A reverse-geocode server that knows Tokyo (latitude 35.68, longitude 139.76), answering in the process. */
    private static final class GeocodeServer implements Interceptor, StringConverter {
        /**
         * Gives the same JSON content type with UTF-8 for every URL, whatever the URL is.
         */
        @Override
        public String convert(String url) {
            return "application/json;charset=UTF-8";
        }

        /**
         * Never calls chain.proceed, so no request leaves the process. The reply depends only on
         * the request body.
         */
        @Override
        public Response intercept(Chain chain) {
            // This is the default reply, a success code with an empty site list, used when the
            // coordinate falls outside the known box.
            String answer = "{\"returnCode\":\"0\",\"sites\":[]}";
            try {
                // The request body is read as UTF-8 JSON and its location object is taken. A
                // malformed body or a missing location, lat or lng throws JSONException.
                JSONObject location = new JSONObject(new String(chain.request().getBody().body(),
                    StandardCharsets.UTF_8)).getJSONObject("location");
                // Accepts a box of ±0.5 degrees on each axis. For example, 35.9/139.5 differs by
                // 0.22 and 0.26 and matches, while 36.3 differs by 0.62 and does not.
                if (Math.abs(location.getDouble("lat") - 35.68) < 0.5
                    && Math.abs(location.getDouble("lng") - 139.76) < 0.5) {
                    answer = "{\"returnCode\":\"0\",\"sites\":[{\"poi\":{\"name\":\"Tokyo\"}}]}";
                }
            } catch (JSONException e) {
                // A body that cannot be parsed gets returnCode "010" and no sites.
                answer = "{\"returnCode\":\"010\"}";
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            // The content length is the UTF-8 byte count, not the String length, so it stays right
            // for non-ASCII names.
            ResponseBody body = new ResponseBody.Builder().inputStream(new ByteArrayInputStream(bytes))
                .contentLength(bytes.length).build();
            // The HTTP status is always 200, so found, not found and parse failure differ only in
            // the body.
            return new Response.Builder<ResponseBody>().code(200).body(body).build();
        }
    }

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        ContextUtils.init(context);
        // GeocodeServer is passed once, and the facade uses it as both its interceptor and its
        // string converter.
        HttpClientFacade.getInstance().init(context, new GeocodeServer());
    }

    @Test
    public void cityOfACoordinateIsFound() {
        assertEquals("Tokyo", new SiteKitServiceImpl().getCityNameByCoordinate(35.68, 139.76));
    }
}
