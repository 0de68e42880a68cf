/*
 * Guards the start of a VSim enable and turns its failure reports into toasts. A start request
 * shows a confirm dialog when isWifiApEnabled is true, and otherwise goes to enableByNetworkState.
 * That method may first show a switch or network-reliability dialog, then dispatchEnableVSim
 * checks calling and airplane state before handing off to EnableVSimSubTask. Failures arrive as
 * event 80, and TipCode.fromResultInfo maps their bundle to a message. Expired orders or coupons
 * are also purged from the caches. The static hasIccCard flag is set when an enable is attempted
 * and read when a 10402 failure is mapped.
 */
package com.huawei.hiskytone.event;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.controller.impl.vsim.VSimController;
import com.huawei.hiskytone.dialog.NetReliabilityDialogMgr;
import com.huawei.hiskytone.logic.SwitchNotifyManager;
import com.huawei.hiskytone.repositories.cache.AvailableOrdersCache;
import com.huawei.hiskytone.repositories.memory.AvailableServiceMemoryCache;
import com.huawei.hiskytone.task.EnableVSimSubTask;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.ui.WifiWarningFaqActivity;
import com.huawei.hiskytone.utils.CallingCheckMgr;
import com.huawei.hms.network.networkkit.api.AbstractEventListener;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.ui.SimpleDialog2;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.framework.utils.EmuiBuildVersion2;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.widget.dialog.WaitingDialog;
import java.util.concurrent.atomic.AtomicBoolean;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hms.network.networkkit.api.ValueConsumer;
import com.huawei.hms.network.networkkit.api.ViewUtils2;

/**
 * Handle enable error response.
 */
public final class EnableVSimErrorHelper extends AbstractEventListener implements EventDispatcher.EventListener {
    /**
     * Failure type strings carried under the bundle's "type" key; getDefaultTipCode maps them to
     * tips.
     */
    public static final String TYPE_UNABLE_TO_ENABLE = "1";
    public static final String TYPE_MCC_MISMATCH = "6";
    private static final String TAG = "EnableVSimErrorHelper";
    /**
     * true: has ICCard
     * false: no ICCard
     */
    private static final AtomicBoolean hasIccCard = new AtomicBoolean(false);

    /**
     * Single shared instance behind a private constructor, so all callers share apDialog as well
     * as the static hasIccCard flag.
     */
    private static final EnableVSimErrorHelper INSTANCE = new EnableVSimErrorHelper();

    /**
     * The AP tip dialog currently shown, or null. It is set in showApTipDialog and cleared by its
     * dismiss callback so that a later request can build a new one.
     */
    private SimpleDialog2 apDialog;

    private EnableVSimErrorHelper() {
    }

    /**
     * Fallback used when the error code has no specific case: "1" gives UNABLE_TO_ENABLE, "6"
     * gives MCC_NOT_MATCH, and any other type, including null, gives ENABLE_FAILED_DEFAULT.
     */
    @NonNull
    private static TipCode getDefaultTipCode(String type) {
        Logger2.info(TAG, "getDefaultTipCode");
        if (TYPE_UNABLE_TO_ENABLE.equals(type)) {
            return TipCode.UNABLE_TO_ENABLE;
        } else if (TYPE_MCC_MISMATCH.equals(type)) {
            return TipCode.MCC_NOT_MATCH;
        } else {
            return TipCode.ENABLE_FAILED_DEFAULT;
        }
    }

    /**
     * Used only for error code 10402, and the stored SIM flag wins over the type. With no card
     * present the answer is SIM_ISSUES even for type "6". With a card, "6" gives MCC_NOT_MATCH and
     * anything else gives ENABLE_FAILED. The flag stays false until enableByNetworkState first
     * sets it.
     */
    @NonNull
    private static TipCode getTipCodeForIccCard(String type) {
        Logger2.info(TAG, "getTipCodeHadIccCard");
        if (!hasIccCard.get()) {
            return TipCode.SIM_ISSUES;
        } else if (TYPE_MCC_MISMATCH.equals(type)) {
            return TipCode.MCC_NOT_MATCH;
        } else {
            return TipCode.ENABLE_FAILED;
        }
    }

