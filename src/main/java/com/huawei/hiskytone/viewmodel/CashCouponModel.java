/*
 * Puts the cash-coupon page straight into its empty state. It switches off the loading, content,
 * load-error and both empty-error-button flags and fills the message and sub-message with the
 * coupon_discount_empty and universal_network_not_connected_text strings. It then subscribes the
 * caller's observer to the launcher event live data for the given lifecycle owner.
 */
package com.huawei.hiskytone.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.huawei.hiskytone.R;
import com.huawei.skytone.framework.utils.ResUtils;

public class CashCouponModel extends CardCouponBaseModel {
    /**
     * 观察状态
     *
     * @param lifecycleOwner 生命周期所有者
     * @param observer       观察者
     */
    public void observeCouponState(LifecycleOwner lifecycleOwner, Observer observer) {
        // 隐藏以下元素
        getEmptyErrorBtn().setFalse();
        getEmptyErrorBtnLarge().setFalse();
        getContentVisible().setFalse();
        getLoadErrorVisible().setFalse();
        getLoadingVisible().setFalse();
        // 显示无优惠券文案
        getMessage().setValue(ResUtils.getString(R.string.coupon_discount_empty));
        getSubMessage().setValue(ResUtils.getString(R.string.universal_network_not_connected_text));

        // The observer is bound to lifecycleOwner, so it stops receiving launcher events once that
        // owner's lifecycle ends.
        getLauncherEvent().getLiveData().observe(lifecycleOwner, observer);
    }
}
