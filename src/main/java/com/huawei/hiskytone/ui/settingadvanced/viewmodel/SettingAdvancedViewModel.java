/*
 * Backs the China-region advanced settings screen, which has two toggles tied to the
 * NETWORKRELIABILITY and SERVERABILITY switches. The constructor binds each row's click and
 * checked handlers and registers a resume hook that re-reads both switches from SwitchManager. A
 * checked change marks its row not clickable, sets analytics params and starts an asynchronous
 * task. A main-thread callback makes the row clickable again when the task reports. The network
 * toggle is delegated to NotifySwitchManager. The server toggle runs applyServerAbility on
 * GlobalExecutor, which calls VSimManager2 and writes the outcome to both the bound field and
 * SwitchManager.
 */
package com.huawei.hiskytone.ui.settingadvanced.viewmodel;

import android.content.Context;
import android.view.View;

import com.huawei.hicloud.databinding.annotation.ViewModel;
import com.huawei.hicloud.vsim.switches.AppSwitchType;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.VSimSettingsViewModel;
import com.huawei.hiskytone.viewmodel.SettingAdvancedViewModelBaseImpl;
import com.huawei.hiskytone.base.service.notify.NotifySwitchManager;
import com.huawei.hms.network.networkkit.api.MainThreadCallback;
import com.huawei.hms.network.networkkit.api.HiAnalyticsParams;
import com.huawei.hms.network.networkkit.api.HiAnalyticsReporter;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.AccessibilityUtils;
import com.huawei.hms.network.networkkit.api.SwitchManager;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;

@HiSkyToneFlavor(region = Region.CHINA)
@ViewModel(api = VSimSettingsViewModel.class)
public class SettingAdvancedViewModel extends SettingAdvancedViewModelBaseImpl {
    private static final String TAG = "SettingAdvancedViewModelImpl";

    /**
     * UPD_SWITCH_ACTION tags server-ability changes, and LOC_SWITCH_ACTION tags net-enhance
     * changes.
     */
    private static final String UPD_SWITCH_ACTION = "hiskytone_action_settings_ad_upd_switcher";

    private static final String LOC_SWITCH_ACTION = "hiskytone_action_settings_ad_loc_switcher";

    /**
     * Both rows start clickable. Each clickable flag is cleared while that row's switch task is in
     * flight.
     */
    public SettingAdvancedViewModel() {
        Context context = ApplicationContextHolder.getContext();
        netConnectEnhanceClickable.setTrue();
        serverAbilityClickable.setTrue();
        // The primary handlers serve NETWORKRELIABILITY and the secondary handlers serve
        // SERVERABILITY. The context captured above is passed into every handler.
        primaryClickAction = v -> onNetConnectProClickAction(context, v);
        primaryCheckedAction = (isChecked, isAccessback) -> onNetEnhanceSwitchChanged(context, isChecked, isAccessback);
        secondaryClickAction = v -> onServerUpgradeClickAction(context, v);
        secondaryCheckedAction = (isChecked, isAccessback) -> onServerAbilitySwitchChanged(context, isChecked, isAccessback);
        registerResumeCallback();
    }

    /**
     * Syncs serverAbility from the stored SERVERABILITY switch; it runs on each resume.
     */
    private void refreshServerAbilitySwitchStatus() {
        boolean open = SwitchManager.get().isSwitchOn(AppSwitchType.SERVERABILITY);
        Logger2.info(TAG, "updateServerAbilitySwitchStatus open: " + open);
        if (open) {
            serverAbility.setTrue();
        } else {
            serverAbility.setFalse();
        }
    }

    private void registerResumeCallback() {
        onResume(this::onResumeUpdateSwitch);
    }

    /**
     * While a screen reader is active, a click sets netConnectEnhance to the opposite of the
     * stored NETWORKRELIABILITY value without persisting it. When the stored value is off,
     * serverAbilityText also receives the accpet_show_minbar string.
     */
    private void onNetConnectProClickAction(Context context, View view) {
        if (AccessibilityUtils.isScreenReaderActive(context)) {
            Logger2.debug(TAG, "SettingAdvancedViewModelImpl onNetConnectProClickAction");
            boolean isAutoMove = SwitchManager.get().isSwitchOn(AppSwitchType.NETWORKRELIABILITY);
            boolean isChecked = !isAutoMove;
            if (!isAutoMove) {
                serverAbilityText.setText(ResourceUtils.getString(R.string.accpet_show_minbar));
                Logger2.debug(TAG, "netProContentDescription set");
            }
            if (isChecked) {
                netConnectEnhance.setTrue();
            } else {
                netConnectEnhance.setFalse();
            }
        }
    }

    /**
     * The accessibility path skips the AccessibilityUtils.isScreenReaderActive check; otherwise the change is ignored unless that
     * check passes.
     */
    private void onNetEnhanceSwitchChanged(Context context, boolean isChecked, boolean isAccessback) {
        if (!isAccessback) {
            if (!AccessibilityUtils.isScreenReaderActive(context)) {
                Logger2.debug(TAG, "onTravelHelperSwitchChanged in Accessibility mode else");
                return;
            } else {
                Logger2.debug(TAG, "onTravelHelperSwitchChanged in Accessibility mode");
            }
        }

        Logger2.info(TAG, "onNetEnhanceSwitchChanged isChecked:" + isChecked);
        // Blocks further toggles on this row until the callback below sets it clickable again, so
        // a second change cannot start before this task reports.
        netConnectEnhanceClickable.setFalse();
        // res is 1 when switching on and 0 when switching off.
        HiAnalyticsReporter.getInstance().setCommonParams(new HiAnalyticsParams().setPageType(
                LOC_SWITCH_ACTION)
                .setRes(
                        isChecked ? 1 : 0));
        // The callback ignores the result, so the row becomes clickable again on success or
        // failure. netConnectEnhance is not touched here; the next resume re-reads it.
        switchNetEnhance(isChecked).addCallback(new MainThreadCallback<Boolean>() {
            @Override
            public void onResult(AsyncTasks.TaskResult<Boolean> result) {
                netConnectEnhanceClickable.setTrue();
            }
        });
    }

