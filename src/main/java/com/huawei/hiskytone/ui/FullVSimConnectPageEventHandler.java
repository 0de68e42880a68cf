/*
 * Drives the full-screen VSim connection page by forwarding its click handlers to a
 * VSimConnectPresenter and reacting to status changes and system events. The view model's status
 * callback closes tip popups whose status no longer applies, and a CombinedTranslator listener
 * shows or dismisses the check-pay timeout dialog. The fragment's resume and pause actions
 * register and unregister a Dispatcher handler for events 25 to 27, whose work runs on the UI
 * thread. UI bus service 13 re-shows any open tip popup, and the fragment's destroy action removes
 * both the bus service and the status listener. The three tip popups are created lazily, reused,
 * and placed above their anchor views.
 */
package com.huawei.hiskytone.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.model.OrderInfo;
import com.huawei.android.vsim.model.PayLogInfo;
import com.huawei.android.vsim.notify.NotifyHelper;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.components.bus.UiServiceBus;
import com.huawei.hiskytone.contants.ProductType;
import com.huawei.hiskytone.logic.CheckPayLogic;
import com.huawei.hiskytone.logic.pay.OrderPayLogic;
import com.huawei.hiskytone.logic.pay.payinfo.PayInfo;
import com.huawei.hiskytone.logic.vsim.CombinedTranslator;
import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.logic.vsim.ViewStatusTranslator;
import com.huawei.hiskytone.logic.vsim.components.MasterRecycleNotifyMgr;
import com.huawei.hiskytone.logic.vsim.components.VsimSystemErrMgr;
import com.huawei.hiskytone.utils.SpanUtils;
import com.huawei.hiskytone.viewmodel.FullVSimConnectPagePresenter;
import com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel;
import com.huawei.hiskytone.viewmodel.VSimConnectPresenter;
import com.huawei.hiskytone.widget.circledialprogress.ProgressUpdateListener;
import com.huawei.skytone.framework.ability.concurrent.Action0;
import com.huawei.skytone.framework.ability.concurrent.Action1;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.BaseFragment;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * VSim全屏页面交互事件处理器
 */
public class FullVSimConnectPageEventHandler<T extends BaseFragment> {
    private static final String TAG = "FullVSimConnectPageEventHandler";
    private final BaseActivity activity;
    /**
     * Event ids handled by the Dispatcher handler: registered on every resume, unregistered on
     * every pause, and mapped to actions in createEventRunnable.
     */
    private final List<Integer> dispatchEventIds = new ArrayList<Integer>() {
        {
            add(25);
            add(26);
            add(27);
        }
    };
    /**
     * Created in the constructor; every click handler and the refresh bridge rely on it.
     */
    private VSimConnectPresenter presenter = null;
    private FullVSimConnectPagePresenter pagePresenter;
    private View rootView;
    private AccelerateProducts accelerateProducts = new AccelerateProducts();
    /**
     * Lazily created on first show and then reused, so the status callback and bus handler can
     * find a popup that is open; null means it has never been shown.
     */
    private PopupWindow freeInternetPopup = null;
    private PopupWindow networkTipPopup = null;
    private PopupWindow netPoorPopup = null;
    /**
     * The check-pay timeout dialog; the reference stays after dismissal, so
     * showCheckPayTimeoutDialog checks isShowing rather than null.
     */
    private SimpleDialog dialog;
    /**
     * Read when the presenter asks for a refresh, so setting it after construction still takes
     * effect; while null, the bridge returns a null Promise.
     */
    private OnNeedRefreshListListener refreshListListener;
    /**
     * 上次点击时刻
     */
    private long lastClickTime;

    /**
     * Kept in a field so the destroy action can pass the same instance to unregister.
     */
    UiServiceBus.ServiceHandler busService;

    /**
     * 需要套餐列表刷新接口
     */
    public interface OnNeedRefreshListListener {
        /**
         * 需要套餐列表刷新
         *
         * @return 异步响应
         */
        Promise<Void> requestRefresh();
    }

    /**
     * 进度监听器
     */
    public ProgressUpdateListener progressListener = new ProgressUpdateListener() {
        @Override
        public void onProgressUpdate(long time) {
        }
    };

