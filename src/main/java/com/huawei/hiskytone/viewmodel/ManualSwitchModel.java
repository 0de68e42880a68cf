/*
 * Drives the manual card-switch page from the vsim view status. The constructor wires the switch
 * button to a one-shot event, fills three numbered rule texts and a title, applies the current
 * status once, and registers a status observer only between the page's onStart and onStop. Each
 * status, whether initial or pushed, goes through updateManualSwitch. That method either raises
 * the blocked event or sets the status text and the normal and loading flags. The two events are
 * grouped in ManualSwitchEvents for the view to observe.
 */
package com.huawei.hiskytone.viewmodel;

import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hicloud.livedata.SingleLiveEvent;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.controller.impl.vsim.VSimController;
import com.huawei.hiskytone.controller.impl.vsim.VSimDataSupplier;
import com.huawei.hiskytone.controller.utils.ViewStatusUtils;
import com.huawei.hiskytone.model.bo.vsim.VSimUsingInfo;
import com.huawei.hiskytone.model.vsim.VsimConfig;
import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * 手动切卡数据模型
 *
 */
public class ManualSwitchModel extends BaseViewModel {
    private static final String TAG = "ManualSwitchModel";

    private final ManualSwitchEvents events = new ManualSwitchEvents();

    private final ClickActionWrapper<Void> switchAction;

    private final AnyThreadMutableLiveData<String> rule1Text = new AnyThreadMutableLiveData<>();

    private final AnyThreadMutableLiveData<String> rule2Text = new AnyThreadMutableLiveData<>();

    private final AnyThreadMutableLiveData<String> rule3Text = new AnyThreadMutableLiveData<>();

    private final AnyThreadMutableLiveData<String> ruleTitleText = new AnyThreadMutableLiveData<>();

    private final AnyThreadMutableLiveData<String> statusText = new AnyThreadMutableLiveData<>();

    protected final BooleanLiveData normalView = new BooleanLiveData("showNormal");

    protected final BooleanLiveData loadingView = new BooleanLiveData("showLoading");

    /**
     * 构造函数
     */
    public ManualSwitchModel() {
        // The handler only fires switchEvent; the observer decides what switching means.
        switchAction = new ClickActionWrapper<>(Void -> {goBack(Void);});
        initRuleTexts();
        observeViewStatus();
    }

    private void goBack(Void v) {
        Logger.debug(TAG, "onManualSwitchClickAction");
        events.switchEvent.call();
    }

    private void updateManualSwitch(ViewStatus viewStatus) {
        Logger.info(TAG, "dealManualSwitch viewStatus: " + viewStatus);
        // An unavailable status raises blockedEvent and leaves the text and flags as they were.
        if (ViewStatusUtils.isUnavailable(viewStatus)) {
            events.blockedEvent.call();
            return;
        }
        // Read again on every status change, never cached.
        boolean isManualSwitch = VsimConfig.isInitialized();
        Logger.debug(TAG, "dealManualSwitch isManualSwitch: " + isManualSwitch);
        // Retryable case: shows the entry title, with the normal view on and loading off.
        if (ViewStatusUtils.isSlaveRetryable(viewStatus)) {
            statusText.setValue(ResourceUtils.getString(R.string.net_manual_switch_enter_title));
            normalView.setTrue();
            loadingView.setFalse();
        } else {
            // Otherwise loading is on, and the normal view shows only when registration is past
            // two minutes and the config is not initialized; e.g. past two minutes with the config
            // initialized gives normal off, and not yet past two minutes gives normal off in any
            // case.
            statusText.setValue(ViewStatusUtils.getStatusContent(viewStatus));
            loadingView.setTrue();
            if (VSimController.getInstance().isRegisteAfterTwoMinutes()) {
                if (isManualSwitch) {
                    normalView.setFalse();
                } else {
                    normalView.setTrue();
                }
            } else {
                normalView.setFalse();
            }
        }
    }

    private void initRuleTexts() {
        // Each rule string gets its own index, 1 to 3, as the format argument.
        rule1Text.setValue(ResourceUtils.getString(R.string.net_manual_switch_rule_1, 1));
        rule2Text.setValue(ResourceUtils.getString(R.string.net_manual_switch_rule_2, 2));
        rule3Text.setValue(ResourceUtils.getString(R.string.net_manual_switch_rule_3, 3));
        ruleTitleText.setValue(ResourceUtils.getString(R.string.net_manual_switch_rule_title));
    }

    private void observeViewStatus() {
        ViewStatus status = VSimDataSupplier.getInstance().getCurrentVSimData().getStatus();
        // Applied synchronously, so the text and flags have values before the first onStart.
        updateManualSwitch(status);
        // One callback instance is kept so that removeObserver in onStop gets the same object that
        // onStart added.
        ResultCallback10<VSimUsingInfo> callback = new ResultCallback10<VSimUsingInfo>() {
            @Override
            public void call(VSimUsingInfo result) {
                ViewStatus viewStatus = result.getStatus();
                updateManualSwitch(viewStatus);
            }
        };

        // Observed only while started; status changes while stopped do not reach this model
        // through this callback.
        onStart(new Action2() {
            @Override
            public void call() {
                VSimDataSupplier.getInstance().addObserver(callback);
            }
        });

        onStop(new Action2() {
            @Override
            public void call() {
                VSimDataSupplier.getInstance().removeObserver(callback);
            }
        });
    }

    public ManualSwitchEvents getEvents() {
        return events;
    }

    public AnyThreadMutableLiveData<String> getRule1Text() {
        return rule1Text;
    }

    public AnyThreadMutableLiveData<String> getRule3Text() {
        return rule3Text;
    }

    public AnyThreadMutableLiveData<String> getRuleTitleText() {
        return ruleTitleText;
    }

    public AnyThreadMutableLiveData<String> getRule2Text() {
        return rule2Text;
    }

    public AnyThreadMutableLiveData<String> getStatusText() {
        return statusText;
    }

    public ClickActionWrapper<Void> getSwitchAction() {
        return switchAction;
    }

    public BooleanLiveData getLoadingView() {
        return loadingView;
    }

    public BooleanLiveData getNormalView() {
        return normalView;
    }

    /**
     * Both events are final and created once per model, and the getters always return those same
     * instances.
     */
    public static class ManualSwitchEvents {
        private final SingleLiveEvent<Void> switchEvent = new SingleLiveEvent<>();

        private final SingleLiveEvent<Void> blockedEvent = new SingleLiveEvent<>();

        public SingleLiveEvent<Void> getSwitchEvent() {
            return switchEvent;
        }

        public SingleLiveEvent<Void> getBlockedEvent() {
            return blockedEvent;
        }
    }
}
