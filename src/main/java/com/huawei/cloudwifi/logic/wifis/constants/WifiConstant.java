/*
 * Defines an enum whose three constants, ZERO, ONE and TWO, each hold the int returned by
 * getValue.
 */
package com.huawei.cloudwifi.logic.wifis.constants;

public final class WifiConstant {
    /**
     * 认证状态
     */
    public static enum AuthorStatus {
        ZERO(0), ONE(1), TWO(2);

        private int value;

        private AuthorStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }
}
