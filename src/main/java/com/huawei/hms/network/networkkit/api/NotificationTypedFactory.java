package com.huawei.hms.network.networkkit.api;

import com.huawei.hicloud.databinding.viewmodel.ViewModelEx;
import com.huawei.skytone.servicehub.model.anno.HubService;

/**
 * Handles link type "20" only, opening the country search marked as from a notification.
 */
@HubService(group = TypedFactory.class)
public class NotificationTypedFactory implements TypedFactory<SearchCountryParams> {
    @Override
    public boolean matches(String type, DeepLink deepLink) {
        return "20".equals(type);
    }

    @Override
    public SearchCountryParams create(DeepLink deepLink, String type, ViewModelEx EventViewModel) {
        return new SearchCountryParams().setFromWhere("notification");
    }
}
