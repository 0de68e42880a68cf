/*
 * Drives the China-region travel card, choosing between cached travel data, a loading view and an
 * error state based on network state, cache contents and VSim view-status transitions. The
 * constructor registers a VSim observer and an event listener, and both lead to loadTravelData.
 * onPanelExpanded and onRetryRequested start server pulls whose results go to onRequestDataResult.
 * showData is the only method here that sets travelInfoList, and it also hides progress. The
 * viewStatus field keeps the last known non-UNKNOWN status so that each new status can be compared
 * with the previous one.
 */
package com.huawei.hiskytone.ui.travel;

import android.os.Bundle;

import com.huawei.hicloud.databinding.annotation.ViewModel;
import com.huawei.hiskytone.components.bus.UIServiceBusMethod;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.controller.impl.vsim.VSimDataObserver;
import com.huawei.hiskytone.controller.impl.vsim.VSimDataSupplier;
import com.huawei.hiskytone.controller.utils.ViewStatusUtils;
import com.huawei.hiskytone.model.bo.vsim.VSimExtInfo;
import com.huawei.hiskytone.model.bo.vsim.VSimUsingInfo;
import com.huawei.hiskytone.model.http.skytone.response.block.ComposeTravelInfo;
import com.huawei.hiskytone.repositories.memory.TravelMemoryCache;
import com.huawei.hiskytone.repositories.memory.TravelsAvailableGetter;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hiskytone.task.ClickBuyButtonTask;
import com.huawei.hiskytone.travels.TravelBaseViewModel;
import com.huawei.hiskytone.travels.trrafficorder.MccCache;
import com.huawei.hms.network.networkkit.api.ErrorCodeUtils;
import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.hms.network.networkkit.api.MainThreadCallback;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.concurrent.Promise.TaskResult;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.event.EventDispatcher.EventListener;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.util.List;

/**
 * 国内版本
 *
 */
@ViewModel(api = TravelBaseViewModel.class)
@HiSkyToneFlavor(region = Region.CHINA)
public class TravelViewModelChinaImpl extends TravelBaseViewModel {
    private static final String TAG = "TravelViewModelChinaImpl";
    /**
     * Last non-UNKNOWN status the observer has received; it is null until the first such status
     * arrives.
     */
    private ViewStatus viewStatus;

    public TravelViewModelChinaImpl() {
        // Registration happens in the constructor, so the listeners are live from creation until
        // the onCleared cleanup runs.
        registerListeners();
    }

    private void registerListeners() {
        final VSimDataObserver vSimDataObserver = new VSimDataObserver() {
            @Override
            public void onViewStatusChanged(ViewStatus status) {
                // UNKNOWN statuses are ignored and do not overwrite viewStatus, so the next
                // comparison still uses the last known status.
                if (status != ViewStatus.UNKNOWN) {
                    Logger2.info(TAG, "initTravelUpdate lastViewStatus: " + viewStatus + " ,viewStatus: " + status);
                    // Reloads when the VSim goes from a closed status to OPENING, and separately
                    // when it goes from CLOSING to a closed status.
                    if (ViewStatusUtils.isClosed(viewStatus) && ViewStatus.OPENING == status) {
                        loadTravelData();
                    }
                    if (ViewStatus.CLOSING == viewStatus && ViewStatusUtils.isClosed(status)) {
                        loadTravelData();
                    }
                    // Stored only after both checks, so the checks compare the previous status
                    // with the new one.
                    viewStatus = status;
                }
            }
        };
        // Kept in a local so the same listener instance can be passed to unregister; evaluating
        // the method reference again could give a different object.
        final EventListener eventListener = this::handleEvent;
        VSimDataSupplier.getInstance().registerObserver(vSimDataObserver);
        EventDispatcher.getInstance().register(eventListener, 109, 146, 154);

        // Cleanup also clears MccCache, so clearing this view model clears that whole
        // cache.
        onCleared(() -> unregisterListeners(eventListener, vSimDataObserver));
    }

    /**
     * 处理公共事件
     */
    private void handleEvent(int event, Bundle bundle) {
        Logger2.debug(TAG, "handleEvent event :" + event);
        // The event id and bundle only appear in the log; each of the three registered events
        // triggers the same reload.
        loadTravelData();
    }

    private static void unregisterListeners(final EventListener eventListener,
        final VSimDataObserver vSimDataObserver) {
        // Uses the same ids and the same instances that registerListeners registered.
        EventDispatcher.getInstance().unregister(eventListener, 109, 146, 154);
        VSimDataSupplier.getInstance().unregisterObserver(vSimDataObserver);
        MccCache.clearAll();
    }

    /**
     * A null result shows the error state with false. A non-empty available list only hides the
     * progress bar; the list itself is not shown here. An empty list shows the error state,
     * passing true when ErrorCodeUtils.isNetworkError accepts the error code or the network is down.
     */
    private void onRequestDataResult(TaskResult<CommonResult<List<ComposeTravelInfo>>> apiTaskResult) {
        // null is the default given to getResult2; a null here takes the first branch below.
        CommonResult commonResult = CallResults.getResult2(apiTaskResult, null);
        if (commonResult == null) {
            Logger2.info(TAG, "requestData end, commonResult is null and show error");
            refreshVSimState(false);
        } else if (!TravelsAvailableGetter.isAvailableListEmpty((List) commonResult.getData())) {
            Logger2.info(TAG, "requestData end, show data");
            progressVisible.setFalse();
        } else {
            final int errorCode = commonResult.getCode();
            Logger2.info(TAG, "requestData end, error code:" + errorCode);
            refreshVSimState(ErrorCodeUtils.isNetworkError(errorCode) || !ClickBuyButtonTask.isNetworkConnected());
        }
    }

