/*
 * Shows the destination page from a data-bound layout that binds a RecommendModel and an event
 * handler, the presenter, which is picked by whether VSim is supported. In onCreate the fragment
 * registers a handler for UiServiceBus event 7 and pairs it with an on-destroy listener that
 * removes it. Failures that arrive there are posted to the main thread and passed to the
 * presenter. Reselecting tab 0 scrolls the component list to the top, or starts a pull-to-refresh
 * when scrollToTop returns false. Scroll listeners that forward to the ScrollHelper are attached
 * only inside initViews, so setScrollHelper must be called before onCreateView for them to exist.
 */
package com.huawei.hiskytone.ui;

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
import com.huawei.hiskytone.ui.databinding.DestinationBinding;
import com.huawei.hiskytone.utils.ScrollHelper;
import com.huawei.hiskytone.viewmodel.RecommendModel;
import com.huawei.hiskytone.widget.component.WaterComponetView;
import com.huawei.hiskytone.widget.refreshview.TwinklingHeadView;
import com.huawei.hiskytone.widget.refreshview.TwinklingRefreshLayout;
import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.hms.network.networkkit.api.ButtonUtils;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiOverScrollLayout;
import com.huawei.uikit.phone.hwrecyclerview.widget.HwRecyclerView;

import java.util.Optional;

public class DestinationFragment extends MainBaseFragment {
    /**
     * The identity hash in hex is added to the tag so log lines from different fragment instances
     * can be told apart.
     */
    private final String tag = "DestinationFragment-" + Integer.toHexString(System.identityHashCode(this));

    private RecommendModel viewModel;
    private DestinationFragmentEventHandler presenter;
    private EmuiButton experienceButton;
    private WaterComponetView componentView;

    /**
     * Both handler types receive the current viewModel and listener fields, so those fields must
     * be assigned before this call; the constructor sets them first for that reason.
     */
    private DestinationFragmentEventHandler createPresenter(BaseActivity currentActivity) {
        if (VSimContext.getInstance().isVSimSupported()) {
            return new DestinationFragmentEventHandler<>(
                    currentActivity, this, viewModel, listener);
        } else {
            return new DestinationFragmentEventHandler2<>(
                    currentActivity, this, viewModel, listener);
        }
    }

    private EmuiOverScrollLayout overScrollLayout;
    private TwinklingRefreshLayout refreshLayout;

    private ScrollHelper scrollHelper;

    /**
     * 设置滑动助手
     *
     * @param scrollHelper 滑动助手
     */
    public void setScrollHelper(ScrollHelper scrollHelper) {
        this.scrollHelper = scrollHelper;
    }

    /**
     * 构造函数
     *
     * @param listener 监听回调
     */
    public DestinationFragment(Callback2 listener) {
        Logger2.info(tag, "DestinationFragment init");
        this.listener = listener;
        this.viewModel = new RecommendModel();
        // The presenter is built from whatever BaseActivity is on the ActivityStack at
        // construction time. The no-arg constructor leaves viewModel, presenter and listener null;
        // onCreateView later fills in the first two, but listener stays null.
        this.presenter = createPresenter(ClassCastUtils.cast(ActivityStack.getBaseActivity(),
                BaseActivity.class));
    }

    /**
     * 无参构造函数
     */
    public DestinationFragment() {
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // componentView is assigned only in initViews and only when refreshLayout was found, so
        // it may be null here.
        ButtonUtils.resetButton(experienceButton);
        // notifyDataSetChanged makes every item rebind after the configuration change.
        if (componentView != null && componentView.getAdapter() != null) {
            componentView.getAdapter().notifyDataSetChanged();
        }
    }

    private Callback2 listener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens in onCreate, and each call adds a destroy listener that removes the
        // same handler instance.
        registerBus();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Logger2.info(tag, "onCreateView() : onCreateView");
        // A null binding makes the method return null before the model, presenter or views are set
        // up, so every view field stays null.
        DestinationBinding binding = DataBindingExUtils.inflate(this, inflater, R.layout.destination_layout, container, false);
        BaseActivity currentActivity = ClassCastUtils.cast(ActivityStack.getBaseActivity(), BaseActivity.class);
        if (binding == null) {
            Logger2.warn(tag, "binding is null");
            return null;
        }
        // viewModel and presenter are only null here on the no-arg constructor path; the presenter
        // then takes the activity that is current when the view is created.
        if (viewModel == null) {
            viewModel = new RecommendModel();
        }
        binding.setViewModel(viewModel);

        if (presenter == null) {
            presenter = createPresenter(currentActivity);
        }
        binding.setDestination(presenter);
        viewModel.setBackgroundRes(R.drawable.travel_background_color);
        initViews(binding);

