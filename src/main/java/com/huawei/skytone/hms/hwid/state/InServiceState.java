/*
 * Reached when the cached account's last code is 0 and its country is in the service area; adds no
 * behaviour.
 */
package com.huawei.skytone.hms.hwid.state;

class InServiceState extends AccountState {
    protected InServiceState() {
        super("inServiceState", StateCodes.IN_SERVICE);
    }
}
