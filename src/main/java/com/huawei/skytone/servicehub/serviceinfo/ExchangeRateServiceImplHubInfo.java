/*
 * Describes a service-hub entry that binds DataRepository to ExchangeRateImpl as a singleton,
 * through the inherited HubServiceInfo fields.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.controller.impl.exchangerate.ExchangeRateImpl;
import com.huawei.hms.network.networkkit.api.DataRepository;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * 汇率查询服务的实现
 */
public class ExchangeRateServiceImplHubInfo extends HubServiceInfo {
    public ExchangeRateServiceImplHubInfo() {
        group = DataRepository.class;
        // The implementation comes from the controller exchangerate package, while the group
        // interface comes from the networkkit api.
        impl = ExchangeRateImpl.class;
        isSingleton = true;
        creator = ServiceCreator.class;
    }
}