    /**
     * 构造函数
     *
     * @param activity  activity
     * @param fragment  fragment
     * @param viewModel viewModel
     * @param rootView  根视图
     */
    public FullVSimConnectPageEventHandler(@NonNull BaseActivity activity,
                                           @NonNull T fragment,
                                           FullVSimConnectPageViewModel viewModel,
                                           View rootView) {
        this.activity = activity;

        // Installed before the presenter exists; the callback only touches the popup fields, which
        // are null until a tip is shown.
        observeStatus(viewModel, activity);

        presenter = new VSimConnectPresenter(viewModel, activity, fragment, "-FULL");
        pagePresenter = new FullVSimConnectPagePresenter();
        this.rootView = rootView;
        setupFragmentCallbacks(fragment);

        // The presenter's refresh requests are forwarded through a bridge to refreshListListener.
        presenter.setOnNeedRefreshListListener(createRefreshListener());

        // The out-of-service text gets a clickable span whose action opens the coverage page for
        // the "server_area" link.
        viewModel.setSpannedText(buildOutOfServiceTip());
    }

    private void observeStatus(FullVSimConnectPageViewModel viewModel,
        Activity activity) {
        // With a null view model no status callback is installed, so popups are never closed on
        // status changes.
        if (viewModel == null) {
            Logger.e(TAG, "setStatusRequire viewModel is null.");
            return;
        }

        viewModel.setStatusCallback(new Action1<ViewStatus>() {
            @Override
            public void perform(ViewStatus status) {
                handleStatus(status);
            }

            public void handleStatus(ViewStatus status) {
                // A callback arriving after the activity is gone is dropped instead of posting to
                // a dead UI.
                if (!BaseActivity.isActivityValid(activity)) {
                    Logger.e(TAG, "setStatusRequire activity is invaild.");
                    return;
                }

                // 状态与弹窗不再对应时，关闭对应弹窗
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each popup is valid only in particular statuses: free internet in
                        // SLAVE_PRELOAD, the network tip in SLAVE_NORMAL or
                        // OUT_OF_SERVICE_SLAVE_NORMAL, and net poor in OUT_OF_SERVICE_SLAVE_LIMIT
                        // or OUT_OF_SERVICE_SLAVE_NORMAL. For example, OUT_OF_SERVICE_SLAVE_NORMAL
                        // closes only the free internet popup.
                        if (status != ViewStatus.SLAVE_PRELOAD && freeInternetPopup != null
                            && freeInternetPopup.isShowing()) {
                            freeInternetPopup.dismiss();
                        }

                        if (status != ViewStatus.SLAVE_NORMAL && status
                            != ViewStatus.OUT_OF_SERVICE_SLAVE_NORMAL && networkTipPopup != null
                            && networkTipPopup.isShowing()) {
                            networkTipPopup.dismiss();
                        }

                        if (status != ViewStatus.OUT_OF_SERVICE_SLAVE_LIMIT
                            && status != ViewStatus.OUT_OF_SERVICE_SLAVE_NORMAL
                            && netPoorPopup != null && netPoorPopup.isShowing()) {
                            netPoorPopup.dismiss();
                        }
                    }
                });
            }
        });
    }

    private void registerUiService(BaseFragment fragment,
        ViewStatusTranslator.ViewStatusChangedListener statusChangedListener) {
        // Only popups currently showing are dismissed and shown again; showPopWindow rebuilds
        // their content and recomputes size and position from the anchor's current location. It
        // returns true whether or not anything was shown.
        busService = new UiServiceBus.ServiceHandler() {
            @Override
            public Object call(Object... events) {
                if (freeInternetPopup != null && freeInternetPopup.isShowing()) {
                    freeInternetPopup.dismiss();
                    showFreeInternetTip();
                }

                if (networkTipPopup != null && networkTipPopup.isShowing()) {
                    networkTipPopup.dismiss();
                    showNetworkTip();
                }

                return true;
            }
        };

        // Registered with the handler object as owner; the destroy action unregisters with the
        // same owner and service instance.
        UiServiceBus.getInstance().register(13, this, busService);
        fragment.setOnDestroyAction(createStatusCleanupAction(statusChangedListener));
    }

    @NonNull
    private VSimConnectPresenter.OnNeedRefreshListListener createRefreshListener() {
        return new VSimConnectPresenter.OnNeedRefreshListListener() {
            @Override
            public Promise<Void> onNeedRefreshList() {
                // With no listener set, callers of the presenter get a null Promise instead of a
                // refresh.
                if (refreshListListener != null) {
                    Logger.d(TAG, "call back onRefresh");
                    return refreshListListener.requestRefresh();
                }

                return null;
            }
        };
    }

    private void setupFragmentCallbacks(BaseFragment fragment) {
        // One handler and one status listener are created per page and shared by the register and
        // cleanup actions, so unregister removes the same objects that were registered.
        Dispatcher.Handler handler = createEventHandler();
        ViewStatusTranslator.ViewStatusChangedListener statusListener = createStatusListener();

        // Added once at construction and removed only on destroy, unlike the Dispatcher handler,
        // which is attached and detached with each resume and pause.
        CombinedTranslator.getInstance().addListener(statusListener);
        fragment.setOnResumeAction(createEventRegisterAction(handler));
        fragment.setOnPauseAction(createEventCleanupAction(handler));
        registerUiService(fragment, statusListener);
    }

    @NonNull
    private Action0 createStatusCleanupAction(
        final ViewStatusTranslator.ViewStatusChangedListener statusChangedListener) {
        return new Action0() {
            @Override
            public void call() {
                // Inside this anonymous Action0, "this" refers to the action, not the handler.
                // The outer handler is passed instead, matching the owner used at register.
                UiServiceBus.getInstance().unregister(13, FullVSimConnectPageEventHandler.this, busService);
                // Detaches the status listener from CombinedTranslator in the same destroy action
                // that removes the bus service.
                CombinedTranslator.getInstance().removeListener(statusChangedListener);
            }
        };
    }

    @NonNull
    private Action0 createEventCleanupAction(final Dispatcher.Handler handler) {
        return new Action0() {
            @Override
            public void call() {
                unregisterEventHandlers(handler);
            }
        };
    }

    @NonNull
    private Action0 createEventRegisterAction(final Dispatcher.Handler handler) {
        return new Action0() {
            @Override
            public void call() {
                // Handles the activity's notify intent on each resume before event registration.
                pagePresenter.handleNotifyIntent(activity);
                registerEventHandlers(handler);
            }
        };
    }

    @NonNull
    private ViewStatusTranslator.ViewStatusChangedListener createStatusListener() {
        return new ViewStatusTranslator.ViewStatusChangedListener() {
            @Override
            public void onStatusChanged(ViewStatus status) {
                Logger.i(TAG, "init onStatusChanged status " + status);

                // Only CHECKPAY_RETRY_LIMITED opens the dialog. CHECKPAY_RETRY_PRELOAD and
                // CHECKPAY_RETRY_LIMITED_STRATEGY leave an open dialog as it is, and every other
                // status closes it.
                if (ViewStatus.CHECKPAY_RETRY_LIMITED == status) {
                    showCheckPayTimeoutDialog();
                }

                if (status != ViewStatus.CHECKPAY_RETRY_PRELOAD && status != ViewStatus.CHECKPAY_RETRY_LIMITED && status != ViewStatus.CHECKPAY_RETRY_LIMITED_STRATEGY) {
                    dismissCheckPayTimeoutDialog();
                }
            }
        };
    }

    @NonNull
    private Dispatcher.Handler createEventHandler() {
        return new Dispatcher.Handler() {
            @Override
            public void onEvent2(int eventId, Bundle bundle) {
                // Activity已失效时，抛给主线程的任务没必要执行了
                if (!BaseActivity.isActivityValid(activity)) {
                    Logger.e(TAG, "handleEvent failed,activity is error,event:"
                            + eventId);
                    return;
                }

                // Event handling is moved to the UI thread because each branch touches views or
                // shows UI.
                activity.runOnUiThread(createEventRunnable(eventId));
            }
        };
    }

    @NonNull
    private Runnable createEventRunnable(final int eventId) {
        return new Runnable() {
            @Override
            public void run() {
                // 25 hands off to accelerateProducts, 26 to the system-error tip and 27 to the
                // master-recycle tip; any other id is only logged.
                if (eventId == 25) {
                    accelerateProducts.handleEvent(null);
                    return;
                }

                if (eventId == 26) {
                    VsimSystemErrMgr.getInstance().handleSettingTip(activity);
                    return;
                }

                if (eventId == 27) {
                    MasterRecycleNotifyMgr.getInstance().handleSettingTip(activity);
                    return;
                }

                Logger.w(
                    TAG, (Object) ("not match " + eventId + " in handle SettingActivity tip"));
            }
        };
    }

    public void showCheckPayTimeoutDialog() {
        Logger.i(TAG, "showCheckPayTimeoutDialog bein");

        // Prevents stacking dialogs; a dialog that exists but is no longer showing is replaced by
        // a new one.
        if (dialog != null && dialog.isShowing()) {
            Logger.d(TAG, "mDialog is no null");
            return;
        }

        dialog = new SimpleDialog(activity);

        // Not cancelable, so the user must choose retry or cancel.
        dialog.setCancelable(false);
        dialog.setPositiveText(ResUtils.getString(R.string.product_btn_retry));
        dialog.setMessage(ResUtils.getString(R.string.vsim_paying_pay_retry_msg));
        dialog.setNegativeText(ResUtils.getString(R.string.common_cancel));

        dialog.setPositiveAction(new BaseDialog.OnAction() {
            @Override
            public boolean onAction() {
                // Retry asks CheckPayLogic to run the payment check again.
                CheckPayLogic.retryCheckPay();
                return super.onAction();
            }
        });

        dialog.setNegativeAction(new BaseDialog.OnAction() {
            @Override
            public boolean onAction() {
                // Cancel logs a confirm-pay record for the current pay info and then sends
                // controller event 5.
                InnerHelper.notifyPayLog(OrderPayLogic.getInstance().getPayInfo());
                VSim.getInstance().getController().sendEvent(5, null);
                return super.onAction();
            }
        });

        dialog.show();
        Logger.i(TAG, "showCheckPayTimeoutDialog end");
    }

    public void dismissCheckPayTimeoutDialog() {
        // Safe to call repeatedly; dismissing when nothing is shown is a no-op for the caller.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void registerEventHandlers(Dispatcher.Handler handler) {
        // Each id in dispatchEventIds gets the same handler; unregisterEventHandlers undoes this
        // for the same list.
        for (int i = 0; i < dispatchEventIds.size(); i++) {
            Dispatcher.getInstance().register(dispatchEventIds.get(i), handler);
        }
    }

    private void unregisterEventHandlers(Dispatcher.Handler handler) {
        for (int i = 0; i < dispatchEventIds.size(); i++) {
            Dispatcher.getInstance().unregister(dispatchEventIds.get(i), handler);
        }
    }

    public void onConnectClicked(View view) {
        Logger.d(TAG, "FullVSimConnectPageEventHandler ");

        presenter.activeVsim();
    }

    public void onTryoutBuyClicked(View view) {
        Logger.d(TAG, "onTryoutBuyClicked ");

        presenter.jumpOrderConfirm();
    }

    public void onUsingLayoutClicked(View view) {
        Logger.d(TAG, "onUsingLayoutClicked");
        presenter.jumpToUsingDetail();
    }

    public void onRetryClicked(View view) {
        Logger.d(TAG, "FullVSimConnectPageEventHandler onRetryClicked");
        presenter.retryLoadAccelerateOrder();
    }

    public void onActionClicked(View view) {
        presenter.pullDownView();
    }

    private CharSequence buildOutOfServiceTip() {
        String message = ResUtils.getString(R.string.out_of_service_tip_text_2);
        Action1<String> action = createServerAreaAction();
        int number = R.color.emui_skytone_color;
        return SpanUtils.buildClickableText(message, action, number, false);
    }

    private Action1<String> createServerAreaAction() {
        return new Action1<String>() {
            @Override
            public void perform(String type) {
                handleUrl(type);
            }

            public void handleUrl(final String url) {
                Logger.i(TAG, "getServerAreaAction url " + url);

                if ("server_area".equals(url)) {
                    presenter.jumpCoverageActivity();
                }
            }
        };
    }

    public void onOptionClicked(View view) {
        presenter.jumpDiagnoseActivity();
    }

    public void onSettingsClicked(View view) {
        presenter.jumpHelperActivity();
    }

    public void onCloseVsimClicked(View view) {
        Logger.d(TAG, "closeVsim enter.");
        presenter.onCloseVSimClicked();
    }

    public void onQueryAccelerateClicked(View view) {
        // Debounce: with a click accepted at 1000 ms, a click at 1400 ms (interval 400) is ignored
        // and leaves lastClickTime at 1000, while one at 1600 ms (interval 600) is accepted.
        long now = System.currentTimeMillis();
        long interval = now - lastClickTime;
        Logger.d(TAG, "onQueryAccelerate interval " + interval);

        if (interval < 500) {
            return;
        }

        lastClickTime = now;

        presenter.buyAccelerateOrder();
    }

    public void onOutOfServiceTipClicked(View view) {
        Logger.d(TAG, "onOutOfServiceTipClick");
        showNetPoorTip();
    }

    public void onNetworkTipClicked(View view) {
        showNetworkTip();
    }

    public void onFreeInternetTipClicked(View view) {
        showFreeInternetTip();
    }

    public void setRefreshListListener(OnNeedRefreshListListener refreshListListener) {
        Logger.d(TAG, "setOnNeedRefreshListListener");
        this.refreshListListener = refreshListListener;
    }

    private void showFreeInternetTip() {
        // The anchor must exist in rootView; if it is missing, no popup is created or shown.
        final View v = rootView.findViewById(R.id.free_internet_ll);
        if (v == null) {
            Logger.w(TAG, (Object) "showPopWindow failed, v is null");
            return;
        }

        if (freeInternetPopup == null) {
            freeInternetPopup = new PopupWindow();
        }

        showPopWindow(v, freeInternetPopup, ResUtils.getString(R.string.free_internet_tip_hint), false);
    }

    private void showNetworkTip() {
        final View v = rootView.findViewById(R.id.skytone_direction_l);
        if (v == null) {
            Logger.w(TAG, (Object) "showPopWindow failed, v is null");
            return;
        }

        if (networkTipPopup == null) {
            networkTipPopup = new PopupWindow();
        }

        showPopWindow(v, networkTipPopup, ResUtils.getString(R.string.no_network_tip_hint), false);
    }

    private void showNetPoorTip() {
        final View v = rootView.findViewById(R.id.service_type_ll);
        if (v == null) {
            Logger.w(TAG, (Object) "showPopWindow failed, v is null");
            return;
        }

        if (netPoorPopup == null) {
            netPoorPopup = new PopupWindow();
        }

        // true selects the centered arrow background; the other two tips use the left one.
        showPopWindow(v, netPoorPopup, ResUtils.getString(R.string.net_poor_tip_text), true);
    }

    private void showPopWindow(View showerView, PopupWindow popupWindow, String tip,
            boolean isOutOfServiceTip) {
        // Content is inflated fresh on every show, so re-showing picks up the current text and
        // size.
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

        textView.setText(tip);
        // Returns before the popup is configured if the current activity has no display.
        if (ScreenUtils.getActivityDisplay(BaseActivity.getCurrentActivity()) == null) {
            Logger.w(TAG, (Object) "showPopWindow failed, activityDisplay is null");
            return;
        }

        // Width is two thirds of the screen width, for example 720 px on a 1080 px screen; -2 is
        // WRAP_CONTENT for the height.
        int width = (ScreenUtils.getScreenSize().x * 2) / 3;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, -2);
        popView.setLayoutParams(params);
        textView.setWidth(width);
        // The measured width and height then size the popup window itself.
        popView.measure(width, 0);
        popupWindow.setContentView(popView);
        popupWindow.setWidth(popView.getMeasuredWidth());
        popupWindow.setHeight(popView.getMeasuredHeight());

        // Focusable and outside-touchable are set again below; the later true values are the ones
        // in effect when the popup is shown.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);

        if (isOutOfServiceTip) {
            popupWindow.setBackgroundDrawable(ResUtils.getDrawable(R.drawable.help_tip_center));
        } else {
            popupWindow.setBackgroundDrawable(ResUtils.getDrawable(R.drawable.help_tip_left));
        }

        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Any touch reaching the popup closes it, and the interceptor returns false so the touch
        // is still handled normally.
        View.OnTouchListener listener = createTouchDismissListener(popupWindow);
        popupWindow.setTouchInterceptor(listener);
        // Clears any dismiss listener left on a reused popup.
        popupWindow.setOnDismissListener(null);

        int[] location = new int[2];
        showerView.getLocationOnScreen(location);
        Logger.w(
            TAG, (Object) ("showPopWindow location x:" + location[0] + "   showPopWindow location y:"
                + location[1]));
        // The popup sits above the anchor, shifted right by a quarter of its width. Example:
        // anchor at (100, 800), popup 720x200 and margin 16 give (280, 584).
        popupWindow.showAtLocation(showerView, Gravity.NO_GRAVITY,
            location[0] + (popupWindow.getWidth() / 4),
            location[1] - popupWindow.getHeight() - ResUtils.getDimensionPixelSize(R.dimen.margin_m));
        // Applies the popup's current settings after it is shown.
        popupWindow.update();
    }

    private View.OnTouchListener createTouchDismissListener(
        final PopupWindow popupWindow) {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Guarded so a touch on a popup that is already closing does not dismiss it twice.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

                return false;
            }
        };
    }

    static class InnerHelper {
        private InnerHelper() {
        }

        /**
         * Sends a confirm-pay log for the current order. A null pay info, product type or order
         * info means nothing is sent.
         */
        private static void notifyPayLog(PayInfo payInfo) {
            if (payInfo == null) {
                return;
            }

            ProductType type = payInfo.getProductType();
            OrderInfo info = payInfo.getOrderInfo();
            if (type != null && info != null) {
                // The record carries the order id and the product type's value.
                PayLogInfo logInfo = new PayLogInfo(PayLogInfo.TYPE.COMFIRM_PAY, info.getOrderId(), -1,
                    type.getValue());
                NotifyHelper.getInstance().sendPayLog(logInfo);
            }
        }
    }
}
