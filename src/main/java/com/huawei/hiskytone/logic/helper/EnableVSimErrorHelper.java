/*
 * Starts a virtual SIM enable request for an order and turns failure events into toast messages.
 * startEnableVSim first shows a hotspot warning dialog if the Wi-Fi hotspot is on. Otherwise, or
 * after the user confirms, routeEnableVSim records whether the service is already on and may show
 * a switch notice or a network check dialog. tryEnableVSim then hands off to EnableVSimSubTask
 * unless a call is active or the status is AIRMODE. Failures arrive as dispatcher event 80, whose
 * bundle TipCode maps to a string resource shown as a toast; expired orders or coupons also clear
 * cached orders. The static flag set before enabling is read later when code 10402 is mapped, so
 * that mapping depends on the last routed attempt.
 */
package com.huawei.hiskytone.logic.helper;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.VSimService;
import com.huawei.android.vsim.cache.AvailableOrdersCache;
import com.huawei.android.vsim.memory.AvailableServiceMemoryCache;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.components.vsimswitch.CallingCheckMgr;
import com.huawei.hiskytone.logic.SwitchNotifyMgr;
import com.huawei.hiskytone.logic.task.EnableVSimSubTask;
import com.huawei.hiskytone.logic.vsim.CombinedTranslator;
import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.ui.WifiWarningFaqActivity;
import com.huawei.hiskytone.ui.dialog.NetReliabilityDialogMgr;
import com.huawei.skytone.framework.ability.concurrent.Action0;
import com.huawei.skytone.framework.ability.concurrent.Consumer;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.event.Flow;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.utils.EmuiBuildVersion;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.skytone.widget.dialog.NoTextProgressDialog;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 开户计费错误提示处理类
 *
 */
public final class EnableVSimErrorHelper extends Flow implements Dispatcher.Handler {

    /**
     * errorCode 对应tip语枚举
     */
    enum TipCode {

        /**
         * 网络异常
         */
        NETWORK_ISSUES(R.string.enable_error_tip_network_issues),

        /**
         * 请插拔卡
         */
        SIM_ISSUES(R.string.enable_error_tip_sim_issues),

        /**
         * 订单与所在区域不匹配
         */
        MCC_NOT_MATCH(R.string.order_is_not_match_area),

        /**
         * 商品异常10404
         */
        ORDER_ABNORMAL(R.string.enable_error_tip_product_abnormal),

        /**
         * 商品过期
         */
        ORDER_EXPIRED(R.string.enable_error_tip_product_expired),

        /**
         * 设备使用次数超限10408
         */
        ORDER_USED_UP(R.string.enable_error_tip_product_usedup),

        /**
         * 商品已经在其他设备开户
         */
        ENABLED_ON_OTHER_DEVICE(R.string.order_used_other_device),

        /**
         * 优惠券异常10409
         */
        COUPON_ABNORMAL(R.string.enable_error_tip_coupon_abnormal),

        /**
         * 优惠券过期
         */
        COUPON_EXPIRED(R.string.enable_error_tip_coupon_expired),

        /**
         * servicetoken失效
         */
        ST_INVALID(R.string.servicetoken_invalid),

        /**
         * 开户失败
         */
        ENABLE_FAILED(R.string.alert_order_enable_failed),

        /**
         * 不允许开户
         */
        UNABLE_TO_ENABLE(R.string.alert_order_unable_to_enable),

        /**
         * 免费试用过期
         */
        FREE_TRIAL_EXPIRED(R.string.enable_error_trial_expired),

        /**
         * 申请试用失败
         */
        FREE_TRIAL_FAILED(R.string.enable_error_trial_failed);


        /**
         * String resource id used as the toast text for this code.
         */
        private int tipId;

        /**
         * 构造器
         *
         * @param tipId 与枚举值对应的tipId的常量id
         */
        TipCode(int tipId) {
            this.tipId = tipId;
        }