    /**
     * Checks slots 0 and 1; because of the short-circuit, slot 1 is queried only when slot 0
     * reports no card.
     */
    private boolean isAnySimPresent() {
        return VSimManager2.getApi().isCardPresent(0) || VSimManager2.getApi().isCardPresent(1);
    }

    public static EnableVSimErrorHelper getInstance() {
        return INSTANCE;
    }

    private void clearApDialog() {
        apDialog = null;
    }

    /**
     * Gives both dialog buttons equal left and right margins while keeping their top and bottom
     * margins, and on EMUI 11 or later gives both the same background drawable. Each cast or
     * lookup that comes back null logs an error and stops the method, leaving the buttons as they
     * were.
     */
    private void adjustDialogButtons(SimpleDialog2 dialog) {
        final int marginM = ResourceUtils.getDimensionPixelSize(R.dimen.margin_m);
        AlertDialog alertDialog = ClassCastUtils.cast(dialog.getDialog(), AlertDialog.class);

        if (alertDialog == null) {
            Logger2.error(TAG, "dialog is null");
            return;
        }

        // AlertDialog.getButton returns null before the dialog has been created. This method must
        // therefore run after the dialog is shown, or the null check below ends it.
        Button posButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button negButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);

        if (posButton == null || negButton == null) {
            Logger2.error(TAG, "posButton or negButton is null");
            return;
        }

        // Both casts must succeed, so buttons whose layout params are not LinearLayout params keep
        // their margins.
        LinearLayout.LayoutParams posParams = ClassCastUtils.cast(posButton.getLayoutParams(), LinearLayout.LayoutParams.class);
        LinearLayout.LayoutParams negParams = ClassCastUtils.cast(negButton.getLayoutParams(), LinearLayout.LayoutParams.class);

        if (posParams == null || negParams == null) {
            Logger2.error(TAG, "posParams or negParams is null");
            return;
        }

        posParams.setMargins(marginM, posParams.topMargin, marginM, posParams.bottomMargin);
        negParams.setMargins(marginM, negParams.topMargin, marginM, negParams.bottomMargin);
        posButton.setLayoutParams(posParams);
        negButton.setLayoutParams(negParams);

