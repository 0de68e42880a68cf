/*
 * Decides which travel-panel state the view model shows (travel data, connect prompt, common
 * error, network error, loading, or fast-app-version-low) from cached travel infos, network
 * connectivity, the VSim view status and server fetch results. The constructor runs the
 * collapsed-state logic and registers a handler for event 109 that re-reads the cache.
 * onPanelExpanded runs the expanded-state logic, which may start a server fetch. While the VSim is
 * activating or inactive, the guide presenter takes over and calls back through a one-shot
 * listener that re-runs the collapsed or expanded path depending on isExpand. Every state change
 * goes through applyViewFlags with a single flag, and later decisions read the view model's
 * showTravelData and showLoading back as shared state.
 */
package com.huawei.hiskytone.travels;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.android.vsim.interfaces.message.VSimCode;
import com.huawei.android.vsim.memory.TravelsAvailableGetter;
import com.huawei.android.vsim.memory.TravelsMemoryCache;
import com.huawei.android.vsim.model.CommonResult;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.components.bus.UIServiceBusMethod;
import com.huawei.hiskytone.logic.task.ClickBuyButtonTask;
import com.huawei.hiskytone.logic.task.ConsumerEx;
import com.huawei.hiskytone.logic.vsim.VSimData;
import com.huawei.hiskytone.logic.vsim.VSimDataSupplier;
import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.logic.vsim.ViewStatusUtils;
import com.huawei.hiskytone.logic.vsim.model.VSimExtInfo;
import com.huawei.hiskytone.ui.GuideVSimToUsePresenter;
import com.huawei.hiskytone.ui.dialog.ActivateVSimHelper;
import com.huawei.skytone.framework.ability.concurrent.Action0;
import com.huawei.skytone.framework.ability.concurrent.Action1;
import com.huawei.skytone.framework.ability.concurrent.Consumer;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseFragment;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.support.data.model.compose.ComposeTravelInfo;

import java.util.Arrays;
import java.util.List;

public class TravelPresent {
    /**
     * The view model is both the output and part of the state: getShowTravelData and
     * getShowLoading are read back to decide what to show next.
     */
    private final TravelViewModel viewModel;
    private final GuideVSimToUsePresenter guidePresenter;

    /**
     * 记录面板的展开状态
     * 默认false，即收缩状态
     */
    private boolean isExpand;

    TravelPresent(BaseActivity activity, @NonNull BaseFragment fragment, TravelViewModel viewModel) {
        this.viewModel = viewModel;
        this.viewModel.setShowTravelInfo(false);
        // The guide presenter must exist before initCollapsed runs, because handleGuideStatus may
        // call it straight away.
        this.guidePresenter = new GuideVSimToUsePresenter(viewModel, fragment, activity, 2);
        initCollapsed();

        // 注册事件响应方法
        registerEventHandler(fragment);
    }

    /**
     * 注册事件响应方法
     *
     * @param fragment fragment对象
     */
    private void registerEventHandler(BaseFragment fragment) {
        // When event 109 arrives, valid cached travels are shown if there are any. Otherwise an
        // error replaces the view only if travel data was on screen, so a loading, connect or
        // guide state is left alone. The error counts as a network error when the device is
        // offline.
        final Dispatcher.Handler eventHandler = new Dispatcher.Handler() {
            @Override
            public void onEvent2(int event, Bundle data) {
                Logger.buildHeader(TravelPresent.class.getSimpleName(), "handleEvent event :" + event);
                List<ComposeTravelInfo> travelInfos = TravelsAvailableGetter.getValidTravelInfos();
                if (!TravelsAvailableGetter.hasNoValidTravels(travelInfos)) {
                    Logger.info(TravelPresent.class.getSimpleName(), (Object) "handle travel , showData");
                    showData(travelInfos);
                } else if (viewModel.getShowTravelData()) {
                    Logger.info(TravelPresent.class.getSimpleName(),
                        (Object) "handle travel , data is empty, show Error");
                    showStatusError(!ClickBuyButtonTask.isNetworkConnected());
                }
            }
        };
        Dispatcher.getInstance().registerEvents(eventHandler, 109);
        // Unregisters the event-109 handler when the fragment's view is destroyed, pairing it with
        // the registration above so events stop updating the view model after that point.
        fragment.addDestroyViewAction(new Action0() {
            @Override
            public void call() {
                Dispatcher.getInstance().unregisterEvents(eventHandler, 109);
                Logger.buildHeader(TravelPresent.class.getSimpleName(), "onDestroyView.");
            }
        });
    }

