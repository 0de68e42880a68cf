/*
 * Adapts ActivatedCouponData records to the base coupon order list adapter by supplying per-item
 * values and behaviour through overridden hooks. A single valid flag, set in the constructor,
 * decides several things: whether rows are enabled, whether an auto-execute tip can be produced,
 * which log tag is used, and whether the special-type check can pass. Rows in an invalid list get
 * a background tag chosen by product type. The button update disables the row's button and moves
 * click handling to the surrounding view, which shows a toast for certain statuses.
 */
package com.huawei.hiskytone.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.huawei.android.vsim.interfaces.message.ActivatedCoupon;
import com.huawei.android.vsim.interfaces.message.ActivatedCouponData;
import com.huawei.android.vsim.interfaces.message.CouponInfo;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.logic.ArrivalOrderAutoExec;
import com.huawei.hiskytone.utils.ProductInfoUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.skytone.widget.emui.EmuiButton;

/**
 * 订单列表的适配器
 *
 */
public class CouponOrderListAdapter extends CouponOrderListBaseAdapter<ActivatedCouponData> {
    /**
     * Fixed at construction. It marks whether this instance lists valid or invalid entries, and
     * isShowValidData, isEnabled, getLogTag, getExeCountryTip and isSpecialType all read it.
     */
    private boolean valid;

    public CouponOrderListAdapter(boolean valid, OnClickListenerEx<ActivatedCouponData> onClickListenerEx) {
        super(onClickListenerEx);
        this.valid = valid;
    }

    @Override
    protected int getStatus(ActivatedCouponData activatedCouponData) {
        return activatedCouponData.getType();
    }

    /**
     * For type 1 the coupon info is reached through the nested ActivatedCoupon; any other type
     * reads it directly from the record. A missing record, coupon or info yields false, so only a
     * present info whose isAvailable is true counts.
     */
    @Override
    protected boolean hasValidCoupon(ActivatedCouponData activatedCouponData) {
        if (activatedCouponData == null) {
            return false;
        }
        CouponInfo couponInfo = null;
        if (activatedCouponData.getType() == 1) {
            ActivatedCoupon activatedCoupon = activatedCouponData.getCoupon();
            if (activatedCoupon != null) {
                couponInfo = activatedCoupon.getCouponInfo();
            }
        } else {
            couponInfo = activatedCouponData.getCouponInfo();
        }
        if (couponInfo != null && couponInfo.isAvailable()) {
            return true;
        }
        return false;
    }

    /**
     * Returns the nested coupon unchanged, or null when the record has none.
     */
    @Override
    protected ActivatedCoupon getCoupon(ActivatedCouponData activatedCouponData) {
        ActivatedCoupon activatedCoupon = activatedCouponData.getCoupon();
        if (activatedCoupon == null) {
            return null;
        }
        return activatedCoupon;
    }

    @Override
    protected boolean isShowValidData() {
        return this.valid;
    }

    /**
     * Every row shares one enabled state, so no row in an invalid list is enabled, whatever its
     * position.
     */
    @Override
    public boolean isEnabled(int position) {
        return this.valid;
    }

    @Override
    protected String getCouponCode(ActivatedCouponData activatedCouponData) {
        return activatedCouponData.getCouponDesc();
    }

    @Override
    protected int getType(ActivatedCouponData activatedCouponData) {
        return activatedCouponData.getCurrent();
    }

    /**
     * Supplies the record's end time as the order number value; getCouponName likewise supplies
     * the start time.
     */
    @Override
    protected String getOrderNo(ActivatedCouponData activatedCouponData) {
        return activatedCouponData.getEndTime();
    }

    @Override
    protected String getCouponName(ActivatedCouponData activatedCouponData) {
        return activatedCouponData.getStartTime();
    }

    /**
     * Both product hooks read the record's own CouponInfo. The name becomes the threshold text
     * from ProductInfoUtils and the code becomes the cycle; a null info gives null and 0
     * respectively.
     */
    @Override
    protected String getProductName(ActivatedCouponData activatedCouponData) {
        CouponInfo couponInfo = activatedCouponData.getCouponInfo();
        if (couponInfo == null) {
            return null;
        }
        return ProductInfoUtils.getCouponThreshold(couponInfo);
    }

    @Override
    protected int getProductCode(ActivatedCouponData activatedCouponData) {
        CouponInfo couponInfo = activatedCouponData.getCouponInfo();
        if (couponInfo == null) {
            return 0;
        }
        return ProductInfoUtils.getCouponCycle(couponInfo);
    }

