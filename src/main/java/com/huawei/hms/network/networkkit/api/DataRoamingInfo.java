/*
 * An immutable, serializable value that pairs the data-roaming switch state with a total count.
 * Both fields are final and are set only by the constructor.
 */
package com.huawei.hms.network.networkkit.api;

import java.io.Serializable;

/**
 * 数据漫游信息
 *
 */
public class DataRoamingInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    /** 数据漫游开关 */
    private final boolean enabled;
    /** 数据漫游总笔数 */
    private final int count;

    public DataRoamingInfo(boolean enabled, int count) {
        this.enabled = enabled;
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
