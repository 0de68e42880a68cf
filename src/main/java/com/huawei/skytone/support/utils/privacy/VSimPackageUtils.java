package com.huawei.skytone.support.utils.privacy;

import com.huawei.skytone.framework.utils.SysUtils;

/**
 * vSIM 隐私相关工具类
 */
public class VSimPackageUtils {

    /**
     * 查询 com.huawei.hiskytone 应用包的状态
     *
     * @return SysUtils 对该应用包的查询结果
     */
    public static boolean isHiSkytoneInstalled() {
        // Returns whatever SysUtils reports for whether this package is in the foreground.
        return SysUtils.isPackageForeground("com.huawei.hiskytone");
    }

}