        // The base class's return value is discarded, and the binding root is the view this
        // fragment returns.
        super.onCreateView(inflater, container, savedInstanceState);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @NonNull
    private static Action2 unregisterCallback(UiServiceBus.ServiceHandler handler, int eventId) {
        return new Action2() {
            @Override
            public void call() {
                UiServiceBus.getInstance().unregisterService(eventId, handler);
            }
        };
    }

    @NonNull
    private UiServiceBus.ServiceHandler createFailedServiceCallback() {
        return new UiServiceBus.ServiceHandler() {
            @Override
            public Object call(Object... args) {
                // The work is posted to the main looper so that presenter view updates run on the
                // UI thread. The handler returns true at once, before the posted code runs.
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Logger2.info(tag, "getFailedService");
                        if (CollectionUtils.isEmptyArray(args)) {
                            Logger2.info(tag, "getFailedService params is null");
                            return;
                        }
                        // The first argument is read as the error code. If the cast yields null,
                        // the code becomes -1. For example, args {10012} leads to
                        // showFailedView(10012), while args {null} leads to
                        // showDefaultFailedView().
                        Integer errorNum = ClassCastUtils.cast(args[0], Integer.class);
                        if (errorNum == null) {
                            errorNum = -1;
                        }
                        if (presenter == null) {
                            Logger2.info(tag, "getFailedService handler is null");
                            return;
                        }
                        // Only 10011 and 10012 get a code-specific view; any other value, -1
                        // included, falls through to the default failed view.
                        if (errorNum == 10011 || errorNum == 10012) {
                            presenter.showFailedView(errorNum);
                            return;
                        }
                        presenter.showDefaultFailedView();
                    }
                });
                return true;
            }
        };
    }

    private void registerBus() {
        UiServiceBus.ServiceHandler failedCallback = createFailedServiceCallback();
        // Event id 7 is used both here and in the unregister action, and both must name the same
        // id for the removal to match.
        UiServiceBus.getInstance().registerService(7, failedCallback);
        addOnDestroyListener(unregisterCallback(failedCallback, 7));
    }


    @Override
    protected void onTabReselected(int index) {
        super.onTabReselected(index);
        Logger2.debug(tag, "onTabReselected");
        // Only index 0 is handled; reselecting any other tab only logs.
        if (index != 0) {
            Logger2.warn(tag, "onTabReselected not recommend tab");
            return;
        }
        UIMainActivity activity = ClassCastUtils.cast(getActivity(), UIMainActivity.class);
        // When the live activity has isNewIntent set, one reselect is swallowed and the flag is
        // cleared, so the next reselect is handled normally.
        if (ActivityUtils2.isActivityAlive(activity) && activity.isNewIntent) {
            Logger2.info(tag, "current page is restart, ignore tab reselect event");
            activity.isNewIntent = false;
        } else {
            handleTabReselected();
        }
    }

    private void setupListeners() {
        // All four must be non-null, or no listener is attached at all. This method runs only from
        // initViews, so setting a ScrollHelper later never attaches them.
        if (componentView != null && scrollHelper != null && refreshLayout != null && getActivity() != null) {
            refreshLayout.setOnRefreshScrolledListener(scrollHelper);
            componentView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    if (viewModel != null) {
                        boolean hasTargetBlock = false;
                        // Scans the blocks for one of type 30004; if one is present, the
                        // bottom-of-list check below is skipped.
                        for (Block block : viewModel.getBlocks()) {
                            if (block.getType() == 30004) {
                                hasTargetBlock = true;
                                break;
                            }
                        }
                        //非增购操作
                        if (!viewModel.isAddPurchase()
                                && !hasTargetBlock
                                && newState == RecyclerView.SCROLL_STATE_IDLE) {
                            //拉到底部
                            if (ViewUtils2.isVisibleBottom(recyclerView)) {
                                // Touch interception was disallowed in initViews. It is allowed
                                // again only when the model is not in add-purchase mode, no 30004
                                // block exists, the list is idle and its bottom is visible.
                                Optional.ofNullable(overScrollLayout).ifPresent(overScrollLayout -> overScrollLayout.setDisallowInterceptTouchEvent(false));
                            }
                        }
                    }
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Passes each vertical delta to the helper; the helper was known to be
                    // non-null when this listener was added.
                    scrollHelper.onListScrolled(recyclerView, dy);
                }
            });
            // The list also gets the same helper for its own scroll handling.
            componentView.setSearchScrollerHelper(scrollHelper);
        }
    }

    /**
     * 重新加载
     */
    public void refreshData() {
        if (presenter != null) {
            // Despite the method name, this only asks the presenter to unregister everything; it
            // does nothing when there is no presenter.
            presenter.unregisterAll();
        }
    }

    /**
     * 页面重入处理
     */
    public void pauseView() {
        // 滑动至顶部
        if (componentView != null) {
            // Scrolling to the top comes first, then the presenter reloads; either step is skipped
            // if its target is null.
            componentView.scrollToTop();
        }
        // 刷新数据
        if (presenter != null) {
            presenter.reloadData();
        }
    }

    /**
     * 滑上去
     */
    void stopComponent() {
        if (componentView != null) {
            componentView.scrollToTop();
        }
    }

    /**
     * 设置是否允许滑动至顶部
     *
     * @param enable true为允许
     */
    public void setScrollTopEnable(boolean enable) {
        // Does nothing, apart from skipping the log, when initViews never assigned componentView.
        HwRecyclerView recyclerView = componentView;
        if (recyclerView != null) {
            recyclerView.setScrollTopEnable(enable);
            Logger2.debug(tag, "RecommendFragment setScrollTopEnable :" + enable);
        }
    }

    //fragment item 点击回调
    private void handleTabReselected() {
        // The reselect is ignored unless the model reports its block as shown.
        if (viewModel == null || !viewModel.isBlockShow()) {
            Logger2.info(tag, "handleTabReselected fail: block hide");
            return;
        }
        if (componentView == null) {
            Logger2.info(tag, "handleTabReselected fail: ComponentView null");
            return;
        }
        // A refresh starts only when scrollToTop returns false and a refresh layout exists; a true
        // result ends the handling.
        if (!componentView.scrollToTop() && refreshLayout != null) {
            Logger2.debug(tag, "handleTabReselected: refresh");
            refreshLayout.startRefresh();
        }
    }

    private void initViews(DestinationBinding binding) {
        WaterComponetView waterView = binding.waterComponetView;
        waterView.setCurrentFragment(DestinationFragment.class.getName());
        overScrollLayout = ViewUtils2.findViewOfType(binding.getRoot(), R.id.overscroll_layout,
                EmuiOverScrollLayout.class);
        // The overscroll layout wraps the water view with top overscroll and fling turned off, and
        // it starts out not intercepting touches until the scroll listener allows it at the list
        // bottom.
        overScrollLayout.setBodyChild(waterView);
        overScrollLayout.setTopOverScrollEnable(false);
        overScrollLayout.setTopOverFlingEnable(false);
        overScrollLayout.setDisallowInterceptTouchEvent(true);
        waterView.setScrollLayout(overScrollLayout);
        experienceButton = ViewUtils2.findViewOfType(binding.getRoot(), R.id.btn_experience, EmuiButton.class);
        refreshLayout = ViewUtils2.findViewOfType(binding.getRoot(), R.id.refreshLayout,
                TwinklingRefreshLayout.class);
        TwinklingHeadView twinklingHeadView = new TwinklingHeadView(getContext());
        twinklingHeadView.setType(7);
        // When refreshLayout is missing, this return leaves componentView null and skips the image
        // sizing and the listener setup.
        if (refreshLayout == null) {
            Logger2.error(tag, "refreshLayout is null");
            return;
        }
        refreshLayout.setHeaderView(twinklingHeadView); // 下拉刷新
        componentView = ViewUtils2.findViewOfType(binding.getRoot(), R.id.main_component_view,
                WaterComponetView.class);
        componentView.setCurrentFragment(DestinationFragment.class.getName());
        View view = ViewUtils2.findViewOfType(binding.getRoot(),
                R.id.guide_vsim_to_use_rec, View.class);
        LinearLayout imageView = ViewUtils2.findViewOfType(view,
                R.id.percent_imageview, LinearLayout.class);

        // The image height is 0.8 of the smaller of half the screen height and the screen width.
        // For a 2400 by 1080 screen, min(1200, 1080) is 1080, so the height is 864 px.
        int screenHeight = ScreenUtils.getScreenHeight(true) / 2;
        int screenWidth = ScreenUtils.getScreenWidth(true);
        int pictureHeight = (int) (Math.min(screenHeight, screenWidth) * 0.8);
        LinearLayout.LayoutParams layoutParams = ClassCastUtils.cast(imageView.getLayoutParams(),
                                                                LinearLayout.LayoutParams.class);
        if (layoutParams != null) {
            layoutParams.height = pictureHeight;
        }
        imageView.setLayoutParams(layoutParams);
        setupListeners();
    }

    /**
     * 列表的回调监听接口
     */
    public interface Callback2 {

        /**
         * 当国家被触碰点击后返回给框架层的国家信息
         *
         * @param name         国家信息名称
         * @param mcc          国家信息
         * @param secPosition  在recyclerview中列表的位置
         * @param listPosition 在dialog列表中的位置
         */
        void onCountrySelected(String name, String mcc, int secPosition, int listPosition);

        /**
         * dialog创建状态改变
         *
         * @param visible true为可见
         */
        void onStateChanged(boolean visible);
    }
}
