/*
 * Drives a recommendation page's view model by fetching block pages through GetPageBlockTask,
 * either general or by destination, and turning each outcome into a bit mask that applyViewFlags
 * maps onto the model's show and hide properties. A successful fetch goes through showBlocks and
 * records the response version in cacheTime. A failed fetch shows a network or common error,
 * unless cached content is already on screen. Block clicks may first pass through
 * BlockNoNetworkClickHelper, then activate the behavior and send an analytics event carrying
 * cacheTime. Subclasses supply init, loading and reload logic, and viewModel must be non-null
 * before any method here runs.
 */
package com.huawei.hiskytone.viewmodel;

import com.huawei.android.vsim.cache.BlockCacheData;
import com.huawei.android.vsim.cache.BlockDataCache;
import com.huawei.android.vsim.interfaces.message.Block;
import com.huawei.android.vsim.interfaces.message.BlockBehavior;
import com.huawei.android.vsim.interfaces.message.ComponentBehaviors;
import com.huawei.android.vsim.interfaces.message.VSimCode;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.components.hianalytics.HiAnalyticsReport;
import com.huawei.hiskytone.components.hianalytics.bean.ComponentReportBean;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.logic.task.GetPageBlockTask;
import com.huawei.hiskytone.ui.BlockNoNetworkClickHelper;
import com.huawei.hiskytone.ui.DestinationFragment;
import com.huawei.hiskytone.ui.RecommendFragment;
import com.huawei.hiskytone.ui.UIMainActivity;
import com.huawei.hiskytone.widget.component.BlockBehaviourUtils;
import com.huawei.skytone.framework.ability.concurrent.Action0;
import com.huawei.skytone.framework.ability.concurrent.Consumer;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.SysUtils;
import com.huawei.skytone.model.destination.DestInfo;

import java.util.List;

/**
 * vsim模块和宝盒模块推荐页的呈现器.
 */
public abstract class RecommendBasePresenter {
    private static final String TAG = "RecommendBasePresenter";

    /**
     * Every display change in this class is written into this model, so it is the single holder of
     * page state.
     */
    protected RecommendBaseMode viewModel;
    /**
     * Passed back unchanged to the destination listener together with the new destination, so it
     * must be set before loadDestinationData completes.
     */
    protected int showType;
    /**
     * Version of the last successful response. It stays 0 until a fetch succeeds and is sent as
     * the data version in click analytics.
     */
    long cacheTime;
    /**
     * Last mask given to applyViewFlags.
     */
    int viewFlag;
    /**
     * One helper per presenter, used only for clicks while VSimContext reports enabled.
     */
    private BlockNoNetworkClickHelper clickHelper = new BlockNoNetworkClickHelper();

    /**
     * 设置目的地业务标识
     * @param showType int
     */
    public void setShowType(int showType) {
        this.showType = showType;
    }

    /**
     * 获取数据缓存时间.
     * @return long
     */

    public long getCacheTime() {
        return cacheTime;
    }

    /**
     * 初始化页面显示
     */

    public void initIfNeeded() {
        // Re-initialises only while the common error is showing, so a page already showing content
        // is not rebuilt.
        if (viewModel.getShowCommonError()) {
            init();
        }
    }

    /**
     * 根据标志位计算数据的展示：首页数据，搜索框，通用异常，断网异常，加载中
     */
    public void applyViewFlags(int viewFlag) {
        // Every call rewrites all six visibility flags, so earlier state is fully replaced. For
        // example, mask 3 (SHOW_DATA | SHOW_SEARCH_BAR) turns on block data, block list and search
        // bar and turns off both errors and loading.
        this.viewFlag = viewFlag;
        viewModel.setShowBlockData((viewFlag & 1) != 0);
        viewModel.setShowBlockList((viewFlag & 1) != 0);
        viewModel.setShowSearchBar((viewFlag & 2) != 0);
        viewModel.setShowCommonError((viewFlag & 4) != 0);
        viewModel.setShowLoading((viewFlag & 16) != 0);
        viewModel.setShowNetWorkError((viewFlag & 8) != 0);

        // While data is shown, page type becomes the search bar height in pixels; otherwise it is
        // 0.
        if (viewModel.getShowBlockData()) {
            if (VSimContext.getInstance().isEnabled()) {
                viewModel.setPageType(ResUtils.getDimensionPixelSize2(R.dimen.searchbar_height));
            } else {
                viewModel.setPageType(ResUtils.getDimensionPixelSize2(R.dimen.searchbar_height));
            }
        } else {
            viewModel.setPageType(0);
        }

        Logger.debug(TAG, "viewModel:" + viewModel);
    }

