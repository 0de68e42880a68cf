/*
 * Holds one observable visibility flag for the cash-coupon guide, set at construction from the
 * given argument.
 */
package com.huawei.hiskytone.viewmodel;

import com.huawei.hicloud.livedata.BooleanLiveData;

/**
 * 现金券引导view Model
 */
public class CashCardCouponGuideViewModel extends BaseViewModelEx {
    private final BooleanLiveData visible = new BooleanLiveData();

    public CashCardCouponGuideViewModel(boolean isVisible) {
        visible.setValue(isVisible);
    }

    public BooleanLiveData getVisible() {
        return visible;
    }
}
