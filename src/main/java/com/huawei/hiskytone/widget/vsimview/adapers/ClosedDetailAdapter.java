/*
 * Fills the detail card for a coupon or order record that is not in use: labels, label icons, the
 * device-limit hint, the activate button and three text lines. The record comes from the inherited
 * callback field. bindView reads that record and calls the bind helpers in turn. bindButton must
 * run before the last block of bindView, because it resets and then sets the remainingSeconds
 * field that the block reads. Source types 2 and 4 are treated as timed and take their own path
 * for the left-time text and the hint.
 */
package com.huawei.hiskytone.widget.vsimview.adapers;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.model.bo.vsim.VSimUsingInfo;
import com.huawei.hiskytone.model.http.skytone.response.ActivatedCoupon;
import com.huawei.hiskytone.model.http.skytone.response.ActivatedOrder;
import com.huawei.hiskytone.model.http.skytone.response.CouponInfo2;
import com.huawei.hiskytone.model.http.skytone.response.OrderTrade;
import com.huawei.hiskytone.model.http.skytone.response.PayAfterUseOrder;
import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.hiskytone.model.http.skytone.response.block.AvailableServiceData;
import com.huawei.hiskytone.repositories.memory.AvailableServiceMemoryCache;
import com.huawei.hiskytone.repositories.memory.AvailableServiceSelector;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.utils.ProductInfoUtils;
import com.huawei.hiskytone.widget.LabelUrlIcon;
import com.huawei.hiskytone.widget.vsimview.util.VSimViewUsingHelper;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.hms.network.networkkit.api.RecordCouponDetail;
import com.huawei.hms.network.networkkit.api.ViewUtils2;

/**
 * Detail-card adapter built with the statuses given to its constructor. Its one mutable field,
 * remainingSeconds, is shared by every bind and every click listener that goes through this
 * instance.
 */
public class ClosedDetailAdapter extends SlaveNormalDetailBaseAdapter {
    /**
     * Log日志标志
     */
    private static final String TAG = "ClosedDetailAdapter";

    // 可用服务的启用状态
    private int remainingSeconds;


    /**
     * construction
     *
     * @param status
     */
    public ClosedDetailAdapter(final ViewStatus... status) {
        // Hands the status values to the base class unchanged.
        super(status);
    }

    /**
     * Supplies this class's tag to the base class.
     */
    @Override
    protected String getLogTag() {
        return TAG;
    }

