/*
 * Decides what the country search page shows by default (cached blocks, a loading spinner, an
 * error page, a no-network page or a guide) and writes that choice into the model as boolean
 * flags. The constructor loads at once through checkAndLoad. It also registers a Dispatcher
 * handler for event 0 when the fragment initializes and unregisters it on release. With a network,
 * cached blocks are shown first and a GetPageBlockTask request may then replace them; offline,
 * only the cache is used. Both the cache path and the request callback write the shared fields
 * cacheFirst and cacheTime.
 */
package com.huawei.hiskytone.viewmodel;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.android.vsim.cache.BlockCacheData;
import com.huawei.android.vsim.cache.BlockDataCache;
import com.huawei.android.vsim.cache.ServiceParamsCache;
import com.huawei.android.vsim.interfaces.message.Block;
import com.huawei.android.vsim.interfaces.message.ServiceParams;
import com.huawei.android.vsim.interfaces.message.VSimCode;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hiskytone.base.common.util.MasterNetworkProcessor;
import com.huawei.hiskytone.logic.task.GetPageBlockTask;
import com.huawei.hiskytone.logic.vsim.CombinedTranslator;
import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.skytone.framework.ability.concurrent.Action0;
import com.huawei.skytone.framework.ability.concurrent.Consumer;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseFragment;
import com.huawei.skytone.framework.utils.NetworkUtils;

import java.util.ArrayList;

/**
 * 搜索国家页面，默认页数据
 *
 */
public class SearchDefaultPresent {
    private static final String TAG = "SearchDefaultPresent";

    /**
     * Fallback validity of 86,400,000 ms (one day), used by isCacheValid when no service params
     * are stored.
     */
    private static final int DEF_CACHE_VALIDITY = 24 * 3600 * 1000;

    private SearchDefaultModel model;

    /**
     * Version of the blocks last put into the model, taken from the cache or from a successful
     * response.
     */
    private long cacheTime;

    /**
     * Set by each loadFromCache call: true only when it found a non-empty cached block list. The
     * event handler reads it to decide whether to reload.
     */
    private boolean cacheFirst;

    /**
     * 获取数据的缓存时间
     *
     * @return long
     */
    public long getCacheTime() {
        return cacheTime;
    }

