package com.huawei.hms.network.networkkit.api;

import com.huawei.wisesecurity.kfs.log.KfsLog;
import java.util.Locale;

/**
 * Logs first, then returns a new TimedException built from the timeout and unlock ids; the
 * exception is returned, not thrown.
 */
public final class ReportFactory {
    /**
     * Logs the message and creates a record.
     *
     * @param tag log tag
     * @param format the message format
     * @param args the arguments referenced by the format
     * @param timeoutMills value passed to the record
     * @param unlockIds value passed to the record
     * @return the created record
     */
    public static TimedException createRecord(final String tag, final String format, final Object[] args, long timeoutMills, String unlockIds) {
        KfsLog.error(tag, String.format(Locale.ENGLISH, format, args));
        return new TimedException(timeoutMills, unlockIds);
    }
}
