/*
 * Generates a UUID guest name on the first call and returns that same value afterwards;
 * synchronization stops two threads from generating different names.
 */
package com.huawei.hicloud.report.utils;

import com.huawei.hicloud.base.utils.StringUtils;

public class AccountUtils {
    private static String sGuestUserName;

    public static synchronized String getGuestUserName() {
        if (StringUtils.isEmpty(sGuestUserName)) {
            sGuestUserName = StringUtils.generateUUID();
        }
        return sGuestUserName;
    }
}