        /**
         * 获取枚举项对应的tipId
         *
         * @return tipId
         */
        public int getTipId() {
            return tipId;
        }

        /**
         * 根据errorNumber获取对应的TipCode
         *
         * @param errorCode 错误码
         * @return tipCode对应的枚举项
         */
        static TipCode fromResultInfo(String paymentType, int errorCode) {
            // Several codes share one tip, and only 10402 and unlisted codes also depend on
            // paymentType or the enabled flag. For example, 10402 with the flag false gives
            // SIM_ISSUES whatever the paymentType. An unlisted code such as -1 with paymentType
            // "1" gives UNABLE_TO_ENABLE, and with "6" it gives MCC_NOT_MATCH.
            switch (errorCode) {
                case 90000:
                case 90006:
                case 90013:
                    return NETWORK_ISSUES;
                case 10402:
                    return getTipCodeHadIccCard(paymentType);
                case 10404:
                    return ORDER_ABNORMAL;
                case 10407:
                    return ORDER_EXPIRED;
                case 10406:
                    return ENABLED_ON_OTHER_DEVICE;
                case 10409:
                    return COUPON_ABNORMAL;
                case 10410:
                    return COUPON_EXPIRED;
                case 10408:
                    return ORDER_USED_UP;
                case 10024:
                case 10025:
                case 90042:
                case 90047:
                    return ST_INVALID;
                case 90045:
                    return FREE_TRIAL_EXPIRED;
                case 90046:
                    return FREE_TRIAL_FAILED;
                default:
                    return EnableVSimErrorHelper.getDefaultTipCode(paymentType);
            }
        }
    }

    /**
     * Single shared instance; the private constructor leaves getInstance as the only way to reach
     * it.
     */
    private static final EnableVSimErrorHelper INSTANCE = new EnableVSimErrorHelper();

    /**
     * Static and shared by all calls. routeEnableVSim sets it before each routed attempt, and
     * getTipCodeHadIccCard reads it when an error event arrives. It therefore reflects the service
     * state before the last routed attempt; calling tryEnableVSim directly leaves it unchanged.
     */
    private static AtomicBoolean vSimEnabledFlag = new AtomicBoolean(false);

    /**
     * Hotspot warning dialog currently in use, or null. Its dismiss action clears it so that a
     * later request can show a new one.
     */
    private SimpleDialog apDialog;

    @NonNull
    private static TipCode getTipCodeHadIccCard(String paymentType) {
        Logger.info("EnableVSimErrorHelper", "getTipCodeHadIccCard");
        // If the service was not on before the attempt, 10402 is reported as a SIM issue.
        // Otherwise it uses the same "6" split as the default case, but type "1" gets no special
        // tip here.
        if (!vSimEnabledFlag.get()) {
            return TipCode.SIM_ISSUES;
        }
        return "6".equals(paymentType) ? TipCode.MCC_NOT_MATCH : TipCode.ENABLE_FAILED;
    }

    @NonNull
    private static TipCode getDefaultTipCode(String paymentType) {
        Logger.info("EnableVSimErrorHelper", "getDefaultTipCode");
        // paymentType is compared as a string, so null or any value other than "1" and "6" yields
        // ENABLE_FAILED.
        if ("1".equals(paymentType)) {
            return TipCode.UNABLE_TO_ENABLE;
        }
        return "6".equals(paymentType) ? TipCode.MCC_NOT_MATCH : TipCode.ENABLE_FAILED;
    }

    private EnableVSimErrorHelper() {

    }

    /**
     * 获取单例
     *
     * @return EnableVSimErrorHelper
     */
    public static EnableVSimErrorHelper getInstance() {
        return INSTANCE;
    }

