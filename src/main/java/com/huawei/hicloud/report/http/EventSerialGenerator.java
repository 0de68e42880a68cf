/*
 * Hands out request ids and event sequence numbers from two process-wide counters; both methods
 * synchronize on the class, so concurrent callers see distinct values until a counter wraps.
 */
package com.huawei.hicloud.report.http;

import com.huawei.hicloud.base.utils.DateUtils;

import java.util.Locale;

public class EventSerialGenerator {

    private static final int MAX_VALUE = 9999;

    private static final int MAX_EVENT_SEQ_ID = 999999;

    private static volatile int sSeqId = 0;

    private static volatile int sCount = 0;

    /**
     * Count 42 gives the suffix "0042"; after 9999, the count restarts at 0.
     */
    public static synchronized String getReqId(String deviceName) {
        String dateTime = DateUtils.formatDateTime(System.currentTimeMillis(), "yyyyMMddHHmmss");
        String count = String.format(Locale.US, "%04d", sCount);
        String reqId = deviceName + dateTime + count;
        sCount++;
        if (sCount > MAX_VALUE) {
            sCount = 0;
        }
        return reqId;
    }

    /**
     * The wrap check runs before the increment, so "999999" is returned once and the next call
     * returns "0".
     */
    public static synchronized String getEventSeqId() {
        if (sSeqId > MAX_EVENT_SEQ_ID) {
            sSeqId = 0;
        }
        return String.valueOf(sSeqId++);
    }

}
