/*
 * Connects the recommend fragment's UI events to a presenter and keeps paging, pull-to-refresh,
 * error-view actions and analytics visibility in step. The constructor picks RecommendPresenter2
 * with a GuideVSimToUsePresenter when VSim is supported, else RecommendPurePresenter. It then
 * registers bus listeners, a local broadcast receiver and fragment lifecycle hooks, and each
 * registration is undone by a destroy-view listener. Scrolling and pull-up share the same page
 * arithmetic over the type-1 block cache: page p counts as full at 20*(p+1) items, and the next
 * page is requested only while the cached total exceeds that. Data loads run only when the network
 * is connected and isNetworkUsable is false.
 */
package com.huawei.hiskytone.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.components.bus.UiServiceBus;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.controller.impl.vsim.VSimDataSupplier;
import com.huawei.hiskytone.controller.task.GetPageBlockTask;
import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.repositories.cache.BlockCacheData;
import com.huawei.hiskytone.repositories.cache.BlockDataCache;
import com.huawei.hiskytone.repositories.memory.DestInfoMemoryCache;
import com.huawei.hiskytone.task.ClickBuyButtonTask;
import com.huawei.hiskytone.viewmodel.RecommendPresenter;
import com.huawei.hiskytone.viewmodel.RecommendPresenter2;
import com.huawei.hiskytone.viewmodel.RecommendPurePresenter;
import com.huawei.hiskytone.viewmodel.RecommendViewModel;
import com.huawei.hiskytone.widget.component.BlockView;
import com.huawei.hiskytone.widget.refreshview.TwinklingRefreshLayout;
import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.hms.network.networkkit.api.BaseEventHandler;
import com.huawei.hms.network.networkkit.api.ComponentBehaviorList;
import com.huawei.hiskytone.components.bus.UIServiceBusMethod;
import com.huawei.hms.network.networkkit.api.FragmentNavigationEvent;
import com.huawei.hms.network.networkkit.api.HiAnalyticsReporter;
import com.huawei.hms.network.networkkit.api.MainThreadCallback;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.PermissionService;
import com.huawei.hms.network.networkkit.api.RefreshEvent;
import com.huawei.hiskytone.widget.refreshview.RefreshListenerAdapter;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.hms.network.networkkit.api.VxPair;
import com.huawei.hms.network.networkkit.api.ViewAttachListener;
import com.huawei.hms.network.networkkit.api.ViewStateListener;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.skytone.framework.task.QueueTask;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseFragment;
import com.huawei.skytone.framework.utils.BroadcastUtils2;
import com.huawei.skytone.framework.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * The type parameter only constrains the fragment passed to the constructor; the field stores it
 * as a plain BaseFragment.
 */