    /**
     * 从网络获取数据.
     * @param page 页码
     * @param callback 回调
     */
    public void loadPageData(int page, final Action0 callback, final boolean loadCache) {
        // 缓存中没有数据时，显示加载中
        if (!loadCache) {
            // Loading is shown only when no cache is displayed, so cached content is not covered
            // by a spinner during refresh.
            applyViewFlags(ShowFlags.SHOW_DEFAULT_LOADING);
        }

        // Page size 20 matches the page arithmetic in showBlocks.
        GetPageBlockTask.getInstanceTwo().fetchBlocks(page, 20).thenAccept(
            new Consumer<Promise.Result<BlockCacheData>>() {
                @Override
                public void accept2(Promise.Result<BlockCacheData> result) {
                    // The callback runs on every outcome, failures included, and before any view
                    // state changes.
                    if (callback != null) {
                        callback.call();
                    }
                    BlockCacheData cacheData = PromiseUtils.getResult2(result, null);
                    // With loadCache true, a missing result leaves the cached content visible and
                    // untouched.
                    if (cacheData == null) {
                        Logger.warn(TAG, "");
                        if (!loadCache) {
                            applyViewFlags(RecommendBasePresenter.ShowFlags.SHOW_DEFAULT_ERROR);
                        }
                        return;
                    }
                    int code = cacheData.getCode();
                    Logger.warn(TAG, "loadingData(), code:" + code);
                    // Code 0 is success. Any other code is ignored when cache is shown, and
                    // otherwise picks an error view.
                    if (code == 0) {
                        Logger.warn(TAG, "loadingData(), success:" + cacheData.getBlocks().size());
                        showBlocks(cacheData.getBlocks());
                        // cacheTime is updated only after the blocks are handed to showBlocks.
                        cacheTime = cacheData.getVersion();
                    } else if (loadCache) {
                        // 接口调用失败，且前面缓存有数据，则不处理
                        Logger.warn(TAG, "loadingData(), loadCache");
                    } else {
                        // Fatal codes lead to the network error with the retry button text. Other
                        // codes lead to the common error text with retry, settings, icon and hint
                        // all hidden.
                        if (VSimCode.isFatalCode(code)) {
                            showNetworkError(false);
                        } else {
                            applyViewFlags(ShowFlags.SHOW_DEFAULT_ERROR);
                            viewModel.setErrorText(ResUtils.getString5(R.string.universal_common_err_text));
                            viewModel.setShowRetry(false);
                            viewModel.setShowSettings(false);
                            viewModel.setShowIcon(false);
                            viewModel.setShowHint(false);
                        }
                    }
                }
            });
    }

