/*
 * Connects the discovery page's fragment to its presenter, the block cache, the UI message bus and
 * the event dispatcher, and turns user actions into page loads. The constructor picks a presenter
 * by whether VSim is supported, then registers bus, lifecycle, screen-size and HwId listeners,
 * each removed again by a destroy-view callback on the fragment. Scrolling, pull-to-refresh and
 * load-more read the current page and total from the type-2 block cache to decide whether the next
 * 20-item page is requested. Block clicks go through BlockBehaviourUtils and their outcome is
 * reported to analytics. The shared visibleToUser flag decides when the lifecycle callbacks add or
 * remove the navigation analytics event.
 */
package com.huawei.hiskytone.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.components.bus.UiServiceBus;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.controller.task.GetPageBlockTask;
import com.huawei.hiskytone.hianalytics.bean.ComponentActionLog;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockBehavior;
import com.huawei.hiskytone.repositories.cache.BlockCacheData;
import com.huawei.hiskytone.repositories.cache.BlockDataCache;
import com.huawei.hiskytone.task.ClickBuyButtonTask;
import com.huawei.hiskytone.viewmodel.DiscoveryBasePresenter;
import com.huawei.hiskytone.viewmodel.DiscoveryPresenter;
import com.huawei.hiskytone.widget.component.BlockBehaviourUtils;
import com.huawei.hiskytone.widget.component.BlockView;
import com.huawei.hiskytone.widget.refreshview.TwinklingRefreshLayout;
import com.huawei.hms.network.networkkit.api.AccountService2;
import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.hms.network.networkkit.api.BaseEventHandler;
import com.huawei.hms.network.networkkit.api.ComponentBehaviorList;
import com.huawei.hiskytone.components.bus.UIServiceBusMethod;
import com.huawei.hms.network.networkkit.api.DiscoveryViewModel;
import com.huawei.hms.network.networkkit.api.FragmentNavigationEvent;
import com.huawei.hms.network.networkkit.api.HiAnalyticsReporter;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.PermissionService;
import com.huawei.hiskytone.widget.refreshview.RefreshListenerAdapter;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.hms.network.networkkit.api.SimpleDiscoveryPresenter;
import com.huawei.hms.network.networkkit.api.ViewAttachListener;
import com.huawei.hms.network.networkkit.api.ViewStateListener;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseFragment;
import com.huawei.skytone.framework.utils.ToastUtils;

/**
 * 发现页监听器类。
 *
 */
