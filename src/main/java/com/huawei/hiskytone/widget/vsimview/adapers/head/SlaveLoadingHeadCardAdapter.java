/*
 * Head card shown while the virtual SIM is opening, loading, registering or closing; it maps each
 * status to a progress message above a close button. createView only inflates the layout. bindView
 * looks up its views on every call, re-enables and wires the close button, then picks the message
 * from the status in VSimUsingInfo. A tap on close reaches the inherited helper's onCloseClick,
 * and a status with no case hides the whole card.
 */
package com.huawei.hiskytone.widget.vsimview.adapers.head;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.model.bo.vsim.VSimUsingInfo;
import com.huawei.hiskytone.model.vsim.VsimConfig;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.vsim.event.VSimStatusFlow;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.hms.network.networkkit.api.ViewUtils2;

/**
 * 下载副卡相关界面
 */
public class SlaveLoadingHeadCardAdapter extends HeadCardAdapter {
    private static final String TAG = "SlaveLoadingHeadCardAdapter";
    private static final int DEFAULT_VALUE = 1;

    /**
     * Default set of seven statuses, each matched by a message case in bindView.
     */
    public SlaveLoadingHeadCardAdapter() {
        super(ViewStatus.OPENING, ViewStatus.LOADING_MASTER, ViewStatus.LOADING_SLAVE,
            ViewStatus.MASTER_REGISTERING, ViewStatus.MASTER_NORMAL, ViewStatus.SLAVE_REGISTERING,
            ViewStatus.CLOSING);
    }

    /**
     * Lets a caller serve a different set of statuses; a status with no case in bindView hides the
     * card.
     */
    public SlaveLoadingHeadCardAdapter(ViewStatus... status) {
        super(status);
    }

    private void onButtonClick(View button) {
        util.onCloseClick();
    }

    /**
     * Disabling also clears focusability, while enabling changes only the clickable and enabled
     * states.
     */
    private void setLoadingClosingBtn(@NonNull EmuiButton mEmuiButton, boolean isEnable) {
        Logger2.debug(TAG, "setLoadingClosingBtn: " + isEnable);
        ViewUtils2.setClickableState(mEmuiButton, isEnable);
        ViewUtils2.setEnabledState(mEmuiButton, isEnable);
        if (!isEnable) {
            mEmuiButton.setFocusable(false);
        }
    }

    @Override
    public View createView(Context parent) {
        return inflateLayout(parent, R.layout.full_vsim_slave_loading_tips);
    }

    @Override
    public void bindView(View view, VSimUsingInfo data) {
        ViewStatus status = data.getStatus();
        TextView loadingTips = ViewUtils2.findViewOfType(view, R.id.slave_loading_tips, TextView.class);
        Logger2.debug(TAG, "onBindViewData, status: " + status);
        EmuiButton closeBtn = ViewUtils2.findViewOfType(view, R.id.slave_loading_close_btn, EmuiButton.class);
        // The button is enabled on every bind because a CLOSING bind disables it; otherwise a view
        // bound again after CLOSING would keep an unusable button.
        setLoadingClosingBtn(closeBtn, true);
        bindCloseButton(view, R.id.slave_loading_close_btn);
        String rsrpDesc;
        switch (status) {
            case OPENING:
                Logger2.debug(TAG, "onBindViewData, OPENING: ");
                ViewUtils2.setTextSequence(loadingTips,
                        ResourceUtils.getString(R.string.vsim_opening_new));
                break;
            case LOADING_MASTER:
            case LOADING_SLAVE:
                Logger2.debug(TAG, "onBindViewData, LOADING_MASTER, enableVSimTime: "
                    + VsimConfig.getPreferredType());
                ViewUtils2.setTextSequence(loadingTips,
                        ResourceUtils.getString(R.string.loading_sim_card_no_number));
                break;
            case MASTER_REGISTERING:
                Logger2.debug(TAG, "onBindViewData, MASTER_REGISTERING: ");
                ViewUtils2.setTextSequence(loadingTips,
                        ResourceUtils.getString(R.string.vsim_searchnet_search_master_registering));
                break;
            case MASTER_NORMAL:
                Logger2.debug(TAG, "onBindViewData, MASTER_NORMAL: ");
                ViewUtils2.setTextSequence(loadingTips,
                        ResourceUtils.getString(R.string.vsim_searchnet_search_slave_loading));
                break;
            case SLAVE_REGISTERING:
                Logger2.debug(TAG, "onBindViewData, SLAVE_REGISTERING: ");
                // Example: once VSimStatusFlow reports it is initialized, SLAVE_REGISTERING shows
                // net_poor_tip_text_short; before that it shows the slave-registering text.
                rsrpDesc = VSimStatusFlow.getInstance().isInitialized() ? ResourceUtils.getString(
                        R.string.net_poor_tip_text_short) : ResourceUtils.getString(
                                R.string.vsim_searchnet_search_slave_registering);
                ViewUtils2.setTextSequence(loadingTips, rsrpDesc);
                break;
            case CLOSING:
                ViewUtils2.setTextSequence(loadingTips,
                        ResourceUtils.getString(R.string.vsim_closing_restored_sim));
                // This runs after the enabling step above, so CLOSING is the only status that
                // leaves the close button disabled and unfocusable.
                setLoadingClosingBtn(closeBtn, false);
                break;
            default:
                Logger2.debug(TAG, "onBindViewData, default: ");
                // Hides the root view that was passed in, not only the tip.
                ViewUtils2.setVisibilityValue(view, View.GONE);
                break;
        }
    }

    /**
     * Protected so a subclass can wire a different button id; the tap reaches util.onCloseClick
     * through onButtonClick.
     */
    protected void bindCloseButton(View view, int buttonView) {
        EmuiButton closeButton = ViewUtils2.findViewOfType(view, buttonView, EmuiButton.class);
        ViewUtils2.setOnClickListenerSafe(closeButton, v -> onButtonClick(v));
    }
}