    /**
     * 启动开户，热点开启时先弹出提示框
     */
    public void startEnableVSim(final int payment, final String orderId, final String couponId,
                                final String cpsId, final int paymentType) {
        // With the hotspot on, enabling waits for the user's confirmation; the dialog's confirm
        // button calls routeEnableVSim with these same arguments.
        if (NetworkUtils.isWifiApEnabled()) {
            Logger.info("EnableVSimErrorHelper", "startEnableVSim() : wifi ap is on");
            showApTipDialog(payment, orderId, couponId, cpsId, paymentType);
            return;
        }
        routeEnableVSim(payment, orderId, couponId, cpsId, paymentType);
    }

    private void showApTipDialog(final int payment, final String orderId, final String couponId,
                                 final String cpsId, final int paymentType) {
        // Stops a second hotspot dialog from stacking on one already shown; the new request is
        // dropped, not queued.
        if (null != apDialog && apDialog.isShowing()) {
            Logger.info("EnableVSimErrorHelper", "showApTipDialog() : mApDialog is showing!");
            return;
        }

        final BaseActivity activity = BaseActivity.getCurrentActivity();
        // Without a valid foreground activity nothing is shown and the enable request is dropped.
        if (!BaseActivity.isActivityValid(activity)) {
            Logger.info("EnableVSimErrorHelper", "showApTipDialog() : currentActivity is not vaild");
            return;
        }

        View view = ViewUtils.inflateViewById(R.layout.dialog_hotspot);
        apDialog = new SimpleDialog();
        apDialog.setContentView(view);
        // Back press and outside touches are disabled, so the dialog can end only through its two
        // buttons.
        apDialog.allowCancel(false);
        apDialog.allowCanceledOnTouchOutside(false);
        apDialog.setPositiveText(ResUtils.getString(R.string.Skytone_call_4));
        apDialog.setNegativeText(ResUtils.getString(R.string.wifi_btn_abort));
        apDialog.setPositiveAction(new BaseDialog.OnAction() {
            @Override
            public boolean shouldDismiss() {
                // Routing starts first; the base shouldDismiss result then decides whether the
                // dialog closes.
                routeEnableVSim(payment, orderId, couponId, cpsId, paymentType);
                return super.shouldDismiss();
            }
        });

        apDialog.setDismissAction(new Action0() {
            @Override
            public void call() {
                // Resetting the field lets the showing check at the top of this method allow the
                // next dialog.
                apDialog = null;
            }
        });
        ImageButton warAbout = ViewUtils.findViewOfType(view, R.id.wifi_ap_warning_faq, ImageButton.class);
        ViewUtils.setClickListener(warAbout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The FAQ button opens the hotspot warning page from the same activity and leaves
                // the dialog open.
                BaseActivity.safeStartActivity(activity, new Intent(activity, WifiWarningFaqActivity.class));
            }
        });
        apDialog.show(activity);
        // Styling runs after show because an AlertDialog creates its buttons when it is shown;
        // before that getButton returns null and the styling would stop at the null check.
        styleDialogButtons(apDialog);
    }

    /**
     * 为对话框上的按钮设置样式
     *
     * @param dialog 要设置样式的dialog
     */
    private void styleDialogButtons(SimpleDialog dialog) {
        // Gives both buttons the same horizontal margin while keeping their top and bottom
        // margins; only the build check below also swaps in theme backgrounds and text colors.
        // Each failed lookup or cast logs and returns without changing anything further.
        int margin = ResUtils.getDimensionPixelSize(R.dimen.margin_m);

        // The cast gives null when the wrapped dialog is not an AlertDialog, and that case is
        // handled like a missing dialog.
        AlertDialog alertDialog = ClassCastUtils.cast(dialog.getDialog(), AlertDialog.class);
        if (alertDialog == null) {
            Logger.error("EnableVSimErrorHelper", "dialog is null");
            return;
        }

        Button posButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button negButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);

        if (posButton == null || negButton == null) {
            Logger.error("EnableVSimErrorHelper", "posButton or negButton is null");
            return;
        }

        LinearLayout.LayoutParams posParams = ClassCastUtils.cast(posButton.getLayoutParams(),
                LinearLayout.LayoutParams.class);
        LinearLayout.LayoutParams negParams = ClassCastUtils.cast(negButton.getLayoutParams(),
                LinearLayout.LayoutParams.class);
        if (posParams == null || negParams == null) {
            Logger.error("EnableVSimErrorHelper", "posParams or negParams is null");
            return;
        }

        posParams.setMargins(margin, posParams.topMargin, margin, posParams.bottomMargin);
        negParams.setMargins(margin, negParams.topMargin, margin, negParams.bottomMargin);

        // The params objects are changed in place and then set back so the buttons pick up the new
        // margins.
        posButton.setLayoutParams(posParams);
        negButton.setLayoutParams(negParams);
        // Older builds keep the default button look and get only the margins.
        if (EmuiBuildVersion.isEmui5OrLater()) {
            Logger.info("EnableVSimErrorHelper", "setPositiveButtonSize() : moreThanEmui5");
            posButton.setBackgroundResource(R.drawable.button_theme_bg_selector);
            posButton.setTextColor(ResUtils.getColor(R.color.coupondesc_usedbtn_textcolor));

            negButton.setBackgroundResource(R.drawable.button_theme_bg_left_selector);
            negButton.setTextColor(ResUtils.getColor(R.color.h_emuiColor2));
        }
    }

    private void routeEnableVSim(int payment, String orderId, String couponId, String cpsId, int paymentType) {
        // Records whether the service is on before enabling; the mapping of 10402 reads this value
        // later.
        vSimEnabledFlag.set(isVSimOn());
        // There are three routes. If both intervals are active, enabling starts at once. If only
        // the switch interval is active, the network check dialog runs first. If the switch
        // interval is not active, the switch notice dialog runs first, with no network check after
        // it.
        if (SwitchNotifyMgr.getInstance().isInIntervalTime()) {
            if (NetReliabilityDialogMgr.getInstance().isInIntervalTime()) {
                tryEnableVSim(payment, orderId, couponId, cpsId, paymentType);
            } else {
                dealEnableInNetTime(payment, orderId, couponId, cpsId, paymentType);
            }
            return;
        }
        dealEnableInSwitchTime(payment, orderId, couponId, cpsId, paymentType);
    }

    private boolean isVSimOn() {
        // VSim.init is called before each getService call; the second status flag is checked only
        // when the first is false.
        VSim.init();
        VSimService vSimService = VSim.getService();
        if (vSimService.checkPayStatusFlag(0)) {
            return true;
        }
        VSim.init();
        return VSim.getService().checkPayStatusFlag(1);
    }

    private void dealEnableInNetTime(final int payment, final String orderId, final String couponId,
                                     final String cpsId, final int paymentType) {
        Logger.info("EnableVSimErrorHelper", "dealEnableInNetTime");
        final NoTextProgressDialog progressDialog = new NoTextProgressDialog();
        progressDialog.setCancelable(false);
        progressDialog.setActivity(BaseActivity.getCurrentActivity());

        // The callback does not inspect the Boolean result, so enabling goes ahead however the
        // check ends.
        NetReliabilityDialogMgr.getInstance().startCheck(progressDialog, false, false)
                .then(new Consumer<Promise.Result<Boolean>>() {
                    @Override
                    public void onResult(Promise.Result<Boolean> result) {
                        tryEnableVSim(payment, orderId, couponId, cpsId, paymentType);
                    }
                });
    }

    private void dealEnableInSwitchTime(final int payment, final String orderId, final String couponId,
                                                 final String cpsId, final int paymentType) {
        Logger.info("EnableVSimErrorHelper", "dealEnableInSwitchTime");
        final NoTextProgressDialog progressDialog = new NoTextProgressDialog();
        progressDialog.setCancelable(false);
        progressDialog.setActivity(BaseActivity.getCurrentActivity());

        // As with the network check, the dialog result is not inspected before enabling continues.
        SwitchNotifyMgr.getInstance()
                .showDialog(progressDialog)
                .then(new Consumer<Promise.Result<Boolean>>() {
                    @Override
                    public void onResult(Promise.Result<Boolean> result) {
                        tryEnableVSim(payment, orderId, couponId, cpsId, paymentType);
                    }
                });
    }

    /**
     * 开启VSim
     *
     * @param payment     支付类型
     * @param orderId     orderId
     * @param couponId    优惠券id
     * @param cpsId       商品或者优惠券id
     * @param paymentType 付费类型
     */
    public void tryEnableVSim(int payment, String orderId, String couponId, String cpsId, int paymentType) {
        // Calling this directly skips the hotspot dialog, the pre-check dialogs and the update of
        // vSimEnabledFlag. During a call, or when the status is AIRMODE, the UNABLE_TO_ENABLE tip
        // is shown and no enable is attempted.
        if (CallingCheckMgr.isCalling()) {
            Logger.debug("EnableVSimErrorHelper", "is calling.");
            ToastUtils.showShortToastRes(TipCode.UNABLE_TO_ENABLE.getTipId());
            return;
        }

        if (CombinedTranslator.getInstance().getStatus() == ViewStatus.AIRMODE) {
            ToastUtils.showShortToastRes(TipCode.UNABLE_TO_ENABLE.getTipId());
            return;
        }
        EnableVSimSubTask.getInstance().enableVSimByOrder(payment, orderId, couponId, cpsId, paymentType);
    }

    private void dismissConfirmDialog(String paymentType, int errorCode, String orderId, String couponId) {
        // A null or empty type means no toast at all, even for a known error code.
        if (StringUtils.isEmpty(paymentType)) {
            Logger.debug("EnableVSimErrorHelper", "dismissConfirmDialog type is empty. ");
            return;
        }
        TipCode tipCode = TipCode.fromResultInfo(paymentType, errorCode);
        // Only the two expired tips clear caches; every other error just shows its toast.
        if (tipCode == TipCode.ORDER_EXPIRED || tipCode == TipCode.COUPON_EXPIRED) {
            clearOrderCache(orderId, couponId);
        }
        ToastUtils.showShortToastRes(tipCode.getTipId());
    }

    private void clearOrderCache(String orderId, String couponId) {
        // 优惠券id优先于订单id处理
        if (!StringUtils.isEmpty(couponId)) {
            // With a coupon id, the in-memory service cache is fetched again and orderId is
            // ignored, even when both ids are set.
            AvailableServiceMemoryCache.getInstance().fetchFromCoreCache();
        } else if (!StringUtils.isEmpty(orderId)) {
            // The order id is deleted first, then the order cache is refreshed.
            AvailableOrdersCache.getInstance().deleteInvalidOrder(orderId);
            AvailableOrdersCache.getInstance().refreshCache();
        } else {
            Logger.debug("EnableVSimErrorHelper", "orderId or couponId is empty.");
        }
    }

    /**
     * Flow的周期回调方法onAttached;启动流程时被调用
     *
     * @param dispatcher 消息分发器
     */
    @Override
    public void onAttached(Dispatcher dispatcher) {
        // Subscribes only to event 80; onEvent ignores every other event number.
        dispatcher.registerHandler(80, this);
    }

    @Override
    public void onEvent(int event, Bundle params) {
        if (event == 80) {
            // A null bundle is logged and skipped, so no toast is shown.
            if (params == null) {
                Logger.error("EnableVSimErrorHelper", "no bundle for event: " + event);
                return;
            }
            String paymentType = params.getString("type");
            // A missing errCode reads as -1, which falls to the default tip chosen by paymentType.
            int errorCode = params.getInt("errCode", -1);
            String orderId = params.getString("orderId");
            String couponId = params.getString("couponId");
            Logger.info("EnableVSimErrorHelper", "type " + paymentType + ",errCode : " + errorCode);
            dismissConfirmDialog(paymentType, errorCode, orderId, couponId);
        }
    }
}
