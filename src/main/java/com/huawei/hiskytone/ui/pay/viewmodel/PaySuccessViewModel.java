/*
 * Drives the pay-success page. On creation it reads the PaySuccessTarget from the launcher into
 * navigator, sets the title from whether the order was a tryout, and turns on the progress state
 * only for BUY orders. Click slots inherited from DetailViewModel are bound to handlers that close
 * the page, open help, open order records, enable the virtual SIM now, or turn on run-on-arrival.
 * updateButtons and updateDepartureTip reshape the page from coverage data and the target. The
 * exit paths shown all go through closePage, which fires the dialog event, and analytics are
 * reported after the close.
 */
package com.huawei.hiskytone.ui.pay.viewmodel;

import android.content.Intent;

import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hiskytone.api.service.HiSkytoneHelpService;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.base.common.util.BroadcastUtils2;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.constants.OrderType;
import com.huawei.hiskytone.constants.ProductType;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.controller.impl.recordautoexec.ArrivalOrderAutoExec;
import com.huawei.hiskytone.controller.impl.vsim.ViewStatusTranslator;
import com.huawei.hiskytone.controller.utils.ViewStatusUtils;
import com.huawei.hiskytone.dialog.ActiveOrderCouponHelper;
import com.huawei.hiskytone.event.EnableVSimErrorHelper;
import com.huawei.hiskytone.facade.message.OverwriteRsp;
import com.huawei.hiskytone.model.http.skytone.response.ArrivalExecuteStatus;
import com.huawei.hiskytone.repositories.cache.AvailableServiceCache;
import com.huawei.hiskytone.task.ActiveOrderCouponTask;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.DetailViewModel;
import com.huawei.hms.network.networkkit.api.HiAnalyticsReporter;
import com.huawei.hms.network.networkkit.api.PayAnalyticsEvent;
import com.huawei.hms.network.networkkit.api.PaySuccessTarget;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.SourceParams;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.ValueConsumer;
import com.huawei.hms.network.networkkit.api.UserAuthService;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.CustomDialog;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.widget.dialog.WaitingDialog;

import java.util.ArrayList;
import java.util.Optional;

/**
 * 支付成功界面视图模型
 **/
public class PaySuccessViewModel extends DetailViewModel {
    private static final String TAG = "PaySuccessViewModelImplBase";

    /**
     * Registers initOrderInfo to run on create, then binds the four base actions. closeAction,
     * searchAction, shareAction and cancelAction are assigned later, depending on the order state.
     */
    public PaySuccessViewModel() {
        onCreate(this::initOrderInfo);
        bindClickActions();
    }

    /**
     * Sets the common analytics params with the given page type. Only the confirm action also
     * carries the product id and a package type: 1 when the navigator's product type string
     * resolves to the accelerate type, else 0. A type that cannot be parsed falls back to 0 before
     * the check.
     */
    private void reportPaySuccessAction(String value) {
        PayAnalyticsEvent ev = new PayAnalyticsEvent();
        ev.setPageType(value);
        if (StringUtils3.equalsNullSafe(value, "hiskytone_action_paysuccess_confirm")) {
            ev.setPid(getNavigator().getProductId());
            if (ProductType.TYPE_ACCELERATE == ProductType.getProductType(StringUtils3
                    .toIntOrDefault(getNavigator().getProductType(), 0))) {
                ev.setPkgType(1);
            } else {
                ev.setPkgType(0);
            }
        }
        HiAnalyticsReporter.getInstance().setCommonParams(ev);
    }

    /**
     * Maps the base class's generic action slots to this page's buttons: nav enables later,
     * refresh opens the guide, retry checks orders and confirm closes.
     */
    private void bindClickActions() {
        navAction = new ClickActionWrapper<>(this::onEnableLaterClick);
        refreshAction = new ClickActionWrapper<>(this::onGuideClick);
        retryAction = new ClickActionWrapper<>(this::onCheckOrderClick);
        confirmAction = new ClickActionWrapper<>(this::onConfirmClick);
    }

    private void onEnableLaterClick(Void v) {
        Logger2.info(TAG, "btn_exec_later click");
        closePage();
        reportPaySuccessAction("hiskytone_action_paysuccess_enable_later");
    }

    /**
     * Opens the launcher target with source from_guide, then the FAQ category page with a null
     * argument.
     */
    private void onGuideClick(Void v) {
        launcher().target(new SourceParams().setFrom("from_guide")).launch();
        HiSkytoneHelpService.get().goToFaqCateActivity(null);
    }

    /**
     * Handles the result from the order record page. In the progress state, which is set only for
     * BUY orders, the page closes; otherwise the refresh event fires.
     */
    private void onOrderRecordResult(AsyncTasks.TaskResult<?> taskResult) {
        if (progressVisible.getValue(false)) {
            closePage();
        } else {
            getRefreshEvent().call();
        }
    }

