/*
 * Lists the jump kinds with the integer codes that an action's link execution order uses.
 */
package com.huawei.aps.router.model;

/**
 * Action跳转类型
 *
 */
public enum JumpType {

    UNKNOWN(-1),
    H5_JUMP(0),
    NATIVE_JUMP(1),
    QUICK_APP_JUMP(2);

    private final int type;

    JumpType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Overloads the enum's String valueOf; any code other than 0, 1 or 2, including -1 itself,
     * gives UNKNOWN.
     */
    public static JumpType valueOf(int type) {
        switch (type) {
            case 0:
                return H5_JUMP;
            case 1:
                return NATIVE_JUMP;
            case 2:
                return QUICK_APP_JUMP;

            default:
                return UNKNOWN;
        }
    }
}
