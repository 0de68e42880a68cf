/*
 * Coordinates a chain of tip popups on the main screen: a first-use guide, a search hint, a
 * location-permission tip, a first-travel bubble and an activation tip, anchored to the mini bar
 * or the search title. A delayed handler message starts the guide. Closing the guide marks it done
 * and may show the search hint, and dismissing that hint then tries the location tip. Event 109
 * and the search-hint path try the first-travel bubble after an asynchronous VSim query. Persisted
 * SkytoneSpManager flags stop one-time tips from coming back, and every tip except the activation
 * tip needs a collapsed bottom sheet.
 */
package com.huawei.hiskytone.ui.main.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.huawei.hicloud.databinding.viewmodel.LifecycleStatusObserver;
import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hicloud.easy.permission.PermissionGranter;
import com.huawei.hiskytone.api.service.VSimApiExecutor;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.constants.PermissionModule;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.controller.impl.vsim.VSimController;
import com.huawei.hiskytone.controller.utils.ViewStatusUtils;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.LocPriPopupConf;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.ServiceParams;
import com.huawei.hiskytone.repositories.cache.BlockCacheData;
import com.huawei.hiskytone.repositories.cache.BlockDataCache;
import com.huawei.hiskytone.repositories.cache.ServiceParamsCache;
import com.huawei.hiskytone.repositories.memory.DestInfoMemoryCache;
import com.huawei.hiskytone.ui.DestinationRecommendFragment;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.ui.UIMainActivityBottomSheetHelper;
import com.huawei.hiskytone.widget.EmuiImageView;
import com.huawei.hms.network.networkkit.api.SwitchHandler;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.HiAnalyticsReporter;
import com.huawei.hms.network.networkkit.api.VSimStatusViewModel;
import com.huawei.hms.network.networkkit.api.PermissionService;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.SafeActivityConsumer;
import com.huawei.hicloud.databinding.viewmodel.ViewModelEx;
import com.huawei.hms.network.networkkit.api.SearchCountryParams;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.AccessibilityUtils;
import com.huawei.hms.network.networkkit.api.ClientInfoProvider;
import com.huawei.hms.network.networkkit.api.ExpandedScreenUtils;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.SimplePopWindow;
import com.huawei.skytone.framework.utils.DisplayHelper;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.framework.utils.ScreenInfo;
import com.huawei.skytone.widget.emui.EmuiTextView;
import com.huawei.uikit.hwbottomsheet.widget.HwBottomSheet;
import java.util.Optional;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hms.network.networkkit.api.ValueConsumer;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.hms.network.networkkit.api.HiAnalyticsParams;

/**
 * MainActivity中弹窗展示逻辑相关代码
 * 包括显示以及处理显示状态变化、交互等
 *
 */
public class PopWindowHelper {

    private static final String TAG = "PopWindowHelper";
    /**
     * The `what` value of the handler's delayed message. When it fires, the handler shows the user
     * guide popup, not the location tip.
     */
    private static final int MSG_SHOW_LOCATION_TIPS = 1001;
    /**
     * Compared with the manufacturer string from ClientInfoProvider in showLocationTipsPopWindow.
     * On a match, no location tip is shown.
     */
    private static final String CHINA_MCC = "460";
    private final BaseActivity baseActivity;

    /**
     * Lifecycle status source used to hear the next onResume after a location permission request.
     * When it is null, no resume listener is added.
     */
    private final ViewModelEx statusListenerHolder;

    //通用的主屏search气泡提示
    private SimplePopWindow hintUserSearchPopWindow;

    // 获取地址权限损失提示
    private SimplePopWindow locationTipsPopWindow;
    /**
     * Content of the location tip while it is shown. When null, the next showLocationTipsPopWindow
     * call inflates and shows a new popup; when set, that call only resizes the current one. Both
     * dismiss paths in this class clear it.
     */
    private View locationTipsContentView;

    // 激活提示
    private SimplePopWindow activeTipsPopWindow;
    /**
     * Set by onActiveTipsDismiss. Once true, showActiveTipsPopWindow does nothing for the rest of
     * this helper's life. The value is held only in memory and is not persisted.
     */
    private boolean activeTipsShown;

    //首次使用的指引页
    private SimplePopWindow userGuidePopWindow;
    //首次引导完成后出现的微语气泡
    private SimplePopWindow firstTravelPopWindow;

    private final DestinationRecommendFragment destinationRecommendFragment;

    private final UIMainActivityBottomSheetHelper mainBottomSheet;

