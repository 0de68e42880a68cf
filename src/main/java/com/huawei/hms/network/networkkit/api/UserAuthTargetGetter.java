/*
 * Factory registered with ServiceHub in the TypedFactory group. It matches only the extra value
 * "24" and turns the deep link into PayQueryParams.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hicloud.databinding.viewmodel.ViewModelEx;
import com.huawei.hiskytone.constants.PayAfterUseFrom;
import com.huawei.skytone.servicehub.model.anno.HubService;

@HubService(group = TypedFactory.class)
public class UserAuthTargetGetter implements TypedFactory<PayQueryParams> {
    private static final String TAG = "UserAuthTargetGetter";

    @Override
    public boolean matches(String extra, DeepLink extraData) {
        return "24".equals(extra);
    }

    @Override
    public PayQueryParams create(DeepLink deep, String extra, ViewModelEx vm) {
        // Copies mcc and type from the deep link and sets the source to the OUT_DEEPLINK enum
        // name. A null deep link throws NullPointerException at the first getter.
        PayQueryParams params = new PayQueryParams();
        params.setMcc(deep.getMcc());
        params.setType(deep.getType());
        params.setFrom(PayAfterUseFrom.OUT_DEEPLINK.name());
        return params;
    }
}
