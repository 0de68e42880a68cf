/*
 * Abstract view model exposing one-shot events for refresh, dismiss, a toast carrying a Boolean
 * and a deep link, and a dialog with over-prediction extra data, plus a cleared flag. onCleared
 * sets the flag after the base cleanup, so holders can check isCleared before posting to a view
 * model whose owner is gone; setCleared can also set or reset it directly. Subclasses supply the
 * ordered options map.
 */
package com.huawei.hiskytone.viewmodel;

import android.util.Pair;

import com.huawei.hicloud.livedata.SingleLiveEvent;
import com.huawei.hms.network.networkkit.api.DeepLink;
import com.huawei.hms.network.networkkit.api.OverPredicationExtraData;

import java.util.LinkedHashMap;

/**
 * 事件VM
 *
 */
public abstract class EventViewModel extends BaseViewModel {

    private boolean cleared;

    private final SingleLiveEvent<Void> refreshEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> dismissEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Pair<Boolean, DeepLink>> toastEvent = new SingleLiveEvent<>();

    private final SingleLiveEvent<OverPredicationExtraData> dialogEvent = new SingleLiveEvent<>();

    public abstract LinkedHashMap<String, String> getOptions();

    public boolean isCleared() {
        return cleared;
    }

    public void notifyRefresh() {
        // Fires the refresh event with no payload; the dismiss, toast and dialog events have no
        // trigger method here and are fired through their getters.
        this.refreshEvent.call();
    }

    public SingleLiveEvent<Void> getRefreshEvent() {
        return refreshEvent;
    }

    public SingleLiveEvent<Pair<Boolean, DeepLink>> getToastEvent() {
        return toastEvent;
    }

    public SingleLiveEvent<OverPredicationExtraData> getDialogEvent() {
        return dialogEvent;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        this.cleared = true;
    }

    public SingleLiveEvent<Void> getDismissEvent() {
        return dismissEvent;
    }

    public void setCleared(boolean cleared) {
        this.cleared = cleared;
    }
}
