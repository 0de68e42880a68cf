/*
 * Binds the normal card for the secondary card, covering both time-based and traffic-based orders.
 * bindViewData looks up the top-area views and binds the network tips. It then picks one of three
 * layouts: product type 8 shows order buttons and hides the close button; type 7 shows the coupon
 * sub-view; any other type shows the cycle label. The preload sub-view, button area and cycle view
 * are kept in fields so that showCouponView and showOrderButtons, called later in the same bind,
 * can toggle them.
 */
package com.huawei.hiskytone.widget.vsimview.adapers.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.logic.vsim.VSimData;
import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.widget.vsimview.ListCardHelper;
import com.huawei.hiskytone.widget.vsimview.adapers.VSimTravelCardAdapter;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.skytone.widget.emui.EmuiButton;

/**
 * 副卡正常状态，包含时间包和流量包
 */
public class SlaveNormalCardAdapter extends VSimTravelCardAdapter {
    private static final String TAG = "SlaveNormalCardAdapter";

    private View preloadSubView;
    private View buttonStyleView;
    private View cycleView;

    public SlaveNormalCardAdapter() {
        super(ViewStatus.SLAVE_NORMAL, ViewStatus.OUT_OF_SERVICE_SLAVE_NORMAL);
    }

    @Override
    public View createView() {
        return inflateView(R.layout.travel_card_slave_normal);
    }

    @Override
    public void bindViewData(View view, VSimData data) {
        super.bindViewData(view, data);
        ViewStatus status = data.getStatus();
        // 结束按钮.
        bindCloseButton(view, R.id.using_close_btn);

        // 流量到期时间.
        View top = ViewUtils.findViewOfType(view, R.id.travel_card_top_sublayout, View.class);
        TextView rightTV = ViewUtils.findViewOfType(top, R.id.product_right_tv, TextView.class);
        TextView productNameTV = ViewUtils.findViewOfType(top, R.id.product_name_tv, TextView.class);
        cycleView = ViewUtils.findViewOfType(top, R.id.product_name_cycle, View.class);

        // 网络弱提示相关界面.
        View weakNetTip = ViewUtils.findViewOfType(view, R.id.card_network_notice, View.class);
        View weakSignalTip = ViewUtils.findViewOfType(view, R.id.card_no_signal_notice, View.class);
        bindNetStatusView2(weakNetTip, weakSignalTip, top, data);

        preloadSubView =
                ViewUtils.findViewOfType(top, R.id.preload_excoupon_sub, View.class);
        TextView freeTrial = ViewUtils.findViewOfType(preloadSubView, R.id.free_trial, TextView.class);
        ImageView tipsPic = ViewUtils.findViewOfType(preloadSubView, R.id.tips_pic, ImageView.class);
        buttonStyleView = ViewUtils.findViewOfType(view, R.id.travel_card_button_style, View.class);

        String productName = data.getProductName();
        // 订单类型1为流量包
        boolean trafficProduct = data.getOrderType() == 1;
        // Any order type other than 1 is handled as a time order: the left time is formatted as
        // minutes, while traffic uses flux formatting.
        long leftValue = trafficProduct ? data.getOrderLeftTraffic() : data.getOrderLeftTime();
        String leftTimeOrAmount = trafficProduct ? ListCardHelper.formatFluxData(leftValue)
                : ListCardHelper.formatMinutesTime(leftValue);

        int orderIndex = data.getOrderCycleIndex();
        int orderCount = data.getOrderCycleCount();
        Logger.info(TAG, "slave normal orderIndex " + orderIndex + ", orderCount " + orderCount);
        ViewUtils.setTextValue(rightTV, ResUtils.getStringFormatted(R.string.vsim_network_tips_left,
                leftTimeOrAmount));
        int productType = data.getProductType();
        // Type 8 is checked before the status, so it applies to both statuses. The name gets a
        // renewal or plain try-out suffix depending on isRenewal, with no space in between.
        if (productType == 8) {
            // 试封套餐
            ViewUtils.setTextValue(productNameTV, productName
                    + ResUtils.getString5(data.isRenewal() ? R.string.mini_bar_tryout_renewal_title :
                            R.string.mini_bar_tryout_title));
            // The close button is hidden here; the left order button, whose click calls
            // onCloseClick, takes its place.
            ViewUtils.setViewVisibility2(ViewUtils.findViewOfType(view, R.id.using_close_btn, EmuiButton.class), View.GONE);
            ViewUtils.setViewVisibility2(preloadSubView, View.GONE);
            ViewUtils.setViewVisibility2(cycleView, View.VISIBLE);
            showOrderButtons(true);
        } else {
            // Always true for the two statuses given to the constructor; any other status would
            // skip everything below and leave the views as they were.
            if (status == ViewStatus.SLAVE_NORMAL || status == ViewStatus.OUT_OF_SERVICE_SLAVE_NORMAL) {
                // For type 7 the product name text is not set. The coupon title goes into the
                // free-trial label, and the tips icon opens the free-internet pop-up over the
                // preload sub-view.
                if (productType == 7) {
                    // 体验券
                    showCouponView();
                    ViewUtils.setTextValue(freeTrial, ResUtils.getString5(R.string
                            .mini_bar_use_experience_coupon_title));
                    ViewUtils.setClickListener(tipsPic, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showFreeInternetPopWindow(preloadSubView);
                        }
                    });
                    // showCouponView just made cycleView visible; this hides it again, so coupons
                    // end with the cycle view hidden.
                    ViewUtils.setViewVisibility2(cycleView, View.GONE);
                } else {
                    ViewUtils.setViewVisibility2(cycleView, View.VISIBLE);
                    // 显示套餐 暂不显示预加载相关
                    ViewUtils.setViewVisibility2(preloadSubView, View.GONE);
                    // For example, count 5 and index 3 give the name, a space, then the days-num
                    // text for 3; a count of exactly 1 shows the bare name.
                    ViewUtils.setTextValue(productNameTV,
                            orderCount != 1 ? (productName + " " + ResUtils.getStringFormatted(R.string.the_days_num,
                                    orderIndex)) : productName);
                }
                // Both non-try-out branches restore the close button and hide the order buttons,
                // reversing what the type-8 branch sets.
                ViewUtils.setViewVisibility2(ViewUtils.findViewOfType(view, R.id.using_close_btn, EmuiButton.class), View.VISIBLE);
                showOrderButtons(false);
            }
        }
    }

    /*
     * 展示副卡预加载/优惠券套餐布局
     */
    private void showCouponView() {
        ViewUtils.setViewVisibility2(preloadSubView, View.VISIBLE);
        ViewUtils.setViewVisibility2(cycleView, View.VISIBLE);
    }

    /**
     * Listeners are attached even when show is false, because the area is only hidden. The right
     * button opens order confirmation; the left one calls onCloseClick.
     */
    private void showOrderButtons(boolean show){
        ViewUtils.setViewVisibility2(buttonStyleView, show ? View.VISIBLE : View.GONE);
        ViewUtils.setClickListener(ViewUtils.findViewOfType(buttonStyleView, R.id.btn_right, TextView.class),
                new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ListCardHelper.jumpToOrderConfirm();
            }
        });
        ViewUtils.setClickListener(ViewUtils.findViewOfType(buttonStyleView, R.id.btn_left, TextView.class),
                new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseClick();
            }
        });
    }
}
