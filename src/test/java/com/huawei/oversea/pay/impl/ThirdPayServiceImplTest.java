/*
 * Calls ThirdPayServiceImpl.startPayFlow with a TenPay order from a created activity and collects
 * what comes back to a Handler on the main looper. Once the looper is idled, exactly one reply
 * must have arrived, carrying the expected what value and JSON text.
 */
package com.huawei.oversea.pay.impl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The China pay flow service: an order sent to the WeChat pay step on a phone without WeChat comes
 * back to the caller unpaid, with the "WeChat not installed" code, before any sign request.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPayServiceImplTest {
    @Test
    public void weChatOrderComesBackUnpaidWhenWeChatIsMissing() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        final List<Message> results = new ArrayList<>();
        Handler caller = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Message.obtain copies the message, because the looper recycles the original
                // after handleMessage returns. Keeping msg itself would leave a cleared object in
                // the list.
                results.add(Message.obtain(msg));
            }
        };
        Map<String, String> payInfo = new HashMap<>();
        // The TenPay value routes the order to the pay step the test targets.
        payInfo.put("payType", "TenPay");
        payInfo.put("amount", "0.01");
        payInfo.put("requestId", "order-1");

        new ThirdPayServiceImpl().startPayFlow(activity, payInfo, caller, 10010);
        // Runs what the flow posted to the main looper, so the reply reaches handleMessage before
        // the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, results.size());
        assertEquals(100, results.get(0).what);
        // obj carries the result as a JSON string, and its returnCode field is what the caller
        // reads to learn the outcome.
        assertEquals("10020", new JSONObject((String) results.get(0).obj).getString("returnCode"));
    }
}
