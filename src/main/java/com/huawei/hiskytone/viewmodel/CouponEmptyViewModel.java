/*
 * Prepares a voucher list for its empty state. observeCoupons sets the content, empty and loading
 * flags inherited from VoucherListViewModel to false, fills the empty and network-error texts from
 * string resources, and only then attaches the caller's observer to the event stream.
 */
package com.huawei.hiskytone.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.huawei.hms.network.networkkit.api.ResourceUtils;

public class CouponEmptyViewModel extends VoucherListViewModel {

    public void observeCoupons(LifecycleOwner owner, Observer observer) {
        getContentFlag().setFalse();
        getEmptyFlag().setFalse();
        getLoadingFlag().setFalse();
        getEmptyText().setValue(ResourceUtils
                        .getString(com.huawei.hiskytone.ui.R.string.coupon_discount_empty));
        getNetErrorText().setValue(ResourceUtils
                .getString(com.huawei.hiskytone.ui.R.string.universal_network_not_connected_text));
        getEvents().getLiveData().observe(owner, observer);
    }
}
