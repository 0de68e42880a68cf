/*
 * Loads the discovery page's block list and decides which of the view model's panels is shown.
 * load asks GetPageBlockTask for a page of 30 blocks. For start 0 it first waits on the
 * destination info memory cache. Every result goes through handleLoadResult, which either shows
 * the blocks or picks a network or common error view. loadCacheFirst can put cached blocks on
 * screen beforehand; its return value tells load that cached content is visible, and load then
 * skips the loading panel and leaves failures unshown. setViewStatus turns a bit mask of ViewFlags
 * into one setter call per panel.
 */
package com.huawei.hiskytone.viewmodel;

import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.repositories.cache.BlockCacheData;
import com.huawei.hiskytone.repositories.cache.BlockDataCache;
import com.huawei.hiskytone.repositories.memory.DestInfoMemoryCache;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.controller.task.ActivateVSimSubTask;
import com.huawei.hiskytone.controller.task.GetPageBlockTask;
import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.hms.network.networkkit.api.AuthGateway;
import com.huawei.hms.network.networkkit.api.DiscoveryViewModel;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.hicloud.base.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class DiscoveryBasePresenter {
    private static final String TAG = "DiscoveryBasePresenter";

    protected DiscoveryViewModel viewModel;

    /**
     * Bit values for setViewStatus. Callers here pass a single flag, so exactly one panel is shown
     * at a time. The values are listed out of numeric order: FLAG_LOADING is 8 and FLAG_EMPTY is
     * 16.
     */
    protected interface ViewFlags {
        int FLAG_BLOCK_DATA = 1 << 0;

        int FLAG_COMMON_ERROR = 1 << 1;

        int FLAG_NET_ERROR = 1 << 2;

        int FLAG_EMPTY = 1 << 4;

        int FLAG_LOADING = 1 << 3;

        int FLAG_COMPONENT = 1 << 5;
    }

    /**
     * Invokes the caller's completion action when one is given; a null action is only logged.
     */
    protected void runAction(Action2 action2) {
        if (action2 == null) {
            Logger2.error(TAG, "loadingData(), action0 is null");
        } else {
            action2.call();
        }
    }

    public boolean isShowingBlocks() {
        return viewModel != null && viewModel.isShowBlockData();
    }

    /**
     * Runs the completion action first, whatever the outcome. A null result, a non-zero task code
     * or a null payload each end the call, and they show the common error only when loadCache is
     * false, because otherwise the cached blocks stay visible. A payload code of 0 shows the
     * blocks. Any other payload code is ignored when cache is shown. Without cache, 90000, 90006
     * and 90013 show the click-to-retry network error, and every other code shows the common error
     * with the generic text.
     */
    private void handleLoadResult(AsyncTasks.TaskResult<BlockCacheData> loadResult, Action2 action2,
                                  boolean loadCache) {
        runAction(action2);

        if (loadResult == null) {
            Logger2.warn(TAG, "loadingData(), Promise.Result is null.");
            // 未加载到缓存时，显示通用错误提示页面
            if (!loadCache) {
                setViewStatus(ViewFlags.FLAG_COMMON_ERROR);
            }
            return;
        }

        int resultCode = loadResult.getCode();
        if (resultCode != 0) {
            Logger2.warn(TAG, "loadingData(), Promise.Result code:" + resultCode);
            // 未加载到缓存时，显示通用错误提示页面
            if (!loadCache) {
                setViewStatus(ViewFlags.FLAG_COMMON_ERROR);
            }
            return;
        }
        BlockCacheData blockCacheData = loadResult.getResult();
        if (blockCacheData == null) {
            Logger2.warn(TAG, "loadingData(), BlockCacheData is null");
            // 未加载到缓存时，显示通用错误提示页面
            if (!loadCache) {
                setViewStatus(ViewFlags.FLAG_COMMON_ERROR);
            }
            return;
        }
        int errorCode = blockCacheData.getCode();
        Logger2.warn(TAG, "loadingData(), code:" + errorCode);
        if (errorCode == 0) {
            // The size is only logged; an empty list still goes to showBlocks and switches to the
            // block panel.
            int size = blockCacheData.getBlocks().size();
            Logger2.warn(TAG, "loadingData(), success:" + size);
            showBlocks(blockCacheData.getBlocks());
        } else {
            if (loadCache) {
                Logger2.warn(TAG, "loadingData(), cache");
                return;
            }
            switch (errorCode) {
                case 90000:
                case 90006:
                case 90013:
                    showNetworkError(false);
                    break;
                default:
                    setViewStatus(ViewFlags.FLAG_COMMON_ERROR);
                    viewModel.setErrorText(
                        ResourceUtils.getString(R.string.universal_common_err_text));
                    viewModel.setErrorVisible(false);
                    break;
            }
        }
    }

    /**
     * Callback for the start-0 path. It and onTaskResult both end in handleLoadResult, so the two
     * routes treat results the same way.
     */
    private void onMemoryResult(Action2 action2, boolean loadCache,
                                AsyncTasks.TaskResult loadResult) {
        handleLoadResult(loadResult, action2, loadCache);
    }

    /**
     * Requests a page of 30 blocks starting at start, the same page size as the paged branch of
     * load.
     */
    private static AsyncTasks requestBlocks(int start, AsyncTasks.TaskResult promise) {
        return GetPageBlockTask.getDefaultPageTask().loadPageByLocation(start, 30);
    }

    private void onTaskResult(Action2 action2, boolean loadCache,
                              AsyncTasks.TaskResult loadResult) {
        handleLoadResult(loadResult, action2, loadCache);
    }

    /**
     * 加载缓存数据
     */
    protected boolean loadCacheFirst() {
        // Returns false and changes nothing when the VSim is not activated and the activation
        // subtask holds 10011 or 10012, the codes DiscoveryPresenter maps to IMEI error texts.
        // Otherwise it switches to the loading panel, then replaces it with blocks if the valid
        // type 2 cache holds a non-empty list. The result is true only in that case, so on false
        // the loading panel stays up for the caller to replace.
        Logger2.info(TAG, "loadingCacheFirst.");
        int errorCode = ActivateVSimSubTask.getInstance().getErrCode();
        boolean isActivation = VSimManager2.getVSimInitService().isVSimActivate();
        // 设备IMEI变更异常显示，IMEI失效并且已经失去登录态
        if (!isActivation && (errorCode == 10011 || errorCode == 10012)) {
            Logger2.info(TAG, "loadingCacheFirst failed");
            return false;
        }
        boolean isLoadCacheSuccess = false;
        setViewStatus(ViewFlags.FLAG_LOADING);
        BlockCacheData cacheData = BlockDataCache.getType2Cache().getValid();
        if (cacheData != null) {
            ArrayList<Block> blocks = cacheData.getBlocks();
            if (!CollectionUtils.isCollectionEmpty(blocks)) {
                showBlocks(blocks);
                isLoadCacheSuccess = true;
            }
        }

        return isLoadCacheSuccess;
    }

    /**
     * 刷新
     */
    public void refresh() {
        // Passes loadCache true, so no loading panel is inserted and a failed reload leaves the
        // current view as it is.
        load(0, null, true);
    }

    public void loadPage(int start, Action2 action2) {
        load(start, action2, true);
    }

    public void load(int start, Action2 action2, boolean loadCache) {
        // When logged out, nothing happens; action2 is not called either.
        if (!AuthGateway.get().isLoggedIn()) {
            return;
        }

        // 未加载到本地缓存，才插入loading状态，否则本地缓存已经显示界面了，再插入loading之后会进入本地缓存更新
        if (!loadCache) {
            setViewStatus(ViewFlags.FLAG_LOADING);
        }
        // Page 0 waits for destination info before requesting. Later pages go straight to the page
        // task with the same size of 30.
        if (start == 0) {
            DestInfoMemoryCache.getInstance().getDestInfo().then(
                destInfo -> requestBlocks(start, destInfo)).thenAccept(
                result -> onMemoryResult(action2, loadCache, result));
        } else {
            GetPageBlockTask.getDefaultPageTask().loadPageByLocation(start,
                30).thenAccept(
                result -> onTaskResult(action2, loadCache, result));
        }
    }

    /**
     * Shows loading, then after 100 ms on the main thread reloads from start 0 with loadCache
     * false, so any failure this time is shown on screen.
     */
    public void onNetException() {
        Logger2.info(TAG, "netExceptionErrorResult(), OutOfService network error");
        setViewStatus(DiscoveryBasePresenter.ViewFlags.FLAG_LOADING);
        ThreadUtils.postToMainDelayed(this::retryLoad, 100L);
    }

    private void retryLoad() {
        load(0, null, false);
    }

    /**
     * Publishes the list to the view model before switching to the block panel.
     */
    private void showBlocks(List<Block> blocks) {
        viewModel.getBlockData().setValue(blocks);
        setViewStatus(ViewFlags.FLAG_BLOCK_DATA);
    }

    /**
     * Every panel flag is computed from the same mask, so each panel whose bit is absent is
     * hidden. For example, FLAG_NET_ERROR (4) turns on only the net error panel. The loading state
     * is reset to false on every call. viewModel must be set before this is called.
     */
    public void setViewStatus(int viewStatus) {
        Logger2.info(TAG, "viewModel = " + viewModel);
        viewModel.setShowBlockData((viewStatus & ViewFlags.FLAG_BLOCK_DATA) != 0);
        viewModel.setShowCommonError((viewStatus & ViewFlags.FLAG_COMMON_ERROR) != 0);

        viewModel.setShowLoading((viewStatus & ViewFlags.FLAG_LOADING) != 0);
        viewModel.setShowDiscoveryNetErr((viewStatus & ViewFlags.FLAG_NET_ERROR) != 0);
        viewModel.setShowConnect((viewStatus & ViewFlags.FLAG_EMPTY) != 0);
        viewModel.setShowSlavePreload((viewStatus & ViewFlags.FLAG_COMPONENT) != 0);
        viewModel.getLoadingState().setValue(Boolean.FALSE);
    }

    /**
     * With internal true, the error is marked visible with the not-connected text. With internal
     * false, it is marked not visible with the click-to-retry text. Both cases end on the net
     * error panel.
     */
    public void showNetworkError(boolean internal) {
        if (internal) {
            // 上网更新界面提示
            viewModel.setNetworkErrorVisible(true);
            viewModel.setNetworkErrorText(
                ResourceUtils.getString(R.string.universal_network_not_connected_text));
        } else {
            // 点击更新界面提示
            viewModel.setNetworkErrorVisible(false);
            viewModel.setNetworkErrorText(ResourceUtils.getString(R.string.network_exception_please_click_retry));
        }
        setViewStatus(ViewFlags.FLAG_NET_ERROR);
    }

    public abstract void initState();

    public abstract void refreshState();
}
