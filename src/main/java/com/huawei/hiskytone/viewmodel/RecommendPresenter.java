/*
 * Base presenter for the recommend and destination pages. It starts a block-page request and a
 * package query, pairs their results with combine, stores the product list in PageProductsRegistry
 * under page type 1 or 7, and pushes blocks, texts and visibility flags into viewModel. loadPage
 * first deduces an MCC and maps it to a package MCC. loadDestinationPage either queries packages
 * up front or waits for the MCC returned with the blocks. refreshMode, viewState and
 * lastUpdateTime are shared across these callbacks. viewModel is used without null checks, so it
 * must be assigned before any load or applyViewState call.
 */
package com.huawei.hiskytone.viewmodel;

import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.controller.task.GetPageBlockTask;
import com.huawei.hiskytone.hianalytics.bean.ComponentActionLog;
import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockBehavior;
import com.huawei.hiskytone.repositories.cache.BlockCacheData;
import com.huawei.hiskytone.repositories.cache.BlockDataCache;
import com.huawei.hiskytone.repositories.cache.PageProductsRegistry;
import com.huawei.hiskytone.repositories.memory.DestInfoMemoryCache;
import com.huawei.hiskytone.ui.BlockNoNetworkClickHelper;
import com.huawei.hiskytone.ui.DestinationFragment;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.ui.UIMainActivity;
import com.huawei.hiskytone.vsim.event.PayAfterUseConfigFlow;
import com.huawei.hiskytone.widget.component.BlockBehaviourUtils;
import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.hms.network.networkkit.api.BinaryOperation;
import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.hms.network.networkkit.api.ComponentBehaviorList;
import com.huawei.hms.network.networkkit.api.ConfigService2;
import com.huawei.hms.network.networkkit.api.DestinationQuery;
import com.huawei.hms.network.networkkit.api.ErrorCodeUtils;
import com.huawei.hms.network.networkkit.api.HiAnalyticsReporter;
import com.huawei.hms.network.networkkit.api.MainThreadCallback;
import com.huawei.hms.network.networkkit.api.ProductList;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.SkytoneDataService;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.ServiceLocator;
import com.huawei.hms.network.networkkit.api.TrafficRecommendDeduceController;
import com.huawei.hms.network.networkkit.api.ValueConsumer;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.SysUtils;

import java.util.List;

/**
 * 推荐页面的表现层基类
 *
 */
public abstract class RecommendPresenter {
    private static final String TAG = "RecommendBasePresenter";

    /**
     * 页面控件状态标识符
     */
    protected interface ViewFlags {
        /**
         * Bit flags that callers OR together and applyViewState tests one by one; for example
         * FLAG_LIST_VISIBLE | FLAG_LOADING_VISIBLE = 17 shows both the list and the loading view.
         * FLAG_ALL = -1 has every bit set, so every test passes.
         */
        int FLAG_LIST_VISIBLE = 1 << 0;
        int FLAG_ERROR_VISIBLE = 1 << 1;
        int FLAG_EMPTY_VISIBLE = 1 << 2;
        int FLAG_NETWORK_VISIBLE = 1 << 3;
        int FLAG_LOADING_VISIBLE = 1 << 4;
        int FLAG_ALL = -1;
    }

    /**
     * 中国的MCC
     */
    private static final String MCC_CHINA = "460";

    /**
     * 香港的MCC
     */
    private static final String MCC_HK = "454";

    private static final String CITY_ID_HK = "810000";

    /**
     * 请求来源标识，用于切换动画
     */
    protected int refreshMode;

    /**
     * Target of every visibility, text and block update made here.
     */
    protected RecommendModel viewModel;

    /**
     * Last mask passed to applyViewState.
     */
    int viewState;

    /**
     * 最近一次加载的block数据版本
     */
    long lastUpdateTime;

    /**
     * 宿主activity点击防护器
     */
    private final BlockNoNetworkClickHelper hostActivityGuard = new BlockNoNetworkClickHelper();


    public abstract void loadData(int newPageNo, Action2 loadingCompletedAction2);

