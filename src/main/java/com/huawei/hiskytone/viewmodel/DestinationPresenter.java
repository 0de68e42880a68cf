/*
 * Drives the destination recommend page by choosing between a network load, the type-7 block cache
 * and fallback states. The choice depends on connectivity, the VSim view status, coverage and the
 * server destination in DestInfoMemoryCache. The constructor calls reloadData, which sends a
 * closed view status to initScreenSizeClosed and any other status to release; refreshView makes
 * the same split with the show flag set. loadCacheFirst is the shared gate: it renders cached
 * blocks through showRecommendList and returns true only when they were shown, after which callers
 * pass the cache's destination to showDestInfo. The inherited viewState is reset to -1 on reload
 * and when the fragment's view is destroyed.
 */
package com.huawei.hiskytone.viewmodel;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.controller.impl.vsim.VSimController;
import com.huawei.hiskytone.controller.task.ActivateVSimSubTask;
import com.huawei.hiskytone.controller.utils.ViewStatusUtils;
import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.repositories.cache.BlockCacheData;
import com.huawei.hiskytone.repositories.cache.BlockDataCache;
import com.huawei.hiskytone.repositories.memory.DestInfoMemoryCache;
import com.huawei.hiskytone.ui.DestinationFragment;
import com.huawei.hiskytone.ui.GuideVSimToUsePresenter;
import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.hms.network.networkkit.api.ClientInfoProvider;
import com.huawei.hms.network.networkkit.api.CoverageManager;
import com.huawei.hms.network.networkkit.api.DestinationQuery;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseFragment;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Recommend view presenter
 *
 */
public class DestinationPresenter extends RecommendPresenter {
    private static final String logTag = "DestinationPresenter";

    /**
     * Gets dealStatusChanged with the current view status and 0 when neither a shown type-7 cache
     * nor a valid type-1 cache is available.
     */
    private final GuideVSimToUsePresenter statusController;
    private final DestinationFragment.Callback2 listener;

    /**
     * Fields are assigned before initViewModel because reloadData, called from it, can reach
     * listener and statusController straight away.
     */
    public DestinationPresenter(@NonNull final RecommendModel viewModel,
            @NonNull final BaseFragment fragment,
            @NonNull final GuideVSimToUsePresenter statusController,
            final DestinationFragment.Callback2 listener) {
        this.viewModel = viewModel;
        this.statusController = statusController;
        this.listener = listener;
        initViewModel(viewModel, fragment);
    }

    /**
     * Runs the caller's completion action only after cached data has been shown; a null action is
     * logged and skipped, which is what the internal loadData(0, null) calls pass.
     */
    private void runLoadingAction(Action2 action) {
        if (action == null) {
            Logger2.error(logTag, "loadingData(), action0 is null");
            return;
        }
        Logger2.error(logTag, "loadingData(), action0 call");
        action.call();
    }

    /**
     * The first load in reloadData runs before the reconnect flag is set to true. Registering
     * resetViewFlag puts viewState back to -1 when the fragment's view is destroyed, so a
     * recreated view starts with no remembered state.
     */
    private void initViewModel(@NonNull RecommendModel viewModel, @NonNull BaseFragment fragment) {
        reloadData();
        Logger2.debug(logTag, "viewModel is not null");
        viewModel.setShowReconnect(true);
        fragment.addOnDestroyViewListener(this::resetViewFlag);
    }

