/*
 * Shows the recommend tab's card list inside a pull-to-refresh layout and keeps it current from
 * three sources: UI service bus callbacks, dispatcher events and tab reselection. onCreate
 * registers bus services 7 and 17 until destroy, and onResume registers 18 until pause.
 * onCreateView builds the view model, the RecommendFragmentEventHandler presenter and the views,
 * then subscribes to dispatcher events. Recommend refreshes end in presenter.refreshBlockData with
 * a remembered updateFromWhere. When the network check blocks one, pendingUpdate is set and event
 * 0 replays it. The presenter and views stay null until onCreateView, so the bus callbacks check
 * the presenter before using it.
 */
package com.huawei.hiskytone.ui;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.databinding.DataBindingExUtils;
import com.huawei.hiskytone.components.bus.UiServiceBus;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.repositories.cache.BlockCacheData;
import com.huawei.hiskytone.repositories.cache.BlockDataCache;
import com.huawei.hiskytone.ui.databinding.RecommendBinding;
import com.huawei.hiskytone.utils.ScrollHelper;
import com.huawei.hiskytone.viewmodel.RecommendViewModel;
import com.huawei.hiskytone.widget.component.WaterComponetView;
import com.huawei.hiskytone.widget.component.subadapter.DestinationTrafficRecommendAdapter;
import com.huawei.hiskytone.widget.component.subadapter.PayAfterUseAdapter;
import com.huawei.hiskytone.widget.refreshview.TwinklingFootView;
import com.huawei.hiskytone.widget.refreshview.TwinklingHeadView;
import com.huawei.hiskytone.widget.refreshview.TwinklingRefreshLayout;
import com.huawei.hive.core.Hive;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.hms.network.networkkit.api.BoxingUtils;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.hms.network.networkkit.api.ButtonUtils;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.skytone.hms.HmsService;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiOverScrollLayout;

import java.util.List;

/**
 * 一级页面-推荐.
 *
 */
public class RecommendFragment extends MainBaseFragment implements EventDispatcher.EventListener {
    /**
     * Public action string that other components can use; this class itself never reads it.
     */
    public static final String ACTION_RECMD_SEARCH = "hiskytone_action_recmd_search";

    /**
     * 跳转其他Activity时携带的来源值.
     */
    public static final String SOURCE_TOP_SEARCH = "topSearch";

    private static final String LOG_TAG = "TabRecommendFragment";
    /**
     * Shared with the hosting screen through setScrollHelper. It must be set before onCreateView,
     * because bindScrollListeners only attaches it when it is non-null at view creation.
     */
    private ScrollHelper scrollHelper;

    /**
     * 体验按钮.
     */
    private EmuiButton experienceButton;

    /**
     * 所有的卡片都放到这里.
     */
    private WaterComponetView componentView;

    /**
     * 刷新控件.
     */
    private TwinklingRefreshLayout refreshLayout;

    /**
     * 事件分发层
     */
    private RecommendFragmentEventHandler presenter;

    /**
     * Created in onCreateView and bound to the layout. forceUpdateBlocks and handleTabReselected
     * read its flags to decide whether to refresh.
     */
    private RecommendViewModel viewModel;

    private AnimatorSet animatorSet;

    /**
     * 外层的缩放布局.
     */
    private EmuiOverScrollLayout overScrollLayout;

    /**
     * 是否有因网络不可用而未执行的更新，网络连接后需要补充执行.
     */
    private boolean pendingUpdate;

    /**
     * 上次请求的updateFromWhere
     */
    private int updateFromWhere;

    /**
     * 返回反注册服务的动作.
     *
     */
    private static Action2 wrapRegistration(UiServiceBus.ServiceHandler handler, int serviceId) {
        // Captures both the id and the handler instance, so the later unregister removes exactly
        // the handler registered under that id.
        return () -> UiServiceBus.getInstance().unregisterService(serviceId, handler);
    }