    /**
     * 咨询订阅状态
     */
    private void querySubscribeState() {
        // The query is made only in pay-after-use mode. If no last-update value is stored, the
        // flag is first saved for the Hong Kong MCC. The query result is only logged.
        if (!PayAfterUseConfigFlow.getInstance().isPayAfterUseMode()) {
            // 传统模式下无需处理，直接跳过
            return;
        }
        if (StringUtils3.isEmpty(SkytoneDataService.get().getLastUpdate())) {
            Logger.info(TAG, "pay after use product is null, need update by mcc "
                + MCC_HK);
            SkytoneDataService.get().saveFlag(MCC_HK, true);
        }
        ConfigService2.get().queryEnabledFlag().onComplete(new MainThreadCallback<CommonResult<Boolean>>() {
            @Override
            public void onResult2(AsyncTasks.TaskResult<CommonResult<Boolean>> taskResult) {
                int subscribeRstCode = CallResults.getCode(taskResult);
                final CommonResult<Boolean> subscribeResult = CallResults.getResult2(taskResult,
                    null);
                // Counts as subscribed only when the code is 0, a result exists and its data is
                // Boolean.TRUE; a null or false payload counts as not subscribed.
                boolean hasSubscribe = (subscribeRstCode == 0)
                    && subscribeResult != null && Boolean.TRUE.equals(subscribeResult.getData());
                Logger.info(TAG, "subscribeRstCode: " + subscribeRstCode + ", hasSubscribe: "
                    + hasSubscribe);
            }
        });
    }

    /**
     * 存入当前列表的product缓存
     *
     * @param pageType pageType
     * @param result   result
     */
    private void saveHotProductsCache(final int pageType,
        AsyncTasks.TaskResult<CommonResult<ProductList>> result) {
        // A missing result registers an empty ProductList, so the registry holds an entry for this
        // page type even after a failure. A result whose data is null leaves the registry
        // unchanged.
        CommonResult<ProductList> data = CallResults.getResult2(result, null);
        if (data == null) {
            PageProductsRegistry.putProducts(pageType, new ProductList());
            Logger.debug(TAG, "saveHotProductsCache to null end pageType: " + pageType);
            return;
        } else if (data.getData() != null) {
            PageProductsRegistry.putProducts(pageType, data.getData());
        }
        Logger.debug(TAG, "saveHotProductsCache end pageType: " + pageType);
    }

    private void showCacheData(DestinationFragment.Callback2 callback) {
        // Replays the destination held in the type-7 block cache, using refresh mode 102 rather
        // than the refreshMode field. It does nothing when no valid cache entry exists.
        BlockCacheData blockCacheData = BlockDataCache.getType7Cache().getValid();
        if (blockCacheData == null) {
            Logger.warn(TAG, "showCacheData, cacheData is null.");
            return;
        }
        showDestInfo(callback, blockCacheData.getDestInfo().getMcc(),
            blockCacheData.getDestInfo().getCityId(),
            blockCacheData.getDestInfo().getDestType(), 102);
    }

    private void showDestInfo(DestinationFragment.Callback2 callback, String mcc, String cityId,
        int destType, int refreshMode) {
        // The state is switched to false before the country is reported, so the callback sees the
        // state change first.
        if (callback == null) {
            Logger.info(TAG, "showDestInfo listener is null");
            return;
        }
        callback.onStateChanged(false);
        callback.onCountrySelected(mcc, cityId, destType, refreshMode);
    }

