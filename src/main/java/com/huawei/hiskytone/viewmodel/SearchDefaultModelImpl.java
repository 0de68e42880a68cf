/*
 * Loads and refreshes the block list of the search default page from cache and network. The
 * constructor wires listeners and click actions, then runs initData. When online it loads the
 * cache, then requests unless VSimManager2.getVSimInitService().getApiLevel() is true and no cache
 * was found, in which case it only shows loading. When offline it shows cached blocks, or a
 * connect guide or an error. A refresh request from the bus, a network-connected event and a
 * screen-size change all lead back to these loaders, and a refresh that arrives while it cannot
 * run is held in pendingRefresh. A cache hit suppresses both the loading view and errors, so a
 * failed request leaves the cached blocks in view.
 */
package com.huawei.hiskytone.viewmodel;

import android.content.Intent;
import android.os.Bundle;

import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.databinding.annotation.ViewModel;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.components.bus.UiServiceBus;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.controller.impl.vsim.VSimController;
import com.huawei.hiskytone.controller.task.GetPageBlockTask;
import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.ServiceParams;
import com.huawei.hiskytone.repositories.cache.BlockCacheData;
import com.huawei.hiskytone.repositories.cache.BlockDataCache;
import com.huawei.hiskytone.repositories.cache.ServiceParamsCache;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hiskytone.task.ClickBuyButtonTask;
import com.huawei.hiskytone.ui.SearchDefaultFragment;
import com.huawei.hms.network.networkkit.api.BoxingUtils;
import com.huawei.hms.network.networkkit.api.BundleParser;
import com.huawei.hiskytone.components.bus.UIServiceBusMethod;
import com.huawei.hms.network.networkkit.api.ErrorCodeUtils;
import com.huawei.hms.network.networkkit.api.HomeTarget;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.PermissionService;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ValueConsumer;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.hicloud.base.utils.ThreadUtils;

import java.util.ArrayList;

/**
 * 搜索默认页ViewModel
 */
@HiSkyToneFlavor(region = Region.ALL)
@ViewModel(api = SearchDefaultModel.class)
public class SearchDefaultModelImpl extends SearchDefaultModel {
    private static final String TAG = "SearchDefaultModelImpl";

    /**
     * One day: 24 * 3600 * 1000 = 86,400,000 ms, used when no ServiceParams are cached.
     */
    private static final long CACHE_VALID_MILLIS = 24L * 3600L * 1000L;

    /**
     * Created in the constructor before registerBusListener runs, because that call registers this
     * instance and would otherwise get null.
     */
    private final ScreenSizeObserver screenSizeObserver;

    // 网络不可用时记录待执行的刷新
    private boolean pendingRefresh;

    /**
     * Last source code parsed from a bus refresh; it is kept across events, so a refresh with no
     * arguments reuses the previous value.
     */
    private int updateSource;

    /**
     * Cache version of the blocks shown, taken from the cache in loadCache or from a successful
     * network result.
     */
    private long cacheUpdateTime;

    // 表示缓存数据是否加载成功
    private boolean isCacheLoaded;

    /**
     * 构造函数
     */
    public SearchDefaultModelImpl() {
        // The order of the calls below matters: the observer must exist before the bus
        // registration, and the click actions are in place before initData can show any error
        // view.
        super();
        Logger.info(TAG, "SearchDefaultModelImpl");
        this.screenSizeObserver = new ScreenSizeObserver();
        registerBusListener();
        registerNetworkListener();
        initErrorClick();
        initGuideClick();
        initData();
    }

    private UiServiceBus.ServiceHandler createBusListener() {
        // The bus handler is this method reference; registerBusListener keeps the same instance so
        // that onDestroy can unregister it.
        return this::onBlockDataEvent;
    }

    private void initData() {
        // Online: try the cache and the network. Offline: only the cache, and if it is empty
        // decide between the guide and the error page.
        if (NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) {
            loadBlockDataIfNeeded();
            return;
        }

        boolean isCacheExit = loadCache();
        Logger.debug(TAG, "isCacheExit: " + isCacheExit);

        if (!isCacheExit) {
            checkServiceStatus();
        }
    }

