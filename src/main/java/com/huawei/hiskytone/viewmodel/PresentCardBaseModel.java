/*
 * Loads the signed-in user's present card records page by page for two tabs, a valid tab and a
 * history tab, and turns each outcome into the view flags and list LiveData inherited from
 * VoucherListViewModel. queryData starts from the first page and pullUpToRefresh asks for
 * mPageIndex. Both go through requestCardPage to GetPresentCardTask, whose result reaches the
 * callback from createQueryCallback, which maps result codes to the error, not-logged-in, empty or
 * content state. Fetched pages are gathered in mPresentCardList, written back to the gift caches
 * and published, and when the network is down the caches are read instead. Read marks for hot
 * points are saved on GlobalExecutor: at once if the fragment is visible, otherwise when
 * onFragmentUserVisible reports visibility.
 */
package com.huawei.hiskytone.viewmodel;

import android.content.Context;

import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hiskytone.controller.impl.hotpoint.PackageCardHotPoint;
import com.huawei.hiskytone.controller.impl.hotpoint.PresentCardHotPoint;
import com.huawei.hiskytone.controller.task.GetPresentCardTask;
import com.huawei.hiskytone.controller.utils.RecordBillStateUtils;
import com.huawei.hiskytone.repositories.cache.AvailableGiftsCache;
import com.huawei.hiskytone.repositories.cache.AvailableGiftsCacheData;
import com.huawei.hiskytone.repositories.cache.HistoryGiftsCache;
import com.huawei.hiskytone.repositories.cache.HistoryGiftsCacheData;
import com.huawei.hiskytone.repositories.memory.UserAuthStateMemoryCache;
import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.AccountService2;
import com.huawei.hms.network.networkkit.api.BoxingUtils;
import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.hms.network.networkkit.api.MainThreadCallback;
import com.huawei.hms.network.networkkit.api.PresentCardUtils2;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.support.data.model.PresentCardRecord;

import com.huawei.hms.network.networkkit.api.PresentCardResult;
import java.util.ArrayList;
import java.util.List;

/**
 * PresentCardBaseModel
 */
public class PresentCardBaseModel extends VoucherListViewModel {
    private static final String TAG = "PresentCardBaseModel";

    /**
     * Receives the gathered list after each successful page of createQueryCallback and the cached
     * list from applyCache.
     */
    private final AnyThreadMutableLiveData<List<PresentCardRecord>> mValidCards = new AnyThreadMutableLiveData<>();
    /**
     * Written only by the history paths: loadHistoryFromCache and the queryInvalidDataDirect
     * callback.
     */
    private final AnyThreadMutableLiveData<List<PresentCardRecord>> mInvalidCards = new AnyThreadMutableLiveData<>();

    // 参数固定为1，判断是否到了最后一页
    private static final int FIRST_PAGE = 1;
    // 分页加载使用的最大页码
    private double mMaxPageIndex = FIRST_PAGE;
    // 当前页码
    private int mPageIndex;
    /**
     * Records gathered since the last first-page load. It is cleared when page one arrives or when
     * there is only one page in total, then extended and written to the tab's cache.
     */
    private final List<PresentCardRecord> mPresentCardList = new ArrayList<>();
    // 暂无更多记录
    private final BooleanLiveData mNomoreData = new BooleanLiveData();

    /**
     * Serves as the onFragmentUserVisible callback on the offline path of queryData, so read marks
     * are stored only once the fragment reports that it is visible.
     */
    private void saveNotNetHotPoint(final Boolean isFragmentUserVisible) {
        if (isFragmentUserVisible) {
            // 数据直接显示在用户眼前，可以直接更新热点
            Logger.info(TAG, "call: not network, user visible and save hot point");
            submitHotPointSave();
        }
    }

    /**
     * Serves as the onFragmentUserVisible callback when a page arrives while the tab is hidden. A
     * null visibility is treated as not visible, so persistIfVisible then saves nothing.
     */
    private void dispatchFetchedCards(final boolean isValid, final List<PresentCardRecord> rspPresentList, final Boolean isVisible) {
        saveOrCacheCard(BoxingUtils.unboxBooleanOrDefault(isVisible, false), isValid, rspPresentList);
    }