    /**
     * 进行创建任务后的结果回调
     */
    private void loadRecommendData(
            final Action2 loadCompletedActionArg, final boolean isLoadCacheArg,
            AsyncTasks.TaskResult<BlockCacheData> blockRst, AsyncTasks.TaskResult<CommonResult<ProductList>> productRst) {
        // The caller's completion action runs before any result check, so it fires on success,
        // failure and missing data alike. For cache loads (isLoadCacheArg) failures change no
        // view, which keeps whatever is already on screen.
        if (loadCompletedActionArg != null) {
            loadCompletedActionArg.call();
        }
        BlockCacheData blockCacheData = CallResults.getResult2(blockRst, null);
        if (blockCacheData == null) {
            Logger.warn(TAG, "");
            if (!isLoadCacheArg) {
                applyViewState(ViewFlags.FLAG_EMPTY_VISIBLE);
            }
            return;
        }
        int code = blockCacheData.getCode();
        Logger.warn(TAG, "recommend loadingData(), code: " + code);
        // On success, products are stored under page type 1 before the list is shown, and
        // lastUpdateTime is updated only after the list has been handed over.
        if (code == 0) {
            Logger.warn(
                    TAG, "recommend loadingData(), success: " + blockCacheData.getBlocks().size());
            saveHotProductsCache(1, productRst);
            showRecommendList(blockCacheData.getBlocks());
            lastUpdateTime = blockCacheData.getCacheVer();
        } else if (isLoadCacheArg) {
            Logger.warn(TAG, "loadingData(), loadCache");
        } else {
            // Network failures show the network view with the retry text. Any other nonzero code
            // shows the empty view with the generic error text.
            if (ErrorCodeUtils.isNetworkError(code)) {
                showNetworkError(false);
            } else {
                applyViewState(ViewFlags.FLAG_EMPTY_VISIBLE);
                viewModel.setEmptyText(
                        ResourceUtils.getString(R.string.universal_common_err_text));
            }
        }
    }

    /**
     * mccStr is the MCC the caller asked for. When it is non-empty, productList already holds the
     * packages for it. When it is empty, packages are queried here with the MCC the server
     * returned, and the result is applied in onDestinationLoaded. A successful response with no
     * blocks is resolved through the memory cache, and failures fall back to the cached
     * destination or an error view.
     */
    private void loadDestinationDataFromServer(
        final Action2 loadCompletedActionArg, final boolean isLoadCacheArg,
        DestinationFragment.Callback2 callback, String mccStr,
        AsyncTasks.TaskResult<BlockCacheData> result,
        AsyncTasks.TaskResult<CommonResult<ProductList>> productList) {
        Logger.debug(TAG, "loadingDestinationDataFromServer dealResult");
        if (loadCompletedActionArg != null) {
            loadCompletedActionArg.call();
        }
        BlockCacheData data = CallResults.getResult2(result, null);
        if (data == null) {
            if (!isLoadCacheArg) {
                applyViewState(ViewFlags.FLAG_EMPTY_VISIBLE);
            }
            return;
        }
        int code = data.getCode();
        Logger.warn(TAG, "loadingDestinationDataFromServer, code: " + code + ", mcc: " + mccStr
            + ", refreshMode: " + refreshMode);
        if (code == 0) {
            DestinationQuery destinationQuery = data.getDestInfo();
            // destInfo may be null. In that case the MCC and city default to null and the type
            // defaults to 0, which routes an empty result to the reload check below.
            String mccStrNew = (destinationQuery != null) ? destinationQuery.getMcc() : null;
            String cityIdStrNew = (destinationQuery != null) ? destinationQuery.getCityId() : null;
            int destType = (destinationQuery != null) ? destinationQuery.getDestType() : 0;
            Logger.info(TAG, "   " + data.getBlocks().size() + ", mccStr: " + mccStrNew
                + ", cityIdStr: " + cityIdStrNew);
            if (!CollectionUtils.isEmpty(data.getBlocks())) {
                DestinationQuery hkDest
                        = DestInfoMemoryCache.getInstance().needReturnHKDestInfo(destType,
                    cityIdStrNew, mccStrNew);
                // When the memory cache asks for the default Hong Kong destination, the server's
                // MCC and city are replaced by the same values as MCC_HK and CITY_ID_HK, and
                // destType is kept.
                if (hkDest != null) {
                    Logger.info(TAG, "need return default hk destinfo");
                    DestInfoMemoryCache.getInstance().refresh();
                    mccStrNew = "454";
                    cityIdStrNew = "810000";
                } else {
                    Logger.info(TAG, "DestInfo mccStr: " + mccStrNew + ", cityIdStr: " + cityIdStrNew);
                }
                // A non-empty requested MCC means the products were fetched in parallel and can be
                // shown at once. Otherwise the package query must wait until the server's MCC is
                // known.
                if (!StringUtils3.isEmpty(mccStr)) {
                    saveHotProductsCache(7, productList);
                    showRecommendList(data.getBlocks());
                    showDestInfo(callback, mccStrNew, cityIdStrNew, destType, refreshMode);
                    lastUpdateTime = data.getCacheVer();
                } else {
                    // Copied into final locals because mccStrNew and cityIdStrNew may be
                    // reassigned above and so cannot be captured by the lambda.
                    final String destMcc = mccStrNew;
                    final String destCityId = cityIdStrNew;
                    SkytoneDataService.get().queryPackage(0, mccStrNew, true)
                            .onComplete(productResult -> onDestinationLoaded(
                            data, callback, destMcc, destCityId, destType, productResult));
                }
            } else {
                Logger.debug(TAG, "loadingDestinationDataFromServer loadCache: " + isLoadCacheArg);
                // With no blocks, a cache load shows the cached destination. A fresh load has
                // three outcomes: no MCC and no city triggers a reload, but only when the memory
                // cache's server destination is empty too, and otherwise no view changes;
                // destination type 5 shows the destination plus an empty view; any other type
                // reports state true.
                if (isLoadCacheArg) {
                    showCacheData(callback);
                    return;
                }
                if (mccStrNew == null && cityIdStrNew == null) {
                    Logger.info(TAG, "mccStr and cityIdStr is null");
                    DestinationQuery destinationQueryCache
                            = DestInfoMemoryCache.getInstance().getDestinationServerDestInfo();
                    if (StringUtils3.isEmpty(destinationQueryCache.getMcc())
                            && StringUtils3.isEmpty(destinationQueryCache.getCityId())) {
                        DestInfoMemoryCache.getInstance().refresh();
                        reloadData();
                    }
                } else if (destType == 5) {
                    showDestInfo(callback, mccStrNew, cityIdStrNew, destType, refreshMode);
                    applyViewState(ViewFlags.FLAG_EMPTY_VISIBLE);
                    viewModel.setEmptyText(ResourceUtils.getString(
                            R.string.get_present_card_failed));
                } else {
                    Logger.info(TAG, "not user choise");
                    callback.onStateChanged(true);
                }
            }
        } else if (isLoadCacheArg) {
            Logger.warn(TAG, "loadingData(), loadCache");
            showCacheData(callback);
        } else {
            if (ErrorCodeUtils.isNetworkError(code)) {
                showNetworkError(false);
            } else {
                applyViewState(ViewFlags.FLAG_EMPTY_VISIBLE);
                viewModel.setEmptyText(ResourceUtils.getString(R.string.universal_common_err_text));
            }
            DestinationQuery destinationQuery
                    = DestInfoMemoryCache.getInstance().getDestinationServerDestInfo();
            if (destinationQuery.getDestType() != 5) {
                Logger.info(TAG, "failed, not user choise");
                callback.onStateChanged(true);
            } else {
                showDestInfo(callback, destinationQuery.getMcc(), destinationQuery.getCityId(),
                    destinationQuery.getDestType(), refreshMode);
            }
        }
    }

