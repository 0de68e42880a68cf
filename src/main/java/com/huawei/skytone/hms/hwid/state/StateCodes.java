/*
 * Numeric ids passed to State together with each state's name, one per state.
 */
package com.huawei.skytone.hms.hwid.state;

interface StateCodes {
    int IDLE = 0;
    int OFFLINE = 1;
    int LOGOUT = 2;
    int OUT_SERVICE = 3;
    int IN_SERVICE = 4;
}
