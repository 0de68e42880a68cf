/*
 * Drives AsyncDiffObservableList.update with two lists and records every callback as a short
 * string, so the test can compare the ranges the list reported. The first update needs no diff and
 * is checked at once. The second is diffed off the main thread, so the test polls until the size
 * changes before checking contents and events.
 */
package com.huawei.hicloud.widget.databinding.recyclerview;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.DiffUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The diffing list the recycler view binding adapters give their adapter: a new list is diffed
 * against the current one and only the changed ranges reach the list's callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class AsyncDiffObservableListTest {
    /**
     * Items count as the same when their first letters match, and as unchanged only when the whole
     * strings are equal, so "b1" to "b2" is one item whose contents changed.
     */
    private static final DiffUtil.ItemCallback<String> BY_KEY = new DiffUtil.ItemCallback<String>() {
        @Override
        public boolean areItemsTheSame(@NonNull String oldItem, @NonNull String newItem) {
            return oldItem.charAt(0) == newItem.charAt(0);
        }

        @Override
        public boolean areContentsTheSame(@NonNull String oldItem, @NonNull String newItem) {
            return oldItem.equals(newItem);
        }
    };

    @Test
    public void updateTellsOnlyTheChangedRanges() throws InterruptedException {
        AsyncDiffObservableList<String> list = new AsyncDiffObservableList<>(BY_KEY);
        List<String> events = new ArrayList<>();
        // onChanged is recorded too, so a full-refresh notice would show up as "changed" and break
        // the two-event count.
        list.addOnListChangedCallback(new ObservableList.OnListChangedCallback<ObservableList<String>>() {
            @Override
            public void onChanged(ObservableList<String> sender) {
                events.add("changed");
            }

            @Override
            public void onItemRangeChanged(ObservableList<String> sender, int start, int count) {
                events.add("changed " + start + "+" + count);
            }

            @Override
            public void onItemRangeInserted(ObservableList<String> sender, int start, int count) {
                events.add("inserted " + start + "+" + count);
            }

            @Override
            public void onItemRangeMoved(ObservableList<String> sender, int from, int to, int count) {
                events.add("moved " + from + ">" + to);
            }

            @Override
            public void onItemRangeRemoved(ObservableList<String> sender, int start, int count) {
                events.add("removed " + start + "+" + count);
            }
        });

        // The first list has nothing to diff against and is inserted whole at once.
        list.update(Arrays.asList("a1", "b1", "c1"));
        assertEquals(Arrays.asList("inserted 0+3"), events);
        assertEquals(Arrays.asList("a1", "b1", "c1"), new ArrayList<>(list));

        events.clear();
        // Worked diff against a1, b1, c1: a1 and c1 match; b1 and b2 share key b but differ,
        // giving "changed 1+1"; d1 is new at index 3, giving "inserted 3+1". Only those two events
        // may arrive, in either order.
        list.update(Arrays.asList("a1", "b2", "c1", "d1"));
        waitForDiff(list, 4);
        assertEquals(Arrays.asList("a1", "b2", "c1", "d1"), new ArrayList<>(list));
        assertEquals(2, events.size());
        assertEquals(true, events.contains("inserted 3+1"));
        assertEquals(true, events.contains("changed 1+1"));
    }

    /**
     * Polls up to 200 times, sleeping 10 ms and draining the main looper each time, until the list
     * reaches the expected size. It waits at most about 2 seconds; on timeout the assertions that
     * follow fail.
     */
    private static void waitForDiff(AsyncDiffObservableList<String> list, int size) throws InterruptedException {
        // The diff runs on a background thread and its result is posted to the main looper.
        for (int i = 0; i < 200 && list.size() != size; i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
