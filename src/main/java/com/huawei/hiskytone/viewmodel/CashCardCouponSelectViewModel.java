/*
 * Backs a selection page for either cash coupons or present cards, chosen once from the launch
 * params and held in one DataSource for the ViewModel's life. On create it checks login, then
 * either republishes the data passed in at launch or queries the server for the first page. Each
 * reply goes from a DataSource's async query through convertResult, which publishes the list on
 * the UI thread and reduces the reply to a CommonResult<Boolean>, and then into handleResult,
 * which picks the page state. RefreshLoadListener drives pull-to-refresh and load-more against the
 * same DataSource, and loadMoreLiveData mirrors its hasMore() after each load.
 */
package com.huawei.hiskytone.viewmodel;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hicloud.livedata.SingleLiveEvent;
import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.PresentCardService;
import com.huawei.hiskytone.widget.refreshview.RefreshListenerAdapter;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.CashCouponSorter;
import com.huawei.hms.network.networkkit.api.ErrorCodeUtils;
import com.huawei.hms.network.networkkit.api.PresentCardResult;
import com.huawei.skytone.framework.ability.concurrent.Function;
import com.huawei.hms.network.networkkit.api.PresentCardUtils2;
import com.huawei.hms.network.networkkit.api.CashCouponSelectParams;
import com.huawei.hms.network.networkkit.api.CashCardCouponService;
import com.huawei.hms.network.networkkit.api.BoxingUtils;
import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.hms.network.networkkit.api.MainThreadCallback;
import com.huawei.hms.network.networkkit.api.AccountService2;
import com.huawei.hms.network.networkkit.api.Triple;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks.TaskResult;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.skytone.support.data.model.CashCouponRecord;
import com.huawei.skytone.support.data.model.PresentCardRecord;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * 礼金卡、代金券选择页面ViewModel
 */
public class CashCardCouponSelectViewModel extends CommonStateViewModel {

    private static final String TAG = "CashCardCouponSelectViewModel";

    /**
     * Chosen in the constructor from params.isCashCoupon() and never replaced, so every load,
     * refresh and publish for this page goes through one source.
     */
    private final DataSource model;

    /**
     * Tells the view whether load-more stays enabled; it is seeded from model.hasMore() in the
     * constructor and set false whenever a load shows no more data.
     */
    private final BooleanLiveData loadMoreLiveData;

    private final boolean cashCoupon;

    /**
     * Set by CashCouponSource.publish with the full coupon info each time data is shown.
     */
    private final SingleLiveEvent<com.huawei.hiskytone.model.bo.cashcardcoupon.CashCouponSelectInfo> selectEvent = new SingleLiveEvent<>();

    /**
     * Set by PresentCardSource.publish with the accumulated present card info, including pages
     * added by load-more.
     */
    private final SingleLiveEvent<com.huawei.hiskytone.model.bo.cashcardcoupon.PresentCardInfo> presentSelectEvent =
            new SingleLiveEvent<>();
    /**
     * Click handler for the view; it routes to goBack, which only fires retryEvent.
     */
    private final ClickActionWrapper<Void> clickAction = new ClickActionWrapper<>(this::goBack);

    private final SingleLiveEvent<Void> retryEvent = new SingleLiveEvent<>();

    private final MutableLiveData<String> title = new MutableLiveData<>();

    /**
     * Exposed both as a public field and through getRefreshListener(); it holds this ViewModel and
     * calls getModel() for refresh and load-more.
     */
    public final RefreshListenerAdapter refreshListener = new RefreshLoadListener(this);

    /**
     * Product passed at launch; CashCouponSource hands it to the sorter to decide which coupons
     * fall into which list.
     */
    private com.huawei.hiskytone.model.http.skytone.response.Product2 selectInfo;

    /**
     * Passed to CashCouponSorter.classifyRecords with each cash coupon query; PresentCardSource
     * pages by a fixed 100 instead.
     */
    private int pageSize;

