package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.PreloadMgrShowTimeControllerEmptyImpl;
import com.huawei.hms.network.networkkit.api.ViewTextProvider;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Registers PreloadMgrShowTimeControllerEmptyImpl under ViewTextProvider as a non-singleton. PreloadShowTimeController in the same group is a
 * singleton.
 */
public class PreloadMgrShowTimeControllerEmptyImplHubInfo extends HubServiceInfo {
    public PreloadMgrShowTimeControllerEmptyImplHubInfo() {
        // 服务组
        group = ViewTextProvider.class;
        // 服务实现类
        impl = PreloadMgrShowTimeControllerEmptyImpl.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
