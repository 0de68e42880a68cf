/*
 * Decides how the recommendation page fills itself from the VSim view status, the coverage state,
 * connectivity and the type-1 block cache, and reports each view-state change to
 * UIServiceBusMethod. The constructor runs reloadData, which sends closed or unknown view statuses
 * to initWhenScreenClosed and all others to release. With a network connection both of these call
 * loadData; otherwise they try the cache and fall back to an error view or state 2. loadData shows
 * the cache first, then either stops on the master network or calls loadPage. viewState is reset
 * to -1 on reload and when the fragment's view is destroyed, and cacheTimestamp is updated
 * whenever a valid cache entry is read.
 */
package com.huawei.hiskytone.viewmodel;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.components.bus.UIServiceBusMethod;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.controller.impl.vsim.VSimController;
import com.huawei.hiskytone.controller.task.ActivateVSimSubTask;
import com.huawei.hiskytone.controller.utils.ViewStatusUtils;
import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.repositories.cache.BlockCacheData;
import com.huawei.hiskytone.repositories.cache.BlockDataCache;
import com.huawei.hiskytone.ui.GuideVSimToUsePresenter;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.CoverageManager;
import com.huawei.hms.network.networkkit.api.ClientInfoProvider;
import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseFragment;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.util.ArrayList;

/**
 * 推荐页数据加载及展示逻辑.
 *
 */
public class RecommendPresenter2 extends RecommendPresenter {
    private static final String TAG = "RecommendPresenter";
    /**
     * Receives status changes when no blocks can be shown, for transitional view statuses and on
     * the master-network path.
     */
    private final GuideVSimToUsePresenter viewCallback;
    /**
     * Version of the last valid cache entry read by loadFromCache, or the value given to
     * setCacheTimestamp; getLastUpdateTime returns it.
     */
    private long cacheTimestamp;

    /**
     * 带参构造函数
     *
     * @param recommendViewModel viewModel.
     * @param baseFragment fragment.
     * @param guidePresenter 状态变化处理类.
     */
    public RecommendPresenter2(@NonNull RecommendViewModel recommendViewModel,
                               @NonNull BaseFragment baseFragment,
                               @NonNull GuideVSimToUsePresenter guidePresenter) {
        // viewModel is assigned before bindViewModel because reloadData can reach loadData, which
        // reads it on the master-network path.
        this.viewModel = recommendViewModel;
        this.viewCallback = guidePresenter;
        bindViewModel(recommendViewModel, baseFragment);
    }

    private void runAction(Action2 action) {
        // A null action is logged and skipped; loadData hands its action here only when cached
        // blocks were shown on the master network.
        if (action == null) {
            Logger.e(TAG, "loadingData(), action0 is null");
            return;
        }
        Logger.e(TAG, "loadingData(), action0 call");
        action.call();
    }

    /**
     * 初始化数据，并注册 fragment 回调以重置 view 状态.
     *
     * @param recommendViewModel viewModel.
     * @param baseFragment fragment.
     **/
    private void bindViewModel(@NonNull RecommendViewModel recommendViewModel, @NonNull BaseFragment baseFragment) {
        reloadData();
        Logger.d(TAG, "viewModel is not null");
        recommendViewModel.setSwitchEnabled(true);
        // Resetting viewState to -1 when the view is destroyed makes the next matched closed-state
        // refresh read the cache instead of reusing the old state.
        baseFragment.addOnDestroyViewListener(this::resetViewFlag);
    }

