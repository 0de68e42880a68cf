/*
 * Binds the travel card shown when the data plan could not be loaded. After the base binding, it
 * turns the action button into a retry that asks the VSim init service to sync its strategy again.
 * It also hides the loading progress bar, shows the available service name when one is known, and
 * sets a load-failed status line. createView inflates the layout whose view ids bindView looks up,
 * so bindView expects a root built by createView.
 */
package com.huawei.hiskytone.widget.vsimview.adapers.card;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.model.bo.vsim.VSimUsingInfo;
import com.huawei.hiskytone.model.http.skytone.response.block.AvailableServiceData;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.vsimview.adapers.VSimTravelCardAdapter;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiProgressBar;

public class NonUsedTravelCardAdapter extends VSimTravelCardAdapter {

    public NonUsedTravelCardAdapter(ViewStatus... statuses) {
        super(statuses);
    }

    @Override
    public void bindView(View rootView, VSimUsingInfo vSimUsingInfo) {
        // The base binding runs first, so any text or visibility it set on the views below is
        // replaced by the later steps.
        super.bindView(rootView, vSimUsingInfo);

        EmuiButton reConnectBtn = ViewUtils2.findViewOfType(rootView,
                R.id.using_active_btn, EmuiButton.class);
        ViewUtils2.setTextResId(reConnectBtn, R.string.mini_connect_bar_retry_btn);
        ViewUtils2.setOnClickListenerSafe(reConnectBtn, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click only starts a new strategy sync (three null arguments and false); it
                // does not change this card, which is redrawn by whatever rebinds it afterwards.
                VSimManager2.getVSimInitService().syncStrategyV2(null, null, null,
                        false);
            }
        });

        EmuiProgressBar brushNetworkProgress = ViewUtils2.findViewOfType(rootView,
                R.id.active_loading_progressbar, EmuiProgressBar.class);
        ViewUtils2.setVisibilityValue(brushNetworkProgress, View.GONE);

        TextView productNameTv = ViewUtils2.findViewOfType(rootView, R.id.product_name,
                TextView.class);
        // The inherited field is read once into a local, so the null check and the use below see
        // the same object.
        AvailableServiceData availableServiceData = this.availableServiceData;
        // When no service data is present, the product name keeps whatever text the layout or base
        // binding gave it.
        if (availableServiceData != null) {
            ViewUtils2.setTextSequence(productNameTv, availableServiceData.getName());
        }

        TextView statusDecTv = ViewUtils2.findViewOfType(rootView, R.id.status_dec, TextView.class);
        ViewUtils2.setTextSequence(statusDecTv, ResourceUtils.getString(R.string.vsim_data_plan_load_failed));
    }

    @Override
    public View createView(Context context) {
        return inflateView(context, R.layout.travel_card_non_used_status);
    }
}
