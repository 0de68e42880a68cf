/*
 * Renders the mini bar detail card for an order in use, using the minibar_card_slave_normal
 * layout. bindView reads the order type, the remaining and total values (traffic when the order
 * type is 1, time otherwise) and the product type, then fills one layout. Type 8 gets a purchase
 * button that opens order confirmation; types 13 and 14 show only the remaining free time. Other
 * types are rebound only in SLAVE_NORMAL or OUT_OF_SERVICE_SLAVE_NORMAL, as the type 7 coupon
 * layout or the regular layout from bindNormalDetail. Every non-null bind ends in updateProgress,
 * which turns the remaining and total values into the ring percentage.
 */
package com.huawei.hiskytone.widget.vsimview.adapers.minibar;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.huawei.hiskytone.components.bus.UIServiceBusMethod;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.model.bo.vsim.VSimUsingInfo;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.utils.MinibarPopWindowHelper;
import com.huawei.hiskytone.widget.vsimview.adapers.VSimMiniBarCardBaseAdapter;
import com.huawei.hiskytone.widget.vsimview.util.VSimViewHelper;
import com.huawei.hms.network.networkkit.api.VsimUtils;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiProgressIndicator;
import com.huawei.hms.network.networkkit.api.ViewUtils2;

public class SlaveNormalDetailMinibarAdapter extends VSimMiniBarCardBaseAdapter {
    private static final String TAG = "SlaveNormalDetailMinibarAdapter";

    public SlaveNormalDetailMinibarAdapter(final ViewStatus... status) {
        super(status);
    }

    /**
     * Fills the regular layout: it hides the tips icon and the close button, formats the remaining
     * value as traffic or minutes, and shows the no-service tip only for
     * OUT_OF_SERVICE_SLAVE_NORMAL. The views passed in are expected to come from the same card
     * root as view.
     */
    private void bindNormalDetail(final View view, ViewStatus status, final EmuiButton closeButton, final TextView usingTitleLeft,
            final TextView usingTitleRight, final TextView usingContentLeft, boolean isFlux, long leftValue,
            long totalValue, int productType) {
        setTipsVisible(view, View.GONE);

        String leftInfo;
        if (isFlux) {
            leftInfo = VSimViewHelper.formatFlux(leftValue);
        } else {
            leftInfo = VSimViewHelper.formatMinutesTime(leftValue);
        }

        // 标题信息
        if (productType == 12) {
            // For type 12 the left title reports time used, built from total and left. The right
            // title is hidden.
            String text = VSimViewHelper.getUsedTimeText(totalValue, leftValue);
            ViewUtils2.setTextSequence(usingTitleLeft, ResourceUtils.getString(R.string.pay_after_use_today_used, text));

            ViewUtils2.setVisibilityValue(usingTitleRight, View.GONE);
        } else {
            // Other types show the formatted remaining value, with one trailing space when
            // shouldAppendSpace is true.
            ViewUtils2.setTextSequence(usingTitleLeft,
                    shouldAppendSpace() ? leftInfo + " " :
                            leftInfo);
            // The right title is made visible again because an earlier type 8, 12, 13 or 14 bind
            // of this view may have hidden it.
            ViewUtils2.setVisibilityValue(usingTitleRight, View.VISIBLE);
        }

        // 内容信息
        if (status == ViewStatus.OUT_OF_SERVICE_SLAVE_NORMAL) {
            ViewUtils2.setVisibilityValue(usingContentLeft, View.VISIBLE);
            ViewUtils2.setTextSequence(usingContentLeft, ResourceUtils.getString(R.string.vsim_noservice_tips_update));
        } else {
            ViewUtils2.setVisibilityValue(usingContentLeft, View.GONE);
        }

        // The close button stays hidden in this layout; the type 7 coupon layout is the only place
        // that shows it.
        ViewUtils2.setVisibilityValue(closeButton, View.GONE);
    }

    /**
     * Shows the experience pop window for the mini bar view that was captured when the tips icon
     * listener was set.
     */
    private static void dismissTips(final View tipsView, final View anchorView) {
        MinibarPopWindowHelper.getInstance().showExperiencePopWindow(tipsView);
    }

