package com.huawei.hiskytone.cloudwifi.servicelogic.account;

import com.huawei.skytone.framework.router.anno.Routable;
import com.huawei.skytone.framework.router.interf.IRoutable;

/**
 * VSim授权可外部调用模块
 *
 */
@Routable("com.huawei.android.vsim.auth.VSimAuthRoutableImpl")
public interface VSimAuthRoutable extends IRoutable {
    /**
     * 是否已授权VSim业务
     *
     * @return true-已授权, false-未授权
     */
    boolean isAuthorized();
}
