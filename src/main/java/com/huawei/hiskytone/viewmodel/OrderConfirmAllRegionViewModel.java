/*
 * Adds no members; its annotations bind this subclass to the OrderConfirmViewModel api for
 * Region.ALL.
 */
package com.huawei.hiskytone.viewmodel;

import com.huawei.hicloud.databinding.annotation.ViewModel;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;

@ViewModel(api = OrderConfirmViewModel.class)
@HiSkyToneFlavor(region = Region.ALL)
public class OrderConfirmAllRegionViewModel extends OrderConfirmViewModel {
}