        if (EmuiBuildVersion2.isEmui11OrLater()) {
            Logger2.info(TAG, "setPositiveButtonSize() : moreThanEmui5");
            posButton.setBackgroundResource(R.drawable.button_theme_bg_left_selector);
            negButton.setBackgroundResource(R.drawable.button_theme_bg_left_selector);
        }
    }

    /**
     * Shows the non-cancelable AP tip dialog, at most one at a time. A call made while it is
     * showing, or when no live activity is on the stack, returns without enabling anything. Only
     * the positive button continues the flow, by calling enableByNetworkState with the same
     * arguments.
     */
    private void showApTipDialog(final int enableType, final String orderId, final String couponId,
                                  final String mcc, final int errorCode, final String apDialogCampId, final String apDialogTryOutId) {
        if (apDialog != null && apDialog.isShowing()) {
            Logger2.info(TAG, "showApTipDialog() : mApDialog is showing!");
            return;
        }

        final BaseActivity activity = ActivityStack.getBaseActivity();
        if (!ActivityUtils2.isActivityAlive(activity)) {
            Logger2.info(TAG, "showApTipDialog() : currentActivity is not vaild");
            return;
        }

        View view = ViewUtils2.inflateView(R.layout.dialog_hotspot);
        apDialog = new SimpleDialog2();
        apDialog.setContentView(view);
        apDialog.setCancelable(false);
        apDialog.setCanceledOnTouchOutside(false);
        apDialog.setPositiveText(ResourceUtils.getString(R.string.Skytone_call_4));
        apDialog.setNegativeText(ResourceUtils.getString(R.string.wifi_btn_abort));
        apDialog.setPositiveAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                // Continues the enable with the captured arguments before returning the base
                // class's dismiss decision.
                enableByNetworkState(enableType, orderId, couponId, mcc, errorCode, apDialogCampId, apDialogTryOutId);
                return super.shouldDismiss();
            }
        });

        // Clearing on dismiss lets the isShowing guard at the top admit a new dialog after this
        // one closes.
        apDialog.setOnDismissCallback(this::clearApDialog);

        ImageButton button = ViewUtils2.findViewOfType(view, R.id.wifi_ap_warning_faq, ImageButton.class);
        // The FAQ image button starts WifiWarningFaqActivity from the same activity the dialog was
        // shown on.
        ViewUtils2.setOnClickListenerSafe(button, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, WifiWarningFaqActivity.class);
                BaseActivity.startActivitySafely(activity, intent);
            }
        });
        apDialog.show2(activity);
        // Button layout is adjusted only after show2; see adjustDialogButtons for why the order
        // matters.
        adjustDialogButtons(apDialog);
    }

    /**
     * Records SIM presence first, so a later 10402 failure is mapped with a fresh flag. It then
     * picks one of three paths: the switch dialog path when SwitchNotifyManager reports not being
     * in its interval time, the reliability dialog path when that dialog should show, or an
     * immediate dispatch. Both dialog paths also end in dispatchEnableVSim.
     */
    private void enableByNetworkState(final int enableType, final String orderId, final String couponId,
                                      final String mcc, final int errorCode, final String apDialogCampId, final String apDialogTryOutId) {

        //有卡
        hasIccCard.set(isAnySimPresent());
        if (!SwitchNotifyManager.getInstance().isInIntervalTime()) {
            handleEnableInSwitchTime(enableType, orderId, couponId, mcc,
                    errorCode, apDialogCampId, apDialogTryOutId);
        } else if (NetReliabilityDialogMgr.getInstance().shouldShow()) {
            handleEnableInNetTime(enableType, orderId, couponId, mcc, errorCode, apDialogCampId, apDialogTryOutId);
        } else {
            //开启
            dispatchEnableVSim(enableType, orderId, couponId, mcc, errorCode);
        }
    }

    /**
     * Shows a waiting dialog that cannot be cancelled by an outside touch and hands it, with the
     * campaign and try-out ids, to SwitchNotifyManager. The completion callback ignores the
     * Boolean result, so the enable is dispatched however the request ends.
     */
    private void handleEnableInSwitchTime(final int enableType, final String orderId, final String couponId,
                                          final String mcc, final int errorCode, String apDialogCampId, String apDialogTryOutId) {
        Logger2.info(TAG, "dealEnableInSwitchTime");
        WaitingDialog dialog = new WaitingDialog();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show2(ActivityStack.getBaseActivity());
        SwitchNotifyManager.getInstance().requestDialog(dialog, apDialogCampId, apDialogTryOutId)
                .whenComplete(new ValueConsumer<AsyncTasks.TaskResult<Boolean>>() {
                    @Override
                    public void accept(AsyncTasks.TaskResult<Boolean> result) {
                        dispatchEnableVSim(enableType, orderId, couponId, mcc, errorCode);
                    }
                });
    }

    /**
     * Same pattern as handleEnableInSwitchTime, but through NetReliabilityDialogMgr.requestShow
     * with both flags false. The result is again ignored before dispatch.
     */
    private void handleEnableInNetTime(final int enableType, final String orderId, final String couponId,
                                       final String mcc, final int errorCode, String apDialogCampId, String apDialogTryOutId) {
        Logger2.info(TAG, "dealEnableInNetTime");
        WaitingDialog dialog = new WaitingDialog();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show2(ActivityStack.getBaseActivity());
        NetReliabilityDialogMgr.getInstance().requestShow(dialog, false, false, apDialogCampId, apDialogTryOutId)
                .whenComplete(new ValueConsumer<AsyncTasks.TaskResult<Boolean>>() {
                    @Override
                    public void accept(AsyncTasks.TaskResult<Boolean> result) {
                        dispatchEnableVSim(enableType, orderId, couponId, mcc, errorCode);
                    }
                });
    }

    /**
     * Turns a failure report into a toast, and an empty type ends here with no toast at all.
     * Example: type "1" with errCode 10407 maps to ORDER_EXPIRED, so the cached order is cleared
     * before the expired-product tip is shown.
     */
    private void dismissConfirmDialog(final String type, final int result, final String orderId, final String couponId) {
        if (StringUtils3.isEmpty(type)) {
            Logger2.debug(TAG, "dismissConfirmDialog type is empty. ");
            return;
        }

        TipCode tipCode = TipCode.fromResultInfo(type, result);
        if (tipCode == TipCode.ORDER_EXPIRED || tipCode == TipCode.COUPON_EXPIRED) {
            clearCachedOrder(orderId, couponId);
        }
        ToastUtils.showShortResToast(tipCode.getTipId());
    }

    /**
     * The coupon id takes precedence. With both ids set, only the core service cache is refetched
     * and the order stays in AvailableOrdersCache. An order id alone deletes that order and then
     * refreshes the cache.
     */
    private void clearCachedOrder(String orderId, String couponId) {
        if (!StringUtils3.isEmpty(couponId)) {
            //优惠券失效
            AvailableServiceMemoryCache.getInstance().fetchCoreCache();
        } else if (!StringUtils3.isEmpty(orderId)) {
            //订单失效
            AvailableOrdersCache.getInstance().deleteInvalidOrder(orderId);
            AvailableOrdersCache.getInstance().refresh();
        } else {
            Logger2.debug(TAG, "orderId or couponId is empty.");
        }
    }

    @Override
    public void register(EventDispatcher dispatcher) {
        // Subscribes only to event 80, the one id onEvent handles.
        dispatcher.registerHandler(80, this);
    }

    /**
     * dispatchEnableVSim
     *
     * @param enableType enableType
     * @param orderId    orderId
     * @param couponId   couponId
     * @param mcc        mcc
     * @param errorCode  errorCode
     */
    public void dispatchEnableVSim(final int enableType, final String orderId,
                                   final String couponId, final String mcc, final int errorCode) {
        // Calling is checked before airplane mode, so during a call the in-calling tip is shown
        // even when airplane mode is also on. Either check ends the request with a toast and no
        // enable. Only when both pass does EnableVSimSubTask receive the unchanged arguments.
        if (CallingCheckMgr.isCalling()) {
            Logger2.debug(TAG, "is calling.");
            ToastUtils.showShortResToast(TipCode.UNABLE_TO_ENABLE_IN_CALLING.getTipId());
            return;
        }

        if (VSimController.getInstance().getViewStatus() == ViewStatus.AIRMODE) {
            ToastUtils.showShortResToast(TipCode.UNABLE_TO_ENABLE.getTipId());
            return;
        }
        EnableVSimSubTask.getInstance().enableWithOrder(enableType, orderId, couponId, mcc, errorCode);
    }

    @Override
    public void onEvent(int eventId, Bundle data) {
        switch (eventId) {
            case 80:
                if (data == null) {
                    Logger2.error(TAG, "no bundle for event: " + eventId);
                    return;
                }

                String type = data.getString("type");
                // A missing errCode becomes -1, which matches no case in fromResultInfo and so
                // falls through to the type-based default tip.
                int errorResult = data.getInt("errCode", -1);
                //注意,与调用方式对应
                String orderId = data.getString("orderId");
                String couponId = data.getString("couponId");

                Logger2.info(TAG, "type " + type + ",errCode : " + errorResult);
                dismissConfirmDialog(type, errorResult, orderId, couponId);

                break;
            default:
                // do nothing
                break;
        }
    }

    /**
     * Entry point without campaign or try-out ids; both reach the AP, switch and reliability
     * dialogs as null.
     */
    public void startEnableVSimDefault(int enableType, String orderId, String couponId, String productId, int enableResultCode) {
        startEnableVSim2(enableType, orderId, couponId, productId, enableResultCode, null, null);
    }

    /**
     * Main entry point. When the AP is on, the flow pauses in showApTipDialog and resumes only
     * through that dialog's confirm button; otherwise it goes straight to enableByNetworkState.
     */
    public void startEnableVSim2(final int enableType, final String orderId, final String couponId,
                                 final String productId, final int enableResultCode,
                                 String apDialogCampId, String apDialogTryOutId) {
        //wifi热点开启时，不能开启
        if (NetworkUtils2.isWifiApEnabled()) {
            Logger2.info(TAG, "startEnableVSim() : wifi ap is on");
            showApTipDialog(enableType, orderId, couponId, productId, enableResultCode,
                    apDialogCampId, apDialogTryOutId);
            return;
        }

        enableByNetworkState(enableType, orderId, couponId, productId, enableResultCode,
                apDialogCampId, apDialogTryOutId);
    }

    /**
     * Failure tips, each holding the string resource id that ToastUtils shows. fromResultInfo maps
     * an error code, and for some codes the type, to one of them.
     */
    enum TipCode {

        NETWORK_ISSUES(R.string.enable_error_tip_network_issues),
        SIM_ISSUES(R.string.enable_error_tip_sim_issues),
        MCC_NOT_MATCH(R.string.order_is_not_match_area),
        ORDER_ABNORMAL(R.string.enable_error_tip_product_abnormal),
        ORDER_EXPIRED(R.string.enable_error_tip_product_expired),
        ORDER_USED_UP(R.string.enable_error_tip_product_usedup),
        ENABLED_ON_OTHER_DEVICE(R.string.order_used_other_device),
        COUPON_ABNORMAL(R.string.enable_error_tip_coupon_abnormal),
        COUPON_EXPIRED(R.string.enable_error_tip_coupon_expired),
        ST_INVALID(R.string.servicetoken_invalid),
        ENABLE_FAILED(R.string.alert_order_enable_failed),
        UNABLE_TO_ENABLE(R.string.alert_order_unable_to_enable),
        UNABLE_TO_ENABLE_IN_CALLING(R.string.alert_order_unable_to_enable_in_calling),
        //试用到期失效
        FREE_TRIAL_EXPIRED(R.string.enable_error_trial_expired),
        //开启失败，试用计费生效失败
        FREE_TRIAL_FAILED(R.string.enable_error_trial_failed),
        ENABLE_FAILED_DEFAULT(R.string.alert_order_enable_failed_default);

        private final int tipId;

        TipCode(int tipId) {
            this.tipId = tipId;
        }

        /**
         * 根据失败的结果信息获取失败的tip信息
         *
         * @param type 失败的类型
         * @param code 返回的错误码
         */
        static TipCode fromResultInfo(String type, int code) {
            // The error code is checked before the type, so a known code decides the tip whatever
            // the type. Code 10402 consults the stored SIM flag, and any other code, such as -1
            // from a missing errCode, falls through to getDefaultTipCode. Example: type "6" with
            // code 90000 gives NETWORK_ISSUES, not MCC_NOT_MATCH.
            switch (code) {
                case 90000:
                case 90006:
                case 90013:
                    return NETWORK_ISSUES;
                case 10024:
                case 10025:
                case 90042:
                case 90047:
                    return ST_INVALID;
                case 10404:
                    return ORDER_ABNORMAL;
                case 10407:
                    return ORDER_EXPIRED;
                case 10408:
                    return ORDER_USED_UP;
                case 10406:
                    return ENABLED_ON_OTHER_DEVICE;
                case 10409:
                    return COUPON_ABNORMAL;
                case 10410:
                    return COUPON_EXPIRED;
                case 90045:
                    return FREE_TRIAL_EXPIRED;
                case 90046:
                    return FREE_TRIAL_FAILED;
                case 10402:
                    return getTipCodeForIccCard(type);
                default:
                    // 上面case未校验，则走默认的判断逻辑处理
                    break;
            }
            return getDefaultTipCode(type);

        }

        public int getTipId() {
            return tipId;
        }

    }
}
