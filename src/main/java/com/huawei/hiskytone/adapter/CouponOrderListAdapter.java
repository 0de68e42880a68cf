/*
 * Adapts SubscriptionInfo2 coupon entries to the getters of CouponOrderListBaseAdapter, mostly by
 * forwarding a single field or reading the coupon detail, which yields null or 0 when the detail
 * is absent. One class serves both the valid and the invalid coupon list. The valid flag, fixed at
 * construction, enables rows, allows execution and turns on the auto-exec tip only for the valid
 * list. Bound items get a tag image and an inert extra button, and tapping the row shows a toast
 * chosen by the entry's priority.
 */
package com.huawei.hiskytone.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.controller.impl.recordautoexec.ArrivalOrderAutoExec;
import com.huawei.hiskytone.model.http.skytone.response.ActivatedCoupon;
import com.huawei.hiskytone.model.http.skytone.response.CouponInfo2;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.utils.ProductInfoUtils;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.hms.network.networkkit.api.SubscriptionInfo2;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.widget.emui.EmuiButton;

import java.util.List;

public class CouponOrderListAdapter extends CouponOrderListBaseAdapter<SubscriptionInfo2> {
    private static final String TAG = "CouponOrderListAdapter";
    /**
     * Set once by the constructor and read by isEnabled, getExecCountry, isExecutable and
     * getLogTag; it decides the behaviour for the whole list, not per item.
     */
    private final boolean valid;


    /**
     * CouponOrderListAdapter类的初始化方法，有效券和无效券，使用的是同一个
     *
     * @param valid 是否是有效券
     * @param clickCallback 点击处理的回调
     */
    public CouponOrderListAdapter(boolean valid, ButtonClickCallback<SubscriptionInfo2> clickCallback,
        String prePageName) {
        super(clickCallback, prePageName);
        this.valid = valid;
    }

    /**
     * Returns the auto-exec tip only after three checks pass in order. Auto execution must be
     * supported for the coupon's status and coverages, its switch must be on, and getExecCountry,
     * given the coverages and the all-coverage text resource, must not return null. Any failing
     * check returns null.
     */
    private static String getAutoExecTip(CouponInfo2 val) {
        if (!ArrivalOrderAutoExec.isSupportByStatus(val.getArrivalExecute(), val.getCoverages())) {
            Logger2.debug("vsimproduct", "getExeCountry faile(), no support");
            return null;
        }

        if (!ArrivalOrderAutoExec.isExecuteEnabled(val.getArrivalExecute())) {
            Logger2.debug("vsimproduct", "getExeCountry faile(),exe switch turn off");
            return null;
        }

        // 开关打开了再看可否生效
        if (ArrivalOrderAutoExec.getExecCountry(val.getArrivalExecute(),
            val.getCoverages(), ResourceUtils.getString(R.string.all_coverage_exe_tip)) == null) {
            Logger2.debug("vsimproduct", "getExeCountry faile(),CountryInfo is null.");
            return null;
        }
        return ResourceUtils.getString(R.string.coupon_order_item_auto_exec_tip);
    }

    /**
     * Priority 10001 shows the enter-service-area toast and 10002 the not-valid-for-use toast; any
     * other value shows nothing.
     */
    private static void showInvalidTip(int priority, View view) {
        if (priority == 10001) {
            ToastUtils.showShortResToast(R.string.enter_service_area);
        } else if (priority == 10002) {
            ToastUtils.showShortResToast(R.string.package_not_valid_for_use);
        }
    }
    @Override
    protected void onBindPlaceholder(int position, View view3) {
        SubscriptionInfo2 subscriptionInfo = getItem(position);
        if (subscriptionInfo == null) {
            Logger2.error("vsimproduct", getLogTag(), "setInVaildImgTip failed, pos:" + position);
            return;
        }

        // Source type 2 gets the expired tag image; every other type, including 1, gets the used
        // tag.
        if (2 == subscriptionInfo.getSourceType()) {
            ViewUtils2.setBackgroundResourceId(view3, R.drawable.tag_voucher_expired);
        } else {
            ViewUtils2.setBackgroundResourceId(view3, R.drawable.tag_voucher_used);
        }
    }

    @Override
    protected ActivatedCoupon getOrderInfo(SubscriptionInfo2 subscriptionInfo2) {
        return subscriptionInfo2.getProductInfo();
    }

    @Override
    protected String getValidity(SubscriptionInfo2 subscriptionInfo2) {
        return subscriptionInfo2.getAlias();
    }

    @Override
    protected List<Coverage> getCoverages(SubscriptionInfo2 subscriptionInfo2) {
        final CouponInfo2 coupon = subscriptionInfo2.getDetail();
        if(coupon == null){
            return null;
        }
        return coupon.getCoverages();
    }

