/*
 * Detail card for the opening, registering and loading states. bindView fills three text lines:
 * the first two from the RecordCouponDetail held in the inherited callback field, and the third
 * from the base class status text for the current status. The first two lines change with the
 * coupon source type. bindView does not call super.bindView, so only these three lines are updated
 * here.
 */
package com.huawei.hiskytone.widget.vsimview.adapers.detail;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.model.bo.vsim.VSimUsingInfo;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.utils.ProductInfoUtils;
import com.huawei.hiskytone.widget.vsimview.adapers.SlaveNormalDetailBaseAdapter;
import com.huawei.hms.network.networkkit.api.RecordCouponDetail;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.log.Logger2;

public class OpeningDetailCardAdapter extends SlaveNormalDetailBaseAdapter {
    private static final String TAG = "OpeningDetailCardAdapter";

    /**
     * The no-argument constructor registers a fixed set of seven statuses; the varargs constructor
     * below lets the caller choose the set instead.
     */
    public OpeningDetailCardAdapter() {
        super(ViewStatus.OPENING
                ,ViewStatus.MASTER_REGISTERING
                ,ViewStatus.MASTER_NORMAL
                ,ViewStatus.SLAVE_REGISTERING
                ,ViewStatus.LOADING_MASTER
                ,ViewStatus.LOADING_SLAVE
                ,ViewStatus.CHECKPAY_LOADING_NORMAL);
    }
    public OpeningDetailCardAdapter(ViewStatus... statuses) {
        super(statuses);
    }

    @Override
    public View createView(Context context) {
        return inflateView(context, R.layout.detail_card_opening_status);
    }

    @Override
    public void bindView(View rootView, VSimUsingInfo vSimUsingInfo) {
        TextView floatHeader = ViewUtils2.findViewOfType(rootView, R.id.view_line_one, TextView.class);
        TextView floatSubheader = ViewUtils2.findViewOfType(rootView, R.id.view_line_two, TextView.class);
        TextView floatContext = ViewUtils2.findViewOfType(rootView, R.id.view_line_three, TextView.class);
        // A missing callback is replaced by an empty RecordCouponDetail stored back into the
        // field, so later binds reuse it and the error is logged only once per adapter.
        if (callback == null) {
            Logger2.error(TAG, "onBindViewData recordCouponDetailData is null, create new.");
            callback = new RecordCouponDetail();
        }
        // Source types 1 and 2 put the coupon cycle and threshold (both from the fee info) in the
        // header and show the product id in the subheader. Any other type puts the product id in
        // the header and hides the subheader.
        int stage = callback.getSourceType();
        if (stage == 1 || stage == 2) {
            String couponCycle = ProductInfoUtils.formatTimeDuration(ProductInfoUtils.getCouponCycle(callback.getFeeInfo()));
            String couponThreshold = ProductInfoUtils.getCouponThreshold(callback.getFeeInfo());
            Logger2.info(TAG, "onBindChildViewData cycle " + couponCycle + " threshold " + couponThreshold);;
            ViewUtils2.setTextSequence(floatHeader, couponCycle + " " + couponThreshold);
            ViewUtils2.setVisibilityValue(floatSubheader, View.VISIBLE);
            ViewUtils2.setTextSequence(floatSubheader, callback.getProductId());
        } else {
            ViewUtils2.setTextSequence(floatHeader, callback.getProductId());
            ViewUtils2.setVisibilityValue(floatSubheader, View.GONE);
        }

        // The third line is set in both branches, from the status of the info being bound.
        ViewUtils2.setTextSequence(floatContext, getStatusText(vSimUsingInfo.getStatus(), vSimUsingInfo));

    }

    @Override
    protected String getLogTag() {
        return TAG;
    }


}
