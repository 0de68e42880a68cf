/*
 * Defines the result codes for the sign-in flow and maps SDK status codes onto them. mapStatusCode
 * looks up an exception's status code in a fixed table and returns the mapped value, or the status
 * code itself when it is not in the table.
 */
package com.huawei.skytone.hms.hwid.api;

import android.util.SparseIntArray;

import com.huawei.hms.common.ApiException;

/**
 * 无痛登录错误码
 *
 */
public class ResultCodes {

    /**
     * SUCCESS and FAILURE are produced inside this module; the 90xx values are also targets of the
     * table below.
     */
    public static final int SUCCESS = 0;
    public static final int FAILURE = -100;
    public static final int TIMEOUT = 9006;
    public static final int CANCELLED = 9007;
    public static final int NETWORK_ERROR = 9008;
    public static final int UPGRADE_REQUIRED = 9010;
    public static final int SERVICE_UNAVAILABLE = 9011;
    public static final int RESULT_CANCELLED_BY_USER = 2012;
    /**
     * Keys are SDK status codes and values are this module's codes; several keys may share one
     * value.
     */
    private static final SparseIntArray ERROR_CODE_MAP = new SparseIntArray() {
        {
            // 服务调用超时
            put(2005, TIMEOUT);
            // 登录界面被取消
            put(2007, CANCELLED);
            // 无效账号或者网络不可用
            put(2001, NETWORK_ERROR);
            // 登录界面被取消
            put(2002, CANCELLED);
            // 登录解析失败
            put(2004, CANCELLED);
            // HMS需要升级
            put(907135003, UPGRADE_REQUIRED);
        }
    };

    public static int mapStatusCode(ApiException exception) {
        // The status code doubles as the default for the lookup. For example, 2005 becomes TIMEOUT
        // 9006, 2002 and 2004 both become CANCELLED 9007, and an unlisted status such as 500 comes
        // back as 500.
        int status = ERROR_CODE_MAP.get(exception.getStatusCode(), exception.getStatusCode());
        return status;
    }
}
