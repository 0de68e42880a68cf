/*
 * Shows a paged list of third-party orders as cards, switching among progress, error, login,
 * empty, update and list views through showStateView. The first time the fragment becomes visible
 * while online, it starts FastSDKUtils.init; the success callback runs initData, which checks
 * network and HWID login before loadData requests pages of PAGE_SIZE orders and fills the adapter.
 * When a card needs a newer engine version than FastSDKEngine reports, the reply is held back and
 * an update dialog or view is shown. engineUpdating and updateCheckCount then track the update
 * until a package broadcast, an init callback or the delayed checks in checkEngineUpdateState end
 * it. Network and HWID events from the Dispatcher restart loading, and HWID changes that arrive
 * while the fragment is hidden are deferred through needsReload.
 */
package com.huawei.hiskytone.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInstaller;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PatternMatcher;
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
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The fragment is itself the Dispatcher handler and the click listener. Registration happens in
 * onCreateView and is undone in onDestroyView, so events arrive only while the view exists.
 */
public class ThirdAvailableRecordFragment extends MainTabBaseFragment
        implements View.OnClickListener, Dispatcher.Handler
{
    private static final String TAG = "ThirdAvailableRecordFragment";
    /**
     * View-state flags passed to showStateView. Each flag makes its own view visible, and
     * refreshLayout is also visible for the list and empty flags.
     */
    private static final int STATE_VIEW_RECYCLER = 1;
    private static final int STATE_VIEW_EMPTY = 2;
    private static final int STATE_VIEW_UPDATE = 3;
    private static final int STATE_VIEW_ERROR = 4;
    private static final int STATE_VIEW_PROGRESS = 5;
    private static final int STATE_VIEW_LGOIN = 6;
    /**
     * Dispatcher event ids registered in onCreateView and dispatched in handleEvent.
     */
    private static final int EVENT_NETWORK_CONNECTED = 0;
    private static final int EVENT_HWID_INFO_CHANGE = 91;
    /**
     * Orders requested per page. A page that returns fewer orders than this turns load-more off.
     */
    private static final int PAGE_SIZE = 25;
    /**
     * Scheme used by the package broadcast filter. Together with the FAST_APP_PKG_NAME prefix,
     * only package changes whose name starts with that prefix reach the receiver.
     */
    private static final String DATA_SCHEME = "package";
    private static final String FAST_APP_PKG_NAME = "com.huawei.fastapp";
    /**
     * Compared against the installer package name of PackageInstaller sessions in
     * isFastAppInstalling.
     */
    private static final String APP_PKG_NAME = "com.huawei.hiskytone";
    /**
     * One view per state flag; showStateView is the only method that toggles their visibility.
     */
    private View progressView;
    private View updateView;
    private View emptyView;
    private View errorView;
    private AccountLoginView loginView;
    private TwinklingRefreshLayout refreshLayout;
    private SafeRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private FastCardViewAdapter adapter;
    private TextView errorTextView;
    // fragment是否初始化
    private boolean isFirstInit = true;
    //快应用初始化失败，用于初始化重试
    private boolean initFailed = false;
    //当前引擎是否正在更新
    private AtomicBoolean engineUpdating = new AtomicBoolean(false);
    //检查引擎是否已更新通知，每次+1，大于3认为更新失败
    private int updateCheckCount = 0;
    /**
     * Kept so that shouldInitData and showUpdateDialog can tell whether the dialog is still
     * showing, which stops a second dialog from being stacked on it.
     */
    private SimpleDialog updateDialog;
    /**
     * Copies of the last reply that needed an engine update. handleResult fills these instead of
     * the adapter.
     */
    private List<ThirdOrder> orders = new ArrayList<>();
    private List<CardInfo> cards = new ArrayList<>();
    /**
     * Index of the next page to request. It is reset to 0 for a first load or a pull-to-refresh,
     * and is incremented only after a non-empty page has been added to the adapter.
     */
    private int page;
    /**
     * The pending delayed check posted on refreshLayout, remembered so that removeUpdateCheck can
     * cancel it.
     */
    private Runnable checkUpdateRunnable;
    //是否需要重新加载数据
    private boolean needsReload = false;
    /**
     * Set when the first page comes back empty; handleEvent then skips reloading on network
     * reconnect. It is volatile so the value written in the query callback is visible to
     * handleEvent on any thread.
     */
    private volatile boolean isOrderEmpty;

    /**
     * Creates the view
     *
     * @param inflater inflater.
     * @param container container
     * @param savedInstanceState activity'sstoredstate
     * @return view
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState)
    {
        Logger.i(TAG, "onCreateView() : start");
        // Both the Dispatcher registration and the receiver created here are released in
        // onDestroyView.
        Dispatcher.getInstance().register(this, EVENT_NETWORK_CONNECTED, EVENT_HWID_INFO_CHANGE);
        installReceiver = new FastAppInstalledReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme(DATA_SCHEME);
        // PATTERN_PREFIX matches any package name that starts with FAST_APP_PKG_NAME. The receiver
        // still requires an exact match for add and replace.
        filter.addDataSchemeSpecificPart(FAST_APP_PKG_NAME, PatternMatcher.PATTERN_PREFIX);
        BroadcastUtils.registerReceiver(installReceiver, filter, null);
        return inflater.inflate(R.layout.third_available_record_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        Logger.i(TAG, "onViewCreated() : start");
        initView(view);
    }

    /**
     * Restarts loading from page 0. It shows progress first. It then stops at the error view when
     * offline, or at the login view when HWID is not logged in; otherwise it calls loadData. It is
     * called after engine init succeeds, on network reconnect, on HWID change and after the engine
     * package is installed.
     */
    private void initData()
    {
        Logger.i(TAG, "initData() : start");
        page = 0;
        showStateView(STATE_VIEW_PROGRESS);
        if (!NetworkUtils.isConnected(ContextUtils.getContext()))
        {
            Logger.w(TAG, (Object) "initData() : netword NOT CONNECTED!");
            if (errorTextView != null)
            {
                // The error text and view are applied 300 ms later on errorTextView's queue, so
                // the progress view set above stays up until then. If errorTextView is null,
                // progress remains on screen.
                errorTextView.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        ViewUtils.setText(errorTextView, ResUtils.getString(R.string.universal_network_err_text));
                        showStateView(STATE_VIEW_ERROR);
                    }
                }, 300);
            }
            return;
        }

        //检查HWID是否已登录
        if (!VSimAIDLInterface.getInstance().isHwIdLogin())
        {
            Logger.i(TAG, "onViewCreated() : HWID is not logined");
            showStateView(STATE_VIEW_LGOIN);
            return;
        }

        loadData();
    }

    /**
     * Binds the state views, the error text and the list. The update button and the error layout
     * both route their clicks to onClick.
     */
    private void initView(View view)
    {
        refreshLayout = ViewUtils.findViewById(view, R.id.refreshLayout, TwinklingRefreshLayout.class);
        refreshLayout.setOnRefreshListener(refreshListener);
        recyclerView = ViewUtils.findViewById(view, R.id.rv_third_order_list, SafeRecyclerView.class);
        emptyView = ViewUtils.findViewById(view, R.id.layout_empty, View.class);
        updateView = ViewUtils.findViewById(view, R.id.layout_update, View.class);
        Button update = ViewUtils.findViewById(updateView, R.id.update, Button.class);
        setupUpdateButton(update);
        errorView = ViewUtils.findViewById(view, R.id.layout_error, View.class);
        // A tap anywhere on the error layout retries loading through onClick.
        errorView.setOnClickListener(this);
        errorTextView = ViewUtils.findViewById(errorView, R.id.tv_error_content, TextView.class);
        progressView = ViewUtils.findViewById(view, R.id.layout_progress, View.class);
        loginView = ViewUtils.findViewById(view, R.id.nologin_empty, AccountLoginView.class);

        // The layout manager is kept in a field because handleResult asks it for the last visible
        // position when a page is appended.
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new CardItemDecoration());

        adapter = new FastCardViewAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Sets the button width to half of ScreenUtils.getScreenWidth(true), for example 540 when that
     * value is 1080. A null button is skipped entirely. Null layout params leave the width
     * unchanged, but the click listener is still set.
     */
    private void setupUpdateButton(Button update)
    {
        //半屏显示
        int width = ScreenUtils.getScreenWidth(true) / 2;
        if (update != null)
        {
            ViewGroup.LayoutParams lp = update.getLayoutParams();
            if (lp != null)
            {
                lp.width = width;
                update.setLayoutParams(lp);
            }

            ViewUtils.setOnClickListener(update, this);
        }
    }

    /**
     * Requests page number `page` with PAGE_SIZE orders and handles the reply in the anonymous
     * listener. Errors end refreshing and show a toast or the error view. Results fill the
     * adapter, show the empty view, or divert to the engine update flow.
     */
    private void loadData()
    {
        Logger.i(TAG, "loadData() : loadData");

        //副网时，首页显示错误页面；上拉加载的情况，弹文字提示。
        if (VsimUtils.isSlaveNetwork())
        {
            Logger.i(TAG, "loadData() : Slave Net");
            if (page == 0)
            {
                if (errorTextView != null)
                {
                    errorTextView.postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            ViewUtils.setText(errorTextView,
                                    ResUtils.getString(R.string.universal_network_err_open_product_text));
                            showStateView(STATE_VIEW_ERROR);
                        }
                    }, 300);
                }
                return;
            }
            else
            {
                ToastUtils.showToast(R.string.universal_network_err_open_product_text);
            }
        }

        ThirdOrderQueryHelper.getInstance().queryThirdOrders(1, page,
                PAGE_SIZE, new ThirdOrderQueryHelper.ThirdOrderResultListener()
        {
            @Override
            public void onResult(Object object)
            {
                handleResult((ThirdOrderQueryRsp) object);
            }

            @Override
            public void onError(int errorCode, String errorMsg)
            {
                Logger.w(TAG, (Object) ("onError() : An error occurred when query third order! errorCode =  "
                        + errorCode + " , errorMsg = " + errorMsg));
                //加载更多查询失败给toast提示
                isOrderEmpty = false;
                // Both animations are stopped because this listener serves pull-to-refresh and
                // load-more alike.
                if (refreshLayout != null)
                {
                    refreshLayout.finishRefreshing();
                    refreshLayout.finishLoadmore();
                }
                // A failure on a later page keeps the list already loaded and only shows a toast.
                // On page 0 the error view replaces the list, and tapping it calls loadData again.
                if (page > 0)
                {
                    if (isNetErrorCode(errorCode))
                    {
                        ToastUtils.showToast(R.string.cancel_order_network_err);
                    }
                    else
                    {
                        ToastUtils.showToast(R.string.prepay_fail_contact_context);
                    }
                    Logger.i(TAG, "onError() : page > 0 ,dont show error view");
                }
                else
                {
                    if (isNetErrorCode(errorCode))
                    {
                        ViewUtils.setText(errorTextView,
                                ResUtils.getString(R.string.universal_network_err_text));
                    }
                    else
                    {
                        ViewUtils.setText(errorTextView,
                                ResUtils.getString(R.string.search_country_network_exception));
                    }
                    showStateView(STATE_VIEW_ERROR);
                }
            }

            // Ends both refresh animations as onError does, then branches on whether the reply
            // carries any orders.
            public void handleResult(ThirdOrderQueryRsp rsp)
            {
                if (refreshLayout != null)
                {
                    refreshLayout.finishRefreshing();
                    refreshLayout.finishLoadmore();
                }
                isOrderEmpty = false;
                // No orders: load-more is turned off. On page 0 the empty view shows and
                // isOrderEmpty is set; on later pages the existing list simply stays.
                if (ArrayUtils.isEmpty(rsp.getOrders()))
                {
                    Logger.d(TAG, "onResult() : order list is empty");
                    if (refreshLayout != null)
                    {
                        refreshLayout.setEnableLoadmore(false);
                    }
                    if (page == 0)
                    {
                        //订单为空，显示空页面
                        Logger.d(TAG, "onResult() : show empty view");
                        showStateView(STATE_VIEW_EMPTY);
                        isOrderEmpty = true;
                    }
                    else
                    {
                        showStateView(STATE_VIEW_RECYCLER);
                    }
                    return;
                }

                //卡片要求的引擎版本高于当前版本时提示更新
                for (CardInfo card : rsp.getCards())
                {
                    int cardMinVersion = 0;
                    try
                    {
                        // A null or non-numeric value leaves cardMinVersion at 0. Such a card then
                        // asks for an update only if getVersion reports a negative version.
                        cardMinVersion = Integer.parseInt(card.getMinDeltaVer());
                    }
                    catch (NumberFormatException e)
                    {
                        Logger.i(TAG, "onResult() : e.message = " + e.getMessage());
                        Logger.w(TAG, (Object) "onResult() : NumberFormatException");
                    }
                    if (needsEngineUpdate(cardMinVersion))
                    {
                        Logger.i(TAG, "onResult() : showUpdate");
                        cards.clear();
                        orders.clear();
                        cards.addAll(rsp.getCards());
                        orders.addAll(rsp.getOrders());
                        return;
                    }
                }

                showStateView(STATE_VIEW_RECYCLER);
                // Page 0 replaces the adapter contents with a full refresh; later pages are
                // appended.
                if (page == 0)
                {
                    Logger.i(TAG, "onResult() : page = 0");
                    adapter.clear();
                    adapter.addCards(rsp.getCards());
                    adapter.addOrders(rsp.getOrders());
                    adapter.notifyDataSetChanged();
                }
                else
                {
                    // Append case: with 25 items shown and item 20 last visible, items 20 to 24
                    // are marked changed. The new items are then inserted from position 25 onward,
                    // so only the tail rebinds.
                    int oldCount = adapter.getItemCount();
                    adapter.addCards(rsp.getCards());
                    adapter.addOrders(rsp.getOrders());
                    int lastItemPos = layoutManager.findLastVisibleItemPosition();
                    adapter.notifyItemRangeChanged(lastItemPos, oldCount - lastItemPos);
                    adapter.notifyItemRangeInserted(oldCount, adapter.getItemCount() - oldCount);
                }
                // page advances only here, after a non-empty page has been shown, so the next
                // load-more asks for the following page.
                page += 1;
                if (refreshLayout != null)
                {
                    refreshLayout.setEnableLoadmore(true);
                    // A short page ends paging. With PAGE_SIZE 25, a page of 25 orders keeps
                    // load-more on, while a page of 10 turns it off.
                    if (rsp.getOrders().size() < PAGE_SIZE)
                    {
                        Logger.d(TAG, "onResult() : no more data");
                        refreshLayout.setEnableLoadmore(false);
                    }
                }
            }
        });
    }

    @Override
    protected String getFragmentName()
    {
        return TAG;
    }

    /**
     * Three fixed error codes count as network failures. Any other code gets the generic failure
     * message.
     */
    private boolean isNetErrorCode(int errorCode)
    {
        return errorCode == 90000 || errorCode == 90006 || errorCode == 90013;
    }

    /**
     * Each state view is visible only for its own flag and hidden for every other flag.
     * refreshLayout is the one view shared by two flags, the list and the empty state.
     */
    public void showStateView(int viewFlag)
    {
        Logger.d(TAG, "showStateView() : viewFlag = " + viewFlag);
        ViewUtils.setVisibility(refreshLayout, (viewFlag == STATE_VIEW_RECYCLER ||
                viewFlag == STATE_VIEW_EMPTY) ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibility(recyclerView,
                viewFlag == STATE_VIEW_RECYCLER ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibility(emptyView,
                viewFlag == STATE_VIEW_EMPTY ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibility(updateView,
                viewFlag == STATE_VIEW_UPDATE ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibility(errorView ,
                viewFlag == STATE_VIEW_ERROR ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibility(progressView,
                viewFlag == STATE_VIEW_PROGRESS ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibility(loginView,
                viewFlag == STATE_VIEW_LGOIN ? View.VISIBLE : View.GONE);
    }

    /**
     * The flag reaches the list only once initView has set recyclerView; calls made before that
     * are dropped after nothing is done.
     */
    public void setScrollTopEnabled(boolean enable)
    {
        if (recyclerView != null)
        {
            recyclerView.setScrollTopEnable(enable);
            Logger.i(TAG, TAG + " setScrollTopEnable : " + enable);
        }
    }

    /**
     * Only the non-immediate case scrolls, through setToTop. When immediate is true, nothing
     * happens.
     */
    public void scrollToTop(boolean immediate)
    {
        if (recyclerView == null)
        {
            Logger.e(TAG, "setToTop mRefreshListView is null");
            return;
        }

        if (!immediate)
        {
            recyclerView.setToTop();
        }
    }

    @Override
    public void onClick(View v)
    {
        // The error layout retries loadData at the current page. The update button starts an
        // engine update and, like the dialog's positive action, sets engineUpdating and resets
        // updateCheckCount, so onResume begins a fresh round of checks.
        switch (v.getId())
        {
            case R.id.layout_error:
                showStateView(STATE_VIEW_PROGRESS);
                loadData();
                break;
            case R.id.update:
                showStateView(STATE_VIEW_PROGRESS);
                FastSDKUtils.updateEngine(BaseActivity.getCurrentActivity());
                engineUpdating.set(true);
                //记录引擎更新检查次数，重置为0
                updateCheckCount = 0;
                break;
            default:
                Logger.i(TAG, "onClick() : default click");
                break;
        }
    }

    /**
     * Both events pass through shouldInitData, so nothing loads while another activity is in
     * front, the fragment is hidden, the update dialog is showing or an update is running.
     */
    @Override
    public void handleEvent(int eventType, Bundle bundle)
    {
        switch (eventType)
        {
            case EVENT_NETWORK_CONNECTED:
                Logger.d(TAG, "handleEvent() : network_connected");
                // Reconnection reloads only when no page has been loaded yet and the last
                // first-page reply was not empty. A list already on screen is left alone.
                if (page == 0)
                {
                    if (isOrderEmpty)
                    {
                        Logger.i(TAG, "handleEvent() : order is Empty!");
                        return;
                    }
                    //在不满足初始化条件时，不进行订单查询
                    if (!shouldInitData(false))
                    {
                        Logger.i(TAG, "handleEvent() : should not initData,return");
                        return;
                    }
                    //切到主线程执行
                    handler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if (!FastSDKUtils.isInitialized())
                            {
                                Logger.i(TAG, "handleEvent() : fastEngine is not initialize");
                                FastSDKUtils.init(ContextUtils.getApplicationContext(),
                                        new InitSuccessAction(ThirdAvailableRecordFragment.this),
                                        new InitFailAction(ThirdAvailableRecordFragment.this));
                                return;
                            }
                            if (!NetworkUtils.isConnected(ContextUtils.getContext()))
                            {
                                ViewUtils.setText(errorTextView,
                                        ResUtils.getString(R.string.universal_network_err_text));
                                showStateView(STATE_VIEW_ERROR);
                            }
                            else
                            {
                                initData();
                            }
                        }
                    });
                }
                break;
            case EVENT_HWID_INFO_CHANGE:
                Logger.d(TAG, "handleEvent() : hw_info_change");
                // An HWID change counts only when the bundle carries a non-empty "content" string.
                if (bundle == null)
                {
                    Logger.d(TAG, "handleEvent HWID_INFO_CHANGE bundle is null");
                    return;
                }
                String infoChangeContent = bundle.getString("content");
                if (TextUtils.isEmpty(infoChangeContent))
                {
                    Logger.w(TAG, (Object) "Content is empty!");
                    return;
                }
                //在不满足初始化条件时，不进行订单查询
                if (!shouldInitData(true))
                {
                    Logger.i(TAG, "handleEvent() : should not initData,return");
                    return;
                }
                retryInit();
                break;
            default:
                Logger.d(TAG, "handleEvent() : default");
                break;
        }
    }

    /**
     * Clears needsReload first. Then, on the main looper, it either initializes the engine, whose
     * success leads to initData, or calls initData directly when the engine is already
     * initialized.
     */
    private void retryInit()
    {
        needsReload = false;
        //切到主线程执行
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (!FastSDKUtils.isInitialized())
                {
                    Logger.i(TAG, "handleEvent() : fastEngine is not initialize");
                    FastSDKUtils.init(ContextUtils.getApplicationContext(),
                            new InitSuccessAction(ThirdAvailableRecordFragment.this),
                            new InitFailAction(ThirdAvailableRecordFragment.this));
                }
                else
                {
                    initData();
                }
            }
        });
    }

    /**
     * 判断在req动作后，是否要按照相应动作初始化data，即loadData 和 initData
     * @return if req后要初始化data;else false
     */
    private boolean shouldInitData(boolean isHWIDChangeReq)
    {
        // 当前Activity是否合法
        BaseActivity currentActivity = BaseActivity.getCurrentActivity();
        // The checks run in order and the first one that fails decides: invalid activity, wrong
        // activity, hidden fragment, dialog showing, update in progress. Only the second and third
        // record needsReload, and only for HWID changes.
        if (!BaseActivity.isValid(currentActivity))
        {
            Logger.i(TAG, "handleEvent() : currentActivity is not vaild");
            return false;
        }

        //判断是否在order页面
        if (!(currentActivity instanceof OrderRecordActivity))
        {
            Logger.i(TAG, "handleEvent() : currentActivity is not OrderRecordActivity");
            if (isHWIDChangeReq)
            {
                //hwid改变导致的调用，需要标记一下，后续需要重新加载初始化数据
                needsReload = true;
            }
            return false;
        }

        //当前fragment是否可见
        if (!getUserVisibleHint())
        {
            Logger.i(TAG, "shouldInitData() : fragment is not visible to user!");
            if (isHWIDChangeReq)
            {
                //hwid改变导致的调用，需要标记一下，后续需要重新加载初始化数据
                needsReload = true;
            }
            return false;
        }

        //引擎需要升级弹框已显示，则不初始化数据
        if(null != updateDialog && updateDialog.isShowing())
        {
            Logger.i(TAG, "showUpdateDialog() : updateDialog is showing");
            return false;
        }

        //引擎正在更新中，则不初始化数据
        if(engineUpdating.get())
        {
            Logger.i(TAG, "handleEvent() : engine is updating");
            return false;
        }
        return true;
    }

    /**
     * The first time the fragment becomes visible, it clears isFirstInit and needsReload and shows
     * progress. It then either shows the error view or starts engine init, whose success runs
     * initData. Later transitions to visible act only on a pending needsReload.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.i(TAG, "setUserVisibleHint() : isFirstInit = "+ isFirstInit);
        Logger.i(TAG, "setUserVisibleHint() : isVisibleToUser = "+ isVisibleToUser);
        // A pending HWID reload only runs after the first init, which already loads the first
        // page itself.
        if ((needsReload) && (isVisibleToUser) && (!isFirstInit))
        {
            retryInit();
        }
        if (isFirstInit && isVisibleToUser)
        {
            isFirstInit = false;
            needsReload = false;

            showStateView(STATE_VIEW_PROGRESS);
            // Offline, master-network processing and the slave network all lead to the error view,
            // with the slave-network text when that check holds as the delayed runnable runs. No
            // engine init starts on this path, so a later network or HWID event must trigger
            // loading.
            if (!NetworkUtils.isConnected(ContextUtils.getContext())
                    || MasterNetworkProcessor.INST.isProcessing() || VsimUtils.isSlaveNetwork())
            {
                Logger.d(TAG, "setUserVisibleHint() : network not connected");
                if (errorTextView != null)
                {
                    errorTextView.postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            ViewUtils.setText(errorTextView, ResUtils.getString(R.string.universal_network_err_text));
                            //副卡提示连接网络错误
                            if (VsimUtils.isSlaveNetwork())
                            {
                                ViewUtils.setText(errorTextView, ResUtils.getString(R.string.universal_network_err_open_product_text));
                            }
                            showStateView(STATE_VIEW_ERROR);
                        }
                    },300);
                }
                return;
            }

            FastSDKUtils.init(ContextUtils.getApplicationContext(),
                    new InitSuccessAction(ThirdAvailableRecordFragment.this),
                    new InitFailAction(ThirdAvailableRecordFragment.this));
        }
    }

    /**
     * Pull-to-refresh resets page to 0 so the reply replaces the adapter contents. Load-more keeps
     * page as it is, which requests the page after the last one added.
     */
    private RefreshListenerAdapter refreshListener
            = new RefreshListenerAdapter()
    {
        @Override
        public void onRefresh(TwinklingRefreshLayout refreshLayout)
        {
            super.onRefresh(refreshLayout);
            page = 0;
            loadData();
        }

        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout)
        {
            super.onLoadMore(refreshLayout);
            loadData();
        }
    };

    /**
     * Compares the installed engine version with a card's minimum. For example, version 1040
     * against a minimum of 1050 shows the update dialog and returns true, while equal versions
     * return false.
     */
    private boolean needsEngineUpdate(int cardMinVersion)
    {
        int version = FastSDKEngine.getVersion(ContextUtils.getApplicationContext());
        Logger.i(TAG, "onCreate() : version = " + version);

        if (version < cardMinVersion)
        {
            Logger.i(TAG, "onResult() : showUpdateView,version = " + version
                    + "      cardMinVersion = " + cardMinVersion);
            showUpdateDialog();
            return true;
        }
        return false;
    }

    /**
     * 引擎需要更新时，弹框提示更新
     */
    private void showUpdateDialog()
    {
        // Progress hides the list before the dialog check, so the list is covered even when a
        // dialog is already showing and no new dialog is created.
        showStateView(STATE_VIEW_PROGRESS);

        //引擎需要升级弹框已显示，则不弹框显示
        if(null != updateDialog && updateDialog.isShowing())
        {
            Logger.i(TAG, "showUpdateDialog() : updateDialog is showing");
            return;
        }

        // The dialog cannot be dismissed by back or by outside touches, so the user must choose.
        // Confirm starts the update and sets engineUpdating. Cancel shows the update view, whose
        // own button does the same through onClick.
        updateDialog = new SimpleDialog(BaseActivity.getCurrentActivity());
        updateDialog.setMessage(ResUtils
                .getString(R.string.order_record_fast_engine_need_update_dialog));
        updateDialog.setPositiveButtonText(ResUtils.getString(R.string.download_ok));
        updateDialog.setNegativeButtonText(ResUtils.getString(R.string.setting_logout_cancel));
        updateDialog.setCancelable(false);
        updateDialog.setCanceledOnTouchOutside(false);
        //点击确定按钮
        updateDialog.setPositiveAction(new BaseDialog.OnAction()
        {
            @Override
            public boolean onAction()
            {
                FastSDKUtils.updateEngine(BaseActivity.getCurrentActivity());
                engineUpdating.set(true);
                //记录引擎更新检查次数，重置为0
                updateCheckCount = 0;
                return super.onAction();
            }
        });
        //点击取消按钮
        updateDialog.setNegativeAction(new BaseDialog.OnAction()
        {
            @Override
            public boolean onAction()
            {
                showStateView(ThirdAvailableRecordFragment.STATE_VIEW_UPDATE);
                //取消更新
                engineUpdating.set(false);
                //记录引擎更新检查次数，重置为0
                updateCheckCount = 0;
                return super.onAction();
            }
        });
        updateDialog.show();

    }

    /**
     * A deferred HWID reload runs here if the fragment is visible. After that, a running check
     * chain (updateCheckCount above 0) is left alone. Otherwise, while engineUpdating is set,
     * progress shows and the delayed checks start, unless an API 24+ device has no active install
     * session, in which case the update view shows instead.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        //切至前台时重新初始化
        if ((needsReload) && (getUserVisibleHint()))
        {
            retryInit();
        }

        Logger.i(TAG, "onResume() : onResume");
        if (recyclerView != null) {
            recyclerView.setReceiver(true);
        }

        //引擎正在检查更新中，直接返回
        if (updateCheckCount > 0)
        {
            Logger.i(TAG, "onResume() : engine update is checking!");
        }
        //引擎正在更新，显示加载页面
        else if (engineUpdating.get())
        {
            showStateView(STATE_VIEW_PROGRESS);
            //检查快应用是否正在安装
            if (refreshLayout != null)
            {
                // isFastAppInstalling is consulted only from API 24 (N). Below that the install is
                // taken as under way, and the delayed checks run.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                {
                    boolean fastAppInstalling = isFastAppInstalling();
                    if (!fastAppInstalling)
                    {
                        Logger.d(TAG, "onResume() : fast engine not installing.");
                        showStateView(STATE_VIEW_UPDATE);
                        return;
                    }
                }
                else
                {
                    Logger.d(TAG, "onResume() : fast engine is installing.");
                }
                //托底检查三次
                ToastUtils.showToast(R.string.hwpush_loading_title);
                checkEngineUpdateState();
            }
        }
    }

    /**
     * Each call increments updateCheckCount and, while engineUpdating is set, posts a check on
     * refreshLayout 10 seconds later. Trace from onResume, while the engine is neither installing
     * nor installed: the count goes 1, 2, 3, 4 across re-posts. The run that sees 4 resets the
     * count to 0 and shows the update view, about 40 seconds after onResume.
     */
    private void checkEngineUpdateState()
    {
        Logger.d(TAG, "checkEngineUpdateState() : count = " + updateCheckCount);
        //记录引擎更新检查次数，+1
        updateCheckCount += 1;

        //引擎不在更新时不再检查
        if (!engineUpdating.get())
        {
            return;
        }

        checkUpdateRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                // When the install status is non-zero or the package is present, the chain stops
                // without resetting updateCheckCount. Completion is left to the package broadcast
                // or the init callbacks.
                if (FastSDKUtils.getInstallStatus() == 0
                        && !PackageUtils.isInstalled(ContextUtils.getContext(), FAST_APP_PKG_NAME))
                {
                    Logger.d(TAG, "onResume() : fast engine not install.");

                    //三次延迟检查，updateCheckCount大于3显示更新页面
                    if (updateCheckCount <= 3)
                    {
                        checkEngineUpdateState();
                    }
                    //大于3会抛出更新View，置为标记位
                    else
                    {
                        updateCheckCount = 0;
                        showStateView(STATE_VIEW_UPDATE);
                    }
                }
            }
        };
        //三次延迟检查，每次10秒
        refreshLayout.postDelayed(checkUpdateRunnable, 10L*1000L);
    }

    /**
     * Mirrors onResume by switching the list's receiver flag off while the fragment is paused.
     */
    @Override
    public void onPause()
    {
        super.onPause();
        if (recyclerView != null) {
            recyclerView.setReceiver(false);
        }
    }

    /**
     * 检测快应用安装状态
     *
     * @return true：正在安装，false，没有安装
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private boolean isFastAppInstalling()
    {
        // Looks through all PackageInstaller sessions for an active one whose installer package
        // name equals APP_PKG_NAME. A null installer or an empty session list yields false.
        PackageInstaller installer = ContextUtils
                .getContext()
                .getPackageManager()
                .getPackageInstaller();
        if (installer == null)
        {
            Logger.d(TAG, "isFastAppInstalling(), packageInstaller is null");
            return false;
        }
        List<PackageInstaller.SessionInfo> sessionInfoList = installer.getAllSessions();
        if (ArrayUtils.isEmpty(sessionInfoList))
        {
            Logger.d(TAG, "isFastAppInstalling(), sessionInfoList is empty");
            return false;
        }
        for (PackageInstaller.SessionInfo info : sessionInfoList)
        {
            if (APP_PKG_NAME.equals(info.getInstallerPackageName()) && info.isActive())
            {
                Logger.d(TAG, "isFastAppInstalling() : true");
                return true;
            }
        }
        Logger.d(TAG, "isFastAppInstalling() : false");

        return false;
    }

    /**
     * Undoes the receiver and Dispatcher registrations made in onCreateView, and cancels any
     * pending update check so that its runnable does not run after the views are gone.
     */
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        BroadcastUtils.unregisterReceiver(installReceiver);

        Dispatcher.getInstance().unregister(this, EVENT_NETWORK_CONNECTED, EVENT_HWID_INFO_CHANGE);
        removeUpdateCheck();
    }

    /**
     * Removes a callback only when one has been posted; a check that has already run is not
     * affected.
     */
    private void removeUpdateCheck()
    {
        //取消未完成的更新检查
        if (refreshLayout != null && checkUpdateRunnable != null)
        {
            refreshLayout.removeCallbacks(checkUpdateRunnable);
        }
    }

    /**
     * Main-looper handler used by handleEvent and retryInit, so that engine init and view changes
     * run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 快应用安装监听
     */
    private FastAppInstalledReceiver installReceiver;

    /**
     * Holds the fragment weakly, so a receiver that is still registered does not keep the fragment
     * alive. Broadcasts that arrive after the fragment has been collected are dropped.
     */
    static class FastAppInstalledReceiver extends SuperSafeBroadcastReceiver
    {

        private WeakReference<ThirdAvailableRecordFragment> fragmentRef;

        public FastAppInstalledReceiver(ThirdAvailableRecordFragment fragment)
        {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleBroadCastReceive(Context context, @NonNull Intent intent,
                @NonNull String action)
        {
            ThirdAvailableRecordFragment fragment = fragmentRef.get();
            if (fragment == null)
            {
                return;
            }
            Uri pkgUri = intent.getData();
            if (pkgUri == null)
            {
                Logger.d(TAG,
                        "getVSimSwitchCheckReceiver, Uri is null. and action:" + action);
                return;
            }
            switch (action)
            {
                case Intent.ACTION_PACKAGE_ADDED:
                case Intent.ACTION_PACKAGE_REPLACED:
                    // Add and replace require the exact package name. If the last init failed, a
                    // new init is started. Otherwise a reload happens only while an update is
                    // pending and the engine reports a version other than -1; since the flag is
                    // then cleared, repeated install broadcasts cause a single reload.
                    if (FAST_APP_PKG_NAME.equals(pkgUri.getSchemeSpecificPart()))
                    {
                        Logger.d(TAG, "fastapp installed.");
                        if (fragment.initFailed)
                        {
                            Logger.d(TAG, "handleBroadCastReceive() : initFail,retry");
                            FastSDKUtils.init(ContextUtils.getApplicationContext(),
                                    new InitSuccessAction(fragment),
                                    new InitFailAction(fragment));
                            return;
                        }

                        //检测版本号，判断是否获取到版本号
                        int version = FastSDKEngine.getVersion(ContextUtils.getContext());

                        // 快应用安装通知不止一次
                        if ((!fragment.engineUpdating.get()) || (version == -1))
                        {
                            return;
                        }

                        //接收到更新广播，取消当前更新状态
                        fragment.engineUpdating.set(false);
                        // 成功安装完快应用，引擎更新成功，则检查更细标记为为0
                        fragment.updateCheckCount = 0;
                        // On page 0 loading restarts from the beginning. On a later page loadData
                        // requests the page still due, the one whose cards asked for the update.
                        if (fragment.page == 0)
                        {
                            Logger.i(TAG, "handleBroadCastReceive() : initData");
                            fragment.initData();
                        }
                        else
                        {
                            Logger.i(TAG, "handleBroadCastReceive() : loadData");
                            fragment.loadData();
                        }
                    }
                    break;
                // Removal sets initFailed, shows the update view and marks FastSDKUtils as not
                // initialized, so the next add broadcast or event path runs init again.
                case Intent.ACTION_PACKAGE_REMOVED:
                {
                    //快应用卸载后，initFailed为true
                    fragment.initFailed = true;
                    fragment.showStateView(STATE_VIEW_UPDATE);
                    FastSDKUtils.setInitialized(false);
                }

                break;
                default:
                    Logger.d(TAG, "handleBroadCastReceive() : default");
                    break;
            }
        }
    }

    /**
     * Failure callback for FastSDKUtils.init. It sets initFailed, so the package-added broadcast
     * retries init, ends any pending update state and shows the update dialog.
     */
    static class InitFailAction implements Action0
    {

        private WeakReference<ThirdAvailableRecordFragment> fragmentRef;

        public InitFailAction(ThirdAvailableRecordFragment fragment)
        {
            fragmentRef = new WeakReference<>(fragment);
        }
        @Override
        public void call()
        {
            ThirdAvailableRecordFragment fragment = fragmentRef.get();
            if (fragment != null)
            {
                fragment.initFailed = true;
                fragment.engineUpdating.set(false);
                fragment.updateCheckCount = 0;
                fragment.showUpdateDialog();
            }
        }
    }

    /**
     * Success callback for FastSDKUtils.init. It clears the failure and update state, cancels any
     * pending delayed check, and starts loading from page 0 through initData.
     */
    static class InitSuccessAction implements Action0
    {

        private WeakReference<ThirdAvailableRecordFragment> fragmentRef;

        public InitSuccessAction(ThirdAvailableRecordFragment fragment)
        {
            fragmentRef = new WeakReference<>(fragment);
        }
        @Override
        public void call()
        {
            ThirdAvailableRecordFragment fragment = fragmentRef.get();
            if (fragment != null)
            {
                fragment.initFailed = false;
                fragment.engineUpdating.set(false);
                fragment.updateCheckCount = 0;
                fragment.removeUpdateCheck();
                fragment.initData();
            }
        }
    }

}