public final class DiscoveryFragmentEventHandler<T extends BaseFragment> extends
    BaseEventHandler implements ViewStateListener, ViewAttachListener {
    private static final String TAG = "DiscoveryFragmentEventHandler";
    /**
     * Items per page; fullTotal = (page + 1) * 20 is the item count up to and including the cached
     * page, and the prefetch window is derived from it too.
     */
    private static final int PAGE_NUM = 20;
    /**
     * Zero-based index of the first page, the one reloaded on pull-to-refresh.
     */
    private static final int DEFAULT_PAGE_IDX = 0;
    /**
     * Bus command whose handler calls presenter.refreshState(); registered as a service and
     * removed on destroy view.
     */
    private static final int CMD_DISCOVERY_REFRESH = 10;
    /**
     * Observed through the same handler as CMD_CONFIGURATION_CHANGED, which reinitialises
     * presenter state.
     */
    private static final int CMD_SCREEN_SIZE_CHANGED = 13;
    private static final int CMD_CONFIGURATION_CHANGED = 36;
    /**
     * EventDispatcher event id for HwId login and logout, handled by onHwIdChanged.
     */
    private static final int EVENT_HWID_CHANGED = 91;
    /**
     * Page type set on every block-click analytics record.
     */
    private static final String DISCOVERY_COMPONENT_EVENT = "hiskytone_action_discovery_component";
    private final DiscoveryBasePresenter presenter;
    private final DiscoveryViewModel repository;
    private final BaseActivity activity;
    /**
     * Set only by createPresenter when VSim is supported and passed into DiscoveryPresenter; stays
     * null otherwise.
     */
    private GuideVSimToUsePresenter vSimHelper;
    /**
     * Seeded from the top display number, updated by the user-visible hint and cleared on destroy
     * view; gates the resume and pause analytics.
     */
    private boolean visibleToUser;

    /**
     * 区块点击事件监听。
     */
    public final ResultCallback10<ComponentBehaviorList> blockCallback =
        new ResultCallback10<ComponentBehaviorList>() {
            @Override
            public void call(ComponentBehaviorList action) {
                Logger.info(TAG, "call: block jump");
                // handleBlock gets the activity, this page's canonical name, the DISCOVERY origin
                // and jumpToPage, which shows the network error dialog; its async result is then
                // passed to onBlockResult.
                BlockBehaviourUtils.getInstance().handleBlock(activity,
                    DiscoveryFragment.class.getCanonicalName(), null, action, BlockBehaviourUtils.From
                        .DISCOVERY, this::jumpToPage, null, null)
                    .thenAccept(result -> onBlockResult(result));
            }

            private void jumpToPage() {
                BlockBehaviourUtils.getInstance().showNetworkErrorDialog(activity, DiscoveryFragment.class.getCanonicalName());
            }

            private static void onBlockResult(final AsyncTasks.TaskResult<BlockBehavior> result) {
                // null is the default result; when the behaviour is null the extra is null too,
                // and analyticsEvent still runs with it.
                BlockBehavior blockBehavior = CallResults.getResult2(result, null);
                BlockBehavior.BehaviorExtra extra = blockBehavior != null ? blockBehavior.getExtra() : null;
                analyticsEvent(extra);
            }

            private static void analyticsEvent(final BlockBehavior.BehaviorExtra extra) {
                ComponentActionLog discoveryEvent = new ComponentActionLog()
                    .setComponent(extra)
                    .setPageType(DISCOVERY_COMPONENT_EVENT)
                    .setPageName(DiscoveryFragment.class.getCanonicalName());
                // The finished record is handed to setCommonParams on the shared reporter.
                HiAnalyticsReporter.getInstance().setCommonParams(discoveryEvent);
            }
        };

    /**
     * blockView页面滚动监听器。
     */
    public final BlockView.OnScrollPositionListener
        pageScrollListener = new BlockView.OnScrollPositionListener() {
        @Override
        public void onPositionChanged(int newPosition, int oldPosition) {
            Logger.info(TAG, "newPosition= " + newPosition + ", oldPosition= " + oldPosition);
            // Skips scrolls that stay put or go up, except when the new position is 0; e.g. 12 to
            // 8 returns here, 5 to 0 carries on.
            if (newPosition <= oldPosition && newPosition != 0) {
                // 向上滑动，不做处理。
                return;
            }
            // Page and total come from the cached block data; without a valid entry there is
            // nothing to page from.
            BlockCacheData data = BlockDataCache.getType2Cache().getValid();
            if (data == null) {
                Logger.error(TAG, "data is null");
                return;
            }
            int page = data.getPage();
            int total = data.getTotal();
            // Example: page 1 with total 55 gives fullTotal 40, so more items exist; total 40
            // counts as the last page and turns load-more off.
            int fullTotal = (page + 1) * PAGE_NUM;
            Logger.info(TAG, "page= " + page + ", total= " + total + ", fullTotal= " + fullTotal);
            // 在最后一页内，不做处理。
            if (total <= fullTotal) {
                Logger.error(TAG, "last page");
                repository.setLoadMoreEnabled(false);
                return;
            }

            // Turns load-more back on once a later page exists, since the last-page branch
            // switches it off.
            if (!repository.isLoadMoreEnabled()) {
                repository.setLoadMoreEnabled(true);
            }

            // Prefetch window is four positions starting halfway through the current page: page 1
            // gives 30 to 33, and a position there requests page 2 via presenter.load(page + 1,
            // null, true).
            int refreshPoint = page * PAGE_NUM + PAGE_NUM / 2;
            int refreshEndPoint = refreshPoint + 3;
            Logger.info(TAG, "refreshPoint = " + refreshPoint + ", position = " + newPosition +
                ", refreshEndPoint = " + refreshEndPoint);
            // 是否需要刷新一页数据
            if (newPosition >= refreshPoint && newPosition <= refreshEndPoint) {
                Logger.error(TAG, "need Refresh");
                // While the shared default page task is running, no second request for the next
                // page is started.
                if (GetPageBlockTask.getDefaultPageTask().isRunning()) {
                    // 加载页正在加载数据，停止本次加载
                    return;
                }
                Logger.error(TAG, "Refresh here");
                presenter.load(page + 1, null, true);
            }
        }
    };

    /**
     * 上下拉刷新监听。
     */
    public final RefreshListenerAdapter refreshListener = new RefreshListenerAdapter() {
        @Override
        public void onRefresh(TwinklingRefreshLayout refreshView) {
            // Loads page 0 only when the network is connected and isConnectedAndAvailable() is
            // false, meaning on Wi-Fi or off the VSim master network; otherwise it toasts and
            // calls K() right away.
            if (!isConnectedAndAvailable() && NetworkUtils2.isNetworkConnected(ApplicationContextHolder
                .getContext())) {
                // The presenter receives an action that posts K() to the main looper.
                presenter.loadPage(DEFAULT_PAGE_IDX, createFinishRefreshAction(refreshView));
            } else {
                ToastUtils.showShortResToast(R.string.net_work_not_connected);
                refreshView.K();
                Logger.error(TAG, "onRefresh net work error");
            }
        }

        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            Logger.info(TAG, "onLoadMore");
            // Refuses when offline or when isConnectedAndAvailable() is true, ending the load at
            // once with I().
            if (isConnectedAndAvailable() || !NetworkUtils2.isNetworkConnected(ApplicationContextHolder
                .getContext())) {
                ToastUtils.showShortResToast(R.string.net_work_not_connected);
                refreshLayout.I();
                Logger.error(TAG, "onLoadMore net work error");
                return;
            }

            // Each early return calls I() itself; only the loadPage path leaves it to the finish
            // action.
            BlockCacheData data = BlockDataCache.getType2Cache().getValid();
            if (data == null) {
                Logger.error(TAG, "data is null");
                refreshLayout.I();
                return;
            }
            int page = data.getPage();
            int total = data.getTotal();
            // Example: page 0 with total 25 gives fullTotal 20, so page 1 is loaded; total 20
            // stops here as the last page.
            int fullTotal = (page + 1) * PAGE_NUM;
            Logger.info(TAG, "page= " + page + ", total= " + total + ", fullTotal= " + fullTotal);
            // 在最后一页内，不做处理。
            if (total <= fullTotal) {
                Logger.error(TAG, "last page");
                refreshLayout.I();
                return;
            }
            presenter.loadPage(page + 1, createFinishLoadAction(refreshLayout));
        }
    };

    /**
     * Visibility is seeded and the presenter built before any listener is registered, since the
     * bus and HwId handlers call presenter; fragment must be non-null for the lifecycle,
     * screen-size and HwId registrations, which call it without a check.
     */
    DiscoveryFragmentEventHandler(BaseActivity activity, T fragment, DiscoveryViewModel repository) {
        super(activity);
        Logger.info(TAG, "DiscoveryFragmentEventHandler");
        initVisibleState();
        this.presenter = createPresenter(activity, fragment, repository);
        this.activity = activity;
        this.repository = repository;
        registerBusListener(fragment);
        bindLifecycleCallbacks(fragment);
        registerScreenSizeEvents(fragment);
        registerHwIdListener(fragment);
    }

    /**
     * 下拉新增数据Page的监听事件
     *
     * @param refreshView 当前刷新的View
     * @return 在主线程结束加载动画的回调
     */
    private Action2 createFinishLoadAction(TwinklingRefreshLayout refreshView) {
        return () -> postFinishLoadMore(refreshView);
    }

    private Action2 createFinishRefreshAction(TwinklingRefreshLayout refreshView) {
        return () -> postFinishRefresh(refreshView);
    }

    /**
     * Login state from AccountService2; used to filter HwId events.
     */
    private boolean isLoggedIn() {
        return AccountService2.get().isLogin();
    }

    /**
     * 绑定事件到指定的生命周期中。
     */
    private void bindLifecycleCallbacks(T fragment) {
        // One navigation event instance is shared by all three listeners, so add and remove act on
        // the same object.
        final FragmentNavigationEvent navigationEvent =
            FragmentNavigationEvent.forDiscovery(UIMainActivity.class);
        fragment.addOnResumeListener(() -> reportResume(navigationEvent));
        fragment.addOnPauseListener(() -> reportPause(navigationEvent));
        fragment.addUserVisibleHintListener((b) -> onVisibilityChanged(navigationEvent, b));
    }

    private DiscoveryBasePresenter createPresenter(BaseActivity activity, T fragment,
        DiscoveryViewModel repository) {
        // With VSim support a guide presenter is created, kept in vSimHelper and passed to
        // DiscoveryPresenter; otherwise SimpleDiscoveryPresenter is used and vSimHelper stays
        // null.
        if (VSimContext.getInstance().isVSimSupported()) {
            vSimHelper = new GuideVSimToUsePresenter(repository, fragment, activity, null, 1);
            return new DiscoveryPresenter(repository, fragment, vSimHelper);
        }
        return new SimpleDiscoveryPresenter(repository, fragment);
    }

    /**
     * 注册消息总线监听，视图销毁时解绑。
     */
    private void registerBusListener(T fragment) {
        // The handler is captured once so the destroy-view callback unregisters the same object
        // that was registered.
        UiServiceBus.ServiceHandler handler = this::onBusEvent;
        UiServiceBus.getInstance().registerService(CMD_DISCOVERY_REFRESH,
            handler);
        // Only this registration checks the fragment; with null it is never unregistered.
        if (fragment != null) {
            fragment.addOnDestroyViewListener(() -> unregisterBusListener(handler));
        }
    }

    /**
     * True only when connected, not on Wi-Fi, and VSimManager2 reports the VSim master network;
     * either of the first two checks returns false early.
     */
    private boolean isConnectedAndAvailable() {
        if (!NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) {
            return false;
        }
        if (NetworkUtils2.isWifiConnected(ApplicationContextHolder.getContext())) {
            return false;
        }
        return VSimManager2.getVSimInitService().isVSimMasterNetwork();
    }

    /**
     * 加载结束后的页面逻辑
     *
     * @param refreshView 当前刷新的View
     */
    private static void finishLoadMore(TwinklingRefreshLayout refreshView) {
        Logger.info(TAG, "getFinishLoadAction");
        refreshView.I();
    }

    private static void postFinishLoadMore(TwinklingRefreshLayout refreshView) {
        // Posts to a main-looper Handler so I() runs on the UI thread whichever thread invokes the
        // action.
        new Handler(Looper.getMainLooper()).post(() -> finishLoadMore(refreshView));
    }

    private static void finishRefresh(TwinklingRefreshLayout refreshView) {
        Logger.info(TAG, "getFinishRefreshAction");
        refreshView.K();
    }

    private static void postFinishRefresh(TwinklingRefreshLayout refreshView) {
        // Same as postFinishLoadMore, but ends the refresh with K().
        new Handler(Looper.getMainLooper()).post(() -> finishRefresh(refreshView));
    }

    /**
     * Resume of a visible page removes the navigation event and pause adds it back; both do
     * nothing while hidden.
     */
    private void reportResume(FragmentNavigationEvent fragmentNavigationEvent) {
        Logger.info(TAG, "initHiAnalyticsReport ResumeAction visibleToUser: " + visibleToUser);
        if (visibleToUser) {
            HiAnalyticsReporter.getInstance().removeEvent(fragmentNavigationEvent);
        }
    }

    private void reportPause(FragmentNavigationEvent fragmentNavigationEvent) {
        Logger.info(TAG, "initHiAnalyticsReport PauseAction visibleToUser: " + visibleToUser);
        if (visibleToUser) {
            HiAnalyticsReporter.getInstance().addEvent(fragmentNavigationEvent);
        }
    }

    /**
     * Stores the hint, then removes the event when shown and adds it when hidden, the same pairing
     * as resume and pause.
     */
    private void onVisibilityChanged(FragmentNavigationEvent fragmentNavigationEvent, Boolean b) {
        visibleToUser = b;
        if (b) {
            HiAnalyticsReporter.getInstance().removeEvent(fragmentNavigationEvent);
        } else {
            HiAnalyticsReporter.getInstance().addEvent(fragmentNavigationEvent);
        }
    }

    /**
     * Ignores the bus arguments, refreshes presenter state and returns true to the bus.
     */
    private Object onBusEvent(Object[] objects) {
        presenter.refreshState();
        return true;
    }

    /**
     * 解绑消息总线监听并重置可见状态。
     */
    private void unregisterBusListener(UiServiceBus.ServiceHandler handler) {
        // Also resets visibleToUser, so resume and pause report nothing until the hint marks the
        // page visible again.
        UiServiceBus.getInstance().unregisterService(CMD_DISCOVERY_REFRESH, handler);
        visibleToUser = false;
    }

    private void onHwIdChanged(int event, Bundle bundle) {
        Logger.info(TAG, "handleEvent: hwId changed, loadingDate");
        // Logout events are ignored; only a logged-in state triggers refreshData().
        if (isLoggedIn()) {
            Logger.info(TAG, "handleEvent: hwId changed, loadingDate");
            refreshData();
        }
    }

    /**
     * 解绑 EventDispatcher 上的HwId变化监听。
     */
    private static void unregisterEventListener(EventDispatcher.EventListener listener) {
        // Removes the listener for EVENT_HWID_CHANGED only.
        EventDispatcher.getInstance().unregisterHandlers(listener, EVENT_HWID_CHANGED);
    }

    /**
     * Shared by the screen-size and configuration-change messages; reinitialises presenter state
     * and returns false.
     */
    private Object onScreenSizeChanged(Object[] objects) {
        Logger.info(TAG, "notifyScreenSizeChange");
        presenter.initState();
        return false;
    }

    private void registerScreenSizeListener(UiServiceBus.ServiceHandler handler) {
        // Removes the observer registration made with this owner and handler in
        // registerScreenSizeEvents.
        UiServiceBus.getInstance().unregisterObserver(CMD_SCREEN_SIZE_CHANGED,
            this, handler);
    }

    private static void unregisterScreenSizeListener(UiServiceBus.ServiceHandler handler) {
        // Removes the configuration-change service registration of the shared handler.
        UiServiceBus.getInstance().unregisterService(CMD_CONFIGURATION_CHANGED, handler);
    }

    /**
     * 注册HwId登录变化的监听，视图销毁时解绑。
     */
    private void registerHwIdListener(T fragment) {
        // 接收HwId的登录和登出事件
        EventDispatcher.EventListener listener = this::onHwIdChanged;
        EventDispatcher.getInstance().registerHandlers(listener, EVENT_HWID_CHANGED);
        // Removed on destroy view using the same listener instance.
        fragment.addOnDestroyViewListener(() -> unregisterEventListener(listener));
    }

    /**
     * 注册屏幕尺寸的变化，视图销毁时解绑。
     */
    private void registerScreenSizeEvents(T fragment) {
        // One handler serves two registrations, an observer keyed by this for screen size and a
        // service for configuration change, each with its own destroy-view removal.
        UiServiceBus.ServiceHandler handler = this::onScreenSizeChanged;
        UiServiceBus.getInstance().registerObserver(CMD_SCREEN_SIZE_CHANGED,
            this, handler);
        fragment.addOnDestroyViewListener(() -> registerScreenSizeListener(handler));
        // 同一处理器也注册到配置变化消息
        UiServiceBus.getInstance().registerService(CMD_CONFIGURATION_CHANGED,
            handler);
        fragment.addOnDestroyViewListener(() -> unregisterScreenSizeListener(handler));
    }

    private void initVisibleState() {
        // Visible at construction only when the top display number is exactly 1.
        visibleToUser = (UIServiceBusMethod.getTopDisplayNumber() == 1);
    }

    public void refreshData() {
        // Full reload through the presenter; also run after an HwId login.
        presenter.refresh();
    }

    @Override
    public void onViewShown(View view) {
        // Both the shown error view and the net-error click go to presenter.onNetException().
        presenter.onNetException();
        Logger.debug(TAG, "commonError click");
    }

    @Override
    public void onViewAttached(View view) {
        Logger.info(TAG, "onGuideClosedClicked");
        // Only DiscoveryPresenter has onDestroy; with SimpleDiscoveryPresenter nothing happens.
        if (presenter instanceof DiscoveryPresenter) {
            ((DiscoveryPresenter) presenter).onDestroy();
        }
    }

    @Override
    public void onViewClicked(View view) {
        presenter.onNetException();
        Logger.debug(TAG, "netErr click");
    }

    @Override
    public void onViewDetached(View view) {
        Logger.info(TAG, "onGuideToUseClicked");
        // Prepares the buy-button task with this page's name first, then opens the VSim connect
        // page only when PermissionService says a rationale should be shown.
        ClickBuyButtonTask.getInstance().prepareWithPage(DiscoveryFragment.class.getCanonicalName());
        if (PermissionService.get().shouldShowRationale()) {
            UIServiceBusMethod.showVSimConnectPage();
        }
    }

    @Override
    public void onViewHidden(View view) {
    }
}