    /**
     * Converts remaining and total into a percent and sets it on the ring. Time example: total 120
     * and left 30 gives 25, while type 12 uses 120 - 30 = 90 and gives 75. An exact 0 becomes 1,
     * so the ring never draws empty from a zero.
     */
    private void updateProgress(final EmuiProgressIndicator progressIndicator,
                                long leftValue, long totalValue, boolean isFlux, int productType) {
        // Returning early lets layouts without the indicator bind without it.
        if (progressIndicator == null) {
            return;
        }

        // Traffic values are passed through VsimUtils.bytesToMb before the ratio is taken; time values are used
        // as they are, and for type 12 the ring fills with time used.
        final double totalInt;
        final double leftInt;
        if (isFlux) {
            leftInt = VsimUtils.bytesToMb(leftValue);
            totalInt = VsimUtils.bytesToMb(totalValue);
        } else {
            totalInt = totalValue;
            leftInt = productType == 12 ? totalValue - leftValue : leftValue;
        }
        Logger2.debug(TAG, "showMinCircleDialProgressBar totalInt: " + totalInt + " leftInt: " + leftInt);
        // The ratio is taken in double and rounded; Math.round returns a long, which is narrowed
        // to int.
        int percentInt = (int) (Math.round(leftInt * 100 / totalInt));
        progressIndicator.setProgress(percentInt == 0 ? 1 : percentInt);
    }

    // 设置提示按钮的可见状态
    private void setTipsVisible(final View view, final int visible) {
        final ImageView minibarTipsPic = ViewUtils2.findViewOfType(view, R.id.tips_pic, ImageView.class);
        // The mini bar view is fetched at bind time and captured by the listener, so a later click
        // uses that same view.
        View pView = UIServiceBusMethod.getMiniBarView();
        ViewUtils2.setVisibilityValue(minibarTipsPic, visible);
        // The listener is set even when the icon is made GONE; a hidden icon gets no clicks.
        ViewUtils2.setOnClickListenerSafe(minibarTipsPic, v -> dismissTips(pView, v));
    }

