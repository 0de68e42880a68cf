/*
 * Reached when the account's country lies outside the service area; inherits all handling.
 */
package com.huawei.skytone.hms.hwid.state;

class OutServiceState extends AccountState {
    protected OutServiceState() {
        super("OutService", StateCodes.OUT_SERVICE);
    }
}
