/*
 * Answers chip-platform queries for one platform type. The Qualcomm check finds an isQcomPlatform
 * method on ApClasses.PLATFORM_CLASS by reflection and invokes it on getTarget(). The MTK check
 * always answers false.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.ap.ApClasses;
import com.huawei.skytone.framework.ability.reflect.ReflectUtils;

import java.lang.reflect.Method;

public class QcomPlatformChecker extends MtkSimInterface {

    /**
     * 是否为高通平台。
     *
     * @return true-高通
     */
    @Override
    public boolean isQcomPlatform() {
        Method method = ReflectUtils.findMethod(ApClasses.PLATFORM_CLASS, "isQcomPlatform");
        // Boolean.FALSE is supplied as the default value, and the result is cast to Boolean and
        // then unboxed to the primitive return.
        return (Boolean) ReflectUtils.invokeMethodOrDefault(getTarget(), Boolean.FALSE, method);
    }

    /**
     * 是否为MTK平台
     *
     * @return true-mtk
     */
    @Override
    public boolean isMtkPlatform() {
        return false;
    }
}
