/*
 * Backs a card-and-coupon screen with view-state flags and one-shot signals for the launching
 * activity. Three boolean LiveData flags are held for the view to observe. The inherited retry,
 * refresh and login hooks each run the parent behaviour first, then fire one signal of the nested
 * LauncherActivityEvent. The retry click also sends the stop signal. The constructor fills the
 * inherited button text, image and empty text with voucher-specific resources.
 */
package com.huawei.hiskytone.viewmodel;

import com.huawei.hicloud.databinding.action.ClickAction;
import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hicloud.livedata.SingleLiveEvent;
import com.huawei.hiskytone.R;
import com.huawei.skytone.framework.utils.ResUtils;

public class CardCouponBaseModel extends CommonStateViewModel {

    private final BooleanLiveData emptyStateVisible = new BooleanLiveData();
    private final BooleanLiveData loadErrorVisible = new BooleanLiveData();

    private final BooleanLiveData loadingVisible = new BooleanLiveData();
    private final LauncherActivityEvent launcherEvent = new LauncherActivityEvent();

    /**
     * Exposes emptyStateVisible; this getter is the view's only way to reach that flag.
     */
    public BooleanLiveData initBooleanGroup() {
        return emptyStateVisible;
    }

    public BooleanLiveData getLoadErrorVisible() {
        return loadErrorVisible;
    }

    public BooleanLiveData getLoadingVisible() {
        return loadingVisible;
    }

    public LauncherActivityEvent getLauncherEvent() {
        return launcherEvent;
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        // Fires after the parent hook, so observers get the start signal once the parent's retry
        // handling has run.
        launcherEvent.startEvent.call();
    }

    @Override
    protected void onRefresh2() {
        super.onRefresh2();
        launcherEvent.stopEvent.call();
    }

    @Override
    protected void onLogin() {
        super.onLogin();
        launcherEvent.destroyEvent.call();
    }

    /**
     * Bound to the view's retry control; a click sends the stop signal, not the start signal that
     * onRetry sends.
     */
    private final ClickActionWrapper<Void> retryClick = new ClickActionWrapper<>(new ClickAction<Void>() {
        @Override
        public void action(Void arg) {
            launcherEvent.stopEvent.call();
        }
    });

    public ClickActionWrapper<Void> getRetryClick() {
        return retryClick;
    }

    /**
     * Holds three SingleLiveEvent signals that the activity observes, each delivered once per
     * call.
     */
    public static class LauncherActivityEvent {

        private final SingleLiveEvent<Void>startEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Void> stopEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Void> destroyEvent = new SingleLiveEvent<>();

        public SingleLiveEvent<Void> getStartEvent() {
            return startEvent;
        }
        public SingleLiveEvent<Void> getStopEvent() {
            return stopEvent;
        }
        public SingleLiveEvent<Void> getDestroyEvent() {
            return destroyEvent;
        }
    }

    /**
     * Texts are read from resources here, so they follow the locale active when the model is
     * created.
     */
    public CardCouponBaseModel() {
        getButtonText().setValue(ResUtils.getString(R.string.purchase_more_str));
        getResId().setValue(R.drawable.ic_empty_voucher);
        getEmptyText().setValue(ResUtils.getString(R.string.load_data_fail_text));
    }
}