    /**
     * 保存面板展开状态
     *
     * @param isExpand 是否展开
     */
    public void onPanelExpanded(boolean isExpand) {
        Logger.info(TravelPresent.class.getSimpleName(), (Object) "onPanelExpanded ");
        // The guide listener reads this flag to pick the expanded or collapsed path. Collapsing
        // only records the flag and does not re-run initCollapsed.
        this.isExpand = isExpand;
        if (isExpand) {
            initExpanded();
        }
    }

    /**
     * The guide state wins first. If the device is offline and no loading is already showing, it
     * shows cached data or a network error without fetching. In every other case, including
     * offline while loading is already shown, it calls requestData.
     */
    private void initExpanded() {
        Logger.info(TravelPresent.class.getSimpleName(), (Object) "initExpand ");

        if (handleGuideStatus()) {
            return;
        }

        if (!viewModel.getShowLoading() && !ClickBuyButtonTask.isNetworkConnected()) {
            List<ComposeTravelInfo> travelInfos = TravelsAvailableGetter.getValidTravelInfos();
            if (!TravelsAvailableGetter.hasNoValidTravels(travelInfos)) {
                Logger.info(TravelPresent.class.getSimpleName(), (Object) "requestData, net work error, show memory");
                showData(travelInfos);
            } else {
                Logger.info(TravelPresent.class.getSimpleName(), (Object) "requestData, net work error, show error");
                showStatusError(true);
            }
            return;
        }

        requestData();
    }

    /**
     * The values are distinct powers of two, so applyViewFlags can test each with a bitwise AND.
     * Every caller here passes exactly one flag, which leaves exactly one of the six views
     * visible.
     */
    static interface ShowFlags {
        int SHOW_TRAVEL_DATA = 1;
        int SHOW_CONNECT = 2;
        int SHOW_COMMON_ERROR = 4;
        int SHOW_NET_WORK_ERROR = 8;
        int SHOW_TRAVEL_LOADING = 16;
        int SHOW_FAST_APP_VERSION_LOW = 32;
    }

    /**
     * Cached valid travels are preferred and shown without checking the network. With an empty
     * cache, an online device gets the loading view (no fetch is started here) and an offline
     * device gets the network error.
     */
    private void initCollapsed() {
        if (handleGuideStatus()) {
            return;
        }

        List<ComposeTravelInfo> travelInfos = TravelsAvailableGetter.getValidTravelInfos();
        if (!TravelsAvailableGetter.hasNoValidTravels(travelInfos)) {
            Logger.info(TravelPresent.class.getSimpleName(), (Object) "initCollapsed cache. ");
            showData(travelInfos);
            return;
        }

        boolean isOnline = ClickBuyButtonTask.isNetworkConnected();
        if (isOnline) {
            Logger.info(TravelPresent.class.getSimpleName(), (Object) "initCollapsed network connected. ");
            showEmptyState();
        } else {
            showStatusError(true);
        }
    }

    /**
     * 处理VSim激活中或未激活状态下的视图变化
     *
     * @return 是否已按激活中或未激活状态处理
     */
    private boolean handleGuideStatus() {
        // Only ACTIVATING and INACTIVE hand control to the guide presenter. The listener is armed
        // before the state is pushed, so a status change triggered by updateActivationState
        // reaches handleStatusChanged.
        ViewStatus status = VSimDataSupplier.getInstance().getData().getStatus();
        if (status == ViewStatus.ACTIVATING || status == ViewStatus.INACTIVE) {
            setGuidePresenterAction();
            guidePresenter.updateActivationState(status);
            viewModel.setShowGuide(true);
            return true;
        }
        return false;
    }