    /**
     * Marks package cards read through PackageCardHotPoint using its own strategy, then notifies
     * event 133. It is run on GlobalExecutor through submitHotPointSave.
     */
    private static void saveCardRead() {
        PackageCardHotPoint cardHotPoint = new PackageCardHotPoint();
        cardHotPoint.saveReadBySelf(false, cardHotPoint.getStrategy());
        EventDispatcher.getInstance().notifyEvent(133, null);
    }

    /**
     * Only valid-tab records that the user can see are marked read. History records and hidden
     * tabs leave the hot points untouched.
     */
    private static void persistIfVisible(final boolean isFragmentUserVisible, final boolean isValid,
                                         final List<PresentCardRecord> rspPresentList) {
        if (isFragmentUserVisible && isValid) {
            // 数据直接显示在用户眼前，可以直接更新热点
            Logger.info(TAG, "call: user visible and save hot point");
            PresentCardHotPoint presentCardHotPoint = new PresentCardHotPoint();
            List<String> newIds = new ArrayList<>();
            // parseCardIds groups the ids in a map; only the map values are used, and each group
            // is appended in turn to one flat list.
            presentCardHotPoint.parseCardIds(rspPresentList).values().forEach(newIds::addAll);
            presentCardHotPoint.saveRead(newIds, true);
            EventDispatcher.getInstance().notifyEvent(133, null);
        }
    }

    /**
     * Offline fallback for queryInvalidDataDirect. It copies the cached history records into a new
     * list before publishing them, and leaves mInvalidCards as it was when no cache exists.
     */
    private void loadHistoryFromCache() {
        final HistoryGiftsCacheData value = HistoryGiftsCache.getInstance().getRaw();
        if (value == null) {
            Logger.info(TAG, "HistoryGiftsCacheData is null");
            return;
        }
        final List<PresentCardRecord> invalidCardList = new ArrayList<>(value.getPresentCardRecords());
        mInvalidCards.setValue(invalidCardList);
    }

    /**
     * Offline fallback for queryData and pullUpToRefresh. It resets the view state, then shows the
     * cached records of the chosen tab, or the network error panel when that tab has no cache.
     */
    private void loadFromCache(final boolean isValid) {
        resetState();
        if (isValid) {
            final AvailableGiftsCacheData value = AvailableGiftsCache.getInstance().getRaw();
            if (value == null) {
                Logger.info(TAG, "AvailableGiftsCacheData is null");
                showNetError(true);
                return;
            }
            applyCache(value.getPresentCardRecords(), true);
        } else {
            final HistoryGiftsCacheData value = HistoryGiftsCache.getInstance().getRaw();
            if (value == null) {
                Logger.info(TAG, "HistoryOrdersCacheData is null");
                showNetError(false);
                return;
            }
            applyCache(value.getPresentCardRecords(), false);
        }
    }

    /**
     * A pull load combines the card request with a forced reload of the user auth state, and
     * pickFirst keeps only the card result, so the callback gets the same type either way. Only
     * non-pull loads call resetState before the request.
     */
    private void requestCardPage(final boolean isFragmentUserVisible, final boolean isValid,
                                 final int reqPage, final boolean isFromPull) {
        if (isFromPull) {
            GetPresentCardTask.getInstance(isValid)
                .loadPresentCard(isValid, reqPage)
                .combine(UserAuthStateMemoryCache.getInstance().loadForce(), PresentCardBaseModel::pickFirst)
                .addCallback(createQueryCallback(isFragmentUserVisible, isValid));
            return;
        }
        resetState();
        Logger.debug(TAG, "isValid=" + isValid + " , pageIndex=" + reqPage + " ,isFromPull=" + isFromPull);
        GetPresentCardTask.getInstance(isValid)
            .loadPresentCard(isValid, reqPage)
            .addCallback(createQueryCallback(isFragmentUserVisible, isValid));
    }

