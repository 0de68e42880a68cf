/*
 * Checks the order sortPresentCards produces for PresentCardRecord end times.
 */
package com.huawei.hms.network.networkkit.api;

import static org.junit.Assert.assertSame;

import com.huawei.skytone.support.data.model.PresentCardRecord;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Sorting present cards: the card that expires first comes first.
 */
@RunWith(RobolectricTestRunner.class)
public class PresentCardUtils2Test {
    /**
     * Only the end time is set; every other record field keeps its default.
     */
    private static PresentCardRecord record(String endTime) {
        PresentCardRecord record = new PresentCardRecord();
        record.setEndTime(endTime);
        return record;
    }

    @Test
    public void cardsAreSortedByEndTime() {
        // The end times are equal-length digit strings, and the earlier one must come first. The
        // input lists the later card first, so a sort that changed nothing would fail.
        PresentCardRecord later = record("20250301000000");
        PresentCardRecord sooner = record("20250101000000");

        // The order is read from the returned list, not from the input list.
        List<PresentCardRecord> sorted = PresentCardUtils2.sortPresentCards(Arrays.asList(later, sooner), false);

        assertSame(sooner, sorted.get(0));
    }
}
