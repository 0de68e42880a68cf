/*
 * Drives the discovery tab. It inflates a data-bound layout backed by a DiscoveryViewModel, wires
 * the search bar, the pull-to-refresh layout and the block list, and hands search off to a
 * separate search page. onCreate registers a bus handler, onCreateView builds the binding and view
 * model, and onViewCreated then looks up the views and attaches listeners in a fixed order. A tap
 * on the search bar plays an out animation and opens the search page 300 ms later, while onResume
 * or a bus call replays the in animation. Scroll events flow from the list into a ScrollHelper
 * that the refresh layout also feeds.
 */
package com.huawei.hiskytone.ui;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import com.huawei.hicloud.databinding.DataBindingExUtils;
import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.components.bus.UiServiceBus;
import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.ui.databinding.DiscoveryLayoutBinding;
import com.huawei.hiskytone.utils.ScrollHelper;
import com.huawei.hiskytone.widget.component.WaterComponetView;
import com.huawei.hiskytone.widget.refreshview.TwinklingRefreshLayout;
import com.huawei.hms.network.networkkit.api.HiAnalyticsReporter;
import com.huawei.hms.network.networkkit.api.ButtonUtils;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.SearchCountryParams;
import com.huawei.hms.network.networkkit.api.DiscoveryViewModel;
import com.huawei.hms.network.networkkit.api.SearchAnimationHelper;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiOverScrollLayout;
import com.huawei.skytone.widget.emui.EmuiSearchView;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hms.network.networkkit.api.BoxingUtils;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hms.network.networkkit.api.SystemBarUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.hms.network.networkkit.api.HiAnalyticsParams;

public class DiscoveryFragment extends MainBaseFragment {

    private static final String TAG = "TabDiscoveryFragment";

    private ValueAnimator alphaAnimator;

    private ValueAnimator translateAnimator;

    /**
     * Latest set returned by SearchAnimationHelper. It is replaced on each search bar tap, bus
     * call or qualifying resume, and cancelled in onDestroyView.
     */
    private AnimatorSet searchAnimatorSet;

    // 顶层Scrollview的阻尼
    private EmuiOverScrollLayout overScrollLayout;

    // 根面板
    private View blockDataLayout;

    private EmuiButton experienceButton;

    // 搜索框输入框
    private AutoCompleteTextView searchSrcText;

    // 推荐收索tab区域
    private View recommendBigTitle;

    // 搜索栏标题布局
    private View searchBarTitleLayout;

    // 搜索框右侧返回按钮
    private View navigationBackSearchLayout;

    // 从其它页面跳转过来的
    private boolean searchFromOutside;

    /**
     * Created in onCreateView. It stays null until then, and for good if the binding check fails,
     * so the listeners test it before use.
     */
    private DiscoveryViewModel blockViewModel;

    // 触摸下拉刷新
    private TwinklingRefreshLayout refreshLayout;

    private WaterComponetView mainComponentView;

    /**
     * Stops any animation still playing on the views before they are torn down and drops each
     * reference; onDestroyView calls it ahead of the base teardown.
     */
    private void cancelAnimators() {
        if (this.searchAnimatorSet != null && this.searchAnimatorSet.isRunning()) {
            this.searchAnimatorSet.cancel();
            this.searchAnimatorSet = null;
        }
        if (alphaAnimator != null) {
            this.alphaAnimator.cancel();
            alphaAnimator = null;
        }
        if (this.translateAnimator != null) {
            this.translateAnimator.cancel();
            this.translateAnimator = null;
        }
    }

    /**
     * Guard for onCreateView: it fails, with a log, when inflation gave no binding or the host
     * activity is missing or not alive, and then no view is returned.
     */
    private boolean isBindingValid(
        @Nullable DiscoveryLayoutBinding binding, @Nullable BaseActivity baseActivity) {
        if (binding == null) {
            Logger2.error(TAG, "binding is null");
            return false;
        }
        if (!ActivityUtils2.isActivityAlive(baseActivity)) {
            Logger2.error(TAG, "baseActivity is not valid");
            return false;
        }
        return true;
    }