    public CashCardCouponSelectViewModel(CashCouponSelectParams params) {
        super();
        Logger.i(TAG, "CashCardCouponSelectViewModel()");
        cashCoupon = params.isCashCoupon();
        model = cashCoupon ? new CashCardCouponSelectViewModel.CashCouponSource(params)
                : new CashCardCouponSelectViewModel.PresentCardSource(params);
        loadMoreLiveData = new BooleanLiveData();
        // For cash coupons this is always false; for present cards it is true here because no page
        // has been stored yet.
        loadMoreLiveData.setValue(model.hasMore());
        selectInfo = params.getProduct();
        pageSize = params.getCount();
        initTexts(cashCoupon);
        // The login check and first load are deferred to onCreate, like the text setup above and
        // the event listener below, so they run with the lifecycle rather than inside the
        // constructor.
        onCreate(() -> loadOnStart());
        registerEventListeners();
    }

    private void goBack(Void unused) {
        retryEvent.call();
    }

    private void registerEventListeners() {
        EventDispatcher.EventListener hwIdInfoChangeListener = new EventDispatcher.EventListener() {
            @Override
            public void onEvent(int eventId, Bundle arg0) {
                // Only event 91 is handled; it reloads the first page from the server, bypassing
                // the launch data.
                if (eventId == 91) {
                    Logger.i(TAG, "handleEvent hwIdInfoChange, loadDataFromNetServer ");
                    loadData();
                }
            }
        };
        // Registered in onCreate and removed in onDestroy so the global dispatcher stops calling
        // back into this ViewModel once it is destroyed.
        onCreate(() -> EventDispatcher.getInstance().registerHandlers(hwIdInfoChangeListener, 91));
        onDestroy(() -> EventDispatcher.getInstance().unregisterHandlers(hwIdInfoChangeListener, 91));
    }

    /**
     * Maps a first-page or refresh result onto the page state: no result gives load-fail -1, code
     * 0 shows the list or the empty view depending on the Boolean, network codes show the network
     * error, 90047 shows the not-logged-in view, and any other code is shown as a load failure
     * with that code. Package-private so RefreshResultCallback can reuse it.
     */
    void handleResult(TaskResult<CommonResult<Boolean>> result) {
        CommonResult<Boolean> res = CallResults.getResult(result, null);
        if (res == null) {
            showLoadFailCode(-1);
            return;
        }
        int code = res.getCode();
        if (code == 0) {
            // The data is false when the reply had no records, so a code-0 reply with an empty
            // list lands here and shows the empty view even though the code is success.
            if (!BoxingUtils.unboxBoolean(res.getData())) {
                showEmptyError();
            }
            // Load-more is only ever turned off here, never on; switching it back on after a
            // refresh is done by the refresh callbacks.
            if (!model.hasMore()) {
                loadMoreLiveData.setFalse();
            }
        } else if (ErrorCodeUtils.isNetworkError(code)) {
            showNetWorkError();
        } else if (code == 90047) {
            showHwIdNoLogin();
        } else {
            showLoadFailCode(code);
        }
    }

    private void initTexts(boolean cashCoupon) {
        // All strings resolve through ResourceUtils when the page is created; the empty view shows
        // no button and uses the coupon or gift card empty text.
        onCreate(() -> {
            title.setValue(ResourceUtils.getString(
                    cashCoupon ? R.string.cash_coupon_select_title : R.string.present_card_select_title));
            getEmptyErrorButton().setValue(false);
            getTitleText().setValue(ResourceUtils.getString(
                    cashCoupon ? R.string.coupon_discount_empty : R.string.coupon_gift_card_empty));
            getErrorCode().setValue(R.drawable.ic_empty_voucher);
            getSubtitle().setValue(ResourceUtils.getString(R.string.network_exception_please_click_retry));
            getContentTitle().setValue(ResourceUtils.getString(R.string.load_data_fail_text));
            Logger.d(TAG, "onCreate");
        });
    }

