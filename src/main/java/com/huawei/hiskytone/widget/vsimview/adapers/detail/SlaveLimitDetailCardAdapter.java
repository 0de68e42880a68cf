/*
 * Detail card for speed-limited states. After the base binding it wires the close button, fills
 * the second top line and the weak-network bottom, and binds the open and retry buttons in the
 * slave-limit notice. The status then shows exactly one of three sub-views: rushing flow, limit
 * progress or loading retry. Those sub-views are stored in fields during bindView and read by
 * updateVisibility, so the lookups must come before the visibility update in the same bind.
 */
package com.huawei.hiskytone.widget.vsimview.adapers.detail;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.model.bo.vsim.VSimUsingInfo;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.vsimview.adapers.SlaveNormalDetailBaseAdapter;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;

public class SlaveLimitDetailCardAdapter extends SlaveNormalDetailBaseAdapter {
    private static final String TAG = "SlaveLimitDetailCardAdapter";

    public SlaveLimitDetailCardAdapter(ViewStatus... statuses) {
        super(statuses);
    }

    /**
     * These three fields are declared after the constructor but follow the same rule: they are
     * refreshed on each bindView and stay null until the first bind.
     */
    private View rushingFlowView;
    private View limitProgressView;
    private View loadingRetryView;

    @Override
    public View createView(Context context) {
        return inflateView(context, R.layout.detail_card_slave_limit);
    }

    @Override
    public void bindView(View rootView, VSimUsingInfo vSimUsingInfo) {
        super.bindView(rootView, vSimUsingInfo);
        // close_btn_liner
        bindCloseButton(rootView,R.id.using_close_btn);
        // card_using_top
        final View cardUsingTopLayout = ViewUtils2.findViewOfType(rootView,
                R.id.detail_card_using_top, View.class);
        // bindLineTwoText gets the top layout rather than the root, so it works only within that
        // section.
        bindLineTwoText(cardUsingTopLayout, vSimUsingInfo);
        // cross_card_using_view
        bindWeakNetBottom(rootView, vSimUsingInfo);
        // slave_limit_view
        final View noticeSlaveLimitView = ViewUtils2.findViewOfType(rootView,
                R.id.card_slave_limit_outside, View.class);
        limitProgressView = ViewUtils2.findViewOfType(noticeSlaveLimitView,
                R.id.limit_progress, View.class);
        TextView tvLoadingTip = ViewUtils2.findViewOfType(noticeSlaveLimitView,
                R.id.tv_loading_tip, TextView.class);

        rushingFlowView = ViewUtils2.findViewOfType(noticeSlaveLimitView,
                R.id.rushing_flow, View.class);
        bindOpenButton(noticeSlaveLimitView, R.id.charge_flow_btn);
        loadingRetryView = ViewUtils2.findViewOfType(noticeSlaveLimitView,
                R.id.loading_retry, View.class);
        // The failed statement is looked up from the root, while the other notice views are looked
        // up inside the slave-limit notice.
        TextView failedStatement = ViewUtils2.findViewOfType(rootView, R.id.failed_statement,TextView.class);
        // The retry button is bound inside the loading-retry view, so its id must be a child of
        // that view in this layout.
        bindRetryButton(loadingRetryView, R.id.loading_retry_btn);

        final ViewStatus mStatus = vSimUsingInfo.getStatus();
        if (mStatus == ViewStatus.SLAVE_LIMIT
                || mStatus == ViewStatus.OUT_OF_SERVICE_SLAVE_LIMIT ) {
            // Statuses not named in these branches leave the three sub-views with the visibility
            // they had before.
            updateVisibility(VisibilityFlags.FLAG_RUSHING_FLOW);
        } else if(mStatus == ViewStatus.SHOW_SPEED_ORDER_LOADING || mStatus == ViewStatus.CHECKPAY_LOADING_LIMIT ||
                mStatus == ViewStatus.CHECKPAY_LOADING_PAY_CHECK_LIMIT) {
            // Visibility is switched before the tip text is set; the order does not matter,
            // because the progress view and the tip are changed independently.
            updateVisibility(VisibilityFlags.FLAG_LIMIT_PROGRESS);
            ViewUtils2.setTextSequence(tvLoadingTip,getLoadingText(mStatus));
        }else if(mStatus == ViewStatus.CHECKPAY_RETRY_LIMITED || mStatus == ViewStatus.CHECKPAY_RETRY_LIMITED_STRATEGY){
            ViewUtils2.setTextSequence(failedStatement,
                    ResourceUtils.getString(R.string.mini_connect_bar_load_accelerate_failed));
            updateVisibility(VisibilityFlags.FLAG_LOADING_RETRY);
        }
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

    /**
     * Each bit picks one view. For example, FLAG_LOADING_RETRY (0x04) gives 0x04 & 0x01 = 0 and
     * 0x04 & 0x02 = 0, so those two views are gone, and 0x04 & 0x04 is non-zero, so only retry is
     * visible.
     */
    private void updateVisibility(final int vsimStatus) {
        ViewUtils2.setVisibilityValue(rushingFlowView,
                (vsimStatus & SlaveLimitDetailCardAdapter.VisibilityFlags.FLAG_RUSHING_FLOW) != 0 ? View.VISIBLE
                        : View.GONE);
        ViewUtils2.setVisibilityValue(limitProgressView,
                (vsimStatus & SlaveLimitDetailCardAdapter.VisibilityFlags.FLAG_LIMIT_PROGRESS) != 0 ? View.VISIBLE
                        : View.GONE);
        ViewUtils2.setVisibilityValue(loadingRetryView,
                (vsimStatus & SlaveLimitDetailCardAdapter.VisibilityFlags.FLAG_LOADING_RETRY) != 0 ? View.VISIBLE
                        : View.GONE);
    }


    /**
     * 可见性状态值.
     */
    private interface VisibilityFlags {
        /**
         * 已限速, 抢速通知显示标记.
         */
        int FLAG_RUSHING_FLOW = 0x01;
        /**
         * 进度圈, 限速进度显示标记.
         */
        int FLAG_LIMIT_PROGRESS = 0x02;

        /**
         * 加载失败通知显示标记.
         */
        int FLAG_LOADING_RETRY = 0x04;
    }
}
