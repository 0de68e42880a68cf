/*
 * Maps a deep link's activity type to the home tab to open. matches accepts types 5, 6, 8 and 21,
 * and create turns each of them into a HomeTarget. It is registered with the service hub under the
 * TypedFactory group.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hicloud.databinding.viewmodel.ViewModelEx;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.Arrays;

@HubService(group = TypedFactory.class)
public class ProductCardProvider implements TypedFactory<HomeTarget> {
    @Override
    public boolean matches(String activityType, DeepLink deepLink) {
        // Tests the activityType argument, while create reads the type from
        // deepLink.getActivityType() instead.
        return Arrays.asList("5", "6", "8", "21").contains(activityType);
    }

    @Override
    public HomeTarget create(DeepLink deepLink, String type, ViewModelEx viewModel) {
        String activityType = deepLink.getActivityType();
        // A switch on a null string throws NullPointerException before any case is tried.
        switch (activityType) {
            case "5":
                return new HomeTarget(0);
            case "6":
                // Type 6 always asks home to start the connection. It opens tab 2 when isStatusFour
                // holds, otherwise tab 0.
                return StatusCheckUtils.isStatusFour(deepLink) ? new HomeTarget(2).setNeedStart(1) : new HomeTarget(0).setNeedStart(1);
            case "8":
                return new HomeTarget(1);
            case "21":
                return new HomeTarget(2);
            // Any type other than the four listed gives null.
            default:
                return null;
        }
    }
}
