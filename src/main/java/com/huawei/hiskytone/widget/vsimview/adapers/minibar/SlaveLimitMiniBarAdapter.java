/*
 * Renders the mini bar card for the speed-limited statuses, using the minibar_card_slave_limit
 * layout. Each bind reads the remaining and total order time and the product type. It writes the
 * left title as a used-time sentence for type 12, or as the formatted remaining time for other
 * types. It then takes one of three status branches: the limit statuses fill the ring and offer a
 * speed-up button; the loading statuses empty the ring, show a tip and disable the button; any
 * other status fills the ring and offers a pay-check retry. Every branch sets the content line and
 * the button's enabled state, so a rebind never keeps them from the previous status.
 */
package com.huawei.hiskytone.widget.vsimview.adapers.minibar;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.model.bo.vsim.VSimUsingInfo;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.controller.impl.pay.CheckPayLogic;
import com.huawei.hiskytone.ui.AccelerateProducts;
import com.huawei.hiskytone.widget.vsimview.adapers.VSimMiniBarCardBaseAdapter;
import com.huawei.hiskytone.widget.vsimview.util.VSimViewHelper;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiProgressIndicator;
import com.huawei.hms.network.networkkit.api.ViewUtils2;

public class SlaveLimitMiniBarAdapter extends VSimMiniBarCardBaseAdapter {
    private static final String TAG = "SlaveLimitMiniBarAdapter";

    public SlaveLimitMiniBarAdapter(final ViewStatus... status) {
        super(status);
    }

