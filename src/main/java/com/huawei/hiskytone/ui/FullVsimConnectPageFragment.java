/*
 * Shows the user's available virtual-SIM orders and coupons in a list inside a sliding-up panel,
 * with a header view and a tools footer. The list is filled by three paths. A server query runs
 * when the panel expands and the network is available. A cache-first load covers start-up,
 * failures and most events. A direct database read follows list-update events, strategy events and
 * the query timeout. All three paths end in refreshServicesByList, which adds the login and "more"
 * rows, and then in refreshView, which pushes the rows to the adapter on the UI thread. Dispatcher
 * events and CombinedTranslator status changes trigger refreshes, and the queryPending flag with
 * its 20 s timeout holds some of them back during a login query. initView wires the adapter's
 * click listeners only when slidingPanel is already set, so setSlidingPanel needs to run before
 * onCreateView for them to be attached.
 */
package com.huawei.hiskytone.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.cache.AvailableServiceCache;
import com.huawei.android.vsim.interfaces.aidl.VSimAIDLInterface;
import com.huawei.android.vsim.interfaces.message.ActivatedCoupon;
import com.huawei.android.vsim.interfaces.message.ActivatedOrder;
import com.huawei.android.vsim.interfaces.message.AvailableOrder;
import com.huawei.android.vsim.interfaces.message.AvailableServiceData;
import com.huawei.android.vsim.interfaces.message.AvailableServices;
import com.huawei.android.vsim.interfaces.message.CouponInfo;
import com.huawei.android.vsim.interfaces.message.RecordCouponDetailData;
import com.huawei.android.vsim.interfaces.provider.ProviderInterface;
import com.huawei.android.vsim.model.CommonResult;
import com.huawei.android.vsim.utils.common.StringUtils;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.HwIDInfoFromVSim;
import com.huawei.hiskytone.components.vsimswitch.CallingCheckMgr;
import com.huawei.hiskytone.databinding.FullVsimConnectLayoutBinding;
import com.huawei.hiskytone.databinding.FullVsimConnectLayoutHeadBinding;
import com.huawei.hiskytone.databinding.MyToolsLayoutBinding;
import com.huawei.hiskytone.logic.AvailableServiceManager;
import com.huawei.hiskytone.logic.helper.ActiveOrderCouponHelper;
import com.huawei.hiskytone.logic.helper.EnableVSimErrorHelper;
import com.huawei.hiskytone.logic.task.ActiveOrderCouponTask;
import com.huawei.hiskytone.logic.task.ClickBuyButtonTask;
import com.huawei.hiskytone.logic.task.DisableVSimSubTask;
import com.huawei.hiskytone.logic.task.QueryAvailableServiceSubTask;
import com.huawei.hiskytone.logic.vsim.CombinedTranslator;
import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.logic.vsim.ViewStatusTranslator;
import com.huawei.hiskytone.logic.vsim.ViewStatusUtils;
import com.huawei.hiskytone.ui.dialog.NetReliabilityDialogMgr;
import com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel;
import com.huawei.hiskytone.widget.SafeRecyclerView;
import com.huawei.hiskytone.widget.WrapContentLinearLayoutManager;
import com.huawei.hiskytone.widget.circledialprogress.CircleDialProgressBar;
import com.huawei.hiskytone.widget.slidinguppanel.SlidingUpPanelLayout;
import com.huawei.skytone.framework.ability.concurrent.Action1;
import com.huawei.skytone.framework.ability.concurrent.Consumer;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.BaseFragment;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.Callable;