    /**
     * 按关闭状态初始化页面.
     *
     * @param state 覆盖状态
     * @param machFlag 是否与当前 view 状态比对
     */
    private void initWhenScreenClosed(Coverage.CoverageState state, boolean machFlag) {
        Logger.i(TAG, "initScreenSizeClosed.");
        // With a network connection the coverage state is ignored and loadData runs.
        if (NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) {
            loadData(0, null);
            return;
        }
        Logger.i(TAG, "initScreenSizeClosed status is :" + state);
        switch (state) {
            // 未知或有服务状态，尝试读取缓存
            case UNKNOWN:
            case IN_SERVICE:
                // With machFlag set and viewState already 2, state 2 is applied again without
                // reading the cache; a viewState of -1 after a reset never matches, so the cache
                // is read.
                if (machFlag) {
                    Logger.d(TAG,
                            "mViewFlag is: " + viewState + ",  ShowFlags is: 2");
                    if (viewState == 2) {
                        applyViewState(2);
                        return;
                    }
                }
                // A cache miss falls back to state 2.
                if (!loadFromCache()) {
                    applyViewState(2);
                }
                break;
            // 无服务状态加载无网络的界面
            case OUT_OF_SERVICE:
                if (machFlag) {
                    Logger.d(TAG,
                            "mViewFlag is: " + viewState + ",  ShowFlags is: 8");
                    // Same matching rule as above, but for state 8 and the network-error view.
                    if (viewState == 8) {
                        showNetworkError(true);
                        return;
                    }
                }
                if (!loadFromCache()) {
                    showNetworkError(true);
                }
                break;
            // Any other coverage state shows state 2 without trying the cache.
            default:
                applyViewState(2);
                break;
        }
    }

    /**
     * 重置 view 状态.
     */
    private void resetViewFlag() {
        viewState = -1;
    }

    /**
     * 优先读取缓存数据.
     */
    private boolean loadFromCache() {
        Logger.i(TAG, "loadingCacheFirst.");
        // When the VSim is not activated and the activation error code is 10011 or 10012, the
        // cache is not read and false is returned, so callers show their fallback view.
        int errorCode = ActivateVSimSubTask.getInstance().getErrCode();
        boolean isActivate = VSimManager2.getVSimInitService().isVSimActivate();
        if ((!isActivate)
                && (errorCode == 10011
                || errorCode == 10012)) {
            Logger.i(TAG, "loadingCacheFirst failed");
            return false;
        }
        boolean show = false;
        BlockDataCache blockCache = BlockDataCache.getType1Cache();
        BlockCacheData data = blockCache.getValid();
        if (data != null) {
            // The timestamp is updated from any valid entry, even one whose block list is empty
            // and is not shown.
            cacheTimestamp = data.getCacheVer();
            ArrayList<Block> blocks = data.getBlocks();
            if (!CollectionUtils.isCollectionEmpty(blocks)) {
                showRecommendList(blocks);
                show = true;
            }
        }
        // True only when non-empty blocks were passed to showRecommendList.
        return show;
    }

    /**
     * 初始化.
     */
    @Override
    protected void reloadData() {
        // viewState is reset first so a later refreshView compares against -1 and reads the cache.
        viewState = -1;
        final ViewStatus viewStatus = VSimController.getInstance().getViewStatus();
        final Coverage.CoverageState coverageState = Coverage.getVSimCoverageState(ClientInfoProvider.get().getManufacturer(),
                CoverageManager.get().getCoverages());
        Logger.i(TAG, "init CoverageState: " + coverageState + ", ViewStatus: " + viewStatus);
        // 关闭状态或未知状态时按关闭状态初始化
        boolean isSizeChanged =
                ViewStatusUtils.isClosed(viewStatus) || viewStatus == ViewStatus.UNKNOWN;
        // UNKNOWN is added to the closed check here; refreshView uses isClosed alone, so an
        // UNKNOWN status there goes to loadData.
        if (isSizeChanged) {
            initWhenScreenClosed(coverageState, false);
        } else {
            release();
        }
    }

    @Override
    public void applyViewState(int newFlag) {
        // The base class applies the state before the bus is told; for example newFlag 2 or 10
        // sends true and 8 sends false.
        super.applyViewState(newFlag);
        // UIServiceBusMethod.sendFlag is told whether bit 2 is set after each state change, so this override keeps it in
        // sync with the base class.
        UIServiceBusMethod.sendFlag((newFlag & 2) != 0);
    }

    @Override
    public void onDetach() {
        // Goes through the override, so detaching also sends true to UIServiceBusMethod.
        applyViewState(2);
    }

    /**
     * 设置缓存时间戳.
     */
    public void setCacheTimestamp(long timestamp) {
        // This value stands until loadFromCache reads another valid entry.
        this.cacheTimestamp = timestamp;
    }

    @Override
    public long getLastUpdateTime() {
        return cacheTimestamp;
    }