    /**
     * 设置加载更多的滑动
     */
    private void setupScrollListeners(@NonNull View view) {
        View contentLayout = ViewUtils2.findViewOfType(
                view, R.id.content_layout, View.class);
        View appbarMenu = ViewUtils2.findViewOfType(
                view, R.id.appbar_menu, View.class);
        
        // Both lookups and the fields set earlier in initViews must be non-null, otherwise no
        // scroll listener is attached at all.
        if (mainComponentView == null || searchBarTitleLayout == null ||
            contentLayout == null || appbarMenu == null) {
            return;
        }
        // One ScrollHelper receives both the refresh layout's scroll callbacks and the list's dy,
        // so the title bar, content and app bar menu react to either source.
        final ScrollHelper scrollHelper = new ScrollHelper(
            searchBarTitleLayout, contentLayout, appbarMenu);
        refreshLayout.setOnRefreshScrolledListener(scrollHelper);

        mainComponentView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private static void disallowIntercept(EmuiOverScrollLayout emuiOverScrollLayout) {
                emuiOverScrollLayout.setDisallowInterceptTouchEvent(false);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollHelper.onScrolled(recyclerView, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Scans the current block list for a block of type 30004; an empty or missing list
                // leaves the flag false.
                boolean hasLoadMoreService = false;
                if (blockViewModel != null) {
                    LiveData<List<Block>> block = blockViewModel.getBlockData();
                    if (block != null) {
                        List<Block> blocks = block.getValue();
                        if (!CollectionUtils.isCollectionEmpty(blocks)) {
                            for (Block b : Objects.requireNonNull(blocks)) {
                                if (b.getType() == 30004) {
                                    hasLoadMoreService = true;
                                    break;
                                }
                            }
                        }
                    }
                }

                // All four conditions must hold: load-more disabled in the view model, no such
                // block, the list idle, and its bottom visible. Only then is the true set in
                // initMainViews undone.
                if (blockViewModel != null && !blockViewModel.isEnableLoadmore() && !hasLoadMoreService
                    && newState == RecyclerView.SCROLL_STATE_IDLE
                    && ViewUtils2.isVisibleBottom(recyclerView)) {
                    // 滚动停止在底部且没有加载更多卡片时，允许外层布局拦截触摸事件
                    Optional.ofNullable(overScrollLayout)
                        .ifPresent(layout -> disallowIntercept(layout));
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * Links the list and the top over-scroll layout both ways: the layout gets the list as its
     * body child, and the list gets the layout as its scroll layout, with top over-scroll and
     * over-fling turned off.
     */
    private void initMainViews(View discoverView) {
        mainComponentView = ViewUtils2.findViewOfType(discoverView,
                R.id.main_component_view, WaterComponetView.class);
        refreshLayout = ViewUtils2.findViewOfType(discoverView,
                R.id.refreshLayout, TwinklingRefreshLayout.class);
        mainComponentView.enableOverScroll(false); //移除系统自带的overscroll效果
        mainComponentView.enablePhysicalFling(false); //移除系统自带的滚动惯性
        blockDataLayout = ViewUtils2.findViewOfType(
                discoverView, R.id.discover_block_data_layout, View.class);
        mainComponentView.setCurrentFragment(DiscoveryFragment.class.getName());
        // 顶层下拉布局
        overScrollLayout = ViewUtils2.findViewOfType(
                discoverView, R.id.overscroll_layout, EmuiOverScrollLayout.class);
        overScrollLayout.setBodyChild(mainComponentView);
        overScrollLayout.setTopOverScrollEnable(false);
        overScrollLayout.setTopOverFlingEnable(false);
        // Starts out stopping the outer layout from intercepting touches; the scroll listener
        // releases this once the list rests at its bottom.
        overScrollLayout.setDisallowInterceptTouchEvent(true);
        mainComponentView.setScrollLayout(overScrollLayout);
    }

    private void initExperienceButton(View discoverView) {
        experienceButton = ViewUtils2.findViewOfType(
                discoverView, R.id.btn_experience, EmuiButton.class);
    }

    /**
     * Order matters: initSearchBar sets searchBarTitleLayout, and initMainViews sets
     * mainComponentView and refreshLayout, all of which setupScrollListeners reads.
     */
    private void initViews(@NonNull View discoverView) {
        initSearchBar(discoverView);
        adjustGuideHeight(discoverView);
        initExperienceButton(discoverView);
        initMainViews(discoverView);
        setupScrollListeners(discoverView);
    }

    private void initSearchBar(View discoverView) {
        final EmuiSearchView searchEditView =
                ViewUtils2.findViewOfType(discoverView, R.id.search_edit, EmuiSearchView.class);
        searchEditView.setQueryHint(ResourceUtils.getString(R.string.search_bar_hint_content));

        this.recommendBigTitle = ViewUtils2.findViewOfType(discoverView,
                R.id.recommend_big_title, View.class);
        // 推荐的大图标题
        Optional.ofNullable(this.recommendBigTitle).ifPresent(view -> setTitleClickListener(view));

        this.searchBarTitleLayout = ViewUtils2.findViewOfType(discoverView,
                R.id.searchbar_title_layout, View.class);

        this.navigationBackSearchLayout = ViewUtils2.findViewOfType(discoverView,
                R.id.navigation_back_search_l, View.class);
        // Matches the back button area's height to the search view. The listener removes itself
        // after the first layout in which the heights differ and get synced; while the heights are
        // equal it stays registered.
        searchEditView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                int oldLeft, int oldTop, int oldRight, int oldBottom) {
                ViewGroup.LayoutParams layoutParams =
                        DiscoveryFragment.this.navigationBackSearchLayout.getLayoutParams();
                if (layoutParams.height != searchEditView.getHeight()) {
                    layoutParams.height = searchEditView.getHeight();
                    DiscoveryFragment.this.navigationBackSearchLayout.setLayoutParams(layoutParams);
                    searchEditView.removeOnLayoutChangeListener(this);
                }
            }
        });

        // 搜索框
        this.searchSrcText = ViewUtils2.findViewOfType(searchEditView,
                R.id.search_src_text, AutoCompleteTextView.class);
        // Input is capped at 300 characters. The field is made non-focusable, cursorless and
        // non-long-clickable, so a tap acts as a click that starts search instead of editing text.
        InputFilter lf = new InputFilter.LengthFilter(300);
        this.searchSrcText.setFilters(new InputFilter[]{lf});
        searchSrcText.setCursorVisible(false);
        searchSrcText.setFocusable(false);
        searchSrcText.setFocusableInTouchMode(false);
        searchSrcText.setLongClickable(false);
        searchSrcText.setOnClickListener(view -> onSearchBarClick(view));

        View searchBtnL = ViewUtils2.findViewOfType(discoverView, R.id.search_btn_l, View.class);
        ViewUtils2.setOnClickListenerSafe(searchBtnL, view -> onSearchButtonClick(view));
    }

    /**
     * 指引图高度取屏幕高度一半与屏幕宽度中的较小值，再乘以0.8
     * @param discoverView 从当前页进行查找
     */
    private void adjustGuideHeight(View discoverView) {
        View tempView = ViewUtils2.findViewOfType(discoverView,
            R.id.guide_vsim_to_use_dis, View.class);
        LinearLayout imageView = ViewUtils2.findViewOfType(
                tempView, R.id.percent_imageview, LinearLayout.class);
        // Example: a 2000 by 1080 screen gives min(1000, 1080) = 1000, times 0.8 = a height of
        // 800.
        int layoutHeight = (int) (Math.min(ScreenUtils.getScreenHeight(true) / 2,
            ScreenUtils.getScreenWidth(true)) * 0.8);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.height = layoutHeight;
        imageView.setLayoutParams(layoutParams);
    }

    private static void onTitleClick(View view) {
        Logger2.debug(TAG, "click title view");
    }

    private static void setTitleClickListener(View view) {
        view.setOnClickListener(innerView -> onTitleClick(innerView));
    }

    /**
     * 启动专门的搜索界面
     */
    private void startSearchPage() {
        // Passes false as the show-animator flag because the search bar path has already started
        // its own out animation; the search button passes true.
        startTopSearch(false);
    }

    /**
     * 搜索框点击事件
     */
    private void onSearchBarClick(View view) {
        HiAnalyticsReporter.getInstance().setCommonParams(new HiAnalyticsParams().setPageType("hiskytone_action_recmd_search")
                .setPageName(DiscoveryFragment.class.getCanonicalName()));
        // The field is disabled while the page is left; onResume or onSearchServiceCall re-enables
        // it.
        ViewUtils2.setEnabledState(this.searchSrcText, false);
        // Clearing the flag lets onResume replay the in animation when the user comes back.
        this.searchFromOutside = false;

        // 先播放动画，再延迟打开搜索页
        this.searchAnimatorSet = SearchAnimationHelper.createMainOutAnimator(
                this.blockDataLayout, this.recommendBigTitle,
                this.searchBarTitleLayout, this.navigationBackSearchLayout);
        // Posted on the main looper so the search page opens after the out animation has had 300
        // ms to play.
        new Handler(Looper.getMainLooper()).postDelayed(this::startSearchPage,
                300L);
    }

    /**
     * 搜索按钮点击事件
     */
    private void onSearchButtonClick(View view) {
        startTopSearch(true);
    }

    /**
     * 收到其它界面的搜索事件
     * @param data 不用处理
     * @return true
     */
    private Object onSearchServiceCall(Object[] data) {
        Logger2.info(TAG, "call() : searchOutService");
        // Setting the flag keeps onResume from replaying the in animation again, since this call
        // already starts it with true.
        this.searchFromOutside = true;
        ViewUtils2.setEnabledState(this.searchSrcText, true); // 重新启用搜索框
        this.searchAnimatorSet = SearchAnimationHelper.createMainInAnimator(
                this.blockDataLayout, this.recommendBigTitle,
                this.searchBarTitleLayout, this.navigationBackSearchLayout, true);
        return true;
    }

    private void unregisterBusCallback(UiServiceBus.ServiceHandler serviceRun) {
        // Uses the same bus id 16 and the same handler instance that were passed to register, so
        // the registration made in onCreate is the one removed.
        UiServiceBus.getInstance().unregister(16, this, serviceRun);
    }

    private void updateScrollTopEnable(Boolean isVisible) {
        if (this.mainComponentView != null) {
            // A null visibility value counts as not visible, which disables scroll-to-top.
            this.mainComponentView.setScrollTopEnable(BoxingUtils.unboxBooleanOrDefault(isVisible, false));
        }
    }

    private static void launchTopSearch(boolean called, FragmentActivity activity) {
        // Builds search page parameters with topSearch as source and origin, no kept history, and
        // the called flag as the animation setting, then launches with transition values 0, 0.
        Launcher.of(activity).
                target(new SearchCountryParams().setReportFrom("topSearch").setFromWhere("topSearch").setKeepSearchHistory(false).setShowAnimator(called)
                        .setCurrentPageChild(DiscoveryFragment.class.getCanonicalName())).transition(0, 0).launch();
    }

    private void registerListeners() {
        // The handler is kept in a local so the destroy listener can unregister that exact
        // instance.
        UiServiceBus.ServiceHandler serviceRun = this::onSearchServiceCall;
        UiServiceBus.getInstance().register(16, this, serviceRun);
        addOnDestroyListener(() -> unregisterBusCallback(serviceRun));
        addUserVisibleHintListener(this::updateScrollTopEnable);
    }

    /**
     * 处理header padding
     * @param view view
     */
    private void applyStatusBarPadding(View view) {
        if (view == null) {
            Logger2.info(TAG, "view is null.");
            return;
        }
        // Falls back to the title_bar_height dimension when there is no activity or the reported
        // status bar height is zero or negative; only the top is padded.
        int statusBarHeight = 0;
        FragmentActivity activity = getActivity();
        if (activity != null) {
            statusBarHeight = SystemBarUtils.getStatusBarHeight(activity);
        }
        if (statusBarHeight <= 0) {
            statusBarHeight = (int) ResourceUtils.getDimension(R.dimen.title_bar_height);
        }
        view.setPadding(0, statusBarHeight, 0, 0);
    }

    private void startTopSearch(boolean isCalled) {
        // Does nothing when the fragment is not attached to an activity.
        Optional.ofNullable(getActivity()).ifPresent(activity -> launchTopSearch(isCalled, activity));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // After a configuration change the button is reset and the whole adapter rebound, so the
        // items lay out again for the new configuration.
        ButtonUtils.resetButton(experienceButton);

        if (mainComponentView.getAdapter() != null) {
            mainComponentView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here rather than in onCreateView ties the bus handler to the fragment, not
        // the view; the destroy listener removes it.
        registerListeners();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
        @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DiscoveryLayoutBinding binding = (DiscoveryLayoutBinding) DataBindingExUtils.inflate(
                this, inflater, R.layout.discovery_layout, container, false);
        BaseActivity baseActivity = ClassCastUtils.cast(getActivity(), BaseActivity.class);
        // Returning null means no view, so the framework skips onViewCreated and none of the view
        // fields get set.
        if (!isBindingValid(binding, baseActivity)) {
            return null;
        }

        // 数据部分
        blockViewModel = new DiscoveryViewModel();
        binding.setDiscoverModel(blockViewModel);

        // 事件部分
        binding.setDiscoveryViewModel(
                new DiscoveryFragmentEventHandler<>(baseActivity, this, blockViewModel));

        // 设置背景颜色
        this.blockViewModel.refreshStatus(R.drawable.travel_background_color);

        // The base class's result is ignored; the binding root is the fragment's view.
        super.onCreateView(inflater, container, savedInstanceState);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Animators are cancelled before the base teardown so none keeps running on detached
        // views.
        cancelAnimators();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.blockDataLayout == null) {
            return;
        }

        // A fully transparent content panel here, with search not triggered from outside, is taken
        // as the state left by a search bar tap. The field is then re-enabled and the in animation
        // replayed with false.
        if (!this.searchFromOutside && this.blockDataLayout.getAlpha() == 0) {
            ViewUtils2.setEnabledState(this.searchSrcText, true); // 重新启用搜索框
            this.searchAnimatorSet = SearchAnimationHelper.createMainInAnimator(
                    this.blockDataLayout,
                    this.recommendBigTitle, this.searchBarTitleLayout,
                    this.navigationBackSearchLayout, false);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initViews(view);
        applyStatusBarPadding(view);
    }

    @Override
    protected void onTabReselected(int toIndex) {
        super.onTabReselected(toIndex);
        Logger2.info(TAG, "onTabReselected");
        // 非发现界面，无需处理
        if (toIndex != 1) {
            Logger2.warn(TAG, "onTabReselected not discovery tab");
            return;
        }
        // Only when block data is shown: a false result from scrollToTop, logged as already at the
        // top, leads to refreshLayout.T(); a true result only logs the smooth scroll.
        if (mainComponentView != null && blockViewModel != null && blockViewModel.isShowBlockData()) {
            if (!mainComponentView.scrollToTop()) {
                Logger2.info(TAG, "is scrolledToTop");
                refreshLayout.T();
            } else {
                Logger2.debug(TAG, "smoothScrollToTop.");
            }
        } else {
            Logger2.info(TAG, "handleTabReselected fail: block hide");
        }
    }
}
