/*
 * Routes taps on the mini VSim connect bar to a VSimConnectPresenter, reports several of them to
 * HiAnalytics, and manages two tip popups anchored above the bar's view. The constructor wires the
 * view model's status listener, builds the presenter, and registers a screen-size handler on
 * UiServiceBus that is removed when the fragment is destroyed. Each popup is created lazily and
 * reused. A status change dismisses a popup whose status no longer fits, and a screen change
 * dismisses and rebuilds any showing popup so its size and position follow the new screen.
 */
package com.huawei.hiskytone.ui;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.components.bus.UiServiceBus;
import com.huawei.hiskytone.components.bus.UIServiceBusMethod;
import com.huawei.hiskytone.components.hianalytics.HiAnalyticsReport;
import com.huawei.hiskytone.components.hianalytics.bean.MiniBarReportBean;
import com.huawei.hiskytone.logic.task.DisableVSimSubTask;
import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.viewmodel.MiniVSimConnectBarViewModel;
import com.huawei.hiskytone.viewmodel.VSimConnectPresenter;
import com.huawei.skytone.framework.ability.concurrent.Action0;
import com.huawei.skytone.framework.ability.concurrent.Action1;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseFragment;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

public class MiniVSimConnectBarEventHandler<T extends BaseFragment> {
    private static final String TAG = "MiniVSimConnectBarEventHandler";

    /**
     * Used only to find the selected tab for analytics reports.
     */
    private final BaseActivity activity;
    private final VSimConnectPresenter presenter;
    /**
     * Holds the time of the last accepted accelerate tap. It starts at 0, so the first tap always
     * passes the 500 ms check.
     */
    private long lastAccelerateClickTime;
    /**
     * This is the anchor and parent for both popups. While it is null, neither popup can be shown.
     */
    private View view;
    /**
     * Kept after first use so the status and screen listeners can dismiss it or re-show it.
     */
    private PopupWindow experiencePopWindow = null;
    private PopupWindow noNetworkPopWindow = null;

    /**
     * MiniVSimConnectBarEventHandler
     *
     * @param activity BaseActivity
     * @param fragment BaseFragment
     * @param viewModel MiniVSimConnectBarViewModel
     */
    public MiniVSimConnectBarEventHandler(@NonNull final BaseActivity activity, @NonNull final T
            fragment, final MiniVSimConnectBarViewModel viewModel, View view) {
        // This runs before the fields are assigned. That is harmless because the listener only
        // captures its parameters and reads the popup fields later, when a status arrives.
        observeViewStatus(viewModel, activity);
        this.activity = activity;
        this.view = view;
        // Every action tap except close-connect and expand is forwarded to this presenter.
        presenter = new VSimConnectPresenter(viewModel, activity, fragment, "-MINI");
        registerScreenChangeListener(fragment);
    }

