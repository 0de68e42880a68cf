/*
 * Holds a count and a list of present card records, both set by the caller. The count is stored
 * separately and is not derived from the list size.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.support.data.model.PresentCardRecord;

import java.util.List;

public class PresentCardResult {
    private int count;

    private List<PresentCardRecord> records;

    public List<PresentCardRecord> getRecords() {
        return records;
    }

    public int getCount() {
        return count;
    }

    public void setRecords(List<PresentCardRecord> records) {
        this.records = records;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