    /**
     * Combiner for requestCardPage: returns the card task result and drops the auth-state result.
     */
    private static AsyncTasks.TaskResult pickFirst(AsyncTasks.TaskResult result,
                                                   AsyncTasks.TaskResult ignore) {
        return result;
    }

    /**
     * When the tab is visible the read marks are saved at once. Otherwise the save is registered
     * with onFragmentUserVisible and uses the visibility it reports.
     */
    private void dispatchCardList(final boolean isFragmentUserVisible, final boolean isValid,
                                  final List<PresentCardRecord> rspPresentList) {
        if (isFragmentUserVisible) {
            // 数据直接显示在用户眼前，可以直接更新热点
            saveOrCacheCard(true, isValid, rspPresentList);
        } else {
            onFragmentUserVisible(isUserVisible -> dispatchFetchedCards(isValid, rspPresentList, isUserVisible));
        }
    }

    /**
     * Runs saveCardRead on GlobalExecutor, so hot-point storage and event dispatch happen off the
     * calling thread.
     */
    private void submitHotPointSave() {
        GlobalExecutor.getInstance().submit(() -> {
            saveCardRead();
        });
    }

    /**
     * Hands persistIfVisible to GlobalExecutor. The visibility and tab checks happen inside it, so
     * for a hidden or history tab the task ends without saving.
     */
    private void saveOrCacheCard(final boolean isFragmentUserVisible, final boolean isValid,
                                      final List<PresentCardRecord> rspPresentList) {
        GlobalExecutor.getInstance().submit(() -> {
            persistIfVisible(isFragmentUserVisible, isValid, rspPresentList);
        });
    }

    /**
     * Empty state for a first page with no records. The empty hint and tip are raised only on the
     * valid tab.
     */
    private void showEmpty(final boolean isValid) {
        getNoDataFlag().setTrue();
        getEmptyText().setValue(ResourceUtils.getString(R.string.no_present_card));
        if (isValid) {
            getEmptyHintFlag().setTrue();
            getTipFlag().setTrue();
        }
    }

    /**
     * Not-logged-in state. The tip is raised only on the valid tab.
     */
    private void showNotLoggedIn(final boolean isValid) {
        getNotLoggedInFlag().setTrue();
        if (isValid) {
            getTipFlag().setTrue();
        }
    }

    /**
     * Chooses between two error panels by current connectivity. When connected, it shows the retry
     * text and button and hides the settings button and the valid-tab tip. When disconnected, it
     * shows the not-connected text, the settings button and the tip, and hides retry.
     */
    private void showNetError(final boolean isValid) {
        getNetErrorFlag().setTrue();
        Logger.debug(TAG, "showNetError ");
        final Context context = ApplicationContextHolder.getContext();
        if (NetworkUtils2.isNetworkConnected(context)) {
            getNetErrorText().setValue(ResourceUtils.getString(R.string.network_exception_please_click_retry));
            getSetNetworkFlag().setFalse();
            if (isValid) {
                getTipFlag().setFalse();
            }
            getRetryFlag().setTrue();
            Logger.debug(TAG, "showNetError getShowSetNetWorkButton false ");
        } else {
            getNetErrorText().setValue(ResourceUtils.getString(R.string.universal_network_not_connected_text));
            getSetNetworkFlag().setTrue();
            if (isValid) {
                getTipFlag().setTrue();
            }
            getRetryFlag().setFalse();
            Logger.debug(TAG, "showNetError getShowSetNetWorkButton true ");
        }
    }

    /**
     * Any other failure code shows the error panel with the retry button and the load failure text.
     */
    private void showErrorCode(final int code) {
        // Also called with -1 when the task gave no result. Unlike showNetError, it does not
        // depend on connectivity or on the tab.
        Logger.info(TAG, "showErrorCode " + code);
        getNetErrorFlag().setTrue();
        getNetErrorText().setValue(ResourceUtils.getString(R.string.load_data_fail_text));
        getSetNetworkFlag().setFalse();
        getRetryFlag().setTrue();
    }

