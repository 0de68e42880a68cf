/*
 * Renders the mini bar card for a VSim that is not yet active, using the minibar_card_inactive
 * layout. Each bind reads the status from VSimUsingInfo and sets the icon, progress spinner,
 * button state and title for either INACTIVE or ACTIVATING. Pressing the activate button calls
 * activateWithTips on the adapter's ActivateVSimHelper and subscribes a callback that only logs. A
 * status other than those two is logged and leaves the icon, spinner, button state and title as
 * they are, but the click listener is still attached.
 */
package com.huawei.hiskytone.widget.vsimview.adapers.minibar;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.model.bo.vsim.VSimUsingInfo;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.vsimview.adapers.VSimMiniBarCardBaseAdapter;
import com.huawei.hms.network.networkkit.api.MainThreadCallback;
import com.huawei.hms.network.networkkit.api.ValueConsumer;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.hms.network.networkkit.api.ActivateVSimHelper;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiProgressBar;

public class InactiveMiniBarAdapter extends VSimMiniBarCardBaseAdapter {
    private static final String TAG = "InactiveMiniBarAdapter";

    /**
     * One helper per adapter instance, shared by every card this adapter binds; each click calls
     * activateWithTips on this same object.
     */
    private final ActivateVSimHelper activator = new ActivateVSimHelper();

    public InactiveMiniBarAdapter(final ViewStatus... status) {
        super(status);
    }

    /**
     * A new callback is built for each click; it does not read the Integer in the task result and
     * only writes a debug line.
     */
    private static ValueConsumer<AsyncTasks.TaskResult<Integer>> createActivateCallback() {
        return new MainThreadCallback<Integer>() {
            @Override
            public void onResult(final AsyncTasks.TaskResult<Integer> result) {
                Logger2.debug(TAG, "activeVsim result.");
            }
        };
    }

    @Override
    public void bindView(final View view, final VSimUsingInfo vSimUsingInfo) {
        super.bindView(view, vSimUsingInfo);

        final ViewStatus status = vSimUsingInfo.getStatus();
        Logger2.info(TAG, "onBindViewData status " + status);

        final ImageView activateIcon = ViewUtils2.findViewOfType(view, R.id.activate_icon, ImageView.class);
        final ProgressBar activateProgress = ViewUtils2.findViewOfType(view, R.id.activate_progress, EmuiProgressBar.class);
        final EmuiButton activeButton = ViewUtils2.findViewOfType(view, R.id.active_button, EmuiButton.class);
        // Setting the listener on every bind replaces the one from an earlier bind of the same
        // view. Whether a click gets through depends on the enabled state set below.
        ViewUtils2.setOnClickListenerSafe(activeButton, view1 -> onActivateClicked(view1));

        final TextView activateTitle = ViewUtils2.findViewOfType(view, R.id.activate_title, TextView.class);

        // INACTIVE shows the static icon, hides the spinner and enables the button so activation
        // can be started.
        if (status == ViewStatus.INACTIVE) {
            // 未激活
            ViewUtils2.setVisibilityValue(activateIcon, View.VISIBLE);
            ViewUtils2.setVisibilityValue(activateProgress, View.GONE);
            ViewUtils2.setEnabledState(activeButton, true);

            ViewUtils2.setTextSequence(
                    activateTitle,
                    ResourceUtils.getString(R.string.mini_connect_bar_inactive_title_global_traffic));
        } else if (status == ViewStatus.ACTIVATING) {
            // 激活中
            ViewUtils2.setVisibilityValue(activateIcon, View.GONE);
            // ACTIVATING swaps the icon for the spinner and disables the button, so it cannot
            // start another activation while this state is shown.
            ViewUtils2.setVisibilityValue(activateProgress, View.VISIBLE);
            ViewUtils2.setEnabledState(activeButton, false);

            ViewUtils2.setTextSequence(
                    activateTitle,
                    ResourceUtils.getString(R.string.mini_connect_bar_active_loading_new));
        } else {
            // The state-specific views are left as they were for any other status routed to this
            // adapter.
            Logger2.info(TAG, "ignore this status " + status);
        }
    }

    @Override
    public View createView(final Context context) {
        return inflateLayout(context, R.layout.minibar_card_inactive);
    }

    /**
     * The clicked view is not needed here; activation goes through the shared helper alone.
     */
    private void onActivateClicked(final View view) {
        activator.activateWithTips().subscribe(createActivateCallback());
    }
}
