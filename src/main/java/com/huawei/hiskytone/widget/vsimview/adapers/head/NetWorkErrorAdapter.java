/*
 * Shows a network error tip in the head area. createView only inflates the layout, and bindData
 * finds the tip TextView and picks its message from the coverage state.
 */
package com.huawei.hiskytone.widget.vsimview.adapers.head;

import android.view.View;
import android.widget.TextView;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.logic.vsim.VSimData;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

/**
 * 网络异常提示
 */
public class NetWorkErrorAdapter extends FullHeadCardAdapter<VSimData> {

    @Override
    public View createView() {
        return ViewUtils.inflateViewById(R.layout.full_network_error);
    }

    @Override
    public void bindData(View view, VSimData vSimDetails) {
        // The view is looked up on every bind instead of being kept, so the view passed in must
        // come from createView.
        TextView tvTip = ViewUtils.findViewOfType(view, R.id.tv_tips, TextView.class);
        // Only OUT_OF_SERVICE gets the nererrot_tip_txt message. Every other state, including
        // null, falls through to full_inservice_error.
        if (vSimDetails.getCoverageState() == Coverage.CoverageState.OUT_OF_SERVICE) {
            ViewUtils.setTextValue(tvTip, ResUtils.getString5(R.string.nererrot_tip_txt));
        } else {
            ViewUtils.setTextValue(tvTip, ResUtils.getString5(R.string.full_inservice_error));
        }
    }
}