    /**
     * Builds the result handler for both first-page and pull loads. It checks, in order: a missing
     * result, the network error codes, the login codes, any other non-zero code, missing data and
     * an empty page. Only a non-empty page reaches the merge step. The visibility used is the
     * value captured when the request was made.
     */
    private MainThreadCallback<CommonResult<PresentCardResult>> createQueryCallback(final boolean isFragmentUserVisible,
                                            final boolean isValid) {
        return new MainThreadCallback<CommonResult<PresentCardResult>>() {

            @Override
            public void onResult(AsyncTasks.TaskResult<CommonResult<PresentCardResult>> task) {
                // Set for every result before any branch, so the no-more flag is true whatever the
                // outcome.
                mNomoreData.setTrue();
                getEmptyFlag().setFalse();
                CommonResult<PresentCardResult> commonResult = CallResults.getResult2(task, null);
                if (commonResult == null) {
                    Logger.info(TAG, "commonResult is null.");
                    showErrorCode(-1);
                    return;
                }
                final int commonResultCode = commonResult.getCode();
                // These three codes lead to the connectivity-based error panel instead of the
                // generic load failure text.
                if (commonResultCode == 90000
                        || commonResultCode == 90006
                        || commonResultCode == 90013) {
                    showNetError(isValid);
                    return;
                }
                Logger.info(TAG, "commonResultCode is :" + commonResultCode);
                // These four codes show the not-logged-in state.
                if (commonResultCode == 90042 ||
                    commonResultCode == 10024 ||
                    commonResultCode == 10025 ||
                    commonResultCode == 90047) {
                    showNotLoggedIn(isValid);
                    return;
                }
                if (commonResultCode != 0) {
                    showErrorCode(commonResultCode);
                    return;
                }

                // Reached only with code 0.
                RecordBillStateUtils.clearBillData();
                PresentCardResult rsp = commonResult.getData();
                if (rsp == null) {
                    Logger.warn(TAG, "presentCardRecords is null.");
                    // A missing body on page one shows the empty state. On a later page the
                    // current list stays and only the content view is shown.
                    if (mPageIndex == FIRST_PAGE) {
                        showEmpty(isValid);
                        return;
                    }
                    showContent2();
                    return;
                }
                int total = rsp.getCount();
                // Pages are the total divided by 20, rounded up. For example, a total of 45 gives
                // ceil(2.25) = 3, and a total of 15 gives 1.
                mMaxPageIndex = Math.ceil(total / 20.0);
                Logger.info(TAG, "rsp total is " + total + " mMaxPageIndex:" + mMaxPageIndex);
                List<PresentCardRecord> rspPresentList = rsp.getRecords();
                Logger.info(TAG, "presentCardList size " + CollectionUtils.sizeOfCollection(rspPresentList));
                if (CollectionUtils.isCollectionEmpty(rspPresentList)) {
                    if (mPageIndex == FIRST_PAGE) {
                        showEmpty(isValid);
                    } else {
                        showContent2();
                    }
                    return;
                }
                // 如果请求成功，直接显示数据
                dispatchCardList(isFragmentUserVisible, isValid, rspPresentList);
                // The read-mark dispatch just above gets only the new page, not the gathered list.
                showContent2();
                // A first page, or a total of one page, replaces the list instead of extending it,
                // so reloading page one does not duplicate records.
                if ((mMaxPageIndex <= FIRST_PAGE) || (mPageIndex == FIRST_PAGE)) {
                    mPresentCardList.clear();
                }

                // The index moves on only when more than one page exists. With a total of 45
                // (three pages), page 1 loads and the index becomes 2. Pulls then load pages 2 and
                // 3, and the index becomes 4. The next pull finds 4 > 3 and shows the no-record
                // toast. With a total of 15 the index stays 1, and each pull reloads page 1 and
                // replaces the list.
                if (mMaxPageIndex > FIRST_PAGE) {
                    mPageIndex++;
                }

                mPresentCardList.addAll(rspPresentList);
                if (CollectionUtils.isCollectionEmpty(mPresentCardList)) {
                    for (PresentCardRecord presentCardRecord : mPresentCardList) {
                        Logger.debug("CardDebug", "CardId: " + presentCardRecord.getCardId() + ";vaild: " + isValid);
                    }
                }
                // Valid cards are written whole to AvailableGiftsCache and published sorted.
                // History records are saved with mPageIndex as it stands after the increment, and
                // are published unsorted.
                if (isValid) {
                    AvailableGiftsCache.getInstance().updateGifts(mPresentCardList);
                    List<PresentCardRecord> sortedList = PresentCardUtils2.sortPresentCards(mPresentCardList, true);
                    mValidCards.setValue(sortedList);
                } else {
                    HistoryGiftsCache.getInstance().saveNewRecords(false, mPageIndex, mPresentCardList);
                    mValidCards.setValue(mPresentCardList);
                }
            }
        };
    }

