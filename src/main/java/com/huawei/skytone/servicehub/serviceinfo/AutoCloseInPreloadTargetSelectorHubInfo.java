/*
 * Contributes AutoCloseInPreloadSelector to the TargetSelector group. A lookup stream creates it
 * only when it reaches this entry, so a findFirst that stops at an earlier selector never builds
 * it, and no instance is kept between lookups.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.entrance.launcher.action.AutoCloseInPreloadSelector;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.TargetSelector;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

public class AutoCloseInPreloadTargetSelectorHubInfo extends HubServiceInfo {
    /**
     * Registers AutoCloseInPreloadSelector under TargetSelector, created through its no-arg constructor.
     */
    public AutoCloseInPreloadTargetSelectorHubInfo() {
        // 服务组
        group = TargetSelector.class;
        // 服务实现类
        impl = AutoCloseInPreloadSelector.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