    /**
     * 没有缓存数据时，判断是否处于服务区或未知服务区，如果是，则显示引导，否则显示网络错误页
     */
    private void checkServiceStatus() {
        // Only CLOSED_IN_SERVICE and CLOSED_UNKNOWN_SERVICE show the connect guide; every other
        // status shows the network error page.
        ViewStatus viewStatus = VSimController.getInstance().getViewStatus();
        boolean isInOrUnknownService = (viewStatus == ViewStatus.CLOSED_IN_SERVICE
                || viewStatus == ViewStatus.CLOSED_UNKNOWN_SERVICE);
        if (isInOrUnknownService) {
            showConnect.setTrue();
            Logger.info(TAG, "isInOrUnknownService show guide");
        } else {
            showNoDataError();
        }
    }

    private boolean isCacheValid() {
        // Example: with ServiceParams giving a validity of 3600 s, the limit is 3,600,000 ms, so a
        // cache written 2 hours ago (7,200,000 ms) is stale.
        long lastUpdateMillis = BlockDataCache.getType3Cache().getUpdateTime();
        ServiceParams serviceParams = ServiceParamsCache.getInstance().getRaw();
        long validityMillis = (serviceParams != null)
                ? serviceParams.getSearchDefRecmdCacheValidity() * 1000L : CACHE_VALID_MILLIS;
        return (System.currentTimeMillis() - lastUpdateMillis) <= validityMillis;
    }

    /**
     * handle event
     *
     * @param args args
     */
    private void onBlockDataRefresh(Object[] args) {
        Logger.debug(TAG, "getBlockDataRefresh");
        // Refreshes only when online and isVSimAvailable() is false; otherwise the request is
        // deferred through pendingRefresh.
        if (!isVSimAvailable() && NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) {
            if (!CollectionUtils.isEmptyArray(args)) {
                Logger.info(TAG, "getBlockDataRefresh, params has code");
                // Reads args[0] as an Integer through BundleParser and unboxes it into
                // updateSource, which refreshBlockData then checks for 10002.
                updateSource = BoxingUtils.unboxInt(BundleParser.parse(args[0], Integer.class));
            }
            Logger.info(TAG, "getBlockDataRefresh, updateFromWhere: " + updateSource);
            pendingRefresh = false;
            refreshBlockData(updateSource);
        } else {
            Logger.info(TAG, "getBlockDataRefresh, master card net or network is not available");
            pendingRefresh = true;
        }
    }

    private Object onBlockDataEvent(Object[] args) {
        // Bus calls may come from any thread, so the refresh is posted to the UI thread; the
        // handler returns true right away, before the refresh runs.
        ThreadUtils.runOnUiThread(() -> onBlockDataRefresh(args));
        return true;
    }

    private void onBlockDataLoaded(boolean isCacheExit, AsyncTasks.TaskResult taskResult) {
        // Every failure path shows the request error only when no cache is on screen (isCacheExit
        // false); with a cache the cached blocks stay visible.
        if (taskResult == null) {
            Logger.warn(TAG, "loadingData(), Promise.Result is null");
            if (!isCacheExit) {
                showRequestError();
            }
            return;
        }
        int code = taskResult.getCode();
        if (code != 0) {
            Logger.warn(TAG, "loadingData(), Promise.Result code: " + code);
            if (!isCacheExit) {
                showRequestError();
            }
            return;
        }
        BlockCacheData cacheData = (BlockCacheData) taskResult.getResult();
        if (cacheData == null) {
            Logger.warn(TAG, "loadingData(), BlockCacheData is null");
            if (!isCacheExit) {
                showRequestError();
            }
            return;
        }
        code = cacheData.getCode();
        Logger.info(TAG, "loadingData(), code: " + code);
        // Outer code 0 means the task succeeded; this inner code comes from the block data itself.
        // On 0 the new blocks replace the list along with their cache version.
        if (code == 0) {
            showBlockData.setTrue();
            Logger.info(TAG, "loadingData(), success: " + cacheData.getBlocks().size());
            cacheUpdateTime = cacheData.getCacheVer();
            getBlockList().set(cacheData.getBlocks());
        } else {
            if (isCacheExit) {
                Logger.warn(TAG, "loadingData(), show");
                return;
            }
            // ErrorCodeUtils.isNoDataCode picks the no-data page, which shares the network error
            // view; any other code shows the request failure view.
            if (ErrorCodeUtils.isNoDataCode(code)) {
                showNoDataError();
            } else {
                showRequestError();
            }
        }
    }