    /**
     * The dialog is shown only while the app is in the foreground and the top of ActivityStack is
     * a UIMainActivity. The check uses the stack, not the activity argument. Each handled behavior
     * is then reported as a click.
     */
    private void showBlockDialog(ComponentBehaviorList behaviors, BaseActivity activity,
        String mcc, String cityId) {
        if (!SysUtils.isAppForeground()) {
            Logger.warn(TAG, "not isForeground");
            return;
        }
        if (!(ActivityStack.getBaseActivity() instanceof UIMainActivity)) {
            Logger.warn(TAG, "current activity is not mainActivity");
            return;
        }
        BlockBehaviourUtils.getInstance().handleBehaviors(activity, mcc, null, behaviors, BlockBehaviourUtils.From.RECOMMEND, null, null, null).onComplete(
                behaviorResult -> reportRecommendClick(mcc, cityId, behaviorResult));
    }

    private void onBlockResult(ComponentBehaviorList behaviors, BaseActivity activity, String mcc,
        String cityId, int strategy) {
        // Strategy 2 is logged as a cancel or exception and stops the flow. Any other value goes
        // on to the dialog.
        if (strategy == 2) {
            Logger.warn(TAG, "cancel or exception, not jump!");
            return;
        }
        showBlockDialog(behaviors, activity, mcc, cityId);
    }