    /**
     * Binds one view for the current callback record. If callback is null it returns before
     * touching the view, so the view keeps whatever it showed before. info must be non-null,
     * because its status is read without a check.
     */
    @Override
    public void bindView(final View view, final VSimUsingInfo info) {
        if (callback == null) {
            Logger2.error(TAG, "onBindViewData recordCouponDetailData is null.");
            return;
        }
        ViewStatus status = info.getStatus();
        Logger2.info(TAG, "onBindViewData view" + view + " status:" + status);

        // These three helpers each touch only their own views and share no state with one another,
        // so their order among themselves does not matter.
        bindLabels(view);
        bindLabelIcon(view);
        bindDeviceLimitDesc(view);

        String mcc = info.getMcc();
        EmuiButton button = ViewUtils2.findViewOfType(view, R.id.using_active_btn, EmuiButton.class);
        // Must run before the pay-after-use block below, because that block compares the
        // remainingSeconds value set here with 10000.
        bindButton(view, status, button, mcc);

        // Runs after bindButton, so an experience coupon hides the button even when bindButton
        // enabled it.
        if (callback.getFeeInfo() != null && callback.getFeeInfo().isExperienceCoupon()) {
            ViewUtils2.setVisibilityValue(button, View.GONE);
        } else {
            ViewUtils2.setVisibilityValue(button, View.VISIBLE);
        }

        // 行一 数据包重置周期 & 数据包使用总量
        TextView lineOneView = ViewUtils2.findViewOfType(view, R.id.view_line_one, TextView.class);
        // 行二 数据包名称
        TextView lineTwoView = ViewUtils2.findViewOfType(view, R.id.view_line_two, TextView.class);
        // 行三 数据包有效时间
        TextView lineThreeView = ViewUtils2.findViewOfType(view, R.id.view_line_three, TextView.class);

        // Types 1 and 2 show the reset cycle and the threshold, joined by a space, on line one and
        // the product id on line two. Any other type, for example 3, puts the product id on line
        // one and hides line two.
        int type = callback.getSourceType();
        if (type == 1 || type == 2) {
            String cycle = ProductInfoUtils.formatTimeDuration(
                    ProductInfoUtils.getCouponCycle(callback.getFeeInfo()));
            String total = ProductInfoUtils.getCouponThreshold(callback.getFeeInfo());
            Logger2.info(TAG, "onBindChildViewData cycle " + cycle + " threshold " + total);
            ViewUtils2.setTextSequence(lineOneView, cycle + " " + total);
            ViewUtils2.setVisibilityValue(lineTwoView, View.VISIBLE);
            ViewUtils2.setTextSequence(lineTwoView, callback.getProductId());
        } else {
            ViewUtils2.setTextSequence(lineOneView, callback.getProductId());
            ViewUtils2.setVisibilityValue(lineTwoView, View.GONE);
        }

        ActivatedOrder activatedOrder = callback.getActivatedOrder();
        // Only types 2 and 4 that have an activated order reach the timed branch. Every other
        // type, and a timed type whose order is null, shows the validity text built from valid
        // days, from and to, and the enable button text.
        if (!isTimedType(type) || activatedOrder == null) {
            ViewUtils2.setTextSequence(lineThreeView, ProductInfoUtils.getValidTimeDesc(callback.getValidDays(),
                    callback.getValidFrom(), callback.getValidTo()));
            ViewUtils2.setTextSequence(button, ResourceUtils.getString(R.string.order_detail_enable));
        } else {
            // Only type 4 can count as activated elsewhere here: it needs a nonzero getPackageId
            // and an order whose getIsCurrentDevice is not 1. The device-limit hint uses isUsed
            // instead, so the two checks can disagree.
            boolean isOtherDeviceActivated = type == 4
                    && (callback.getPackageId() != 0 && activatedOrder.getIsCurrentDevice() != 1);
            // A record awaiting activation on another device that has an account also takes the
            // other-device text.
            boolean isOtherDeviceCanActivate =
                    isOtherDeviceActivated || isAwaitingActivation(this.callback);
            if (!isOtherDeviceCanActivate) {
                // getLeftSeconds reads the activation info for type 2 and the activated order
                // otherwise, and gives 0 when the object it needs is missing.
                ViewUtils2.setTextSequence(lineThreeView, ResourceUtils.getString(R.string.availservice_left_time,
                        ProductInfoUtils.formatHoursOrDays(getLeftSeconds(callback))));
            } else {
                // The left seconds, cast to int, pick the plural form, and the same value,
                // formatted as hours or days, fills the text.
                ViewUtils2.setTextSequence(lineThreeView,
                        ResourceUtils.getQuantityString(R.plurals.activated_on_other_phone_new,
                                (int) getLeftSeconds(callback),
                                ProductInfoUtils.formatHoursOrDays(getLeftSeconds(callback))));
                // Runs after bindButton, so this disables the button even when the valid code was
                // 10000.
                ViewUtils2.setEnabledState(button, false);
            }

            // In the timed branch the button text depends only on the tryout state; the enable
            // text is not used.
            if (callback.isTryoutActivated()) {
                ViewUtils2.setTextSequence(button, ResourceUtils.getString(R.string.continued_try_use_btn_text));
            } else {
                ViewUtils2.setTextSequence(button, ResourceUtils.getString(R.string.continued_use_btn_text));
            }
        }


        // Without pay-after-use info the method stops here and line three keeps the text set
        // above.
        PayAfterUseOrder payAfterUseOrder = callback.getPresentInfo();
        if (payAfterUseOrder == null) {
            Logger2.error(TAG, "updateItemView payAfterUseOrder is null.");
            return;
        }
        OrderTrade orderTrade = payAfterUseOrder.getOrderTrade();
        // From here on, line three is overwritten. A special trade with trade data shows its begin
        // and end separated by " - ".
        if (payAfterUseOrder.isSpecialTrade() && orderTrade != null) {
            ViewUtils2.setTextSequence(lineThreeView,
                    orderTrade.getValidBegin() + " - " + orderTrade.getValidEnd());
        } else if (!payAfterUseOrder.isEffective()) {
            // 10000 is the same in-coverage code that bindButton needs to enable the button. It
            // comes from this binding's bindButton run, or stays 0 if no cache entry matched.
            if (remainingSeconds == 10000) {
                // The order is not yet effective and the cached service matched in bindButton had
                // enable state 10000.
                ViewUtils2.setTextSequence(lineThreeView, ResourceUtils.getString(R.string.to_be_enable_incoverage));
            } else {
                ViewUtils2.setTextSequence(lineThreeView, ResourceUtils.getString(R.string.to_be_enable));
            }
        } else {
            // An effective order shows its creation time inside the start-time string.
            ViewUtils2.setTextSequence(lineThreeView, ResourceUtils.getString(R.string.enable_start_time, payAfterUseOrder.getCreateTime()));
        }
    }

