/*
 * Shows a paged list of third-party orders as fast-view cards, with separate layouts for loading,
 * empty, network error, slave network, data error, login and low engine version states.
 * onCreateView reads orderType and registers the event handler and the engine listener,
 * onViewCreated builds the views with initView, then initData resets to page 0 and loadData sends
 * an asynchronous query whose result goes to onQuerySuccess or onQueryError. Successful pages are
 * kept unfiltered in totalOrders and totalCards, and the adapter gets only orders whose card the
 * installed engine version supports, as decided by composeOrderList. Pull-to-refresh asks for page
 * 0, load-more asks for currentPage, and an engine install rebuilds the list from the stored
 * totals. onDestroyView undoes both registrations and cancels the last query.
 */
package com.huawei.hiskytone.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.huawei.android.vsim.cache.ServiceParamsCache;
import com.huawei.android.vsim.interfaces.ServerInterface;
import com.huawei.android.vsim.interfaces.message.ServiceParams;
import com.huawei.android.vsim.interfaces.message.ThirdOrder;
import com.huawei.android.vsim.interfaces.message.ThirdOrderQueryRsp;
import com.huawei.android.vsim.interfaces.message.VSimCode;
import com.huawei.fastviewsdk.api.FastDownloader;
import com.huawei.fastviewsdk.api.FastViewSDK;
import com.huawei.fastviewsdk.framework.FastViewSDKImpl;
import com.huawei.fastviewsdk.utils.FastViewUtils;
import com.huawei.hicloud.concurrent.Consumer;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.ServiceManager;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.logic.task.ConsumerEx;
import com.huawei.hiskytone.ui.adapter.FastCardViewAdapter;
import com.huawei.hiskytone.ui.adapter.ThirdOrderDiffUtil;
import com.huawei.hiskytone.utils.VsimUtils;
import com.huawei.hiskytone.widget.AccountLoginView;
import com.huawei.hiskytone.widget.CardItemDecoration;
import com.huawei.hiskytone.widget.SafeRecyclerView;
import com.huawei.hiskytone.widget.SetNetworkBtn;
import com.huawei.hiskytone.widget.refreshview.RefreshListenerAdapter;
import com.huawei.hiskytone.widget.refreshview.TwinklingRefreshLayout;
import com.huawei.skytone.framework.ability.concurrent.Action1;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseFragment;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.skytone.support.data.model.fastcard.CardInfo;
import com.huawei.skytone.widget.column.RefreshLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 第三方订单页面
 */
public class ThirdOrderRecordFragment extends BaseFragment {

    private static final String TAG = "ThirdOrderRecordFragment";

    /**
     * Argument key written by newInstance and read back in onCreateView to fill orderType.
     */
    private static final String KEY_ORDER_TYPE = "orderType";

    // 每页拉取订单数
    private static final int PAGE_SIZE = 25;

    // 监听的事件
    private static final int EVENT_NETWORK_CONNECTED = 0;

    /**
     * Event ids passed together to the Dispatcher register and unregister calls; eventHandler
     * switches on them.
     */
    private static final int EVENT_HWID_LOGIN = 91;

    private static final int EVENT_NETWORK_DISCONNECTED = 121;

    // 页面状态
    private static final int NORMAL_VIEW = 1;

    /**
     * Each state flag is handed to showStateView, which makes the matching layout visible and
     * hides the others; the three error flags share netErrView.
     */
    private static final int EMPTY_VIEW = 2;

    private static final int NETWORK_ERROR_VIEW = 3;

    private static final int SLAVE_NETWORK_VIEW = 4;

    private static final int DATA_ERROR_VIEW = 5;

    private static final int LOADING_VIEW = 6;

    private static final int HWID_LOGIN_VIEW = 7;

    private static final int ENGINE_VIEW = 8;

    private TwinklingRefreshLayout refreshLayout;

    private LinearLayoutManager layoutManager;

    private SafeRecyclerView recyclerView;

    // 订单为空时的布局
    private TwinklingRefreshLayout emptyLayout;

    // 当前网络异常整体layout
    private View netErrView;

    // 网络错误数据错误指导按钮
    private SetNetworkBtn setNetworkBtn;

    // 网络异常提示，无网时的提示语或者点击刷新
    private TextView netErrorText;

    /**
     * Index of the next page to request: initData resets it to 0, a successful query sets it to
     * the requested page, and onQuerySuccess adds one after a non-empty page. Within
     * onQuerySuccess, 0 means the page being handled is the first one.
     */
    private int currentPage;

    /**
     * Sent with every query, and when it equals ORDER_TYPE_SELF_QUERY the self-query entries are
     * added.
     */
    private int orderType;

    /**
     * Kept so initNetErrorTipView can look up the error layout again.
     */
    private View rootView;

    private RefreshLinearLayout recycleviewLayout;

    /**
     * Last query sent; loadData refuses a new request while it is not done, and onDestroyView
     * cancels it.
     */
    private Promise<ThirdOrderQueryRsp> queryPromise;

    /**
     * Holds the header views, the cards and the filtered orders; created in initView, so initView
     * must run before any query result arrives.
     */
    private FastCardViewAdapter adapter;