    /**
     * 关闭状态下初始化界面
     *
     * @param status 当前覆盖状态
     * @param show   是否因尺寸变化触发
     */
    private void initScreenSizeClosed(Coverage.CoverageState status, boolean show) {
        Logger2.info(logTag, "initScreenSizeClosed.");

        boolean isNetworkConnected = NetworkUtils2.isNetworkConnected(
                ApplicationContextHolder.getContext());
        // With a connection the coverage state is ignored and loadData decides everything.
        if (isNetworkConnected) {
            loadData(0, null);
            return;
        }

        Logger2.info(logTag, "initScreenSizeClosed status is :" + status);
        switch (status) {
            case IN_SERVICE:
            case UNKNOWN:
                // Only a size-change refresh (show true) can take this shortcut. For example,
                // refreshView with viewState already 2 and IN_SERVICE just reapplies state 2 and
                // makes no cache lookup.
                if (show) {
                    Logger2.debug(logTag, "mViewFlag is: " + viewState + ",  ShowFlags is: " + 2);
                    if (viewState == 2) {
                        applyViewState(2);
                        break;
                    }
                }
                // type7Cache is read again here and used only when loadCacheFirst succeeded, which
                // needed a valid type-7 cache.
                boolean isLocalData = loadCacheFirst();
                BlockCacheData type7Cache = BlockDataCache.getType7Cache().getValid();
                if (isLocalData) {
                    showDestInfo(type7Cache.getDestInfo());
                } else {
                    // With no blocks shown, a valid type-1 cache makes the listener switch with
                    // true. With neither cache, the listener gets false and viewState 2 is
                    // applied.
                    BlockCacheData type1Cache = BlockDataCache.getType1Cache().getValid();
                    if (type1Cache != null) {
                        listener.onStateChanged(true);
                    } else {
                        listener.onStateChanged(false);
                        applyViewState(2);
                    }
                }
                break;
            case OUT_OF_SERVICE:
                // Same shortcut as above, but a remembered viewState 8 re-shows the network error
                // instead.
                if (show) {
                    Logger2.debug(logTag, "mViewFlag is: " + viewState + ",  ShowFlags is: " + 8);
                    if (viewState == 8) {
                        showNetworkError(true);
                        break;
                    }
                }
                // 读取type7Cache缓存
                boolean isLocal = loadCacheFirst();
                BlockCacheData cache7 = BlockDataCache.getType7Cache().getValid();
                if (isLocal) {
                    showDestInfo(cache7.getDestInfo());
                } else {
                    // Offline with no usable cache, a server destination type other than 5 hands
                    // over to the listener with true. Type 5 shows the network error and still
                    // selects the server destination.
                    DestinationQuery serverDestInfo =
                            DestInfoMemoryCache.getInstance().getDestinationServerDestInfo();
                    if (serverDestInfo.getDestType() != 5) {
                        listener.onStateChanged(true);
                    } else {
                        showNetworkError(true);
                        showDestInfo(serverDestInfo);
                    }
                }
                break;
            // Any other coverage state applies viewState 2 without reading a cache.
            default:
                applyViewState(2);
                break;
        }
    }

    private void resetViewFlag() {
        viewState = -1;
    }

    /**
     * 从缓存获取拼接数据，通过城市、区域id获取
     *
     * @return 是否已显示缓存数据
     */
    private boolean loadCacheFirst() {
        Logger2.info(logTag, "loadingCacheFirst.");
        // When VSim is not active and the activation error code is 10011 or 10012, cached blocks
        // are never shown.
        int vSimErrInfo = ActivateVSimSubTask.getInstance().getErrCode();
        if (!VSimManager2.getVSimInitService().isVSimActivate()
                && (vSimErrInfo == 10011
                || vSimErrInfo == 10012)) {
            Logger2.info(logTag, "loadingCacheFirst failed");
            return false;
        }
        BlockCacheData type7Cache = BlockDataCache.getType7Cache().getValid();
        if (type7Cache == null) {
            Logger2.info(logTag, "No cacheData");
            return false;
        }

        DestinationQuery serverDestInfo =
                DestInfoMemoryCache.getInstance().getDestinationServerDestInfo();
        // The cache must match the server destination only when the server type is 5. If both city
        // ids are empty, the MCCs must be equal; otherwise the city ids must be equal. For
        // example, server city "A" with cache city "B" returns false.
        if (serverDestInfo.getDestType() == 5) {
            if (StringUtils3.isEmpty(serverDestInfo.getCityId()) && StringUtils3.isEmpty(
                    type7Cache.getDestInfo().getCityId()) && !StringUtils3.equalsNullSafe(
                    serverDestInfo.getMcc(), type7Cache.getDestInfo().getMcc())) {
                Logger2.info(logTag, "mcc is not same");
                return false;
            }
            if (!StringUtils3.equalsNullSafe(serverDestInfo.getCityId(),
                    type7Cache.getDestInfo().getCityId())) {
                Logger2.info(logTag, "cityId is not same");
                return false;
            }
        }

        // lastUpdateTime takes the cache version before the block check, so it changes even when
        // the cache has no blocks and false is returned.
        lastUpdateTime = type7Cache.getCacheVer();

        ArrayList<Block> blocks = type7Cache.getBlocks();
        if (CollectionUtils.isCollectionEmpty(blocks)) {
            Logger2.info(logTag, "No blocks");
            return false;
        }
        showRecommendList(blocks);
        return true;
    }

