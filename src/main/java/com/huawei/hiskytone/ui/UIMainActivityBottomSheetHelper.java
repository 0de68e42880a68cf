/*
 * Wires the main screen's bottom sheet to the rest of the UI. The constructor finds the sheet in
 * the activity window. init() either hides it when disabled or sets up everything else: the mask
 * tap, the two content fragments, the UiServiceBus handlers, and a slide listener. The slide
 * listener keeps currentState current and forwards progress and state changes to the registered
 * listeners, then recolours the status bar. currentState is written by setState, by the slide
 * callback and by restoreState, and restoreState must run before init() for its lock to stop init
 * from overwriting the restored value. Each handler and listener this class registers is removed
 * through the activity's stop or destroy listeners.
 */
package com.huawei.hiskytone.ui;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.huawei.hiskytone.components.bus.UiServiceBus;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.travels.TravelFragment;
import com.huawei.hiskytone.utils.MinibarPopWindowHelper;
import com.huawei.hms.network.networkkit.api.AccessibilityUtils;
import com.huawei.hms.network.networkkit.api.BoxingUtils;
import com.huawei.hms.network.networkkit.api.BundleParser;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.SystemBarUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.concurrent.Action1;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.SysUtils;
import com.huawei.skytone.widget.emui.EmuiBottomSheet;
import com.huawei.uikit.hwbottomsheet.widget.HwBottomSheet;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 主页底部弹出面板的辅助类
 */
public class UIMainActivityBottomSheetHelper {
    private static final String TAG = "UIMainActivityBottomSheetHelper";

    private final BaseActivity activity;
    private final EmuiBottomSheet bottomSheet;
    /**
     * Last known sheet state. It is null until init reads it or restoreState sets it, and the is*
     * queries treat null as false.
     */
    private HwBottomSheet.SheetState currentState;
    /**
     * When true, addSlideListener keeps the restored currentState instead of reading the sheet's
     * own state.
     */
    private boolean stateLocked;
    /**
     * Copy-on-write lists let a listener be added while a dispatch is iterating; that running
     * dispatch sees the old snapshot.
     */
    private final List<Action1<HwBottomSheet.SheetState>> stateListeners = new CopyOnWriteArrayList<>();
    private final List<Action1<Float>> progressListeners = new CopyOnWriteArrayList<>();

    public UIMainActivityBottomSheetHelper(BaseActivity activity) {
        this.activity = activity;
        // A null result is tolerated: isEnabled reports it as disabled, and setState,
        // setScrollView and the gap handler skip it.
        this.bottomSheet = ViewUtils2.findViewInWindow(activity.getWindow(), R.id.v_bottomSheet, EmuiBottomSheet.class);
    }

    private void collapse() {
        setState(HwBottomSheet.SheetState.COLLAPSED);
    }

    private void expand() {
        setState(HwBottomSheet.SheetState.EXPANDED);
    }

    /**
     * Listeners are told first, then the status bar is restyled. Theme-adapted systems toggle the
     * light-status-bar flag; other systems set an explicit status bar colour.
     */
    private void dispatchState(HwBottomSheet.SheetState state) {
        stateListeners.forEach(l -> notifyStateListener(state, l));
        if (SysUtils.needsThemeAdapter()) {
            applyImmersiveTheme(this.activity, state);
        } else {
            applyStatusBarColor(this.activity, state);
        }
    }

    /**
     * The gap handler is registered before the fragments so it already exists when the fragments
     * start. Both fragments receive this helper so they can drive and observe the sheet.
     */
    private void initContent(BaseActivity activity) {
        bindMiniGapEvent(activity);
        TravelFragment travelFragment = ViewUtils2.replaceFragmentIfAbsent(activity.getSupportFragmentManager()
            , R.id.v_dragContent, new TravelFragment());
        travelFragment.setBottomSheet(this);

        MiniCardVSimConnectBarFragment miniCardVSimFragment =
            ViewUtils2.replaceFragmentIfAbsent(activity.getSupportFragmentManager(), R.id.v_minibar_content,
                new MiniCardVSimConnectBarFragment());
        miniCardVSimFragment.setPanelListener(this);
        addSlideListener(activity);
        bindCollapseEvents(activity);
        bindScrollConflict(activity);
        bindMiniBar(activity);
    }

