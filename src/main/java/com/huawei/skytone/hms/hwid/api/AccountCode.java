/*
 * Turns error codes from the HMS account SDK into this module's status codes. Each method looks
 * the raw code up in its own table. If the code is not in the table, the raw code itself is
 * returned.
 */
package com.huawei.skytone.hms.hwid.api;

import android.util.SparseIntArray;

import com.huawei.hms.common.ApiException;
import com.huawei.hwid.core.helper.handler.ErrorStatus;

/**
 * Account status code
 */
public class AccountCode {

    /**
     * Used by getCodeFromErrorStatus; for example, code 30 becomes 9007.
     */
    private static final SparseIntArray errorStatusCodes = new SparseIntArray() {
        {
            put(30, 9007);
            put(31, 9008);
        }
    };

    /**
     * Several SDK codes share one result; for example, 2007, 2002 and 2004 all become 9007.
     */
    private static final SparseIntArray apiExceptionCodes = new SparseIntArray() {
        {
            this.put(2005, 9006);
            this.put(2007, 9007);
            this.put(2001, 9008);
            this.put(2002, 9007);
            this.put(2004, 9007);
            this.put(907135003, 9010);
        }
    };

    /**
     * Get code from error status.
     *
     * @param errorStatus error status
     * @return code
     */
    public static int getCodeFromErrorStatus(ErrorStatus errorStatus) {
        if (errorStatus == null) {
            // A missing ErrorStatus gets the fixed code -100 instead of a lookup.
            return -100;
        }
        int code = errorStatus.getErrorCode();
        // The default argument passes unknown codes through unchanged; for example, 12 returns 12.
        return errorStatusCodes.get(code, code);
    }

    /**
     * Get code from api exception.
     *
     * @param exception api exception
     * @return code
     */
    public static int getCodeFromApiException(ApiException exception) {
        int code = exception.getStatusCode();
        return apiExceptionCodes.get(code, code);
    }
}
