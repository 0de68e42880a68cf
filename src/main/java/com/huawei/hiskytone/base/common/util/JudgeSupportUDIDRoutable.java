package com.huawei.hiskytone.base.common.util;

import com.huawei.skytone.framework.router.anno.Routable;
import com.huawei.skytone.framework.router.interf.IRoutable;

/**
 * 路由接口，用于检查是否支持UDID
 */
@Routable(impl = "com.huawei.android.vsim.utils.JudgeSupportUDIDRoutableImpl")
public interface JudgeSupportUDIDRoutable extends IRoutable {
    /**
     * 检查是否支持UDID
     * 
     * @return 是否支持UDID
     */
    boolean isSupportUDID();
}