    /**
     * 获取失败时的服务回调，在主线程处理.
     *
     */
    @NonNull
    private UiServiceBus.ServiceHandler getFailedServiceCallback() {
        // The bus handler returns true at once; the real work is posted to the main looper and
        // runs later, by which time the presenter may still be null.
        return os -> {
            new Handler(Looper.getMainLooper()).post(() -> {
                Logger2.info(LOG_TAG, "getFailedService");
                if (CollectionUtils.isEmptyArray(os)) {
                    Logger2.info(LOG_TAG, "getFailedService params is null");
                    return;
                }
                // A missing or non-Integer first argument becomes -1. That value matches neither
                // 10011 nor 10012, so it falls through to refreshView.
                Integer retCode = ClassCastUtils.cast(os[0], Integer.class);
                if (retCode == null) {
                    retCode = -1;
                }
                if (presenter == null) {
                    Logger2.info(LOG_TAG, "getFailedService handler is null");
                    return;
                }
                // Only the two listed codes get a dedicated failed view; any other code, for
                // example -1, just redraws the normal view.
                if (retCode != 10011 && retCode != 10012) {
                    presenter.refreshView();
                } else {
                    presenter.showFailedView(retCode);
                }
            });
            return true;
        };
    }

    private void handleAgreementUpdated() {
        // Does nothing unless the user is logged in through HmsService and the VSim context is not
        // China. Otherwise it requests a full refresh on the UI thread.
        if (!Hive.INST.route(HmsService.class).isLogin() || VSimContext.getInstance().isChina()) {
            Logger2.debug(LOG_TAG, "handleAgreementUpdated don't need refresh");
            return;
        }
        Logger2.debug(LOG_TAG, "handleAgreementUpdated need refresh");
        ThreadUtils.runOnUiThread(this::requestFullBlockRefresh);
    }

    /**
     * 推荐卡片刷新的服务回调.
     *
     */
    private UiServiceBus.ServiceHandler getRecommendRefreshCallback() {
        return os -> {
            ThreadUtils.runOnUiThread(() -> {
                Logger2.debug(LOG_TAG, "getRecommendBlockDataRefresh");
                if (presenter == null) {
                    Logger2.warn(LOG_TAG, "getRecommendBlockDataRefresh,handler is null!");
                    return;
                }
                // Blocked while presenter.isNetworkUsable() is true or the device has no
                // connection. pendingUpdate remembers the request so that event 0 can run it later
                // through forceUpdateBlocks.
                if (presenter.isNetworkUsable() || !NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) {
                    Logger2.info(LOG_TAG,
                            "getRecommendBlockDataRefresh, master card net or network is not available");
                    pendingUpdate = true;
                    return;
                }
                if (!CollectionUtils.isEmptyArray(os)) {
                    Logger2.info(LOG_TAG, "getRecommendBlockDataRefresh, params has code");
                    Integer retCode = ClassCastUtils.cast(os[0], Integer.class);
                    // The code is stored in the field rather than a local. A later call without
                    // arguments, or the replay in forceUpdateBlocks, reuses the last value
                    // received.
                    updateFromWhere = BoxingUtils.unboxInt(retCode);
                }
                Logger2.info(LOG_TAG,
                        "getRecommendBlockDataRefresh, updateFromWhere = " + updateFromWhere);
                pendingUpdate = false;
                if (componentView != null) {
                    // The list is moved to the first item before the data reloads, so new cards
                    // are shown from the top.
                    componentView.scrollToPosition(0);
                }
                presenter.refreshBlockData(updateFromWhere);
            });
            return true;
        };
    }

    void resetComponentScroll() {
        if (componentView != null) {
            // Callable by package code. It is a no-op before the view exists.
            componentView.scrollToTop();
        }
    }

    /**
     * 搜索卡片刷新的服务回调.
     *
     */
    private UiServiceBus.ServiceHandler getSearchRefreshCallback() {
        return os -> {
            ThreadUtils.runOnUiThread(() -> {
                Logger2.debug(LOG_TAG, "getSearchBlockDataRefresh");
                if (presenter == null) {
                    Logger2.warn(LOG_TAG, "getSearchBlockDataRefresh,handler is null!");
                    return;
                }
                // Uses the same network gate as the recommend refresh but does not set
                // pendingUpdate. A search refresh skipped here is therefore not replayed when the
                // network returns.
                if (presenter.isNetworkUsable() || !NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) {
                    Logger2.info(LOG_TAG,
                            "getSearchBlockDataRefresh, master card net or network is not available");
                    return;
                }
                // With no arguments nothing is refreshed; only a supplied code triggers
                // refreshSearchDefaultBlockData.
                if (!CollectionUtils.isEmptyArray(os)) {
                    Logger2.info(LOG_TAG, "getSearchBlockDataRefresh, params has code");
                    int retCode = BoxingUtils.unboxInt(ClassCastUtils.cast(os[0], Integer.class));
                    presenter.refreshSearchDefaultBlockData(retCode);
                }
            });
            return true;
        };
    }