    private void bindMiniBar(BaseActivity activity) {
        View miniBar = activity.findViewById(R.id.v_minibar);
        // The handler ignores its arguments and always returns the minibar view.
        UiServiceBus.ServiceHandler handler = args -> miniBar;
        // Service 26 is available only between start and stop, so other code cannot reach the
        // minibar while the activity is stopped.
        activity.addStartListener(() -> UiServiceBus.getInstance().registerService(26, handler));
        activity.addStopListener(() -> UiServiceBus.getInstance().unregisterService(26, handler));
        activity.addDestroyListener(() -> MinibarPopWindowHelper.getInstance().dismissAll());
    }

    private void bindScrollConflict(BaseActivity activity) {
        UiServiceBus.ServiceHandler handler = args -> {
            Logger2.debug(TAG, "handle scroll Conflict. ");
            // Only the first argument is used. When it is missing or does not resolve to a View,
            // the scrollable view is left unchanged. The handler always returns null.
            View scrollView = BundleParser.castTo(CollectionUtils.getArrayItemOrDefault(args, 0, null), View.class);
            if (scrollView != null) {
                Logger2.debug(TAG, "scrollView is " + scrollView.getClass().getName());
                setScrollView(scrollView);
            }
            return null;
        };
        UiServiceBus.getInstance().registerService(27, handler);
        activity.addDestroyListener(() -> UiServiceBus.getInstance().unregisterService(27, handler));
    }

    private void bindCollapseEvents(BaseActivity activity) {
        // Services 1 and 2 move the sheet and report true, and service 23 answers whether it is
        // expanded. All three are unregistered together on destroy.
        UiServiceBus.ServiceHandler expandHandler = args -> {
            expand();
            return true;
        };
        UiServiceBus.getInstance().registerService(1, expandHandler);

        UiServiceBus.ServiceHandler collapseHandler = args -> {
            Logger2.debug(TAG, "collapsed pannel layout");
            collapse();
            return true;
        };
        UiServiceBus.getInstance().registerService(2, collapseHandler);

        UiServiceBus.ServiceHandler isExpandHandler = args -> isExpanded();
        UiServiceBus.getInstance().registerService(23, isExpandHandler);

        activity.addDestroyListener(() -> {
            UiServiceBus.getInstance().unregisterService(1, expandHandler);
            UiServiceBus.getInstance().unregisterService(2, collapseHandler);
            UiServiceBus.getInstance().unregisterService(23, isExpandHandler);
        });
    }

    private void addSlideListener(BaseActivity activity) {
        // A locked restored state wins, so after recreation the saved state is not replaced by the
        // sheet's fresh default.
        if (!this.stateLocked) {
            this.currentState = bottomSheet.getSheetState();
        }

        HwBottomSheet.SheetSlideListener slideListener = new HwBottomSheet.SheetSlideListener() {

            @Override
            public void onSheetSlide(View bottomSheet, float slideOffset) {
                Logger2.debug(TAG,
                    "onSheetSlide() progress:" + slideOffset + ",listener size:" + progressListeners.size());
                // The raw offset reported by the sheet is forwarded unchanged to every progress
                // listener.
                progressListeners.forEach(l -> notifyProgress(slideOffset, l));
            }

            @Override
            public void onSheetStateChanged(View v, HwBottomSheet.SheetState oldSheetState,
                HwBottomSheet.SheetState newSheetState) {
                // The field is updated on every callback, but state listeners and status bar
                // styling run only when the state actually differs.
                currentState = newSheetState;
                Logger2.debug(TAG,
                    "onSheetStateChanged() oldSheetState:" + oldSheetState + ", newSheetState:" + newSheetState
                        + ",listener size:" + progressListeners.size());
                if (oldSheetState != newSheetState) {
                    dispatchState(newSheetState);
                }
                // On reaching EXPANDED, progress listeners also get 1.0, so they end at full even
                // if the last slide offset fell short of it.
                if (newSheetState == HwBottomSheet.SheetState.EXPANDED) {
                    progressListeners.forEach(l -> notifyProgressFull(l));
                }
            }
        };
        bottomSheet.addSheetSlideListener(slideListener);
        activity.addDestroyListener(() -> removeSlideListener(slideListener));
    }

