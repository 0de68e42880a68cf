/*
 * Shows a head card with a tip and an update button whose tap calls
 * FastEngineUtils.startFastCardDownload. createView inflates the layout, keeps the tip and the
 * button in fields and wires the click. bindView fills both from string resources, so it needs
 * createView to have run on this instance first.
 */
package com.huawei.hiskytone.widget.vsimview.adapers.head;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import com.huawei.hiskytone.model.bo.vsim.VSimUsingInfo;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.utils.FastEngineUtils;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.hms.network.networkkit.api.ViewUtils2;

/**
 * 快应用版本低的头卡
 */
public class FastHeadCardAdapter extends HeadCardAdapter {
    private static final String TAG = "FastAppHeadCardAdapter";

    /**
     * Both fields hold the views from the latest createView call, and bindView writes to these
     * rather than to the view it is given.
     */
    private TextView fastButton;
    private TextView tipsView;

    @Override
    public View createView(Context parent) {
        View view = inflateLayout(parent, R.layout.full_vsim_fast_tips);
        tipsView = ViewUtils2.findViewOfType(view, R.id.fast_tips, TextView.class);
        fastButton = ViewUtils2.findViewOfType(view, R.id.fast_button, TextView.class);
        fastButton.setEnabled(true);
        ViewUtils2.setOnClickListenerSafe(fastButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The download starts against the base activity from ActivityStack at tap time,
                // not against the Context given to createView.
                FastEngineUtils.startFastCardDownload(ActivityStack.getBaseActivity());
            }
        });
        return view;
    }

    @Override
    public void bindView(View view, VSimUsingInfo data) {
        // Both arguments are ignored, so the card looks the same for every VSimUsingInfo.
        ViewUtils2.setTextSequence(tipsView, ResourceUtils.getString(R.string.all_fast_engine_ver_low));
        ViewUtils2.setTextSequence(fastButton, ResourceUtils.getString(R.string.fast_engine_update));
    }
}
