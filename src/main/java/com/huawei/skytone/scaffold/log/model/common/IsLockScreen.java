/*
 * Lock-screen state constants keyed by code strings, with "0" for unknown, "1" for locked and "2"
 * for unlocked.
 */
package com.huawei.skytone.scaffold.log.model.common;

/**
 * 是否锁屏 <br/>
 */
public class IsLockScreen extends NameValuePair {
    private static final long serialVersionUID = 7427557977191111731L;

    /**
     * 未知
     */
    public static final IsLockScreen UNKNOWN = new IsLockScreen("0", "未知");
    /**
     * 锁屏
     */
    public static final IsLockScreen LOCK_SCREEN = new IsLockScreen("1", "锁屏");
    /**
     * 未锁屏
     */
    public static final IsLockScreen NO_LOCK = new IsLockScreen("2", "未锁屏");

    private final String name;
    private final String value;

    /**
     * The first argument is the code string returned by getName and used by NameValuePair.valueOf;
     * the second is the Chinese label returned by getValue.
     */
    public IsLockScreen(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getValue() {
        return value;
    }
}
