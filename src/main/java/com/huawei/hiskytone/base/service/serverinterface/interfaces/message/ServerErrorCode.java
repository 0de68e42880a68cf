/*
 * Holds the result code string that server replies carry on success.
 */
package com.huawei.hiskytone.base.service.serverinterface.interfaces.message;

public class ServerErrorCode {
    /**
     * 操作成功<br/>
     *
     */
    public static final String SERVER_OP_SUCC = "000000";

}
