package com.huawei.hms.network.networkkit.api;

/**
 * 常用公共静态变量
 */
@Deprecated
public class GlobalFlag {
    /**
     * A single process-wide flag, shared by every caller and not synchronized.
     */
    private static boolean flag;

    /**
     * 设置标记
     * @param flag 标记
     */
    public static void setFlag(boolean flag) {
        GlobalFlag.flag = flag;
    }

    /**
     * 获取标记
     * @return 标记
     */
    public static boolean isFlag() {
        return flag;
    }
}