    // 升级引擎的头部布局
    private View updateHeaderView;

    /**
     * Inflated lazily by initSelfQueryHeader; its top padding is changed by showUpdateView and
     * hideUpdateView so it sits differently when the update header is visible.
     */
    private View selfQueryHeaderView;

    // 已添加自查询头部的adapter
    private FastCardViewAdapter selfQueryHeaderAdapter;

    // 自查询标记
    private static final int ORDER_TYPE_SELF_QUERY = 1;

    // 进度条布局
    private View progressView;

    // 未登录时的布局
    private AccountLoginView accountLoginView;

    /**
     * 屏幕显示状态，是否平板
     */
    private int lastScreenStatus;

    /**
     * Error text and button in the layout, filled in initView with the engine-too-low message and
     * an update action.
     */
    private View loadFailButton;

    private View loadFailErr;

    /**
     * Shown only for ENGINE_VIEW; it also holds the self-query entrance used when orderType is the
     * self-query type.
     */
    private View lowVersionView;

    /**
     * Snapshot of the engine state filled by initEngineVersion; composeOrderList and
     * isOrderCardValid read it, so it is refreshed before each filtering pass (initData,
     * onEngineInstalled) and in onResume.
     */
    private boolean engineExists;

    private int engineVersion;

    /**
     * Every order and card from all pages loaded since the last page-0 result, unfiltered, so
     * onEngineInstalled can filter them again against a new engine version.
     */
    private List<ThirdOrder> totalOrders = new ArrayList<>();

    private List<CardInfo> totalCards = new ArrayList<>();

