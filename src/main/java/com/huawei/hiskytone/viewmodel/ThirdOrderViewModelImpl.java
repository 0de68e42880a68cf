/*
 * Loads the user's subscription orders page by page through SkytoneFacade, turns each response
 * into CardOrderState rows and publishes them through getItems() for a five-layout recycler list.
 * The constructor runs init, which registers engine-install and dispatcher event listeners, starts
 * the first query, and then builds the item binders, click actions and pull/load-more listener.
 * updateData checks VSim support and network, login, and slave-network state before querying; for
 * order type 1 it also queries history orders and merges both results. Successful responses go
 * through handleQueryResult and appendOrders, which share the page counter and the accumulated
 * order, card and row lists. Listeners are removed in onCleared.
 */
package com.huawei.hiskytone.viewmodel;

import android.content.Context;
import android.os.Bundle;

import com.huawei.fastviewsdk.api.FastDownloader;
import com.huawei.fastviewsdk.framework.FastViewSDKImpl;
import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.databinding.annotation.ViewModel;
import com.huawei.hicloud.databinding.item.LinearItemLayout;
import com.huawei.hicloud.databinding.item.RecyclerItem;
import com.huawei.hicloud.databinding.item.RecyclerItemBinder;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.facade.message.ThirdOrderQueryRsp;
import com.huawei.hiskytone.model.http.skytone.response.ThirdOrder;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hiskytone.ui.HistoryOrderRecordActivity;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.ui.ThirdOrderFragment;
import com.huawei.hiskytone.widget.refreshview.TwinklingRefreshLayout;
import com.huawei.hms.network.networkkit.api.AccountService2;
import com.huawei.hms.network.networkkit.api.BR;
import com.huawei.hms.network.networkkit.api.BoxingUtils;
import com.huawei.hms.network.networkkit.api.CardOrderState;
import com.huawei.hms.network.networkkit.api.ErrorCodeUtils;
import com.huawei.hms.network.networkkit.api.MainThreadCallback;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hiskytone.widget.refreshview.RefreshListenerAdapter;
import com.huawei.hms.network.networkkit.api.SkytoneFacade;
import com.huawei.hms.network.networkkit.api.SourceParams;
import com.huawei.hms.network.networkkit.api.ThirdOrderManager;
import com.huawei.hms.network.networkkit.api.ValueConsumer;
import com.huawei.hms.network.networkkit.api.VsimUtils;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.support.data.model.fastcard.CardInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询订阅类订单
 *
 */
@HiSkyToneFlavor(region = Region.ALL)
@ViewModel(api = ThirdOrderViewModel.class)
public class ThirdOrderViewModelImpl extends ThirdOrderViewModel {

    private static final String TAG = "ThirdOrderViewModelImpl";

    /**
     * 索引
     */
    private static final int INITIAL_PAGE = 0;

    /**
     * 每页数量
     */
    private static final int PAGE_SIZE = 25;

    /**
     * 历史订单数量
     */
    private static final int HISTORY_PAGE_SIZE = 5;

    /**
     * Orders from every page loaded so far, kept index-aligned in role with cards below. Both are
     * cleared only when a non-empty first page arrives; later pages append.
     */
    private final List<ThirdOrder> orders = new ArrayList<>();

    private final List<CardInfo> cards = new ArrayList<>();

    private final List<ThirdOrder> historyOrders = new ArrayList<>();

    private final List<CardInfo> historyCards = new ArrayList<>();

    /**
     * Rows handed to getItems() by updateItemList. appendOrders rebuilds this list from all
     * accumulated orders, and in the combined path handleHistoryResult then appends history rows
     * after them.
     */
    private final List<CardOrderState> totalOrderItems = new ArrayList<>();

    /**
     * Kept in a field so the instance registered in registerEvents is the same object passed to
     * unregisterListener in removeEventListeners.
     */
    private final ValueConsumer<String> engineEventListener = event -> accept(event);

    /**
     * 刷新加载监听
     */
    protected RefreshListenerAdapter refreshListener;

    /**
     * 订阅订单类型
     */
    private final int orderType;

    /**
     * Stored by the refresh listener callbacks so that a response can stop the indicators of the
     * gesture that asked for it. It stays null until the first pull or load-more.
     */
    private TwinklingRefreshLayout refreshLayout;

    /**
     * 当前页码
     */
    private int page;

