/*
 * Wraps a single FastCardJumpMessage as its action, with a getter and a setter for it.
 */
package com.huawei.hiskytone.model.bo.fastcard;

import androidx.annotation.Keep;

@Keep
public class FastCardBaseMessage {
    private FastCardJumpMessage action;

    public FastCardJumpMessage getAction() {
        return this.action;
    }

    public void setAction(FastCardJumpMessage action) {
        this.action = action;
    }
}
