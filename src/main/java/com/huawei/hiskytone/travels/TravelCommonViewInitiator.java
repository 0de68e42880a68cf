/*
 * Sets up the travel page's shared views once the layout is bound and keeps two UiServiceBus
 * services registered for the fragment's lifetime. onViewBound finds the full view, guide scroll,
 * activation overlay and error views, sets padding and button actions, and ends by calling
 * onAttach. onAttach registers handlers on service ids 21 and 29 and schedules their removal on
 * fragment destroy. Both handlers read fields that onViewBound stores: service 21 hands the guide
 * scroll view to the bottom-sheet helper, and service 29 applies a height gap to the error view
 * margin and the full view padding.
 */
package com.huawei.hiskytone.travels;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.fragment.app.FragmentActivity;

import com.huawei.hiskytone.components.bus.UiServiceBus;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.ui.UIMainActivityBottomSheetHelper;
import com.huawei.hiskytone.utils.FastEngineUtils;
import com.huawei.hms.network.networkkit.api.BoxingUtils;
import com.huawei.hms.network.networkkit.api.BundleParser;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.SystemBarUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.error.ErrorView;

import java.util.Optional;

/**
 * 旅程页公共UI元素初始化
 *
 */
class TravelCommonViewInitiator implements TravelPageCallback {
    private static final String TAG = "TravelCommonViewInitiator";

    /**
     * These fields are null until onViewBound sets them; the bus handlers check guideController,
     * fullView and errorView for null before use.
     */
    private View fullView;
    private ScrollView guideScroll;
    private UIMainActivityBottomSheetHelper guideController;
    private ErrorView errorView;

    /**
     * Always returns true; it only acts once onViewBound has stored a guide controller.
     */
    private Object handleGuideService(Object[] objects) {
        Logger2.debug(TAG, "initUIServiceBus guideService. ");
        if (guideController != null) {
            guideController.setScrollView(guideScroll);
        }
        return true;
    }