    private void showData(List<ComposeTravelInfo> composeTravelInfoList) {
        Logger2.debug(TAG, "showData");
        // Publishes the list, switches to the data view and reports the list size to the UI
        // service bus.
        travelInfoList.set(composeTravelInfoList);
        this.showTravelData.setTrue();
        this.progressVisible.setFalse();
        UIServiceBusMethod.handleTravelDataSize(CollectionUtils.sizeOfCollection(composeTravelInfoList));
    }

    private void loadTravelData() {
        // Cache first: a non-empty cached list is shown; an empty cache shows an error only when
        // the data view is already showing, and otherwise nothing changes.
        final List<ComposeTravelInfo> fromCache = TravelsAvailableGetter.getFromCache();
        if (!TravelsAvailableGetter.isAvailableListEmpty(fromCache)) {
            Logger2.info(TAG, "handle travel , showData");
            showData(fromCache);
        } else if (showTravelData.getValue(false)) {
            // 视图已打开，提示错误界面
            Logger2.info(TAG, "handle travel , data is empty, show Error");
            // The flag passed is true only when the network is not connected.
            this.refreshVSimState(!ClickBuyButtonTask.isNetworkConnected());
        }
    }

    @Override
    protected void onPanelExpanded() {
        Logger2.info(TAG, "initExpand ");
        // Returns without loading anything when checkNonActivated reports true.
        if (checkNonActivated()) {
            return;
        }

        // A pull starts when loading is already shown or the network is up; only when offline and
        // not loading does it fall back to the cache, or to the error with true.
        if (this.showLoading.getValue(false) || ClickBuyButtonTask.isNetworkConnected()) {
            onRetryRequested();
        } else {
            // 联网失败，有缓存显示缓存，无缓存显示错误页面
            final List<ComposeTravelInfo> fromCache = TravelsAvailableGetter.getFromCache();
            if (!TravelsAvailableGetter.isAvailableListEmpty(fromCache)) {
                Logger2.info(TAG, "requestData, net work error, show memory");
                showData(fromCache);
            } else {
                Logger2.info(TAG, "requestData, net work error, show error");
                refreshVSimState(true);
            }
        }
    }

    @Override
    protected void onRetryRequested() {
        // Shows loading first; the pull result is then handled by onRequestDataResult.
        showLoadingView();
        TravelsAvailableGetter.getFromServerWithPull(true)
                .observe(this::onRequestDataResult);
    }

    @Override
    protected boolean isCardDataReady() {
        // Besides answering whether cached data exists, this shows that data before returning
        // true.
        final List<ComposeTravelInfo> fromCache = TravelsAvailableGetter.getFromCache();
        if (!TravelsAvailableGetter.isAvailableListEmpty(fromCache)) {
            Logger2.info(TAG, "initCollapsed cache. ");
            showData(fromCache);
            return true;
        }
        return false;
    }

    public ViewStatus getViewStatus() {
        return viewStatus;
    }

    @Override
    protected boolean shouldSkipError(VSimUsingInfo mVSimUsingInfo) {
        // A low fast-app version shows that notice and returns true so the caller skips the error;
        // a null ext info returns false.
        final VSimExtInfo vSimExtInfo = mVSimUsingInfo.getVSimExtInfo();
        if (vSimExtInfo != null && vSimExtInfo.isFastAppVersionLow()) {
            showFastAppLow.setTrue();
            return true;
        }
        return false;
    }

    @Override
    protected void showLoadingForStatus(ViewStatus viewStatus) {
        // Loads the memory cache and decides in the callback only when the VSim is closed and no
        // data is shown; otherwise it shows loading at most, and only while a server request is
        // running.
        if (ViewStatusUtils.isClosed(viewStatus) && !showTravelData.getValue(false)) {
            Logger2.info(TAG, "setGuideVSimNetChangedAction inactive -> close.");
            TravelMemoryCache.getInstance().load()
                .observe(new MainThreadCallback<CommonResult<List<ComposeTravelInfo>>>() {
                    @Override
                    public void onResult(
                        AsyncTasks.TaskResult<CommonResult<List<ComposeTravelInfo>>> apiResultTaskResult) {
                        // While a server request is still running, the cache is cleared and
                        // loading is shown instead of cached data.
                        if (TravelMemoryCache.getInstance().isServerRequesting()) {
                            TravelMemoryCache.getInstance().clear();
                            showLoadingView();
                        } else {
                            final List<ComposeTravelInfo> fromCache
                                = TravelsAvailableGetter.getFromCache();
                            if (!TravelsAvailableGetter.isAvailableListEmpty(fromCache)) {
                                Logger2.info(TAG, "setGuideVSimNetChangedAction load cache. ");
                                showData(fromCache);
                            } else {
                                Logger2.info(TAG, "setGuideVSimNetChangedAction showError. ");
                                // Passes false here, unlike the offline fallback in
                                // onPanelExpanded, which passes true.
                                refreshVSimState(false);
                            }
                        }
                    }
                });
        } else {
            Logger2.info(TAG, "setGuideVSimNetChangedAction will loading");
            if (TravelMemoryCache.getInstance().isServerRequesting()) {
                Logger2.info(TAG, "show loading");
                showLoadingView();
            }
        }
    }
}