    /**
     * 设置引导页状态变化时的处理动作
     */
    private void setGuidePresenterAction() {
        guidePresenter.setStatusListener(new Action1() {
            @Override
            public void perform(Object o) {
                handleStatusChanged((ViewStatus) o);
            }

            /**
             * 状态变化处理
             *
             * @param status 流量卡状态值
             */
            public void handleStatusChanged(ViewStatus status) {
                Logger.info(TravelPresent.class.getSimpleName(),
                    (Object) ("GuideVSimToUsePresenter call. isExpand:" + isExpand + ", ViewStatus:" + status));
                // The listener is cleared on entry, so it fires once per arming. handleGuideStatus
                // and showConnect re-arm it through setGuidePresenterAction when they run again.
                guidePresenter.setStatusListener(null);
                if (!isExpand) {
                    initCollapsed();
                    return;
                }

                if (handleGuideStatus()) {
                    Logger.info(TravelPresent.class.getSimpleName(),
                        (Object) "GuideVSimToUsePresenter show nonActivated");
                    return;
                }

                // These closed statuses are the only ones that produce a connect prompt when
                // offline. The prompt is skipped if travel data is already visible, so shown data
                // is not replaced.
                List<ViewStatus> customStatusList = Arrays.asList(ViewStatus.CLOSED_OUT_OF_SERVICE,
                    ViewStatus.CLOSED_IN_SERVICE, ViewStatus.CLOSED_UNKNOWN_SERVICE);

                boolean isOnline = ClickBuyButtonTask.isNetworkConnected();
                if (!isOnline && customStatusList.contains(status)) {
                    if (!viewModel.getShowTravelData()) {
                        Logger.info(TravelPresent.class.getSimpleName(),
                            (Object) "GuideVSimToUsePresenter showConnect");
                        showConnect(status);
                    }
                    Logger.buildHeader(TravelPresent.class.getSimpleName(), "GuideVSimToUsePresenter isShowTravelData");
                    return;
                }

                Logger.buildHeader(TravelPresent.class.getSimpleName(), "GuideVSimToUsePresenter showLoading");
                // For a closed status with no connect prompt on screen, the default cache is
                // refreshed first and the view is chosen when that promise completes.
                if (ViewStatusUtils.isClosedStatus(status) && !viewModel.isShowConnect()) {
                    Logger.info(TravelPresent.class.getSimpleName(),
                        (Object) "setGuideVSimNetChangedAction inactive -> close.");
                    TravelsMemoryCache.getInstance().updateDefault().thenAccept(
                        new ConsumerEx<CommonResult<List<ComposeTravelInfo>>>() {
                            @Override
                            public void onResult2(Promise.Result<CommonResult<List<ComposeTravelInfo>>> result) {
                                // If a server fetch is still in flight, the cache is cleared and
                                // loading is shown, which leaves the decision to the fetch's own
                                // result.
                                if (TravelsMemoryCache.getInstance().isServerRequesting()) {
                                    TravelsMemoryCache.getInstance().clearCache();
                                    showLoading();
                                } else {
                                    List<ComposeTravelInfo> travelInfos = TravelsAvailableGetter.getValidTravelInfos();
                                    if (!TravelsAvailableGetter.hasNoValidTravels(travelInfos)) {
                                        Logger.info(TravelPresent.class.getSimpleName(),
                                            (Object) "setGuideVSimNetChangedAction load cache. ");
                                        showData(travelInfos);
                                    } else {
                                        Logger.info(TravelPresent.class.getSimpleName(),
                                            (Object) "setGuideVSimNetChangedAction showError. ");
                                        // Passing false here sends showStatusError down the
                                        // data-error path rather than the network-error path.
                                        showStatusError(false);
                                    }
                                }
                            }
                        });
                } else {
                    Logger.info(TravelPresent.class.getSimpleName(),
                        (Object) "setGuideVSimNetChangedAction will loading");
                    // Outside the closed-status branch, the view only changes when a server fetch
                    // is in flight; otherwise the current view stays as it is.
                    if (TravelsMemoryCache.getInstance().isServerRequesting()) {
                        Logger.info(TravelPresent.class.getSimpleName(), (Object) "show loading");
                        showLoading();
                    }
                }
            }

        });
    }

    /**
     * The online check separates "network failed, tap to retry" from "not connected", and only the
     * first shows a retry control.
     */
    private void showNetError() {
        Logger.buildHeader(TravelPresent.class.getSimpleName(), "showNetError");
        boolean isOnline = ClickBuyButtonTask.isNetworkConnected();

        if (isOnline) {
            // The retry control is shown only when online, next to the retry hint text.
            viewModel.setNetErrorText(ResUtils.getString(R.string.network_exception_please_click_retry));
            viewModel.setShowNetRetry(true);
        } else {
            viewModel.setNetErrorText(ResUtils.getString(R.string.universal_network_not_connected_text));
            viewModel.setShowNetRetry(false);
        }

        applyViewFlags(ShowFlags.SHOW_NET_WORK_ERROR);
        viewModel.setShowMask(false);
    }