    /**
     * Completes the destination path when the packages had to be queried with the server's MCC. It
     * follows the same store, show, report and version order as the direct branch, then queries
     * the subscription state.
     */
    private void onDestinationLoaded(BlockCacheData data, DestinationFragment.Callback2 callback,
        String mccStrNew, String cityIdStrNew, int destType, AsyncTasks.TaskResult productResult) {
        saveHotProductsCache(7, productResult);
        showRecommendList(data.getBlocks());
        showDestInfo(callback, mccStrNew, cityIdStrNew, destType, refreshMode);
        lastUpdateTime = data.getCacheVer();
        querySubscribeState();
    }

    /**
     * A missing behavior reports a null component. The data version is read when the report is
     * built, so it reflects the latest successful load.
     */
    private void reportRecommendClick(String mcc, String cityId, AsyncTasks.TaskResult behaviorResult) {
        BlockBehavior behavior = (BlockBehavior) CallResults.getResult2(behaviorResult, null);
        HiAnalyticsReporter.getInstance()
            .addEvent(new ComponentActionLog().setComponent(behavior != null ? behavior.getExtra() : null)
                .setDataVersion(getLastUpdateTime()) // 数据版本
                .setPageFromClass(UIMainActivity.class)
                .setFragment("com.huawei.hiskytone.ui.RecommendFragment")
                .setMcc(mcc).setCityId(cityId));
    }

    /**
     * Returns null, so the combined task carries no value. The subscription query runs after the
     * list has been handled.
     */
    private AsyncTasks.TaskResult onRecommendLoaded(Action2 loadCompletedActionArg, boolean isLoadCacheArg,
        AsyncTasks.TaskResult blockResult, AsyncTasks.TaskResult productResult) {
        loadRecommendData(loadCompletedActionArg, isLoadCacheArg, blockResult, productResult);
        querySubscribeState();
        return null;
    }

    /**
     * The MCC defaults to Hong Kong, and a deduced China MCC is mapped to it. For example, deduced
     * "460" gives "454", deduced "310" stays "310", and a null or empty deduction gives "454". The
     * block task is then combined with the package query for that MCC.
     */
    private AsyncTasks.TaskResult loadRecommendWithMcc(AsyncTasks blockTask, Action2 loadCompletedActionArg,
        boolean isLoadCacheArg, AsyncTasks.TaskResult blockResult, AsyncTasks.TaskResult mccResult) {
        String mcc = MCC_HK;
        if (mccResult != null && !StringUtils3.isEmpty((String) mccResult.getResult())) {
            mcc = (String) mccResult.getResult();
            if (StringUtils3.equalsNullSafe(mcc, MCC_CHINA)) {
                mcc = MCC_HK;
            }
        }
        Logger.info(TAG, "trafficRecommendMcc: " + mcc);
        blockTask.combine(SkytoneDataService.get().queryPackage(0, mcc, true),
            (BinaryOperation<AsyncTasks.TaskResult, AsyncTasks.TaskResult, AsyncTasks.TaskResult>) (blocks,
                products) -> onRecommendLoaded(loadCompletedActionArg, isLoadCacheArg, blocks, products));
        return null;
    }

    /**
     * 重新加载数据
     */
    protected abstract void reloadData();

    private AsyncTasks.TaskResult onDestinationResult(Action2 action2Arg, boolean isLoadCacheArg,
        DestinationFragment.Callback2 callback2, String mccStrArg, AsyncTasks.TaskResult blockResult,
        AsyncTasks.TaskResult productResult) {
        loadDestinationDataFromServer(action2Arg, isLoadCacheArg, callback2, mccStrArg, blockResult, productResult);
        querySubscribeState();
        return null;
    }

    /**
     * Passes null products. This path is only taken when the requested MCC is empty, so the branch
     * that would read productList is never reached and packages are queried later instead.
     */
    private void loadDestinationOnly(Action2 besideAction, boolean cache,
        DestinationFragment.Callback2 callback, String mccStr, AsyncTasks.TaskResult blockResult) {
        loadDestinationDataFromServer(besideAction, cache, callback, mccStr, blockResult, null);
    }

