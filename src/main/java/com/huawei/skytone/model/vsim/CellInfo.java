/*
 * Cell description whose protected constructor stops outside code from creating it directly.
 */
package com.huawei.skytone.model.vsim;

import android.telephony.TelephonyManager;

public class CellInfo {

    protected CellInfo() {
    }

    public static class Builder {
        /**
         * The defaults mark fields as unset: no name, index -1 and no phone type.
         */
        private String name = null;
        private int index = -1;
        private int type = TelephonyManager.PHONE_TYPE_NONE;
    }
}