    private void showData(List<ComposeTravelInfo> travelInfos){
        Logger.buildHeader(TravelPresent.class.getSimpleName(), "showData");
        // The list is stored before the flags switch to the data view, so the data view never
        // appears with the previous list.
        viewModel.setTravelInfos(travelInfos);
        UIServiceBusMethod.handleSearchDefaultBlockDataReset();
        applyViewFlags(ShowFlags.SHOW_TRAVEL_DATA);
        viewModel.setShowMask(false);
    }

    private void showSearchDataError() {
        Logger.buildHeader(TravelPresent.class.getSimpleName(), "showCommonError");
        showErrorMessage(ResUtils.getString(R.string.search_result_data_error));
    }

    /**
     * Only the text is set. The error view, message, button and icon sub-flags are all set to
     * false, and the mask is removed.
     */
    private void showErrorMessage(String errorMessage) {
        Logger.buildHeader(TravelPresent.class.getSimpleName(), "showCommonError, s:" + errorMessage);
        applyViewFlags(ShowFlags.SHOW_COMMON_ERROR);
        viewModel.setCommonErrorText(errorMessage);
        viewModel.setShowErrorView(false);
        viewModel.setShowCommonErrorMessage(false);
        viewModel.setShowCommonErrorButton(false);
        viewModel.setShowCommonErrorIcon(false);
        viewModel.setShowMask(false);
    }

    /**
     * Shows the fast-app-version-low view with its text and update-button label; the update button
     * itself is kept hidden and the mask is not touched.
     */
    private void showFastAppVersionLow() {
        Logger.buildHeader(TravelPresent.class.getSimpleName(), "showFastAppVersionLow");
        applyViewFlags(ShowFlags.SHOW_FAST_APP_VERSION_LOW);
        viewModel.setFastAppLowText(ResUtils.getString(R.string.all_fast_engine_ver_low));
        viewModel.setShowErrorView(true);
        viewModel.setShowUpdateButton(false);
        viewModel.setUpdateButtonText(ResUtils.getString(R.string.fast_engine_update));
    }

    /**
     * 按标志位设置各视图的显示状态
     *
     * @param status ShowFlags中标志位的组合
     */
    private void applyViewFlags(int status) {
        // Example: status 8 (SHOW_NET_WORK_ERROR) sets showNetWorkError to true and the other five
        // flags to false.
        viewModel.setShowTravelData((status & ShowFlags.SHOW_TRAVEL_DATA) != 0);
        viewModel.setShowConnect((status & ShowFlags.SHOW_CONNECT) != 0);
        viewModel.setShowCommonError((status & ShowFlags.SHOW_COMMON_ERROR) != 0);
        viewModel.setShowLoading((status & ShowFlags.SHOW_TRAVEL_LOADING) != 0);
        viewModel.setShowNetWorkError((status & ShowFlags.SHOW_NET_WORK_ERROR) != 0);
        viewModel.setShowFastAppLow((status & ShowFlags.SHOW_FAST_APP_VERSION_LOW) != 0);

        // Every state except the common error dismisses the guide presenter's disconnect dialog,
        // so the dialog does not outlive a switch away from that state.
        if ((status & ShowFlags.SHOW_COMMON_ERROR) == 0 && guidePresenter != null) {
            guidePresenter.dismissDisconnectDialog();
        }
    }


    /**
     * If travel data is visible, a mask is laid over it so the data stays on screen during the
     * fetch; otherwise the loading view is shown.
     */
    private void showLoading() {
        Logger.buildHeader(TravelPresent.class.getSimpleName(), "showLoading");
        if (viewModel.getShowTravelData()) {
            viewModel.setShowMask(true);
        } else {
            showEmptyState();
        }
    }

    public void activeVSim() {
        Logger.info(TravelPresent.class.getSimpleName(), (Object) "activeVSim enter.");
        // The activation result is only logged here; this callback does not change the view model.
        new ActivateVSimHelper().activateWithTips().thenAccept(new Consumer() {
            @Override
            @SuppressWarnings("unchecked")
            public void accept2(Object o) {
                onActivateResult((Promise.Result<Integer>) o);
            }

            public void onActivateResult(Promise.Result<Integer> result) {
                Logger.buildHeader(TravelPresent.class.getSimpleName(), "active VSim result.");
            }
        });
    }

    public void handleNotify(BaseActivity activity) {
        new HandleNotifyHelp().doNotifyMessage(activity);
    }

    public void pullDownView() {
        Logger.info(TravelPresent.class.getSimpleName(), (Object) "pullDownView enter.");
        UIServiceBusMethod.handleCollapsedVSimPage();
    }

    public void dismissGuide() {
        if (guidePresenter != null) {
            guidePresenter.onCloseClick();
        }
    }

