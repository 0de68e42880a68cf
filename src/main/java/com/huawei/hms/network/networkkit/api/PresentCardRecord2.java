/*
 * Holds one present card record string bound to a bundle key, with a chaining setter and four
 * numbered status constants.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.easy.bundle.annotation.BundleKeyName;

public class PresentCardRecord2 {
    @BundleKeyName("present_card_record")

    private String presentCardRecord;

    public String getPresentCardRecord() {
        return presentCardRecord;
    }

    /**
     * Returns this so that setter calls can be chained.
     */
    public PresentCardRecord2 setPresentCardRecord(String presentCardRecord) {
        this.presentCardRecord = presentCardRecord;
        return this;
    }

    public interface Status2 {
        int FIRST= 0;
        int SECOND = 1;
        int THIRD = 2;
        int FOURTH = 3;

    }

}