    /**
     * Same click behaviour as the network row, but for SERVERABILITY, writing hintText and
     * serverAbility.
     */
    private void onServerUpgradeClickAction(Context context, View view) {
        if (AccessibilityUtils.isScreenReaderActive(context)) {
            boolean isAutoMove = SwitchManager.get().isSwitchOn(AppSwitchType.SERVERABILITY);
            boolean isChecked = !isAutoMove;
            if (!isAutoMove) {
                hintText.setText(ResourceUtils.getString(R.string.accpet_show_minbar));
                Logger2.debug(TAG, "serverUpgradeContentDescription set");
            }
            if (isChecked) {
                serverAbility.setTrue();
            } else {
                serverAbility.setFalse();
            }
        }
    }

    /**
     * Mirrors onNetEnhanceSwitchChanged for SERVERABILITY: the same accessibility gate, a lock on
     * serverAbilityClickable, and an unlock in a main-thread callback whatever the outcome.
     */
    private void onServerAbilitySwitchChanged(Context context, boolean isChecked, boolean isAccessback) {
        if (!isAccessback) {
            if (!AccessibilityUtils.isScreenReaderActive(context)) {
                Logger2.debug(TAG, "onTravelHelperSwitchChanged in Accessibility mode else");
                return;
            } else {
                Logger2.debug(TAG, "onTravelHelperSwitchChanged in Accessibility mode");
            }
        }

        Logger2.info(TAG, "onServerAbilitySwitchChanged isChecked:" + isChecked);
        serverAbilityClickable.setFalse();
        HiAnalyticsReporter.getInstance().setCommonParams(new HiAnalyticsParams().setPageType(
                UPD_SWITCH_ACTION)
                .setRes(
                        isChecked ? 1 : 0));
        switchServerAbility(isChecked).addCallback(new MainThreadCallback<Boolean>() {
            @Override
            public void onResult(AsyncTasks.TaskResult<Boolean> result) {
                serverAbilityClickable.setTrue();
            }
        });
    }

    /**
     * Runs on GlobalExecutor through switchServerAbility. On success, both serverAbility and the
     * stored switch take isChecked; for example, true gives serverAbility true and SERVERABILITY
     * on. On failure, both take the opposite value. An exception from VSimManager2 skips both
     * branches and propagates to the task.
     */
    private Boolean applyServerAbility(boolean isChecked) throws Exception {
        boolean result = VSimManager2.getApi().setAutoUpgradeVSim(isChecked);
        Logger2.info(TAG, "onServerAbilitySwitchChanged result " + result);
        if (result) {
            if (isChecked) {
                serverAbility.setTrue();
            } else {
                serverAbility.setFalse();
            }
            // !isSwitch equals isChecked, so the stored switch matches the requested state.
            boolean isSwitch = !isChecked;
            SwitchManager.get().setSwitch(!isSwitch, AppSwitchType.SERVERABILITY);
        } else {
            // Restore the previous state when the server call fails
            if (!isChecked) {
                serverAbility.setTrue();
            } else {
                serverAbility.setFalse();
            }
            SwitchManager.get().setSwitch(!isChecked, AppSwitchType.SERVERABILITY);
        }
        return result;
    }

    /**
     * Re-reads both toggles from SwitchManager on every resume, which also overwrites any value
     * the screen-reader clicks set without persisting.
     */
    private void onResumeUpdateSwitch() {
        Logger2.info(TAG, "onResume updateSwitch");
        refreshServerAbilitySwitchStatus();
        updateNetEnhanceSwitchStatus();
    }

    /**
     * Returns NotifySwitchManager's task directly; the caller attaches the completion callback.
     */
    private AsyncTasks<Boolean> switchNetEnhance(boolean isChecked) {
        Logger2.info(TAG, "switchNetEnhance isChecked:" + isChecked);
        return NotifySwitchManager.getInstance().setNetworkReliability(isChecked);
    }

    /**
     * Wraps applyServerAbility in an AsyncTasks submitted to GlobalExecutor, so the VSimManager2
     * call runs off the caller's thread.
     */
    private AsyncTasks<Boolean> switchServerAbility(boolean isChecked) {
        Logger2.info(TAG, "switchServerAbility isChecked:" + isChecked);
        return AsyncTasks.submit(() -> applyServerAbility(isChecked)
                , GlobalExecutor.getInstance());
    }

    /**
     * Syncs netConnectEnhance from the stored NETWORKRELIABILITY switch.
     */
    private void updateNetEnhanceSwitchStatus() {
        boolean netTurnOn = SwitchManager.get().isSwitchOn(AppSwitchType.NETWORKRELIABILITY);
        Logger2.info(TAG, "updateNetEnhanceSwitchStatus netTurnOn: " + netTurnOn);
        if (netTurnOn) {
            netConnectEnhance.setTrue();
        } else {
            netConnectEnhance.setFalse();
        }
    }
}