    private void showDestInfo(DestinationQuery dest) {
        if (listener == null) {
            Logger2.info(logTag, "showDestInfo mListener is null");
            return;
        }
        // The listener is told false before the country is selected; the trailing 0 is passed as
        // is. A cache without destination info falls back to the server destination.
        final DestinationQuery destInfo = dest != null ? dest
                : DestInfoMemoryCache.getInstance().getDestinationServerDestInfo();
        listener.onStateChanged(false);
        listener.onCountrySelected(destInfo.getMcc(), destInfo.getCityId(), destInfo.getDestType(),
                0);
    }

    @Override
    protected void reloadData() {
        // viewState is cleared first, so the state applied below starts from -1.
        viewState = -1;

        //初始化获取当前覆盖状态
        ViewStatus viewStatus = VSimController.getInstance().getViewStatus();
        Coverage.CoverageState status = Coverage.getVSimCoverageState(
                ClientInfoProvider.get().getManufacturer(),
                CoverageManager.get().getCoverages());

        Logger2.info(logTag, "init CoverageState:" + status + " ViewStatus:" + viewStatus);
        // A closed status goes through coverage-based handling; every other status goes to
        // release, which ignores coverage.
        if (ViewStatusUtils.isClosed(viewStatus)) {
            initScreenSizeClosed(status, false);
        } else {
            release();
        }
    }

    /**
     * Checks the type-7 cache rather than the blocks argument: with no valid cache nothing is
     * shown, even for a non-empty list. On success, viewState 1 is applied before the model
     * receives the list.
     */
    @Override
    protected void showRecommendList(List<Block> blocks) {
        BlockCacheData type7Cache = BlockDataCache.getType7Cache().getValid();
        if (type7Cache == null) {
            Logger2.error(logTag, "data is null");
            return;
        }
        applyViewState(1);
        viewModel.setBlocks(blocks);
    }

    @Override
    public void onDetach() {
        applyViewState(2);
    }

    /**
     * Handles the load for a view status that is not closed. Online it defers to loadData; offline
     * it shows cached blocks if it can, and otherwise branches on
     * GuideVSimToUsePresenter.TRANSITION_STATUSES.
     */
    @Override
    public void release() {
        Logger2.info(logTag, "initOpened.");

        boolean isNetworkConnected = NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext());
        if (isNetworkConnected) {
            loadData(0, null);
            return;
        }

        boolean isLocal = loadCacheFirst();
        BlockCacheData cache7 = BlockDataCache.getType7Cache().getValid();
        if (isLocal) {
            showDestInfo(cache7.getDestInfo());
            return;
        }

        final ViewStatus viewStatus = VSimController.getInstance().getViewStatus();
        Logger2.info(logTag, "initOpened viewStatus =" + viewStatus);