    public abstract void initView();

    public abstract void refreshView();

    public abstract void release();

    /**
     * 重新加载数据
     */
    public void reloadIfVisible() {
        // Reloads only while the page is visible; otherwise it does nothing.
        if (viewModel.isPageVisible()) {
            reloadData();
        }
    }

    public abstract void onDetach();

    /**
     * 设置数据来源模式
     *
     * @param mode 数据来源模式
     */
    public void setRefreshMode(int mode) {
        refreshMode = mode;
    }

    /**
     * 应用页面控件状态
     *
     * @param viewState 取值规范见 ViewFlags 标识符
     */
    public void applyViewState(int viewState) {
        // Each view is visible exactly when its bit is set; the list bit drives both the list and
        // its layout. For example, passing FLAG_NETWORK_VISIBLE (8) shows only the network view.
        // The search bar height is recomputed on every call: the dimension resource when the bar
        // is shown, otherwise 0.
        this.viewState = viewState;
        viewModel.setListVisible((viewState & ViewFlags.FLAG_LIST_VISIBLE) != 0);
        viewModel.setListLayoutVisible((viewState & ViewFlags.FLAG_LIST_VISIBLE) != 0);
        viewModel.setErrorVisible((viewState & ViewFlags.FLAG_ERROR_VISIBLE) != 0);
        viewModel.setEmptyVisible((viewState & ViewFlags.FLAG_EMPTY_VISIBLE) != 0);
        viewModel.setLoadingVisible((viewState & ViewFlags.FLAG_LOADING_VISIBLE) != 0);
        viewModel.setNetworkErrorVisible((viewState & ViewFlags.FLAG_NETWORK_VISIBLE) != 0);
        if (viewModel.isSearchBarShown()) {
            viewModel.setSearchBarHeight(ResourceUtils.getDimension(R.dimen.searchbar_height));
        } else {
            viewModel.setSearchBarHeight(0);
        }
        Logger.debug(TAG, "viewModel:" + viewModel);
    }

    /**
     * 加载数据
     */
    public void loadPage(int bean, Action2 action2, boolean isLoadCache) {
        // Cache loads skip the loading state, so cached content is not replaced by a spinner.
        // Pages are requested 20 blocks at a time. The MCC deduction is combined with the block
        // task, and the packages are queried once the MCC is known.
        if (!isLoadCache) {
            applyViewState(ViewFlags.FLAG_LOADING_VISIBLE);
        }
        AsyncTasks blockTask = GetPageBlockTask.getSecondPageTask().loadPageByLocation(bean, 20);
        blockTask.combine(ServiceLocator.getService(TrafficRecommendDeduceController.class).deduceMccAsync(),
            (BinaryOperation<AsyncTasks.TaskResult, AsyncTasks.TaskResult, AsyncTasks.TaskResult>) (blockResult,
                mccResult) -> loadRecommendWithMcc(blockTask, action2, isLoadCache, blockResult, mccResult));
    }

    /**
     * 加载目的地页面
     */
    public void loadDestinationPage(int pageNo, Action2 action2Arg,
        boolean isLoadCacheArg, DestinationFragment.Callback2 callback2, String mcc, String cityId,
        int destType) {
        // Fresh loads clear the old blocks and show the loading state. With a known MCC the
        // package query runs alongside the block request. Without one, only the block result is
        // awaited, and the MCC comes from the server response.
        Logger.debug(TAG, "loadingDestinationDataFromServer mcc: " + mcc + ", cityid: " + cityId);
        if (!isLoadCacheArg) {
            viewModel.setBlocks(null);
            applyViewState(ViewFlags.FLAG_LOADING_VISIBLE);
        }
        AsyncTasks blockTask = GetPageBlockTask.getFourthPageTask()
            .loadPageWithMode(pageNo, 20, mcc, cityId, destType);
        if (!StringUtils3.isEmpty(mcc)) {
            blockTask.combine(SkytoneDataService.get().queryPackage(0, mcc, true),
                (BinaryOperation<AsyncTasks.TaskResult, AsyncTasks.TaskResult, AsyncTasks.TaskResult>) (blockResult,
                    productResult) -> onDestinationResult(action2Arg, isLoadCacheArg, callback2, mcc, blockResult,
                    productResult));
        } else {
            blockTask.onComplete((ValueConsumer<AsyncTasks.TaskResult>) blockResult -> loadDestinationOnly(
                action2Arg, isLoadCacheArg, callback2, mcc, blockResult));
        }
    }