    private void retryLoadIfNeeded() {
        // The network error view with errorVisible true was set while offline, so on reconnect it
        // reloads at once and shows loading.
        if (showNetWorkError.isTrue() && BoxingUtils.unboxBoolean(getErrorVisible().getValue())) {
            requestBlockDataForce();
            return;
        }
        boolean isCacheValid = isCacheValid();
        Logger.debug(TAG, "isCacheFirst: " + isCacheLoaded + ", isCacheValid: " + isCacheValid);
        boolean isCacheFirst = isCacheLoaded;
        // Otherwise it requests unless a loaded cache is still valid. For example, a cached list
        // within its validity window causes no request, but an empty cache always requests, with
        // loading shown.
        if (!(isCacheFirst && isCacheValid)) {
            requestBlockData(0, isCacheFirst);
        }

        // A refresh deferred in onBlockDataRefresh runs here with the stored updateSource, after
        // the request above.
        if (pendingRefresh) {
            Logger.info(TAG, "handleEvent : forceUpdateBlockData");
            pendingRefresh = false;
            refreshBlockData(updateSource);
        }
    }

    private void onNetworkConnected(int event, Bundle args) {
        Logger.info(TAG, "handleEvent : NETWORK_CONNECTED");
        // Network events are handled on the UI thread because retryLoadIfNeeded updates the
        // LiveData and the view state.
        ThreadUtils.runOnUiThread(this::retryLoadIfNeeded);
    }

    private static void registerEvents(EventDispatcher.EventListener listener) {
        // The same listener instance is registered and unregistered under event id 0, so the two
        // must stay paired.
        EventDispatcher.getInstance().registerHandler(0, listener);
    }

    private static void unregisterEvents(EventDispatcher.EventListener listener) {
        EventDispatcher.getInstance().unregisterHandler(0, listener);
    }

    private void unregisterBusListener(UiServiceBus.ServiceHandler handler) {
        UiServiceBus.getInstance().unregisterService(18, handler);
        // Removes both registrations made in registerBusListener: service 18 with the saved
        // handler and observer 13 with the same screenSizeObserver.
        UiServiceBus.getInstance().unregisterObserver(13, this, screenSizeObserver);
    }

