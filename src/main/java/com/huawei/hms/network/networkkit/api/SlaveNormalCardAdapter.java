/*
 * Fills the opened secondary-card layout from a VSimUsingInfo. bindView first resets shared views,
 * such as the network notice for the screen size and the hidden name fields. It then branches on
 * product type and view status to show trial, free, experience-coupon, traffic or time-based
 * content. Three fields keep views found during bindView so that click handlers and
 * bindMoreProducts can reach them later. bindView must therefore run before any of those handlers
 * fire, and each later bind replaces the views they act on.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hiskytone.com.sp.VSimProperties;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.model.bo.vsim.VSimUsingInfo;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.utils.ProductInfoUtils;
import com.huawei.hiskytone.widget.vsimview.adapers.VSimTravelCardAdapter;
import com.huawei.hiskytone.widget.vsimview.util.VSimViewHelper;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.widget.emui.EmuiButton;

/**
 * 副卡已开通卡片图层逻辑
 *
 */
public class SlaveNormalCardAdapter extends VSimTravelCardAdapter {

    private static final String TAG = "SlaveNormalCardAdapter";

    /**
     * This is set on each bind. The trial and free branches switch it on or off.
     */
    private View timeProductLayout;

    /**
     * Read at click time by onFreeInternetClick, which anchors the popup on it, so the popup
     * follows the most recently bound card.
     */
    private View preloadCouponView;

    /**
     * Container for the more-products entry. bindMoreProducts depends on it having been found
     * first.
     */
    private View getMoreProductsParentView;

    public SlaveNormalCardAdapter(final ViewStatus... status) {
        super(status);
    }

    @Override
    public View createView(Context context) {
        return inflateLayout(context, R.layout.travel_card_slave_normal);
    }