    /**
     * 注册事件监听并加载数据
     *
     * @param model SearchDefaultModel
     * @param fragment BaseFragment
     * @param activity BaseActivity
     */
    public SearchDefaultPresent(SearchDefaultModel model, @NonNull BaseFragment fragment, BaseActivity activity) {
        this.model = model;
        final Dispatcher.Handler handler = new Dispatcher.Handler() {
            @Override
            public void onEvent(final int event, Bundle exBundle) {
                // The event can arrive after the activity is gone, so nothing is touched then.
                if (!BaseActivity.isActivityValid(activity)) {
                    Logger.warn(TAG, "handleEvent failed,activity is error,event:" + event);
                    return;
                }
                // Reads and model updates are posted to the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (event == 0) {
                            boolean cacheVaild = isCacheValid();
                            Logger.debug(TAG, "isCacheFirst: " + cacheFirst + ";isCacheVaild: " + cacheVaild);
                            // Reloads unless cached data is shown and still fresh. For example,
                            // with cacheFirst true and a cache updated 2 hours ago under the
                            // 24-hour default, nothing happens. With cacheFirst false it always
                            // reloads with the spinner.
                            if (!cacheFirst || !cacheVaild) {
                                loadData(0, cacheFirst);
                            }
                        }
                    }
                });
            }
        };
        // Registration waits for the fragment's init action, while the release action added below
        // unregisters the same handler instance.
        fragment.addInitAction(new Action0() {
            @Override
            public void call() {
                Dispatcher.getInstance().register(0, handler);
            }
        });
        // Runs during construction, before the handler is registered.
        checkAndLoad();

        fragment.addReleaseAction(createRefreshAction(handler));
    }

    /**
     * 创建注销事件监听的Action
     *
     * @param handler Dispatcher.Handler
     * @return Action0
     */
    @NonNull
    private static Action0 createRefreshAction(final Dispatcher.Handler handler) {
        return new Action0() {
            @Override
            public void call() {
                Dispatcher.getInstance().unregister(0, handler);
            }
        };
    }

    /**
     * 检查网络后加载数据，无网络时优先展示缓存，无缓存时更新引导或错误页
     */
    public void checkAndLoad() {
        // 如果有网络，检查缓存，如果异常或缓存错误，尝试重新获取
        if (NetworkUtils.hasConnectedNetwork(ContextUtils.getApplicationContext2())) {
            loadWithPolicy(0);
        } else {
            // 依然要检查缓存是否有，有的话，优先显示
            boolean isCacheExit = loadFromCache();
            // Offline with nothing cached, the guide or the no-network page is chosen from the
            // view status.
            if (!isCacheExit) {
                Logger.debug(TAG, "isCacheExit: " + isCacheExit);
                updateGuideStatus();
            }
        }
    }

    private void loadWithPolicy(int typeId) {
        // 检查缓存 有缓存先显示
        boolean isCacheExit = loadFromCache();
        boolean interceptLoadData = false;
        // On the master network with nothing cached, only the spinner is shown and no request is
        // made. Otherwise the request runs, and isCacheExit tells loadData whether to keep cached
        // content when it fails.
        if (MasterNetworkProcessor.INST.isMasterNetWork() && !isCacheExit) {
            interceptLoadData = true;
            // Skipped when already loading, because applyShowFlags rewrites every flag.
            if (!model.getShowLoading()) {
                applyShowFlags(ShowFlags.SHOW_LOADING);
            }
        }
        if (!interceptLoadData) {
            loadData(typeId, isCacheExit);
        }
    }

    private boolean loadFromCache() {
        // Reset first so an earlier true does not survive when the cache is now empty.
        cacheFirst = false;
        BlockCacheData vps = BlockDataCache.getInstance().getExpiredBlocks();
        if (vps != null) {
            // cacheTime is updated even when the cached list turns out empty.
            cacheTime = vps.getVersion();
            ArrayList<Block> records = vps.getBlocks();
            if (!ArrayUtils.isEmpty(records)) {
                applyShowFlags(ShowFlags.SHOW_BLOCK_DATA);
                model.setBlocks(records);
                cacheFirst = true;
            }
        }
        return cacheFirst;
    }

    /**
     * 加载默认推荐数据
     *
     * @param typeId 页面类型id
     * @param isCacheExit 是否存在缓存
     */
    public void loadData(final int typeId, final boolean isCacheExit) {
        // When cached blocks are on screen, they stay visible during the request instead of a
        // spinner.
        if (!isCacheExit) {
            applyShowFlags(ShowFlags.SHOW_LOADING);
        }
        Promise<BlockCacheData> promise = GetPageBlockTask.getInstance()
                .getPageBlocks(typeId, 30, null, null);
        BlockDataCache.getRequestCache().onRequest();
        promise.thenAccept(new Consumer<Promise.Result<BlockCacheData>>() {
            @Override
            public void accept(Promise.Result<BlockCacheData> ret) {
                // Every failure path below shows the error page only when nothing was cached;
                // otherwise the cached blocks stay on screen.
                if (ret == null) {
                    Logger.warn(TAG, "loadingData(), Promise.Result is null.");
                    if (!isCacheExit) {
                        applyShowFlags(ShowFlags.SHOW_ERROR_PAGE);
                    }
                    return;
                }
                int code = ret.getCode();
                if (code != 0) {
                    Logger.warn(TAG, "loadingData(), Promise.Result code:" + code);
                    if (!isCacheExit) {
                        applyShowFlags(ShowFlags.SHOW_ERROR_PAGE);
                    }
                    return;
                }
                BlockCacheData block = ret.getResult();
                if (block == null) {
                    Logger.warn(TAG, "loadingData(), BlockCacheData is null");
                    if (!isCacheExit) {
                        applyShowFlags(ShowFlags.SHOW_ERROR_PAGE);
                    }
                    return;
                }
                int code1 = block.getCode();
                Logger.info(TAG, (Object) ("loadingData(), code:" + code1));
                // A block code of 0 replaces the blocks and the version. Any other code leaves
                // cached content in place, or, with no cache, shows the no-network page for
                // network error codes and the error page for the rest.
                if (code1 == 0) {
                    Logger.info(TAG, (Object) ("loadingData(), success:" + block.getBlocks().size()));
                    cacheTime = block.getVersion();
                    model.setBlocks(block.getBlocks());
                    applyShowFlags(ShowFlags.SHOW_BLOCK_DATA);
                } else if (isCacheExit) {
                    Logger.warn(TAG, "loadingData(), show");
                } else if (VSimCode.isNetworkError(code1)) {
                    applyShowFlags(ShowFlags.SHOW_NO_NET_WORK_PAGE);
                } else {
                    applyShowFlags(ShowFlags.SHOW_ERROR_PAGE);
                }
            }
        });
    }

    private boolean isCacheValid() {
        long lastChecked = BlockDataCache.getInstance().getLastUpdateTime();
        ServiceParams data = ServiceParamsCache.restoreFromPreference().getStale();
        // The service param is in seconds and is multiplied by 1000L, so a value of 3600 becomes
        // 3,600,000 ms without int overflow.
        long cacheValidity = data != null ? data.getSearchDefRecmdCacheValidity() * 1000L : DEF_CACHE_VALIDITY;
        // For example, a last update 10 hours ago under the default gives 36,000,000 <=
        // 86,400,000, so the cache is valid.
        return System.currentTimeMillis() - lastChecked <= cacheValidity;
    }

    /**
     * Every model flag is set on each call, so bits missing from the mask are cleared. For
     * example, SHOW_LOADING (2) turns loading on and all others off.
     */
    private void applyShowFlags(int flags) {
        model.setShowBlockData((flags & ShowFlags.SHOW_BLOCK_DATA) != 0);
        model.setShowLoading((flags & ShowFlags.SHOW_LOADING) != 0);
        model.setShowNetWorkError((flags & ShowFlags.SHOW_NO_NET_WORK_PAGE) != 0);
        model.setShowCommonError((flags & ShowFlags.SHOW_ERROR_PAGE) != 0);
        model.setShowConnect((flags & ShowFlags.SHOW_GUIDE) != 0);
        Logger.debug(TAG, "flag: " + model.toString());
    }

    /**
     * 窗口尺寸变化时，刷新数据
     */
    public void reloadOnSizeChanged() {
        Logger.debug(TAG, "loadingDataWhenSizeChanged: ");
        // Uses the same policy as checkAndLoad's online branch: cache first, then the request.
        loadWithPolicy(0);
    }

    /**
     * 强制重新拉取数据
     */
    public void refreshData() {
        // Passing false shows the spinner and, on failure, an error page, even if cached blocks
        // were on screen.
        loadData(0, false);
    }

    /**
     * 网络错误，更新引导视图的状态
     */
    private void updateGuideStatus() {
        ViewStatus status = CombinedTranslator.getInstance().getViewStatus();
        // The guide is shown only for the closed in-service or closed unknown-service states; any
        // other status gets the no-network page.
        boolean isInOrUnknown = status == ViewStatus.CLOSED_IN_SERVICE || status == ViewStatus.CLOSED_UNKNOWN_SERVICE;
        if (isInOrUnknown) {
            applyShowFlags(ShowFlags.SHOW_GUIDE);
            Logger.info(TAG, (Object) "isInOrUnknownService show guide");
        } else {
            applyShowFlags(ShowFlags.SHOW_NO_NET_WORK_PAGE);
        }
    }

    /**
     * 页面表示属性
     */
    interface ShowFlags {
        /**
         * 显示数据页面
         */
        int SHOW_BLOCK_DATA = 1;

        /**
         * 显示loading
         */
        int SHOW_LOADING = 1 << 1;

        /**
         * 显示无网络页面
         */
        int SHOW_NO_NET_WORK_PAGE = 1 << 2;

        /**
         * 显示错误
         */
        int SHOW_ERROR_PAGE = 1 << 3;

        /**
         * 显示引导
         */
        int SHOW_GUIDE = 1 << 4;
    }
}