    private void onGuideToUseClicked(Void click) {
        Logger.info(TAG, "onGuideToUseClicked");
        // Records this page with ClickBuyButtonTask before checking the permission; the connect
        // page and the launch to HomeTarget(0) with FLAG_ACTIVITY_CLEAR_TOP happen only when
        // shouldShowRationale() is true.
        ClickBuyButtonTask.getInstance().prepareWithPage(SearchDefaultFragment.class.getCanonicalName());
        if (PermissionService.get().shouldShowRationale()) {
            UIServiceBusMethod.showVSimConnectPage();
            launcher().target(new HomeTarget(0)).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP).launch();
        }
    }

    private void onSearchErrorClicked(Void click) {
        Logger.debug(TAG, "onSearchErrorClicked");
        // A click retries only when errorVisible is false, which is the online error message or
        // the request failure; the offline message waits for the network-connected event instead.
        if (!BoxingUtils.unboxBoolean(getErrorVisible().getValue())) {
            requestBlockDataForce();
        }
    }

    private void loadBlockDataIfNeeded() {
        boolean isCacheExit = loadCache();
        // When getApiLevel() is true and there is no cache, only the loading view is shown and no
        // request starts here; a second call while loading returns early.
        if (VSimManager2.getVSimInitService().getApiLevel() && !isCacheExit) {
            if (showLoading.isTrue()) {
                return;
            }
            showLoading.setTrue();
        } else {
            // Passes whether a cache exists as isCacheFirst, so cached blocks are not covered by
            // the loading view.
            requestBlockData(0, isCacheExit);
        }
    }

    private boolean loadCache() {
        isCacheLoaded = false;
        // getValid() may return null, and a non-null result with an empty block list does not
        // count as loaded either.
        BlockCacheData blockCacheData = BlockDataCache.getType3Cache().getValid();
        if (blockCacheData != null) {
            cacheUpdateTime = blockCacheData.getCacheVer();
            ArrayList<Block> blocks = blockCacheData.getBlocks();
            if (!CollectionUtils.isCollectionEmpty(blocks)) {
                showBlockData.setTrue();
                getBlockList().set(blocks);
                isCacheLoaded = true;
            }
        }
        return isCacheLoaded;
    }

    /**
     * register network listener
     */
    private void registerNetworkListener() {
        EventDispatcher.EventListener listener = this::onNetworkConnected;
        // The listener is active only between onStart and onStop, so network events while stopped
        // are not seen until a later start.
        onStart(() -> registerEvents(listener));
        onStop(() -> unregisterEvents(listener));
    }

    /**
     * 注册屏幕尺寸观察者及刷新服务
     */
    private void registerBusListener() {
        // The screen-size observer and refresh service stay registered from construction until
        // onDestroy, unlike the network listener.
        UiServiceBus.getInstance().registerObserver(
                13, this, screenSizeObserver);
        UiServiceBus.ServiceHandler handler = createBusListener();
        UiServiceBus.getInstance().registerService(18, handler);
        onDestroy(() -> unregisterBusListener(handler));
    }

    private void initGuideClick() {
        setGuideClickAction(new ClickActionWrapper<>(this::onGuideToUseClicked));
    }

    private void initErrorClick() {
        setErrorClickAction(new ClickActionWrapper<>(this::onSearchErrorClicked));
    }

    private void showNoDataError() {
        showNetworkErrorMessage();
        showNetWorkError.setTrue();
    }

    /**
     * 设置显示消息
     */
    private void showNetworkErrorMessage() {
        // The text and errorVisible depend on connectivity at the time of the call: online shows a
        // click-to-retry text with errorVisible false, offline shows not-connected with
        // errorVisible true.
        if (NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) {
            messageText.setText(ResourceUtils.getString(R.string.network_exception_please_click_retry));
            errorVisible.setValue(false);
        } else {
            messageText.setText(ResourceUtils.getString(R.string.universal_network_not_connected_text));
            errorVisible.setValue(true);
        }
    }

    public ScreenSizeObserver getScreenSizeObserver() {
        return screenSizeObserver;
    }

    public long getCacheUpdateTime() {
        return cacheUpdateTime;
    }

    public int getUpdateSource() {
        return updateSource;
    }

    public boolean isPendingRefresh() {
        return pendingRefresh;
    }

    public boolean isCacheLoaded() {
        return isCacheLoaded;
    }

    /**
     * 判断当前是否使用master卡网络
     *
     * @return 网络已连接、非Wi-Fi且使用master卡时返回true
     */
    public boolean isVSimAvailable() {
        // Returns true only when online, not on Wi-Fi, and getApiLevel() is true.
        if (!NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) {
            return false;
        }

        if (NetworkUtils2.isWifiConnected(ApplicationContextHolder.getContext())) {
            return false;
        }

        return VSimManager2.getVSimInitService().getApiLevel();
    }

    public void requestBlockData(int requestSource, boolean isCacheFirst) {
        // The loading view is shown only when no cache is displayed; with a cache the request runs
        // without hiding the current blocks.
        if (!isCacheFirst) {
            showLoading.setTrue();
        }

        // Requests the page task with the given source and 30 as its second argument; the result
        // is handled by onBlockDataLoaded with the same cache flag.
        AsyncTasks thirdPageLoaded = GetPageBlockTask.getThirdPageTask()
                .loadPageWithMode(requestSource, 30, null, null, 0);

        // 预加载缓存，不对结果进行处理
        BlockDataCache.getType5Cache().fetchAsync();

        thirdPageLoaded.onResult(
                (ValueConsumer<AsyncTasks.TaskResult>) result -> onBlockDataLoaded(isCacheFirst, result));
    }

    public void initData2() {
        initData();
    }

    /**
     * Forces source 0 without the cache, so the loading view is always shown.
     */
    public void requestBlockDataForce() {
        requestBlockData(0, false);
    }

    public void refreshBlockData(int updateFromWhere) {
        Logger.info(TAG, "refreshBlockData");
        // Source 10002 marks the type3 cache with this source before reloading; any other source
        // only reloads.
        if (updateFromWhere == 10002) {
            Logger.info(TAG, "refreshBlockData,from order force update block data! delete conformity block data");
            BlockDataCache.getType3Cache().setUpdateSource(updateFromWhere);
        }
        loadBlockDataIfNeeded();
    }

    /**
     * 设置显示加载失败
     */
    public void showRequestError() {
        // errorVisible false means clicking this error view retries through onSearchErrorClicked.
        messageText.setText(ResourceUtils.getString(R.string.search_country_network_exception));
        errorVisible.setValue(false);
        showDataFailed.setTrue();
    }

    private class ScreenSizeObserver implements UiServiceBus.ServiceHandler {
        @Override
        public Object call(Object... obj) {
            // A screen-size change runs the whole initData flow again, online or offline,
            // including a possible new request.
            initData2();
            Logger.info(TAG, "notifyScreenSizeChange");
            return true;
        }
    }
}
