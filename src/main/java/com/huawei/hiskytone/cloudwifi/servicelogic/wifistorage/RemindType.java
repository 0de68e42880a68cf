/*
 * Holds no members; the private constructor keeps it from being instantiated.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.wifistorage;

/**
 * Remind批次类型
 */
public final class RemindType {

    private RemindType() {
    }
}