    private void loadData() {
        // The loading view is shown only when getContentData() is not true, so a reload over an
        // existing list keeps that list visible until the reply arrives.
        if (!getContentData().isTrue()) {
            showLoading();
        }
        // MainThreadCallback brings the result back to the main thread before handleResult touches
        // LiveData.
        model.loadFirstPage().addCallback(new MainThreadCallback<CommonResult<Boolean>>() {
            @Override
            public void onResult(TaskResult<CommonResult<Boolean>> result) {
                handleResult(result);
            }
        });
    }

    private void loadOnStart() {
        // Without login nothing is loaded; the page shows the not-logged-in state until a reload
        // is triggered.
        if (!AccountService2.get().isLogin()) {
            showHwIdNoLogin();
            return;
        }
        // When the launch params carry non-empty data it is published as is and no request is
        // made; load-more is turned off if that data already covers the total.
        if (model.loadFromLaunchModel()) {// 是否从外部产品Model加载
            if (!model.hasMore()) {
                loadMoreLiveData.setFalse();
            }
            return;
        }
        loadData();
    }

    @Override
    protected void onFirstAction() {
        Logger.i(TAG, "onRetryQueryDataAction()");
        loadData();
    }

    @Override
    protected void showNetWorkError() {
        super.showNetWorkError();
        getSetNetWorkButton().setFalse();
        getViewClickable().setTrue();
    }

    public CashCardCouponSelectViewModel.DataSource getModel() {
        return model;
    }

    public BooleanLiveData getLoadMoreLiveData() {
        return loadMoreLiveData;
    }

    public SingleLiveEvent<com.huawei.hiskytone.model.bo.cashcardcoupon.CashCouponSelectInfo> getSelectEvent() {
        return selectEvent;
    }

    public ClickActionWrapper<Void> getClickAction() {
        return clickAction;
    }

    public SingleLiveEvent<Void> getRetryEvent() {
        return retryEvent;
    }

    public SingleLiveEvent<com.huawei.hiskytone.model.bo.cashcardcoupon.PresentCardInfo> getPresentSelectEvent() {
        return presentSelectEvent;
    }

    public RefreshListenerAdapter getRefreshListener() {
        return refreshListener;
    }

