/*
 * Keeps the in-memory available-service cache in step with app install and uninstall events and
 * with VSIM view-status changes, and shows a retry dialog when the pay-status check reaches
 * CHECKPAY_RETRY_LIMITED. observeAppInstall registers static FastViewSDKImpl listeners, and both
 * of them refresh AvailableServiceMemoryCache's using state. observeViewStatus registers a
 * VSimDataObserver that refreshes the cache on every status except UNKNOWN, then opens or
 * dismisses the dialog. Both methods return this so they can be chained. The only instance state
 * is payDialog, which is set when the dialog is shown and reset to null through its dismiss
 * callback.
 */
package com.huawei.hiskytone.logic.vsim;

import com.huawei.fastviewsdk.framework.FastViewSDKImpl;
import com.huawei.hiskytone.api.service.NotifyHelper;
import com.huawei.hiskytone.constants.ProductType;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.controller.impl.pay.CheckPayLogic;
import com.huawei.hiskytone.controller.impl.vsim.VSimDataObserver;
import com.huawei.hiskytone.controller.impl.vsim.VSimDataSupplier;
import com.huawei.hiskytone.model.bo.pay.PayInfo;
import com.huawei.hiskytone.model.bo.pay.PayOrder;
import com.huawei.hiskytone.model.vsim.PayLogInfo;
import com.huawei.hiskytone.repositories.memory.AvailableServiceMemoryCache;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.ui.pay.viewmodel.OrderPayLogic;
import com.huawei.hms.network.networkkit.api.OrderService;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.ui.SimpleDialog2;
import com.huawei.skytone.framework.utils.ActivityUtils2;

/**
 * 主要是控制TravelsMemoryCache的数据的更新执行
 */
public class TravelsCacheChangeDriver {
    private static final String TAG = "TravelsMemoryCacheChangeDriver";

    /**
     * Result code put into every confirm-pay log built here; no real error code reaches
     * PayLogNotifier.
     */
    private static final int NO_CODE = -1;

    /**
     * The one retry dialog, or null when none exists; the dismiss callback clears it so a later
     * CHECKPAY_RETRY_LIMITED builds a fresh dialog.
     */
    private SimpleDialog2 payDialog;

    /**
     * Wraps the current PayInfo in a COMFIRM_PAY PayLogInfo and hands it to NotifyHelper;
     * VSimStateNotifyMgr, a NotifyHelper.NotifyListener, turns that type into a log event in
     * onPayLogChanged.
     */
    private static class PayLogNotifier {
        private static void sendConfirmPayLog(PayInfo payInfo) {
            if (payInfo != null) {
                ProductType productType = payInfo.getProductType();
                PayOrder order = payInfo.getOrder();
                // Nothing is sent when payInfo, its product type or its order is null, so
                // cancelling with no pending order only runs the status check.
                if (productType != null && order != null) {
                    int errorCode = NO_CODE;

                    PayLogInfo payLogInfo =
                            new PayLogInfo(PayLogInfo.TYPE.COMFIRM_PAY, order.getOrderId(), errorCode,
                                    productType.getTypeId());
                    NotifyHelper.getInstance().notifyPayLogChanged(payLogInfo);
                }
            }
        }

        static void notifyConfirmPay(PayInfo payInfo) {
            sendConfirmPayLog(payInfo);
        }
    }

    /**
     * Only dismisses; the field is nulled by the dismiss callback set in
     * showCheckPayTimeoutDialog, not here.
     */
    private void dismissDialog() {
        if (payDialog != null) {
            payDialog.dismiss();
        }
    }

    private void clearDialog() {
        payDialog = null;
    }

    /**
     * Installs and uninstalls have the same effect; the package name is only logged.
     */
    private static void onAppInstalled(String name) {
        Logger2.info(TAG, "registerFastView install, Result:" + name);
        AvailableServiceMemoryCache.getInstance().refreshUsingState();
    }

    private static void onAppUninstalled(String name) {
        Logger2.info(TAG, "registerFastView unInstall, Result: " + name);
        AvailableServiceMemoryCache.getInstance().refreshUsingState();
    }

    private void showCheckPayTimeoutDialog() {
        Logger2.debug(TAG, "showCheckPayTimeoutDialog bein");
        // Stops a second dialog from stacking on top of one that is already visible when the
        // limited status repeats.
        if (payDialog != null && payDialog.isShowing()) {
            Logger2.info(TAG, "mDialog is no null");
            return;
        }

        BaseActivity activity = ActivityStack.getBaseActivity();
        // With no live BaseActivity nothing is shown, and payDialog keeps its previous value.
        if (!ActivityUtils2.isActivityAlive(activity)) {
            Logger2.info(TAG, "showCheckPayTimeoutDialog activity is invalid.");
            return;
        }
        payDialog = new SimpleDialog2();
        // Not cancelable, so the dialog closes only through retry, cancel or dismissDialog.
        payDialog.setCancelable(false);
        payDialog.setPositiveText(ResourceUtils.getString(R.string.product_btn_retry));
        payDialog.setTitle(ResourceUtils.getString(R.string.vsim_paying_pay_retry_msg));
        payDialog.setNegativeText(ResourceUtils.getString(R.string.common_cancel));
        payDialog.setOnDismissCallback(this::clearDialog);
        payDialog.setPositiveAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                // 支付重试
                CheckPayLogic.checkPayStatusPayRetry();
                return super.shouldDismiss();
            }
        });
        payDialog.setNegativeAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                // 取消时上报确认支付日志
                PayInfo payInfo = OrderPayLogic.getInstance().getPayInfo();
                PayLogNotifier.notifyConfirmPay(payInfo);
                // On cancel, the confirm-pay log is sent first and the pay status check follows,
                // called with 5 and null.
                OrderService.get().checkPayStatus(5, null);
                return super.shouldDismiss();
            }
        });

        payDialog.show2(activity);
        Logger2.debug(TAG, "showCheckPayTimeoutDialog end");
    }

    public TravelsCacheChangeDriver observeAppInstall() {
        Logger2.info(TAG, "observerAppInstall");
        // Static method references, so these listeners hold no reference to this driver's dialog
        // state.
        FastViewSDKImpl.getInstance().registerInstalledListener(TravelsCacheChangeDriver::onAppInstalled);
        FastViewSDKImpl.getInstance().registerUnInstalledListener(TravelsCacheChangeDriver::onAppUninstalled);

        return this;
    }

    public TravelsCacheChangeDriver observeViewStatus() {
        Logger2.info(TAG, "observerViewStatus");
        VSimDataSupplier.getInstance().registerObserver(new VSimDataObserver() {
            @Override
            public void onViewStatusChanged(ViewStatus viewStatus) {
                // 状态值非UNKNOWN时更新可用套餐缓存
                if (viewStatus != ViewStatus.UNKNOWN) {
                    AvailableServiceMemoryCache.getInstance().refreshUsingState();
                }

                // Example: CHECKPAY_RETRY_LIMITED shows the dialog; CHECKPAY_RETRY_PRELOAD and
                // CHECKPAY_RETRY_LIMITED_STRATEGY leave it as it is; any other status, UNKNOWN
                // included, dismisses it.
                if (ViewStatus.CHECKPAY_RETRY_LIMITED == viewStatus) {
                    showCheckPayTimeoutDialog();
                } else if (viewStatus != ViewStatus.CHECKPAY_RETRY_PRELOAD
                        && viewStatus != ViewStatus.CHECKPAY_RETRY_LIMITED_STRATEGY) {
                    dismissDialog();
                }
            }
        });

        return this;
    }
}
