/*
 * Mini bar for abnormal travel states. A status that is a key of statusMessages gets its message,
 * the error indicator and a close button, while AIRMODE, ROOT and LOW_VERSION get an icon with a
 * tip and no close button. bindView ignores null data, lets the base adapter bind, then looks up
 * its views on each call and switches sections by status. The close button calls the inherited
 * closeVSim.
 */
package com.huawei.hiskytone.widget.vsimview.adapers.minibar;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.model.bo.vsim.VSimUsingInfo;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.vsimview.adapers.VSimMiniBarCardBaseAdapter;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiProgressIndicator;
import java.util.HashMap;
import java.util.Map;
import com.huawei.hms.network.networkkit.api.ViewUtils2;

/**
 * 出行状态异常适配器
 */
public class ErrorStateMiniBarAdapter extends VSimMiniBarCardBaseAdapter {
    private static final String TAG = "ErrorStateMiniBarAdapter";

    /**
     * Built once per adapter instance through an anonymous HashMap subclass, with texts resolved
     * at construction, so SLAVE_PRELOAD_UNKNOWN uses isChina as it was then. The keys decide which
     * statuses count as errors in bindView.
     */
    private final Map<ViewStatus, String> statusMessages = new HashMap<ViewStatus, String>() {{
        put(ViewStatus.WIFI_NETWORK_ERROR, ResourceUtils.getString(R.string.vsim_searchnet_wifi_network_error));
        put(ViewStatus.SLAVE_LOW_STOCK, ResourceUtils.getString(R.string.minibar_card_slave_low_stock));
        put(ViewStatus.VSIM_REGISTER_LIMIT,
            ResourceUtils.getString(R.string.vsim_searchnet_search_master_slave_limiting));
        put(ViewStatus.NOT_SUPPORT, ResourceUtils.getString(R.string.vsim_searchnet_not_support));
        put(ViewStatus.OUT_OF_SERVICE_SLAVE_PRELOAD, ResourceUtils.getString(R.string.minibar_card_out_of_service_slave_preload));
        put(ViewStatus.SLAVE_LOAD_ERROR, ResourceUtils.getString(R.string.minibar_card_slave_load_error));
        put(ViewStatus.SLAVE_PRELOAD_UNKNOWN, ResourceUtils.getString(VSimContext.getInstance().isChina()
                ? R.string.card_my_travel : R.string.card_my_travel_oversea));
    }};

    public ErrorStateMiniBarAdapter(ViewStatus... status) {
        super(status);
    }

    private void onCloseClick(View button) {
        closeVSim();
    }

    private boolean hasStatusMessage(ViewStatus sataus) {
        return statusMessages.containsKey(sataus);
    }

    @Override
    public void bindView(View view, VSimUsingInfo data) {
        // Returns before the base adapter binds, so null data leaves the view as it was last
        // bound.
        if (data == null) {
            Logger2.error(TAG, "onBindViewData vSimUsingInfo is null.");
            return;
        }
        super.bindView(view, data);
        ViewStatus status = data.getStatus();
        String textResId;

        EmuiProgressIndicator miniErrorIcon = ViewUtils2.findViewOfType(view,
                R.id.mini_connect_bar_error_icon, EmuiProgressIndicator.class);
        ImageView miniBarIcon = ViewUtils2.findViewOfType(view,
                R.id.minibar_flight_icon, ImageView.class);
        EmuiButton closeBtn = ViewUtils2.findViewOfType(view,
                R.id.vsim_close_button, EmuiButton.class);

        // Shown first and hidden again in the non-error branch, so the indicator ends up visible
        // only for statuses that have a message.
        ViewUtils2.setVisibilityValue(miniErrorIcon, View.VISIBLE);
        TextView miniBarTitle = ViewUtils2.findViewOfType(view, R.id.exception_title, TextView.class);
        if (hasStatusMessage(status)) {
            if (miniErrorIcon != null) {
                // In error states the indicator stays visible but its waiting animation is turned
                // off.
                miniErrorIcon.setWaitingAnimationEnabled(false);
            }
            ViewUtils2.setVisibilityValue(miniBarIcon, View.GONE);
            ViewUtils2.setVisibilityValue(closeBtn, View.VISIBLE);
            textResId = statusMessages.get(status);
            ViewUtils2.setTextSequence(miniBarTitle, textResId);
            ViewUtils2.setOnClickListenerSafe(closeBtn, v -> onCloseClick(v));
        } else {
            ViewUtils2.setVisibilityValue(miniErrorIcon, View.GONE);
            ViewUtils2.setVisibilityValue(closeBtn, View.GONE);
            ViewUtils2.setVisibilityValue(miniBarIcon, View.VISIBLE);
            // A status that is neither in the map nor one of these three keeps the title and icon
            // from an earlier bind, with the error indicator and the close button hidden.
            if (status == ViewStatus.AIRMODE) {
                ViewUtils2.setTextSequence(miniBarTitle,
                        ResourceUtils.getString(R.string.vsim_airmode_tip));
                ViewUtils2.setBackgroundResourceId(miniBarIcon,
                        R.drawable.ic_minibar_flight);
            } else if (status == ViewStatus.ROOT) {
                ViewUtils2.setTextSequence(miniBarTitle, ResourceUtils.getString(
                        R.string.travel_head_root_tip));
                ViewUtils2.setBackgroundResourceId(miniBarIcon, R.drawable.ic_minibar_notice);
            } else if (status == ViewStatus.LOW_VERSION) {
                ViewUtils2.setTextSequence(miniBarTitle, ResourceUtils.getString(
                        R.string.system_low_version));
                ViewUtils2.setBackgroundResourceId(miniBarIcon, R.drawable.ic_minibar_notice);
            }
        }
    }

    @Override
    public View createView(Context parent) {
        return inflateLayout(parent, R.layout.minibar_card_vsim_exception);
    }
}
