/*
 * Stores EditCommand items in insertion order, and dispatch passes one ResultCallback6 to each
 * item's accept. addRecord and addBatch both raise recordCount, while addSnapshot raises
 * snapshotCount.
 */
package com.huawei.hms.network.networkkit.api;

import java.util.ArrayList;
import java.util.List;

public class ListenerRegistry<T> {
    private final List<org.apache.commons.text.diff.EditCommand<T>> items = new ArrayList<>();
    /**
     * The counters only ever rise, since no method removes items or resets them.
     */
    private int snapshotCount = 0;
    private int recordCount = 0;

    public void addRecord(ValueDiffVisitor<T> listener) {
        items.add(listener);
        recordCount++;
    }

    public void addBatch(BatchDiffCommand<T> listener) {
        items.add(listener);
        recordCount++;
    }

    public void addSnapshot(SnapshotDiffCommand<T> listener) {
        items.add(listener);
        snapshotCount++;
    }

    public int getSnapshotCount() {
        return snapshotCount;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public void dispatch(ResultCallback6<T> t) {
        // Items receive the callback in the order they were added, duplicates included; an empty
        // registry does nothing.
        items.forEach(item -> dispatchTo(t, item));
    }

    private static <T> void dispatchTo(ResultCallback6<T> t, org.apache.commons.text.diff.EditCommand<T> item) {
        item.accept(t);
    }
}