    /**
     * An empty or missing cache shows the network error panel, since there is nothing to show
     * offline. Otherwise the records are sorted with the false option and published, with the
     * content view and empty flag set.
     */
    private void applyCache(final List<PresentCardRecord> presentCardRecords, final boolean isValid) {
        if (CollectionUtils.isCollectionEmpty(presentCardRecords)) {
            showNetError(isValid);
            return;
        }

        showContent2();
        getEmptyFlag().setTrue();
        Logger.info(TAG, "cache size: " + CollectionUtils.sizeOfCollection(presentCardRecords));
        final List<PresentCardRecord> sortedRecords = PresentCardUtils2.sortPresentCards(presentCardRecords, false);
        mValidCards.setValue(sortedRecords);
    }

    /**
     * Asks the tab's GetPresentCardTask instance whether a load is in progress. queryData uses
     * this to skip starting a second load.
     */
    private boolean isTaskRunning(boolean isValid) {
        return GetPresentCardTask.getInstance(isValid).isRunning();
    }

    /**
     * 上拉加载
     */
    public void pullUpToRefresh(final boolean isFragmentUserVisible, final boolean isValid) {
        // Offline, a pull replaces the view with the tab's cache. Online, mPageIndex already names
        // the next page after each successful multi-page load, so it is requested directly. Once
        // it passes mMaxPageIndex, no request is made.
        final Context context = ApplicationContextHolder.getContext();
        if (!NetworkUtils2.isNetworkConnected(context)) {
            loadFromCache(isValid);
            return;
        }
        Logger.info(TAG, "pullUpToRefresh enter...mPageIndex = " + mPageIndex + " mMaxPageIndex = " + mMaxPageIndex);
        if ((mPageIndex <= mMaxPageIndex)) {
            Logger.debug(TAG, "loading more...");
            requestCardPage(isFragmentUserVisible, isValid, mPageIndex, true);
        } else if (mPageIndex > mMaxPageIndex) {
            Logger.debug(TAG, "last item...");
            ToastUtils.showShortResToast(R.string.no_record);
            mNomoreData.setTrue();
        }
    }

    /**
     * 重新加载数据
     */
    public void queryData(final boolean isFragmentUserVisible, final boolean isValid, final boolean isFromPull) {
        // Order matters. The running-task check comes first, so a repeated call leaves the tab
        // flag and state alone. The login check precedes the page reset. mPageIndex is set to the
        // first page before choosing between the cache and the network path.
        Logger.debug(TAG, "queryData begin, isValid " + isValid);
        if (isTaskRunning(isValid)) {
            Logger.info(TAG, "queryData end, GetPresentCardTask is running.");
            return;
        }
        if (isValid) {
            getValidTabFlag().setTrue();
        } else {
            getValidTabFlag().setFalse();
        }
        final boolean isLogin = AccountService2.get().isLogin();
        Logger.info(TAG, "isHWIdLogin?" + isLogin);
        if (!isLogin) {
            showNotLoggedIn(isValid);
            return;
        }
        // 重新加载从第一页开始请求
        mPageIndex = FIRST_PAGE;
        final Context context = ApplicationContextHolder.getContext();
        if (!NetworkUtils2.isNetworkConnected(context)) {
            loadFromCache(isValid);
            // Offline, read marks are saved even though no new page was fetched. If the tab is
            // hidden, saving waits for onFragmentUserVisible.
            if (isFragmentUserVisible) {
                // 数据直接显示在用户眼前，可以直接更新热点
                submitHotPointSave();
            } else {
                onFragmentUserVisible(this::saveNotNetHotPoint);
            }
            return;
        }
        requestCardPage(isFragmentUserVisible, isValid, mPageIndex, isFromPull);
    }