    /**
     * Reacts to the three registered events; each reload is posted to the UI thread because
     * initData and showStateView change views.
     */
    private Dispatcher.Handler eventHandler = new Dispatcher.Handler() {
        @Override
        public void onEvent2(int event, @Nullable Bundle args) {
            switch (event) {
                case EVENT_NETWORK_CONNECTED:
                    Logger.i(TAG, "handleEvent() : network_connected");
                    // Only reloads while nothing has been loaded yet; a list already on screen is
                    // left alone when the network returns.
                    if (currentPage == 0) {
                        // 空订单页面已显示时不重新加载
                        boolean isShow = (emptyLayout != null)
                                && (emptyLayout.getVisibility() == View.VISIBLE);
                        if (isShow) {
                            Logger.d(TAG, "handleEvent() : order is Empty!");
                            break;
                        }

                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!NetworkUtils.hasConnectedNetwork(ContextUtils.getApplicationContext())) {
                                    showStateView(NETWORK_ERROR_VIEW);
                                } else {
                                    initData();
                                }
                            }
                        });
                    }
                    break;
                case EVENT_NETWORK_DISCONNECTED:
                    Logger.i(TAG, "handleEvent() : NETWORK_DISCONNECTED");
                    // With VSim unsupported, a disconnect triggers initData, which finds no
                    // network and shows NETWORK_ERROR_VIEW after its 300 ms delay.
                    if (!VSimContext.getInstance().isSupportVSim()) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                initData();
                            }
                        });
                    }
                    break;
                case EVENT_HWID_LOGIN:
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Login state is checked again instead of trusting the event, so a
                            // logout shows the login layout and a login reloads from page 0.
                            if (!ServiceManager.getHwIDService().isLogin()) {
                                Logger.e(TAG, "is not login!");
                                showStateView(HWID_LOGIN_VIEW);
                            } else {
                                initData();
                            }
                        }
                    });
                    break;
                default:
                    Logger.i(TAG, "handleEvent() : default , event = " + event);
            }
        }
    };

    /**
     * Stores orderType in the fragment arguments, which the framework keeps when it recreates the
     * fragment.
     */
    public static ThirdOrderRecordFragment newInstance(int orderType) {
        ThirdOrderRecordFragment fragment = new ThirdOrderRecordFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_ORDER_TYPE, orderType);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Logger.i(TAG, "onCreateView() : start");

        // Registered here and unregistered in onDestroyView with the same ids, so the handler only
        // acts while the view exists.
        Dispatcher.getInstance().register(eventHandler, EVENT_NETWORK_CONNECTED,
                EVENT_HWID_LOGIN, EVENT_NETWORK_DISCONNECTED);
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderType = bundle.getInt(KEY_ORDER_TYPE);
        }
        // Paired with unregisterListener in onDestroyView; the listener rebuilds the list when the
        // engine is installed.
        FastViewSDKImpl.getInstance().registerInstalledListener(engineEventListener);
        return inflater.inflate(R.layout.third_record_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.i(TAG, "onViewCreated() : start");
        rootView = view;
        // initView must come first: initData and the query callbacks use the views and the adapter
        // it creates.
        initView(view);
        initData();
    }

    private void initView(View view) {
        Logger.i(TAG, "initView()");
        refreshLayout = ViewUtils.findViewById(view, R.id.refreshLayout,
                TwinklingRefreshLayout.class);
        recycleviewLayout = ViewUtils.findViewById(view, R.id.recycleview_layout,
                RefreshLinearLayout.class);
        // Both refresh layouts share refreshListener, so a pull on the empty layout also reloads
        // page 0.
        refreshLayout.setOnRefreshListener(refreshListener);
        // Load-more runs only when the user pulls; isOrderEmpty and onQuerySuccess switch it off
        // and on.
        refreshLayout.setAutoLoadMore(false);

        refreshLayout.enableOverScroll();

        recyclerView = ViewUtils.findViewById(view, R.id.rv_third_order_list,
                SafeRecyclerView.class);

        emptyLayout = ViewUtils.findViewById(view, R.id.layout_empty, TwinklingRefreshLayout.class);
        emptyLayout.setOnRefreshListener(refreshListener);

        netErrView = ViewUtils.findViewById(view, R.id.layout_error, View.class);
        netErrorText = ViewUtils.findViewById(netErrView, R.id.net_error_clickable, TextView.class);

        progressView = ViewUtils.findViewById(view, R.id.layout_progress, View.class);

        accountLoginView = ViewUtils.findViewById(view, R.id.nologin_empty, AccountLoginView.class);

        lowVersionView = ViewUtils.findViewById(view, R.id.ln_low_version, View.class);

        // Entrance inside the low-version layout, shown only for the self-query order type, so
        // that state still offers self-query.
        View selfQueryEntry = ViewUtils.findViewById(lowVersionView, R.id.self_query_entrance, View.class);
        // 自查询入口放在三方订单里
        if (orderType == ORDER_TYPE_SELF_QUERY) {
            ViewUtils.setVisibility(selfQueryEntry, View.VISIBLE);
            TextView selfQueryTV = ViewUtils.findViewById(lowVersionView, R.id.btn_order_self_query, TextView.class);
            ViewUtils.setOnClickListener(selfQueryTV, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.i(TAG, "onClick() : selfQuery");
                    WebCompanionActivity.start(BaseActivity.getCurrentActivity(), "from_thirdparty_order");
                }
            });
        } else {
            ViewUtils.setVisibility(selfQueryEntry, View.GONE);
        }

        loadFailErr = ViewUtils.findViewById(view, R.id.load_fail_err, View.class);
        loadFailButton = ViewUtils.findViewById(view, R.id.load_fail_button, View.class);

        ViewUtils.setText(loadFailErr, ResUtils.getString(R.string.all_fast_engine_ver_low));
        ViewUtils.setText(loadFailButton, ResUtils.getString(R.string.fast_engine_update));
        // Downloads the engine only with a network; otherwise a toast is shown and nothing starts.
        ViewUtils.setOnClickListener(loadFailButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils.hasConnectedNetwork(ContextUtils.getApplicationContext())) {
                    ToastUtils.showToast(R.string.activity_update_no_network);
                    return;
                }
                downloadEngine();
            }
        });

        BaseActivity currAc = BaseActivity.getCurrentActivity();
        // layoutManager is created only while the current activity is active; if it stays null,
        // onQuerySuccess uses the diff path for every page.
        if (currAc.isActive()) {
            layoutManager = new LinearLayoutManager(currAc);
        }
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new CardItemDecoration());
        adapter = new FastCardViewAdapter();
        // The update header is added before the self-query header, so it stays first in the
        // adapter.
        initUpdateHeader();
        if (orderType == ORDER_TYPE_SELF_QUERY) {
            // Called before setAdapter; the cached path may add the self-query header right away,
            // the async path later.
            checkShowOrderEntry();
        }
        recyclerView.setAdapter(adapter);
    }

    private void initUpdateHeader() {
        if (updateHeaderView == null) {
            updateHeaderView = ViewUtils.inflate(R.layout.header_engine_update, null);
            ViewUtils.setOnClickListener((TextView) ViewUtils.findViewById(
                    updateHeaderView, R.id.fast_button, TextView.class), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NetworkUtils.hasConnectedNetwork(ContextUtils.getApplicationContext())) {
                        ToastUtils.showToast(R.string.activity_update_no_network);
                        return;
                    }
                    downloadEngine();
                }
            });
        }
        // Called once from initView; its visibility is later changed by showUpdateView and
        // hideUpdateView.
        adapter.addHeaderView2(updateHeaderView);
    }

    private void initSelfQueryHeader() {
        // One listener serves both the header button and the button in the empty layout, so both
        // open the same page.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebCompanionActivity.start(BaseActivity.getCurrentActivity(), "from_thirdparty_order");
            }
        };
        if (selfQueryHeaderView == null) {
            selfQueryHeaderView = ViewUtils.inflate(R.layout.header_self_query, null);
            ViewUtils.setOnClickListener((TextView) ViewUtils.findViewById(selfQueryHeaderView,
                    R.id.btn_order_self_query, TextView.class), listener);
        }

        // This method can run twice: once from the cached parameters and once from the async
        // fetch. The header is added only once to each adapter.
        if (selfQueryHeaderAdapter != adapter) {
            adapter.addHeaderView2(selfQueryHeaderView);
            selfQueryHeaderAdapter = adapter;
        }

        // 订单列表为空时，入口显示在emptyLayout中
        if (emptyLayout != null) {
            // With no orders the list header is hidden, so the entrance is also enabled inside
            // emptyLayout.
            ViewUtils.setVisibility(ViewUtils.findViewById(emptyLayout,
                    R.id.self_query_entrance, View.class), View.VISIBLE);
            ViewUtils.setOnClickListener(ViewUtils.findViewById(emptyLayout,
                    R.id.btn_order_self_query, View.class), listener);
        }
    }

    // 缓存有效时先按缓存的服务参数显示自查询入口
    private void checkShowOrderEntry() {
        // The stale cached value is read only when isValid3 is true; a null cached value ends the
        // method before the async fetch starts.
        if (ServiceParamsCache.restoreFromPreference().isValid3()) {
            ServiceParams serviceParams = ServiceParamsCache.restoreFromPreference().getStale();
            if (serviceParams == null) {
                Logger.i(TAG, "serviceParamsCache null");
                return;
            }
            boolean isShowEntry = serviceParams.isThirdPartyOrderShown();
            Logger.i(TAG, "ServiceParamsCache valid, showOrderEntry: " + isShowEntry);
            if (isShowEntry) {
                initSelfQueryHeader();
            }
        }

        // 不管缓存中有没有，都需要再拉一次后台
        ServiceParamsCache.restoreFromPreference().getAsync().whenComplete(
                new ConsumerEx<ServiceParams>() {
                    @Override
                    public void onResult(Promise.Result<ServiceParams> result) {
                        // The fetch can finish after the fragment is gone; the guard stops it from
                        // adding headers then.
                        if (isDetached()) {
                            Logger.i(TAG, "run() : fragment is detached!");
                            return;
                        }
                        // A failed fetch gives null here and leaves the entry unchanged; a false
                        // flag does not remove a header the cache already added.
                        ServiceParams serviceParams = PromiseUtils.getResult(result, null);
                        if (serviceParams == null) {
                            return;
                        }
                        boolean isShowEntry = serviceParams.isThirdPartyOrderShown();
                        Logger.i(TAG, "showOrderEntry: " + isShowEntry);
                        if (isShowEntry) {
                            initSelfQueryHeader();
                        }
                    }
                });
    }

    private void initData() {
        // Engine state is refreshed first so the coming query is filtered against the current
        // version.
        initEngineVersion();
        Logger.i(TAG, "initData() : start");
        currentPage = 0;
        // Baseline for onConfigurationChanged: 1 for a flat screen, 0 otherwise.
        lastScreenStatus = ScreenUtils.isFlatScreen()
                ? 1 : 0;
        // Loading is shown first; with no network the error replaces it 300 ms later through
        // netErrorText, which also runs it on the UI thread. If netErrorText is null the loading
        // view stays.
        showStateView(LOADING_VIEW);
        if (!NetworkUtils.hasConnectedNetwork(ContextUtils.getApplicationContext())) {
            Logger.e(TAG, "initData() : netword NOT CONNECTED!");
            if (netErrorText != null) {
                netErrorText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showStateView(NETWORK_ERROR_VIEW);
                    }
                }, 300L);
            }

            return;
        }

        loadData(currentPage);
    }

    /**
     * Checks run in order: a pending request, network when VSim is unsupported, login, slave
     * network; the query is sent only if none stops it.
     */
    private void loadData(final int page) {
        Logger.i(TAG, "loadData() : loadData");

        //防止二次请求
        if (queryPromise != null && !queryPromise.isDone()) {
            Logger.i(TAG, "loadData() : already have a request task running!");
            return;
        }

        boolean isConnected = NetworkUtils.hasConnectedNetwork(ContextUtils.getApplicationContext());

        // When VSim is supported, a missing network does not stop the request here; the query
        // result decides the view.
        if (!VSimContext.getInstance().isSupportVSim()) {
            Logger.i(TAG, "loadData() : not SupportVSim loadData isConnected " + isConnected);
            if (!isConnected) {
                showStateView(NETWORK_ERROR_VIEW);
                return;
            }
        }

        if (!ServiceManager.getHwIDService().isLogin()) {
            Logger.i(TAG, "loadData() : HWID is not logined");
            showStateView(HWID_LOGIN_VIEW);
            return;
        }

        // On the first page the slave-network layout replaces everything after 300 ms and no
        // request is sent; on later pages a toast is shown and the request still goes out.
        if (VsimUtils.isSlaveNetwork()) {
            Logger.i(TAG, "loadData() : Slave Net");
            if (currentPage == 0) {
                if (netErrorText != null) {
                    netErrorText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showStateView(SLAVE_NETWORK_VIEW);
                        }
                    }, 300L);
                }
                return;
            } else {
                ToastUtils.showToast(R.string.universal_network_err_open_product_text);
            }
        }

        Logger.i(TAG, "loadData() : orderType = " + orderType);
        Logger.i(TAG, "loadData() : page = " + page);
        // Requests page "page" with PAGE_SIZE orders; the callback below only reports errors or
        // passes the response on.
        queryPromise = ServerInterface.getInstance().queryThirdOrderAsync(orderType, page, PAGE_SIZE);
        queryPromise.thenAccept(new ConsumerEx<ThirdOrderQueryRsp>() {
            @Override
            public void onResult(Promise.Result<ThirdOrderQueryRsp> result) {
                // A null result only stops the spinners; the current layout stays as it was.
                if (result == null) {
                    Logger.i(TAG, "acceptMainThread() : result is null");
                    finishRefresh();
                    finishLoadMore();
                    return;
                }

                ThirdOrderQueryRsp thirdOrderQueryRsp = result.getResult();
                if (thirdOrderQueryRsp == null) {
                    Logger.e(TAG, "call() : thirdOrderQueryRsp is null!");
                    showStateView(DATA_ERROR_VIEW);
                    finishRefresh();
                    finishLoadMore();
                    return;
                }

                int rspCode = thirdOrderQueryRsp.getCode();
                // Any code other than 0 goes to onQueryError; currentPage is not updated in that
                // case.
                if (rspCode != 0) {
                    Logger.d(TAG, "run() : rspCode is not SUCCESS!");
                    onQueryError(rspCode, thirdOrderQueryRsp.getDesc());
                    finishRefresh();
                    finishLoadMore();
                    return;
                }
                // Set before onQuerySuccess, which reads it to tell a refresh (0) from load-more.
                // Example: page 0 succeeds, currentPage becomes 0, then 1 after the increment;
                // load-more asks for page 1, sets it to 1, then 2.
                currentPage = page;
                onQuerySuccess(thirdOrderQueryRsp);
            }
        });
    }

    // 查询成功，处理结果
    private void onQuerySuccess(final ThirdOrderQueryRsp queryRsp) {
        // An empty page stops only the spinner that started it and leaves currentPage unchanged,
        // so a later load-more asks for the same page.
        if (isOrderEmpty(queryRsp)) {
            Logger.e(TAG, "order is empty");
            if (currentPage == 0) {
                finishRefresh();
            } else {
                finishLoadMore();
            }
            return;
        }

        // Only this page's orders are checked, and only against this page's cards.
        final List<ThirdOrder> composeOrderList =
                composeOrderList(queryRsp.getOrders(), queryRsp.getCards());

        // Orders arrived but none can be drawn by the engine, so the first page shows the
        // low-version layout instead of an empty list.
        if (currentPage == 0 && ArrayUtils.isEmpty(composeOrderList)) {
            // 第一页订单都不符合版本，是空页面
            showStateView(ENGINE_VIEW);

        } else {
            showStateView(NORMAL_VIEW);
        }

        // Only shows the update header when a card needs a newer engine; it never hides it.
        checkCardVersion(queryRsp);
        // 下面用于diffUtil更新
        final List<ThirdOrder> newList;

        // 如果是刷新的话就直接使用新集合
        if (currentPage <= 0) {
            newList = composeOrderList;
        } else {
            // For load-more the new list is every stored order followed by this page's displayable
            // orders.
            newList = new ArrayList<ThirdOrder>() {{
                addAll(totalOrders);
                addAll(composeOrderList);
            }};
        }

        // Copied before totals are cleared or extended, so the diff compares against the state
        // before this result.
        List<ThirdOrder> oldList = new ArrayList<>(totalOrders);

        // diffUtil用于新老数据比较，更新adapter
        ThirdOrderDiffUtil diffUtil = new ThirdOrderDiffUtil(oldList, newList);

        // The diff is computed before the adapter changes; it is used only on the refresh path.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffUtil);

        // A page-0 result replaces all stored data, so a pull-to-refresh starts from an empty
        // adapter and empty totals.
        if (currentPage == 0) {
            adapter.clear();
            totalOrders.clear();
            totalCards.clear();
        }

        // Taken after the clear and before adding, so it marks where this page's items start.
        int oldCount = adapter.getItemCount();
        // All orders are stored, not just the displayable ones, so onEngineInstalled can recover
        // orders filtered out now.
        totalOrders.addAll(queryRsp.getOrders());
        if (!ArrayUtils.isEmpty(queryRsp.getCards())) {
            totalCards.addAll(queryRsp.getCards());
            adapter.addCards(queryRsp.getCards());
        }
        adapter.addOrders(composeOrderList);

        // For a load-more page, the existing range from the last visible item onward is re-bound,
        // the appended items are reported as inserted, and the diff result is not used. Refreshes,
        // and any case with no layoutManager, go through the diff instead.
        if (currentPage != 0 && layoutManager != null) {
            // Example: oldCount 30 and last visible item 27 re-binds positions 27 to 29, then
            // reports the new items as inserted from position 30.
            int lastPosition = layoutManager.findLastVisibleItemPosition();
            adapter.notifyItemRangeChanged(lastPosition, oldCount - lastPosition);
            adapter.notifyItemRangeInserted(oldCount, adapter.getItemCount() - oldCount);
            finishLoadMore();
        } else {
            diffResult.dispatchUpdatesTo(adapter);
            finishRefresh();
        }

        currentPage++;
        if (refreshLayout != null) {
            // Load-more is switched back on after any non-empty page; a short page only logs, so
            // it stays on until an empty page makes isOrderEmpty switch it off.
            refreshLayout.setEnableLoadmore(true);
            Logger.i(TAG, "onResult() : result.getOrders.size = "
                    + ArrayUtils.size(queryRsp.getOrders()));
            if (ArrayUtils.size(queryRsp.getOrders()) < PAGE_SIZE) {
                Logger.i(TAG, "onResult() : no more data");
            }
        }
    }

    // 查询失败，处理结果
    private void onQueryError(int errorCode, String errorMsg) {
        Logger.e(TAG, "onError() : " + "An error occurred when query third order! "
                + "errorCode =  " + errorCode + " , "
                + "errorMsg = " + errorMsg);
        Logger.i(TAG, "onError() : page = " + currentPage);

        // A refresh over a loaded list still has currentPage above 0, since it is set only on
        // success, so its error toasts and keeps the list.
        if (currentPage > 0) {
            Logger.i(TAG, "onError() : page > 0 or isRefresh,dont show error view");
            if (VSimCode.isFatalCode(errorCode)) {
                ToastUtils.showToast(R.string.nererrot_tip_txt);
            } else {
                ToastUtils.showToast(R.string.prepay_fail_contact_context);
            }
        } else {
            if (VSimCode.isFatalCode(errorCode)) {
                showStateView(NETWORK_ERROR_VIEW);
            } else if (errorCode == 90042
                    || errorCode == 10024
                    || errorCode == 10025
                    || errorCode == 90047) {
                showStateView(HWID_LOGIN_VIEW);
            } else {
                showStateView(DATA_ERROR_VIEW);
            }
        }
    }

    /**
     * Stops both layouts because the refresh may have started from either the list or the empty
     * layout.
     */
    private void finishRefresh() {
        Logger.i(TAG, "finishRefresh() : finiRefresh");
        if (refreshLayout != null) {
            refreshLayout.finishRefreshing();
        }
        if (emptyLayout != null) {
            emptyLayout.finishRefreshing();
        }
    }

    private void finishLoadMore() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadmore();
        }
    }

    private void checkCardVersion(ThirdOrderQueryRsp rsp) {
        // 卡片版本是否支持判断
        if (!ArrayUtils.isEmpty(rsp.getCards())) {
            for (CardInfo cardInfo : rsp.getCards()) {
                // Null entries are skipped; the first unsupported card shows the header and ends
                // the loop.
                if (cardInfo != null && !FastViewSDK.isVersionSupported(cardInfo.getMinDeltaVer())) {
                    showUpdateView();
                    break;
                }
            }
        }
    }

    /**
     * 引擎更新完成后显示信息卡片
     */
    private void onEngineInstalled() {
        // Rebuilds from the stored totals with the new engine version rather than querying again.
        initEngineVersion();
        adapter.clear();
        List<ThirdOrder> composeOrderList = composeOrderList(totalOrders, totalCards);
        if (ArrayUtils.isEmpty(composeOrderList)) {
            Logger.i(TAG, "showUpdateView() composeOrderList is null");
            showStateView(ENGINE_VIEW);
        } else {
            showStateView(NORMAL_VIEW);
            Logger.i(TAG, "showUpdateView()  totalOrderList.size()" + ArrayUtils.size(totalOrders));
            Logger.i(TAG, "showUpdateView()  composeOrderList.size()" + ArrayUtils.size(composeOrderList));
            // Equal counts mean every stored order passed the filter, so the update header is
            // hidden. Example: 10 stored, 8 displayable keeps it shown.
            if (ArrayUtils.size(totalOrders) == ArrayUtils.size(composeOrderList)) {
                hideUpdateView();
            } else {
                showUpdateView();
            }
            adapter.addOrders(composeOrderList);
            adapter.addCards(totalCards);
            // The adapter was cleared and refilled, so the whole list is re-bound.
            adapter.notifyDataSetChanged();
        }
    }

    private void showUpdateView() {
        Logger.i(TAG, "checkCard() : showUpdate");
        // The update header's visibility and the self-query header's top padding change together:
        // the M vertical margin while the update header is visible, the L one when hidden.
        ViewUtils.setVisibility(updateHeaderView, View.VISIBLE);
        if (selfQueryHeaderView != null) {
            Logger.i(TAG, "showUpdateView() : setSelfQueryMarginTop");
            selfQueryHeaderView.setPaddingRelative(ResUtils.getDimensionPixelSize(R.dimen.third_order_margin),
                    ResUtils.getDimensionPixelSize(R.dimen.h_elementsMarginVerticalM),
                    ResUtils.getDimensionPixelSize(R.dimen.third_order_margin),
                    ResUtils.getDimensionPixelSize(R.dimen.h_elementsMarginVerticalL));
        }

    }

    private void hideUpdateView() {
        Logger.i(TAG, "hideUpdateView() : hideUpdate");
        ViewUtils.setVisibility(updateHeaderView, View.GONE);
        if (selfQueryHeaderView != null) {
            Logger.i(TAG, "hideUpdateView() : setSelfQueryMarginTop");
            selfQueryHeaderView.setPaddingRelative(ResUtils.getDimensionPixelSize(R.dimen.third_order_margin),
                    ResUtils.getDimensionPixelSize(R.dimen.h_elementsMarginVerticalL),
                    ResUtils.getDimensionPixelSize(R.dimen.third_order_margin),
                    ResUtils.getDimensionPixelSize(R.dimen.h_elementsMarginVerticalL));
        }

    }

    /**
     * Besides the check, it switches load-more off and, on page 0, shows the empty layout; on
     * later pages the list stays.
     */
    private boolean isOrderEmpty(ThirdOrderQueryRsp rsp) {
        if (ArrayUtils.isEmpty(rsp.getOrders())) {
            Logger.i(TAG, "onResult() : order list is empty");
            if (refreshLayout != null) {
                refreshLayout.setEnableLoadmore(false);
            }
            if (currentPage == 0) {
                Logger.i(TAG, "onResult() : show empty view");
                showStateView(EMPTY_VIEW);
            } else {
                showStateView(NORMAL_VIEW);
            }
            return true;
        }
        return false;
    }

    /**
     * Each layout below is visible only for its own flag, so every call leaves one state on
     * screen; error flags also show netErrView.
     */
    private void showStateView(int viewFlag) {
        Logger.i(TAG, "showStateView() : viewFlag = " + viewFlag);
        if (viewFlag == NETWORK_ERROR_VIEW || viewFlag == SLAVE_NETWORK_VIEW
                || viewFlag == DATA_ERROR_VIEW) {
            showErrorView(viewFlag);
        } else {
            ViewUtils.setVisibility(netErrView, View.GONE);
        }

        // 非正常页面，隐藏下拉刷新
        ViewUtils.setVisibility(refreshLayout, viewFlag == NORMAL_VIEW
                ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibility(recycleviewLayout, viewFlag == NORMAL_VIEW
                ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibility(emptyLayout, viewFlag == EMPTY_VIEW
                ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibility(progressView, viewFlag == LOADING_VIEW
                ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibility(accountLoginView, viewFlag == HWID_LOGIN_VIEW
                ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibility(lowVersionView, viewFlag == ENGINE_VIEW
                ? View.VISIBLE : View.GONE);
    }

    private void showErrorView(int viewFlag) {
        Logger.i(TAG, "showErrorView enter. ");
        // The slave-network text is not clickable; network and data errors can be clicked to
        // retry.
        ViewUtils.setClickable(netErrorText, viewFlag != SLAVE_NETWORK_VIEW);
        // Both network and data errors use initNetErrorTipView, which picks its text from the
        // current connectivity, not from the flag: a data error while connected shows the retry
        // text.
        setNetworkBtn = ViewUtils.findViewById(netErrView, R.id.btn_setnetwork, SetNetworkBtn.class);
        if (viewFlag == NETWORK_ERROR_VIEW) {
            Logger.i(TAG, "NETWORK_ERROR_VIEW. ");
            initNetErrorTipView();
        }
        if (viewFlag == SLAVE_NETWORK_VIEW) {
            Logger.i(TAG, "SLAVER_NETWORK_VIEW. ");
            ViewUtils.setText(netErrorText, ResUtils
                    .getString(R.string.universal_network_err_open_product_text));
        }
        if (viewFlag == DATA_ERROR_VIEW) {
            Logger.i(TAG, "DATA_ERROR_VIEW. ");
            initNetErrorTipView();
        }
        ViewUtils.setVisibility(netErrView, View.VISIBLE);
    }

    private void initNetErrorTipView() {
        Logger.i(TAG, "initNetErrorTipView enter. ");
        // Looked up again from rootView; a null result leaves the error layout as it was.
        netErrView = ViewUtils.findViewById(rootView, R.id.layout_error, View.class);
        if (netErrView == null) {
            Logger.i(TAG, "mNetErrView is null. ");
            return;
        }
        TextView textView = ViewUtils.findViewById(netErrView, R.id.net_error_clickable, TextView.class);
        setNetworkBtn = ViewUtils.findViewById(netErrView, R.id.btn_setnetwork, SetNetworkBtn.class);
        NetErrClick netErrClickLister = new NetErrClick();
        netErrView.setOnClickListener(netErrClickLister);
        boolean isNetWorkConnected = NetworkUtils.hasConnectedNetwork(ContextUtils.getApplicationContext());
        // Connected: retry text, settings button hidden but keeping its space, and a click on the
        // layout reruns initData. Not connected: not-connected text, settings button shown, layout
        // not clickable.
        if (isNetWorkConnected) {
            Logger.i(TAG, "isNetWorkConnected: " + true);
            ViewUtils.setTextRes(textView, R.string.network_exception_please_click_retry);
            setNetworkBtn.setVisibility(View.INVISIBLE);
            netErrView.setClickable(true);
        } else {
            Logger.i(TAG, "isNetWorkConnected: " + false);
            ViewUtils.setTextRes(textView, R.string.universal_network_not_connected_text);
            setNetworkBtn.setVisibility(View.VISIBLE);
            netErrView.setClickable(false);
        }
    }

    /**
     * Retry handler for the error layout; it restarts loading from page 0 through initData.
     */
    class NetErrClick implements View.OnClickListener {
        private NetErrClick() {
        }

        @Override
        public void onClick(View v) {
            initData();
        }
    }

    /**
     * Does nothing before initView has found the list.
     */
    public void setScrollTopEnabled(boolean enableState) {
        if (recyclerView != null) {
            recyclerView.setScrollTopEnable(enableState);
            Logger.d(TAG,
                TAG + " setScrollTopEnable : " + enableState);
        }
    }

    void scrollToTop(boolean smoothScroll) {
        if (recyclerView == null) {
            Logger.w(TAG, "setToTop mRefreshListView is null");
        } else {
            if (smoothScroll) {
                return;
            }
            recyclerView.setToTop();
        }
    }

    /**
     * Only result 0 rebuilds the list, through onEngineInstalled on the UI thread; other results
     * are only logged.
     */
    private void downloadEngine() {
        FastDownloader.download(BaseActivity.getCurrentActivity(), new FastDownloader.Callback() {
            @Override
            public void onResult(int result) {
                switch (result) {
                    case 0:
                        Logger.i(TAG, "onResult() : Engine updated!");
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onEngineInstalled();
                            }
                        });
                        break;
                    case 1:
                        Logger.i(TAG, "onResult() : User calcel update engine!");
                        break;
                    case 2:
                        Logger.e(TAG, "onResult() :update engine failed!");
                        break;
                    default:
                        Logger.i(TAG, "onResult() : default case , result = " + result);
                        break;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.i(TAG, "onResume() : onResume");
        // Refreshes the engine snapshot only; the displayed list changes only through
        // onEngineInstalled or a new query.
        initEngineVersion();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Dispatcher.getInstance().unregister(eventHandler, EVENT_NETWORK_CONNECTED,
                EVENT_HWID_LOGIN, EVENT_NETWORK_DISCONNECTED);
        FastViewSDKImpl.getInstance().unregisterListener(engineEventListener);
        // Cancellation is skipped only when the last query is both cancelled and done.
        if(queryPromise != null && !(queryPromise.isCancelled() && queryPromise.isDone())) {
            queryPromise.cancel(true);
        }
    }

    /**
     * Refresh always asks for page 0; load-more asks for currentPage, which after a successful
     * page is the next index.
     */
    private final RefreshListenerAdapter refreshListener = new RefreshListenerAdapter() {
        @Override
        public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            loadData(0);
        }

        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            loadData(currentPage);
        }
    };

    private void initEngineVersion() {
        engineExists = FastViewSDKImpl.getInstance().isEngineExists();
        engineVersion = FastViewSDK.getEngineVersion();
        Logger.e("ThirdOrderRecordFragment", "initEngineVersion engineVersion ==" + engineVersion + "engineExists == "
                + engineExists);
    }

    /**
     * Only the "Installed" event rebuilds the list, posted to the UI thread.
     */
    private final Consumer<String> engineEventListener = new Consumer<String>() {
        @Override
        public void accept(String eventType) {
            Logger.i(TAG, "accept() : engine event = " + eventType);
            if ("Installed".equals(eventType)) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onEngineInstalled();
                    }
                });
            }
        }
    };

    /**
     * Returns a new list, empty when there is no engine, a version of 0 or less, no orders or no
     * cards. Otherwise it keeps the input order of non-null orders whose card is supported.
     * Example: version 5, card A needs 4 and card B needs 6; orders on A stay, orders on B or an
     * unknown card are dropped.
     */
    private List<ThirdOrder> composeOrderList(List<ThirdOrder> orders, List<CardInfo> cards) {
        List<ThirdOrder> orderList = new ArrayList<>();

        if (!engineExists || engineVersion <= 0 || ArrayUtils.isEmpty(orders) || ArrayUtils.isEmpty(cards)) {
            return orderList;
        }

        for (ThirdOrder order : orders) {
            if (order == null || !isOrderCardValid(cards, order.getCardID())) {
                continue;
            }
            orderList.add(order);
        }

        return orderList;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 1 for a flat screen and 0 otherwise, as in initData; cards are resized only when this
        // changes.
        int nowScreenStatus = ScreenUtils.isFlatScreen()
                ? 1 : 0;
        Logger.d(TAG, "nowScreenStatus: " + nowScreenStatus
                + ";mLastScreenStatus: " + lastScreenStatus);
        if (lastScreenStatus != nowScreenStatus) {
            if (null != recyclerView) {
                // Each FastCardViewAdapter gets the current card pixel and screen width before the
                // list re-binds.
                recyclerView.safeNotifyDataSetChanged(FastCardViewAdapter.class, new Action1() {
                    @Override
                    public void perform(Object object) {
                        updateCardAdapter((FastCardViewAdapter) object);
                    }

                    private void updateCardAdapter(FastCardViewAdapter cardAdapter) {
                        if (null == cardAdapter) {
                            return;
                        }
                        float cardPixel = FastViewUtils.getCardViewPixel();
                        int cardLayoutWidth = ScreenUtils.getScreenWidth(true);

                        cardAdapter.setCardPixel(cardPixel);
                        cardAdapter.setCardWidth(cardLayoutWidth);
                    }
                });
            }
        }
        // Stored even when unchanged, so the next change is measured from here.
        lastScreenStatus = nowScreenStatus;
    }

    /**
     * The first non-null card with a matching id decides; later cards with the same id are
     * ignored, and an id with no card gives false.
     */
    private boolean isOrderCardValid(List<CardInfo> cards, int cardId) {
        for(CardInfo info : cards) {
            if (info == null) {
                continue;
            }

            if (cardId == info.getCardID()) {
                return engineVersion >= info.getMinDeltaVer();
            }
        }

        return false;
    }
}