    /**
     * bindLabels
     *
     * @param view
     */
    private void bindLabels(final View view) {
        // Both labels are hidden first, so a view bound earlier does not keep them. They are shown
        // again only for types 3, 4 and 5 that have a product.
        TextView support5GLabel = ViewUtils2.findViewOfType(view, R.id.tv_support_5g_label, TextView.class);
        TextView enterpriseLabel = ViewUtils2.findViewOfType(view, R.id.tv_enterprise_label, TextView.class);

        ViewUtils2.setVisibilityValue(support5GLabel, View.GONE);
        ViewUtils2.setVisibilityValue(enterpriseLabel, View.GONE);

        if (callback == null) {
            return;
        }

        int type = callback.getSourceType();
        Logger2.debug(TAG, "type: " + type);

        // For example, type 1 or 2 returns here with both labels hidden.
        if (type != 3 && type != 4 && type != 5) {
            return;
        }

        Product2 product = callback.getFeeDetail();
        if (product == null) {
            Logger2.warn(TAG, "product is null");
            return;
        }
        Logger2.debug(TAG, "product.name : " + product.getName());
        boolean isSupport5G = product.isSupport5G();
        Logger2.debug(TAG, "isSupport5G: " + isSupport5G);

        // The 5G label follows only the product's support flag; the pay type does not affect it.
        if (isSupport5G) {
            ViewUtils2.setVisibilityValue(support5GLabel, View.VISIBLE);
        }

        boolean isEnterPrise = false;
        int payType = callback.getPayToolType();
        Logger2.debug(TAG, "payType : " + payType);
        // Only pay tool type 5 shows the enterprise label; every other value leaves it hidden.
        switch (payType) {
            case 5:
                isEnterPrise = true;
                break;
            default:
        }
        if (isEnterPrise) {
            ViewUtils2.setVisibilityValue(enterpriseLabel, View.VISIBLE);
        }
    }

    /**
     * Starts with the hint hidden, so every early return below leaves it hidden.
     */
    private void bindDeviceLimitDesc(final View view) {
        View deviceLimitDescView = ViewUtils2.findViewOfType(view, R.id.tv_device_limit_desc, View.class);
        ViewUtils2.setVisibilityValue(deviceLimitDescView, View.GONE);
        if (callback == null) {
            Logger2.error(TAG, "recordCouponDetailData is null");
            return;
        }

        // A pay-after-use order never shows the hint.
        if (callback.getSourceType() == RecordCouponDetail.SOURCE_NINE) {
            // Records whose source type equals SOURCE_NINE return with the hint hidden.
            Logger2.info(TAG, "payAfterUseOrder not show onlyLimit");
            return;
        }

        // For timed types the hint shows only when getPackageId is zero or the record is used, and
        // the record is not awaiting activation. For example, packageId 2 with isUsed false hides
        // it.
        int deviceCount = callback.getPackageId();
        boolean isOnCurrentDevice = callback.isUsed();
        if (isTimedType(callback.getSourceType())) {
            boolean isOtherDeviceActivated = deviceCount != 0 && !isOnCurrentDevice;
            boolean isOtherDeviceCanActivate = this.isAwaitingActivation(this.callback);
            if (!isOtherDeviceActivated && !isOtherDeviceCanActivate) {
                Logger2.info(TAG, "active in this device");
                ViewUtils2.setVisibilityValue(deviceLimitDescView, View.VISIBLE);
            } else {
                Logger2.info(TAG, "active in other device");
                ViewUtils2.setVisibilityValue(deviceLimitDescView, View.GONE);
            }
        } else {
            // For other types the hint shows when getPackageId is zero or the record is used. Fee
            // info that has an account then hides it again.
            boolean isVisible = deviceCount == 0
                    || callback.isUsed() || callback.getSourceType() == 2;
            ViewUtils2.setVisibilityValue(deviceLimitDescView, isVisible ? View.VISIBLE : View.GONE);
            CouponInfo2 couponInfo = this.callback.getFeeInfo();
            if (couponInfo != null && couponInfo.hasAccount()) {
                ViewUtils2.setVisibilityValue(deviceLimitDescView, View.GONE);
            }
        }
    }

