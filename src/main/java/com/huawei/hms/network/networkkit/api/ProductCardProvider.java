package com.huawei.hms.network.networkkit.api;

import com.huawei.hicloud.databinding.viewmodel.ViewModelEx;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.Arrays;

@HubService(group = TypedFactory.class)
public class ProductCardProvider implements TypedFactory<HomeTarget> {
    @Override
    public boolean matches(String activityType, DeepLink deepLink) {
        // This list must match the cases in create. A type accepted here but not handled there
        // yields null.
        return Arrays.asList("5", "6", "8", "21").contains(activityType);
    }

    @Override
    public HomeTarget create(DeepLink deepLink, String type, ViewModelEx viewModel) {
        // A null activity type throws in the string switch.
        String activityType = deepLink.getActivityType();
        switch (activityType) {
            case "5":
                return HomeTarget.forFive();
            case "6":
                // Type 6 always sets the flag. It picks the twenty-one target when isStatusFour
                // holds, otherwise the five target.
                return StatusCheckUtils.isStatusFour(deepLink) ? HomeTarget.forTwentyOne().withFlag(true) : HomeTarget.forFive().withFlag(true);
            case "8":
                return HomeTarget.forEight();
            case "21":
                return HomeTarget.forTwentyOne();
            default:
                return null;
        }
    }
}