    /**
     * Minimum time in milliseconds between closing the location tip and showing it again. The
     * default 172800000 equals the two-day fallback that loadLocPriPopupConfig applies (172800 s ×
     * 1000).
     */
    private int permissionRequestInterval = 172800000;
    /**
     * Number of user closes after which the location tip is no longer shown. It is replaced from
     * the cached server config when one is available.
     */
    private int permissionRequestCount = 5;

    /**
     * Last tab position passed to showLocationTipsPopWindow. It is reused when the search hint is
     * dismissed, so the location tip is retried for the same tab.
     */
    private int currentPosition = 0;

    /**
     * Bound to the main looper, so the delayed guide display runs on the UI thread. release
     * removes its pending messages when the activity is destroyed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_SHOW_LOCATION_TIPS) {
                showUserGuidePopWindow(baseActivity);
            }
        }
    };

    /**
     * Loads the tip limits, listens to bottom sheet changes and event 109, and registers destroy
     * cleanup only when neither a screen reader nor the Southeast Asia region blocks popups.
     * Otherwise the fields are set but no listener is registered.
     */
    public PopWindowHelper(BaseActivity activity, DestinationRecommendFragment recommendFragment,
                           UIMainActivityBottomSheetHelper bottomSheetHelper, ViewModelEx holder) {
        destinationRecommendFragment = recommendFragment;
        mainBottomSheet = bottomSheetHelper;
        baseActivity = activity;
        statusListenerHolder = holder;

        if (isPopWindowNotSupported()) {
            //talk back
            return;
        }

        // Loaded before any location tip can show, so the skip checks use the configured interval
        // and count.
        loadLocPriPopupConfig();

        bottomSheetHelper.addStateListener(state -> onBottomSheetStateChanged(activity, state));

        activity.addDestroyListener(this::release);

        // The same listener instance is kept so the destroy callback unregisters exactly what was
        // registered.
        final EventDispatcher.EventListener eventListener = this::onEvent;
        EventDispatcher.getInstance().registerHandlers(eventListener, 109);
        activity.addDestroyListener(() -> unregisterEvent(eventListener));
    }