    /**
     * 显示推荐列表
     *
     * @param blocks 推荐数据
     */
    protected void showRecommendList(List<Block> blocks) {
        // Paging totals are read from the type-1 cache whatever list is passed. If no valid entry
        // exists, the method returns before the blocks are set. Loading is complete when 0 < total
        // <= (page + 1) * 20; for example page 0 with total 15 is complete, page 0 with total 35
        // is not, page 1 with total 35 is, and total 0 never is.
        BlockCacheData data = BlockDataCache.getType1Cache().getValid();
        if (data == null) {
            Logger.error(TAG, "data is null");
            return;
        }
        int nowPage = data.getPage();
        int total = data.getTotal();
        int totalSize = (nowPage + 1) * 20;
        Logger.info(TAG, "page= " + nowPage + ", total= " + total + ", fullTotal= " + totalSize);
        viewModel.setLoadComplete(total > 0 && total <= totalSize);

        viewModel.setBlocks(blocks);
        applyViewState(ViewFlags.FLAG_LIST_VISIBLE);
    }

    /**
     * 显示错误页
     */
    public boolean showErrorView(int errCode) {
        // Only codes 10011 and 10012 are handled, each with an empty view and its own text. The
        // return value tells the caller whether the view was changed; false leaves it untouched.
        if (errCode == 10011) {
            Logger.error(TAG, "showErrorView, show CODE_ERROR_IMEI_DIFFERENT");
            applyViewState(ViewFlags.FLAG_EMPTY_VISIBLE);
            viewModel.setEmptyText(ResourceUtils.getString(
                R.string.imei_different_err_text_new));
            return true;
        } else if (errCode == 10012) {
            Logger.error(TAG, "showErrorView, show CODE_ERROR_IMEI_INVALID");
            applyViewState(ViewFlags.FLAG_EMPTY_VISIBLE);
            viewModel.setEmptyText(
                ResourceUtils.getString(R.string.imei_invalid_err_text_new));
            return true;
        } else {
            Logger.info(TAG, "showErrorView failed");
            return false;
        }
    }

    /**
     * 显示无网络页面
     */
    public void showNetworkError(boolean isNetworkNotConnected) {
        // true selects the not-connected text. false selects the network exception text with a
        // retry prompt. Both show only the network view.
        if (isNetworkNotConnected) {
            viewModel.setNetworkNotConnected(true);
            viewModel.setNetworkErrorText(ResourceUtils.getString(
                R.string.universal_network_not_connected_text));
        } else {
            viewModel.setNetworkNotConnected(false);
            viewModel.setNetworkErrorText(ResourceUtils.getString(
                R.string.network_exception_please_click_retry));
        }
        applyViewState(ViewFlags.FLAG_NETWORK_VISIBLE);
    }

    /**
     * 申请发送block弹窗请求
     *
     * @param behaviors 组件数据
     * @param activity 所在activity
     * @param mcc 国家码
     * @param cityId 城市id
     */
    public void requestBlockDialog(ComponentBehaviorList behaviors, BaseActivity activity,
        String mcc, String cityId) {
        // When VSim is supported, the click goes through hostActivityGuard, which passes a
        // strategy to onBlockResult. Otherwise the dialog path starts directly.
        if (VSimContext.getInstance().isVSimSupported()) {
            hostActivityGuard.handleClick(strategy ->
                onBlockResult(behaviors, activity, mcc, cityId, strategy), activity);
        } else {
            showBlockDialog(behaviors, activity, mcc, cityId);
        }
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    /**
     * 设置请求来源并刷新
     *
     * @param newMode 数据来源模式
     */
    public void reloadWithMode(int newMode) {
        // The mode is set before refreshView, so the refresh already sees the new mode.
        setRefreshMode(newMode);
        refreshView();
    }
}