    /**
     * 重新加载无效数据
     *
     * @param isFragmentUserVisible 当前tab是否可见
     */
    public void queryInvalidDataDirect(final boolean isFragmentUserVisible) {
        // Loads page 1 of the history tab without touching mPageIndex, mMaxPageIndex,
        // mPresentCardList or the view flags. Failures and empty results are only logged, leaving
        // mInvalidCards as it was. Offline it falls back to the history cache.
        Logger.debug(TAG, "queryInValidDataDirect begin, isVisible: " + isFragmentUserVisible);
        final Context context = ApplicationContextHolder.getContext();
        if (!NetworkUtils2.isNetworkConnected(context)) {
            loadHistoryFromCache();
            return;
        }

        GetPresentCardTask.getInstance(false)
            .loadPresentCard(false, 1)
            .addCallback(new MainThreadCallback<CommonResult<PresentCardResult>>() {
                @Override
                public void onResult(AsyncTasks.TaskResult<CommonResult<PresentCardResult>> task) {
                    CommonResult<PresentCardResult> commonResult = CallResults.getResult2(task, null);
                    if (commonResult == null) {
                        Logger.info(TAG, "commonResult is null.");
                        return;
                    }
                    final int commonResultCode = commonResult.getCode();
                    if (commonResultCode != 0) {
                        Logger.info(TAG, "commonResult is error code: " + commonResultCode);
                        return;
                    }

                    RecordBillStateUtils.clearBillData();
                    final PresentCardResult rsp = commonResult.getData();
                    if (rsp == null) {
                        Logger.warn(TAG, "presentCardRecords is null.");
                        return;
                    }
                    int total = rsp.getCount();
                    // The page count is computed here only for the log and is not stored.
                    Logger.info(TAG, "rsp total is " + total + " mMaxPageIndex:" + Math.ceil(total / 20.0));
                    final List<PresentCardRecord> rspPresentList = rsp.getRecords();
                    Logger.info(TAG, "presentCardList size " + CollectionUtils.sizeOfCollection(rspPresentList));
                    if (CollectionUtils.isCollectionEmpty(rspPresentList)) {
                        return;
                    }

                    // 如果请求成功，直接显示数据
                    dispatchCardList(isFragmentUserVisible, false, rspPresentList);
                    // Saved with true and page 1, then published. The dispatchCardList call just
                    // above passes isValid as false, so persistIfVisible stores no read marks.
                    HistoryGiftsCache.getInstance().saveNewRecords(true, 1, rspPresentList);
                    mInvalidCards.setValue(rspPresentList);
                }
            });
    }

    protected void onFourthAction() {
        // Triggers the refresh action exposed by getEvents().
        getEvents().getRefreshAction().call();
    }

    public void showContent2() {
        // Shows the content view and hides the empty hint and the tip. It is used both for new
        // pages and for cached lists.
        getContentFlag().setTrue();
        getEmptyHintFlag().setFalse();
        getTipFlag().setFalse();
    }

    /**
     * 清除热点缓存
     */
    public void clearHotPointCache() {
        Logger.info(TAG, "clearHotPointCache: ");
        // Clears the cache held through a new PresentCardHotPoint. Unlike the read-mark saves,
        // this runs on the caller's thread.
        new PresentCardHotPoint().clearCache();
    }

    public BooleanLiveData getNoMoreData() {
        return mNomoreData;
    }

    public int getPageIndex() {
        // Holds 1 after queryData, and the next page to request after a successful multi-page
        // load.
        return mPageIndex;
    }

    public AnyThreadMutableLiveData<List<PresentCardRecord>> getInvalidCards() {
        return mInvalidCards;
    }

    public AnyThreadMutableLiveData<List<PresentCardRecord>> getValidCards() {
        return mValidCards;
    }
}