    /**
     * Has no effect before onCreateView, because componentView is still null and the flag is not
     * stored for later.
     */
    public void setScrollTopEnabled(boolean enabled) {
        if (componentView != null) {
            componentView.setScrollTopEnable(enabled);
            Logger2.debug(LOG_TAG, "RecommendFragment setScrollTopEnable :" + enabled);
        }
    }

    public void setScrollHelper(ScrollHelper scrollHelper) {
        this.scrollHelper = scrollHelper;
    }

    private void requestFullBlockRefresh() {
        // Passes its code through the same path as a bus request, so it also updates
        // updateFromWhere and can be deferred by the network gate.
        loadRecommendBlocks(10001);
    }

    /**
     * 存在未执行的更新，或不支持VSim且显示网络错误时，强制更新数据.
     *
     */
    private void forceUpdateBlocks() {
        // Runs when a refresh was deferred, or when VSim is unsupported and the view model shows a
        // network error. It clears the flag first and reuses the stored updateFromWhere, for
        // example the 10001 from a deferred agreement refresh.
        if (pendingUpdate || (!VSimContext.getInstance().isVSimSupported() && viewModel.isShowNetWorkError())) {
            Logger2.info(LOG_TAG, "handleEvent() : forceUpdateBlockData");
            pendingUpdate = false;
            presenter.refreshBlockData(updateFromWhere);
        }
    }

    /**
     * 更新内部卡片.
     *
     */
    private void notifyAdaptersChanged() {
        // The list is driven by a vlayout DelegateAdapter made of sub-adapters. Any other adapter
        // type makes the cast fail, and the method stops.
        com.alibaba.android.vlayout.DelegateAdapter adapter = ClassCastUtils.cast(componentView.getAdapter(),
                com.alibaba.android.vlayout.DelegateAdapter.class);
        if (adapter == null) {
            return;
        }
        // 更新所有的trafficAdapter
        for (int i = 0; i < adapter.getAdaptersCount(); i++) {
            // Each index is tried against both adapter types, and only the casts that return
            // non-null get notified.
            DestinationTrafficRecommendAdapter trafficAdapter = ClassCastUtils.cast(adapter.findAdapterByIndex(i),
                    DestinationTrafficRecommendAdapter.class);
            PayAfterUseAdapter payAfterUseAdapter = ClassCastUtils.cast(adapter.findAdapterByIndex(i), PayAfterUseAdapter.class);
            if (trafficAdapter != null) {
                Logger2.debug(LOG_TAG, "DestinationTrafficRecommendAdapter notifyDataSetChanged");
                trafficAdapter.notifyDataSetChanged();
            }
            if (payAfterUseAdapter != null) {
                Logger2.debug(LOG_TAG, "PayAfterUseAdapter notifyDataSetChanged");
                payAfterUseAdapter.notifyDataSetChanged();
            }
        }
    }

