package com.huawei.hms.network.networkkit.api;

import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hiskytone.viewmodel.BaseViewModel;

public class CashCardCouponGuideViewModel extends BaseViewModel {

    private static final String TAG = "CashCardCouponGuideViewModel";

    private final BooleanLiveData visibleLiveData = new BooleanLiveData();

    /**
     * Constructor of CashCardCouponGuideViewModel.
     *
     * @param visible visibility of the cash card coupon guide.
     */
    public CashCardCouponGuideViewModel(boolean visible) {
        // The constructor sets the value directly with setValue, so it must be called on the main
        // thread.
        visibleLiveData.setValue(visible);
    }

    /**
     * Get visibility of the cash card coupon guide.
     *
     * @return visibility of the cash card coupon guide
     */
    public BooleanLiveData getVisibleLiveData() {
        return visibleLiveData;
    }
}
