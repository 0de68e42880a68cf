package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.controller.impl.preloadmgr.PreloadShowTimeController;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.ViewTextProvider;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Registers PreloadShowTimeController under ViewTextProvider as a singleton, so every request for it shares one
 * instance.
 */
public class PreloadMgrShowTimeControllerImplHubInfo extends HubServiceInfo {
    public PreloadMgrShowTimeControllerImplHubInfo() {
        // 服务组
        group = ViewTextProvider.class;
        // 服务实现类
        impl = PreloadShowTimeController.class;
        // 是否单例
        isSingleton = true;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
