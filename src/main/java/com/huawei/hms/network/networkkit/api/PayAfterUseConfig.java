/*
 * Plain holder of two int fields under @Keep, so code shrinking leaves it intact; both read 0
 * until they are set.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.Keep;

/**
 * 先用后付配置: 开关和模式, 1 为开启
 */
@Keep
public class PayAfterUseConfig {
    private int enable;

    private int mode;

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