    /**
     * The bottom padding is the given height plus the 8dp margin resource.
     */
    private static void applyBottomPadding(int height, View view) {
        view.setPadding(0, 0, 0, height + ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_8_dp));
    }

    /**
     * Reads an Integer from the first argument. The top margin is set to -height before a zero
     * height is replaced, so for 0 the margin becomes 0 while the padding uses status bar height
     * plus 8dp. Example: 120 gives topMargin -120 and padding 120 plus 8dp.
     */
    private Object handleHeightGap(Object[] objects) {
        int height = BoxingUtils.unboxInt(BundleParser.parse(CollectionUtils
            .getArrayItemOrDefault(objects, 0, null), Integer.class));
        Logger2.debug(TAG, "getHeightGap: height= " + height);
        FrameLayout frameLayout = this.errorView;
        if (frameLayout != null) {
            // The cast requires the error view's parent to be a RelativeLayout; any other parent
            // type makes it throw ClassCastException.
            RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) frameLayout.getLayoutParams();
            layoutParams.topMargin = -height;
        }
        if (height == 0) {
            height = SystemBarUtils.getStatusBarHeight(ApplicationContextHolder.getContext());
        }

        // Copied into an effectively final local so the lambda can capture it.
        int finalHeight = height;
        Optional.ofNullable(fullView).ifPresent(v -> applyBottomPadding(finalHeight, v));

        return null;
    }

    /**
     * The ids and handler instances must match those registered in onAttach for removal to take
     * effect.
     */
    private static void unregisterBusListeners(UiServiceBus.ServiceHandler guideService,
        UiServiceBus.ServiceHandler iLoadErrorService) {
        UiServiceBus.getInstance().unregisterService(21, guideService);
        UiServiceBus.getInstance().unregisterService(29, iLoadErrorService);
    }

    private static void showWaitingButton(EmuiButton button) {
        // Puts the activating button into its waiting state with the loading text.
        button.setWaitingEnable(true, ResourceUtils.getString(R.string.mini_connect_bar_active_loading_new));
    }

    private static void onNetworkErrorButtonClick(FragmentActivity activity, View view) {
        Logger2.debug(TAG, "onNetworkErrorButtonClick ");
        ActivityUtils2.openWifiSettings(activity, true);
    }

    private static void bindNetworkErrorButton(FragmentActivity activity, ErrorView errorView) {
        errorView.setButtonClickListener(view -> onNetworkErrorButtonClick(activity, view));
    }

    private static void onFastAppUpgradeClick(FragmentActivity activity, View view) {
        Logger2.info(TAG, "onFastAppUpgradeBtnClick");
        FastEngineUtils.startFastCardDownload(activity);
    }

    /**
     * Returning true consumes every touch on the overlay, so touches do not reach the views behind
     * it.
     */
    private static boolean consumeTouch(View v, MotionEvent event) {
        return true;
    }

    private static void bindFastAppUpgradeButton(FragmentActivity activity, ErrorView errorView) {
        errorView.setButtonClickListener(view -> onFastAppUpgradeClick(activity, view));
    }

    @Override
    public void onAttach(TravelFragment fragment) {
        // The handlers are held in locals so the destroy action can unregister the same instances;
        // each call registers a new pair with its own destroy action.
        UiServiceBus.ServiceHandler guideService = this::handleGuideService;
        UiServiceBus.ServiceHandler iLoadErrorService = this::handleHeightGap;
        UiServiceBus.getInstance().registerService(21, guideService);
        UiServiceBus.getInstance().registerService(29, iLoadErrorService);

        fragment.addOnDestroyAction(() -> unregisterBusListeners(guideService, iLoadErrorService));
    }

    @Override
    public void scrollToTop() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onViewBound(TravelFragment fragment,
        UIMainActivityBottomSheetHelper guideController, View contentView,
        TravelBaseViewModel viewModel) {
        FragmentActivity activity = fragment.getActivity();
        this.guideController = guideController;
        // 子控件
        this.fullView = ViewUtils2.findViewOfType(contentView,
            R.id.full_view, View.class);
        // Without the full view nothing else is set up and onAttach is never reached, so the bus
        // services stay unregistered on this path.
        if (this.fullView == null) {
            Logger2.warn(TAG, "init layout is null");
            return;
        }
        this.guideScroll = ViewUtils2.findViewOfType(contentView, R.id.guide_scroll,
            ScrollView.class);

        View travelUndredgeView = ViewUtils2.findViewOfType(contentView,
            R.id.travel_state_undredge_id, View.class);
        if (travelUndredgeView != null) {
            travelUndredgeView.setOnTouchListener((view, event) -> consumeTouch(view, event));
        }

        Optional.ofNullable(ViewUtils2.findViewOfType(travelUndredgeView,
            R.id.btn_activating, EmuiButton.class)).ifPresent(button -> showWaitingButton(button));
        // enterType 为 true 时设置引导滚动视图
        if (viewModel != null && viewModel.getEnterType().getValue(false)) {
            this.guideController.setScrollView(this.guideScroll);
        }
        int navigationHeight = 0;
        boolean isNavigationBarHidden = SystemBarUtils.isNavigationBarHidden(activity);
        if (isNavigationBarHidden) {
            navigationHeight = SystemBarUtils.getNavigationBarHeight(activity);
        }

        Logger2.debug(TAG, "navigationHeight " + navigationHeight);

        // Initial bottom padding is the mini gap plus status bar height; handleHeightGap replaces
        // it when service 29 is called.
        int miniGap = ResourceUtils.getDimensionPixelSize(R.dimen.travel_bottom_sheet_mini_gap);
        int statusBarHeight = SystemBarUtils.getStatusBarHeight(ApplicationContextHolder.getContext());
        this.fullView.setPadding(0, 0, 0,
            miniGap + statusBarHeight);
        // The field keeps the generic error view for the margin handler. The local variable is
        // reused for the network and fast-app error views, and each gets its own button action.
        this.errorView = ViewUtils2.findViewOfType(contentView,
            R.id.error_view, ErrorView.class);
        ErrorView errorView = ViewUtils2.findViewOfType(contentView,
            R.id.network_error_view, ErrorView.class);
        Optional.ofNullable(errorView).ifPresent(v -> bindNetworkErrorButton(activity, v));
        errorView = ViewUtils2.findViewOfType(contentView,
            R.id.fastapp_low_version, ErrorView.class);
        Optional.ofNullable(errorView).ifPresent(v -> bindFastAppUpgradeButton(activity, v));

        // Registration comes last, after every field the handlers read has been set.
        onAttach(fragment);
    }
}
