/*
 * Enum of three jump outcomes: no current tab, invalid activity, success.
 */
package com.huawei.hiskytone.contants;

public enum JumpRspType {
    NO_CURTAB,
    INVAILD_ACTIVITY,
    SUCCESS
}
