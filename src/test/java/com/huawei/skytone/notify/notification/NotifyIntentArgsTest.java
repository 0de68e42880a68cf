/*
 * Round-trips NotifyIntentArgs through an Intent with toIntent and fromIntent, with and without
 * window data.
 */
package com.huawei.skytone.notify.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A notify window's arguments travel to its activity in an intent: the data is compressed on the
 * way in and restored on the way out, and a window without data carries none.
 */
@RunWith(RobolectricTestRunner.class)
public class NotifyIntentArgsTest {

    @Test
    public void windowArgumentsSurviveTheIntent() {
        String data = "{\"title\":\"rebuy\",\"orderId\":\"o-1\"}";
        // The arguments are notify id 7, data, action type 3 and create time 1234.
        Intent intent = new NotifyIntentArgs(7, data, 3, 1234L).toIntent();
        // The "data" extra differs from the raw JSON, so it is stored transformed.
        assertNotEquals(data, intent.getStringExtra("data"));

        NotifyIntentArgs back = NotifyIntentArgs.fromIntent(intent);
        assertEquals(7, back.getNotifyId());
        assertEquals(data, back.getData());
        assertEquals(3, back.getActionType());
        assertEquals(1234L, back.getCreateTime());
    }

    @Test
    public void dismissArgumentsCarryOnlyTheId() {
        // The id-only constructor leaves data null and action type -1.
        NotifyIntentArgs back = NotifyIntentArgs.fromIntent(new NotifyIntentArgs(5).toIntent());
        assertEquals(5, back.getNotifyId());
        assertNull(back.getData());
        assertEquals(-1, back.getActionType());
        // An intent with no extras reads back as notify id -1.
        assertEquals(-1, NotifyIntentArgs.fromIntent(new Intent()).getNotifyId());
    }
}