    /**
     * Cancels a pending delayed guide message so it cannot run after destroy, and closes the
     * first-travel bubble if it is showing.
     */
    private void release() {
        dismissFirstTravelPopWindow();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Any event delivered for ID 109 retries the first-travel bubble. The event ID and bundle are
     * ignored.
     */
    private void onEvent(int eventId, Bundle bundle) {
        tryShowFirstPopWindow();
    }

    private static void unregisterEvent(EventDispatcher.EventListener eventListener) {
        EventDispatcher.getInstance()
            .unregisterHandlers(eventListener, 109);
    }

    /**
     * Records the first-travel tip as shown only if the sheet is still collapsed. If the bubble
     * closes while the sheet is not collapsed, the flag stays false and tryShowFirstPopWindow can
     * show it again later.
     */
    private void onFirstTravelPopDismiss() {
        if (isBottomSheetCollapsed()) {
            SkytoneSpManager.setShowFirstTravelTip(true);
        }
    }

    /**
     * Dismissing the search hint records it as shown and moves the chain on to the location tip
     * for the last known tab.
     */
    private void onHintSearchPopDismiss() {
        Logger2.info(TAG, "mHintUserSearchPop dismiss");
        SkytoneSpManager.setHintUserSearchTip(true);
        showLocationTipsPopWindow(currentPosition);
    }

    /**
     * Closes the hint, sets the analytics page type, then opens country search with "topSearch" as
     * the report source.
     */
    private void onHintSearchOkClick(View view) {
        Logger2.info(TAG, "showHintSearchPopWindow, click pop ok!");
        dismissHintSearchPopWindow();
        HiAnalyticsReporter.getInstance()
            .setCommonParams(new HiAnalyticsParams().setPageType("hiskytone_action_recmd_search"));
        Launcher.of(baseActivity)
            .target(new SearchCountryParams().setReportFrom("topSearch"))
            .launch();
    }

    /**
     * Records when and how often the user closed the location tip. shouldSkipLocationTips compares
     * these values with permissionRequestInterval and permissionRequestCount.
     */
    private void onLocationTipsCloseClick(View view) {
        SkytoneSpManager.setLocationTipsCloseTimestamp(System.currentTimeMillis());
        SkytoneSpManager.setLocationTipsClosedTimes(SkytoneSpManager.getLocationTipsClosedTimes() + 1);
        dismissLocationTipsPopWindow();
    }

    /**
     * The OK button takes the same path as a dismissal: it completes the guide and continues to
     * the search hint.
     */
    private void onUserGuideOkClick(View view) {
        onUserGuideDismiss();
    }

    /**
     * Runs through VSimApiExecutor. The switchHandler argument is not used; the result comes only
     * from hasNewTravel(true, false).
     */
    private static Boolean queryVSimEnabled(SwitchHandler switchHandler) {
        return VSimManager2.getApi().hasNewTravel(true, false);
    }

    /**
     * Returns true if any condition blocks the location tip. Checks run in this order: tab, VSim
     * support, collapsed sheet, network or cached data, close count, close interval, any of the
     * four other popups showing, and finally a location permission already granted. Example: with
     * permissionRequestCount 5 and 5 recorded closes, it returns true whatever the interval.
     */
    private boolean shouldSkipLocationTips() {
        // position 2 is the "my" tab
        if (currentPosition == 2) {
            Logger2.warn(TAG, "currentPosition is tab my");
            return true;
        }

        if (!VSimContext.getInstance().isVSimSupported()) {
            Logger2.warn(TAG, "notSupportVSim");
            return true;
        }

        if (!isBottomSheetCollapsed()) {
            Logger2.warn(TAG, "bottomSheet is not collapsed");
            return true;
        }

        // Being offline is tolerated only when type-1 block data is cached.
        final BlockCacheData cacheData = BlockDataCache.getType1Cache().getRaw();
        if (!NetworkUtils2.isNetworkConnected() && cacheData == null) {
            Logger2.warn(TAG, "network is not connected, and cacheData is null");
            return true;
        }

        int closeTimes = SkytoneSpManager.getLocationTipsClosedTimes();
        Logger2.info(TAG, "closeTimes: " + closeTimes);
        if (closeTimes >= permissionRequestCount) {
            Logger2.warn(TAG, "closeTimes is more than threshold");
            return true;
        }

        if (isWithinPermissionInterval()) {
            Logger2.warn(TAG, "The timestamp to last close timestamp is less than the interval");
            return true;
        }

        // These four checks keep the location tip from overlapping another popup of this helper.
        if (userGuidePopWindow != null && userGuidePopWindow.isShown()) {
            Logger2.warn(TAG, "userGuidePopWindow is showing");
            return true;
        }

        if (firstTravelPopWindow != null && firstTravelPopWindow.isShown()) {
            Logger2.warn(TAG, "firstTravelPopWindow is showing");
            return true;
        }

        if (hintUserSearchPopWindow != null && hintUserSearchPopWindow.isShown()) {
            Logger2.warn(TAG, "hintUserSearchPop is showing");
            return true;
        }

        if (activeTipsPopWindow != null && activeTipsPopWindow.isShown()) {
            Logger2.warn(TAG, "activeTipsPopWindow is showing");
            return true;
        }

        // Once the permission is granted, the tip has nothing left to ask for.
        if (PermissionService.get().isModuleGranted(PermissionModule.LOCATION)) {
            Logger2.warn(TAG, "location permission is granted");
            return true;
        }

        return false;
    }

    /**
     * Shared gate for the constructor and the public show methods. It is true when a screen reader
     * is active or VSimContext reports the Southeast Asia region.
     */
    private boolean isPopWindowNotSupported() {
        if (AccessibilityUtils.isScreenReaderActive(baseActivity)) {
            Logger2.info(TAG, "in talk back ignore this PopWindow.");
            return true;
        }

        if (VSimContext.getInstance().isSoutheastAsia()) {
            Logger2.info(TAG, "oversea ignore PopWindow.");
            return true;
        }

        return false;
    }

    /**
     * Builds head + tail + a zero-width space and makes only the tail clickable. Example: a
     * 12-char head and a 4-char tail give a span over indices 12 to 16, and the zero-width space
     * at 16 lies outside it. If either string is empty, the text view is left untouched.
     */
    private void setLocationPermissionLink(Activity activity, TextView textView, String headStr, String tailStr) {
        if (StringUtils3.isEmpty(headStr) || StringUtils3.isEmpty(tailStr)) {
            return;
        }
        SpannableStringBuilder mergeSpannableBuilder = new SpannableStringBuilder(headStr);
        mergeSpannableBuilder.append(tailStr);
        mergeSpannableBuilder.append("\u200b");
        ClickableSpan clickableSpan = new ClickableSpan() {
            private void unregisterListener(LifecycleStatusObserver.LifecycleStatusListener listener,
                    AsyncTasks.TaskResult result) {
                statusListenerHolder.removeStatusListener(listener);
            }

            // Logs the permission outcome; a missing result counts as false. On a grant it
            // refreshes destination info and closes the tip. Whatever the outcome, it then adds a
            // lifecycle listener that removes itself on the next resume and refreshes destination
            // info if location is granted by then.
            private void onPermissionResult(AsyncTasks.TaskResult result) {
                Logger2.info(TAG, "open location permission result: " + CallResults.getBooleanResult(result, false));
                if (CallResults.getBooleanResult(result, false)) {
                    DestInfoMemoryCache.getInstance().getDestInfoWithoutCheck();
                    dismissLocationTipsPopWindow();
                }

                if (statusListenerHolder != null) {
                    AsyncTasks task = new AsyncTasks<>();
                    final LifecycleStatusObserver.LifecycleStatusListener listener = new LifecycleStatusObserver.LifecycleStatusListener() {
                        @Override
                        public void onResume() {
                            super.onResume();
                            statusListenerHolder.removeStatusListener(this);
                            if (PermissionService.get().isModuleGranted(PermissionModule.LOCATION)) {
                                DestInfoMemoryCache.getInstance().getDestInfoWithoutCheck();
                                Logger2.info(TAG, "permission granted, update location");
                            }
                        }
                    };

                    statusListenerHolder.addStatusListener(listener);

                    // A callback on this new task removes the resume listener when that task
                    // completes.
                    task.addCallback((ValueConsumer<AsyncTasks.TaskResult>) taskResult -> unregisterListener(listener, taskResult));
                }
            }

            @Override
            public void onClick(View widget) {
                PermissionService.get()
                    .requestModuleGranted(PermissionGranter.of(activity), PermissionModule.LOCATION, true)
                    .addCallback(this::onPermissionResult);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ResourceUtils.getColor(R.color.emui_accent));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };
        mergeSpannableBuilder.setSpan(clickableSpan, headStr.length(), headStr.length() + tailStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(mergeSpannableBuilder);
        // The transparent highlight hides the press background. LinkMovementMethod routes taps to
        // the ClickableSpan, and making the view focusable lets the link be reached.
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setFocusable(true);
    }

    /**
     * Shows only after the guide is complete, and only while VSim is supported and the sheet is
     * collapsed. The window is created once and reused. After it shows, the location tip is
     * dismissed so the two never overlap.
     */
    private void showFirstTravelPopWindow(Activity activity) {
        Logger2.debug(TAG, "showFirstTravelPopWindow");
        if (!SkytoneSpManager.isTravelingUserGuide()) {
            Logger2.debug(TAG, "mUserGuidePopWindow should show first");
            return;
        }

        if (VSimContext.getInstance().isVSimSupported() && isBottomSheetCollapsed()) {
            View anchorView = activity.findViewById(R.id.v_minibar);
            // Without the mini bar anchor, nothing is shown.
            if (anchorView == null) {
                Logger2.error(TAG, "showFirstTravelPopWindow failed, v is null");
                return;
            }
            if (this.firstTravelPopWindow == null) {
                View contentView = ViewUtils2.inflateView(R.layout.minibar_new_travel_pop_window_layout);
                firstTravelPopWindow = new SimplePopWindow().setContentView(contentView)
                    .setAnchor(SimplePopWindow.Anchor.ABOVE_CENTER)
                    .setFocusable(false)
                    .setTouchable(true)
                    .setAboveOffset(ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_8_dp))
                    .setOutsideTouchable(true);
                firstTravelPopWindow.setOnDismissListener(this::onFirstTravelPopDismiss);
            }

            firstTravelPopWindow.showAtAnchor(anchorView);

            dismissLocationTipsPopWindow();
            Logger2.info(TAG, "create a mFirstTravelPopWindow");
        } else {
            Logger2.info(TAG, "do not showFirstTravelPopWindow");
        }
    }

    /**
     * Shows the search hint below the search title only while the recommend fragment is visible to
     * the user and its search view model shows neither the mini bar nor the connect state. The
     * text gets a two-thirds screen-percent max width and 16 dp start and end margins. The window
     * is built once; its dismiss listener and OK click are attached after each show.
     */
    private void showHintSearchPopWindow() {
        Logger2.debug(TAG, "showHintSearchPopWindow");
        if (AccessibilityUtils.isScreenReaderActive(baseActivity)) {
            Logger2.info(TAG, "showHintSearchPopWindow, in talk back ignore this pop.");
            return;
        }

        if (destinationRecommendFragment != null && destinationRecommendFragment.getUserVisibleHint()) {
            VSimStatusViewModel searchView = destinationRecommendFragment.getSearchViewModel();
            if (searchView != null && (searchView.getShowMiniBar() || searchView.isShowConnect())) {
                Logger2.warn(TAG, "showHintSearchPopWindow,searchView is not visible");
                return;
            }

            if (hintUserSearchPopWindow != null && hintUserSearchPopWindow.isShown()) {
                Logger2.warn(TAG, "showHintSearchPopWindow,pop is showing");
                return;
            }

            View contentView = ViewUtils2.inflateView(R.layout.minibar_search_pop_window_layout);
            ViewUtils2.findViewOfType(contentView, R.id.popup_window_content, EmuiTextView.class)
                .setMaxWidthEndMargin(ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_16_dp))
                .setMaxWidthStartMargin(ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_16_dp))
                .setMaxWidthScreenPercent(2f / 3f);

            View contentOkView = ViewUtils2.findViewOfType(contentView, R.id.popup_window_ok, TextView.class);
            if (hintUserSearchPopWindow == null) {
                hintUserSearchPopWindow = new SimplePopWindow().setContentView(contentView)
                    .setAnchor(SimplePopWindow.Anchor.BELOW_CENTER)
                    .setFocusable(true)
                    .setTouchable(true)
                    .setOutsideTouchable(true);
            }

            hintUserSearchPopWindow.showAtAnchor(destinationRecommendFragment.getSearchTitleLayout());

            hintUserSearchPopWindow.setOnDismissListener(this::onHintSearchPopDismiss);
            ViewUtils2.setOnClickListenerSafe(contentOkView, this::onHintSearchOkClick);
        } else {
            Logger2.info(TAG, "showHintSearchPopWindow, destinationRecommendFragment is null or not visible");
        }
    }

    /**
     * Decides the step after the guide. If the hint was already shown, VSim is unsupported or the
     * sheet is not collapsed, it tries the first-travel bubble instead. Otherwise it needs both
     * the guide-done flag and the new-user-tips flag before it shows the hint.
     */
    private void showSearchHintView() {
        Logger2.info(TAG, "showSearchHintView");

        if (SkytoneSpManager.isHintUserSearchTip()
                || !VSimContext.getInstance().isVSimSupported() || !isBottomSheetCollapsed()) {
            Logger2.info(TAG, "showSearchHintView, do not showPopupWindow");
            tryShowFirstPopWindow();
            return;
        }

        if (!SkytoneSpManager.isTravelingUserGuide()) {
            Logger2.warn(TAG, "showHintSearchPopWindow,not show guide tip!");
            return;
        }

        if (!SkytoneSpManager.isNewUserTips()) {
            Logger2.info(TAG, "not show guide pop!");
            return;
        }

        showHintSearchPopWindow();
    }

    /**
     * Returns without showing if the traveling guide is already complete, VSim is unsupported or
     * the sheet is not collapsed. Before showing, it sets the new-user-tips flag that
     * showSearchHintView later requires; no other method in this class sets that flag.
     */
    private void showUserGuidePopWindow(Activity activity) {
        if (SkytoneSpManager.isTravelingUserGuide() || !VSimContext.getInstance().isVSimSupported()
            || !isBottomSheetCollapsed()) {
            Logger2.info(TAG, "showUserGuidePopWindow, do not showPopupWindow");
            return;
        }
        SkytoneSpManager.setNewUserTips(true);

        View anchorView = activity.findViewById(R.id.v_minibar);
        View contentView = ViewUtils2.inflateView(R.layout.minibar_guide_pop_window_layout);
        ImageView guideImg = ViewUtils2.findViewOfType(contentView, R.id.guide_image, ImageView.class);
        // A Chinese locale gets one image; every other locale gets the English variant.
        guideImg.setImageResource(FrameworkUtils.isChineseLocale() ? R.drawable.img_tips_guidelines :
                R.drawable.img_tips_guidelines_english);
        View contentOkView = ViewUtils2.findViewOfType(contentView, R.id.popup_window_ok, TextView.class);
        if (userGuidePopWindow == null) {
            userGuidePopWindow = new SimplePopWindow().setContentView(contentView)
                .setAnchor(SimplePopWindow.Anchor.ABOVE_CENTER)
                .setAboveOffset(ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_8_dp))
                .setFocusable(true)
                .setTouchable(true)
                .setOutsideTouchable(true);
        }

        // Listeners are attached on every call because the window itself is reused.
        userGuidePopWindow.setOnDismissListener(this::onUserGuideDismiss);
        ViewUtils2.setOnClickListenerSafe(contentOkView, this::onUserGuideOkClick);
        userGuidePopWindow.showAtAnchor(anchorView);

        // Notifies event ID 147, with no bundle, after the guide has been shown.
        EventDispatcher.getInstance().notifyEvent(147, null);

        Logger2.info(TAG, "showUserGuidePopWindow");
    }

    /**
     * Skips if the first-travel tip is already recorded, or if the view status is ACTIVATING or
     * INACTIVE. Otherwise it queries hasNewTravel through VSimApiExecutor, and a failed or missing
     * result counts as false. Only on true does it post showFirstTravelPopWindow to the main
     * looper, so the popup is built on the UI thread whatever thread delivers the callback.
     */
    private void tryShowFirstPopWindow() {
        if (SkytoneSpManager.isShowFirstTravelTip()) {
            // 已经显示过了
            Logger2.debug(TAG, "has shown firstTravelPopWindow");
            return;
        }

        ViewStatus status = VSimController.getInstance().getViewStatus();
        if (status == ViewStatus.ACTIVATING || status == ViewStatus.INACTIVE) {
            Logger2.debug(TAG, "tryShowFirstPopWindow status is not activate");
            return;
        }

        VSimApiExecutor.createDefault()
            .executeWithResult(PopWindowHelper::queryVSimEnabled)
            .addCallback(new SafeActivityConsumer<Activity, AsyncTasks.TaskResult<Boolean>>(baseActivity) {
                @Override
                public void onUrlResult(@NonNull final Activity activity, final AsyncTasks.TaskResult<Boolean> result) {
                    final boolean resultFlag = CallResults.getBooleanResult(result, false);
                    Logger2.debug(TAG, "tryShowFirstPopWindow resultFlag=" + resultFlag);
                    if (resultFlag) {
                        final Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(() -> showFirstTravelPopWindow(activity));
                    }
                }
            });
    }

    private void dismissFirstTravelPopWindow() {
        if (firstTravelPopWindow != null && firstTravelPopWindow.isShown()) {
            firstTravelPopWindow.dismiss();
        }
    }

    /**
     * Shared by the OK button and the window's own dismiss listener. It dismisses the guide only
     * if it is still showing, marks the guide complete, then calls showSearchHintView, so the
     * chain continues either way.
     */
    private void onUserGuideDismiss() {
        if (userGuidePopWindow != null && userGuidePopWindow.isShown()) {
            userGuidePopWindow.dismiss();
        }

        // 设置已经显示指引
        SkytoneSpManager.setTravelingUserGuide(true);

        showSearchHintView();
    }

    /**
     * Screen width minus horizontal insets. Example with a 1080 px screen and a 48 px margin: a
     * ring screen with 20 px padding gives 1080 − 40 − 96 = 944; an expanded foldable or square
     * screen gives 1080 − 192 = 888; any other screen gives 1080 − 96 = 984.
     */
    private int getLocationTipsWidth() {
        int width = ScreenUtils.getScreenSize().x;
        if (DisplayHelper.getInstance().isRingScreen()) {
            width -= DisplayHelper.getInstance().getPadding() * 2;
            width -= ScreenInfo.getInstance().getMargin() * 2;
        } else if (ScreenUtils.isFoldableOrSquare()
            && ExpandedScreenUtils.isExpandedScreen(ApplicationContextHolder.getContext())) {
            width -= ScreenInfo.getInstance().getMargin() * 4;
        } else {
            width -= ScreenInfo.getInstance().getMargin() * 2;
        }

        Logger2.info(TAG, "getLocationTipsPopWindowWidth width: " + width);

        return width;
    }

    /**
     * Reads the location-tip limits from cached service params; without params or config, the
     * current values stay. The interval is in seconds: a non-positive value becomes 172800 and a
     * non-positive count becomes 5. The interval is then multiplied by 1000, so 3600 s gives
     * 3600000 ms.
     */
    private void loadLocPriPopupConfig() {
        final ServiceParams params = ServiceParamsCache.getInstance().getCachedParams();
        if (params == null) {
            Logger2.warn(TAG, "serviceParams is null");
            return;
        }

        final LocPriPopupConf locPriPopupConf = params.getLocPriPopupConf();
        if (locPriPopupConf == null) {
            Logger2.warn(TAG, "locPriPopupConf is null");
            return;
        }

        int interval = locPriPopupConf.getInterval();
        int count = locPriPopupConf.getCount();

        if (interval <= 0) {
            // 默认2天
            interval = 60 * 60 * 24 * 2;
        }

        if (count <= 0) {
            // 默认5次
            count = 5;
        }

        permissionRequestInterval = interval * 1000;
        permissionRequestCount = count;

        Logger2.info(TAG, "permissionRequestInterval: " + permissionRequestInterval + " ,permissionRequestCount: " + permissionRequestCount);
    }

    /**
     * True while fewer than permissionRequestInterval milliseconds have passed since the last
     * recorded close. Example: with an interval of 172800000, a close 86400000 ms ago gives true
     * and the tip is skipped; a close 200000000 ms ago gives false.
     */
    private boolean isWithinPermissionInterval() {
        long curTimestamp = System.currentTimeMillis();
        long lastTimestamp = SkytoneSpManager.getLocationTipsCloseTimestamp();
        long currentInterval = curTimestamp - lastTimestamp;
        Logger2.info(TAG, "currentInterval: " + currentInterval + " ,permissionRequestInterval: " + permissionRequestInterval);
        return currentInterval < permissionRequestInterval;
    }

    /**
     * A missing bottom sheet helper counts as not collapsed, which blocks every popup that needs
     * the collapsed state.
     */
    private boolean isBottomSheetCollapsed() {
        return Optional.ofNullable(mainBottomSheet)
            .map(UIMainActivityBottomSheetHelper::isCollapsed)
            .orElse(Boolean.FALSE);
    }

    /**
     * Collapsing the sheet while the VSim status is not inactive tries the user guide. Any other
     * state, or collapsing while inactive, dismisses the search hint, the user guide, the
     * first-travel bubble and the location tip. The activation tip is left alone.
     */
    private void onBottomSheetStateChanged(BaseActivity baseActivity,
                                           HwBottomSheet.SheetState state) {
        boolean isShow = (state == HwBottomSheet.SheetState.COLLAPSED);
        ViewStatus status = VSimController.getInstance().getViewStatus();
        boolean inactive = ViewStatusUtils.isInactive(status);
        if (isShow && !inactive) {
            showUserGuidePopWindow(baseActivity);
        } else {
            // 展开时取消已展示的pop显示
            if (hintUserSearchPopWindow != null && hintUserSearchPopWindow.isShown()) {
                hintUserSearchPopWindow.dismiss();
            }

            if (userGuidePopWindow != null && userGuidePopWindow.isShown()) {
                userGuidePopWindow.dismiss();
            }

            if (firstTravelPopWindow != null && firstTravelPopWindow.isShown()) {
                firstTravelPopWindow.dismiss();
            }

            if (locationTipsPopWindow != null && locationTipsPopWindow.isShown()) {
                // Cleared before dismissing, so the next location tip call inflates a fresh popup
                // instead of resizing this one.
                locationTipsContentView = null;
                locationTipsPopWindow.dismiss();
            }
        }
    }

    /**
     * Starts the chain: after 200 ms the handler tries the user guide. Each call queues its own
     * message, and the checks in showUserGuidePopWindow decide whether anything appears.
     */
    public void scheduleLocationTips() {
        if (isPopWindowNotSupported()) {
            //talk back
            return;
        }

        handler.sendEmptyMessageDelayed(MSG_SHOW_LOCATION_TIPS, 200);
    }

    /**
     * Shows the activation tip above the mini bar until it is first dismissed. Unlike the other
     * tips, it does not check the bottom sheet state. Until that first dismissal, each call builds
     * a new window.
     */
    public void showActiveTipsPopWindow() {
        if (isPopWindowNotSupported()) {
            //talk back
            Logger2.warn(TAG, "notSupport, do not showActiveTipsPopWindow");
            return;
        }

        if (activeTipsShown) {
            Logger2.debug(TAG, "has shown activeTipsPopWindow");
            return;
        }

        Logger2.info(TAG, "showActiveTipsPopWindow");

        View anchorView = baseActivity.findViewById(R.id.v_minibar);
        View contentView = ViewUtils2.inflateView(R.layout.layout_popwindow_active_global_traffic);
        activeTipsPopWindow = new SimplePopWindow().setContentView(contentView)
            .setAnchor(SimplePopWindow.Anchor.ABOVE_CENTER)
            .setAboveOffset(ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_8_dp))
            .setFocusable(false)
            .setTouchable(true)
            .setOutsideTouchable(true);

        activeTipsPopWindow.setOnDismissListener(this::onActiveTipsDismiss);
        activeTipsPopWindow.showAtAnchor(anchorView);
    }

    /**
     * Stores the tab position first, even when the call then returns early, so a later search-hint
     * dismissal retries for this tab. If the tip is already showing, it only resizes the content
     * to the current width and keeps the measured height; the minimum width is reset so the layout
     * width applies. Otherwise it reloads the limits and builds a new non-focusable popup above
     * the mini bar, with the permission link and a close button.
     */
    public void showLocationTipsPopWindow(int position) {
        currentPosition = position;

        if (StringUtils3.equalsNullSafe(ClientInfoProvider.get().getManufacturer(), CHINA_MCC)) {
            //CN ignore pop.
            Logger2.info(TAG, "mcc is 460 ignore PopWindow.");
            return;
        }

        if (isPopWindowNotSupported()) {
            Logger2.warn(TAG, "notSupport, do not showLocationTipsPopupWindow");
            return;
        }

        // A failed check also hides a tip that is already on screen, for example after switching
        // to the tab that shouldSkipLocationTips excludes.
        if (shouldSkipLocationTips()) {
            Logger2.warn(TAG, "do not showLocationTipsPopupWindow");
            dismissLocationTipsPopWindow();
            return;
        }

        if (locationTipsContentView != null) {
            Logger2.info(TAG, "locationTipsContentView not null");
            locationTipsContentView.setMinimumWidth(0);
            locationTipsContentView.setLayoutParams(new FrameLayout.LayoutParams(getLocationTipsWidth(), locationTipsContentView.getMeasuredHeight()));
        } else {
            Logger2.info(TAG, "showLocationTipsPopWindow");
            loadLocPriPopupConfig();

            View anchorView = baseActivity.findViewById(R.id.v_minibar);

            locationTipsContentView = ViewUtils2.inflateView(R.layout.layout_popwindow_location_tips);
            locationTipsContentView.setMinimumWidth(getLocationTipsWidth());
            locationTipsPopWindow = new SimplePopWindow().setContentView(locationTipsContentView)
                .setAnchor(SimplePopWindow.Anchor.ABOVE_CENTER)
                .setAboveOffset(ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_8_dp))
                .setFocusable(false)
                .setTouchable(true)
                .setOutsideTouchable(false);

            locationTipsPopWindow.setOnDismissListener(this::dismissLocationTipsPopWindow);
            TextView locationTipsView = ViewUtils2.findViewOfType(locationTipsContentView, R.id.location_tips, EmuiTextView.class);
            // The head is the tips string formatted with a single space argument; the tail is the
            // clickable open-permission label.
            setLocationPermissionLink(
                    baseActivity, locationTipsView,
                    ResourceUtils.getString(R.string.open_location_permission_tips, " "),
                    ResourceUtils.getString(R.string.location_dialog_open));
            EmuiImageView tipsClose = ViewUtils2.findViewOfType(locationTipsContentView, R.id.close, EmuiImageView.class);
            ViewUtils2.setOnClickListenerSafe(tipsClose, this::onLocationTipsCloseClick);
            locationTipsPopWindow.showAtAnchor(anchorView);
        }
    }

    /**
     * True when neither the user guide nor the first-travel bubble is showing.
     */
    public boolean isGuidePopsIdle() {
        return !((userGuidePopWindow != null && userGuidePopWindow.isShown()) || (firstTravelPopWindow != null && firstTravelPopWindow.isShown()));
    }

    /**
     * Records the hint as shown only when a visible hint is actually dismissed here.
     */
    public void dismissHintSearchPopWindow() {
        Logger2.info(TAG, "disMissSearchPopWindow");
        if (hintUserSearchPopWindow != null && hintUserSearchPopWindow.isShown()) {
            Logger2.info(TAG, "disMissSearchPop, dismiss");
            hintUserSearchPopWindow.dismiss();
            SkytoneSpManager.setHintUserSearchTip(true);
        }
    }

    /**
     * Sets activeTipsShown even when the window was not showing, so the tip is not offered again
     * during this helper's life.
     */
    public void onActiveTipsDismiss() {
        if (activeTipsPopWindow != null && activeTipsPopWindow.isShown()) {
            activeTipsPopWindow.dismiss();
        }

        activeTipsShown = true;
    }

    /**
     * Acts only on a tip that is showing. Clearing the content view makes the next show build a
     * new popup.
     */
    public void dismissLocationTipsPopWindow() {
        if (locationTipsPopWindow != null && locationTipsPopWindow.isShown()) {
            locationTipsContentView = null;
            locationTipsPopWindow.dismiss();
        }
    }
}
