/*
 * Drives the China-region settings screen by binding the base class's observable fields to switch,
 * click and navigation handlers. Each resume re-reads the stored TRAVELHELPER switch into
 * roamingState. Turning the notify switch on sets analytics params and enables the travel-helper
 * notification at once. Turning it off clears showSwitch and opens a confirmation dialog, and the
 * dialog's positive or cancel callback then completes or reverts the change. Three further actions
 * each launch a block page and differ only in the from value they pass.
 */
package com.huawei.hiskytone.ui.setting.viewmodel;

import android.content.Context;
import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.databinding.annotation.ViewModel;
import com.huawei.hicloud.vsim.switches.AppSwitchType;
import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.service.annotation.Flavors;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hiskytone.ui.MyFragment;
import com.huawei.hiskytone.viewmodel.SettingViewModel2;
import com.huawei.hiskytone.viewmodel.SettingViewModelBaseImpl;
import com.huawei.hiskytone.base.service.notify.NotifySwitchManager;
import com.huawei.hms.network.networkkit.api.HiAnalyticsParams;
import com.huawei.hms.network.networkkit.api.HiAnalyticsReporter;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.AccessibilityUtils;
import com.huawei.hms.network.networkkit.api.SwitchManager;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.hms.network.networkkit.api.BlockPageBundle;

@ViewModel(api = SettingViewModel2.class)
@Flavors({
        @HiSkyToneFlavor(region = Region.CHINA),
        @HiSkyToneFlavor(region = Region.CHINA, supportVSim = false)
})
public class SettingViewModel extends SettingViewModelBaseImpl {
    private static final String TAG = "SettingViewModelImpl";

    // The application context is captured once so the lambdas below can use it later. showSwitch
    // starts true, and the subtitle resource depends on whether VSimContext reports China.
    public SettingViewModel() {
        Context context = ApplicationContextHolder.getContext();
        showSwitch.setTrue();
        globalSwitchAction = (isChecked, isAccessback) -> onNotifySwitchChanged(context, isChecked, isAccessback);
        vsimOpenAction = new ClickActionWrapper<>(v -> onAcceptNotifyClick(context, v));
        subtitleText.setValue(ResourceUtils.getString(
                VSimContext.getInstance().isChina() ? R.string.accept_travel_tips
                        : R.string.accept_travel_oversea_tips));
        // Registers a resume hook, so roamingState is re-synced with the stored switch each time
        // the screen returns.
        onResume(this::onResumeRefreshSwitch);
        // Each of these three actions launches a block page with an empty message URL; only the
        // from value differs between them.
        detailAction = new ClickActionWrapper<>(this::onAuthManagerClick);
        roamingSwitchAction = new ClickActionWrapper<>(this::onValueAddClick);
        vsimCloseAction = new ClickActionWrapper<>(this::onUpdateClick);
    }

    private void onResumeRefreshSwitch() {
        Logger2.debug(TAG, "onResume refreshTravelHelperSwitch");
        refreshTravelHelperSwitch();
    }

    // Mirrors the stored TRAVELHELPER switch into roamingState. The UI toggle is rebuilt from this
    // source on every resume and on dialog cancel.
    private void refreshTravelHelperSwitch() {
        boolean isTravelHelperTurnOn = SwitchManager.get().isSwitchOn(AppSwitchType.TRAVELHELPER);
        Logger2.info(TAG, "refreshTravelHelperSwitch travelHelperTurnOn: "
                + isTravelHelperTurnOn);
        if (isTravelHelperTurnOn) {
            roamingState.setTrue();
        } else {
            roamingState.setFalse();
        }
    }

    // Persists the choice through NotifySwitchManager and sets showSwitch back to true, undoing
    // the clear done in onNotifySwitchChanged.
    private void updateTravelHelperNotify(boolean isChecked) {
        NotifySwitchManager.getInstance().setTravelHelper(isChecked);
        showSwitch.setTrue();
    }

    // A change from the accessibility path bypasses the AccessibilityUtils.isScreenReaderActive check; otherwise nothing happens
    // unless that check passes.
    private void onNotifySwitchChanged(Context context, boolean isChecked, boolean isAccessback) {
        if (!isAccessback) {
            if (!AccessibilityUtils.isScreenReaderActive(context)) {
                return;
            } else {
                Logger2.debug(TAG, "onTravelHelperSwitchChanged in Accessibility mode");
            }
        }

        // showSwitch stays false until the change completes. For example, unchecking leaves it
        // false until onCancelAction or onPositiveAction sets it true again.
        showSwitch.setFalse();
        if (!isChecked) {
            // Turning off needs confirmation, so this method stops here. The dialog callbacks, not
            // this method, carry out or undo the change.
            showCloseDialog(2);
            return;
        }
        // Turning on is applied straight away. res 1 matches the value sendNotifyAction reports
        // when the helper stays on.
        HiAnalyticsReporter.getInstance().setCommonParams(
                new HiAnalyticsParams()
                        .setPageType("hiskytone_action_settings_travel_helper_switcher")
                        .setRes(1)
                        .setFragment(MyFragment.class.getCanonicalName()));
        updateTravelHelperNotify(true);
    }

    // The dialog was dismissed without confirming. roamingState is re-read from SwitchManager, so
    // the toggle snaps back to the stored value, and the event reports 1 because the helper stays
    // on.
    @Override
    protected void onCancelAction() {
        refreshTravelHelperSwitch();
        showSwitch.setTrue();
        sendNotifyAction("hiskytone_action_settings_travel_helper_switcher", 1);
    }

    // Confirmed turn-off: persists false, which also sets showSwitch true again, and reports 0.
    @Override
    protected void onPositiveAction() {
        updateTravelHelperNotify(false);
        sendNotifyAction("hiskytone_action_settings_travel_helper_switcher", 0);
    }

    // Acts only while a screen reader is active. It sets roamingState to the opposite of the
    // stored switch without persisting it. For example, stored off gives roamingState true and
    // also sets summaryText; stored on gives false and leaves summaryText unchanged.
    private void onAcceptNotifyClick(Context context, Void v) {
        if (AccessibilityUtils.isScreenReaderActive(context)) {
            boolean isTravelHelperTurnOn = SwitchManager.get().isSwitchOn(AppSwitchType.TRAVELHELPER);
            boolean isChecked = !isTravelHelperTurnOn;
            if (!isTravelHelperTurnOn) {
                summaryText.setValue(ResourceUtils.getString(
                        com.huawei.hiskytone.ui.R.string.accpet_show_minbar));
            }
            if (isChecked) {
                roamingState.setTrue();
            } else {
                roamingState.setFalse();
            }
        }
    }

    private void onAuthManagerClick(Void v) {
        launcher().target(new BlockPageBundle().setMessageUrl("").setFrom("third_share_message_list"))
                .launch();
    }

    private void onValueAddClick(Void v) {
        launcher().target(new BlockPageBundle().setMessageUrl("").setFrom("third_sdk_list"))
                .launch();
    }

    private void onUpdateClick(Void v) {
        launcher().target(new BlockPageBundle().setMessageUrl("").setFrom("personal_info_list"))
                .launch();
    }
}