    @Override
    protected int getExpireTime(SubscriptionInfo2 subscriptionInfo2) {
        final CouponInfo2 coupon = subscriptionInfo2.getDetail();
        if (coupon == null) {
            return 0;
        }
        return ProductInfoUtils.getCouponCycle(coupon);
    }

    @Override
    protected void bindExtraButton(EmuiButton btn1, View view2, SubscriptionInfo2 subscriptionInfo2) {
        // The extra button is made non-clickable, disabled and unfocusable, so the row view takes
        // focus and clicks instead.
        ViewUtils2.setClickableState(btn1, false);
        ViewUtils2.setEnabledState(btn1, false);
        if (btn1 != null) {
            btn1.setFocusable(false);
        }
        if (view2 != null) {
            view2.setFocusable(true);
            view2.requestFocus();
            view2.setClickable(true);
        }
        // The priority is read once here and captured by the listener, so a later change to the
        // entry shows only after the row is bound again.
        int priority = subscriptionInfo2.getPriority();
        Logger2.info(TAG, "getDisAbleClickListener updateEnableState " + priority);
        ViewUtils2.setOnClickListenerSafe(view2, (v) -> showInvalidTip(priority, v));
    }

    @Override
    protected String getExecCountry(SubscriptionInfo2 subscriptionInfo2) {
        // The invalid list never shows the auto-exec tip, and a missing coupon detail gives none
        // either.
        if(!valid){
            return null;
        }
        final CouponInfo2 coupon = subscriptionInfo2.getDetail();
        if(coupon == null){
            return null;
        }
        return getAutoExecTip(coupon);
    }

    @Override
    protected String getTitle(SubscriptionInfo2 subscriptionInfo2) {
        return subscriptionInfo2.getDescription();
    }

    @Override
    protected String getPrice(SubscriptionInfo2 subscriptionInfo2) {
        return subscriptionInfo2.getToken();
    }

    @Override
    protected String getValidTime(SubscriptionInfo2 subscriptionInfo2) {
        final CouponInfo2 coupon = subscriptionInfo2.getDetail();
        if (coupon == null) {
            return null;
        }
        return ProductInfoUtils.getCouponThreshold(coupon);
    }

    @Override
    protected int getCouponType(SubscriptionInfo2 subscriptionInfo2) {
        return subscriptionInfo2.getSourceType();
    }

    @Override
    protected String getStartTime(SubscriptionInfo2 subscriptionInfo2) {
        return subscriptionInfo2.getStartTime();
    }

    @Override
    protected String getEndTime(SubscriptionInfo2 subscriptionInfo2) {
        return subscriptionInfo2.getEndTime();
    }

    @Override
    protected int getRemainingDays(SubscriptionInfo2 subscriptionInfo2) {
        return subscriptionInfo2.getStatus();
    }

    @Override
    protected int getViewTypeForItem(SubscriptionInfo2 subscriptionInfo2) {
        return subscriptionInfo2.getViewType();
    }

    @Override
    protected boolean isHistoryItem(SubscriptionInfo2 subscriptionInfo2) {
        return subscriptionInfo2.isPremium();
    }

    /**
     * Every position returns the list-wide flag, so all rows in the invalid list are disabled.
     */
    @Override
    public boolean isEnabled(int position) {
        return valid;
    }

    @Override
    protected boolean isCurrentlyUsing(SubscriptionInfo2 subscriptionInfo2) {
        if (subscriptionInfo2 == null) {
            return false;
        }
        // Source type 1 reads the coupon from the activated product info, and any other type reads
        // it from the detail. Either path can yield null, which counts as not in use.
        final CouponInfo2 coupon;
        if (subscriptionInfo2.getSourceType() == 1) {
            ActivatedCoupon activatedCoupon = subscriptionInfo2.getProductInfo();
            coupon = activatedCoupon != null ? activatedCoupon.getCouponInfo() : null;
        } else {
            coupon = subscriptionInfo2.getDetail();
        }
        return coupon != null && coupon.isValid();
    }

    @Override
    protected boolean isAutoExec(@NonNull SubscriptionInfo2 subscriptionInfo2) {
        return subscriptionInfo2.isAutoRenew();
    }

    @Override
    protected boolean isValid(SubscriptionInfo2 subscriptionInfo2) {
        // Only view type 0 counts as valid.
        return subscriptionInfo2.getViewType() == 0;
    }

    @Override
    protected boolean isExecutable(@NonNull SubscriptionInfo2 subscriptionInfo2) {
        // Execution needs both the valid list and priority 10000; for the invalid list this is
        // false whatever the priority.
        return valid && subscriptionInfo2.getPriority() == 10000;
    }

    @Override
    protected String getLogTag() {
        // The suffix keeps the two instances apart in the logs, since both share the same base
        // TAG.
        return TAG + (valid ? "_vaild" : "_invaild");
    }
}
