/*
 * Describes the device's virtual-SIM state as shared constants, grouped by the hundreds digit of
 * the code. The 1xx codes cover not opened, not enabled, master-card registration and airplane
 * mode. The 2xx codes cover the slave-card stages, and the 3xx codes cover device or region
 * conditions. Unlike its sibling types, it stores its own code and note and exposes them through
 * the getName and getValue overrides. getType turns a reported integer back into one of these
 * constants.
 */
package com.huawei.skytone.scaffold.log.model.common;

/**
 * vsim状态信息
 */
public class VSimStatusType extends NameValuePair {

    private static final long serialVersionUID = -8379252036258183959L;

    public static final VSimStatusType INACTIVE = new VSimStatusType(101, "未开通");
    public static final VSimStatusType DISABLED = new VSimStatusType(102, "未开启");
    public static final VSimStatusType MASTER_REGISTER = new VSimStatusType(103, "搜网状态，主卡注册中");
    public static final VSimStatusType MASTER_NORMAL = new VSimStatusType(104, "搜网状态，主卡注册成功");
    public static final VSimStatusType AIRPLANE = new VSimStatusType(105, "飞行模式");
    
    public static final VSimStatusType SLAVE_REGISTER = new VSimStatusType(201, "搜网状态，子卡注册中");
    public static final VSimStatusType SLAVE_PRELOAD = new VSimStatusType(202, "搜网状态，子卡预下载");
    public static final VSimStatusType SLAVE_NORMAL = new VSimStatusType(203, "搜网状态，子卡正常");
    public static final VSimStatusType SLAVE_LIMIT = new VSimStatusType(204, "搜网状态，子卡受限");
    
    public static final VSimStatusType ROOT_DEVICE = new VSimStatusType(301, "设备处于ROOT状态");
    public static final VSimStatusType LOW_VERSION = new VSimStatusType(302, "设备处于版本过低状态");
    public static final VSimStatusType NOT_SUPPORT = new VSimStatusType(305, "本区域不支持下载子卡");

    public static final VSimStatusType UNKNOWN = new VSimStatusType(0, "未知状态，通常是第一次启动后由于和设备状态同步导致无法立即获取到真实状态");

    private final int type;
    private final String note;

    /**
     * Package-private, so only classes in this package can create states. The parameter named
     * action is stored as the numeric code.
     */
    VSimStatusType(int action, String note) {
        this.type = action;
        this.note = note;
    }

    /**
     * Codes without a case, such as 303 or 304, fall to UNKNOWN just as 0 does. Callers cannot
     * tell an unreported state from an unrecognised one.
     */
    public static VSimStatusType getType(int status) {
        switch (status) {
            case 0 : return UNKNOWN;
            
            case 101 : return INACTIVE;
            case 102 : return DISABLED;
            case 103 : return MASTER_REGISTER;
            case 104 : return MASTER_NORMAL;
            case 105 : return AIRPLANE;
            
            case 201 : return SLAVE_REGISTER;
            case 202 : return SLAVE_PRELOAD;
            case 203 : return SLAVE_NORMAL;
            case 204 : return SLAVE_LIMIT;
            
            case 301 : return ROOT_DEVICE;
            case 302 : return LOW_VERSION;
            case 305 : return NOT_SUPPORT;
            default : return UNKNOWN;
        }
    }

    @Override
    public String getName() {
        // The name is the code rendered as decimal text, so SLAVE_NORMAL yields "203".
        return String.valueOf(type);
    }

    @Override
    public String getValue() {
        return note;
    }
}