    /**
     * Looks the item up by position. A missing item is logged with its position and the view is
     * left unchanged. Product type 2 gets the expired tag drawable; any other value gets the used
     * one.
     */
    @Override
    protected void onBindInvalidView(int position, View view) {
        ActivatedCouponData activatedCouponData = (ActivatedCouponData)this.getItem(position);
        if (activatedCouponData == null) {
            Logger.error("vsimproduct", this.getLogTag(), new StringBuilder().append("setInVaildImgTip failed, pos:").append(position).toString());
            return;
        }
        if (2 == activatedCouponData.getProductType()) {
            ViewUtils.setBackgroundRes2(view, R.drawable.tag_voucher_expired);
        } else {
            ViewUtils.setBackgroundRes2(view, R.drawable.tag_voucher_used);
        }
    }

    /**
     * For example, a valid adapter logs as "CouponOrderListAdapter_vaild".
     */
    @Override
    protected String getLogTag() {
        return new StringBuilder().append("CouponOrderListAdapter").append(this.valid ? "_vaild" : "_invaild").toString();
    }

    /**
     * Returns null for an invalid adapter or when the record has no coupon info.
     */
    @Override
    protected String getExeCountryTip(ActivatedCouponData activatedCouponData) {
        if (!this.valid) {
            return null;
        }
        CouponInfo couponInfo = activatedCouponData.getCouponInfo();
        if (couponInfo == null) {
            return null;
        }
        return CouponOrderListAdapter.getExeCountry(couponInfo);
    }

    /**
     * Three checks on the arrival execute status and coverages must pass in order: auto-execute
     * supported, switch on, and a non-null execute country. The all-coverage tip string is passed
     * in for the country lookup. Only then is the fixed auto-exec tip returned; the country itself
     * is not put into the text.
     */
    private static String getExeCountry(CouponInfo couponInfo) {
        if (!ArrivalOrderAutoExec.isSupportByStatus(couponInfo.getArrivalExecuteStatus(), couponInfo.getCoverages())) {
            Logger.debug("vsimproduct", "getExeCountry faile(), no support");
            return null;
        }
        if (!ArrivalOrderAutoExec.isExecuteStateOn(couponInfo.getArrivalExecuteStatus())) {
            Logger.debug("vsimproduct", "getExeCountry faile(),exe switch turn off");
            return null;
        }
        if (ArrivalOrderAutoExec.getExecCountry(couponInfo.getArrivalExecuteStatus(), couponInfo.getCoverages(), ResUtils.getString5(R.string.all_coverage_exe_tip)) == null) {
            Logger.debug("vsimproduct", "getExeCountry faile(),CountryInfo is null.");
            return null;
        }
        return ResUtils.getString5(R.string.coupon_order_item_auto_exec_tip);
    }

    /**
     * Only a valid adapter can report the special type, and only for status 10000.
     */
    @Override
    protected boolean isSpecialType(@NonNull ActivatedCouponData activatedCouponData) {
        return this.valid && activatedCouponData.getStatus() == 10000;
    }

    @Override
    protected boolean isUsed(@NonNull ActivatedCouponData activatedCouponData) {
        return activatedCouponData.isAvailable();
    }

    @Override
    protected boolean isRefundable(ActivatedCouponData activatedCouponData) {
        return activatedCouponData.hasUsableCouponInfo();
    }

    /**
     * The button is made non-clickable, disabled and unfocusable, while the containing view takes
     * focus and clicks instead. The status is captured at bind time, so the listener reacts to
     * that value.
     */
    @Override
    protected void updateButtonState(EmuiButton emuiButton, View view, final ActivatedCouponData activatedCouponData) {
        ViewUtils.setClickable2(emuiButton, false);
        ViewUtils.setEnabled2(emuiButton, false);
        if (emuiButton != null) {
            emuiButton.setFocusable(false);
        }
        if (view != null) {
            view.setFocusable(true);
            view.requestFocus();
            view.setClickable(true);
        }
        final int status = activatedCouponData.getStatus();
        Logger.info("CouponOrderListAdapter", (Object) ("getDisAbleClickListener updateEnableState " + status));
        ViewUtils.setClickListener(view, new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // Status 10001 and status 10002 each show their own short toast; any other status
                // does nothing on click.
                if (status == 10001) {
                    ToastUtils.showShortToastRes(R.string.enter_service_area);
                } else if (status == 10002) {
                    ToastUtils.showShortToastRes(R.string.package_not_valid_for_use);
                }
            }
        });
    }

}
