package com.huawei.hicloud.easy.permission;

/**
 * 权限检查和申请结果
 **/
public enum Result {
    /**
     * Granted
     */
    GRANTED,
    /**
     * Denied
     */
    DENIED,
    /**
     * Denied even check "Never ask again" check box.
     */
    DENIED_FOREVER
}