    /**
     * 从网络获取数据.
     * @param page 页码
     * @param callback 回调
     */
    public void loadDestinationData(
            int page, final Action0 callback, final boolean loadCache,
            final DestinationFragment.DestInfoChangeListener destInfoChangeListener, String mcc, String serverDestInfo) {
        Logger.debug(TAG, "loadingDestinationDataFromServer: " + mcc + ";cityid: " + serverDestInfo);

        // 缓存中没有数据时，显示加载中
        if (!loadCache) {
            applyViewFlags(ShowFlags.SHOW_DEFAULT_LOADING);
        }

        // Same flow as loadPageData, but the request is scoped by mcc and serverDestInfo and a
        // success also notifies the destination listener.
        GetPageBlockTask.getInstanceFour().fetchBlocksByDest(page, 20, mcc, serverDestInfo).thenAccept(
            new Consumer<Promise.Result<BlockCacheData>>() {
                @Override
                public void accept2(Promise.Result<BlockCacheData> result) {
                    if (callback != null) {
                        callback.call();
                    }
                    BlockCacheData cacheData = PromiseUtils.getResult2(result, null);
                    if (cacheData == null) {
                        Logger.warn(TAG, "");
                        if (!loadCache) {
                            applyViewFlags(RecommendBasePresenter.ShowFlags.SHOW_DEFAULT_ERROR);
                        }
                        return;
                    }
                    int code = cacheData.getCode();
                    Logger.warn(TAG, "loadingDestinationDataFromServer, code:" + code);
                    if (code == 0) {
                        Logger.warn(TAG, "loadingDestinationDataFromServer, success:" + cacheData.getBlocks().size());
                        // A success with an empty block list changes nothing. If loading was shown
                        // because loadCache was false, it stays shown and the listener is not
                        // called.
                        if (!ArrayUtils.isEmpty(cacheData.getBlocks())) {
                            DestInfo destinfo = cacheData.getDestInfo();
                            String dest_mcc = null;
                            String dest_cityid = null;
                            // Without destination info the listener receives null for both mcc and
                            // city id. The listener itself is called without a null check, unlike
                            // callback.
                            if (destinfo != null) {
                                dest_mcc = destinfo.getMcc();
                                dest_cityid = destinfo.getCityId();
                            }
                            // The listener is told about the destination before the blocks are
                            // displayed.
                            destInfoChangeListener.onDestInfoChanged(dest_mcc, dest_cityid, showType);
                            showBlocks(cacheData.getBlocks());
                            cacheTime = cacheData.getVersion();
                        }
                    } else if (loadCache) {
                        // 接口调用失败，且前面缓存有数据，则不处理
                        Logger.warn(TAG, "loadingData(), loadCache");
                    } else {
                        if (VSimCode.isFatalCode(code)) {
                            showNetworkError(false);
                        } else {
                            applyViewFlags(ShowFlags.SHOW_DEFAULT_ERROR);
                            viewModel.setErrorText(ResUtils.getString5(R.string.universal_common_err_text));
                            viewModel.setShowRetry(false);
                            viewModel.setShowSettings(false);
                            viewModel.setShowIcon(false);
                            viewModel.setShowHint(false);
                        }
                    }
                }
            });
    }

    /**
     * 初始化界面数据
     */
    protected abstract void init();

    /**
     * 加载缓存数据，展示界面状态为VSIM_CLOSED
     */
    public abstract void initOpened();

    /**
     * 添加标志位，显示loading页面
     */
    public abstract void showLoading();

    /**
     * 刷新数据
     */
    public abstract void reloadData();

    /**
     * 加载数据
     * @param page 页码
     * @param callBack 注册加载动作
     */
    public abstract void loadData(int page, Action0 callBack);

    /**
     * 标题栏隐藏显示，尺寸变化加载数据
     */
    public abstract void loadDataWhenSizeChanged();

    /**
     * 展示推荐页数据
     * @param blocks 缓存数据
     */
    protected void showBlocks(List<Block> blocks) {
        // Page and total come from the type-1 cache entry, not from the blocks argument. If that
        // entry is null, the given blocks are not displayed at all.
        BlockCacheData blockCacheData = BlockDataCache.getType1Cache().getExpiredBlocks();
        if (blockCacheData == null) {
            Logger.error(TAG, "data is null");
            return;
        }
        int page = blockCacheData.getPage();
        int total = blockCacheData.getTotal();
        // Capacity of the pages fetched so far. For page 1 it is 40: total 35 sets showEmpty true,
        // while total 50 or total 0 sets it false.
        int fullTotal = (page + 1) * 20;
        Logger.info(TAG, "page= " + page + ", total= " + total + ", fullTotal= " + fullTotal);
        if (total > 0 && total <= fullTotal) {
            viewModel.setShowEmpty(true);
        } else {
            viewModel.setShowEmpty(false);
        }

        // SHOW_DATA alone also hides the search bar, both errors and loading.
        applyViewFlags(ShowFlags.SHOW_DATA);
        viewModel.setBlocks(blocks);
    }

    /**
     * 显示异常类型数据
     * @param responseCode 异常请求码
     * @return 展示对应异常页面
     */
    public boolean showErrorView(int responseCode) {
        // 根据错误码，显示错误信息
        if (responseCode == 10011) {
            // 10011 shows the settings entry and icon. 10012 below hides every extra. Returning
            // true tells the caller an error view was applied; false means the code is unhandled
            // and the view is unchanged.
            Logger.error(TAG, "showErrorView, show CODE_ERROR_IMEI_DIFFERENT");
            applyViewFlags(ShowFlags.SHOW_DEFAULT_ERROR);
            viewModel.setErrorText(ResUtils.getString5(R.string.imei_different_err_text_new));
            viewModel.setShowRetry(false);
            viewModel.setShowHint(false);
            viewModel.setShowSettings(true);
            viewModel.setShowIcon(true);
            return true;
        } else if (responseCode == 10012) {
            Logger.error(TAG, "showErrorView, show CODE_ERROR_IMEI_INVALID");
            applyViewFlags(ShowFlags.SHOW_DEFAULT_ERROR);
            viewModel.setErrorText(ResUtils.getString5(R.string.imei_invalid_err_text_new));
            viewModel.setShowRetry(false);
            viewModel.setShowSettings(false);
            viewModel.setShowIcon(false);
            viewModel.setShowHint(false);
            return true;
        }
        Logger.info(TAG, "showErrorView failed");
        return false;
    }