    @Override
    public void bindView(final View view, final VSimUsingInfo vSimUsingInfo) {
        super.bindView(view, vSimUsingInfo);

        final ViewStatus status = vSimUsingInfo.getStatus();

        final EmuiProgressIndicator progressIndicator =
                ViewUtils2.findViewOfType(view, R.id.mini_connect_bar_icon, EmuiProgressIndicator.class);
        final TextView usingTitleLeft = ViewUtils2.findViewOfType(view, R.id.vsim_using_title_left, TextView.class);
        final TextView usingTitleRight = ViewUtils2.findViewOfType(view, R.id.vsim_using_title_right, TextView.class);
        final TextView usingContentLeft = ViewUtils2.findViewOfType(view, R.id.vsim_using_content_left, TextView.class);
        final EmuiButton rightButton = ViewUtils2.findViewOfType(view, R.id.right_button, EmuiButton.class);

        // These time values feed formatMinutesTime, the used-time text and the ring, where they
        // are cast to int.
        final long leftTimeLong = vSimUsingInfo.getOrderLeftTime();
        final long totalTimeLong = vSimUsingInfo.getOrderTotalTime();

        final int orderIndex = vSimUsingInfo.getOrderCycleIndex();
        final int orderCount = vSimUsingInfo.getOrderCycleCount();

        // The remaining time is formatted once here but only shown when the product type is not
        // 12.
        final String leftTime = VSimViewHelper.formatMinutesTime(leftTimeLong);

        Logger2.info(TAG, "slave normal orderIndex " + orderIndex +
                ", orderCount " + orderCount);

        final int productType = vSimUsingInfo.getProductType();

        // 剩余标题显示
        if (productType == 12) {
            // For type 12 the title reports time used rather than time left, built from total and
            // left. The right title is hidden because the sentence already carries the full text.
            String text = VSimViewHelper.getUsedTimeText(totalTimeLong, leftTimeLong);
            ViewUtils2.setTextSequence(usingTitleLeft, ResourceUtils.getString(R.string.pay_after_use_today_used, text));

            ViewUtils2.setVisibilityValue(usingTitleRight, View.GONE);
        } else {
            // shouldAppendSpace decides whether one trailing space follows the remaining time,
            // separating it from the right-hand title.
            ViewUtils2.setTextSequence(usingTitleLeft,
                    shouldAppendSpace() ? leftTime + " " :
                            leftTime);
            // The right title is made visible again because an earlier type 12 bind of the same
            // view may have hidden it.
            ViewUtils2.setVisibilityValue(usingTitleRight, View.VISIBLE);
        }

        if (status == ViewStatus.SLAVE_LIMIT || status == ViewStatus.OUT_OF_SERVICE_SLAVE_LIMIT) {
            if (productType == 12) {
                // Type 12 shows time used as a rounded percent of the total. For example, total
                // 120 and left 30 gives round(90 * 100.0 / 120) = 75. Left equal to total gives 0,
                // which is raised to 1, and any negative result becomes 1 as well.
                int percentInt = (int)Math.round((totalTimeLong - leftTimeLong) * 100.0 / totalTimeLong);
                percentInt = percentInt <= 0 ? 1 : percentInt;
                progressIndicator.setProgress(percentInt);
            } else {
                // Other types set the ring's max to the total and its progress to the remaining
                // time, so total 120 and left 30 draws progress 30 of 120.
                progressIndicator.setMax((int)totalTimeLong);
                progressIndicator.setProgress((int)leftTimeLong);
            }

            ViewUtils2.setEnabledState(rightButton, true);
            ViewUtils2.setTextSequence(rightButton, ResourceUtils.getString(R.string.speed_up));
            // OUT_OF_SERVICE_SLAVE_LIMIT adds the no-service tip under the title; plain
            // SLAVE_LIMIT hides that line.
            if (status == ViewStatus.OUT_OF_SERVICE_SLAVE_LIMIT) {
                ViewUtils2.setVisibilityValue(usingContentLeft, View.VISIBLE);
                ViewUtils2.setTextSequence(usingContentLeft, ResourceUtils.getString(
                        R.string.vsim_noservice_tips_update));
            } else {
                ViewUtils2.setVisibilityValue(usingContentLeft, View.GONE);
            }

            ViewUtils2.setTextSequence(rightButton, ResourceUtils.getString(R.string.speed_up));
            ViewUtils2.setOnClickListenerSafe(rightButton, new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // The speed-up click loads accelerate product data through a new
                    // AccelerateProducts, passing null.
                    new AccelerateProducts().getAccelerateData(null);
                }
            });
        } else if (status == ViewStatus.SHOW_SPEED_ORDER_LOADING ||
                status == ViewStatus.CHECKPAY_LOADING_LIMIT ||
                status == ViewStatus.CHECKPAY_LOADING_PAY_CHECK_LIMIT) {
            // The loading statuses reset progress to 0 but leave any max set by an earlier bind.
            progressIndicator.setProgress(0);
            String tips;
            // The tip text is chosen by status: SHOW_SPEED_ORDER_LOADING gives the loading text,
            // CHECKPAY_LOADING_LIMIT the speed-loading text, and CHECKPAY_LOADING_PAY_CHECK_LIMIT
            // the paying tip.
            if (status == ViewStatus.SHOW_SPEED_ORDER_LOADING) {
                tips = ResourceUtils.getString(R.string.vsim_loading_text);
            } else if (status == ViewStatus.CHECKPAY_LOADING_LIMIT) {
                tips = ResourceUtils.getString(R.string.vsim_load_speed);
            } else {
                tips = ResourceUtils.getString(R.string.vsim_paying_pay_tip);
            }

            ViewUtils2.setTextSequence(usingContentLeft, tips);
            ViewUtils2.setVisibilityValue(usingContentLeft, View.VISIBLE);

            // The button stays disabled while a loading tip is shown, so no speed-up or retry can
            // be started from it.
            ViewUtils2.setEnabledState(rightButton, false);
        } else {
            // Any other status fills the ring the same way as the limit branch, then turns the
            // button into a retry with a load-failed tip below the title.
            if (productType == 12) {
                int percentInt = (int)Math.round((totalTimeLong - leftTimeLong) * 100.0 / totalTimeLong);
                percentInt = percentInt <= 0 ? 1 : percentInt;
                progressIndicator.setProgress(percentInt);
            } else {
                progressIndicator.setMax((int)totalTimeLong);
                progressIndicator.setProgress((int)leftTimeLong);
            }
            ViewUtils2.setTextSequence(rightButton, ResourceUtils.getString(R.string.mini_connect_bar_retry_btn));
            ViewUtils2.setOnClickListenerSafe(rightButton, new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // The retry re-runs the pay status check through CheckPayLogic.
                    CheckPayLogic.checkPayStatusPayRetry();
                }
            });
            ViewUtils2.setEnabledState(rightButton, true);
            ViewUtils2.setTextSequence(usingContentLeft, ResourceUtils.getString(R.string.mini_connect_bar_load_accelerate_failed));
            ViewUtils2.setVisibilityValue(usingContentLeft, View.VISIBLE);
        }
    }

    @Override
    public View createView(final Context context) {
        return inflateLayout(context, R.layout.minibar_card_slave_limit);
    }
}