    private void bindLabelIcon(final View view) {
        // Label URLs come from the product. With no callback or no product, the icon is hidden.
        LabelUrlIcon labelUrlIcon = ViewUtils2.findViewOfType(view, R.id.label_url_icon, LabelUrlIcon.class);
        if (callback != null && callback.getFeeDetail() != null) {
            labelUrlIcon.setLabelUrls(callback.getFeeDetail().getLabelUrls());
        } else {
            ViewUtils2.setVisibilityValue(labelUrlIcon, View.GONE);
            Logger2.warn(TAG, "product is null");
        }
    }

    /**
     * Sets up the activate button. It first resets remainingSeconds to 0, so a value from an
     * earlier bind on this shared instance never leaks into this one.
     */
    private void bindButton(final View view, final ViewStatus status, final EmuiButton button, final String mcc) {
        remainingSeconds = 0;
        if (this.callback == null) {
            Logger2.error(TAG, "bindButton recordCouponDetailData is null.");
            return;
        }
        // The button is usable only when getValidCode returns 10000 and the status is not a using
        // status. For example, code 10001 takes the disabled branch.
        final int errorCode = getValidCode(callback, mcc);
        // Only type 2 yields a coupon id here. Other types get null, so the cache lookup below
        // falls back to the product name.
        String couponId = getCouponId();
        // 如果 错误码不是服务区内 或者 在开通中 不支持点击
        if (!VSimViewUsingHelper.isUsingStatus(status) && errorCode == 10000) {
            ViewUtils2.setEnabledState(button, true);
            // A tap builds the enable request from the record and passes it to enableVSim.
            ViewUtils2.setOnClickListenerSafe(button, v -> onActiveClick(v));
        } else {
            // 禁用. 阻止按钮的悬浮显示
            ViewUtils2.setEnabledState(button, false);
            // The button is also made non-clickable and unfocusable, so taps and focus can reach
            // the parent view set up below.
            ViewUtils2.setClickableState(button, false);
            if (button != null) {
                button.setFocusable(false);
            }
            if (isAwaitingActivation(callback)) {
                // 置灰
                ViewUtils2.setEnabledState(button, false);
            }
            // The parent takes focus and clicks in place of the disabled button, so its listener
            // can show why the button is off.
            View buttonParentView = ViewUtils2.findViewOfType(view, R.id.button_parent_view, View.class);
            if (buttonParentView != null) {
                buttonParentView.setFocusable(true);
                buttonParentView.requestFocus();
                buttonParentView.setClickable(true);
            }

            // 若开通中，则展示开通中弹窗提醒用户
            String productId = callback.getProductName();
            // Looks up the cached service by coupon id, or by product name when the coupon id is
            // empty, together with the product name.
            AvailableServiceData data = AvailableServiceSelector.selectByIds(
                    AvailableServiceMemoryCache.getInstance().getCachedServices(),
                    TextUtils.isEmpty(couponId) ? productId : couponId, productId);
            // With no cache match, the parent gets no listener and remainingSeconds stays 0.
            if (data == null) {
                Logger2.debug(TAG, "data is null.");
                return;
            }
            // isUsing is captured as a local at bind time. remainingSeconds is a field that the
            // listener reads again at click time, so a later bind changes what an earlier listener
            // sees.
            boolean isUsing = data.isUserUsing();
            remainingSeconds = data.getEnableState();

            ViewUtils2.setOnClickListenerSafe(buttonParentView, new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // While the status is a using status, taps are ignored unless the cached
                    // service is in use.
                    if ((VSimViewUsingHelper.isUsingStatus(status) && !isUsing)) {
                        Logger2.debug(TAG, "ignore this click status " + status);
                        return;
                    }
                    // An in-use service takes priority. Otherwise enable states 10001 and 10002
                    // each show their own toast, and any other value shows nothing.
                    if (isUsing) {
                        ToastUtils.showShortResToast(R.string.opening_process_prompt);
                    } else if (remainingSeconds == 10001) {
                        ToastUtils.showShortResToast(R.string.enter_service_area);
                    } else if (remainingSeconds == 10002) {
                        ToastUtils.showShortResToast(R.string.package_not_valid_for_use);
                    }

                }
            });
        }
    }

    /**
     * Types 2 and 4 take the left-time and other-device handling; every other type uses the
     * validity range.
     */
    private boolean isTimedType(final int type) {
        return type == 2 || type == 4;
    }

    /**
     * Maps the record to an enable request by type. Type 1 sends the product name as the coupon
     * id. Type 2 sends the product name as the product id and the fee info's coupon id. Any other
     * type sends the product name as the product id. The remark is the sim id in every case, and a
     * null record gives three nulls.
     */
    protected VSimViewUsingHelper.EnableVSimRequest buildCouponInfo(final RecordCouponDetail recordCouponDetail) {
        String productId = null;
        String couponId = null;
        if (recordCouponDetail == null) {
            return new VSimViewUsingHelper.EnableVSimRequest(null, null, null);
        } else {
            int type = recordCouponDetail.getSourceType();
            if (type == 1) {
                couponId = recordCouponDetail.getProductName();
            } else if (type == 2) {
                productId = recordCouponDetail.getProductName();
                CouponInfo2 couponInfo2 = recordCouponDetail.getFeeInfo();
                if (couponInfo2 != null) {
                    couponId = couponInfo2.getCouponId();
                }
            } else {
                productId = recordCouponDetail.getProductName();
            }
        }
        String simId = recordCouponDetail.getRemark();
        return new VSimViewUsingHelper.EnableVSimRequest(productId, couponId, simId);
    }

    private void onActiveClick(final View v) {
        // Reads callback at tap time, so the request uses the record current then, not the one
        // current at bind time.
        VSimViewUsingHelper.EnableVSimRequest couponInfo = buildCouponInfo(callback);
        enableVSim(couponInfo);
    }

    /**
     * Type 2 reads the activation info's left time and other types read the activated order's. It
     * returns 0 when the needed object is missing, which then displays as zero time left.
     */
    private long getLeftSeconds(final  RecordCouponDetail recordCouponDetail) {
        long leftTime = 0;
        if (recordCouponDetail.getSourceType() == 2) {
            Logger2.info(TAG, "is activate coupon");
            if (recordCouponDetail.getActivationInfo() != null) {
                leftTime = recordCouponDetail.getActivationInfo().getLeftTime();
            }
        } else {
            Logger2.info(TAG, "is activate Order");
            if (recordCouponDetail.getActivatedOrder() != null) {
                leftTime = recordCouponDetail.getActivatedOrder().getLeftTime();
            }
        }
        Logger2.info(TAG, "getLeftSecond leftTime: " + leftTime);
        return leftTime;
    }

    /**
     * Returns a coupon id only for type 2 records that have fee info. It returns null otherwise,
     * including when callback is null.
     */
    private String getCouponId() {
        String couponId = null;
        if (this.callback == null) {
            Logger2.error(TAG, "getCouponId null.");
            return null;
        }
        if (this.callback.getSourceType() == 2) {
            CouponInfo2  couponInfo2 = this.callback.getFeeInfo();
            if (couponInfo2 != null) {
                couponId = couponInfo2.getCouponId();
            }
        }
        return couponId;
    }

    /**
     * Returns true only when activation info exists, it is not on this device and its coupon info
     * has an account. Missing coupon info counts as having no account. The record must be
     * non-null, because it is dereferenced without a check.
     */
    private boolean isAwaitingActivation(final RecordCouponDetail couponDetail) {
        boolean isAwaitingActivation = false;
        ActivatedCoupon activatedCoupon = couponDetail.getActivationInfo();
        if (activatedCoupon != null) {
            CouponInfo2 couponInfo = activatedCoupon.getCouponInfo();

            boolean isOnCurrentDevice = activatedCoupon.isOnCurrentDevice();
            boolean hasHiCloudAccount = couponInfo != null && couponInfo.hasAccount();

            if (!isOnCurrentDevice && hasHiCloudAccount) {
                isAwaitingActivation = true;
            }
        }

        return isAwaitingActivation;
    }

    @Override
    public View createView(final Context context) {
        // bindView finds its views by id in this layout, so those ids must stay in it.
        return inflateLayout(context, R.layout.detail_card_non_use_status);
    }
}