    private void onCheckOrderClick(Void v) {
        Logger2.info(TAG, "btn_ckc_order click");
        // Sets the cache state to 3, then opens order records. FLAG_ACTIVITY_CLEAR_TOP brings an
        // existing record page forward instead of stacking a new one, and the result feeds
        // onOrderRecordResult.
        AvailableServiceCache.updateState(3);
        launcher().target("order_record").flags(Intent.FLAG_ACTIVITY_CLEAR_TOP).launchForResult()
            .subscribe(this::onOrderRecordResult);
    }

    private void onConfirmClick(Void v) {
        Logger2.info(TAG, "btn_ok click");
        closePage();
        reportPaySuccessAction("hiskytone_action_paysuccess_confirm");
    }

    private void onCloseClick(Void v) {
        closePage();
    }

    /**
     * 点击结果确认按钮：开启到达后自动执行或直接关闭页面
     *
     * @param executeStatus executeStatus
     * @param supportBeans 覆盖范围列表
     * @param orderId orderId
     * @param v Void类型
     */
    private void onConfirmResultClick(ArrivalExecuteStatus executeStatus,
            ArrayList<Coverage> supportBeans, String orderId, Void v) {
        Logger2.info(TAG, "click result confirm.");
        // Without a target there is no mcc or product name to act on, so the page just closes.
        if (null == navigator) {
            Logger2.debug(TAG, "intent is null");
            closePage();
            return;
        }
        if (!ArrivalOrderAutoExec.isSupportBySwitchFlag(executeStatus, supportBeans, true)) {
            Logger2.debug(TAG, "order is not support arrival execute");
            closePage();
            return;
        }
        String productName = navigator.getProductName();
        String mcc = navigator.getMcc();
        // If the mcc is already covered by an arrival run, only newCouponOrderOutbound is called,
        // with 1 and -1, and the page closes without starting the async setter.
        if (ArrivalOrderAutoExec.isCoveredByArrival(mcc, executeStatus, supportBeans)) {
            Logger2.info(TAG, "is already arrival execute");
            VSimManager2.getApi().newCouponOrderOutbound(
                mcc, productName, orderId, 1, -1);
            closePage();
            return;
        }
        // Otherwise the async arrival setter runs; the product name goes into
        // startArrivalExecute's productCode parameter.
        startArrivalExecute(orderId, mcc, productName);
    }

    private void onLaterPerformClick(Void v) {
        Logger2.info(TAG, "click later_perform_btn.");
        closePage();
    }

    private void onExecuteImmediateClick(ArrayList<Coverage> supportBeans,
            String orderId, String productCode, Void v) {
        Logger2.info(TAG, "btn_exec_immediate click");
        // A user whose auth is under review for these coverages gets only a toast. Nothing is
        // enabled or activated, and no analytics are reported.
        if (UserAuthService.get().isUnderReviewState(supportBeans)) {
            ToastUtils.showShortResToast(R.string.userauth_under_review_tip);
            return;
        }
        ViewStatus status = ViewStatusTranslator.getInstance().getViewStatus();
        Logger2.info(TAG, "btn_exec_immediate status is status");
        // When the view status is closed or in airplane mode, the order is enabled through the
        // default path, with 3 and 132 passed as they stand. Otherwise the order's coupon is
        // activated directly, and the consumer built for the same order id and product code
        // handles the outcome.
        boolean enableDefault = ViewStatusUtils.isClosed(status) || status == ViewStatus.AIRMODE;
        if (enableDefault) {
            EnableVSimErrorHelper.getInstance().startEnableVSimDefault(
                3, orderId, productCode,
                null, 132
            );
        } else {
            ActiveOrderCouponTask.getInstance().activeOrderCoupon(orderId, null, productCode, true)
                .subscribe(ActiveOrderCouponHelper.createResultConsumer(orderId, null, productCode));
        }

        // Reported on both branches, but not on the under-review return.
        reportPaySuccessAction("hiskytone_action_paysuccess_enable_now");
    }

    /**
     * Shows a waiting dialog, then sets arrival execution with 1, the order id, true and the mcc.
     * The last argument flags hwId orders and is false when there is no target. The consumer
     * dismisses the dialog and closes the page whatever the result.
     */
    private void startArrivalExecute(String orderId, String mcc, String productCode) {
        final WaitingDialog progressDialog = new WaitingDialog();
        show(progressDialog);
        ArrivalOrderAutoExec.ArrivalExecuteAsync.setArrivalExecute(1, orderId, true, mcc,
        Optional.ofNullable(navigator).map(PaySuccessTarget::isHwIdOrder).orElse(false))
            .subscribe(new ConfirmResultConsumer(mcc, productCode, orderId, progressDialog));
    }