    /**
     * A null view model leaves no status listener, so popups are then never dismissed on status
     * changes.
     */
    private void observeViewStatus(final MiniVSimConnectBarViewModel viewModel,
                                          final Activity activity) {
        if (viewModel == null) {
            Logger.w(TAG, (Object) "setStatusRequire failed, viewModel is null");
            return;
        }
        viewModel.setViewStatusListener(new Action1<ViewStatus>() {
            @Override
            public void perform(ViewStatus viewStatus) {
                onViewStatusChanged(viewStatus);
            }

            void onViewStatusChanged(final ViewStatus status) {
                // Updates that arrive after the activity is no longer valid are dropped.
                if (!BaseActivity.isActivityValid(activity)) {
                    Logger.w(TAG, (Object) "setStatusRequire activity is invaild.");
                    return;
                }
                // Dismissals are posted to the UI thread because PopupWindow must be touched
                // there.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The no-network tip survives only SLAVE_PRELOAD. The experience tip
                        // survives SLAVE_NORMAL and OUT_OF_SERVICE_SLAVE_NORMAL.
                        if (status != ViewStatus.SLAVE_PRELOAD && (noNetworkPopWindow != null)
                            && noNetworkPopWindow.isShowing()) {
                            noNetworkPopWindow.dismiss();
                        }
                        if ((status != ViewStatus.SLAVE_NORMAL)
                            && (status != ViewStatus.OUT_OF_SERVICE_SLAVE_NORMAL)
                            && (experiencePopWindow != null)
                            && experiencePopWindow.isShowing()) {
                            experiencePopWindow.dismiss();
                        }
                    }
                });
            }
        });
    }

    /**
     * on vsim pages retry
     *
     * @param view retry view
     */
    public void onRetryClicked(final View view) {
        Logger.d(TAG, "onRetryClicked");
        presenter.retry();
    }

    /**
     * on active vsim clicked
     *
     * @param view vSim view
     */
    public void onActiveVSimClicked(final View view) {
        Logger.d(TAG, "onActiveVSimClicked");
        presenter.activeVSim();
    }

    /**
     *  on try out than buy Clicked
     *
     * @param view on try vsim view
     */
    public void onTryoutBuyClicked(final View view) {
        Logger.d(TAG, "onTryoutBuyClicked");
        presenter.tryoutBuy();
    }

    public void onNewUserGuideClicked(final View view) {
        Logger.d(TAG, "onNewUserGuideClicked");
        presenter.showNewUserGuide();
    }

    public void onCloseVSimClicked(final View view) {
        Logger.d(TAG, "onCloseVSimClicked");
        reportMiniBarEvent("hiskytone_action_minibar_disable");
        presenter.closeVSim();
    }

    public void onCloseConnectClicked(final View view) {
        Logger.d(TAG, "onCloseConnectClicked");
        // This starts the disable subtask directly rather than going through the presenter, and it
        // reports no analytics.
        DisableVSimSubTask.getInstance().start();
    }

    /**
     * on accelerate button clicked
     *
     * @param view on accelerate button clicked
     */
    public void onAccelerateClicked(final View view) {
        // The report runs before the debounce, so ignored repeat taps are still reported.
        reportMiniBarEvent("hiskytone_action_minibar_refueling_pkg_buy");
        final long curTime = System.currentTimeMillis();
        final long durTime = curTime - lastAccelerateClickTime;
        Logger.d(TAG, "onAccelerateClicked " + durTime);
        // ignore repeated clicks within 500 ms
        if (durTime < 500L) {
            return;
        }
        // The time advances only on accepted taps. Taps at 1000, 1300 and 1600 ms: 1000 is
        // accepted, 1300 is ignored (300 < 500), and 1600 is accepted (600 since 1000).
        lastAccelerateClickTime = curTime;
        presenter.accelerate();
    }

    /**
     * on expand linear click
     *
     * @param view on expand linear clicked
     */
    public void onExpandVSimConnectPageClicked(final View view) {
        Logger.d(TAG, "onExpandVSimConnectPageClicked");
        reportMiniBarEvent("hiskytone_action_minibar_click");
        UIServiceBusMethod.showVSimConnectPage();
    }

    /**
     * 显示提示信息
     *
     * @param view on show tip button clicked
     */
    public void onShowTipClicked(final View view) {
        Logger.d(TAG, "onShowTipClicked");
        showNoNetworkPopWindow();
    }

    /**
     * show use experience ticket tip
     *
     * @param view on show experience tip button clicked
     */
    public void onShowUseExperienceCouponTipClicked(final View view) {
        Logger.d(TAG, "onShowUseExperienceCouponTipClicked");
        showExperiencePopWindow();
    }

    /**
     * show use experience pop window
     */
    private void showExperiencePopWindow() {
        if (view == null) {
            Logger.w(TAG, (Object) "showmExperiencePopupWindow failed, v is null");
            return;
        }
        if (experiencePopWindow == null) {
            experiencePopWindow = new PopupWindow();
        }
        // Both tip methods pass false, so the left-arrow background is used.
        showPopWindow(view, experiencePopWindow, ResUtils.getString(R.string.mini_bar_use_to_buy_tip),
            false);
    }

    /**
     * show no network pop window
     */
    private void showNoNetworkPopWindow() {
        if (view == null) {
            Logger.w(TAG, (Object) "showPopWindow failed, v is null");
            return;
        }
        if (noNetworkPopWindow == null) {
            noNetworkPopWindow = new PopupWindow();
        }
        showPopWindow(view, noNetworkPopWindow, ResUtils.getString(R.string.no_network_tip_hint), false);
    }

    /**
     * Both callers pass the view field, so the view parameter and this.view are the same object
     * here.
     */
    private void showPopWindow(View view, PopupWindow popupWindow, String toastStr,
                                      boolean isMiddle) {
        // Fresh content is inflated on every call, so a re-show after a screen change is laid out
        // from scratch.
        View popView = ViewUtils.inflate(R.layout.mini_connect_bar_pop_window_layout);
        if (popView == null) {
            Logger.w(TAG, (Object) "showPopWindow failed, view is null");
            return;
        }
        TextView textView = ViewUtils.findViewById(popView, R.id.pop_window_text, TextView.class);
        if (textView == null) {
            Logger.w(TAG, (Object) "showPopWindow failed, textView is null");
            return;
        }
        textView.setText(toastStr);
        if (ScreenUtils.getActivityDisplay(BaseActivity.getCurrentActivity()) == null) {
            Logger.w(TAG, (Object) "showPopWindow failed, activityDisplay is null");
            return;
        }
        // The width is two thirds of the screen width; for example, 1080 px gives 720 px.
        final int width = ScreenUtils.getScreenSize().x * 2 / 3;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
            LinearLayout.LayoutParams.WRAP_CONTENT);
        popView.setLayoutParams(params);
        textView.setWidth(width);
        // Plain ints are read as MeasureSpecs with UNSPECIFIED mode, so the view reports its
        // natural height for the fixed text width. That measured size then sizes the window.
        popView.measure(width, 0);
        popupWindow.setContentView(popView);
        popupWindow.setWidth(popView.getMeasuredWidth());
        popupWindow.setHeight(popView.getMeasuredHeight());
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        if (isMiddle) {
            popupWindow.setBackgroundDrawable(ResUtils.getDrawable(R.drawable.help_tip_center));
        } else {
            popupWindow.setBackgroundDrawable(ResUtils.getDrawable(R.drawable.help_tip_left));
        }
        // These later calls override the false values set just above, so the shown popup is
        // focusable and outside-touchable.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Any touch dismisses the popup, and returning false lets the event still reach the
        // window.
        popupWindow.setTouchInterceptor(createDismissTouchListener(popupWindow));
        popupWindow.setOnDismissListener(null);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        Logger.w(TAG, (Object) ("showPopWindow location x:" + location[0]
            + "       showPopWindow location y:" + location[1]));
        // x is the anchor's x plus a quarter of the popup width, and y places the popup above the
        // anchor with a margin. With the anchor at (40, 1800), a 720×150 popup and a 16 px margin,
        // it shows at (220, 1634).
        popupWindow.showAtLocation(this.view, Gravity.NO_GRAVITY,
            location[0] + popupWindow.getWidth() / 4,
            location[1] - popupWindow.getHeight() - ResUtils.getDimensionPixelSize(R.dimen.margin_m));
        popupWindow.update();
    }

    /**
     * Kept static so the listener holds only the popup, not this handler.
     */
    private static View.OnTouchListener createDismissTouchListener(final PopupWindow popupWindow) {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if ((popupWindow != null) && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                return false;
            }
        };
    }

    /**
     * onFeedbackNetworkStatusClick
     *
     * @param view View
     */
    public void onFeedbackNetworkStatusClick(final View view) {
        Logger.d(TAG, "onFeedbackNetworkStatusClick");
        reportMiniBarEvent("hiskytone_action_minibar_disconnect_net_rpt");
        presenter.feedbackNetworkStatus();
    }

    /**
     * refresh viewstatus
     */
    public void refreshViewStatus() {
        Logger.d(TAG, "refreshViewStatus");
        presenter.refreshViewStatus();
    }

    /**
     * report hi analytics
     *
     * @param actionId the action id of report hi analytics
     */
    private void reportMiniBarEvent(String actionId) {
        // When the cast gives null, the event is not reported.
        UIMainActivity mainActivity = ClassCastUtils.cast(activity, UIMainActivity.class);
        if (mainActivity == null) {
            return;
        }
        // The selected tab position is sent as a string alongside the action id.
        int selectPos = mainActivity.getSelectedPosition();
        HiAnalyticsReport.getInstance()
            .onEvent(
                new MiniBarReportBean().setActionId(actionId)
                    .setSelectPos(String.valueOf(selectPos)));
    }

    /**
     * register screen size changed listener
     *
     * @param fragment fragment
     */
    private void registerScreenChangeListener(@NonNull T fragment) {
        final UiServiceBus.ServiceHandler screenListener = new UiServiceBus.ServiceHandler() {
            @Override
            public Object call(final Object... params) {
                Logger.i(TAG, "screen size changed");
                // Each showing popup is dismissed and rebuilt, so its width and position are
                // recomputed from the new screen size. Popups that are not showing stay hidden.
                if (noNetworkPopWindow != null && noNetworkPopWindow.isShowing()) {
                    noNetworkPopWindow.dismiss();
                    showNoNetworkPopWindow();
                }
                if (experiencePopWindow != null && experiencePopWindow.isShowing()) {
                    experiencePopWindow.dismiss();
                    showExperiencePopWindow();
                }

                return true;
            }
        };
        // The handler is registered under key 13 with this object as owner, and the same owner and
        // handler are needed to unregister it.
        UiServiceBus.getInstance().register(13, this, screenListener);

        // unregister screen size changed listener
        fragment.addDestroyAction(new Action0() {
            @Override
            public void call() {
                UiServiceBus.getInstance().unregister(13, MiniVSimConnectBarEventHandler.this,
                        screenListener);
            }
        });
    }
}
