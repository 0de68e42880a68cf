/*
 * Binds the preload card for the secondary card. bindViewData hides the whole view unless the
 * status is one of the two preload statuses. Otherwise it shows the view, binds the close button
 * and network tips, and wires a tips icon that opens a direction pop-up. It also writes the
 * remaining time as a plural minute count, which toMinutes produces by converting the left time to
 * whole minutes and rounding up.
 */
package com.huawei.hiskytone.widget.vsimview.adapers.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.logic.vsim.VSimData;
import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.widget.vsimview.adapers.VSimTravelCardAdapter;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

/**
 * 副卡预加载
 */
public class SlavePreloadCardAdapter extends VSimTravelCardAdapter {
    private static final String TAG = "SlavePreloadCardAdapter";

    private static final long TIME_SECOND = 1000L;

    private static final long TIME_MINUTE = 60L;

    public SlavePreloadCardAdapter() {
        super(ViewStatus.SLAVE_PRELOAD, ViewStatus.OUT_OF_SERVICE_SLAVE_PRELOAD);
    }

    @Override
    public View createView() {
        return inflateView(R.layout.travel_card_slave_preload);
    }

    @Override
    public void bindViewData(View view, VSimData data) {
        super.bindViewData(view, data);
        ViewStatus status = data.getStatus();
        // The view is explicitly set back to VISIBLE on a matching status, since an earlier
        // non-matching bind may have left it GONE.
        if (status != ViewStatus.SLAVE_PRELOAD && status != ViewStatus.OUT_OF_SERVICE_SLAVE_PRELOAD) {
            ViewUtils.setViewVisibility2(view, View.GONE);
            return;
        }
        ViewUtils.setViewVisibility2(view, View.VISIBLE);

        // 结束按钮.
        bindCloseButton(view, R.id.using_close_btn);
        TextView rightTV = ViewUtils.findViewOfType(view, R.id.right_tv, TextView.class);
        final View travelCardSlavePreload = ViewUtils.findViewOfType(view, R.id.travelcard_slave_preload, View.class);
        ImageView tipsPic = ViewUtils.findViewOfType(travelCardSlavePreload, R.id.tips_pic, ImageView.class);
        TextView freeTrial = ViewUtils.findViewOfType(travelCardSlavePreload, R.id.free_trial, TextView.class);
        ViewUtils.setTextValue(freeTrial, ResUtils.getString5(R.string.mini_connect_bar_cycle_desc));

        // 网络弱提示相关界面.
        View weakNetTip = ViewUtils.findViewOfType(view, R.id.card_network_notice, View.class);
        // This is the same sub-view as travelCardSlavePreload; it goes into the slot of
        // bindNetStatusView2 where the other cards pass their top area.
        View productName = ViewUtils.findViewOfType(view, R.id.travelcard_slave_preload, View.class);
        View weakSignalTip = ViewUtils.findViewOfType(view, R.id.card_no_signal_notice, View.class);
        bindNetStatusView2(weakNetTip, weakSignalTip, productName, data);

        long leftValue = data.getOrderLeftTime();
        Logger.info(TAG, "slave preload leftValue = " + leftValue);
        int timeValue = toMinutes(leftValue);
        String leftTimeOrAmount = ResUtils.getQuantityString2(R.plurals.skytone_vsim_min,
                timeValue, String.valueOf(timeValue));
        ViewUtils.setTextValue(rightTV, ResUtils.getStringFormatted(R.string.vsim_network_tips_left,
                leftTimeOrAmount));
        ViewUtils.setClickListener(tipsPic, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDirectionPopWindow(travelCardSlavePreload);
            }
        });
    }

    /**
     * Divides by 1000 and then by 60, so leftVale is read as milliseconds and the intermediate
     * value holds whole seconds. For example, 90500 gives 90, then 1 with remainder 30, rounded up
     * to 2 minutes. 60500 gives 60, remainder 0, so 1 minute, and the sub-second part is dropped.
     */
    private int toMinutes(long leftVale) {
        long hours = leftVale / TIME_SECOND;
        long minutes = hours / TIME_MINUTE;
        // 不是整数,非0秒要向上取1分钟
        if (hours % TIME_MINUTE != 0) {
            minutes += 1;
        }
        // Zero, negative or sub-minute input ends at 1, so the card never shows 0 minutes: 30000
        // gives 0 then 1, and -120000 gives -2 then 1.
        minutes = minutes <= 0 ? 1 : minutes;
        // The long-to-int cast only matters for minute counts beyond the int range.
        return (int)minutes;
    }
}
