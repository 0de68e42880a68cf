/*
 * Round-trips HistorySearchRecord lists through HistorySearchCacheData.store and restore, and
 * checks how records compare as equal. The restore target starts with an empty list, so everything
 * it holds afterwards comes from the stored string.
 */
package com.huawei.hms.network.networkkit.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The search history is kept as the stored string of HistorySearchCacheData; a keyword and a
 * destination search come back from it as they were saved.
 */
@RunWith(RobolectricTestRunner.class)
public class HistorySearchCacheDataTest {
    @Test
    public void searchesSurviveStoreAndRestore() {
        HistorySearchRecord keyword = new HistorySearchRecord();
        keyword.setType(1);
        keyword.setTitle("Tokyo");
        HistorySearchRecord destination = new HistorySearchRecord();
        destination.setType(2);
        destination.setTitle("Japan");
        // Only the destination record carries a SearchCountryItem. The keyword record has none,
        // and after the restore that must still be null.
        destination.setDestinationInfo(new SearchCountryItem("Japan", "440", "", "Japan"));
        List<HistorySearchRecord> list = new ArrayList<>();
        list.add(keyword);
        list.add(destination);

        HistorySearchCacheData restored = new HistorySearchCacheData(new ArrayList<>());
        // One instance produces the string through store, and the empty instance parses it through
        // restore. List order and every field must survive that text form.
        restored.restore(new HistorySearchCacheData(list).store());

        List<HistorySearchRecord> back = restored.getSearchList();
        assertEquals(2, back.size());
        // equals compares type and title, so this passes even though restore builds new objects.
        assertEquals(keyword, back.get(0));
        assertNull(back.get(0).getCountryItem());
        assertEquals(2, back.get(1).getType());
        // The mcc proves that the nested country item is rebuilt, not only the record's own type
        // and title.
        assertEquals("440", back.get(1).getCountryItem().getMcc());
    }

    @Test
    public void recordsOfTheSameTypeAndTitleAreOneSearch() {
        HistorySearchRecord first = new HistorySearchRecord();
        first.setType(3);
        first.setTitle("Hotel");
        HistorySearchRecord again = new HistorySearchRecord();
        again.setType(3);
        again.setTitle("Hotel");
        HistorySearchRecord other = new HistorySearchRecord();
        other.setType(1);
        other.setTitle("Hotel");

        // Two separate objects with the same type and title are equal. The third record shares the
        // title but has a different type, so it is not equal.
        assertEquals(first, again);
        assertFalse(first.equals(other));
    }
}
