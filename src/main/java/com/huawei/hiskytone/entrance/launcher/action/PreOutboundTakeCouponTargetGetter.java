/*
 * Builds the target for the pre-outbound take-coupon flow as a chain of async tasks. buildTarget
 * restores the coupon from the route params. checkArrivalExecute then works out whether arrival
 * auto-execution covers the mcc, turning it on behind a waiting dialog if needed. onCheckResult
 * posts a resident notification when it is active and then shows the coupon dialog. The returned
 * task completes only when that dialog is dismissed, and it completes with a home target.
 */
package com.huawei.hiskytone.entrance.launcher.action;

import com.huawei.hicloud.databinding.viewmodel.ViewModelEx;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.controller.impl.recordautoexec.ArrivalOrderAutoExec;
import com.huawei.hiskytone.model.http.skytone.response.CouponInfo2;
import com.huawei.hms.network.networkkit.api.CouponTakeSuccessDialog2;
import com.huawei.hms.network.networkkit.api.RouteParams;
import com.huawei.hiskytone.facade.message.OverwriteRsp;
import com.huawei.hms.network.networkkit.api.HomeTarget;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.widget.dialog.WaitingDialog;

import java.util.Optional;

/**
 * 预出境，跳转到领券页面
 *
 */
class PreOutboundTakeCouponTargetGetter {
    private static final String TAG = "PreOutboundTakeCouponTargetGetter";

    /**
     * 检查是否开通自动执行业务
     *
     * @param couponInfo {@link CouponInfo2}
     * @param mcc {@link String}
     * @param viewModel {@link ViewModelEx}
     * @return {@link AsyncTasks<Boolean>} 不支持或未开通时返回{@code false}
     */
    private AsyncTasks<Boolean> checkArrivalExecute(CouponInfo2 couponInfo, String mcc,
        ViewModelEx viewModel) {
        // 开关没开直接跳过该逻辑
        if (!ArrivalOrderAutoExec.isGreySwitchTurnOn()) {
            Logger2.info(TAG, "grey switch turn off");
            return AsyncTasks.completed(false);
        }
        Logger2.info(TAG, "grey switch is opening");

        // A coupon that does not support arrival execution skips both the coverage check and the
        // enable request.
        if (!ArrivalOrderAutoExec.isSupportBySwitchFlag(couponInfo.getArrivalExecute(),
            couponInfo.getCoverages(), true)) {
            return AsyncTasks.completed(false);
        }
        Logger2.info(TAG, "coupon support arrival execute");

        if (ArrivalOrderAutoExec.isCoveredByArrival(mcc, couponInfo.getArrivalExecute(),
            couponInfo.getCoverages())) {
            Logger2.info(TAG, "is already arrival execute");
            return AsyncTasks.completed(true);
        }
        // The dialog is shown before the request starts and is captured by the callback, so
        // handleArrivalResult can dismiss it whatever the outcome.
        final WaitingDialog waitingDialog = new WaitingDialog();
        viewModel.show(waitingDialog);
        String id = couponInfo.getCouponId();
        if (Logger2.isDebugEnabled()) {
            Logger2.debug(TAG, "checkAndSetArrivalExecute: id =" + id);
        }
        return ArrivalOrderAutoExec.ArrivalExecuteAsync
                .setArrivalExecute(2, id, true, mcc, true)
                .thenApply(result -> PreOutboundTakeCouponTargetGetter.handleArrivalResult(waitingDialog, result));
    }

    private HomeTarget createHomeTarget() {
        return HomeTarget.create();
    }

    /**
     * Dismisses the waiting dialog first. A missing response or missing result counts as code -1,
     * so only a response whose code is 0 yields true; for example, code 5 yields false. The
     * returned result always carries status 0.
     */
    private static AsyncTasks.TaskResult<Boolean> handleArrivalResult(WaitingDialog dialog,
            AsyncTasks.TaskResult<OverwriteRsp> result) {
        dialog.dismiss();
        int code = Optional.ofNullable(CallResults.getResult2(result, null))
                .map(OverwriteRsp::getCode)
                .orElse(-1);

        Logger2.info(TAG, "setArrivalExecute: result code =" + code);
        return new AsyncTasks.TaskResult<>(0, (code == 0));
    }

    /**
     * A failed or missing check result counts as false, so the notification is skipped, but the
     * dialog is still shown.
     */
    private AsyncTasks onCheckResult(String mcc, CouponInfo2 couponInfo, ViewModelEx viewModel,
        RouteParams extraData, AsyncTasks.TaskResult handleResult) {

        boolean isInReservedArea = CallResults.getBooleanResult(handleResult, false);
        if (isInReservedArea) {
            showResidentNotification(mcc, couponInfo);
        }
        return showCouponDialog(viewModel, extraData, isInReservedArea);
    }

    /**
     * 显示常驻通知栏
     *
     * @param mcc 当前国家码
     * @param couponInfo 套餐
     */
    private static void showResidentNotification(String mcc, CouponInfo2 couponInfo) {
        String brand = couponInfo.getBrand();
        String couponId = couponInfo.getCouponId();
        Logger2.debug(TAG, "showResidentNotification, mcc: " + mcc + " brand: " + brand);
        // The two trailing constants are passed unchanged with the mcc, brand and coupon id.
        VSimManager2.getApi().newCouponOrderOutbound(mcc, brand, couponId, 2, 3);
    }

    /**
     * 显示弹框，关闭时返回首页跳转目标
     *
     * @param viewModel ViewModel
     * @param extraData RouteParams
     * @param isInReservedArea 是否已开通到达执行
     * @return AsyncTasks<HomeTarget>
     */
    private AsyncTasks<HomeTarget> showCouponDialog(ViewModelEx viewModel,
            RouteParams extraData, boolean isInReservedArea) {
        // The task is completed only from the dialog's click action, so callers wait on the user.
        final AsyncTasks<HomeTarget> asyncTasks = new AsyncTasks<>();
        CouponTakeSuccessDialog2 dialog = new CouponTakeSuccessDialog2();
        if (isInReservedArea) {
            // The destination is filled in only when arrival execution is active.
            dialog.setDestination(extraData.getCountry());
        }
        dialog.setAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                // Completes the task with a home target when the dialog checks whether to dismiss,
                // then keeps the default dismiss decision.
                asyncTasks.complete(0, createHomeTarget());
                return super.shouldDismiss();
            }
        });
        viewModel.show(dialog);
        return asyncTasks;
    }

    /**
     * 构造预出境领券场景的跳转目标
     *
     * @param extraData RouteParams
     * @param viewModel ViewModelEx
     * @return AsyncTasks<HomeTarget>
     */
    AsyncTasks<HomeTarget> buildTarget(RouteParams extraData,
        ViewModelEx viewModel) {
        String mcc = extraData.getMcc();

        // A fresh coupon object is filled from the serialized coupon carried in the route params.
        CouponInfo2 couponInfo = new CouponInfo2();
        couponInfo.restore(extraData.getCoupon());

        Logger2.info(TAG, "mcc: " + mcc);

        // thenCompose makes sure the notification and coupon dialog come only after the arrival
        // check, including any enable request, has finished.
        return checkArrivalExecute(couponInfo, mcc, viewModel)
            .thenCompose(result -> onCheckResult(mcc, couponInfo, viewModel, extraData, result));
    }
}