    private void refreshPayAfterUseBlock() {
        com.alibaba.android.vlayout.DelegateAdapter adapter = ClassCastUtils.cast(componentView.getAdapter(),
                com.alibaba.android.vlayout.DelegateAdapter.class);
        if (adapter == null) {
            return;
        }
        // 遍历所有的trafficAdapter
        for (int i = 0; i < adapter.getAdaptersCount(); i++) {
            // The first traffic adapter that finds a type 35 block in the valid type-1 cache
            // handles the update and ends the method. If no type 35 block is present, the loop
            // moves on to the next traffic adapter.
            DestinationTrafficRecommendAdapter trafficAdapter = ClassCastUtils.cast(adapter.findAdapterByIndex(i),
                    DestinationTrafficRecommendAdapter.class);
            if (trafficAdapter != null) {
                BlockCacheData cacheData = BlockDataCache.getType1Cache().getValid();
                // A missing or expired cache ends the whole method, not only this adapter's
                // iteration.
                if (cacheData == null) {
                    Logger2.info(LOG_TAG, "pay after use update cacheData is null");
                    return;
                }
                List<Block> datas = cacheData.getBlocks();
                for (Block data : datas) {
                    if (data.getType() == 35) {
                        // The adapter decides whether the block changed too much for an in-place
                        // update. If so, the presenter rebuilds every card from cache; otherwise
                        // only the existing item is refreshed.
                        boolean needUpdateAll = trafficAdapter.needUpdatePayAfterUse(data);
                        Logger2.info(LOG_TAG, "pay after use needUpdateAll: " + needUpdateAll);
                        if (needUpdateAll) {
                            presenter.refreshBlockFromCache();
                        } else {
                            // 更新已有的pay after use
                            trafficAdapter.refreshPayAfterUseItem(data);
                        }
                        return;
                    }
                }
            }
        }
    }

    /**
     * 判断是否可以更新数据，可以则更新.
     *
     */
    private void loadRecommendBlocks(Object... os) {
        // Same steps as the recommend bus callback, but called directly on the current thread;
        // handleAgreementUpdated posts it to the UI thread first.
        Logger2.debug(LOG_TAG, "getRecommendBlockDataRefresh");
        if (presenter == null) {
            Logger2.warn(LOG_TAG, "getRecommendBlockDataRefresh,handler is null!");
            return;
        }
        if (presenter.isNetworkUsable() || !NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) {
            Logger2.info(LOG_TAG,
                    "getRecommendBlockDataRefresh, master card net or network is not available");
            pendingUpdate = true;
            return;
        }
        // 判断入参是否有code
        if (!CollectionUtils.isEmptyArray(os)) {
            Logger2.info(LOG_TAG, "getRecommendBlockDataRefresh, params has code");
            updateFromWhere = BoxingUtils.unboxInt(ClassCastUtils.cast(os[0], Integer.class));
        }
        Logger2.info(LOG_TAG, "getRecommendBlockDataRefresh, updateFromWhere = " + updateFromWhere);
        pendingUpdate = false;
        if (componentView != null) {
            componentView.scrollToPosition(0);
        }
        presenter.refreshBlockData(updateFromWhere);
    }

    private void initViews(RecommendBinding binding) {
        binding.waterView.setCurrentFragment(RecommendFragment.class.getName());
        experienceButton = ViewUtils2.findViewOfType(binding.getRoot(), R.id.btn_experience, EmuiButton.class);
        refreshLayout = ViewUtils2.findViewOfType(binding.getRoot(), R.id.refreshLayout,
                TwinklingRefreshLayout.class);
        // If the refresh layout is missing, the method returns before componentView and
        // overScrollLayout are assigned and before the scroll listeners are bound, so the card
        // views stay null.
        if (refreshLayout == null) {
            Logger2.error(LOG_TAG, "refreshLayout is null");
            return;
        }
        Context context = getContext();
        if (context != null) {
            TwinklingHeadView headView = new TwinklingHeadView(context);
            // Header and footer views are only attached when a context is available, which is the
            // case while the fragment is attached.
            headView.setType(1);
            TwinklingFootView footView = new TwinklingFootView(context);
            refreshLayout.setHeaderView(headView);
            refreshLayout.setBottomView(footView);
        }
        componentView = ViewUtils2.findViewOfType(binding.getRoot(), R.id.main_component_view,
                WaterComponetView.class);
        componentView.setCurrentFragment(RecommendFragment.class.getName());
        overScrollLayout = ViewUtils2.findViewOfType(binding.getRoot(), R.id.scroll_layout,
                EmuiOverScrollLayout.class);
        componentView.enableOverScroll(false);
        // 禁止物理fling机制
        componentView.enablePhysicalFling(false);
        // The list and the outer scroll layout reference each other: the list knows its scroll
        // container, and the container knows its body child.
        componentView.setScrollLayout(overScrollLayout);
        overScrollLayout.setBodyChild(componentView);
        // 禁止顶部的弹性缩放效果
        overScrollLayout.setTopOverScrollEnable(false);
        overScrollLayout.setTopOverFlingEnable(false);
        overScrollLayout.setDisallowInterceptTouchEvent(true);
        View tmpView = ViewUtils2.findViewOfType(binding.getRoot(),
                R.id.guide_vsim_to_use_rec, View.class);
        LinearLayout linearLayout = ViewUtils2.findViewOfType(tmpView, R.id.percent_imageview,
                LinearLayout.class);
        int width = ScreenUtils.getScreenWidth(true);
        int height = ScreenUtils.getScreenHeight(true);
        // The image block height is 80 percent of the smaller of half the screen height and the
        // screen width. For example, 1080 by 2340 gives min(1170, 1080) * 0.8 = 864 pixels; the
        // integer division of the height happens before the minimum.
        int percentImageViewHeight = (int) (Math.min(height / 2, width) * 0.8);
        LinearLayout.LayoutParams params = ClassCastUtils.cast(linearLayout.getLayoutParams(),LinearLayout.LayoutParams.class);
        if (params != null) {
            params.height = percentImageViewHeight;
        }
        linearLayout.setLayoutParams(params);

        bindScrollListeners();
    }

