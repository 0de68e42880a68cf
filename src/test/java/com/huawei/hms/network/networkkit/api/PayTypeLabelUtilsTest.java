/*
 * Tests PayTypeLabelUtils.isValid and findLabel with labels whose validity windows are set
 * relative to the current time. The label helper writes the window ends with one fixed pattern and
 * the default locale, so the utility has to parse that format. Each window edge lies at least an
 * hour from now, which leaves ample room for the time the test itself takes.
 */
package com.huawei.hms.network.networkkit.api;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.huawei.hiskytone.model.http.skytone.response.PayTypeLabel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The pay-type labels the order screen's pay list shows (PayTypeAdapter, formerly called as
 * ss1.b/c): a label shows only inside its validity window, and only the first label of a pay type
 * counts.
 */
@RunWith(RobolectricTestRunner.class)
public class PayTypeLabelUtilsTest {
    /**
     * One hour in milliseconds: 3600 seconds times 1000.
     */
    private static final long HOUR = 3600_000L;

    private static String format(long millis) {
        // The pattern has second precision, so the millisecond part of the time is dropped. The
        // hour-wide margins make that loss irrelevant.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }

    private static PayTypeLabel label(int payType, long beginMillis, long endMillis) {
        PayTypeLabel label = new PayTypeLabel();
        label.setPayType(payType);
        label.setValidBegin(format(beginMillis));
        label.setValidEnd(format(endMillis));
        label.setEnLabel("10% off");
        label.setZhLabel("9折");
        label.setTcLabel("9折");
        return label;
    }

    @Test
    public void labelShowsOnlyInsideItsWindow() {
        long now = System.currentTimeMillis();
        // The valid case began an hour ago and ends in an hour. The next two cover a window that
        // has already ended and one that has not begun yet.
        assertTrue(PayTypeLabelUtils.isValid(label(2, now - HOUR, now + HOUR)));
        assertFalse(PayTypeLabelUtils.isValid(label(2, now - 2 * HOUR, now - HOUR)));
        assertFalse(PayTypeLabelUtils.isValid(label(2, now + HOUR, now + 2 * HOUR)));
        assertFalse(PayTypeLabelUtils.isValid(null));
    }

    @Test
    public void unreadableEndDateHidesTheLabel() {
        long now = System.currentTimeMillis();
        PayTypeLabel label = label(1, now - HOUR, now + HOUR);
        // A non-date end string must make isValid return false rather than throw. A null end is
        // handled the same way.
        label.setValidEnd("tomorrow");
        assertFalse(PayTypeLabelUtils.isValid(label));
        label.setValidEnd(null);
        assertFalse(PayTypeLabelUtils.isValid(label));
    }

    @Test
    public void onlyTheFirstLabelOfThePayTypeCounts() {
        long now = System.currentTimeMillis();
        List<PayTypeLabel> labels = new ArrayList<>();
        labels.add(label(3, now - 2 * HOUR, now - HOUR));
        labels.add(label(3, now - HOUR, now + HOUR));
        // The first pay type 3 label has expired, so the result is null even though the second
        // label's window is current.
        assertNull(PayTypeLabelUtils.findLabel(3, labels));
        // A pay type with no label, and an empty list, both give null.
        assertNull(PayTypeLabelUtils.findLabel(1, labels));
        assertNull(PayTypeLabelUtils.findLabel(3, new ArrayList<>()));
    }
}