    public ThirdOrderViewModelImpl(int type) {
        orderType = type;
        // Type 1 marks orders as available and also enables the combined history query in
        // updateData.
        if (type == 1) {
            orderAvailableFlag.setTrue();
        }
        // init must run after orderType is assigned, because updateData inside it passes orderType
        // to queryThirdOrder.
        init();
    }

    private void initItemBinders() {
        // Each layout is picked by the row's status, from 0 to 4: order item, self-query footer,
        // engine-update footer, history title and history tips. A status outside 0..4 matches none
        // of the selectors.
        itemBinder = new RecyclerItemBinder<CardOrderState>(new LinearItemLayout())
                .addItem(RecyclerItem.of(R.layout.third_order_fragment_item_layout,
                        CardOrderState.class, BR.item)
                        .select(state -> isItemType0(state))
                        .bind(this, BR.viewModel))
                .addItem(RecyclerItem.of(R.layout.third_order_footer_self_query,
                        CardOrderState.class, BR.item)
                        .bind(this, BR.viewModel)
                        .select(state -> isItemType1(state)))
                .addItem(RecyclerItem.of(R.layout.third_order_footer_engine_update,
                        CardOrderState.class, BR.item)
                        .bind(this, BR.viewModel)
                        .select(state -> isItemType2(state)))
                .addItem(RecyclerItem.of(R.layout.third_history_order_title_layout,
                        CardOrderState.class, BR.item)
                        .bind(this, BR.viewModel)
                        .select(state -> isItemType3(state)))
                .addItem(RecyclerItem.of(R.layout.third_history_order_tips_layout,
                        CardOrderState.class, BR.item)
                        .bind(this, BR.viewModel)
                        .select(state -> isItemType4(state)));
    }

    private void initClickActions() {
        // The second and third actions both open the history page with identical arguments.
        firstAction = new ClickActionWrapper<>(clicked -> onEngineUpdateClick(clicked));
        fourthAction = new ClickActionWrapper<>(clicked -> onSelfQueryClick(clicked));
        secondAction = new ClickActionWrapper<>(clicked -> onViewHistoryOrdersClick(clicked));
        thirdAction = new ClickActionWrapper<>(clicked -> onViewHistoryOrdersAltClick(clicked));
    }

