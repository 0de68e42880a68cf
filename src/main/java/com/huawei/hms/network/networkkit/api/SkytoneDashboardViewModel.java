/*
 * Adds no members to AuthManagerViewModel. Its annotations mark it for two China-region flavors,
 * one of them with supportVSim false, and as a ViewModel exposed through the ActionViewModel api.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hicloud.databinding.annotation.ViewModel;
import com.huawei.hiskytone.service.annotation.Flavors;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hiskytone.viewmodel.ActionViewModel;

@Flavors(value = {@HiSkyToneFlavor(region = Region.CHINA),
    @HiSkyToneFlavor(region = Region.CHINA, supportVSim = false)})
@ViewModel(api = ActionViewModel.class)
public class SkytoneDashboardViewModel extends AuthManagerViewModel {
}
