/*
 * Round-trips remote service calls through the message beans and the codec. A request is built
 * from an interface method and an argument array, written to a Parcel and read back. Its body is
 * then decoded into a request bean whose parameters are cast back with TypeTokens, so generic
 * types such as List<String> are recovered. A response is built from a request, an argument array,
 * a code and a return value, and its ret Bundle is decoded into a response bean. Quote nests a
 * list, a map and another Quote to cover nested and recursive fields.
 */
package com.huawei.hive.core.aidl.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.os.Parcel;

import com.huawei.hive.codec.TypeToken;
import com.huawei.hive.core.codec.MessageCodec;
import com.huawei.hive.service.IBaseHiveService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.HashMap;

/**
 * A remote HIVE call crosses the binder as Bundles: the request carries the service, method and
 * arguments, the response the result, each read back with the types the ServiceDesc declares.
 */
@RunWith(RobolectricTestRunner.class)
public class HiveMessageTest {
    /**
     * Declared only so getMethod can supply the Method that HiveReqBean.create records; the test
     * never calls it.
     */
    interface PriceService extends IBaseHiveService {
        Quote quote(String sku, Integer count, List<String> tags, Quote last);
    }

    /**
     * Plain field carrier read back by the codec; tags and limits start non-null, and the fields
     * are set directly because the test shares the outer class.
     */
    public static class Quote {
        private String sku;

        private int cents;

        private List<String> tags = new ArrayList<>();

        private Map<String, Long> limits = new HashMap<>();

        /**
         * A Quote can hold another Quote; the assertion on read.previous.previous expects decoding
         * to stop where previous is null.
         */
        private Quote previous;

        public Quote() {
        }

        Quote(String sku, int cents) {
            this.sku = sku;
            this.cents = cents;
        }
    }

    /**
     * Writes the request, then rewinds the Parcel to position 0, because createFromParcel reads
     * from the current position; recycle returns the Parcel to its pool.
     */
    private static HiveRequest throughParcel(HiveRequest request) {
        Parcel parcel = Parcel.obtain();
        request.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        HiveRequest read = HiveRequest.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return read;
    }

    @Test
    public void requestCarriesServiceMethodAndTypedArguments() throws Exception {
        // The parameter classes must match the declared signature exactly, Integer rather than
        // int, or getMethod throws NoSuchMethodException.
        Method method = PriceService.class.getMethod("quote", String.class, Integer.class, List.class, Quote.class);
        Quote last = new Quote("sim-7d", 1999);
        last.tags.add("asia");
        last.limits.put("daily", 512L);
        last.previous = new Quote("sim-1d", 399);
        HiveRequest request = throughParcel(new HiveRequest(HiveReqBean.create(PriceService.class, method,
            new Object[] {"sim-30d", 3, Arrays.asList("eu", "promo"), last})));

        HiveReqBean reqBean = new MessageCodec().decode(request.getBody(), new HiveReqBean());

        assertEquals(PriceService.class.getCanonicalName(), reqBean.getClazz());
        assertEquals("quote", reqBean.getMethod());
        assertEquals(4, reqBean.getParam().size());
        // The anonymous TypeToken subclass captures its generic type argument, so List<String>
        // keeps its element type through cast.
        assertEquals("sim-30d", reqBean.getParam().get(0).cast(new TypeToken<String>() {}.getType()));
        assertEquals(3, reqBean.getParam().get(1).cast(new TypeToken<Integer>() {}.getType()));
        assertEquals(Arrays.asList("eu", "promo"),
            reqBean.getParam().get(2).cast(new TypeToken<List<String>>() {}.getType()));
        Quote read = (Quote) reqBean.getParam().get(3).cast(new TypeToken<Quote>() {}.getType());
        assertEquals("sim-7d", read.sku);
        assertEquals(1999, read.cents);
        assertEquals(Arrays.asList("asia"), read.tags);
        assertEquals(Long.valueOf(512L), read.limits.get("daily"));
        assertEquals("sim-1d", read.previous.sku);
        assertNull(read.previous.previous);
    }

    @Test
    public void responseKeepsNullArgumentsInPlaceAndCarriesTheResult() {
        HiveRequest request = new HiveRequest(new HiveReqBean());
        // Argument slots keep their positions, so the null first argument still counts, giving the
        // size of 2 asserted below.
        HiveResponse response = HiveResponse.create(request, new Object[] {null, "b"}, 0, new Quote("sim-3d", 799));

        HiveRspBean rspBean = new MessageCodec().decode(response.getRet(), new HiveRspBean());

        assertEquals(0, rspBean.getCode());
        assertEquals(2, rspBean.getParams().size());
        assertNull(rspBean.getParams().get(0).cast(String.class));
        assertEquals("b", rspBean.getParams().get(1).cast(String.class));
        Quote ret = (Quote) rspBean.getRet().cast(Quote.class);
        assertEquals("sim-3d", ret.sku);
        assertEquals(799, ret.cents);
        // A Bundle argument is handed over as it is.
        Bundle extras = new Bundle();
        extras.putString("k", "v");
        HiveRspBean bundleBean = new MessageCodec().decode(
            HiveResponse.create(request, null, 0, extras).getRet(), new HiveRspBean());
        assertEquals("v", ((Bundle) bundleBean.getRet().cast(Bundle.class)).getString("k"));
    }
}
