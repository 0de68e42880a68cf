/*
 * Supplies the mini bar card for the UNKNOWN view status. It inflates its own layout, and binding
 * casts the data to VSimData and runs dismissStalePopWindows, which calls the parent version and
 * then enables and resets the circular dial progress bar in the card.
 */
package com.huawei.hiskytone.widget.vsimview.adapers.minibar;

import android.view.View;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.logic.vsim.VSimData;
import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.widget.circledialprogress.MinCircleDialProgressBar;
import com.huawei.hiskytone.widget.vsimview.adapers.VSimMiniBarCardAdapter;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ViewUtils;

/**
 * miniBar 未知状态
 */
public class UnKnownMiniBarAdapter extends VSimMiniBarCardAdapter {

    public UnKnownMiniBarAdapter() {
        super(ViewStatus.UNKNOWN);
    }

    @Override
    public View createView() {
        return ViewUtils.inflateViewById(R.layout.minibar_card_unknown);
    }

    @Override
    public void bindData(View parent, Object data) {
        dismissStalePopWindows(parent, (VSimData) data);
    }

    @Override
    public void dismissStalePopWindows(View parent, VSimData vSimUsingInfo) {
        // No null check comes first here, so a null VSimData is handed to the parent method as is.
        super.dismissStalePopWindows(parent, vSimUsingInfo);
        final MinCircleDialProgressBar minCircleDialProgressBar
            = ViewUtils.findViewOfType(parent, R.id.mini_connect_bar_icon, MinCircleDialProgressBar.class);
        // If the layout has no dial, the parent binding has still run; only the enable and reset
        // are skipped.
        if (minCircleDialProgressBar == null) {
            Logger.info("UnKnownMiniBarAdapter", "minCircleDialProgressBar is null.");
            return;
        }
        minCircleDialProgressBar.setEnable(true);
        minCircleDialProgressBar.resetProgress();
    }
}
