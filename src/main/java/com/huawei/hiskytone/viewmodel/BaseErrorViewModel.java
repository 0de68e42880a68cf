/*
 * Base view model for pages that switch among common error, network error, data, loading and empty
 * states, each a BooleanLiveData flag added to one BooleanGroupProvider group at construction.
 * showNetworkError picks the error text from current connectivity, records whether the device is
 * offline, then raises the network-error flag. Taps on the error views arrive through two click
 * wrappers, which fire one-shot events held in LauncherActivityEvent for the screen to observe.
 */
package com.huawei.hiskytone.viewmodel;

import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.databinding.action.ClickAction;
import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.databinding.viewmodel.BooleanGroupProvider;
import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hicloud.livedata.SingleLiveEvent;
import com.huawei.hicloud.livedata.annotation.BooleanGroup;
import com.huawei.hiskytone.R;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.ResUtils;

/**
 * 错误页面viewModel的基类
 */
public class BaseErrorViewModel extends BaseViewModelEx {

    /**
     * Field initialisers run before the constructor body, so all five flags exist when
     * initBooleanGroup names and registers them.
     */
    @BooleanGroup
    protected final BooleanLiveData commonError = new BooleanLiveData("showCommonError");
    @BooleanGroup
    protected final BooleanLiveData netError = new BooleanLiveData("showNetError");
    @BooleanGroup
    protected final BooleanLiveData data = new BooleanLiveData("showData");
    @BooleanGroup
    protected final BooleanLiveData loading = new BooleanLiveData("showLoading");
    @BooleanGroup
    protected final BooleanLiveData empty = new BooleanLiveData("showEmpty");

    public BooleanLiveData getCommonError() {
        return commonError;
    }

    public BooleanLiveData getNetError() {
        return netError;
    }

    public BooleanLiveData getData() {
        return data;
    }

    public BooleanLiveData getLoading() {
        return loading;
    }

    public BooleanLiveData getEmpty() {
        return empty;
    }

    /**
     * Holds the one-shot events; the outer class calls them through the private fields directly,
     * while observers reach them through the getters.
     */
    public static class LauncherActivityEvent {
        private final SingleLiveEvent<Void> commonErrorEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Void> netErrorEvent = new SingleLiveEvent<>();

        public SingleLiveEvent<Void> getCommonErrorEvent() {
            return commonErrorEvent;
        }

        public SingleLiveEvent<Void> getNetErrorEvent() {
            return netErrorEvent;
        }
    }

    /**
     * Set only by updateErrorText: true when no connected network was found at the last
     * showNetworkError.
     */
    private final AnyThreadMutableLiveData<Boolean> disconnected = new AnyThreadMutableLiveData<>();

    private final AnyThreadMutableLiveData<String> errorText = new AnyThreadMutableLiveData<>();

    private final LauncherActivityEvent launcherEvent = new LauncherActivityEvent();

    private final ClickActionWrapper<Void> commonErrorClick = new ClickActionWrapper<>(new ClickAction<Void>() {
        @Override
        public void action(Void item) {
            Logger.debug("EnterprisePayViewModel", "onCommonErrorClickAction");
            // Fires on every tap, without checking the current flags.
            launcherEvent.commonErrorEvent.call();
        }
    });

    private final ClickActionWrapper<Void> netErrorClick = new ClickActionWrapper<>(new ClickAction<Void>() {
        @Override
        public void action(Void item) {
            Logger.debug("EnterprisePayViewModel", "onNetErrorClickAction");
            // A tap retries only when the network error is showing and a network was connected at
            // the last check; while offline, the tap does nothing.
            if (SafeUnbox.unbox(netError.getValue()) && !SafeUnbox.unbox(disconnected.getValue())) {
                launcherEvent.netErrorEvent.call();
            }
        }
    });

    public AnyThreadMutableLiveData<Boolean> getDisconnected() {
        return disconnected;
    }

    public AnyThreadMutableLiveData<String> getErrorText() {
        return errorText;
    }

    public LauncherActivityEvent getLauncherEvent() {
        return launcherEvent;
    }

    public ClickActionWrapper<Void> getCommonErrorClick() {
        return commonErrorClick;
    }

    public ClickActionWrapper<Void> getNetErrorClick() {
        return netErrorClick;
    }

    public BaseErrorViewModel() {
        initBooleanGroup();
    }

    public void showNetworkError() {
        // The text and disconnected are set before the flag turns true, so a view showing the
        // error and the retry click both see values for the current state.
        updateErrorText();
        netError.setTrue();
    }

    private void updateErrorText() {
        // 先判断是否有网络
        if (NetworkUtils.hasConnectedNetwork(ContextUtils.getApplicationContext2())) {
            // 有网络，提示点击重试
            errorText.setValue(ResUtils.getString5(R.string.network_exception_please_click_retry));
            disconnected.setValue(false);
        } else {
            // 没网络，显示断网对应的错误文字
            errorText.setValue(ResUtils.getString5(R.string.universal_network_not_connected_text));
            disconnected.setValue(true);
        }
    }

    private void initBooleanGroup() {
        // Each flag is tagged with this class name plus its key before all five join the
        // provider's group.
        empty.setField("com.huawei.hiskytone.viewmodel.BaseErrorViewModel - showEmpty");
        data.setField("com.huawei.hiskytone.viewmodel.BaseErrorViewModel - showData");
        netError.setField("com.huawei.hiskytone.viewmodel.BaseErrorViewModel - showNetError");
        loading.setField("com.huawei.hiskytone.viewmodel.BaseErrorViewModel - showLoading");
        commonError.setField("com.huawei.hiskytone.viewmodel.BaseErrorViewModel - showCommonError");
        BooleanGroupProvider.get("").add(empty).add(data).add(netError).add(loading).add(commonError);
    }
}