    public void requestData() {
        Logger.info(TravelPresent.class.getSimpleName(),
            (Object) ("requestData start \uff0cisShowLoading()\uff1a" + viewModel.getShowLoading()));

        // Loading is shown before the fetch starts, so the panel reflects the request at once.
        showLoading();

        TravelsAvailableGetter.fetchTravelsFromServer(true).thenAccept(new Consumer() {
            @Override
            @SuppressWarnings("unchecked")
            public void accept2(Object o) {
                handleRequestResult((Promise.Result<CommonResult<List<ComposeTravelInfo>>>) o);
            }

            public void handleRequestResult(Promise.Result<CommonResult<List<ComposeTravelInfo>>> result) {
                // A failed or empty promise yields null, which is reported as a data error
                // (networkError false).
                CommonResult<List<ComposeTravelInfo>> commonResult = PromiseUtils.getResult2(result, null);
                if (commonResult == null) {
                    Logger.info(TravelPresent.class.getSimpleName(),
                        (Object) "requestData end, commonResult is null and show error");
                    showStatusError(false);
                    return;
                }

                List<ComposeTravelInfo> travelInfos = commonResult.getData();
                // With valid travels, this callback only removes the mask; it does not call
                // showData or change the view flags.
                if (!TravelsAvailableGetter.hasNoValidTravels(travelInfos)) {
                    Logger.info(TravelPresent.class.getSimpleName(), (Object) "requestData end, show data");
                    viewModel.setShowMask(false);
                    return;
                }

                int errorCode = commonResult.getCode();
                Logger.info(TravelPresent.class.getSimpleName(), (Object) ("requestData end, error code:" + errorCode));
                // Example: a fatal error code, or a non-fatal code while offline, gives true and
                // so the network-error branch; a non-fatal code while online gives false and so
                // the data-error branch.
                boolean needErrorDisplay = VSimCode.isFatalCode(errorCode) || !ClickBuyButtonTask.isNetworkConnected();
                showStatusError(needErrorDisplay);
            }
        });
    }

    /**
     * The checks run in priority order: a rooted device and a low VSim version each show a fixed
     * message whatever networkError is; an in-flight server fetch shows loading; after that
     * networkError picks connect or network error; and the rest end in fast-app-low or data error.
     */
    private void showStatusError(boolean networkError) {
        VSimData vSimData = VSimDataSupplier.getInstance().getData();
        ViewStatus currentStatus = vSimData.getStatus();
        if (currentStatus == ViewStatus.ROOT) {
            showErrorMessage(ResUtils.getString(R.string.travel_head_root_tip));
            return;
        } else if (currentStatus == ViewStatus.LOW_VERSION) {
            showErrorMessage(ResUtils.getString(R.string.vsim_version_low_tip));
            return;
        }
        if (TravelsMemoryCache.getInstance().isServerRequesting()) {
            showEmptyState();
            return;
        }

        if (networkError) {
            // Busy VSim statuses get the connect prompt instead of the plain network error.
            if (GuideVSimToUsePresenter.busyStatuses.contains(currentStatus)) {
                showConnect(currentStatus);
            } else {
                showNetError();
            }
            return;
        }

        VSimExtInfo extInfo = vSimData.getVSimExtInfo();
        // A missing ext info is treated as "not low", which falls through to the generic data
        // error.
        if (extInfo != null && extInfo.isFastAppVersionLow()) {
            showFastAppVersionLow();
        } else {
            showSearchDataError();
        }
    }

    /**
     * Despite the name, this turns on the loading view (SHOW_TRAVEL_LOADING) and removes the mask.
     */
    private void showEmptyState() {
        applyViewFlags(ShowFlags.SHOW_TRAVEL_LOADING);
        viewModel.setShowMask(false);
    }

    private void showConnect(ViewStatus viewStatus) {
        Logger.buildHeader(TravelPresent.class.getSimpleName(), "showConnect viewStatus:" + viewStatus);
        // Re-arms the one-shot guide listener, so the next status change after the prompt re-runs
        // the collapsed or expanded logic.
        setGuidePresenterAction();

        UIServiceBusMethod.handleSearchDefaultBlockDataChangedNoArg();
        applyViewFlags(ShowFlags.SHOW_CONNECT);
        // The guide presenter receives the same SHOW_CONNECT flag that was just applied to the
        // view model.
        guidePresenter.dealStatusChanged(viewStatus, ShowFlags.SHOW_CONNECT);
    }
}
