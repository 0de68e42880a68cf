/*
 * Maps LaunchTaskRepository lookups to AccountJumpEmptyController. With isSingleton false, each
 * lookup that reaches this entry creates a new instance. ServiceHub casts it to
 * LaunchTaskRepository only at lookup time, so a type mismatch would surface there.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.AccountJumpEmptyController;
import com.huawei.hms.network.networkkit.api.LaunchTaskRepository;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

public class AccountJumpControllerEmtyImplHubInfo extends HubServiceInfo {
    /**
     * Registers AccountJumpEmptyController under LaunchTaskRepository,
     * created through its no-arg constructor.
     */
    public AccountJumpControllerEmtyImplHubInfo() {
        // 服务组
        group = LaunchTaskRepository.class;
        // 服务实现类
        impl = AccountJumpEmptyController.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