    /**
     * 展示网络连接异常页面
     * @param showGoToNetSettingPage 是否跳转到网络连接页面
     */
    public void showNetworkError(boolean showGoToNetSettingPage) {
        // True shows the network tip with the not-connected text; false uses the retry text. Both
        // cases then show only the network error flag.
        if (showGoToNetSettingPage) {
            viewModel.setShowNetworkTip(true);
            viewModel.setButtonText(ResUtils.getString5(R.string.universal_network_not_connected_text));
        } else {
            viewModel.setShowNetworkTip(false);
            viewModel.setButtonText(ResUtils.getString5(R.string.network_exception_please_click_retry));
        }
        applyViewFlags(ShowFlags.SHOW_NETWORK_ERROR);
    }

    /**
     * 处理点击行为信息
     * @param behaviors 点击行为信息
     * @param activity  当前系统页面
     */
    public void handleBlockClick(final ComponentBehaviors behaviors, final BaseActivity activity) {
        // With VSim enabled the click first goes through the helper. A result of 2 stops here, and
        // any other result goes on to report and jump.
        if (VSimContext.getInstance().isEnabled()) {
            clickHelper.handleBlockClick(new BlockNoNetworkClickHelper.DealBlockClickResult() {
                @Override
                public void onResult(int result) {
                    if (result == 2) {
                        Logger.warn(TAG, "cancel or exception, not jump!");
                        return;
                    }
                    reportComponentBehavior(behaviors, activity);
                }
            } , activity);
        } else {
            reportComponentBehavior(behaviors, activity);
        }
    }

    /**
     * 上报点击行为信息，跳转对应activity
     * @param behaviors 点击行为信息
     * @param activity  当前系统页面
     */
    private void reportComponentBehavior(final ComponentBehaviors behaviors, final BaseActivity activity) {
        // Clicks are dropped silently, with no jump and no analytics, when the app is in the
        // background or the top activity is not UIMainActivity.
        if (!SysUtils.isAppForeground()) {
            Logger.warn(TAG, "not isForeground");
            return;
        }
        BaseActivity topActivity = BaseActivity.getTopActivity();
        if (!(topActivity instanceof UIMainActivity)) {
            Logger.warn(TAG, "current activity is not mainActivity");
            return;
        }
        BlockBehaviourUtils.getInstance().activateAndJump(
                activity, behaviors, BlockBehaviourUtils.From.RECOMMEND, null,
                null, null).thenAccept(
                new Consumer<Promise.Result<BlockBehavior>>() {
                    @Override
                    public void accept2(Promise.Result<BlockBehavior> result) {
                        // The event is sent even when no behavior came back, with a null component
                        // report in that case.
                        BlockBehavior data = PromiseUtils.getResult2(result, null);
                        HiAnalyticsReport.getInstance().onEvent(new ComponentReportBean()
                                .setComponentReport((data != null) ? data.getComponentReport() : null)
                                .setDataVersion(getCacheTime())
                                .withActivityName(UIMainActivity.class.getName())
                                .setFragment(RecommendFragment.class.getName())
                                .withPageName("hiskytone_action_recommend_component"));
                    }
                });
    }

    /**
     * Single-bit masks, combined with OR. Their values 1, 2, 4, 8 and 16 match the tests in
     * applyViewFlags.
     */
    protected interface ShowFlags {
        int SHOW_DATA = (0x1 << 0);
        int SHOW_SEARCH_BAR = (0x1 << 1);
        int SHOW_DEFAULT_ERROR = (0x1 << 2);
        int SHOW_NETWORK_ERROR = (0x1 << 3);
        int SHOW_DEFAULT_LOADING = (0x1 << 4);
    }

    /**
     * showType is stored before reloading, so the subclass's loadDataWhenSizeChanged sees the new
     * value.
     */
    public void setShowTypeAndReload(int showType) {
        setShowType(showType);
        loadDataWhenSizeChanged();
    }

}