    /**
     * Checks run in order and the first failure is logged with its reason. A missing sheet, no
     * VSim support or an active screen reader each disables the sheet.
     */
    private boolean isEnabled() {
        if (bottomSheet == null) {
            Logger2.info(TAG, "BottomSheet disable (null)");
            return false;
        }
        if (!VSimContext.getInstance().isVSimSupported()) {
            Logger2.info(TAG, "BottomSheet disable (unsupportVSim)");
            return false;
        }
        if (AccessibilityUtils.isScreenReaderActive(ApplicationContextHolder.getContext())) {
            Logger2.info(TAG, "BottomSheet disable (InTalkBack)");
            return false;
        }
        return true;
    }

    private static void notifyStateListener(HwBottomSheet.SheetState state, Action1<HwBottomSheet.SheetState> l) {
        l.call(state);
    }

    private void onMaskClick(View view) {
        Logger2.debug(TAG, "onClick maskView, collapsed");
        collapse();
    }

    /**
     * 添加监听器，状态变化后执行监听器
     *
     * @param listener 状态监听器
     */
    public UIMainActivityBottomSheetHelper addStateListener(Action1<HwBottomSheet.SheetState> listener) {
        this.stateListeners.add(listener);
        return this;
    }

    /**
     * Can return null before init or restoreState has set a state.
     */
    public HwBottomSheet.SheetState getSheetState() {
        return this.currentState;
    }

    /**
     * 初始化相关ui布局和监听
     */
    public UIMainActivityBottomSheetHelper init() {
        // When disabled, no handlers, fragments or listeners are set up. The HIDDEN request itself
        // does nothing if the sheet view was not found.
        if (!isEnabled()) {
            setState(HwBottomSheet.SheetState.HIDDEN);
            return this;
        }

        View mask =
            ViewUtils2.findViewOfType(this.bottomSheet, R.id.v_mask, View.class);
        // Tapping the mask collapses the sheet.
        ViewUtils2.setOnClickListenerSafe(mask, this::onMaskClick);

        Logger2.debug(TAG, "initBottomSheet");
        initContent(this.activity);
        return this;
    }

    public boolean isCollapsed() {
        // The lambda ignores its argument and re-reads the field; a null state gives false.
        return Optional.ofNullable(currentState).map((state) -> (currentState == HwBottomSheet.SheetState.COLLAPSED))
            .orElse(false);
    }

    boolean isExpanded() {
        return Optional.ofNullable(currentState).map((state) -> (currentState == HwBottomSheet.SheetState.EXPANDED))
            .orElse(false);
    }

    /**
     * Both ANCHORED and DRAGGING count as moving, so collapseIfOpened also stops a sheet that is
     * mid-drag or anchored.
     */
    boolean isMoving() {
        return Optional.ofNullable(currentState).map((state) -> (currentState == HwBottomSheet.SheetState.ANCHORED
            || currentState == HwBottomSheet.SheetState.DRAGGING)).orElse(false);
    }

    /**
     * Returns false without acting when the state is COLLAPSED, HIDDEN or still null.
     */
    public boolean collapseIfOpened() {
        if (isExpanded() || isMoving()) {
            collapse();
            return true;
        }
        return false;
    }

    /**
     * Pushes 1.0 to every progress listener without touching the sheet state.
     */
    public void notifyProgressCompleted() {
        progressListeners.forEach(l -> notifyProgressFull(l));
    }

    public void setScrollView(View scrollView) {
        Optional.ofNullable(this.bottomSheet).ifPresent((bs) -> bs.setScrollableView(scrollView));
    }

    /**
     * Must be called before init() for stateLocked to take effect, because the lock is only read
     * inside addSlideListener.
     */
    public UIMainActivityBottomSheetHelper restoreState(HwBottomSheet.SheetState currentState, boolean stateLocked) {
        this.currentState = currentState;
        this.stateLocked = stateLocked;
        return this;
    }

    private static void notifyProgressFull(Action1<Float> v) {
        v.call(1.0F);
    }

    private static void notifyProgress(float offset, Action1<Float> listener) {
        listener.call(offset);
    }

    public UIMainActivityBottomSheetHelper addProgressListener(Action1<Float> listener) {
        this.progressListeners.add(listener);
        return this;
    }

    /**
     * currentState changes only when the sheet exists. The slide callback may later set it again
     * from the sheet's own report.
     */
    private void setState(HwBottomSheet.SheetState state) {
        Optional.ofNullable(bottomSheet).ifPresent((bs) -> {
            bs.setSheetState(state);
            this.currentState = state;
        });
    }