    /**
     * Handles the arrival-execute reply. startArrivalExecute fills the constructor as (mcc,
     * product name, order id), so recordId, orderId and source carry those values. They reach
     * newCouponOrderOutbound in the same order as the direct call in onConfirmResultClick.
     */
    private class ConfirmResultConsumer
        implements ValueConsumer<AsyncTasks.TaskResult<OverwriteRsp>> {
        private final String recordId;
        private final String orderId;
        private final String source;
        private final CustomDialog progressDialog;

        ConfirmResultConsumer(String recordId, String orderId, String source, CustomDialog progressDialog) {
            this.recordId = recordId;
            this.orderId = orderId;
            this.source = source;
            this.progressDialog = progressDialog;
        }

        /**
         * Dismisses the dialog first on every path. A null task result, a missing response (code
         * stays -1) or any nonzero code falls through to the failure toast. Only code 0 records
         * the outbound order before closing.
         */
        private void handleResult(AsyncTasks.TaskResult<OverwriteRsp> result) {
            progressDialog.dismiss();
            if (null == result) {
                Logger2.error(TAG, "result is null ");
            } else {
                int code = -1;
                if (null != result.getResult()) {
                    code = result.getResult().getCode();
                }
                Logger2.info(TAG, "code = " + code);
                if (0 == code) {
                    VSimManager2.getApi().newCouponOrderOutbound(
                        recordId, orderId, source, 1, -1);
                    closePage();
                    return;
                }
            }
            ToastUtils.showShortResToast(R.string.failed_to_turn_arrival_execute);
            closePage();
        }

        @Override
        public void accept(AsyncTasks.TaskResult<OverwriteRsp> result) {
            // Posts to the UI thread because handleResult dismisses a dialog, shows toasts and
            // fires page events.
            ThreadUtils.runOnUiThread(() -> handleResult(result));
        }
    }

    /**
     * Closes by firing the dialog event, leaving the actual dismissal to whoever observes it.
     */
    protected void closePage() {
        getDialogEvent().call();
    }

    protected void initOrderInfo() {
        navigator = launcher().getTargetReceiver(PaySuccessTarget.class);
        // Stays 0 when there is no target; a target with a null order type counts as BUY.
        int orderTypeID = 0;
        if (null != navigator) {
            orderTypeID = Optional.ofNullable(navigator.getOrderType()).orElse(OrderType.BUY.getTypeId());
            // Tryout orders get the free-success text and paid orders the pay-success text; the
            // title and subtitle both receive the same string.
            String str = (navigator.isTryout()) ? ResourceUtils.getString(R.string.orderconfirm_free_success) : ResourceUtils.getString(R.string.orderconfirm_pay_success);
            title.setText(str);
            subtitle.setText(str);
        }

        Logger2.info(TAG, "orderTypeID:" + orderTypeID);

        // progressVisible is true only when the id equals BUY's id; with no target it compares 0.
        progressVisible.setValue(orderTypeID == OrderType.BUY.getTypeId());
        // Orders outside the progress state broadcast order_success_action and notify event 12
        // right away.
        if (!progressVisible.getValue(false)) {
            BroadcastUtils2.sendLocalAction("order_success_action");
            EventDispatcher.getInstance().notifyEvent(12, null);
        }

        // The close button is bound only in the progress state; otherwise closeAction is left as
        // it was.
        if (progressVisible.getValue(false)) {
            closeAction = new ClickActionWrapper<>(this::onCloseClick);
        }
    }

    /**
     * When isTrans is set, the result-confirm and later buttons are bound. Otherwise the
     * immediate-execute button is bound only when the coverages allow immediate execution, and the
     * expanded flag is set instead. orderId and productCode are null without a target.
     */
    protected void updateButtons(ArrayList<Coverage> supportBeans, boolean isTrans, ArrivalExecuteStatus executeStatus) {
        String orderId = Optional.ofNullable(navigator).map(PaySuccessTarget::getOrderId).orElse(null);
        String productCode = Optional.ofNullable(navigator).map(PaySuccessTarget::getProductId).orElse(null);
        if (isTrans) {
            expanded.setFalse();
            focusable.setFalse();
            visibleFlag.setTrue();
            // The lambda captures this call's executeStatus and coverages, so a later
            // updateButtons call replaces the action with fresh values.
            searchAction = new ClickActionWrapper<>((Void v) -> this.onConfirmResultClick(executeStatus, supportBeans,
                    orderId, (Void)v));
            shareAction = new ClickActionWrapper<>(this::onLaterPerformClick);
        } else {
            if (ArrivalOrderAutoExec.isImmediateExe(supportBeans)) {
                expanded.setFalse();
                focusable.setTrue();
                cancelAction = new ClickActionWrapper<>((Void v) -> this.onExecuteImmediateClick(
                    supportBeans, orderId, productCode, (Void)v));
            } else {
                expanded.setTrue();
                focusable.setFalse();
            }
        }
    }

    /**
     * Only departure-before orders show the caption, with the target's country formatted in, or an
     * empty string when there is no target. Otherwise dirty and caption stay unchanged.
     */
    protected void updateDepartureTip() {
        // 根据出发地滞后支付界面额外提示
        boolean isDepartureBeforePayOrder = Optional.ofNullable(navigator).map(PaySuccessTarget::isFromDepartureBefore).orElse(Boolean.FALSE);
        if (isDepartureBeforePayOrder) {
            dirty.setTrue();
            caption.setText(ResourceUtils.getString(R.string.departure_before_pay_success_tip, Optional.ofNullable(navigator).map(PaySuccessTarget::getCountry).orElse("")));
        }
    }
}