    @Override
    public void bindView(View view, VSimUsingInfo info) {
        // The base class binds its shared parts first. The code below then changes visibility
        // within this layout.
        super.bindView(view, info);

        ViewStatus status = info.getStatus();
        final int layoutId = R.id.using_close_btn;
        // The same using_close_btn id is reused below to show the close button in the free and
        // normal branches.
        bindRetryButton(view, layoutId);

        // The four lookups that follow are scoped to the top sublayout, so their ids resolve only
        // inside that area.
        View productTrialArea = ViewUtils2.findViewOfType(view, R.id.travel_card_top_sublayout, View.class);
        TextView productRightTv = ViewUtils2.findViewOfType(productTrialArea, R.id.product_right_tv, TextView.class);
        TextView dayNumberTimePeriod = ViewUtils2.findViewOfType(productTrialArea, R.id.day_number_time_period, TextView.class);
        TextView productNameTv = ViewUtils2.findViewOfType(productTrialArea, R.id.product_name_tv, TextView.class);

        TextView travelProductDot = ViewUtils2.findViewOfType(view, R.id.travel_product_dot, TextView.class);
        TextView cycleTv = ViewUtils2.findViewOfType(view, R.id.cycle_tv, TextView.class);
        TextView miniTodayRemain = ViewUtils2.findViewOfType(view, R.id.product_today_remain, TextView.class);
        View tipsIcon = ViewUtils2.findViewOfType(view, R.id.iv_tips_icon, View.class);
        timeProductLayout = ViewUtils2.findViewOfType(productTrialArea, R.id.time_product_layout, View.class);

        View cardNetworkNotice;
        // Only one of the two notice variants stays visible. Large screens use the large one and
        // hide the small one, and other screens do the reverse.
        if (BigScreenUtils.isBigScreen(ApplicationContextHolder.getContext())) {
            cardNetworkNotice = ViewUtils2.findViewOfType(view, R.id.card_network_notice_large, View.class);
            View cardNetworkNoticeSmall = ViewUtils2.findViewOfType(view, R.id.card_network_notice, View.class);
            ViewUtils2.setVisibilityValue(cardNetworkNoticeSmall, View.GONE);
        } else {
            cardNetworkNotice = ViewUtils2.findViewOfType(view, R.id.card_network_notice, View.class);
            View cardNetworkNoticeLarge = ViewUtils2.findViewOfType(view, R.id.card_network_notice_large, View.class);
            ViewUtils2.setVisibilityValue(cardNetworkNoticeLarge, View.GONE);
        }
        ViewUtils2.setVisibilityValue(cardNetworkNotice, View.VISIBLE);

        View noSignalNotice = ViewUtils2.findViewOfType(view, R.id.card_no_signal_notice, View.class);
        View cardHead = ViewUtils2.findViewOfType(view, R.id.card_head, View.class);
        // Runs before the product-type checks, so the network status is bound even when
        // productType is 0 and the method returns early.
        bindNetStatus(cardHead, cardNetworkNotice, noSignalNotice, productTrialArea, info);
        preloadCouponView = ViewUtils2.findViewOfType(productTrialArea, R.id.preload_excoupon_sub, View.class);
        TextView freeTrial = ViewUtils2.findViewOfType(preloadCouponView, R.id.free_trial, TextView.class);
        ImageView tipsPic = ViewUtils2.findViewOfType(preloadCouponView, R.id.tips_pic, ImageView.class);
        getMoreProductsParentView = ViewUtils2.findViewOfType(view, R.id.get_more_products_parent_view,
            View.class);

        TextView productName = ViewUtils2.findViewOfType(cardNetworkNotice, R.id.product_name,
            TextView.class);
        // Both name fields start hidden. Each branch re-shows the one it needs, so a branch that
        // shows neither leaves both hidden.
        ViewUtils2.setVisibilityValue(productName, View.GONE);
        ViewUtils2.setVisibilityValue(productNameTv, View.GONE);

        final int productType = info.getProductType();
        // A product type of 0 stops the bind here, after only the shared views are set. Views
        // bound in an earlier call keep their previous state.
        if (productType == 0) {
            Logger2.error(TAG, "productType is 0, return");
            return;
        }
        final String productNameString = info.getProductName();
        // Order type 1 counts traffic, and any other value counts time. This choice decides which
        // remaining and total values are read.
        final boolean isTraffic = info.getOrderType() == 1;
        final long leftVolume = isTraffic ? info.getOrderLeftTraffic() : info.getOrderLeftTime();
        final long totalVolume = isTraffic ? info.getOrderTotalTraffic() : info.getOrderTotalTime();
        final int orderCycleIndex = info.getOrderCycleIndex();
        Logger2.info(TAG, "slave normal orderIndex " + orderCycleIndex + ", orderCount "
            + info.getOrderCycleCount() + ", totalValue " + totalVolume);

        // 8: 试用产品
        if (productType == 8) {
            // For a renewal, the renewal title is appended to the product name. Otherwise the name
            // is put into the format string of the new-trial title.
            final String experienceName = info.isRenewal()
                ? productNameString + ResourceUtils
                    .getString(R.string.mini_bar_tryout_renewal_title)
                : ResourceUtils
                    .getString(R.string.mini_bar_tryout_title_new, productNameString);
            ViewUtils2.setTextSequence(productNameTv, experienceName);
            ViewUtils2.setVisibilityValue(preloadCouponView, View.GONE);
            ViewUtils2.setVisibilityValue(productNameTv, View.VISIBLE);
            ViewUtils2.setVisibilityValue(timeProductLayout, View.GONE);
            // This is the only branch that makes the more-products entry visible.
            bindMoreProducts(true /* visible */, info.getExtraDesc());
        } else if (productType == 13 || productType == 14) {
            // 免费订单展示
            ViewUtils2.setVisibilityValue(preloadCouponView, View.GONE);
            ViewUtils2.setVisibilityValue(productRightTv, View.GONE);
            ViewUtils2.setVisibilityValue(travelProductDot, View.GONE);
            ViewUtils2.setVisibilityValue(cycleTv, View.GONE);
            ViewUtils2.setVisibilityValue(timeProductLayout, View.VISIBLE);
            ViewUtils2.setVisibilityValue(dayNumberTimePeriod, View.VISIBLE);
            final View closeBtn = ViewUtils2.findViewOfType(view, layoutId, EmuiButton.class);
            ViewUtils2.setVisibilityValue(closeBtn, View.VISIBLE);
            // 是否展示"更多可用套餐"按钮
            bindMoreProducts(false /* visible */, info.getExtraDesc());
            // The left volume is formatted as minutes here whatever the order type, since this
            // branch is time-based.
            String leftVolumeInMinutes = VSimViewHelper.formatMinutesTime(leftVolume);
            ViewUtils2.setTextSizeValue(miniTodayRemain, ResourceUtils.getDimensionPixelSize(R.dimen.h_textSizeBody1));
            if (productType == 13) {
                ViewUtils2.setTextSequence(miniTodayRemain, ResourceUtils.getString(R.string.free_traffic_title));
                ViewUtils2.setTextSequence(dayNumberTimePeriod, ResourceUtils.getString(R.string.free_remain,
                    leftVolumeInMinutes));
            } else {
                ViewUtils2.setVisibilityValue(productName, View.VISIBLE);
                ViewUtils2.setTextSequence(productName, productNameString);
                ViewUtils2.setTextSequence(miniTodayRemain, ResourceUtils.getString(R.string.pay_after_use_free_title));
                ViewUtils2.setTextSequence(dayNumberTimePeriod,
                    ResourceUtils.getString(R.string.pay_after_use_free_remain, leftVolumeInMinutes));
            }
        } else if (status == ViewStatus.SLAVE_NORMAL || status == ViewStatus.OUT_OF_SERVICE_SLAVE_NORMAL) {
            // 7: 体验券
            if (productType == 7) {
                ViewUtils2.setVisibilityValue(preloadCouponView, View.VISIBLE);
                ViewUtils2.setVisibilityValue(timeProductLayout, View.GONE);
                ViewUtils2.setTextSequence(freeTrial,
                    ResourceUtils.getString(R.string.mini_bar_use_experience_coupon_title));
                ViewUtils2.setOnClickListenerSafe(tipsPic, v -> onFreeInternetClick(v));
            } else {
                ViewUtils2.setVisibilityValue(preloadCouponView, View.GONE);
                // Traffic orders show the product name with the flux-formatted amount left, and
                // they hide the time layout.
                if (isTraffic) {
                    ViewUtils2.setVisibilityValue(productNameTv, View.VISIBLE);
                    ViewUtils2.setVisibilityValue(productRightTv, View.VISIBLE);
                    ViewUtils2.setVisibilityValue(timeProductLayout, View.GONE);
                    ViewUtils2.setVisibilityValue(dayNumberTimePeriod, View.GONE);

                    final String leftVolumeInStr = VSimViewHelper.formatFlux(leftVolume);
                    ViewUtils2.setTextSequence(productRightTv,
                        ResourceUtils.getString(R.string.vsim_network_tips_left, leftVolumeInStr));
                    ViewUtils2.setTextSequence(productNameTv, productNameString);
                } else {
                    ViewUtils2.setVisibilityValue(productName, View.VISIBLE);
                    ViewUtils2.setTextSequence(productName, productNameString);
                    ViewUtils2.setVisibilityValue(productRightTv, View.GONE);
                    ViewUtils2.setVisibilityValue(timeProductLayout, View.VISIBLE);
                    ViewUtils2.setVisibilityValue(dayNumberTimePeriod, View.VISIBLE);
                    // The tips icon starts hidden for time products. Only the type 12 check below
                    // can show it again.
                    ViewUtils2.setVisibilityValue(tipsIcon, View.GONE);
                    String leftVolumeInMinutes = VSimViewHelper.formatMinutesTime(leftVolume);
                    // 12: 付费后使用
                    if (productType == 12) {
                        ViewUtils2.setVisibilityValue(travelProductDot, View.GONE);
                        ViewUtils2.setVisibilityValue(cycleTv, View.GONE);

                        String hasUsedVolumeStr = VSimViewHelper.getUsedTimeText(totalVolume, leftVolume);
                        ViewUtils2.setTextSizeValue(miniTodayRemain,
                            ResourceUtils.getDimensionPixelSize(R.dimen.h_textSizeBody3));
                        ViewUtils2.setTextSequence(miniTodayRemain, highlightNumbers(ResourceUtils
                                .getString(R.string.pay_after_use_today_used, hasUsedVolumeStr),
                            ResourceUtils.getDimensionPixelSize(R.dimen.h_textSizeButton2_sp)));

                        String startTimeStr =
                            ProductInfoUtils.formatDateTime(info.getStartTime());
                        String endTimeStr =
                            ProductInfoUtils.formatDateTime(info.getEndTime());
                        boolean payAfterUseSubscribed =
                            VSimProperties.getInstance().getPayAfterUseSubscribed();
                        // When the pay-after-use subscription property is set, only the start time
                        // is shown. Otherwise the full start-to-end range is shown.
                        if (payAfterUseSubscribed) {
                            ViewUtils2.setTextSequence(dayNumberTimePeriod,
                                ResourceUtils.getString(R.string.enable_start_time, startTimeStr));
                        } else {
                            ViewUtils2.setTextSequence(dayNumberTimePeriod,
                                startTimeStr + " - " + endTimeStr);
                        }

                        // The tips icon and its click handler appear only when the helper reports
                        // more than 24 hours of use for these totals.
                        if (VSimViewHelper.isMoreThan24H(totalVolume, leftVolume)) {
                            ViewUtils2.setVisibilityValue(tipsIcon, View.VISIBLE);
                            ViewUtils2.setOnClickListenerSafe(tipsIcon, v -> onExpireHintClick(v));
                        }
                    } else {
                        // The dot before the cycle text is hidden on large screens and shown
                        // otherwise.
                        ViewUtils2.setVisibilityValue(travelProductDot, BigScreenUtils.isBigScreen(ApplicationContextHolder
                            .getContext()) ? View.GONE : View.VISIBLE);
                        ViewUtils2.setVisibilityValue(cycleTv, View.VISIBLE);
                        // The cycle index goes straight into the string as the part number, for
                        // example index 2 fills the placeholder with 2.
                        ViewUtils2.setTextSequence(cycleTv, ResourceUtils
                            .getString(R.string.number_of_parts_ex_update, orderCycleIndex));
                        ViewUtils2.setTextSizeValue(miniTodayRemain,
                            ResourceUtils.getDimensionPixelSize(R.dimen.h_textSizeBody3));
                        ViewUtils2.setTextSequence(miniTodayRemain,
                            highlightNumbers(ResourceUtils.getString(
                                R.string.vsim_network_tips_left_new, leftVolumeInMinutes),
                                ResourceUtils.getDimensionPixelSize(R.dimen.h_textSizeButton2_sp)));
                        ViewUtils2.setTextSequence(dayNumberTimePeriod,
                            ProductInfoUtils.formatDateTime(info.getCycleBegin()) + " - "
                                + ProductInfoUtils.formatDateTime(info.getCycleEnd()));
                    }

                }
            }

            // This runs for every view status in this branch, including the type 7 case, so the
            // close button is always shown here.
            final View closeBtn = ViewUtils2.findViewOfType(view, layoutId, EmuiButton.class);
            ViewUtils2.setVisibilityValue(closeBtn, View.VISIBLE);
            // Hides the more-products entry for normal cards, but its click handler is still set.
            bindMoreProducts(false /* visible */, info.getExtraDesc());
        }
    }

