/*
 * Holds a response listing present card records as a count and a record list; each is set and read
 * on its own, so nothing here keeps the count equal to the list size.
 */
package com.huawei.skytone.support.data.model;

import java.util.List;

/**
 * Data for responds of requesting present records.
 */
public class PresentCardRecords {
    private int count;
    private List<PresentCardRecord> records;

    public void setCount(final int count) {
        this.count = count;
    }

    public void setRecords(final List<PresentCardRecord> records) {
        this.records = records;
    }

    public int getCount() {
        return this.count;
    }

    public List<PresentCardRecord> getRecords() {
        return this.records;
    }
}
