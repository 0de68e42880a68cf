/*
 * Shows a paged list of third-party order records as cards, and switches among data, empty,
 * update, error, progress and login panels through a single state method. Loading starts the first
 * time the tab becomes visible: the fast engine is initialized, its success callback runs
 * initData, which checks the network and the login, and loadData then fetches pages of 25 and adds
 * them to the card adapter. If a card needs a newer engine than the installed one, an update
 * dialog replaces the list. The fields engineUpdating and engineUpdateCount and a delayed check
 * runnable then poll for the engine install, and a package broadcast receiver reloads the list
 * once the package is added or replaced. Dispatcher events for network recovery and account change
 * retry the load, and they are deferred through pendingInit while the fragment is hidden.
 */
package com.huawei.hiskytone.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.huawei.android.vsim.interfaces.aidl.VSimAIDLInterface;
import com.huawei.android.vsim.interfaces.message.CardInfo;
import com.huawei.android.vsim.interfaces.message.ThirdOrder;
import com.huawei.android.vsim.interfaces.message.ThirdOrderQueryRsp;
import com.huawei.fastengine.fastview.FastSDKEngine;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.hiskytone.base.common.util.MasterNetworkProcessor;
import com.huawei.hiskytone.logic.helper.ThirdOrderQueryHelper;
import com.huawei.hiskytone.ui.adapter.FastCardViewAdapter;
import com.huawei.hiskytone.utils.FastSDKUtils;
import com.huawei.hiskytone.utils.VsimUtils;
import com.huawei.hiskytone.widget.AccountLoginView;
import com.huawei.hiskytone.widget.CardItemDecoration;
import com.huawei.hiskytone.widget.SafeRecyclerView;
import com.huawei.hiskytone.widget.refreshview.RefreshListenerAdapter;
import com.huawei.hiskytone.widget.refreshview.TwinklingRefreshLayout;
import com.huawei.skytone.framework.ability.concurrent.Action0;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.PackageUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Registers itself with the Dispatcher and a package receiver in onCreateView and unregisters both
 * in onDestroyView. So those two callbacks must stay paired when the view lifecycle changes.
 */
public class ThirdHistoryRecordFragment extends MainTabBaseFragment implements View.OnClickListener, Dispatcher.Handler {
    private static final String TAG = "ThirdHistoryRecordFragment";

    /**
     * Flags for showStateView. Each value from 1 to 6 makes exactly one panel visible, and the
     * refresh container is also kept visible for the empty state.
     */
    private static final int HAS_DATA_STATE = 1;
    private static final int EMPTY_STATE = 2;
    private static final int UPDATE_STATE = 3;
    private static final int ERROR_STATE = 4;
    private static final int PROGRESS_STATE = 5;
    private static final int LOGIN_STATE = 6;

    private TwinklingRefreshLayout refreshLayout;

    private SafeRecyclerView orderListView;

    private View emptyLayout;
    private View updateLayout;
    private View errorLayout;
    private View progressLayout;

    private AccountLoginView loginView;

    private TextView errorText;

    /**
     * Index of the next page to request. It is reset to 0 by a pull-to-refresh and by initData,
     * and it grows by one only after a non-empty page is shown. A value of 0 therefore means that
     * no page has been loaded yet.
     */
    private int page;
    /**
     * Bound to the main looper, so the retry runnables posted from dispatcher events run on the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Set to false on the first visible call of setUserVisibleHint, so the engine init and first
     * load happen only once from that path.
     */
    private boolean isFirstInit = true;

    /**
     * Set when engine init fails or the engine package is removed. The package receiver then
     * retries engine init instead of reloading data.
     */
    private boolean initFailed = false;

    /**
     * Kept so canInitData and showUpdateDialog can tell whether a dialog is already on screen, and
     * avoid opening a second one.
     */
    private SimpleDialog updateDialog;

    /**
     * Number of delayed install checks already scheduled in the current polling chain. While it is
     * above 0, onResume does not start a new chain.
     */
    private int engineUpdateCount = 0;

    /**
     * True from the moment the update screen is opened until init succeeds or fails, the user
     * cancels, or the receiver sees the engine installed. While it is true, event-driven reloads
     * are skipped.
     */
    private AtomicBoolean engineUpdating = new AtomicBoolean(false);

    /**
     * Only the most recently posted check is kept here, which is the one still pending, because
     * each run posts its successor before returning.
     */
    private Runnable engineCheckRunnable;

    /**
     * Filled from a response whose cards need a newer engine, instead of the adapter being
     * updated.
     */
    private List<ThirdOrder> orders = new ArrayList<>();
    private List<CardInfo> cards = new ArrayList<>();