    /**
     * 打开状态初始化.
     */
    @Override
    public void release() {
        Logger.i(TAG, "initOpened.");
        // Used as the open-state setup: with a network connection loadData runs, otherwise the
        // cache is tried first.
        if (NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) {
            loadData(0, null);
            return;
        }
        boolean show = loadFromCache();
        if (!show) {
            // Reached only when the cache shows nothing. Transitional statuses get state 2 plus a
            // callback; other statuses show the network-error view, with the error flag true only
            // for CLOSED_OUT_OF_SERVICE.
            ViewStatus viewStatus = VSimController.getInstance().getViewStatus();
            Logger.i(TAG, "initOpened viewStatus =" + viewStatus);
            // 处于过渡状态时交由 viewCallback 处理
            if (GuideVSimToUsePresenter.TRANSITION_STATUSES.contains(viewStatus)) {
                applyViewState(2);
                viewCallback.dealStatusChanged(viewStatus, 0);
            } else {
                boolean isNetError = viewStatus == ViewStatus.CLOSED_OUT_OF_SERVICE;
                showNetworkError(isNetError);
            }
        }
    }

    /**
     * 拉取数据.
     *
     * @param i 加载参数
     * @param action0 缓存展示后所需执行的事件
     */
    @Override
    public void loadData(int i, Action2 action0) {
        int errorCode = ActivateVSimSubTask.getInstance().getErrCode();
        boolean isActivate = VSimManager2.getVSimInitService().isVSimActivate();
        // When the VSim is not activated and showErrorView returns true for the error code,
        // loading stops here before the cache is touched.
        if (!isActivate && showErrorView(errorCode)) {
            Logger.e(TAG, "loadingData failed, show error view");
            return;
        }
        //加载缓存数据
        boolean show = loadFromCache();
        Logger.i(TAG, "loadingData show = " + show);

        // On the master network no page is loaded. Cached blocks run the action. Without them,
        // nothing changes while viewModel shows the connect view; otherwise state 2 is applied and
        // the callback receives the current view status.
        if (VSimManager2.getVSimInitService().isMasterNet()) {
            Logger.i(TAG, "loadingData is master net.");
            if (!show) {
                if (viewModel.isShowConnect()) {
                    Logger.e(TAG, "loadingData isShowConnect");
                    return;
                }
                applyViewState(2);
                ViewStatus viewStatus = VSimController.getInstance().getViewStatus();
                viewCallback.dealStatusChanged(viewStatus, 0);
                Logger.i(TAG, "isShowBlockData false");
            } else {
                runAction(action0);
            }
            return;
        }
        // show tells loadPage whether cached blocks are already on screen.
        loadPage(i, action0, show);
    }

    /**
     * size 变化通知
     */
    @Override
    public void refreshView() {
        Logger.d(TAG, "loadingDataWhenSizeChanged: ");
        ViewStatus viewStatus = VSimController.getInstance().getViewStatus();
        Coverage.CoverageState coverageState = Coverage.getVSimCoverageState(ClientInfoProvider.get().getManufacturer(),
                CoverageManager.get().getCoverages());
        Logger.i(TAG,
                "loadingDataWhenSizeChanged,loadingDataWhenSizeChanged CoverageState: " + coverageState
                        + "loadingDataWhenSizeChanged ViewStatus:"
                        + viewStatus);
        // Closed statuses re-run the closed-state setup with matching on, so an unchanged state 2
        // or 8 is reapplied without reading the cache; other statuses reload through loadData.
        if (ViewStatusUtils.isClosed(viewStatus)) {
            Logger.e(TAG, "should be init closed status");
            initWhenScreenClosed(coverageState, true);
        } else {
            loadData(0, null);
        }
    }

    /**
     * 初始化 view 页面.
     */
    @Override
    public void initView() {
        int errorCode = ActivateVSimSubTask.getInstance().getErrCode();
        boolean isActivate = VSimManager2.getVSimInitService().isVSimActivate();
        if (!isActivate && showErrorView(errorCode)) {
            return;
        }
        // Unlike loadData, the cache is skipped and loadPage is told nothing is shown yet.
        loadPage(0, null, false);
    }

}
