/*
 * Lists the virtual-SIM service phases as shared code/label pairs, from master card present
 * through the slave-card management, service and rate-limited phases. getStatusType converts a raw
 * integer back to a constant.
 */
package com.huawei.skytone.scaffold.log.model.common;

/**
 * vsim业务类型
 */
public class VsimActType extends NameValueSimplePair {

    private static final long serialVersionUID = 3478393194519438979L;

    public static final VsimActType UNKNOWN = new VsimActType(0, "未知");
    public static final VsimActType MASTER = new VsimActType(1, "主卡在位");
    public static final VsimActType SLAVE_PRELOAD = new VsimActType(2, "子卡管理状态");
    public static final VsimActType SLAVE_NORMAL = new VsimActType(3, "子卡业务状态");
    public static final VsimActType SLAVE_LIMIT = new VsimActType(4, "子卡限速状态");

    public VsimActType(int code, String value) {
        super(code, value);
    }

    /**
     * Any value outside 0 to 4 returns UNKNOWN, so getStatusType(7) gives the same result as
     * getStatusType(0).
     */
    public static VsimActType getStatusType(int status) {
        switch (status) {
            case 0 : return UNKNOWN;
            case 1 : return MASTER;
            case 2 : return SLAVE_PRELOAD;
            case 3 : return SLAVE_NORMAL;
            case 4 : return SLAVE_LIMIT;
            default : return UNKNOWN;
        }
    }
}
