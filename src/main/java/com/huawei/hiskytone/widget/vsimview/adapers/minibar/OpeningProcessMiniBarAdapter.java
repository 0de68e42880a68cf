/*
 * Renders the mini bar card shown while a VSim is opening, closing or waiting on a pay check,
 * using the minibar_card_open_process layout. Each bind works out from the status whether the
 * close button is shown and enabled. It then sets the body text from the inherited getStatusText
 * and turns on the loading ring's waiting animation. The close button calls the inherited
 * closeVSim.
 */
package com.huawei.hiskytone.widget.vsimview.adapers.minibar;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.model.bo.vsim.VSimUsingInfo;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.vsimview.adapers.VSimMiniBarCardBaseAdapter;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiProgressIndicator;

public class OpeningProcessMiniBarAdapter extends VSimMiniBarCardBaseAdapter {
    private static final String TAG = "OpeningProcessMiniBarAdapter";

    public OpeningProcessMiniBarAdapter(final ViewStatus... status) {
        super(status);
    }

    @Override
    public void bindView(final View view, final VSimUsingInfo vSimUsingInfo) {
        super.bindView(view, vSimUsingInfo);

        final ViewStatus status = vSimUsingInfo.getStatus();

        final EmuiButton closeButton = ViewUtils2.findViewOfType(view, R.id.mini_card_close_btn, EmuiButton.class);

        // The close button is hidden only for CHECKPAY_LOADING_NORMAL and CLOSING; every other
        // status shows it.
        final boolean showCloseButton = status != ViewStatus.CHECKPAY_LOADING_NORMAL &&
            status != ViewStatus.CLOSING;

        if (showCloseButton) {
            ViewUtils2.setVisibilityValue(closeButton, View.VISIBLE);
            // The button is visible but disabled while OPENING and enabled for any other status
            // that shows it. For example, OPENING gives VISIBLE with enabled false.
            ViewUtils2.setEnabledState(closeButton, status != ViewStatus.OPENING);
        } else {
            ViewUtils2.setVisibilityValue(closeButton, View.GONE);
        }

        // The listener is attached even when the button is GONE or disabled; a hidden or disabled
        // button gets no clicks.
        ViewUtils2.setOnClickListenerSafe(closeButton, new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                closeVSim();
            }
        });

        final TextView openAndStartContent = ViewUtils2.findViewOfType(
            view, R.id.open_and_start_content, TextView.class);

        ViewUtils2.setTextSequence(openAndStartContent,
            getStatusText(status, vSimUsingInfo));

        final EmuiProgressIndicator progressIndicator =
            ViewUtils2.findViewOfType(view, R.id.mini_connect_bar_icon_loading, EmuiProgressIndicator.class);

        // The null check lets the bind finish when the layout has no loading ring with this id.
        if (progressIndicator != null) {
            progressIndicator.setWaitingAnimationEnabled(true);
        }
    }

    @Override
    public View createView(final Context context) {
        return inflateLayout(context, R.layout.minibar_card_open_process);
    }
}