    @Override
    public void bindView(final View view, final VSimUsingInfo vSimUsingInfo) {
        // A null info returns before the base bind, so the card keeps whatever it last showed.
        if (vSimUsingInfo == null) {
            Logger2.info(TAG, "vSimUsingInfo is null.");
            return;
        }
        super.bindView(view, vSimUsingInfo);

        final ViewStatus status = vSimUsingInfo.getStatus();
        final EmuiButton rightButton = ViewUtils2.findViewOfType(view, R.id.purchase_button, EmuiButton.class);
        final EmuiButton closeButton = ViewUtils2.findViewOfType(view, R.id.mini_connect_bar_close_btn, EmuiButton.class);
        final EmuiProgressIndicator progressIndicator =
                ViewUtils2.findViewOfType(view, R.id.mini_connect_bar_icon, EmuiProgressIndicator.class);
        final TextView usingTitleLeft = ViewUtils2.findViewOfType(view, R.id.vsim_using_title_left, TextView.class);
        final TextView usingTitleRight = ViewUtils2.findViewOfType(view, R.id.vsim_using_title_right, TextView.class);
        final TextView usingContentLeft = ViewUtils2.findViewOfType(view, R.id.vsim_using_content_left, TextView.class);
        final String productName = vSimUsingInfo.getProductName();

        Logger2.info(TAG, "onBindViewData productName " + productName);

        // Order type 1 selects the traffic fields and any other type selects the time fields. That
        // choice drives both the text formatting and the ring scaling below.
        boolean isFlux = vSimUsingInfo.getOrderType() == 1;
        long leftValue = isFlux ? vSimUsingInfo.getOrderLeftTraffic() : vSimUsingInfo.getOrderLeftTime();
        long totalValue = isFlux ? vSimUsingInfo.getOrderTotalTraffic() : vSimUsingInfo.getOrderTotalTime();

        Logger2.info(TAG, "onBindViewData isFluxOrder " + isFlux + " leftValue:" + leftValue +
                " totalValue " + totalValue);

        final int orderIndex = vSimUsingInfo.getOrderCycleIndex();
        final int orderCount = vSimUsingInfo.getOrderCycleCount();

        Logger2.info(TAG, "slave normal orderIndex " + orderIndex +
                ", orderCount " + orderCount);

        final int productType = vSimUsingInfo.getProductType();
        if (productType == 8) {
            String title;
            // A renewal appends the renewal suffix to the product name; otherwise the product name
            // is formatted into the new-tryout title.
            if (vSimUsingInfo.isRenewal()) {
                title = productName + ResourceUtils.getString(R.string.mini_bar_tryout_renewal_title);
            } else {
                title = ResourceUtils.getString(R.string.mini_bar_tryout_title_new, productName);
            }
            ViewUtils2.setTextSequence(usingTitleLeft, title);
            ViewUtils2.setVisibilityValue(usingTitleRight, View.GONE);

            ViewUtils2.setTextSequence(usingContentLeft,
                    ResourceUtils.getString(R.string.minibar_card_tryout_content));
            ViewUtils2.setVisibilityValue(usingContentLeft, View.GONE);

            // The type 8 layout hides the tips icon and the close button and shows only the
            // purchase button on the right.
            setTipsVisible(view, View.GONE);
            ViewUtils2.setVisibilityValue(rightButton, View.VISIBLE);
            ViewUtils2.setVisibilityValue(closeButton, View.GONE);

            ViewUtils2.setOnClickListenerSafe(rightButton, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The extra description is read when the button is clicked, not when the card
                    // is bound.
                    String extra = vSimUsingInfo.getExtraDesc();
                    VSimViewHelper.jumpOrderConfirm(extra);
                }
            });
        } else if (productType == 13 ||
                productType == 14) {
            // Types 13 and 14 hide every button and the right title. The remaining value is always
            // formatted as minutes here, whatever the order type.
            setTipsVisible(view, View.GONE);
            ViewUtils2.setVisibilityValue(rightButton, View.GONE);
            ViewUtils2.setVisibilityValue(usingTitleRight, View.GONE);
            ViewUtils2.setVisibilityValue(closeButton, View.GONE);
            if (status == ViewStatus.OUT_OF_SERVICE_SLAVE_NORMAL) {
                ViewUtils2.setVisibilityValue(usingContentLeft, View.VISIBLE);
                ViewUtils2.setTextSequence(usingContentLeft, ResourceUtils.getString(R.string.vsim_noservice_tips_update));
            } else {
                ViewUtils2.setVisibilityValue(usingContentLeft, View.GONE);
            }
            String leftInfo = VSimViewHelper.formatMinutesTime(leftValue);
            // Type 13 uses the free-remaining string; type 14 uses the pay-after-use
            // free-remaining string.
            if (productType == 13) {
                ViewUtils2.setTextSequence(usingTitleLeft, ResourceUtils.getString(R.string.free_remain, leftInfo));
            } else {
                ViewUtils2.setTextSequence(usingTitleLeft, ResourceUtils.getString(R.string.pay_after_use_free_remain_minibar, leftInfo));
            }
        } else {
            // For the remaining types, any status other than these two leaves the text and buttons
            // from the previous bind; only the ring is updated.
            if (ViewStatus.SLAVE_NORMAL == status || status == ViewStatus.OUT_OF_SERVICE_SLAVE_NORMAL) {
                ViewUtils2.setVisibilityValue(rightButton, View.GONE);
                // Type 7 uses the coupon layout: the tips icon, a fixed coupon title, the
                // remaining value in the content line, and a close button that calls closeVSim.
                boolean isTips = productType == 7;
                if (isTips) {
                    setTipsVisible(view, View.VISIBLE);
                    ViewUtils2.setTextSequence(usingTitleLeft,
                            ResourceUtils.getString(R.string.card_use_experience_coupon_title));
                    ViewUtils2.setVisibilityValue(usingTitleRight, View.GONE);
                    final String leftInfo;
                    if (isFlux) {
                        leftInfo = VSimViewHelper.formatFlux(leftValue);
                    } else {
                        leftInfo = VSimViewHelper.formatMinutesTime(leftValue);
                    }
                    ViewUtils2.setTextSequence(usingContentLeft,
                            ResourceUtils.getString(R.string.vsim_network_tips_left, leftInfo));
                    ViewUtils2.setVisibilityValue(closeButton, View.VISIBLE);
                    ViewUtils2.setOnClickListenerSafe(closeButton, new View.OnClickListener() {
                        @Override
                        public void onClick(final View view) {
                            closeVSim();
                        }
                    });
                } else {
                    bindNormalDetail(view, status, closeButton, usingTitleLeft, usingTitleRight, usingContentLeft,
                            isFlux, leftValue, totalValue, productType);
                }
            }
        }

        // The ring update runs for every branch with the same values, including traffic values for
        // types 13 and 14 when the order type is 1.
        updateProgress(progressIndicator, leftValue, totalValue, isFlux, productType);
    }

    @Override
    public View createView(final Context context) {
        return inflateLayout(context, R.layout.minibar_card_slave_normal);
    }
}