    private FastCardViewAdapter cardAdapter;

    private LinearLayoutManager layoutManager;

    /**
     * A pull-to-refresh restarts from page 0. Load-more keeps the current page index, which
     * already points past the last page shown.
     */
    private RefreshListenerAdapter refreshListener = new RefreshListenerAdapter() {
        @Override
        public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            page = 0;
            loadData();
        }

        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            loadData();
        }
    };

    private FastAppInstalledReceiver appInstalledReceiver;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Listens for events 0 and 91, which onEvent2 handles as network recovery and account info
        // change.
        Dispatcher.getInstance().register(this, 0, 91);
        appInstalledReceiver = new FastAppInstalledReceiver(ThirdHistoryRecordFragment.this);

        // 用于升级,卸载后重新安装和替换安装监听
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.PACKAGE_ADDED");
        filter.addAction("android.intent.action.PACKAGE_REPLACED");
        filter.addAction("android.intent.action.PACKAGE_REMOVED");
        // The scheme and the scheme-specific part limit these package broadcasts to the single
        // package named in the literal.
        filter.addDataScheme("package");
        filter.addDataSchemeSpecificPart("com.huawei.fastapp", 1);
        // This receiver holds the fragment only weakly, so a registration that is still live
        // cannot keep a destroyed fragment alive.
        BroadcastUtils.registerReceiver(appInstalledReceiver, filter, null);
        return inflater.inflate(R.layout.third_available_record_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only the views are wired here. Data loading waits until setUserVisibleHint or an event
        // says the tab is shown.
        initViews(view);
    }

    /**
     * Restarts the list from page 0. It shows progress, then stops with the error panel when
     * offline or the login panel when no account is logged in, and otherwise calls loadData.
     */
    private void initData() {
        Logger.d(TAG, "initData() : start");
        page = 0;
        showStateView(PROGRESS_STATE);

        if (!NetworkUtils.isNetworkConnected(ContextUtils.getContext())) {
            Logger.e(TAG, (Object) "initData() : netword NOT CONNECTED!");
            if (null != errorText) {
                // The error panel appears after 300 ms, so the progress panel shown just before is
                // briefly visible instead of flashing.
                errorText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ViewUtils.setText(errorText, ResUtils.getString(R.string.universal_network_err_text));
                        showStateView(ERROR_STATE);
                    }
                }, 300);
            }
            return;
        }

        if (!VSimAIDLInterface.getInstance().isHwIdLogined()) {
            Logger.d(TAG, "onViewCreated() : HWID is not logined");
            showStateView(LOGIN_STATE);
            return;
        }
        loadData();
    }

    /**
     * Looks up every state panel and sets up the list with a linear layout, card spacing and a new
     * FastCardViewAdapter. A tap on the error panel is handled by onClick as a retry.
     */
    private void initViews(View view) {
        refreshLayout = ViewUtils.findViewById(view, R.id.refreshLayout, TwinklingRefreshLayout.class);
        refreshLayout.setOnRefreshListener(refreshListener);

        orderListView = ViewUtils.findViewById(view, R.id.rv_third_order_list, SafeRecyclerView.class);

        emptyLayout = ViewUtils.findViewById(view, R.id.layout_empty, View.class);

        updateLayout = ViewUtils.findViewById(view, R.id.layout_update, View.class);
        Button update = ViewUtils.findViewById(updateLayout, R.id.update, Button.class);
        setupUpdateButton(update);

        errorLayout = ViewUtils.findViewById(view, R.id.layout_error, View.class);
        errorLayout.setOnClickListener(this);

        errorText = ViewUtils.findViewById(errorLayout, R.id.tv_error_content, TextView.class);

        progressLayout = ViewUtils.findViewById(view, R.id.layout_progress, View.class);

        loginView = ViewUtils.findViewById(view, R.id.nologin_empty, AccountLoginView.class);

        layoutManager = new LinearLayoutManager(getContext());
        orderListView.setLayoutManager(layoutManager);
        orderListView.addItemDecoration(new CardItemDecoration());
        cardAdapter = new FastCardViewAdapter();
        orderListView.setAdapter(cardAdapter);

    }

    /**
     * Sets the update button to half the screen width, for example 540 px on a 1080 px wide
     * screen. A null button or missing layout params leaves the size unchanged.
     */
    private void setupUpdateButton(Button button) {
        int screenWidth = ScreenUtils.getScreenWidth(true);
        int width = screenWidth / 2;
        if (null != button) {
            ViewGroup.LayoutParams params = button.getLayoutParams();
            if (null != params) {
                params.width = width;
                button.setLayoutParams(params);
            }
            ViewUtils.setOnClickListener(button, this);
        }
    }

    /**
     * Requests page index page with type 2 and a page size of 25. On success it either shows the
     * update dialog, replaces the adapter contents (page 0) or appends to them (later pages), and
     * moves page forward. On failure it shows an error panel on page 0, or only a toast on later
     * pages.
     */
    private void loadData() {
        Logger.d(TAG, "loadData() : loadData");
        if (VsimUtils.isSlaveNet()) {
            Logger.d(TAG, "loadData() : Slave Net");
            // On page 0 there is no list to keep, so the error panel replaces everything and no
            // request is made. On later pages only a toast is shown, and the query below still
            // runs.
            if (page == 0) {
                if (null != errorText) {
                    errorText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ViewUtils.setText(errorText,
                                    ResUtils.getString(R.string.universal_network_err_open_product_text));
                            showStateView(ERROR_STATE);
                        }
                    }, 300);
                }
                return;
            } else {
                ToastUtils.show(R.string.universal_network_err_open_product_text);
            }
        }

        ThirdOrderQueryHelper.getInstance().queryThirdOrders(2, page, 25,
                new ThirdOrderQueryHelper.ThirdOrderResultListener<ThirdOrderQueryRsp>() {

                    @Override
                    public void onResult(ThirdOrderQueryRsp orderRsp) {
                        if (null != refreshLayout) {
                            refreshLayout.ˊ();
                            refreshLayout.ॱॱ();
                        }
                        // isOrderEmpty is set back to true below only when page 0 returns no
                        // orders, and it blocks the reload on network recovery.
                        isOrderEmpty = false;
                        if (!ArrayUtils.isEmpty((Collection<?>) orderRsp.getOrders())) {
                            List<CardInfo> cards = orderRsp.getCards();
                            for (CardInfo info : cards) {
                                // A missing or non-numeric minimum version falls back to 0, which
                                // stays below any installed engine version of 0 or more.
                                int tmpVersion = 0;
                                try {
                                    tmpVersion = Integer.parseInt(info.getMinDeltaVer());
                                } catch (NumberFormatException e) {
                                    Logger.d(TAG, "onResult() : e.message = " + e.getMessage());
                                    Logger.e(TAG, (Object) "onResult() : NumberFormatException");
                                }
                                // Stops at the first card whose minimum version is above the
                                // engine's. For example, minimum 1050 against engine 1040 opens
                                // the update dialog, and this page is neither shown nor counted.
                                if (checkEngineVersion(tmpVersion)) {
                                    Logger.d(TAG, "onResult() : showUpdate");
                                    ThirdHistoryRecordFragment.this.cards.clear();
                                    ThirdHistoryRecordFragment.this.orders.clear();
                                    ThirdHistoryRecordFragment.this.cards.addAll(orderRsp.getCards());
                                    ThirdHistoryRecordFragment.this.orders.addAll(orderRsp.getOrders());
                                    return;
                                }
                            }

                            showStateView(HAS_DATA_STATE);
                            // Page 0 replaces everything in the adapter. Later pages are added
                            // after the existing items so the scroll position is kept.
                            if (0 == page) {
                                Logger.d(TAG, "onResult() : page = 0");
                                cardAdapter.clear();
                                cardAdapter.addCards(orderRsp.getCards());
                                cardAdapter.addOrders(orderRsp.getOrders());
                                cardAdapter.notifyDataSetChanged();
                            } else {
                                int oldCount = cardAdapter.getItemCount();
                                cardAdapter.addCards(orderRsp.getCards());
                                cardAdapter.addOrders(orderRsp.getOrders());
                                // For example, with 30 old items and the last visible item at 27,
                                // items 27 to 29 are refreshed, and the new items are reported as
                                // inserted from position 30.
                                int lastPosition = layoutManager.findLastVisibleItemPosition();
                                // 为增加页码,已有数据在最后,需更新可见数据
                                cardAdapter.notifyItemRangeChanged(lastPosition, oldCount - lastPosition);
                                cardAdapter.notifyItemRangeInserted(oldCount, cardAdapter.getItemCount() - oldCount);
                            }

                            // Advanced only for a non-empty page, so a failed or empty request is
                            // retried with the same index.
                            ++page;

                            if (null != refreshLayout) {
                                refreshLayout.setEnableLoadmore(true);
                                // Fewer than 25 orders means the server had no full page left. For
                                // example, 25 orders keeps load-more enabled and 24 disables it.
                                if (orderRsp.getOrders().size() < 25) {
                                    Logger.i(TAG, "onResult() : no more data");
                                    refreshLayout.setEnableLoadmore(false);
                                }
                            }
                            return;
                        }

                        Logger.i(TAG, "onResult() : order list is empty");
                        if (null != refreshLayout) {
                            refreshLayout.setEnableLoadmore(false);
                        }
                        // An empty first page shows the empty panel. An empty later page just ends
                        // load-more and keeps the list already shown.
                        if (0 == page) {
                            Logger.i(TAG, "onResult() : show empty view");
                            showStateView(EMPTY_STATE);
                            isOrderEmpty = true;
                        } else {
                            showStateView(HAS_DATA_STATE);
                        }
                    }

                    // Error codes that isNetworkErrorCode accepts get the network message, and all
                    // others get a generic one.
                    @Override
                    public void onError(int errcode, String errmsg) {
                        Logger.e(TAG, (Object) ("onError() : An error occurred when query third order! errorCode =  "
                                + errcode + " , errorMsg = " + errmsg));
                        isOrderEmpty = false;
                        if (null != refreshLayout) {
                            refreshLayout.ˊ();
                            refreshLayout.ॱॱ();
                        }
                        // After the first page the loaded list stays on screen, so only a toast
                        // reports the failure.
                        if (page > 0) {
                            if (isNetworkErrorCode(errcode)) {
                                ToastUtils.show(R.string.cancel_order_network_err);
                            } else {
                                ToastUtils.show(R.string.prepay_fail_contact_context);
                            }
                            Logger.d(TAG, "onError() : page > 0 ,dont show error view");
                        } else {
                            if (isNetworkErrorCode(errcode)) {
                                ViewUtils.setText(errorText, ResUtils.getString(R.string.universal_network_err_text));
                            } else {
                                ViewUtils.setText(errorText,
                                        ResUtils.getString(R.string.search_country_network_exception));
                            }
                            showStateView(ERROR_STATE);
                        }
                    }
                });
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

    /**
     * Only the three codes listed here are treated as network errors. Every other code gets the
     * generic failure text.
     */
    private boolean isNetworkErrorCode(int errorCode) {
        return errorCode == 90000 || errorCode == 90006 || errorCode == 90013;
    }

    /**
     * Sets the visibility of all seven views on every call. A flag outside 1 to 6 therefore hides
     * all of them.
     */
    public void showStateView(int viewFlag) {
        Logger.i(TAG, "showStateView() : viewFlag = " + viewFlag);

        ViewUtils.setVisibility(refreshLayout,
                (viewFlag == HAS_DATA_STATE || viewFlag == EMPTY_STATE) ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibility(orderListView, viewFlag == HAS_DATA_STATE ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibility(emptyLayout, viewFlag == EMPTY_STATE ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibility(updateLayout, viewFlag == UPDATE_STATE ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibility(errorLayout, viewFlag == ERROR_STATE ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibility(progressLayout, viewFlag == PROGRESS_STATE ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibility(loginView, viewFlag == LOGIN_STATE ? View.VISIBLE : View.GONE);
    }

    /**
     * Has no effect before initViews has found the list view.
     */
    public void setScrollTopEnabled(boolean enable) {
        if (orderListView != null) {
            orderListView.setScrollTopEnable(enable);
            Logger.d(TAG, "HistoryRecordFragment setScrollTopEnable : " + enable);
        }
    }

    /**
     * Scrolls the list to the top only when keepPosition is false. With true the call does
     * nothing.
     */
    public void scrollToTop(boolean keepPosition) {
        if (orderListView == null) {
            Logger.w(TAG, "setToTop mRefreshListView is null");
            return;
        }
        if (!keepPosition) {
            orderListView.setToTop();
        }
    }

    /**
     * The update button repeats the dialog's positive action. The error panel retries the current
     * page without resetting page.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.update:
                showStateView(PROGRESS_STATE);
                // 打开FastApp升级界面
                FastSDKUtils.openEngineUpdate(BaseActivity.getCurrentActivity());
                // Marks the update as started, so the next onResume begins polling for the engine
                // install.
                engineUpdating.set(true);
                engineUpdateCount = 0;
                break;
            case R.id.layout_error:
                showStateView(PROGRESS_STATE);
                loadData();
                break;
            default:
                Logger.d(TAG, "onClick() : default click");
                break;
        }
    }

    /**
     * Returns true only when the current activity is valid and is a HistoryOrderRecordActivity,
     * the fragment is visible, no update dialog is showing and no engine update is running.
     */
    private boolean canInitData(boolean showPendingInit) {
        boolean shouldInitData = false;
        BaseActivity currentActivity = BaseActivity.getCurrentActivity();
        if (!BaseActivity.isActivityValid(currentActivity)) {
            Logger.d(TAG, "handleEvent() : currentActivity is not vaild");
        } else if (!(currentActivity instanceof HistoryOrderRecordActivity)) {
            // 过滤不是在OrderRecordActivity下触发的事件
            Logger.d(TAG, "handleEvent() : currentActivity is not OrderRecordActivity");
            // Only the wrong-activity and not-visible cases can be deferred. onResume or
            // setUserVisibleHint later calls initFastEngine when pendingInit is set.
            if (showPendingInit) {
                pendingInit = true;
            }
        } else if (!getUserVisibleHint()) {
            Logger.d(TAG, "shouldInitData() : fragment is not visible to user!");
            if (showPendingInit) {
                pendingInit = true;
            }
        } else if (updateDialog != null && updateDialog.isShowing()) {
            Logger.d(TAG, "showUpdateDialog() : updateDialog is showing");
        } else if (engineUpdating.get()) {
            Logger.d(TAG, "handleEvent() : engine is updating");
        } else {
            shouldInitData = true;
        }
        return shouldInitData;
    }

    // 订单列表为空
    private volatile boolean isOrderEmpty;
    /**
     * 所有event回调
     *
     * @param event 具体事件
     * @param bundle 事件额外参数
     */
    @Override
    public void onEvent2(int event, Bundle bundle) {
        // Event 91 ignores a null bundle or empty content, and may be deferred through
        // pendingInit. Event 0 reloads only while no page has been loaded and the first page was
        // not empty.
        switch (event) {
            case 91:
                Logger.i(TAG, "handleEvent() : hw_info_change");
                if (null == bundle) {
                    Logger.i(TAG, "handleEvent HWID_INFO_CHANGE bundle is null");
                    return;
                }
                String content = bundle.getString("content");
                if (TextUtils.isEmpty(content)) {
                    Logger.e(TAG, (Object) "Content is empty!");
                    return;
                }

                if (!canInitData(true)) {
                    Logger.d(TAG, "handleEvent() : should not initData,return");
                    return;
                }

                // The engine is initialized first if needed, and its success callback calls
                // initData, so the list reloads from page 0.
                initFastEngine();
                break;
            case 0:
                Logger.i(TAG, "handleEvent() : network_connected");
                // Once a page has been shown, network recovery leaves the list alone.
                if (page != 0) {
                    return;
                }
                // A known empty list is not reloaded, which keeps the empty panel on screen.
                if (isOrderEmpty) {
                    Logger.d(TAG, "handleEvent() : order is Empty!");
                    break;
                }
                if (!canInitData(false)) {
                    Logger.d(TAG, "handleEvent() : should not initData,return");
                    return;
                }

                // The network is checked again inside the runnable, because it may drop between
                // the event and the run.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!FastSDKUtils.getEngineReady()) {
                            Logger.d(TAG, "handleEvent() : fastEngine is not initialize");
                            FastSDKUtils.initEngine(ContextUtils.getAppContext(),
                                    new InitSuccessAction(ThirdHistoryRecordFragment.this),
                                    new InitFailAction(ThirdHistoryRecordFragment.this));
                            return;
                        }
                        // 接收到网络恢复事件,并且此时列表数据为空且在loading状态
                        if (!NetworkUtils.isNetworkConnected(ContextUtils.getContext())) {
                            ViewUtils.setText(errorText, ResUtils.getString(R.string.universal_network_err_text));
                            showStateView(ERROR_STATE);
                            return;
                        }

                        // 再次初始化
                        initData();
                    }
                });

                break;
            default:
                Logger.i(TAG, "handleEvent() : default");
                break;
        }
    }

    /**
     * Clears pendingInit, then loads the list through the engine. If the engine is not ready, init
     * runs first and InitSuccessAction calls initData, otherwise initData is called directly.
     */
    private void initFastEngine() {
        pendingInit = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!FastSDKUtils.getEngineReady()) {
                    Logger.d(TAG, "handleEvent() : fastEngine is not initialize");
                    FastSDKUtils.initEngine(ContextUtils.getAppContext(),
                            new InitSuccessAction(ThirdHistoryRecordFragment.this),
                            new InitFailAction(ThirdHistoryRecordFragment.this));
                    return;
                }
                initData();
            }
        });
    }

    /**
     * Set by canInitData(true) when an account change arrives while the fragment is hidden or
     * under another activity.
     */
    private boolean pendingInit = false;

    /**
     * On the first visible call it initializes the engine unless the network is down, busy or on
     * the slave network, in which case the error panel is shown after 300 ms.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.d(TAG, "setUserVisibleHint() : isFirstInit = " + isFirstInit);
        Logger.d(TAG, "setUserVisibleHint() : isVisibleToUser = " + isVisibleToUser);

        // A pending init from a missed account change runs when the tab becomes visible after the
        // first-time init below, which already loads the first page itself.
        if (pendingInit && isVisibleToUser && !isFirstInit) {
            initFastEngine();
        }

        // pendingInit is cleared here because the engine init below leads to the same initData
        // call.
        if (isFirstInit && isVisibleToUser) {
            isFirstInit = false;
            pendingInit = false;
            showStateView(PROGRESS_STATE);
            if (!NetworkUtils.isNetworkConnected(ContextUtils.getContext())
                    || MasterNetworkProcessor.INST.isProcessing() || VsimUtils.isSlaveNet()) {
                Logger.i(TAG, "setUserVisibleHint() : network not connected");
                if (null != errorText) {
                    errorText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ViewUtils.setText(errorText,
                                    ResUtils.getString(R.string.universal_network_err_text));
                            if (VsimUtils.isSlaveNet()) {
                                ViewUtils.setText(errorText,
                                        ResUtils.getString(R.string.universal_network_err_open_product_text));
                            }
                            showStateView(ERROR_STATE);
                        }
                    }, 300);
                }
                return;
            }

            // InitSuccessAction loads the first page, and InitFailAction shows the update dialog.
            FastSDKUtils.initEngine(ContextUtils.getAppContext(), new InitSuccessAction(ThirdHistoryRecordFragment.this),
                    new InitFailAction(ThirdHistoryRecordFragment.this));
        }
    }

    /**
     * Returns true and opens the update dialog when the installed engine version is below the card
     * minimum. For example, engine 1040 against minimum 1050 gives true, and 1050 against 1050
     * gives false.
     */
    private boolean checkEngineVersion(int cardMinVersion) {
        boolean flag = false;

        int versionCode = FastSDKEngine.getVersion(ContextUtils.getContext());
        Logger.d(TAG, "onCreate() : version = " + versionCode);
        if (versionCode < cardMinVersion) {
            Logger.d(TAG, "onResult() : showUpdateView,version = " + versionCode + "      cardMinVersion = " + cardMinVersion);
            showUpdateDialog();
            flag = true;
        }

        return flag;
    }

    private void showUpdateDialog() {
        // The progress panel stays behind the dialog, so no stale list shows while the user
        // decides.
        showStateView(PROGRESS_STATE);

        // Several cards or repeated responses can trigger this method, and the check keeps only
        // one dialog open.
        if (updateDialog != null && updateDialog.isShowing()) {
            Logger.d(TAG, "showUpdateDialog() : updateDialog is showing");
            return;
        }
        BaseActivity currentActivity = BaseActivity.getCurrentActivity();

        // The dialog is built on whatever activity is current at this moment.
        updateDialog = new SimpleDialog(currentActivity);

        updateDialog.setMessage(ResUtils.getString(R.string.order_record_fast_engine_need_update_dialog));
        updateDialog.setPositiveText(ResUtils.getString(R.string.download_ok));
        updateDialog.setNegativeText(ResUtils.getString(R.string.setting_logout_cancel));
        // 不得使用点击返回按钮当作取消业务,否则代码业务不明
        updateDialog.setCancelable(false);
        // 点击空白部分消失弹窗，会导致强制升级对话框消失，不再弹出
        updateDialog.setCanceledOnTouchOutside(false);

        // 设置弹窗点击功能
        updateDialog.setPositiveAction(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                // 打开FastApp升级界面
                FastSDKUtils.openEngineUpdate(BaseActivity.getCurrentActivity());
                engineUpdateCount = 0;
                // Marks the update as started, so the next onResume checks whether the install is
                // running and starts polling.
                engineUpdating.set(true);
                return super.call();
            }
        });

        // 点击"取消升级"变更升级状态和弹窗状态
        updateDialog.setNegativeAction(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                // 弹窗或其他所有功能不可见,显示升级界面
                showStateView(UPDATE_STATE);
                // Cancelling resets both update flags, so later events are no longer blocked by
                // canInitData.
                engineUpdateCount = 0;
                engineUpdating.set(false);
                return super.call();
            }
        });
        updateDialog.show();
    }

    /**
     * Runs any deferred account-change load. If an engine update was started and no polling is in
     * progress, it decides between the update panel and polling for the install.
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger.d(TAG, "onResume() : onResume");
        if (pendingInit && getUserVisibleHint()) {
            initFastEngine();
        }
        if (orderListView != null) {
            orderListView.setReceiver(true);
        }

        // A polling chain is already scheduled, and starting another would count checks twice.
        if (engineUpdateCount > 0) {
            Logger.d(TAG, "onResume() : engine update is checking!");
            return;
        }

        if (engineUpdating.get()) {
            showStateView(PROGRESS_STATE);

            if (null != refreshLayout) {
                // Installer sessions are only inspected on API 24 and above. Below that the
                // install is assumed to be running and polling starts directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (!isFastAppInstalling()) {
                        Logger.i(TAG, "onResume() : fast engine not installing.");
                        // 展示升级界面,并且停止检测弹窗
                        showStateView(UPDATE_STATE);
                        return;
                    }
                } else {
                    Logger.i(TAG, "onResume() : fast engine is installing.");
                }
                // Polling is posted on refreshLayout, which is why this branch needs it to be
                // non-null.
                ToastUtils.show(R.string.hwpush_loading_title);
                // 检测FastApp是否安装
                checkEngineUpdateState();
            }
        }
    }

    /**
     * Each call adds one to engineUpdateCount and schedules one check 10 seconds later. When the
     * engine state is 0 and the package is absent, the check calls this method again while the
     * count is at most 3, and otherwise shows the update panel.
     */
    private void checkEngineUpdateState() {
        Logger.i(TAG, "checkEngineUpdateState() : count = " + engineUpdateCount);
        // Trace from count 0: the checks run at counts 1, 2, 3 and 4, and the fourth one resets
        // the count and shows the update panel, so at most four checks run over about 40 seconds.
        ++engineUpdateCount;
        // 升级中并且此时应用未安装
        if (engineUpdating.get()) {
            engineCheckRunnable = new Runnable() {
                @Override
                public void run() {
                    // If the package is found or the engine state is not 0, the chain just stops.
                    // The panel and the counter are left for the receiver or the init callbacks to
                    // update.
                    if (FastSDKUtils.getEngineState() == 0
                            && !PackageUtils.isPackageInstalled(ContextUtils.getContext(),
                            "com.huawei.fastapp")) {
                        Logger.i(TAG, "onResume() : fast engine not install.");
                        // 重新进行检查
                        if (engineUpdateCount <= 3) {
                            // 递归处理
                            checkEngineUpdateState();
                        } else {
                            engineUpdateCount = 0;
                            showStateView(UPDATE_STATE);
                        }
                    }
                }
            };
            refreshLayout.postDelayed(engineCheckRunnable, 10000L);
        }
    }

    /**
     * Turns off the list's receiver flag while paused. onResume turns it back on.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (orderListView != null) {
            orderListView.setReceiver(false);
        }
    }

    /**
     * fastEngine是否正在安装
     *
     * @return true,正在安装; false,反之.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private boolean isFastAppInstalling() {
        // Returns true if any active installer session lists the package named in the literal as
        // its installer, whatever package that session is installing. A null installer or no
        // sessions gives false.
        Context context = ContextUtils.getContext();
        PackageManager mPackageManager = context.getPackageManager();
        PackageInstaller mPackageInstaller = mPackageManager.getPackageInstaller();
        if (mPackageInstaller == null) {
            Logger.i(TAG, "isFastAppInstalling(), packageInstaller is null");
            return false;
        }
        List<PackageInstaller.SessionInfo> sessionInfoList = mPackageInstaller.getAllSessions();
        if (ArrayUtils.isEmpty((Collection<?>) sessionInfoList)) {
            Logger.i(TAG, "isFastAppInstalling(), sessionInfoList is empty");
            return false;
        }
        Iterator<PackageInstaller.SessionInfo> iter = sessionInfoList.iterator();
        while (iter.hasNext()) {
            PackageInstaller.SessionInfo sessionInfo = iter.next();
            if ("com.huawei.hiskytone".equals(sessionInfo.getInstallerPackageName()) && sessionInfo.isActive()) {
                Logger.i(TAG, "isFastAppInstalling() : true");
                return true;
            }
        }
        Logger.i(TAG, "isFastAppInstalling() : false");
        return false;
    }

    /**
     * Undoes both registrations from onCreateView and removes any pending install check, so no
     * callback reaches a view that no longer exists.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 应用升级监听
        BroadcastUtils.unregisterReceiver(appInstalledReceiver);
        // 网络恢复事件
        Dispatcher.getInstance().unregister(this, 0, 91);
        cancelEngineCheck();
    }

    /**
     * Does nothing until a check has been scheduled and the view has been set up.
     */
    private void cancelEngineCheck() {
        if (null != refreshLayout) {
            if (null != engineCheckRunnable) {
                refreshLayout.removeCallbacks(engineCheckRunnable);
            }
        }
    }

    /**
     * fastEngine更新或安装监听
     *
     */
    static class FastAppInstalledReceiver extends SuperSafeBroadcastReceiver {
        /**
         * Held weakly, so each broadcast is ignored once the fragment has been collected.
         */
        private WeakReference<ThirdHistoryRecordFragment> fragmentRef;

        public FastAppInstalledReceiver(ThirdHistoryRecordFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull String action) {
            // Named after an interface, but it is just the fragment taken from the weak reference.
            ThirdHistoryRecordFragment appInstalledContract = fragmentRef.get();
            if (null == appInstalledContract) {
                return;
            }
            Uri uri = intent.getData();
            if (uri == null) {
                Logger.i(TAG, "getVSimSwitchCheckReceiver, Uri is null. and action:"
                        + action);
                return;
            }
            switch (action) {
                case Intent.ACTION_PACKAGE_REMOVED:
                    // Removing the package sets initFailed, so the next add or replace broadcast
                    // retries engine init instead of reloading data.
                    appInstalledContract.initFailed = true;
                    appInstalledContract.showStateView(UPDATE_STATE);
                    // 告知引擎fastApp已经卸载
                    FastSDKUtils.setFastAppInstalled(false);
                    break;
                case Intent.ACTION_PACKAGE_ADDED:
                case Intent.ACTION_PACKAGE_REPLACED:
                    // 屏蔽同类型其他包名的应用安装广播
                    if (!"com.huawei.fastapp".equals(uri.getSchemeSpecificPart())) {
                        return;
                    }
                    Logger.i(TAG, "fastapp installed.");
                    // After a failed init or a removal, init is retried, and the init callbacks
                    // decide whether to load data or show the dialog.
                    if (appInstalledContract.initFailed) {
                        Logger.i(TAG, "onResume() : initFail,retry");
                        FastSDKUtils.initEngine(ContextUtils.getAppContext(),
                                new InitSuccessAction(appInstalledContract), new InitFailAction(appInstalledContract));
                        return;
                    }
                    int version = FastSDKEngine.getVersion(ContextUtils.getContext());
                    // Reloads only during an update, and only if the engine reports a version
                    // other than -1. In that case it clears both update flags first, so
                    // canInitData no longer blocks.
                    if (appInstalledContract.engineUpdating.get()
                            && version != -1) {
                        // 修改升级进度
                        appInstalledContract.engineUpdateCount = 0;
                        appInstalledContract.engineUpdating.set(false);
                        // With no page loaded yet the full initData path runs. Otherwise the next
                        // page is requested.
                        if (appInstalledContract.page == 0) {
                            Logger.d(TAG, "onResume() : initData");
                            appInstalledContract.initData();
                        } else {
                            Logger.d(TAG, "onResume() : loadData");
                            appInstalledContract.loadData();
                        }
                    }
                    break;
                default:
                    Logger.i(TAG, "handleBroadCastReceive() : default");
                    break;
            }
        }
    }

    /**
     * Called once engine init succeeds. It clears every update and failure flag, cancels any
     * pending install check and loads the list from page 0.
     */
    static class InitSuccessAction implements Action0 {
        private WeakReference<ThirdHistoryRecordFragment> fragmentRef;

        public InitSuccessAction(ThirdHistoryRecordFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void call() {
            ThirdHistoryRecordFragment initSuccessAction = fragmentRef.get();
            if (null == initSuccessAction) {
                return;
            }
            initSuccessAction.initFailed = false;
            initSuccessAction.engineUpdating.set(false);
            initSuccessAction.engineUpdateCount = 0;
            // Stops the polling chain so it cannot switch to the update panel after the list
            // loads.
            initSuccessAction.cancelEngineCheck();
            initSuccessAction.initData();
        }
    }

    /**
     * 引擎失败触发
     *
     */
    static class InitFailAction implements Action0 {
        /**
         * Held weakly, so a failure reported after the fragment is gone does nothing.
         */
        private WeakReference<ThirdHistoryRecordFragment> fragmentRef;

        public InitFailAction(ThirdHistoryRecordFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void call() {
            ThirdHistoryRecordFragment initFail = fragmentRef.get();
            if (null == initFail) {
                return;
            }
            // Recorded so the package receiver retries init once the engine package is added or
            // replaced.
            initFail.initFailed = true;
            initFail.engineUpdating.set(false);
            initFail.engineUpdateCount = 0;
            // The dialog offers the update again, and cancelling it shows the update panel.
            initFail.showUpdateDialog();
        }
    }
}