public class FullVsimConnectPageFragment extends BaseFragment implements Dispatcher.Handler,
    ViewStatusTranslator.ViewStatusChangedListener {
    private static final String TAG = "FullVsimConnectPageFragment";

    /**
     * Broadcast action sent with the new panel state on every panel state change, and again from
     * onResume while expanded.
     */
    private static final String ACTION_FOR_FRAGMENT_STATUS = "action_for_connect_fragment_status";

    private static final String PARAM_STATUS = "status";

    private SafeRecyclerView recyclerView;

    private VSimRecycleViewAdapter adapter; // RecycleView 适配器

    private SlidingUpPanelLayout slidingPanel;

    private View fullView;

    /**
     * Created in onCreateView and shared by the main, header and footer bindings. It stays null if
     * the main binding fails to inflate.
     */
    private FullVSimConnectPageEventHandler<FullVsimConnectPageFragment> eventHandler = null;

    /**
     * Set on every collapse and cleared on the first EXPANDED after it, so data is fetched once
     * per opening of the panel. Repeated EXPANDED callbacks without a collapse in between fetch
     * nothing.
     */
    private boolean needQueryOnExpand = true; // 主界面扩展时，是否需要查询可用订单,默认为true

    /**
     * Kept so showDisconnectDialog can refuse to open a second dialog while this one is still
     * showing.
     */
    private SimpleDialog disconnectDialog = null;

    /**
     * Last status seen from CombinedTranslator. onStatusChanged compares against it to drop
     * repeated notifications. It is seeded in onCreateView before the listener is added.
     */
    private ViewStatus viewStatus = ViewStatus.UNKNOWN; // 状态

    /**
     * Last panel state passed to onPanelStateChanged. onResume re-broadcasts it only when it is
     * EXPANDED.
     */
    private SlidingUpPanelLayout.PanelState panelState = SlidingUpPanelLayout.PanelState.HIDDEN;

    /**
     * Set when a logged-in user-info event arrives. Cleared by a non-delete list-update event, by
     * the timeout, or by the next query on expand. While set, card-state, strategy, MCC/coverage
     * events and the refresh-list listener skip their refreshes, so the querying placeholder is
     * not overwritten.
     */
    private boolean queryPending = false; // 是否正在查询

    /**
     * Found in the header view and released in onDestroyView. It stays null when recyclerView was
     * not found.
     */
    private CircleDialProgressBar progressBar; // 进度条

    /**
     * Message code used only by timeoutHandler; handleMessage ignores every other code.
     */
    private static final int QUERY_TIMEOUT = 10001;

    /**
     * Delay in milliseconds before a pending login query is given up: 20_000 ms, which is 20
     * seconds.
     */
    private static final long DEFAULT_TIMEOUT = 20_000L;

    // 查询超时处理器
    private Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        // Runs on the main looper. When the timeout fires, the pending flag is dropped and the
        // list is reloaded from the database, so the querying placeholder does not stay forever if
        // the list-update event never arrives.
        @Override
        public void handleMessage(Message msg) {
            Logger.d(TAG, "handleMessage msg: " + msg.what);
            switch (msg.what) {
                // 查询超时
                case QUERY_TIMEOUT: {
                    Logger.d(TAG, "handleMessage QUERY_TIMEOUT");
                    // Cleared before the reload so events that arrive afterwards are no longer
                    // held back.
                    queryPending = false;
                    refreshViewFromDb();
                }
                break;

                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.i(TAG, "onCreate.");
        // Registration lasts from onCreate to onDestroy, which is longer than the view. Events can
        // therefore arrive when no view exists; refreshView tolerates this by checking the adapter
        // and the activity first.
        registerEvents();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.i(TAG, "onDestroy.");
        unregisterEvents();
    }

    private void registerEvents() {
        // These six event ids must match the ones in unregisterEvents and the branches in
        // onEvent2; an id left registered here keeps this fragment reachable from the dispatcher.
        Dispatcher.getInstance().register(75, this);
        Dispatcher.getInstance().register(90, this);
        Dispatcher.getInstance().register(92, this);
        Dispatcher.getInstance().register(91, this);
        Dispatcher.getInstance().register(4, this);
        Dispatcher.getInstance().register(97, this);
    }

    private void unregisterEvents() {
        Dispatcher.getInstance().unregister(75, this);
        Dispatcher.getInstance().unregister(90, this);
        Dispatcher.getInstance().unregister(92, this);
        Dispatcher.getInstance().unregister(91, this);
        Dispatcher.getInstance().unregister(4, this);
        Dispatcher.getInstance().unregister(97, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.d(TAG, "onCreateView");
        FullVsimConnectLayoutBinding binding = DataBindingUtil.inflate(inflater, R.layout.full_vsim_connect_layout,
            container, false);
        View rootView = null;
        if (binding == null) {
            Logger.e(TAG, (Object) "mainbinding is null.");
            // On failure the method returns a null view and skips the remaining setup, so
            // eventHandler, the adapter and the header are never created.
            return rootView;
        }
        rootView = binding.getRoot();
        FullVSimConnectPageViewModel viewModel = new FullVSimConnectPageViewModel();
        BaseActivity activity = ClassCastUtils.cast(getActivity(), BaseActivity.class);
        // Must run before the header and footer are inflated, because both use recyclerView as
        // their layout parent and the adapter is created here.
        initView(rootView, activity);
        View shadowView = VsimConnectPageHelper.inflateView(activity, R.layout.full_vsim_connect_layout_head, recyclerView);
        eventHandler = new FullVSimConnectPageEventHandler<>(activity, this, viewModel, shadowView);
        binding.setViewModel(viewModel);
        binding.setEventHandler(eventHandler);
        // 设置刷新列表的监听
        eventHandler.setRefreshListListener(new FullVSimConnectPageEventHandler.OnNeedRefreshListListener() {
            @Override
            public Promise<Void> requestRefresh() {
                Logger.d(TAG, "OnNeedRefreshListListener onRefresh");
                // While a login query is pending, this returns null instead of a promise, so the
                // event handler must accept a null result.
                if (!queryPending) { // 正在查询不处理
                    return refreshNoNetData();
                }
                return null;
            }
        });
        final FullVsimConnectLayoutHeadBinding shadowDataBinding = DataBindingUtil.getBinding(shadowView);
        if (shadowDataBinding != null) {
            shadowDataBinding.setViewModel(viewModel);
            shadowDataBinding.setEventHandler(eventHandler);
        }
        // 增加底部的View.
        View myTools = VsimConnectPageHelper.inflateView(activity, R.layout.my_tools_layout, recyclerView);
        final MyToolsLayoutBinding myToolsBinding = DataBindingUtil.getBinding(myTools);
        if (myToolsBinding != null) {
            myToolsBinding.setViewModel(viewModel);
            myToolsBinding.setEventHandler(eventHandler);
        }
        if (recyclerView != null) {
            // 填充HeaderView.
            recyclerView.invokeAdapterAt(VSimRecycleViewAdapter.class, 0, createHeaderAction(shadowView));
            // The progress bar is looked up only when the list exists, and it is otherwise left
            // null.
            progressBar = ViewUtils.findView(shadowView, R.id.progress_bar, CircleDialProgressBar.class);
        }
        if (recyclerView != null) {
            // The footer position comes from the adapter's item count at this moment, that is,
            // after the header action above has run.
            recyclerView.invokeAdapterAt(VSimRecycleViewAdapter.class, adapter.getItemCount() - 1, createFooterAction(myTools));
        }
        // Seeding before addListener means a first notification carrying the same status is
        // ignored by onStatusChanged.
        viewStatus = CombinedTranslator.getInstance().getCurrentStatus();
        // The first fill comes from the cache or the database, never from the server; the server
        // is queried only when the panel expands.
        refreshNoNetData();
        CombinedTranslator.getInstance().addListener(this);
        return rootView;
    }

    @NonNull
    private static Action1<VSimRecycleViewAdapter> createHeaderAction(View shadowView) {
        return new  Action1<VSimRecycleViewAdapter>() {
            @Override
            public void perform(VSimRecycleViewAdapter vSimRecycleViewAdapter) {
                applyHeader(vSimRecycleViewAdapter);
            }

            public void applyHeader(VSimRecycleViewAdapter vSimRecycleViewAdapter) {
                if (shadowView != null) {
                    vSimRecycleViewAdapter.addHeaderView(shadowView);
                }
            }
        };
    }

    @NonNull
    private static Action1<VSimRecycleViewAdapter> createFooterAction(View myTools) {
        return new Action1<VSimRecycleViewAdapter>() {
            @Override
            public void perform(VSimRecycleViewAdapter vSimRecycleViewAdapter) {
                applyFooter(vSimRecycleViewAdapter);
            }

            public void applyFooter(VSimRecycleViewAdapter vSimRecycleViewAdapter) {
                if (myTools != null ) {
                    vSimRecycleViewAdapter.addFooterView(myTools);
                }
            }
        };
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.d(TAG, "onDestroyView");
        CombinedTranslator.getInstance().removeListener(this);
        if (progressBar != null) {
            progressBar.setEnable(false);
            progressBar.release();
            progressBar = null;
        }
    }

    /**
     * Looks up the list and the full view and creates the adapter. The panel, list and
     * click-listener setup happen only when both slidingPanel and fullView are present; otherwise
     * the adapter exists but has no listeners.
     */
    private void initView(View layout, Context context) {
        Logger.d(TAG, "initView");
        recyclerView = ViewUtils.findView(layout, R.id.vsim_views, SafeRecyclerView.class);
        fullView = ViewUtils.findView(layout, R.id.full_view, View.class);
        adapter = new VSimRecycleViewAdapter();
        if (slidingPanel == null || fullView == null) {
            Logger.w(TAG, "init layout is null");
            return;
        }
        slidingPanel.setScrollableView(recyclerView);
        if (recyclerView != null) {
            // Nested scrolling is off, leaving the scroll handling to the panel, which was given
            // this list as its scrollable view.
            recyclerView.setNestedScrollingEnabled(false);
            final WrapContentLinearLayoutManager llm = new WrapContentLinearLayoutManager(context);
            recyclerView.setLayoutManager(llm);
            recyclerView.setAdapter(adapter); // 设置适配器
        }

        adapter.setOnDisableClickListener(createDisableClickListener());
        adapter.setOnEnableClickListener(VsimConnectPageHelper.createEnableClickListener());
        adapter.setOnItemClickListener(VsimConnectPageHelper.createItemClickListener());
        adapter.setOnBuyClickListener(VsimConnectPageHelper.createBuyClickListener());
        adapter.setOnShowMoreClickListener(createShowMoreClickListener());
    }

    /**
     * Can be called before or after onCreateView. If it comes first, recyclerView is still null
     * here and initView sets the scrollable view again once the list exists.
     */
    public void setSlidingPanel(SlidingUpPanelLayout scrollableView) {
        slidingPanel = scrollableView;
        if (slidingPanel != null) {
            slidingPanel.setScrollableView(recyclerView);
        }
    }

    /**
     * Opens at most one confirmation dialog at a time, shown on the top activity rather than
     * necessarily on this fragment's own activity. Only the positive button starts
     * DisableVSimSubTask.
     */
    private void showDisconnectDialog() {
        Logger.d(TAG, "showDisconnectDialog");
        if (disconnectDialog != null && disconnectDialog.isShowing()) {
            Logger.d(TAG, "showDisconnectDialog mDisconnectDialog is error");
            return;
        }
        disconnectDialog = new SimpleDialog(BaseActivity.getTopActivity());
        disconnectDialog.setMessage(ResUtils.getString(R.string.disable_vsim_dialog_content));
        disconnectDialog.setTitle(ResUtils.getString(R.string.disable_vsim_dialog_title));
        disconnectDialog.setNegativeText(ResUtils.getString(R.string.disable_vsim_dialog_cancel_btn));
        disconnectDialog.setPositiveText(ResUtils.getString(R.string.disable_vsim_dialog_close_btn));
        disconnectDialog.setOnAction(new BaseDialog.OnAction() {
            @Override
            public boolean onPositive() {
                Logger.d(TAG, "showDisconnectDialog onPositive");
                DisableVSimSubTask.getInstance().execute();
                return super.onPositive();
            }
        });
        disconnectDialog.show();
    }

    /**
     * Final step for every list path. Promise callbacks can run on executor threads, so the
     * adapter update is posted to the UI thread. It does nothing before the adapter exists or once
     * the activity is no longer valid.
     */
    private void refreshView(final ArrayList<AvailableServiceData> availableLists, final int orderNumber) {
        Logger.d(TAG, "refreshView");
        if (adapter == null) {
            Logger.d(TAG, "refreshView mAdapter is null");
            return;
        }
        Activity activity = getActivity();
        if (!BaseActivity.isActivityValid(activity)) {
            Logger.d(TAG, "refreshServicesByList activity is error");
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                recyclerView.invokeAdapter(VSimRecycleViewAdapter.class, new Action1<VSimRecycleViewAdapter>() {
                    @Override
                    public void perform(VSimRecycleViewAdapter vSimRecycleViewAdapter) {
                        updateAdapter(vSimRecycleViewAdapter);
                    }

                    public void updateAdapter(VSimRecycleViewAdapter vSimRecycleViewAdapter) {
                        // The order count travels with the rows, so the adapter receives both in
                        // one update.
                        vSimRecycleViewAdapter.updateData(availableLists, orderNumber);
                    }
                });
            }
        });
    }

    /**
     * Server path. When the query task is already running, it returns before showing the loading
     * state, so overlapping expands start no second query. Every failure falls back to the
     * cache-first load instead of showing an error.
     */
    private void queryData() {
        Logger.i(TAG, "queryData begin.");
        if (QueryAvailableServiceSubTask.getInstance().isRunning()) {
            Logger.d(TAG, "queryData QueryAvailableServiceSubTask is running");
            return;
        }
        if (recyclerView != null) {
            recyclerView.invokeAdapter(VSimRecycleViewAdapter.class, createLoadingAction());
        }
        QueryAvailableServiceSubTask.getInstance()
            .query(5)
            .then(new Consumer<Promise.Result<CommonResult<Bundle>>>() {
                @Override
                public void accept(Promise.Result<CommonResult<Bundle>> commonResultResult) {
                    handleQueryResult(commonResultResult);
                }

                public void handleQueryResult(Promise.Result<CommonResult<Bundle>> commonResultResult) {
                    // Reset before any branch, so every outcome, including failures, ends the
                    // loading state and the expanded "show all" view.
                    adapter.setLoading(false);
                    adapter.setShowAll(false);
                    CommonResult<Bundle> rsp = null;
                    if (commonResultResult == null) {
                        Logger.w(TAG, "result is null");
                        refreshNoNetData();
                        return;
                    }
                    int resultCode = commonResultResult.getResultCode();
                    if (resultCode != 0) {
                        Logger.d(TAG, "resultCode " + resultCode);
                        refreshNoNetData();
                        return;
                    }
                    rsp = commonResultResult.getData();
                    if (rsp == null) {
                        refreshNoNetData();
                        Logger.i(TAG, "QueryAvailableServiceTask rsp is null");
                        return;
                    }
                    // An inner result code of 1002 counts as a failure and falls back to the
                    // cache, even though the outer result succeeded.
                    if (rsp.getResultCode() == 1002) {
                        Logger.w(TAG, "accept rsp resultCode " + rsp.getResultCode());
                        refreshNoNetData();
                        return;
                    }
                    Logger.d(TAG, "queryData get rsp");
                    Bundle bundle = rsp.getData();
                    // The query task's cache is cleared before the new bundle is shown.
                    QueryAvailableServiceSubTask.getInstance().clearCache();
                    refreshViewByBundle(bundle);
                }
            });
    }

    /**
     * Turns the service model into a flat row list; a null model shows the empty placeholder. The
     * from tag (1 for the database, 2 for the cache, 3 for the server) is only logged further
     * down.
     */
    private void handleCacheData(AvailableServices availableServices, int from) {
        Logger.d(TAG, "handleCacheData start.");
        if (availableServices == null) {
            Logger.e(TAG, (Object) "handleCacheData availableServices is null");
            showEmptyView();
        } else {
            // 解析数据
            ArrayList<AvailableServiceData> availableLists = QueryAvailableServiceSubTask.AvailableServiceListHelper.toList(availableServices);
            refreshServicesByList(availableLists, from);
        }
    }

    @NonNull
    private static Action1<VSimRecycleViewAdapter> createLoadingAction() {
        return new Action1<VSimRecycleViewAdapter>() {
            @Override
            public void perform(VSimRecycleViewAdapter vSimRecycleViewAdapter) {
                setLoadingState(vSimRecycleViewAdapter);
            }

            public void setLoadingState(VSimRecycleViewAdapter vSimRecycleViewAdapter) {
                vSimRecycleViewAdapter.setLoading(true);
            }
        };
    }

    /**
     * Always reads the provider, skipping AvailableServiceCache, and writes the result back into
     * the cache, so the cache-first path sees it next. Used after list-update and strategy events
     * and after the query timeout.
     */
    private void refreshViewFromDb() {
        Logger.d(TAG, "refreshViewFromDB");
        final Promise<AvailableServices> promise = Promise.submit(new DBCallable(), GlobalExecutor.getExecutor());
        promise.then(createDbResultConsumer());
    }

    @NonNull
    private Consumer<Promise.Result<AvailableServices>> createDbResultConsumer() {
        return new Consumer<Promise.Result<AvailableServices>>() {
            @Override
            public void accept(Promise.Result<AvailableServices> availableServicesResult) {
                Logger.d(TAG, "refreshViewFromDB accept");
                if (availableServicesResult == null) {
                    Logger.w(TAG, "result is null");
                    showEmptyView();
                    return;
                }

                int resultCode = availableServicesResult.getResultCode();
                if (resultCode != 0) {
                    Logger.d(TAG, "resultCode " + resultCode);
                    showEmptyView();
                    return;
                }

                AvailableServices availableServices = availableServicesResult.getData();
                if (availableServices == null) {
                    showEmptyView();
                    Logger.i(TAG, "refreshViewFromDB rsp is null");
                    return;
                }

                Logger.d(TAG, "getDataFromDB accept rsp");
                handleCacheData(availableServices, 1);
            }
        };
    }

    /**
     * The row list is stored in the bundle under the class name of AvailableServiceData. A missing
     * bundle or list falls back to the cache-first load.
     */
    private void refreshViewByBundle(Bundle bundle) {
        Logger.i(TAG, "refreshViewByBundle.");
        if (bundle == null) {
            Logger.e(TAG, (Object) "refreshViewByBundle bundle is null");
            refreshNoNetData();
            return;
        }
        final ArrayList<AvailableServiceData> availableLists = bundle.getParcelableArrayList(AvailableServiceData.class.getName());
        if (availableLists == null) {
            Logger.e(TAG, (Object) "refreshViewByBundle list is null");
            refreshNoNetData();
            return;
        }
        refreshServicesByList(availableLists, 3);
    }

    /**
     * Shows a single placeholder row, marked through setType with 1005, and an order count of 0.
     * The querying placeholder instead uses setItemType.
     */
    private void showEmptyView() {
        Logger.d(TAG, "showEmptyView");
        AvailableServiceData availableServiceData = new AvailableServiceData();
        availableServiceData.setType(1005);
        ArrayList<AvailableServiceData> availableLists = new ArrayList<AvailableServiceData>();
        availableLists.add(availableServiceData);
        refreshView(availableLists, 0);
    }

    /**
     * Order matters here: collapse handling comes first, then the one-time query on expand, then
     * the state is recorded and broadcast. For example, COLLAPSED then EXPANDED queries once, and
     * a second EXPANDED without a collapse in between only broadcasts.
     */
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        Logger.d(TAG, "onPanelStateChanged： previousState: " + previousState + ", newState: " + newState);
        if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            needQueryOnExpand = true;
            recyclerView.invokeAdapter(VSimRecycleViewAdapter.class, new Action1<VSimRecycleViewAdapter>() {
                @Override
                public void perform(VSimRecycleViewAdapter vSimRecycleViewAdapter) {
                    // Collapsing folds the list back to its short form and scrolls to the top, so
                    // the next expand starts from the first row.
                    adapter.setShowAll(false);
                    scrollToTop();
                }
            });
        } else {
            Logger.i(TAG, "newState is " + newState);
        }

        if (newState == SlidingUpPanelLayout.PanelState.EXPANDED && needQueryOnExpand) {
            Logger.d(TAG, "need query data");
            // Cancels any pending timeout so it cannot replace the fresh results with a database
            // reload. Clearing queryPending also lets events refresh the list again.
            timeoutHandler.removeCallbacksAndMessages(null);
            needQueryOnExpand = false;
            queryPending = false;
            dealLocationDialog();
            // With network from the server, the server is queried; otherwise the cache-first load
            // is used.
            if (ClickBuyButtonTask.hasNetFromServer()) {
                Logger.d(TAG, "has net get from server");
                queryData();
            } else {
                Logger.d(TAG, "no net get from cache");
                refreshNoNetData();
            }
        }

        // Recorded and broadcast on every callback, including repeats of the same state.
        panelState = newState;
        Intent intent = new Intent(ACTION_FOR_FRAGMENT_STATUS);
        intent.putExtra(PARAM_STATUS, newState);
        BroadcastUtils.sendBroadcast(intent);
    }

    /**
     * A single row with item type 1004 and an order count of 0, shown while a login query is
     * pending.
     */
    private void showQueryingView() {
        Logger.d(TAG, "showQueryingView");
        AvailableServiceData availableServiceData = new AvailableServiceData();
        availableServiceData.setItemType(1004);
        ArrayList<AvailableServiceData> availableLists = new ArrayList<AvailableServiceData>();
        availableLists.add(availableServiceData);
        refreshView(availableLists, 0);
    }

    /**
     * Reads the alert_location extra from the host activity's intent and shows the location dialog
     * only when GPS time is not open. The extra only changes how the dialog is shown, not whether
     * it is shown.
     */
    private void dealLocationDialog() {
        Logger.d(TAG, "dealLocationDialog");
        FragmentActivity activity = getActivity();
        if (!BaseActivity.isActivityValid(activity)) {
            Logger.w(TAG, "dealLocationDialog ");
            return;
        }
        Intent intent = activity.getIntent();
        if (intent == null) {
            Logger.w(TAG, "dealLocationDialog intent is null");
            return;
        }
        boolean alert = intent.getBooleanExtra("alert_location", false);
        Logger.d(TAG, "dealLocationDialog alert: " + alert);
        if (!NetReliabilityDialogMgr.getInstance().isGpsTimeOpen()) {
            Logger.d(TAG, "dealLocationDialog pull up in gps time");
            NetReliabilityDialogMgr.getInstance().showLocationDialog(null, alert, true);
        }
    }

    /**
     * Changes the list it is given: a login row may go first and a "more" row goes last. Event 89
     * with the order count under "newnum" is sent even for an empty list. For example, a
     * logged-out user with no services gets [login, more] rather than the empty placeholder,
     * because the login row makes the list non-empty.
     */
    private void refreshServicesByList(ArrayList<AvailableServiceData> availableServiceList, int from) {
        // 未登录时添加登录项
        addLoginItem(availableServiceList);
        int itemSize = (ArrayUtils.isEmpty((Collection) availableServiceList)) ? 0 : availableServiceList.size();
        // Counted after the login row is added but before the "more" row is appended.
        int orderNumber = AvailableServiceManager.countOrders(availableServiceList);
        Logger.d(TAG, "refreshServicesByList orderNumber: " + orderNumber + ", listSize:"
            + itemSize + ", from:" + from);
        Bundle bundle = new Bundle();
        bundle.putInt("newnum", orderNumber);
        Dispatcher.getInstance().sendEvent(89, bundle);
        // 如果availableServiceList为空则为无售卖信息ItemView
        if (itemSize == 0) {
            Logger.d(TAG, "refreshServicesByList availableServiceList is null");
            showEmptyView();
            return;
        }
        if (ArrayUtils.isEmpty((Collection) availableServiceList)) {
            Logger.d(TAG, "refreshViewByBundle available lists is empty");
            showEmptyView();
            return;
        }
        Logger.d(TAG, "refreshViewByBundle mAvailableLists size is " + availableServiceList.size());
        // 添加更多项
        AvailableServiceData availableServiceData = new AvailableServiceData();
        availableServiceData.setItemType(1009);
        availableServiceList.add(availableServiceData);
        refreshView(availableServiceList, orderNumber);
    }

    /**
     * Adds the login row at index 0 only for a logged-out user, and only once: a list that passes
     * through again keeps a single login row.
     */
    private void addLoginItem(ArrayList<AvailableServiceData> availableLists) {
        Logger.d(TAG, "addLoginItem");
        if (VSimAIDLInterface.getInstance().isLogin()) {
            Logger.w(TAG, "addLoginItem has login");
            return;
        }
        if (hasLoginItem(availableLists)) {
            Logger.w(TAG, "addLoginItem has add login item");
            return;
        }
        AvailableServiceData loginServiceData = new AvailableServiceData();
        loginServiceData.setItemType(1008);
        availableLists.add(0, loginServiceData);
    }

    /**
     * Checks only index 0, which is where addLoginItem inserts the row. An empty list or a null
     * first element counts as having no login row.
     */
    private boolean hasLoginItem(ArrayList<AvailableServiceData> availableLists) {
        boolean hasAddLoginItem = false;
        if (ArrayUtils.isEmpty((Collection) availableLists)) {
            Logger.w(TAG, "hasAddLoginItem datas is null");
            return hasAddLoginItem;
        }
        final AvailableServiceData orderRecord = availableLists.get(0);
        if (null == orderRecord) {
            Logger.w(TAG, "hasAddLoginItem orderRecord is null");
            return hasAddLoginItem;
        }
        hasAddLoginItem = (orderRecord.getItemType() == 1008);
        return hasAddLoginItem;
    }

    /**
     * Cache-first path: it runs loadServicesFromCache on the global executor and returns the
     * chained promise, so the refresh-list listener can wait for the list to be shown. Any failure
     * shows the empty placeholder.
     */
    private Promise<Void> refreshNoNetData() {
        Logger.d(TAG, "refreshNoNetData");
        final Promise<AvailableServices> promise = Promise.submit(createServicesCallable(), GlobalExecutor.getExecutor());
        return promise.then(new Consumer<Promise.Result<AvailableServices>>() {
            @Override
            public void accept(Promise.Result<AvailableServices> availableServicesResult) {
                handleNoNetResult(availableServicesResult);
            }

            public void handleNoNetResult(Promise.Result<AvailableServices> availableServicesResult) {
                Logger.d(TAG, "refreshNoNetData accept");
                if (availableServicesResult == null) {
                    Logger.w(TAG, "result is null");
                    showEmptyView();
                    return;
                }

                final int resultCode = availableServicesResult.getResultCode();
                if (resultCode != 0) {
                    Logger.d(TAG, "resultCode " + resultCode);
                    showEmptyView();
                    return;
                }

                final AvailableServices availableServices = availableServicesResult.getData();
                if (availableServices == null) {
                    showEmptyView();
                    Logger.i(TAG, "QueryAvailableServiceTask rsp is null");
                    return;
                }

                Logger.d(TAG, "refreshNoNetData accept rsp");
                handleCacheData(availableServices, 2);
            }
        });
    }

    @NonNull
    private static Callable<AvailableServices> createServicesCallable() {
        return new Callable<AvailableServices>() {
            @Override
            public AvailableServices call() {
                return loadServices();
            }

            public AvailableServices loadServices() {
                return VsimConnectPageHelper.loadServicesFromCache();
            }
        };
    }

    @Override
    public void onEvent2(int event, Bundle bundle) {
        Logger.d(TAG, "handleEvent: " + event);
        // 套餐信息已更新
        if (event == 75) {
            if (bundle == null) {
                Logger.d(TAG, "handleEvent UPDATE_AVAILABLE_SERVICE_LIST bundle is null");
                return;
            }
            boolean isDel = bundle.getBoolean("isDel", false);
            Logger.d(TAG, "handleEvent UPDATE_AVAILABLE_SERVICE_LIST isDel: " + isDel);
            // An update whose bundle says isDel is ignored completely, so a pending query stays
            // pending.
            if (!isDel) {
                queryPending = false;
                timeoutHandler.removeCallbacksAndMessages(null);
                refreshViewFromDb();
            }
        }

        // 卡状态变更
        if (event == 90 && !queryPending) {
            Logger.d(TAG, "handleEvent CARD_STATE_CHANGED");
            refreshNoNetData();
        }

        // 策略启用
        if (event == 92 && !queryPending) {
            Logger.d(TAG, "handleEvent ON_STRATEGY_ENABLED");
            refreshViewFromDb();
        }

        // 用户信息变更
        if (event == 91 && isLoggedIn(bundle)) {
            Logger.d(TAG, "handleEvent HWID_INFO_CHANGE");
            queryPending = true;
            showQueryingView();
            timeoutHandler.sendEmptyMessageDelayed(QUERY_TIMEOUT, DEFAULT_TIMEOUT);
        }

        // MCC或覆盖范围变化
        if ((event == 4 || event == 97) && !queryPending) {
            Logger.d(TAG, "handleEvent MCC_CHANGED or COVERAGE_CHANGED");
            refreshNoNetData();
        }
    }

    /**
     * Returns true only when the content JSON reports a logged-in state and serviceToken is empty
     * or absent. For example, logged-in content with token "abc" gives false, and empty content
     * gives false before any parsing.
     */
    private boolean isLoggedIn(Bundle bundle) {
        boolean isLoggedIn = false;
        if (bundle == null) {
            Logger.d(TAG, "isLogin bundle is null");
            return isLoggedIn;
        }
        String strUserInfo = bundle.getString("content");
        String serviceToken = bundle.getString("serviceToken");
        if (TextUtils.isEmpty(strUserInfo)) {
            Logger.e(TAG, (Object) "Content is empty!");
            return isLoggedIn;
        }
        HwIDInfoFromVSim hwIDInfoFromVsim = HwIDInfoFromVSim.fromJsonString(strUserInfo);
        boolean logined = hwIDInfoFromVsim.isLoggedIn();
        boolean empty = StringUtils.isEmpty(serviceToken);
        Logger.d(TAG, "isLogin logined: " + logined + ", empty: " + empty);
        isLoggedIn = logined && empty;
        return isLoggedIn;
    }

    @Override
    public void onStatusChanged(ViewStatus status) {
        Logger.d(TAG, "onStatusChanged status:" + status + "previousState: " + viewStatus);
        if (status == viewStatus) {
            Logger.d(TAG, "same status, ignore: " + status);
            return;
        }
        if (ViewStatusUtils.isOpening(status)) {
            Logger.d(TAG, "onStatusChanged isOpening state change data");
            // 开启过程中，刷新数据
            refreshNoNetData();
        }
        viewStatus = status;
        // 如果已经展开才会去更新adapter的数据
        if ((adapter != null) && isPanelExpanded() && recyclerView != null) {
            recyclerView.refreshData();
        }
        Logger.i(TAG, "current status: " + viewStatus);

        if (status == ViewStatus.INACTIVE) {
            scrollToTop();
        }
    }

    private void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * True for any panel state other than COLLAPSED, and false when no panel has been set.
     */
    private boolean isPanelExpanded() {
        return (slidingPanel != null) && (slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (panelState == SlidingUpPanelLayout.PanelState.EXPANDED) {
            Intent intent = new Intent(ACTION_FOR_FRAGMENT_STATUS);
            intent.putExtra(PARAM_STATUS, panelState);
            BroadcastUtils.sendBroadcast(intent);
        }
    }

    @NonNull
    private VSimRecycleViewAdapter.OnDisableClickListener<AvailableServiceData> createDisableClickListener() {
        return new VSimRecycleViewAdapter.OnDisableClickListener<AvailableServiceData>() {
            @Override
            public void onClick(int itemId, int position, AvailableServiceData availableServiceData) {
                handleDisableClick(itemId, position, availableServiceData);
            }

            public void handleDisableClick(int itemId, int position, AvailableServiceData availableServiceData) {
                Logger.i(TAG, "getDisableClickListener click");
                if (CallingCheckMgr.isCalling()) {
                    Logger.i(TAG, "CLOSE click failed.");
                    ToastUtils.showToast(R.string.oiis_close_fail);
                    return;
                }
                showDisconnectDialog();
            }
        };
    }

    /**
     * Expands the adapter to show all rows and also asks the VSim interface to show the full
     * service list.
     */
    private VSimRecycleViewAdapter.OnShowMoreClickListener createShowMoreClickListener() {
        return new VSimRecycleViewAdapter.OnShowMoreClickListener() {
            @Override
            public void onShowMore() {
                Logger.d(TAG, "show more click");
                // 查看更多
                if (recyclerView != null) {
                    recyclerView.invokeAdapter(VSimRecycleViewAdapter.class, new Action1<VSimRecycleViewAdapter>() {
                        @Override
                        public void perform(VSimRecycleViewAdapter vSimRecycleViewAdapter) {
                            setShowAll(vSimRecycleViewAdapter);
                        }

                        public void setShowAll(VSimRecycleViewAdapter vSimRecycleViewAdapter) {
                            vSimRecycleViewAdapter.setShowAll(true);
                        }
                    });
                }
                VSim.getInstance().getVSimInterface().showFullServices();
            }
        };
    }

    /**
     * Stateless static helpers that work through the top activity rather than a fragment instance,
     * so the listeners they build keep no reference to this fragment.
     */
    public static class VsimConnectPageHelper {

        @NonNull
        public static VSimRecycleViewAdapter.OnBuyClickListener createBuyClickListener() {
            return new VSimRecycleViewAdapter.OnBuyClickListener() {
                @Override
                public void onBuyClick() {
                    Logger.d(TAG, "getOnBuyClickListener click");
                    BaseActivity activity = BaseActivity.getTopActivity();
                    if (!BaseActivity.isActivityValid(activity)) {
                        Logger.d(TAG, "getOnBuyClickListener activity is null");
                    }
                    ViewStatus status = CombinedTranslator.getInstance().getCurrentStatus();
                    Coverage.CoverageState mccInCoverage = QueryAvailableServiceSubTask.getCoverageState();
                    Logger.d(TAG, "getOnBuyClickListener mccInCoverage: " + mccInCoverage);
                    if (mccInCoverage == Coverage.CoverageState.UNKNOWN
                            || mccInCoverage == Coverage.CoverageState.OUT_OF_SERVICE) {
                        Intent intent = new Intent();
                        intent.setClass(activity, SearchCountryActivity.class);
                        BaseActivity.startActivity(activity, intent);
                        return;
                    }
                    if (mccInCoverage != Coverage.CoverageState.IN_SERVICE) {
                        return;
                    }
                    if (ClickBuyButtonTask.hasNetFromServer()) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isFromMain", true);
                        bundle.putInt("from_where", 101);
                        BaseActivity.startActivityWithBundle(activity, ProductDisplayListActivity.class, bundle);
                    } else {
                        if (!ViewStatusUtils.isVsimOpen(status)) {
                            Logger.d(TAG, "open state no net");
                            ToastUtils.showToastMessage(ResUtils.getString(R.string.nererrot_tip_txt));
                            return;
                        }
                        ClickBuyButtonTask.getInstance().execute();
                    }
                }
            };
        }

        @NonNull
        public static VSimRecycleViewAdapter.OnItemClickListener<AvailableServiceData> createItemClickListener() {
            return new VSimRecycleViewAdapter.OnItemClickListener<AvailableServiceData>() {
                @Override
                public void onItemClick(int itemId, int position, AvailableServiceData availableServiceData) {
                    Logger.d(TAG, "getOnItemClickListener position: " + position);
                    // 跳转详情页
                    VsimConnectPageHelper.showServiceDetail(availableServiceData, false);
                }
            };
        }

        /**
         * Picks the detail page in this order: type 2 (coupon info), product type 4 (activated
         * coupon), product type 3 (activated order), otherwise available order. The type check
         * comes first, so a row with type 2 and product type 3 opens the coupon page. A missing
         * payload aborts, and bUsed sets flag 1 on the chosen payload before launch.
         */
        public static void showServiceDetail(AvailableServiceData e, boolean bUsed) {
            BaseActivity activity = BaseActivity.getTopActivity();
            if (e == null) {
                Logger.e(TAG, (Object) "onItemClick e.AvailableServiceData is null");
                return;
            }
            Logger.i(TAG, "type:" + e.getType());
            if (e.hasType(2)) {
                CouponInfo couponInfo = e.getCouponInfo();
                if (null == couponInfo) {
                    Logger.w(TAG, "onItemClick e.AvailableServiceData is not null,but couponInfo is null.");
                    return;
                }
                if (bUsed) {
                    couponInfo.setFlag(1);
                }

                CouponDescActivtiy.launch(activity, 2, new RecordCouponDetailData(couponInfo));
            } else if (e.getProductType() == 4) {
                ActivatedCoupon activatedCoupon = e.getActivatedCoupon();
                if (null == activatedCoupon) {
                    Logger.w(TAG, "onItemClick e.AvailableServiceData is not null,but activatedCoupon is null.");
                    return;
                }
                if (bUsed) {
                    activatedCoupon.setFlag(1);
                }

                CouponDescActivtiy.launch(activity, 2, new RecordCouponDetailData(activatedCoupon));
            } else if (e.getProductType() == 3) {
                ActivatedOrder activatedOrder = e.getActivatedOrder();
                if (null == activatedOrder) {
                    Logger.e(TAG, (Object) "onItemClick e.AvailableServiceData is not null,but activatedOrder is null.");
                    return;
                }
                if (bUsed) {
                    activatedOrder.setFlag(1);
                }

                AvailableRecordDetailActivity.launch(activity, new RecordCouponDetailData(activatedOrder), 1);
            } else {
                AvailableOrder availableOrder = e.getAvailableOrder();
                if (null == availableOrder) {
                    Logger.e(TAG, (Object) "onItemClick e.AvailableServiceData is not null,but availableOrder is null.");
                    return;
                }
                if (bUsed) {
                    availableOrder.setFlag(1);
                }
                AvailableRecordDetailActivity.launch(activity, new RecordCouponDetailData(availableOrder), 1);
            }

        }

        @NonNull
        public static VSimRecycleViewAdapter.OnEnableClickListener<AvailableServiceData> createEnableClickListener() {
            return new VSimRecycleViewAdapter.OnEnableClickListener<AvailableServiceData>() {
                @Override
                public void onEnableClick(int itemId, int position, AvailableServiceData availableServiceData) {
                    Logger.d(TAG, "getEnableListener position: " + position);
                    BaseActivity activity = BaseActivity.getTopActivity();
                    if (!BaseActivity.isActivityValid(activity)) {
                        Logger.e(TAG, (Object) "onClick e.activity is null");
                        return;
                    }
                    if (availableServiceData == null) {
                        Logger.e(TAG, (Object) "onClick e.AvailableServiceData is null");
                        return;
                    }
                    Logger.i(TAG, "onClick pos:" + position + " type:" + availableServiceData.getProductType());
                    VsimConnectPageHelper.enableService(availableServiceData);
                }
            };
        }

        /**
         * Kind 2 is activated as a coupon and everything else as an order. The caller must pass a
         * non-null row, because getKind runs before the null checks inside either starter.
         */
        public static void enableService(AvailableServiceData data) {
            if (data.getKind() == 2) {
                startActiveCoupon(data);
            } else {
                startActiveOrderRecord(data);
            }
        }

        /**
         * Refuses to start while the virtual SIM is already open or in airplane mode, and sends
         * the order id to the error helper instead. Otherwise it starts the activation task with a
         * null coupon id and attaches the shared callback.
         */
        public static void startActiveOrderRecord(AvailableServiceData data) {
            Logger.d(TAG, "startActiveOrderRecord");
            if (data == null) {
                Logger.w(TAG, "startActiveOrderRecord data is null");
                return;
            }
            String orderId = data.getOrderId();
            String productId = data.getProductId();

            ViewStatus currentStatus = ViewStatusTranslator.getInstance().getStatus();
            boolean bOpen = ViewStatusUtils.isVsimOpen(currentStatus);
            if (bOpen || (currentStatus == ViewStatus.AIRMODE)) {
                Logger.d(TAG, "enable order error helper");
                EnableVSimErrorHelper.getInstance().showError(3, orderId, productId, null, 130);
                return;
            }

            Logger.d(TAG, "enable order task");
            ActiveOrderCouponTask.getInstance()
                .start(orderId, null, productId, true)
                .then(ActiveOrderCouponHelper.createCallback(orderId, null, productId));
        }

        /**
         * Uses the row's order id as the coupon id and aborts when it is empty. The open or
         * airplane-mode check and the task start mirror the order path, but with the order id
         * passed as null.
         */
        private static void startActiveCoupon(AvailableServiceData data) {
            Logger.d(TAG, "startActiveCoupon");
            if (data == null) {
                Logger.w(TAG, "startActiveCoupon data is null");
                return;
            }
            String couponId = data.getOrderId();
            String productId = data.getProductId();

            if (TextUtils.isEmpty(couponId)) {
                Logger.e(TAG, (Object) "couponId is null or empty");
                return;
            }

            ViewStatus currentStatus = ViewStatusTranslator.getInstance().getStatus();
            boolean bOpen = ViewStatusUtils.isVsimOpen(currentStatus);
            if (bOpen || (currentStatus == ViewStatus.AIRMODE)) {
                Logger.d(TAG, "enable coupon error helper");
                EnableVSimErrorHelper.getInstance().showError(3, null, productId, couponId, 131);
                return;
            }

            Logger.d(TAG, "enable coupon task");
            ActiveOrderCouponTask.getInstance()
                .start(null, couponId, productId, true)
                .then(ActiveOrderCouponHelper.createCallback(null, couponId, productId));

        }

        /**
         * A cache hit is returned as it is. On a miss the provider is queried and its result, even
         * null, is stored in the cache before being returned.
         */
        private static AvailableServices loadServicesFromCache() {
            Logger.d(TAG, "getCacheData");
            AvailableServices availableServices = null;
            availableServices = AvailableServiceCache.get();
            Logger.d(TAG, "get from cache: " + (availableServices == null));
            if (availableServices == null) {
                availableServices = ProviderInterface.getInstance().queryAvailableServices(0);
                AvailableServiceCache.put(availableServices);
                Logger.d(TAG, "get from db data: " + (availableServices == null));
            }
            return availableServices;
        }

        private static View inflateView(Context context, int id, ViewGroup parent) {
            if (context == null) {
                return null;
            }
            // Inflated without attaching to the parent, so the adapter can add the view itself as
            // a header or footer. A null context gives a null view.
            return LayoutInflater.from(context).inflate(id, parent, false);
        }
    }

    /**
     * Database read used by refreshViewFromDb: it always queries the provider and refreshes the
     * shared cache with the result.
     */
    static class DBCallable implements Callable<AvailableServices> {

        private DBCallable() {}

        @Override
        public AvailableServices call() {
            return loadServicesFromDb();
        }

        public AvailableServices loadServicesFromDb() {
            AvailableServices availableServices = ProviderInterface.getInstance().queryAvailableServices(0);
            AvailableServiceCache.put(availableServices);
            return availableServices;
        }
    }
}