    private void removeSlideListener(HwBottomSheet.SheetSlideListener slideListener) {
        bottomSheet.removeSheetSlideListener(slideListener);
    }

    private void bindMiniGapEvent(BaseActivity activity) {
        UiServiceBus.ServiceHandler handler = args -> {
            // The requested gap is never below the resource minimum. If the minimum is 48px, an
            // argument of 30 gives 48, 100 gives 100, and a missing or non-Integer argument gives
            // 48.
            int curGap = ResourceUtils.getDimensionPixelSize(R.dimen.travel_bottom_sheet_mini_gap);
            int gap = Math.max(
                BoxingUtils.unboxIntOrDefault(
                    BundleParser.castTo(CollectionUtils.getArrayItemOrDefault(args, 0, null), Integer.class), curGap),
                curGap);
            Optional.ofNullable(this.bottomSheet).ifPresent((bs) -> setHeightGap(gap, bs));
            return null;
        };
        UiServiceBus.getInstance().registerService(24, handler);
        activity.addDestroyListener(() -> UiServiceBus.getInstance().unregisterService(24,
            handler));
    }

    private static void setHeightGap(int heightGap, EmuiBottomSheet bs) {
        Logger2.debug(TAG, "setHeightGap: gap= " + heightGap);
        // The status bar height is added on top of the gap. For example, a 72px bar with a 48px
        // gap gives 120, which is applied to the sheet and also sent through service 29.
        int modifyGap = SystemBarUtils.getStatusBarHeight(ApplicationContextHolder.getContext()) + heightGap;
        bs.setHeightGap(modifyGap);
        UiServiceBus.getInstance().callService(29, modifyGap);

    }

    /**
     * 根据BottomSheet的状态来设置状态栏的颜色
     *
     * @param context 上下文
     * @param state BottomSheet的状态
     */
    private void applyStatusBarColor(Activity context, HwBottomSheet.SheetState state) {
        if (!ActivityUtils2.isActivityAlive(context)) {
            return;
        }
        Window window = context.getWindow();
        if (window == null) {
            return;
        }
        // Only DRAGGING, EXPANDED and COLLAPSED change the colour; other states such as ANCHORED
        // leave the previous colour in place. The flag is needed for setStatusBarColor to have an
        // effect.
        switch (state) {
            case DRAGGING:
                Logger2.info(TAG, "DRAGGING");
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ResourceUtils.getColor(R.color.nosim_tip_color));
                break;
            case EXPANDED:
                Logger2.info(TAG, "EXPANDED");
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ResourceUtils.getColor(R.color.full_connect_bar_statusbar_color));
                break;
            case COLLAPSED:
                Logger2.info(TAG, "COLLAPSED");
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ResourceUtils.getColor(R.color.main_background_color));
                break;
            default:
                break;
        }
    }

    /**
     * 根据BottomSheet状态动态更新沉浸式状态栏效果
     *
     * @param host 所属activity
     * @param state BottomSheet状态
     */
    private void applyImmersiveTheme(Activity host, HwBottomSheet.SheetState state) {
        if (!ActivityUtils2.isActivityAlive(host)) {
            return;
        }
        Window window = host.getWindow();
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        if (decorView == null) {
            return;
        }
        // The existing flags are read first so that only the light-status-bar bit changes and the
        // other visibility bits are kept.
        int uiVisibility = decorView.getSystemUiVisibility();
        switch (state) {
            case DRAGGING:
                Logger2.info(TAG, "NewTheme DRAGGING");
                // Clearing the light-status-bar bit makes the status bar icons light over the
                // expanded or dragging sheet.
                decorView.setSystemUiVisibility(uiVisibility & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
                break;
            case EXPANDED:
                Logger2.info(TAG, "NewTheme EXPANDED");
                decorView.setSystemUiVisibility(uiVisibility & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
                break;
            case COLLAPSED:
                Logger2.info(TAG, "NewTheme COLLAPSED");
                // When collapsed, a dark theme or night mode keeps the current flags. Otherwise
                // the light-status-bar bit is set so the icons turn dark.
                uiVisibility = (SysUtils.needsThemeAdapter() && SysUtils.isDarkTheme()) || SysUtils.isNightMode()
                    ? uiVisibility : uiVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                decorView.setSystemUiVisibility(uiVisibility);
                break;
            default:
                break;
        }
    }
}