        // For a transition status, a valid type-1 cache hands over to the listener with true.
        // Otherwise viewState 2 is applied and statusController receives the status with 0.
        if (GuideVSimToUsePresenter.TRANSITION_STATUSES.contains(viewStatus)) {
            BlockCacheData type1Cache = BlockDataCache.getType1Cache().getValid();
            if (type1Cache != null) {
                listener.onStateChanged(true);
            } else {
                listener.onStateChanged(false);
                applyViewState(2);
                statusController.dealStatusChanged(viewStatus, 0);
            }
        } else {
            // Outside transition statuses the server destination decides. Type 5 selects that
            // destination and shows the network error only when the status equals
            // CLOSED_OUT_OF_SERVICE.
            DestinationQuery serverDestInfo =
                    DestInfoMemoryCache.getInstance().getDestinationServerDestInfo();
            if (serverDestInfo.getDestType() != 5) {
                listener.onStateChanged(true);
            } else {
                showNetworkError(viewStatus == ViewStatus.CLOSED_OUT_OF_SERVICE);
                showDestInfo(serverDestInfo);
            }
        }
    }

    /**
     * load data from cache first
     *
     * @param action   call back function
     */
    @Override
    public void loadData(int priority, Action2 action) {
        DestinationQuery serverDestInfo =
                DestInfoMemoryCache.getInstance().getDestinationServerDestInfo();
        int vSimErrInfo = ActivateVSimSubTask.getInstance().getErrCode();
        // With VSim inactive and showErrorView accepting the activation error code, only the
        // server destination is selected and nothing is loaded.
        if (!VSimManager2.getVSimInitService().isVSimActivate() && showErrorView(vSimErrInfo)) {
            showDestInfo(serverDestInfo);
            Logger2.error(logTag, "loadingData failed, show error view");
            return;
        }
        // loadCacheFirst runs before the api-level check, so cached blocks may already be on
        // screen when either branch below starts.
        boolean isSuccess = loadCacheFirst();
        Logger2.info(logTag, "loadingData show = " + isSuccess);
        // When getApiLevel() is true the page is served from caches only, and loadDestinationPage
        // is not called.
        if (VSimManager2.getVSimInitService().getApiLevel()) {
            Logger2.info(logTag, "loadingData is master net.");
            if (!isSuccess) {
                // If the model's isShowConnect flag is set, the method returns with no listener
                // callback.
                if (viewModel.isShowConnect()) {
                    Logger2.error(logTag, "loadingData isShowConnect");
                    return;
                }
                BlockCacheData type1Cache = BlockDataCache.getType1Cache().getValid();
                if (type1Cache != null) {
                    listener.onStateChanged(true);
                } else {
                    listener.onStateChanged(false);
                    applyViewState(2);
                    final ViewStatus viewStatus = VSimController.getInstance().getViewStatus();
                    statusController.dealStatusChanged(viewStatus, 0);
                    Logger2.info(logTag, "isShowBlockData false");
                }
            } else {
                // The action runs only on this success path, after the cached destination is
                // selected; the failure paths above drop it.
                showDestInfo(BlockDataCache.getType7Cache().getValid().getDestInfo());
                runLoadingAction(action);
            }
            return;
        }
        // loadDestinationPage receives isSuccess, so it knows whether cached blocks were already
        // shown, along with the server destination.
        loadDestinationPage(priority, action, isSuccess, listener,
                serverDestInfo.getMcc(), serverDestInfo.getCityId(), serverDestInfo.getDestType());
    }

    /**
     * Uses the same routing as reloadData, with two differences. Closed statuses get show true,
     * and other statuses go to loadData instead of release. Because viewState is not reset,
     * initScreenSizeClosed can reuse a remembered state 2 or 8.
     */
    @Override
    public void refreshView() {
        Logger2.debug(logTag, "loadingDataWhenSizeChanged: ");
        //获取当前覆盖状态
        ViewStatus viewStatus = VSimController.getInstance().getViewStatus();
        Coverage.CoverageState status = Coverage.getVSimCoverageState(
                ClientInfoProvider.get().getManufacturer(),
                CoverageManager.get().getCoverages());

        Logger2.info(logTag, "loadingDataWhenSizeChanged,"
                + "loadingDataWhenSizeChanged CoverageState: " + status
                + "loadingDataWhenSizeChanged ViewStatus:" + viewStatus);
        if (ViewStatusUtils.isClosed(viewStatus)) {
            Logger2.error(logTag, "should be init closed status");
            initScreenSizeClosed(status, true);
        } else {
            loadData(0, null);
        }
    }

    /**
     * Takes the destination from the type-7 cache rather than the server. It defaults to null MCC
     * and city and type 0 when the cache or its destination info is absent, and passes false as
     * the shown flag.
     */
    @Override
    public void initView() {
        int vSimErrInfo = ActivateVSimSubTask.getInstance().getErrCode();
        // With VSim inactive and showErrorView accepting the error code, nothing is loaded and the
        // listener is not called.
        if (!VSimManager2.getVSimInitService().isVSimActivate() && showErrorView(vSimErrInfo)) {
            return;
        }

        BlockCacheData type7Cache = BlockDataCache.getType7Cache().getValid();
        String mcc = null;
        String cityId = null;

        int destinationType = 0;
        if (type7Cache != null) {
            final DestinationQuery destInfo = type7Cache.getDestInfo();
            mcc = destInfo != null ? destInfo.getMcc() : null;
            cityId = destInfo != null ? destInfo.getCityId() : null;
            destinationType = destInfo != null ? destInfo.getDestType() : destinationType;
        }

        loadDestinationPage(0, null, false, listener, mcc, cityId, destinationType);
    }
}