public final class RecommendFragmentEventHandler<T extends BaseFragment> extends BaseEventHandler
        implements ViewStateListener, ViewAttachListener {
    private static final String TAG = "RecommendFragmentEventHandler";
    /**
     * Items per server page. Cached page numbers start at 0, so page p covers items 20*p up to
     * 20*(p+1)-1, and a refresh reloads page 0.
     */
    private static final int PAGE_SIZE = 20;
    // 分页加载时在页内发起加载的位置偏移
    private static final int REFRESH_POINT_INTERVAL = PAGE_SIZE / 2;
    /**
     * Width of the trigger window. With cached page 1 the window is positions 30 to 33 inclusive,
     * so a scroll that skips all four positions posts no page request.
     */
    private static final int REFRESH_POINT_SPAN_SIZE = 3;
    private final BaseActivity activity;
    private final BaseFragment fragment;
    private final RecommendViewModel viewModel;
    private final GuideVSimToUsePresenter errorComponent;
    private final RecommendPresenter contentViewModel;
    /**
     * True while the recommend page is shown to the user. It gates the resume and pause analytics
     * calls, and it is reset to false when either bus listener is unregistered.
     */
    private boolean visibleToUser = false;
    private SuperSafeBroadcastReceiver broadcastReceiver;

    /**
     * A non-null behavior list goes to the presenter to show a block dialog, tagged with the
     * fragment's canonical class name and a fixed action string; a null list is only logged.
     */
    public final ResultCallback10<ComponentBehaviorList> blockBehaviorListener =
            new ResultCallback10<ComponentBehaviorList>() {
                @Override
                public void call(ComponentBehaviorList blockBehavior) {
                    if (blockBehavior != null) {
                        contentViewModel.requestBlockDialog(blockBehavior, activity,
                                fragment.getClass().getCanonicalName(),
                                "hiskytone_action_recommend_component");
                    } else {
                        Logger2.error(TAG, "BlockBehavior is null");
                    }
                }
            };

    // 滑动到最后一页的指定位置时，启动请求下一页数据
    private QueueTask<Integer> loadMoreTask;

    public final BlockView.OnScrollPositionListener blockScrollListener = new
            BlockView.OnScrollPositionListener() {
                @Override
                public void onPositionChanged(int newPosition, int oldPosition) {
                    if (loadMoreTask == null) {
                        // Created lazily on the first scroll callback and dropped in
                        // cancelLoadMoreTask, so a scroll after the view is rebuilt makes a fresh
                        // queue. Posted positions are handled in process rather than inside the
                        // scroll callback.
                        loadMoreTask = new QueueTask<Integer>("RecommendLoadMoreTask") {
                            @Override
                            protected void process(long timestamp, Integer position) {
                                final BlockCacheData cacheData =
                                        BlockDataCache.getType1Cache().getValid();
                                if (cacheData == null) {
                                    Logger2.error(TAG, "data is null");
                                    return;
                                }
                                // Worked example: cached page 1 with total 50 gives pageCount 2
                                // and fullTotal 40. Since 50 exceeds 40, another page exists; with
                                // a total of 40 or less the list is complete.
                                final int page = cacheData.getPage();
                                final int total = cacheData.getTotal();
                                final int pageCount = page + 1;
                                final int fullTotal = PAGE_SIZE * (pageCount);
                                Logger2.info(TAG,
                                        "page = " + page + ", total = " + total + ", fullTotal = "
                                                + fullTotal);
                                // Last page: the loading footer is turned off and
                                // showFooterViewOverSea decides whether the empty footer shows.
                                if (total <= fullTotal) {
                                    Logger2.error(TAG, "last page");
                                    viewModel.setShowLoading(false);
                                    showFooterViewOverSea(viewModel);
                                    return;
                                }
                                // The loading footer is switched on only once, and the empty
                                // footer is cleared at the same moment.
                                if (!viewModel.isShowLoading()) {
                                    viewModel.setShowLoading(true);
                                    hideFooterViewOverSea(viewModel);
                                }
                                int refreshPoint = PAGE_SIZE * page + REFRESH_POINT_INTERVAL;
                                final int refreshEndPoint = refreshPoint + REFRESH_POINT_SPAN_SIZE;
                                Logger2.info(TAG,
                                        "refreshPoint = " + refreshPoint + ", position = " +
                                                position + ", refreshEndPoint = " + refreshEndPoint);
                                // Only positions inside the window fire a request, and only while
                                // the second-page task isn't already running, so repeated scroll
                                // events in the window don't stack loads.
                                if (position >= refreshPoint && position <= refreshEndPoint) {
                                    Logger2.error(TAG, "need Refresh");
                                    if (!GetPageBlockTask.getSecondPageTask().isRunning()) {
                                        Logger2.error(TAG, "Refresh here");
                                        // Requests the page after the cached one, with no
                                        // completion action.
                                        contentViewModel.loadPage(pageCount, null, true);
                                    }
                                }
                            }
                        };
                    }
                    Logger2.info(TAG,
                            "newPosition = " + newPosition + ", oldPosition = " + oldPosition);
                    // Skips scrolls that move back up or stay put. Position 0 is still posted even
                    // when it isn't a forward move.
                    if (newPosition <= oldPosition && newPosition != 0) {
                        return;
                    }
                    loadMoreTask.post(newPosition);
                }
            };

    public final RefreshListenerAdapter refreshListener = new RefreshListenerAdapter() {
        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            Logger2.info(TAG, "onLoadMore");
            // Loads only when connected and isNetworkUsable returns false, that is, on Wi-Fi or
            // when the VSim master network check is false. Otherwise a toast is shown and the
            // footer is closed at once.
            if (!isNetworkUsable()
                    && NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) {
                final BlockCacheData cacheData = BlockDataCache.getType1Cache().getValid();
                // Every early exit must call finishLoadmore, or the load-more footer keeps
                // spinning.
                if (cacheData == null) {
                    Logger2.error(TAG, "data is null");
                    refreshLayout.finishLoadmore();
                    return;
                }
                final int page = cacheData.getPage();
                final int total = cacheData.getTotal();
                final int pageCount = page + 1;
                final int fullTotal = PAGE_SIZE * (pageCount);
                Logger2.info(TAG,
                        "page= " + page + ", total= " + total + ", fullTotal= " + fullTotal);
                if (total <= fullTotal) {
                    Logger2.error(TAG, "onLoadMore last page");
                    refreshLayout.finishLoadmore();
                    return;
                }
                // The finish action closes the footer through a main-thread post when the
                // presenter runs it after the load.
                contentViewModel.loadData(pageCount, createFinishLoadMoreAction(refreshLayout));
                return;
            }
            ToastUtils.showToast(R.string.nererrot_tip_txt);
            refreshLayout.finishLoadmore();
            Logger2.error(TAG, "onLoadMore network error");
        }

        @Override
        public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            Logger2.info(TAG, "onRefresh.");
            if (!isNetworkUsable()
                    && NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) {
                // Waits for the destination info result, delivered on the main thread, then posts
                // RefreshEvent 10000 and reloads from page 0. The spinner is closed by the action
                // passed to loadData.
                DestInfoMemoryCache.getInstance().getDestInfo().addCallback(
                        new MainThreadCallback<VxPair>() {
                            @Override
                            public void onResult2(AsyncTasks.TaskResult<VxPair> result2) {
                                RefreshEvent refreshEvent = new RefreshEvent(10000);
                                Logger2.info(TAG, "deduct end, loading data.");
                                EventBus.getDefault().post(refreshEvent);
                                contentViewModel.loadData(0,
                                        createFinishRefreshAction(refreshLayout));
                            }
                        });
                return;
            }
            ToastUtils.showToast(R.string.nererrot_tip_txt);
            refreshLayout.finishRefreshing();
            Logger2.error(TAG, "onRefresh network error");
        }
    };

    /**
     * errorComponent is built before contentViewModel because createViewModel passes it to
     * RecommendPresenter2. The listeners are registered only after both are set.
     */
    RecommendFragmentEventHandler(BaseActivity activity, T fragment, RecommendViewModel viewModel) {
        super(activity);

        this.activity = activity;
        this.fragment = fragment;
        this.viewModel = viewModel;
        if (VSimContext.getInstance().isVSimSupported()) {
            // The callback acts only when the connect or network-error view is showing. It skips
            // the refresh when the VSim status is CLOSED_IN_SERVICE or CLOSED_UNKNOWN_SERVICE and
            // there is no network. Otherwise it posts RefreshEvent 10003 and releases the
            // presenter.
            errorComponent = new GuideVSimToUsePresenter(viewModel, fragment, activity, new Action2() {
                @Override
                public void call() {
                    Logger2.info(TAG,
                            "model.isShowCommonError() : " + viewModel.isShowCommonError() +
                            "model.isShowNetWorkError() : " + viewModel.isShowNetWorkError() +
                            "model.isShowConnect() : " + viewModel.isShowConnect());
                    if (viewModel.isShowConnect() || viewModel.isShowNetWorkError()) {
                        ViewStatus currentState =
                                VSimDataSupplier.getInstance().getCurrentVSimData().getStatus();
                        boolean isNetworkConnected =
                                NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext());
                        if ((currentState == ViewStatus.CLOSED_IN_SERVICE || currentState ==
                                ViewStatus.CLOSED_UNKNOWN_SERVICE) && !isNetworkConnected) {
                            Logger2.info(TAG, "no need to refresh, initOpened");
                            return;
                        }
                        EventBus.getDefault().post(new RefreshEvent(10003));
                        contentViewModel.release();
                    }
                }
            }, 0);
        } else {
            errorComponent = null;
        }
        // Chosen by the same VSim-support check as errorComponent, so errorComponent is non-null
        // exactly when RecommendPresenter2 is used.
        contentViewModel = createViewModel(viewModel, fragment, errorComponent);
        registerBusListeners(fragment);
        registerBroadcastReceiver(fragment);
        initVisibleToUser();
        registerLifecycleActions(fragment);
        // Stops and drops the load-more queue when the view is destroyed; the next scroll builds a
        // new one.
        fragment.addOnDestroyViewListener(() -> cancelLoadMoreTask());
    }

    private void registerLifecycleActions(T fragment) {
        // One event object is shared by resume, pause and visibility changes. Pause while visible
        // adds it to the reporter, resume while visible removes it, hiding adds it and showing
        // removes it.
        FragmentNavigationEvent navigationEvent = FragmentNavigationEvent.forRecommend(
                UIMainActivity.class);
        fragment.addOnResumeListener(() -> runResumeAction(navigationEvent));
        fragment.addOnPauseListener(() -> runPauseAction(navigationEvent));
        fragment.addUserVisibleHintListener(
                visible -> setVisibleToUser(navigationEvent, visible));
    }

    public void refreshBlockData(int fromWhere) {
        Logger2.info(TAG, "refreshBlockData，fromWhere is: " + fromWhere);
        // Only 10002 sets the type-1 cache's update source before the view refresh; every other
        // source goes straight to refreshView.
        if (fromWhere == 10002) {
            Logger2.info(TAG,
                    "refreshBlockData, from order force update block data! delete conformity " +
                    "block data ");
            BlockDataCache.getType1Cache().setUpdateSource(fromWhere);
        }
        contentViewModel.refreshView();
    }

    public void refreshSearchDefaultBlockData(int fromWhere) {
        Logger2.info(TAG, "refreshSearchDefaultBlockData，fromWhere is: " + fromWhere);
        // For 10002 the currently valid type-3 data is passed back to forceUpdateBlocks; any other
        // value is only logged.
        if (fromWhere == 10002) {
            Logger2.info(TAG,
                    "refreshSearchDefaultBlockData, from order force update block data! delete conformity block data ");
            BlockDataCache.getType3Cache().forceUpdateBlocks(
                    BlockDataCache.getType3Cache().getValid());
        }
    }

    public void refreshBlockFromCache() {
        final BlockCacheData cacheData = BlockDataCache.getType1Cache().getValid();
        // With no valid cache, the blocks already in the view model stay as they are.
        if (cacheData != null) {
            Logger2.info(TAG, "refreshBlockFromCache");
            final ArrayList<Block> cacheBlocks = cacheData.getBlocks();
            viewModel.setBlocks(cacheBlocks);
        }
    }

    /**
     * Returns true only when the device is connected, not on Wi-Fi, and the VSim init service
     * reports the master network. Callers load data only when this is false and the network is
     * connected.
     */
    public boolean isNetworkUsable() {
        if (!NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) {
            return false;
        }
        if (NetworkUtils2.isWifiConnected(ApplicationContextHolder.getContext())) {
            return false;
        }
        return VSimManager2.getVSimInitService().isVSimMasterNetwork();
    }

    /**
     * Re-initialises the presenter's view whenever the view is reported shown; onViewClicked does
     * the same.
     */
    @Override
    public void onViewShown(View view) {
        Logger2.info(TAG, "onCommonErrorClicked");
        contentViewModel.initView();
    }

    @Override
    public void onViewHidden(View view) {
    }

    /**
     * Forwards to the guide presenter's close handling. Without VSim support there is no guide
     * presenter, so nothing happens.
     */
    @Override
    public void onViewAttached(View view) {
        Logger2.info(TAG, "onNetWorkErrorClicked");
        if (errorComponent != null) {
            errorComponent.onCloseClick();
        }
    }

    @Override
    public void onViewClicked(View view) {
        Logger2.info(TAG, "onNetWorkErrorClicked");
        contentViewModel.initView();
    }

    /**
     * Prepares the buy-button task with the fragment's class name first. The VSim connect page
     * opens only when the permission service says a rationale should be shown.
     */
    @Override
    public void onViewDetached(View view) {
        Logger2.info(TAG, "onGuideToUseClicked");
        ClickBuyButtonTask.getInstance().prepareWithPage(fragment.getClass().getCanonicalName());
        if (!PermissionService.get().shouldShowRationale()) {
            return;
        }
        UIServiceBusMethod.showVSimConnectPage();
    }

    private RecommendPresenter createViewModel(
            @NonNull RecommendViewModel viewModel, @NonNull BaseFragment fragment,
            GuideVSimToUsePresenter errorComponent) {
        if (VSimContext.getInstance().isVSimSupported()) {
            return new RecommendPresenter2(viewModel, fragment, errorComponent);
        } else {
            return new RecommendPurePresenter(viewModel, fragment);
        }
    }

    /**
     * Sets the empty-footer flag to the Southeast Asia check, so on the last page the footer
     * appears only in that case.
     */
    private void showFooterViewOverSea(RecommendViewModel viewModel) {
        if (viewModel == null) {
            Logger2.error(TAG, "showFooterViewOverSea viewModel is null");
            return;
        }
        viewModel.setShowEmpty(VSimContext.getInstance().isSoutheastAsia());
    }

    private void hideFooterViewOverSea(RecommendViewModel viewModel) {
        if (viewModel == null) {
            Logger2.error(TAG, "hideFooterViewOverSea viewModel is null");
            return;
        }
        viewModel.setShowEmpty(false);
    }

    private Action2 createFinishLoadMoreAction(TwinklingRefreshLayout refreshView) {
        return () -> postFinishLoadMore(refreshView);
    }

    private Action2 createFinishRefreshAction(TwinklingRefreshLayout refreshView) {
        return () -> postFinishRefresh(refreshView);
    }

    /**
     * Either local action, cancel_order_action or order_success_action, triggers
     * refreshTrafficData. The receiver is unregistered when the fragment view is destroyed.
     */
    private void registerBroadcastReceiver(BaseFragment fragment) {
        broadcastReceiver = new SuperSafeBroadcastReceiver() {
            @Override
            protected void handleBroadCastReceive(Context context, @NonNull Intent intent,
                    @NonNull String action) {
                Logger2.info(TAG, "action " + action);
                refreshTrafficData();
            }
        };
        BroadcastUtils2.registerLocalReceiverForActions(broadcastReceiver,
                "cancel_order_action", "order_success_action");
        if (fragment != null) {
            fragment.addOnDestroyViewListener(() -> unregisterBroadcastReceiver());
        }
    }

    /**
     * Service 9 is registered on the shared bus, and observer 13 is registered only when a
     * fragment is given. Each is removed by its own destroy-view listener, which also sets
     * visibleToUser to false.
     */
    private void registerBusListeners(BaseFragment fragment) {
        UiServiceBus.ServiceHandler dataHandler = o -> handleDataRefresh(o);
        UiServiceBus.getInstance().registerService(9, dataHandler);
        if (fragment != null) {
            fragment.addOnDestroyViewListener(
                    () -> unregisterBusListener(dataHandler));
        }
        if (fragment != null) {
            UiServiceBus.ServiceHandler screenHandler = o -> handleScreenSizeChange(o);
            UiServiceBus.getInstance().registerObserver(13,
                    this, screenHandler);
            fragment.addOnDestroyViewListener(
                    () -> unregisterScreenSizeListener(screenHandler));
        }
    }

    /**
     * While visible, resume removes the navigation event from the reporter. When not visible, this
     * does nothing.
     */
    private void runResumeAction(FragmentNavigationEvent navigationEvent) {
        Logger2.info(TAG, "getResumeAction visibleToUser: " + visibleToUser);
        if (visibleToUser) {
            HiAnalyticsReporter.getInstance().removeEvent(navigationEvent);
        }
    }

    /**
     * While visible, pause adds the navigation event to the reporter; this mirrors
     * runResumeAction.
     */
    private void runPauseAction(FragmentNavigationEvent navigationEvent) {
        Logger2.info(TAG, "getPauseAction visibleToUser: " + visibleToUser);
        if (visibleToUser) {
            HiAnalyticsReporter.getInstance().addEvent(navigationEvent);
        }
    }

    /**
     * Stores the new visibility and mirrors it in the reporter: showing removes the event and
     * hiding adds it.
     */
    private void setVisibleToUser(FragmentNavigationEvent navigationEvent, Boolean visible) {
        visibleToUser = visible;
        if (visible) {
            HiAnalyticsReporter.getInstance().removeEvent(navigationEvent);
        } else {
            HiAnalyticsReporter.getInstance().addEvent(navigationEvent);
        }
    }

    private static void finishLoadMore(TwinklingRefreshLayout refreshView) {
        refreshView.finishLoadmore();
    }

    /**
     * Posting to the main looper runs finishLoadmore on the UI thread, whichever thread invokes
     * the action.
     */
    private static void postFinishLoadMore(TwinklingRefreshLayout refreshView) {
        new Handler(Looper.getMainLooper()).post(() -> finishLoadMore(refreshView));
    }

    /**
     * Same as postFinishLoadMore, but closes the pull-to-refresh header.
     */
    private static void postFinishRefresh(TwinklingRefreshLayout refreshView) {
        new Handler(Looper.getMainLooper()).post(() -> finishRefresh(refreshView));
    }

    private static void finishRefresh(TwinklingRefreshLayout refreshView) {
        refreshView.finishRefreshing();
    }

    private void unregisterBroadcastReceiver() {
        BroadcastUtils2.unregisterLocalReceiver(broadcastReceiver);
    }

    /**
     * Service 9 handler: detaches the presenter and returns TRUE to the bus.
     */
    private Object handleDataRefresh(Object[] objects) {
        contentViewModel.onDetach();
        return Boolean.TRUE;
    }

    private void unregisterBusListener(UiServiceBus.ServiceHandler dataHandler) {
        UiServiceBus.getInstance().unregisterService(9, dataHandler);
        visibleToUser = false;
    }

    /**
     * Observer 13 handler: refreshes the presenter's view and returns false.
     */
    private Object handleScreenSizeChange(Object[] objects) {
        contentViewModel.refreshView();
        Logger2.error(TAG, "notifyScreenSizeChange");
        return false;
    }

    private void unregisterScreenSizeListener(UiServiceBus.ServiceHandler screenHandler) {
        UiServiceBus.getInstance().unregisterObserver(13,
                this, screenHandler);
        visibleToUser = false;
    }

    /**
     * Nulling the field lets blockScrollListener build a new queue on the next scroll.
     */
    private void cancelLoadMoreTask() {
        if (loadMoreTask != null) {
            loadMoreTask.stop();
            loadMoreTask = null;
        }
    }

    /**
     * Runs once the destination info result arrives on the main thread. It then reloads page 0
     * with no completion action, under the same network rule as pull-to-refresh.
     */
    private void refreshTrafficData() {
        DestInfoMemoryCache.getInstance().getDestInfo().addCallback(
                new MainThreadCallback<VxPair>() {
                    @Override
                    public void onResult2(AsyncTasks.TaskResult<VxPair> result2) {
                        Logger2.debug(TAG, "refreshTrafficRecommendData refresh.");
                        if (!isNetworkUsable() && NetworkUtils2.isNetworkConnected(
                                ApplicationContextHolder.getContext())) {
                            contentViewModel.loadData(0, null);
                        } else {
                            Logger2.info(TAG,
                                    "getServerBlockDataRefresh, master card net or network is not available");
                        }
                    }
                });
    }

    /**
     * The page starts as visible only when the top display number is 0.
     */
    private void initVisibleToUser() {
        visibleToUser = UIServiceBusMethod.getTopDisplayNumber() == 0;
    }

    /**
     * Asks the presenter to reload and leaves the visibility decision to it.
     */
    public void refreshView() {
        Logger2.info(TAG, "refreshView");
        if (contentViewModel != null) {
            contentViewModel.reloadIfVisible();
        }
    }

    /**
     * Passes the failure code straight to the presenter's error view.
     */
    public void showFailedView(int code) {
        Logger2.info(TAG, "showFailedView code:" + code);
        if (contentViewModel != null) {
            contentViewModel.showErrorView(code);
        }
    }
}
