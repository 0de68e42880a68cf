package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.hv1;
import com.huawei.hms.network.networkkit.api.gv1;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Registers hv1 under gv1 as a non-singleton. PreloadShowTimeController in the same group is a
 * singleton.
 */
public class PreloadMgrShowTimeControllerEmptyImplHubInfo extends HubServiceInfo {
    public PreloadMgrShowTimeControllerEmptyImplHubInfo() {
        // 服务组
        group = gv1.class;
        // 服务实现类
        impl = hv1.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
