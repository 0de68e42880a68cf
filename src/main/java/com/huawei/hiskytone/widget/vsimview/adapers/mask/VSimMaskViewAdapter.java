/*
 * Mask card laid over the virtual SIM view for blocking states: ROOT, LOW_VERSION, AIRMODE and a
 * group of error statuses that come with a close button. createView inflates one layout with three
 * alternative sections. bindView shows exactly one section for the status in VSimUsingInfo, fills
 * its text, and hides the whole view for any other status. Error texts come from a map resolved
 * when the adapter is built, and the close button ends in the helper's onCloseClick.
 */
package com.huawei.hiskytone.widget.vsimview.adapers.mask;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.model.bo.vsim.VSimUsingInfo;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.vsimview.adapers.StatusViewAdapter;
import com.huawei.hiskytone.widget.vsimview.util.VSimViewUsingHelper;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.widget.emui.EmuiButton;
import java.util.HashMap;
import java.util.Map;
import com.huawei.hms.network.networkkit.api.ViewUtils2;

/**
 * vSim蒙层卡适配器
 */
public class VSimMaskViewAdapter extends StatusViewAdapter<VSimUsingInfo> {
    private static final String TAG = "VSimMaskViewAdapter";

    /**
     * This adapter's own helper, which receives close taps.
     */
    private final VSimViewUsingHelper helper = new VSimViewUsingHelper();
    /**
     * The strings are fetched once, when the adapter is constructed, so the SLAVE_PRELOAD_UNKNOWN
     * text follows isChina at that moment, not at bind time. The seven keys match the seven
     * grouped error cases in bindView.
     */
    private final Map<ViewStatus, String> statusMessages = new HashMap<ViewStatus, String>(){
        private static final long serialVersionUID = -3173928952036928646L;
        {
            put(ViewStatus.WIFI_NETWORK_ERROR, ResourceUtils.getString(R.string.wifi_network_error));
            put(ViewStatus.SLAVE_LOW_STOCK, ResourceUtils.getString(R.string.minibar_card_slave_low_stock));
            put(ViewStatus.VSIM_REGISTER_LIMIT,
                ResourceUtils.getString(R.string.vsim_searchnet_search_master_slave_limiting));
            put(ViewStatus.NOT_SUPPORT, ResourceUtils.getString(R.string.vsim_searchnet_not_support));
            put(ViewStatus.SLAVE_LOAD_ERROR, ResourceUtils.getString(R.string.minibar_card_slave_load_error));
            put(ViewStatus.OUT_OF_SERVICE_SLAVE_PRELOAD,
                ResourceUtils.getString(R.string.minibar_card_out_of_service_slave_preload));
            put(ViewStatus.SLAVE_PRELOAD_UNKNOWN, ResourceUtils.getString(VSimContext.getInstance().isChina()
                ? R.string.card_my_travel : R.string.card_my_travel_oversea));
        }
    };

    public VSimMaskViewAdapter(ViewStatus... status) {
        super(status);
    }

    private static void onDoNothingClick(View button) {
        Logger2.debug(TAG, "click do nothing.");
    }

    private void onCloseClick(View button) {
        helper.onCloseClick();
    }

    @Override
    public View createView(Context parent) {
        return inflateLayout(parent, R.layout.full_vsim_root_tips);
    }

    @Override
    public void bindView(View view, VSimUsingInfo data) {
        ViewStatus status = data.getStatus();
        View rootViewLayout = ViewUtils2.findViewOfType(view, R.id.mask_root_view, View.class);
        // The mask root gets a listener that only logs, so taps on it are handled and do nothing
        // else.
        ViewUtils2.setOnClickListenerSafe(rootViewLayout, v -> VSimMaskViewAdapter.onDoNothingClick(v));
        View linearLayout = ViewUtils2.findViewOfType(view, R.id.root_view_layout, View.class);
        TextView rootTips = ViewUtils2.findViewOfType(view, R.id.root_tips, TextView.class);
        View airmodeLayout = ViewUtils2.findViewOfType(view, R.id.airmode_view_layout, View.class);
        View operateView = ViewUtils2.findViewOfType(view, R.id.operate_status_view, View.class);
        TextView statusExplain = ViewUtils2.findViewOfType(view, R.id.status_explain, TextView.class);
        EmuiButton vsimClosedButton = ViewUtils2.findViewOfType(view, R.id.closed_tv, EmuiButton.class);
        // The close button is wired on every bind, whatever the status.
        ViewUtils2.setOnClickListenerSafe(vsimClosedButton, v -> onCloseClick(v));
        // Holds the resolved message string, not a resource id.
        String textResId;
        Logger2.debug(TAG, "onBindViewData, status: " + status);
        switch (status) {
            // Every case sets all three sections, one visible and two gone, so a view bound again
            // from another status shows only one section.
            case ROOT:
                ViewUtils2.setVisibilityValue(airmodeLayout, View.GONE);
                ViewUtils2.setVisibilityValue(operateView, View.GONE);
                ViewUtils2.setVisibilityValue(linearLayout, View.VISIBLE);
                ViewUtils2.setTextSequence(rootTips,
                        ResourceUtils.getString(R.string.travel_head_root_tip));
                break;
            case LOW_VERSION:
                ViewUtils2.setVisibilityValue(linearLayout, View.VISIBLE);
                ViewUtils2.setVisibilityValue(airmodeLayout, View.GONE);
                ViewUtils2.setVisibilityValue(operateView, View.GONE);
                ViewUtils2.setTextSequence(rootTips,
                        ResourceUtils.getString(R.string.system_low_version));
                break;
            case AIRMODE:
                ViewUtils2.setVisibilityValue(linearLayout, View.GONE);
                ViewUtils2.setVisibilityValue(operateView, View.GONE);
                ViewUtils2.setVisibilityValue(airmodeLayout, View.VISIBLE);
                break;
            case SLAVE_LOW_STOCK:
            case WIFI_NETWORK_ERROR:
            case NOT_SUPPORT:
            case VSIM_REGISTER_LIMIT:
            case SLAVE_LOAD_ERROR:
            case OUT_OF_SERVICE_SLAVE_PRELOAD:
            case SLAVE_PRELOAD_UNKNOWN:
                ViewUtils2.setVisibilityValue(linearLayout, View.GONE);
                ViewUtils2.setVisibilityValue(airmodeLayout, View.GONE);
                ViewUtils2.setVisibilityValue(operateView, View.VISIBLE);
                // The fallback applies only to a status with no entry in the map; each of the
                // seven cases here has one, so NOT_SUPPORT, for example, gets the not-support
                // string.
                textResId = statusMessages.getOrDefault(status, ResourceUtils.getString(R.string.minibar_card_slave_load_error));
                ViewUtils2.setTextSequence(statusExplain, textResId);
                break;
            default:
                // Any status without a case hides the entire card instead of a section.
                ViewUtils2.setVisibilityValue(view, View.GONE);
                break;
        }
    }
}
