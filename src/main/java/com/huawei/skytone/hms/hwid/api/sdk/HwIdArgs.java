/*
 * Holds beginDate, fixed once from defaultBeginDate() when the interface initializes.
 */
package com.huawei.skytone.hms.hwid.api.sdk;

public interface HwIdArgs {

    int beginDate = defaultBeginDate();

    static int defaultBeginDate() {
        return 29000101;
    }
}