    private void bindScrollListeners() {
        // All three objects are needed. The refresh layout and the list both report scrolling to
        // the same helper, which also receives the list's search scrolling.
        if (componentView != null && scrollHelper != null && refreshLayout != null) {
            refreshLayout.setOnRefreshScrolledListener(scrollHelper);
            componentView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Forwards only the vertical delta, so horizontal scrolling is ignored by the
                    // helper.
                    scrollHelper.handleListScrolled(recyclerView, dy);
                }
            });
            componentView.setSearchScrollerHelper(scrollHelper);
        }
    }

    /**
     * 跳转到其他Activity.
     *
     */
    public static void jumpOtherActivity(Activity atv, Class<?> activityClass) {
        Logger2.debug(LOG_TAG, "jumpOtherActivity");
        // Does nothing if the activity is finishing or gone. Both the from_where and reportFrom
        // extras carry the top search source.
        if (ActivityUtils2.isActivityAlive(atv)) {
            Logger2.debug(LOG_TAG, "jumpOtherActivity name: " + activityClass.getName());
            Intent brandRecommend = new Intent();
            brandRecommend.putExtra("from_where", SOURCE_TOP_SEARCH);
            brandRecommend.putExtra("reportFrom", SOURCE_TOP_SEARCH);
            brandRecommend.setClass(atv, activityClass);
            atv.startActivity(brandRecommend);
            // Zero resources turn off the open transition animation.
            atv.overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // componentView is null until the view is created, so it is checked here.
        ButtonUtils.resetButton(experienceButton);
        if (componentView != null && componentView.getAdapter() != null) {
            // Rebinds every card so that layouts depending on the new configuration are
            // recalculated.
            componentView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bus services 7 and 17 are registered here, before any view exists. Their handlers
        // therefore tolerate a null presenter.
        registerBusCallbacks2();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger2.info(LOG_TAG, "onCreateView() : onCreateView");
        int layoutId = R.layout.recommend_layout;
        RecommendBinding binding = (RecommendBinding) DataBindingExUtils.inflate(this, inflater, layoutId,
                container, false);
        // A failed inflation returns no view and skips presenter creation and event registration.
        // The presenter stays null and the bus callbacks return early.
        if (binding == null) {
            Logger2.warn(LOG_TAG, "binding is null");
            return null;
        }

        viewModel = new RecommendViewModel();
        binding.setViewModel(viewModel);
        BaseActivity baseActivity = ClassCastUtils.cast(getActivity(), BaseActivity.class);
        // The presenter receives the activity only if it is a BaseActivity; otherwise the cast
        // passes null.
        presenter = new RecommendFragmentEventHandler<>(baseActivity, this, viewModel);
        binding.setPageConfig(presenter);

        viewModel.setBackgroundResId(R.drawable.travel_background_color);

        initViews(binding);
        // Southeast Asia subscribes to event 152, the agreement update; other regions subscribe to
        // 164 and 165 for card updates. Both subscribe to event 0.
        if (VSimContext.getInstance().isSoutheastAsia()) {
            EventDispatcher.getInstance().registerHandlers(this, 0, 152);
        } else {
            EventDispatcher.getInstance().registerHandlers(this, 0, 164, 165);
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The region test must mirror onCreateView so that the same event ids are unregistered.
        if (VSimContext.getInstance().isSoutheastAsia()) {
            EventDispatcher.getInstance().unregisterHandlers(this, 0, 152);
        } else {
            EventDispatcher.getInstance().unregisterHandlers(this, 0, 164, 165);
        }
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
            animatorSet = null;
        }
    }

    private void registerBusCallbacks2() {
        UiServiceBus.ServiceHandler failedServiceCallback = getFailedServiceCallback();
        // Each registration is paired with an onDestroy listener that unregisters the same
        // handler.
        UiServiceBus.getInstance().registerService(7, failedServiceCallback);
        addOnDestroyListener(wrapRegistration(failedServiceCallback, 7));

        UiServiceBus.ServiceHandler recommendRefreshCallback = getRecommendRefreshCallback();
        UiServiceBus.getInstance().registerService(17, recommendRefreshCallback);
        addOnDestroyListener(wrapRegistration(recommendRefreshCallback, 17));
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new handler is created on each resume and removed on the next pause, so search
        // refreshes are only handled while the fragment is resumed.
        UiServiceBus.ServiceHandler searchRefreshCallback = getSearchRefreshCallback();
        UiServiceBus.getInstance().registerService(18, searchRefreshCallback);
        addOnPauseListener(wrapRegistration(searchRefreshCallback, 18));
    }

    @Override
    public void onEvent(int event, Bundle data0) {
        Logger2.debug(LOG_TAG, "recommend handleEvent " + event);
        switch (event) {
            case 152:
                handleAgreementUpdated();
                break;
            case 165:
                Logger2.info(LOG_TAG, "pay after use data refreshView from cache");
                ThreadUtils.runOnUiThread(this::refreshPayAfterUseBlock);
                break;
            case 164:
                ThreadUtils.runOnUiThread(this::notifyAdaptersChanged);
                break;
            // Event 0 is logged as network connected. It replays a deferred or failed refresh
            // through forceUpdateBlocks.
            case 0:
                Logger2.info(LOG_TAG, "handleEvent() : NETWORK_CONNECTED");
                if (presenter == null) {
                    Logger2.warn(LOG_TAG, "handleEvent() : handler is null!");
                }
                ThreadUtils.runOnUiThread(this::forceUpdateBlocks);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onTabReselected(int lastPosition) {
        super.onTabReselected(lastPosition);
        // A lastPosition other than 0 means the reselect is not for this tab, so it is ignored.
        if (lastPosition != 0) {
            Logger2.warn(LOG_TAG, "onTabReselected not recommend tab");
            return;
        }
        UIMainActivity activity = ClassCastUtils.cast(getActivity(), UIMainActivity.class);
        // 如果当前界面发生了Restart，那么不触发tab回滚
        if (ActivityUtils2.isActivityAlive(activity) && activity.isNewIntent) {
            Logger2.info(LOG_TAG, "current page is restart, ignore tab reselect event");
            activity.isNewIntent = false;
            return;
        }
        handleTabReselected();
    }

    /**
     * 处理推荐tab被重复点击：未滚动到顶部时触发刷新.
     *
     */
    private void handleTabReselected() {
        // Nothing happens while the card list is hidden or before the view model exists.
        if (viewModel == null || !viewModel.isShowBlockData()) {
            Logger2.info(LOG_TAG, "handleTabReselected fail: block hide");
            return;
        }
        if (componentView == null) {
            Logger2.info(LOG_TAG, "handleTabReselected fail: ComponentView null");
            return;
        }
        // scrollToTop is called first. Only a false result, with a refresh layout present, starts
        // a pull-to-refresh; otherwise the scroll alone handles the reselect.
        if (!componentView.scrollToTop() && refreshLayout != null) {
            Logger2.debug(LOG_TAG, "handleTabReselected: refresh");
            refreshLayout.startRefresh();
        } else {
            Logger2.debug(LOG_TAG, "handleTabReselected: smoothScrollToTop");
        }
    }
}