    public com.huawei.hiskytone.model.http.skytone.response.Product2 getSelectInfo() {
        return selectInfo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public MutableLiveData<String> getTitle() {
        return title;
    }

    public boolean isCashCoupon() {
        return cashCoupon;
    }

    /**
     * Abstracts one kind of list: both load methods resolve to a CommonResult whose data is true
     * when something was published, publish delivers the list to the view, and loadFromLaunchModel
     * returns true when the launch data was used in place of a request.
     */
    interface DataSource<T> {
        AsyncTasks<CommonResult<Boolean>> loadFirstPage();

        AsyncTasks<CommonResult<Boolean>> loadNextPage();

        void publish(T info);

        boolean hasMore();

        boolean loadFromLaunchModel();
    }

    public void setSelectInfo(com.huawei.hiskytone.model.http.skytone.response.Product2 selectInfo) {
        this.selectInfo = selectInfo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Cash coupons come as one full list, so there is no paging: both load methods run the same
     * query and hasMore is always false.
     */
    private class CashCouponSource implements DataSource<com.huawei.hiskytone.model.bo.cashcardcoupon.CashCouponSelectInfo> {

        private final CashCouponSelectParams launchParams;

        CashCouponSource(@NonNull CashCouponSelectParams launchParams) {
            this.launchParams = launchParams;
        }

        @Override
        public AsyncTasks<CommonResult<Boolean>> loadFirstPage() {
            return requestCashCoupons();
        }

        @Override
        public AsyncTasks<CommonResult<Boolean>> loadNextPage() {
            return requestCashCoupons();
        }

        /**
         * Queries all cash coupons, sorts them into three lists against the launch product and
         * publishes the result.
         */
        private AsyncTasks<CommonResult<Boolean>> requestCashCoupons() {
            return CashCardCouponService.get().queryCashCoupons()
                    .thenApply(new Function<TaskResult<CommonResult<List<CashCouponRecord>>>,
                            TaskResult<CommonResult<Boolean>>>() {
                        @Override
                        public TaskResult<CommonResult<Boolean>> apply(
                                TaskResult<CommonResult<List<CashCouponRecord>>> taskResult) {
                            // The query's TaskResult is unwrapped with a null fallback, so a
                            // failed task still reaches convertResult, as null, and comes out as a
                            // CommonResult<Boolean>.
                            return new TaskResult<>(0,
                                    convertResult(CallResults.getResult(taskResult, null)));
                        }

                        private CommonResult<Boolean> convertResult(CommonResult<List<CashCouponRecord>> result) {
                            CommonResult<Boolean> res = new CommonResult<>();
                            // Starts as false so every early return reports that nothing was
                            // published.
                            res.setData(false);
                            if (result == null) {
                                Logger.w(TAG, "getCashCouponFromNetServer(), Rsp null ");
                                return res;
                            }
                            int code = result.getCode();
                            Logger.w(TAG, "getCashCouponFromNetServer(), code: " + code);
                            // The server code is passed through so handleResult can pick network,
                            // login or generic errors.
                            res.setCode(code);
                            if (code != 0) {
                                return res;
                            }
                            List<CashCouponRecord> data = result.getData();
                            if (CollectionUtils.isCollectionEmpty(data)) {
                                Logger.w(TAG, "getCashCouponFromNetServer(), Rsp result null. ");
                                return res;
                            }
                            com.huawei.hiskytone.model.bo.cashcardcoupon.CashCouponSelectInfo info =
                                    new com.huawei.hiskytone.model.bo.cashcardcoupon.CashCouponSelectInfo();
                            // 更新已选择的现金券
                            info.setSelectedCoupon(launchParams.getCouponInfo().getSelectedCoupon());
                            Logger.i(TAG, "CashCouponRecord list size "
                                    + CollectionUtils.sizeOfCollection(data));
                            // getSelectInfo() here is the outer product field; the three lists
                            // come back as first, second and third and become the available,
                            // unavailable and voucher coupons.
                            Triple<List<CashCouponRecord>, List<CashCouponRecord>, List<CashCouponRecord>> classifyRecords =
                                    CashCouponSorter.classifyRecords(data, getSelectInfo(), pageSize);
                            info.setAvailableCoupons(classifyRecords.first);
                            info.setUnavailableCoupons(classifyRecords.second);
                            info.setVoucherCoupons(classifyRecords.third);
                            if (Logger.isDebugEnabled()) {
                                Logger.d(TAG, "available coupons "
                                        + CollectionUtils.sizeOfCollection(classifyRecords.first));
                                Logger.d(TAG, "unable coupons "
                                        + CollectionUtils.sizeOfCollection(classifyRecords.second));
                                Logger.d(TAG, "voucher coupons "
                                        + CollectionUtils.sizeOfCollection(classifyRecords.third));
                            }
                            publish(info);
                            // Reports true only when info.isEmpty() is false, which handleResult
                            // reads to choose between the list and the empty view.
                            res.setData(!info.isEmpty());
                            Logger.i(TAG, "getCashCouponFromNetServer(), ServerInfos: " + info);
                            return res;
                        }
                    });
        }

        @Override
        public void publish(com.huawei.hiskytone.model.bo.cashcardcoupon.CashCouponSelectInfo info) {
            // convertResult runs inside the async chain, so showing content and setting the event
            // are posted to the UI thread, where LiveData setValue must be called.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showContent();
                    selectEvent.setValue(info);
                }
            });
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public boolean loadFromLaunchModel() {
            // Uses the coupon info handed over in the launch params; an empty one makes
            // loadOnStart fall back to a server request.
            com.huawei.hiskytone.model.bo.cashcardcoupon.CashCouponSelectInfo info =
                    launchParams.getCouponInfo();
            if (info.isEmpty()) {
                Logger.i(TAG, "loadFromLaunchModel() , orderConfirm transfer CashCouponSelectInfo empty");
                return false;
            }
            publish(info);
            Logger.i(TAG, "loadFromLaunchModel() , orderConfirm transfer CashCouponSelectInfo:" + info);
            return true;
        }
    }

