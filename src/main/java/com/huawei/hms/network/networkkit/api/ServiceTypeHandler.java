/*
 * Builds ClaimCodeParams from a deep link whose value is the string "15", copying the link's order
 * id in as the claim code. matchesFallback returns true for every value and link.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hicloud.databinding.viewmodel.ViewModelEx;
import com.huawei.skytone.servicehub.model.anno.HubService;

/**
 * 服务类型处理器
 */
@HubService(group = TypedFactory.class)
public class ServiceTypeHandler implements TypedFactory<ClaimCodeParams> {
    @Override
    public boolean matches(String value, DeepLink deepLink) {
        return "15".equals(value);
    }

    @Override
    public ClaimCodeParams create(DeepLink deepLink, String value, ViewModelEx viewModel) {
        return new ClaimCodeParams()
            .setClaimCode(deepLink.getOrderId());
    }

    @Override
    public boolean matchesFallback(String value, DeepLink deepLink) {
        return true;
    }
}
