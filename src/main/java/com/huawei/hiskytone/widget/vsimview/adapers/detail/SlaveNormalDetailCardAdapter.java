/*
 * Detail card for the normal state. After the base binding it wires the close button and hides it
 * for product types 8 and 7. It then fills the second top line and the weak-network bottom. The
 * accelerate (refuel) package section is handled in one of two ways. If accelerations already
 * happened this cycle and no fuel charge is running, the inherited updateAccelerateFlux is given
 * the left traffic. Otherwise the package is shown with total, remaining and a progress bar when
 * both traffic values are positive, and hidden when they are not.
 */
package com.huawei.hiskytone.widget.vsimview.adapers.detail;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.controller.impl.topup.RefuelManager;
import com.huawei.hiskytone.model.bo.vsim.VSimUsingInfo;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.vsimview.adapers.SlaveNormalDetailBaseAdapter;
import com.huawei.hms.network.networkkit.api.VsimUtils;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiSeekBar;

/**
 * 正常态详情卡片.
 */
public class SlaveNormalDetailCardAdapter extends SlaveNormalDetailBaseAdapter  {
    private static final String TAG = "SlaveNormalDetailCardAdapter";

    public SlaveNormalDetailCardAdapter(ViewStatus... statuses) {
        super(statuses);
    }

    @Override
    public void bindView(View rootView, VSimUsingInfo vSimUsingInfo) {
        super.bindView(rootView, vSimUsingInfo);

        // close_btn_liner
        final int aheadCapacityPackage = R.id.using_close_btn;
        // The close button id is held in aheadCapacityPackage and used twice: to bind the click
        // and to look the button up again for visibility.
        bindCloseButton(rootView,aheadCapacityPackage);
        int productType = vSimUsingInfo.getProductType();
        // Types 8 and 7 count as isDayUnit and hide the close button; every other type shows it.
        boolean isDayUnit = (productType == 8) || (productType == 7);
        ViewUtils2.setVisibilityValue(ViewUtils2.findViewOfType(rootView, aheadCapacityPackage, EmuiButton.class),
                isDayUnit ? View.GONE : View.VISIBLE);
        // using_flow_tag
        final TextView productUsingText = ViewUtils2
                .findViewOfType(rootView, R.id.product_using_text, TextView.class);
        // card_using_top
        final int headerUsingZone = R.id.detail_card_using_top;
        final View cardUsingTopLayout = ViewUtils2.findViewOfType(rootView,
                headerUsingZone, View.class);
        // The top layout is passed rather than the root, so bindLineTwoText works only within that
        // section.
        bindLineTwoText(cardUsingTopLayout, vSimUsingInfo);
        // cross_card_using_view
        bindWeakNetBottom(rootView, vSimUsingInfo);
        // outside_refueling_bag
        final View outsideRefuelingBagLayout = ViewUtils2.findViewOfType(rootView,
                R.id.outside_refueling_bag, View.class);
        final TextView usingTagTv = ViewUtils2.findViewOfType(outsideRefuelingBagLayout,
                R.id.refueling_using_text, TextView.class);
        final TextView allFluxTv = ViewUtils2.findViewOfType(outsideRefuelingBagLayout,
                R.id.refuel_all, TextView.class);
        final TextView leftFluxTv = ViewUtils2.findViewOfType(outsideRefuelingBagLayout,
                R.id.refuel_left, TextView.class);
        final EmuiSeekBar accelerateSeekbar = ViewUtils2.findViewOfType(outsideRefuelingBagLayout,
                R.id.refuel_seekbar, EmuiSeekBar.class);

        long accelerateOrderLeftTraffic = vSimUsingInfo.getAccelerateOrderLeftTraffic();
        long accelerateOrderTotalTraffic = vSimUsingInfo.getAccelerateOrderTotalTraffic();
        Logger2.info(TAG, " accelerateOrderLeftTraffic = " + accelerateOrderLeftTraffic +
                " accelerateOrderTotalTraffic = " + accelerateOrderTotalTraffic);

        // 本周期已有提速且不在加油充值中时, 按剩余流量刷新提速流量
        if (vSimUsingInfo.getCurrentCycleAccelerateTimes() > 0
                && !RefuelManager.isFuelCharging()) {
            // In this branch the left traffic is narrowed to int for updateAccelerateFlux, and
            // this method does not change the visibility of the package section.
            int accelerateOrderTrafficValue = (int) accelerateOrderLeftTraffic;
            updateAccelerateFlux(accelerateOrderTrafficValue);
        } else {
            // 流量包剩余量 > 0
            boolean showRefuelingBag = !(accelerateOrderLeftTraffic <= 0
                    || accelerateOrderTotalTraffic <= 0);
            if (showRefuelingBag){
                ViewUtils2.setVisibilityValue(outsideRefuelingBagLayout, View.VISIBLE);
                // usingTagTv is made visible here and then overridden just below by the using
                // flag.
                ViewUtils2.setVisibilityValue(usingTagTv,View.VISIBLE);
                // 叠加是否生效
                boolean isAccelerateOrderUsing = vSimUsingInfo.isAccelerateOrderUsing();
                ViewUtils2.setVisibilityValue(productUsingText,
                        isAccelerateOrderUsing ? View.GONE:View.VISIBLE);
                ViewUtils2.setVisibilityValue(usingTagTv, isAccelerateOrderUsing ?
                        View.VISIBLE : View.GONE);
                // Left traffic is divided by 1024 and clamped to at least 1, so a left value of
                // 512 gives 0, which becomes 1. A small positive remainder still displays as 1 and
                // never as 0.
                long leftMb = accelerateOrderLeftTraffic / 1024;
                leftMb =  Math.max(leftMb,1);
                String leftText = VsimUtils.formatFluxText(leftMb);
                long totalMb = VsimUtils.mbToGb(accelerateOrderTotalTraffic);
                String totalText = VsimUtils.formatFluxText(totalMb);
                // Progress is the rounded percentage of leftMb over totalMb; for example, leftMb
                // 250 with totalMb 1000 gives 25.
                int accelerateSeekbarProgress = Math.round(leftMb / (float) totalMb * 100);
                Logger2.info(TAG, "updateRefuel totalMb: " + totalMb +
                        " leftMb " + leftMb + " progress:" + accelerateSeekbarProgress);
                // 加油包总量
                String refuelNum = totalText + " " + ResourceUtils.getString(R.string.acceleration_package);
                ViewUtils2.setTextSequence(allFluxTv, refuelNum);
                String restNum = leftText + " " + ResourceUtils.getString(R.string.mini_connect_bar_left);
                ViewUtils2.setTextSequence(leftFluxTv, restNum);
                // The progress is applied only when the layout has the seekbar, because this call
                // goes straight to the view and not through ViewUtils2.
                if (accelerateSeekbar != null){
                    accelerateSeekbar.setProgress(accelerateSeekbarProgress);
                }
            } else {
                // Without a package, the product tag is hidden along with the section, even though
                // the using flag was never read.
                ViewUtils2.setVisibilityValue(outsideRefuelingBagLayout, View.GONE);
                ViewUtils2.setVisibilityValue(productUsingText,View.GONE);
            }
        }
    }

    @Override
    public View createView(Context context) {
        // bindView looks up the refuel, top and close ids in this layout, so they must stay in it.
        return inflateView(context, R.layout.detail_card_slave_normal);
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }
}