    /**
     * Present cards are paged 100 per request; pages are appended into one PresentCardInfo, and
     * hasMore compares its size with the server total.
     */
    private class PresentCardSource
            implements DataSource<com.huawei.hiskytone.model.bo.cashcardcoupon.PresentCardInfo> {

        private final CashCouponSelectParams launchParams;

        /**
         * Server-reported card count; it starts from the launch info and is replaced by each
         * non-empty reply's count.
         */
        private int total = 0;

        /**
         * Accumulated cards for this page; it shadows the outer product field of the same name,
         * and null means nothing has been stored yet.
         */
        private com.huawei.hiskytone.model.bo.cashcardcoupon.PresentCardInfo selectInfo;

        /**
         * 1-based number of the last page requested.
         */
        private int pageIndex;

        PresentCardSource(@NonNull CashCouponSelectParams launchParams) {
            this.launchParams = launchParams;
            // Derives the page already covered by the launch cards, e.g. 250 cards gives 250 / 100
            // = 2, so the first loadNextPage asks for page 3.
            pageIndex = CollectionUtils.sizeOfCollection(launchParams.getPresentCardInfo()
                    .getAvailableCards()) / 100;
            total = launchParams.getPresentCardInfo().getTotal();
        }

        @Override
        public AsyncTasks<CommonResult<Boolean>> loadFirstPage() {
            // A refresh always restarts at page 1; the reply then drops the stored cards before
            // adding new ones.
            pageIndex = 1;
            Logger.d(TAG, "loadFirstFromNetServer() pageIndex:" + pageIndex);
            return requestPresentCards(pageIndex);
        }

        @Override
        public AsyncTasks<CommonResult<Boolean>> loadNextPage() {
            // Advanced before the request, so the index has moved on whether or not that page
            // succeeds.
            pageIndex++;
            Logger.d(TAG, "loadNextPageFromNetServer() pageIndex:" + pageIndex);
            return requestPresentCards(pageIndex);
        }

        private AsyncTasks<CommonResult<Boolean>> requestPresentCards(int pageIndex) {
            return AsyncTasks.submit(new Callable<CommonResult<PresentCardResult>>() {
                @Override
                public CommonResult<PresentCardResult> call() throws Exception {
                    // Blocking service call run on GlobalExecutor; 100 is the same page size the
                    // constructor divides by.
                    return PresentCardService.get().getAvailableCards(pageIndex, 100);
                }
            }, GlobalExecutor.getInstance())
                    .thenApply(new Function<TaskResult<CommonResult<PresentCardResult>>,
                            TaskResult<CommonResult<Boolean>>>() {
                        // pageIndex here is the parameter captured for this request, not the
                        // field, so logs and the page-1 reset refer to the page actually asked
                        // for.
                        private CommonResult<Boolean> convertResult(CommonResult<PresentCardResult> result) {
                            CommonResult<Boolean> res = new CommonResult<>();
                            // A null result returns with neither code nor data set.
                            if (result == null) {
                                Logger.w(TAG, "getPresentCardFromNetServer(), Info null , pageIndex:" + pageIndex);
                                return res;
                            }
                            int code = result.getCode();
                            res.setCode(code);
                            Logger.w(TAG, "getPresentCardFromNetServer(), code: " + code + " ,pageIndex:" + pageIndex);
                            if (code != 0) {
                                return res;
                            }
                            PresentCardResult data = result.getData();
                            // An empty page leaves the stored cards and total as they are and
                            // reports false.
                            if (CollectionUtils.isCollectionEmpty(data.getRecords())) {
                                res.setData(false);
                                Logger.w(TAG, "getPresentCardFromNetServer(), Data empty ,pageIndex:" + pageIndex);
                                return res;
                            }
                            // 第一页时重新加载数据
                            if (pageIndex == 1) {
                                // Dropping the stored info makes addPresentCards start a new
                                // object, so a refresh replaces the list rather than extending it.
                                selectInfo = null;
                            }
                            // Taken from the reply before adding, so hasMore compares against the
                            // latest count.
                            total = data.getCount();
                            // Each page is sorted on its own before being appended, so the order
                            // holds within a page, not across pages.
                            List<PresentCardRecord> list = PresentCardUtils2.sortPresentCards(data.getRecords(), false);
                            addPresentCards(list, total);
                            // publish receives the same growing object, so the view is handed the
                            // accumulated list, not just this page.
                            publish(selectInfo);
                            res.setData(true);
                            Logger.i(TAG, "getPresentCardFromNetServer(), Info: " + selectInfo + " ,pageIndex:"
                                    + pageIndex + ", total:" + total);
                            return res;
                        }

                        @Override
                        public TaskResult<CommonResult<Boolean>> apply(
                                TaskResult<CommonResult<PresentCardResult>> taskResult) {
                            return new TaskResult<>(0,
                                    convertResult(CallResults.getResult(taskResult, null)));
                        }
                    });
        }

        private void addPresentCards(List<PresentCardRecord> list, int total) {
            if (selectInfo == null) {
                selectInfo = new com.huawei.hiskytone.model.bo.cashcardcoupon.PresentCardInfo();
            }

            Logger.d(TAG, "addList() size:" + CollectionUtils.sizeOfCollection(selectInfo.getAvailableCards()));
            // An empty list is replaced by the page list itself; otherwise the page is appended in
            // place.
            if (CollectionUtils.isCollectionEmpty(selectInfo.getAvailableCards())) {
                selectInfo.setAvailableCards(list);
            } else {
                selectInfo.getAvailableCards().addAll(list);
            }
            // 先保存已选择的礼金卡
            com.huawei.hiskytone.model.bo.cashcardcoupon.PresentCardInfo launchSelectInfo = launchParams.getPresentCardInfo();
            // Skipped when the stored info is the launch info itself, as set by
            // loadFromLaunchModel: clearing it and then copying from the same list would leave no
            // selected cards.
            if (selectInfo != launchSelectInfo) {
                selectInfo.getSelectedCards().clear();
                selectInfo.getSelectedCards().addAll(launchSelectInfo.getSelectedCards());
            }
            selectInfo.setTotal(total);
        }

        @Override
        public void publish(com.huawei.hiskytone.model.bo.cashcardcoupon.PresentCardInfo info) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showContent();
                    presentSelectEvent.setValue(info);
                }
            });
        }

        @Override
        public boolean hasMore() {
            // Nothing stored yet counts as more to load, so load-more stays enabled before the
            // first page arrives.
            if (selectInfo == null) {
                return true;
            }
            Logger.d(TAG, "loadMore() DataSize:"
                    + CollectionUtils.sizeOfCollection(selectInfo.getAvailableCards()) + ",total:" + total);
            // E.g. 200 cards held with total 230 gives true; after a page of 30 more, 230 < 230 is
            // false and load-more is turned off.
            return CollectionUtils.sizeOfCollection(selectInfo.getAvailableCards()) < total;
        }

        @Override
        public boolean loadFromLaunchModel() {
            com.huawei.hiskytone.model.bo.cashcardcoupon.PresentCardInfo info =
                    launchParams.getPresentCardInfo();
            if (info.isEmpty()) {
                Logger.i(TAG, "loadFromLaunchModel() , orderConfirm transfer PresentCardSelectInfo empty");
                return false;
            }
            // 页面显示前, 先排序
            List<PresentCardRecord> cashCards = PresentCardUtils2.sortPresentCards(
                    info.getAvailableCards(), false);
            // The sorted cards are written back into the launch list itself, which then becomes
            // selectInfo, so later pages append to that same object.
            info.getAvailableCards().clear();
            info.getAvailableCards().addAll(cashCards);
            selectInfo = info; // 保存此份数据
            publish(info);
            Logger.i(TAG, "loadFromLaunchModel() , orderConfirm transfer PresentCardSelectInfo:" + info);
            return true;
        }
    }
}