    /**
     * 刷新加载回调
     * 重写上拉和下拉事件方法
     */
    private void initRefreshListener() {
        // onLoadMore asks for the current page field, which appendOrders has already advanced past
        // the last loaded page. For example, after page 0 loads, page is 1 and load-more requests
        // page 1. onRefresh always restarts at page 0.
        refreshListener = new RefreshListenerAdapter() {
            /**
             * 上拉加载
             *
             * @param refreshLayout 刷新布局
             */
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                Logger.debug(TAG, "onLoadMore() refreshing");
                ThirdOrderViewModelImpl.this.refreshLayout = refreshLayout;
                updateData(page);
            }

            /**
             * 下拉刷新
             *
             * @param refreshLayout 刷新布局
             */
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                Logger.debug(TAG, "onRefresh() refreshing");
                ThirdOrderViewModelImpl.this.refreshLayout = refreshLayout;
                updateData(INITIAL_PAGE);
            }
        };
    }

    /**
     * 初始化
     */
    private void init() {
        registerEvents();
        // The first query starts before initRefreshListener runs. Its result therefore finds
        // refreshLayout null unless a gesture has stored one by then.
        updateData(INITIAL_PAGE);
        registerEntryListener();
        initItemBinders();
        initClickActions();
        initRefreshListener();
    }

    private void onOrderEntryChanged(Boolean showEntry) {
        // A null value counts as false. The footer flag is only ever set true here and is never
        // cleared by this class.
        boolean showOrderEntry = BoxingUtils.unboxBooleanOrDefault(showEntry, false);
        Logger.info(TAG, "checkThirdPartyEntry(), showOrderEntry: " + showOrderEntry);
        if (showOrderEntry) {
            selfQueryFooterFlag.setTrue();
        }
    }

    private void onEngineUpdateResult(int result) {
        // Handles the result code from FastDownloader.download. Only 0, which the log calls engine
        // updated, rebuilds rows from cached data through resetData. 1 and 2 are just logged.
        switch (result) {
            case 0:
                Logger.info(TAG, "onResult() : Engine updated!");
                resetData();
                break;
            case 1:
                Logger.info(TAG, "onResult() : User calcel update engine!");
                break;
            case 2:
                Logger.error(TAG, "onResult() :update engine failed!");
                break;
            default:
                Logger.info(TAG, "onResult() : default case , result = " + result);
                break;
        }
    }

    /**
     * The bundle is ignored. Event 0 reloads only while the network error view is shown. Event 91
     * reloads when logged in and otherwise requests login. Event 121 reloads only on devices
     * without VSim support.
     */
    private void handleEvent(int e, Bundle unused) {
        Logger.info(TAG, "handleDispatcher() :  , event = " + e);
        switch (e) {
            case 0:
                if (!BoxingUtils.unboxBoolean(netError.getValue())) {
                    Logger.debug(TAG, "handleEvent() : showNetError false");
                    return;
                }
                updateData(INITIAL_PAGE);
                break;
            case 91:
                if (!AccountService2.get().isLogin()) {
                    Logger.error(TAG, "is not login!");
                    loginRequired.setTrue();
                    return;
                }
                updateData(INITIAL_PAGE);
                break;
            case 121:
                if (!VSimContext.getInstance().isVSimSupported()) {
                    updateData(INITIAL_PAGE);
                }
                break;
            default:
                Logger.info(TAG, "handleEvent() : default , event = " + e);
                break;
        }
    }

    private void removeEventListeners(EventDispatcher.EventListener listener) {
        FastViewSDKImpl.getInstance().unregisterListener(engineEventListener);
        // The event ids must match those passed to registerHandlers in registerEvents.
        EventDispatcher.getInstance().unregisterHandlers(listener, 91, 0, 121);
    }

    private static boolean isItemType0(CardOrderState model) {
        return model.getStatus() == 0;
    }

    private static boolean isItemType1(CardOrderState model) {
        return model.getStatus() == 1;
    }

    private static boolean isItemType2(CardOrderState model) {
        return model.getStatus() == 2;
    }

    private static boolean isItemType3(CardOrderState model) {
        return model.getStatus() == 3;
    }

    private static boolean isItemType4(CardOrderState model) {
        return model.getStatus() == 4;
    }

    /**
     * 打开历史订单页面
     */
    private static void onViewHistoryOrdersClick(Void unused) {
        Logger.debug(TAG, "clickViewHistoryOrders");
        // The "other" source and this fragment's class name are passed to the history page.
        HistoryOrderRecordActivity.start(ActivityStack.getBaseActivity(), "other",
            ThirdOrderFragment.class.getCanonicalName());
    }

    private static void onViewHistoryOrdersAltClick(Void unused) {
        Logger.debug(TAG, "clickViewHistoryOrders");
        HistoryOrderRecordActivity.start(ActivityStack.getBaseActivity(), "other",
            ThirdOrderFragment.class.getCanonicalName());
    }

    private void onEngineUpdateClick(Void unused) {
        Logger.debug(TAG, "clickEngineUpdateAction");
        // Only connectivity is checked here. Unlike updateData, VSim support does not bypass this
        // check.
        if (!NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) {
            ToastUtils.showShortResToast(R.string.activity_update_no_network);
            return;
        }
        startEngineUpdate();
    }

    private void onSelfQueryClick(Void unused) {
        Logger.debug(TAG, "clickSelfQueryAction");
        // The launched target is tagged with the third-party order source and this fragment's
        // class name.
        launcher().target(
            new SourceParams().setFrom("from_thirdparty_order")
            .setSourceClassName(ThirdOrderFragment.class.getCanonicalName())).launch();
    }

    private void accept(String engineEvent) {
        Logger.info(TAG, "accept() : engine event = " + engineEvent);
        // Only the "Installed" event rebuilds the list. Any other event is just logged.
        if ("Installed".equals(engineEvent)) {
            resetData();
        }
    }

    private AsyncTasks.TaskResult combineHistoryQuery(int inputPage, AsyncTasks.TaskResult result1,
            AsyncTasks.TaskResult result2) {
        // Called with the primary query result and the history query result. History rows are
        // added only when the primary response carries a non-null order list, and they land after
        // the rows appendOrders rebuilt. The returned value is always null.
        finishRefreshAndLoadMore();
        handleQueryResult(result1, inputPage);
        if (result1.getResult() != null && ((ThirdOrderQueryRsp) result1.getResult()).getOrders() != null) {
            handleHistoryResult(result2, inputPage);
        }
        // Like the single-query path, this callback calls finishRefreshAndLoadMore first, so the
        // refresh layout's indicators are stopped.
        Logger.debug(TAG, "TEST1 totalOrderDataItem size is : ", totalOrderItems.size());
        updateItemList();
        return null;
    }

    private void handleQueryError(int errorCode, String errorMsg) {
        Logger.error(TAG, "onError() : An error occurred when query third order! errorCode =  " + errorCode + " , errorMsg = " + errorMsg);
        // The page field still holds its value from before this query, because handleQueryResult
        // reaches this method before it reassigns page. For example, after page 0 has loaded, page
        // is 1, so a failed pull-to-refresh only shows a toast and keeps the loaded list.
        Logger.info(TAG, "onError() : page = " + page);
        if (page > 0) {
            Logger.info(TAG, "onError() : page > 0 or isRefresh,dont show error view");
            if (ErrorCodeUtils.isNetworkError(errorCode)) {
                ToastUtils.showShortResToast(R.string.nererrot_tip_txt);
            } else {
                ToastUtils.showShortResToast(R.string.prepay_fail_contact_context);
            }
            return;
        }
        // A network error, login expiry or any other failure on the first load replaces the list
        // with the matching state view.
        if (ErrorCodeUtils.isNetworkError(errorCode)) {
            showNetError();
        } else if (ErrorCodeUtils.isLoginExpired(errorCode)) {
            //登录失效
            loginRequired.setTrue();
        } else {
            commonError.setTrue();
        }
    }

    private void appendOrders(ThirdOrderQueryRsp response) {
        List<ThirdOrder> orderList = response.getOrders();
        List<CardInfo> cardInfos = response.getCards();
        // An empty list stops here only on the first page. On a later page, checkOrderIsEmpty only
        // turns load-more off and processing continues.
        if (checkOrderIsEmpty(orderList)) {
            Logger.warn(TAG, "order is empty");
            return;
        }
        // On entry, page equals the requested page, set by handleQueryResult, so this is the test
        // for a fresh first page.
        if (page == INITIAL_PAGE) {
            // 第一页清空缓冲区
            orders.clear();
            cards.clear();
        }
        orders.addAll(orderList);
        cards.addAll(cardInfos);
        List<ThirdOrder> composeOrderList = ThirdOrderManager.get().filterOrdersByCards(orders, cards);
        // A first page whose orders are all dropped by the card filter shows the low-version
        // state. In that case no rows are built and page is not advanced.
        if (page == 0 && CollectionUtils.isCollectionEmpty(composeOrderList)) {
            lowVersionFlag.setTrue();
            return;
        }
        loading.setTrue();
        List<CardOrderState> cardList = ThirdOrderManager.get().buildOrderCards(orders, composeOrderList, cards);
        // Rows are rebuilt from every accumulated order, not just this page's, so the list holds
        // pages 0 through the current one.
        totalOrderItems.clear();
        totalOrderItems.addAll(cardList);
        // Advances to the page that the next load-more will request. For example, a loaded page 2
        // leaves page at 3.
        page++;
        loadMoreFlag.setTrue();
        // A page shorter than PAGE_SIZE is treated as the last. For example, 25 orders keep
        // load-more on and 24 turn it off.
        if (CollectionUtils.sizeOfCollection(orderList) < PAGE_SIZE) {
            Logger.info(TAG, "onResult() : no more data");
            loadMoreFlag.setFalse();
        }
    }

    private void queryHistoryOrders(AsyncTasks<ThirdOrderQueryRsp> asyncTask, int inputPage) {
        Logger.debug(TAG, "query historyThirdOrder");
        // Always requests order type 2, first page, HISTORY_PAGE_SIZE items, whatever inputPage
        // is. The primary task is combined with it so both results reach combineHistoryQuery
        // together.
        AsyncTasks<ThirdOrderQueryRsp> task = SkytoneFacade.get().queryThirdOrder(2, INITIAL_PAGE, HISTORY_PAGE_SIZE);
        asyncTask.combine(task, (result1, result2) -> combineHistoryQuery(inputPage, result1, result2));
    }

    private void resetData() {
        // Rebuilds rows from cached orders and cards without a network query. It publishes
        // straight to getItems() and leaves totalOrderItems untouched, so history rows are not
        // included in the result.
        List<ThirdOrder> composeOrderList = ThirdOrderManager.get().filterOrdersByCards(orders, cards);
        if (CollectionUtils.isCollectionEmpty(composeOrderList)) {
            Logger.info(TAG, "resetData() composeOrderList is null");
            lowVersionFlag.setTrue();
            return;
        }
        loading.setTrue();
        List<CardOrderState> cardList = ThirdOrderManager.get().buildOrderCards(orders, composeOrderList, cards);
        getItems().set(cardList);
    }

    private void updateItemList() {
        Logger.debug(TAG, "TEST totalOrderDataItem size is : ", totalOrderItems.size());
        // Publishes the list object totalOrderItems itself. Later changes to it are visible only
        // after the next call here or to getItems().set.
        getItems().set(totalOrderItems);
    }

    /**
     * 更新页面，查询订阅订单
     */
    private void updateData(int inputPage) {
        // The full loading view is requested only until rows have been built once, because
        // appendOrders and resetData set loading true. Later reloads skip it.
        if (!BoxingUtils.unboxBoolean(loading.getValue())) {
            showLoading.setTrue();
        }
        Context context = ApplicationContextHolder.getContext();
        boolean isNetConnected = NetworkUtils2.isNetworkConnected(context);
        boolean isSupportVSim = VSimContext.getInstance().isVSimSupported();
        Logger.debug(TAG, "updateData()," + "page：" + inputPage + " ,isNetConnected: " + isNetConnected + " ,isSupportVSim: " + isSupportVSim);
        // The network error shows only when the device both lacks VSim support and is offline.
        // With VSim support, an offline device still goes on to query.
        if (!isSupportVSim && !isNetConnected) {
            showNetError();
            return;
        }
        boolean isLogin = AccountService2.get().isLogin();
        Logger.debug(TAG, "updateData()," + "isLogin: " + isLogin);
        if (!isLogin) {
            loginRequired.setTrue();
            Logger.debug(TAG, "updateData()," + "show: " + showLoading);
            return;
        }
        boolean isSlaveNet = VsimUtils.isSlaveNet();
        Logger.debug(TAG, "updateData(),isSlaveNet: " + isSlaveNet);
        // On the slave network, the first page stops at the preload state. Later pages show a
        // toast but still query.
        if (isSlaveNet) {
            if (inputPage == INITIAL_PAGE) {
                slavePreloadFlag.setTrue();
                return;
            } else {
                ToastUtils.showShortResToast(R.string.universal_network_err_open_product_text);
            }
        }
        AsyncTasks<ThirdOrderQueryRsp> task = SkytoneFacade.get().queryThirdOrder(orderType, inputPage, PAGE_SIZE);
        // Order type 1 takes the combined history path. Returning here keeps the single-result
        // observer below from also being attached.
        if (orderType == 1) {
            queryHistoryOrders(task, inputPage);
            return;
        }
        task.observe(new MainThreadCallback<ThirdOrderQueryRsp>() {
            @Override
            public void onResult2(AsyncTasks.TaskResult<ThirdOrderQueryRsp> result) {
                // The indicators are stopped before the result is handled, so they also stop on
                // errors.
                finishRefreshAndLoadMore();
                handleQueryResult(result, inputPage);
                updateItemList();
            }
        });
    }

    /**
     * Returns true only for an empty or null list on the first page, which shows the empty view.
     * An empty later page just disables load-more and returns false.
     */
    private boolean checkOrderIsEmpty(List<ThirdOrder> orderList) {
        if (CollectionUtils.isCollectionEmpty(orderList)) {
            Logger.info(TAG, "checkOrderIsEmpty() : order list is empty");
            loadMoreFlag.setFalse();
            if (page == INITIAL_PAGE) {
                Logger.info(TAG, "checkOrderIsEmpty() : show empty view");
                empty.setTrue();
                return true;
            }
        }
        return false;
    }

    private void registerEntryListener() {
        // Reports whether the self-query footer entry should be shown, through
        // onOrderEntryChanged.
        ThirdOrderManager.get().queryReady(showEntry -> onOrderEntryChanged(showEntry));
    }

    private void handleQueryResult(AsyncTasks.TaskResult<ThirdOrderQueryRsp> result, int inputPage) {
        // A null task result or null response shows the common error. A non-zero code goes to
        // handleQueryError with page unchanged. Only a zero code sets page before appendOrders,
        // which depends on it to decide whether to clear the buffers.
        if (result == null) {
            Logger.warn(TAG, "acceptMainThread() : result is null");
            commonError.setTrue();
            return;
        }
        ThirdOrderQueryRsp response = result.getResult();
        if (response == null) {
            Logger.error(TAG, "call() : thirdOrderQueryRsp is null!");
            commonError.setTrue();
            return;
        }
        int rspCode = response.getCode();
        if (rspCode != 0) {
            Logger.debug(TAG, "run() : rspCode is not SUCCESS!");
            handleQueryError(rspCode, response.getDesc());
            return;
        }
        page = inputPage;
        appendOrders(response);
    }

    private void handleHistoryResult(AsyncTasks.TaskResult<ThirdOrderQueryRsp> result, int inputPage) {
        if (result == null || result.getResult() == null) {
            Logger.warn(TAG, "history result is null");
            return;
        }
        ThirdOrderQueryRsp response = result.getResult();
        List<ThirdOrder> orderList = response.getOrders();
        List<CardInfo> cardInfos = response.getCards();
        // An empty history is skipped without touching the empty view or the load-more state of
        // the current orders.
        if (CollectionUtils.isCollectionEmpty(orderList)) {
            Logger.warn(TAG, "history order is empty");
            return;
        }
        // History lists are replaced on each call, so only the latest history query is kept. Rows
        // are added only when both the order and card lists are non-null, and they are built with
        // buildCardList rather than buildOrderCards.
        historyOrders.clear();
        historyCards.clear();
        if (cardInfos != null && orderList != null) {
            historyOrders.addAll(orderList);
            historyCards.addAll(cardInfos);
            List<ThirdOrder> composeOrderList = ThirdOrderManager.get().filterOrdersByCards(historyOrders, historyCards);
            List<CardOrderState> cardList = ThirdOrderManager.get().buildCardList(historyOrders, composeOrderList, historyCards);
            totalOrderItems.addAll(cardList);
            Logger.debug(TAG, "TEST1 totalOrderDataItem size is : ", getTotalOrderItems().size());
        }
    }

    private void startEngineUpdate() {
        // The download result code is routed to onEngineUpdateResult.
        FastDownloader.download(ApplicationContextHolder.getContext(), result -> onEngineUpdateResult(result));
    }

    private void finishRefreshAndLoadMore() {
        if (refreshLayout == null) {
            Logger.warn(TAG, "finishRefreshAndLoadMore(), mTwinklingRefreshLayout is null. ");
            return;
        }
        // Both indicators are stopped whichever gesture started the query, so pull and load-more
        // share this one path.
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadMore();
    }

    private void registerEvents() {
        EventDispatcher.EventListener eventListener = (e, bundle) -> handleEvent(e, bundle);

        FastViewSDKImpl.getInstance().registerInstalledListener(engineEventListener);
        EventDispatcher.getInstance().registerHandlers(eventListener, 91, 0, 121);

        // The listener lambda is captured here so the same instance can be unregistered when the
        // view model is cleared.
        onCleared(() -> removeEventListeners(eventListener));
    }

    @Override
    protected void retryNetError() {
        // Retrying always restarts from the first page, which clears the order buffers once data
        // arrives.
        updateData(INITIAL_PAGE);
    }

    @Override
    protected void retryCommonError() {
        updateData(INITIAL_PAGE);
    }

    public List<CardInfo> getHistoryCards() {
        // This getter and the list getters below return the internal lists themselves, so callers
        // see every later clear and append.
        return historyCards;
    }

    public List<ThirdOrder> getHistoryOrders() {
        return historyOrders;
    }

    public ValueConsumer<String> getEngineEventListener() {
        return engineEventListener;
    }

    public int getOrderType() {
        return orderType;
    }

    public TwinklingRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public RefreshListenerAdapter getRefreshListener() {
        return refreshListener;
    }

    public int getPage() {
        return page;
    }

    public List<CardInfo> getCards() {
        return cards;
    }

    public List<CardOrderState> getTotalOrderItems() {
        return totalOrderItems;
    }

    public List<ThirdOrder> getOrders2() {
        return orders;
    }

}