    /**
     * 点击免费额度图标的回调
     *
     * @param freeInternet 免费上网View
     */
    private void onFreeInternetClick(View freeInternet) {
        // The clicked view is ignored. The popup anchors on the stored preloadCouponView field.
        showFreeInternetPopWindow(preloadCouponView);
    }

    private static void onExpireHintClick(final View tipView) {
        VSimViewHelper.showUsedMoreThan24HTip(tipView, true);
    }

    /**
     * Only the extra description is used to open order confirmation. The clicked view is ignored.
     */
    private static void onMoreProductsClick(String extraDesc, View view) {
        VSimViewHelper.jumpOrderConfirm(extraDesc);
    }

    /**
     * The visibility flag controls only whether the entry is shown. The click listener is bound in
     * both cases, using the extra description from the current bind.
     */
    private void bindMoreProducts(boolean visible, String extraDesc) {
        ViewUtils2.setVisibilityValue(
            getMoreProductsParentView, visible ? View.VISIBLE : View.GONE);
        final TextView getMoreProducts = ViewUtils2.findViewOfType(
            getMoreProductsParentView, R.id.get_more_products, TextView.class);
        ViewUtils2.setOnClickListenerSafe(getMoreProducts, v -> onMoreProductsClick(extraDesc, v));
    }

}
