/*
 * Listens for four dispatcher events and decides whether to ask the server for an opening coupon;
 * each event is handed to a background executor first. takeCoupon checks, in order, VSim
 * initialisation and active code, a stored popup flag, network connectivity and the master VSim
 * state. It then uses an atomic flag as a single-flight lock before starting the async request.
 * The callback releases the lock. On code 0 it either stores the popup flag or, when a coupon
 * comes back, sends event 10 and posts a success-page event to the main thread. Event 10 also
 * drives the roaming check, which may show a roaming tip dialog; none of this runs until register
 * has been called.
 */
package com.huawei.hiskytone.controller.impl.main;

import android.os.Bundle;
import android.os.Handler;

import com.huawei.hiskytone.api.service.VSimApiExecutor;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.behaviour.report.OrderManageReport;
import com.huawei.hiskytone.com.sp.VSimProperties;
import com.huawei.hiskytone.facade.message.OpenTakeCouponResponse;
import com.huawei.hiskytone.model.http.skytone.response.CouponInfo2;
import com.huawei.hiskytone.repositories.memory.NoticeListGetter;
import com.huawei.hiskytone.userauth.view.dialog.RoamingTipDialog;
import com.huawei.hms.network.networkkit.api.ValueConsumer;
import com.huawei.hms.network.networkkit.api.AbstractEventListener;
import com.huawei.hms.network.networkkit.api.SwitchHandler;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.ServiceGateway;
import com.huawei.hms.network.networkkit.api.SkytoneRequestService;
import com.huawei.hms.network.networkkit.api.ServiceResetFlag;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks.TaskResult;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.event.EventDispatcher.EventListener;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.utils.SysUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 自动领取优惠券.
 */
public class OpenCouponTaker extends AbstractEventListener implements EventListener {
    private static final String LOG_TAG = "OpenCouponTaker";
    /**
     * Single-flight lock: takeCoupon sets it with compareAndSet, and it is cleared in the request
     * callback or by the ten-minute timeout.
     */
    private final AtomicBoolean takingCoupon = new AtomicBoolean(false);
    /**
     * Start time of the last request in milliseconds. It is zero before the first request, so the
     * first timeout check always passes and clears a flag that is already false.
     */
    private long lastTakeTime;

    /**
     * entry point.
     */
    public enum ENTRY {
        /** 初始化完成 */
        INITACC_SUC,

        /** 首页主动触发 */
        MAIN,

        /** Vsim状态发生变化 */
        VSIM_STATUS_CHANGED
    }

    /**
     * Sends event 78 with type 5 and the coupon serialized by store(), so that a listener can show
     * the success page.
     */
    private static class ShowSuccessPageTask implements Runnable {
        private final CouponInfo2 coupon;

        ShowSuccessPageTask(CouponInfo2 coupon) {
            this.coupon = coupon;
        }

        @Override
        public void run() {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 5);
            bundle.putString("couponInfo", coupon.store());  //序列化优惠券信息
            EventDispatcher.getInstance().notifyEvent(78, bundle);
        }
    }

    /**
     * The checks run in order and the first one that fails returns false, so later checks and
     * their logs are skipped.
     */
    private boolean canTakeCoupon() {
        if (!VSimManager2.getInstance().isInitialized()) {
            Logger2.error(LOG_TAG, "vsim is not initialized");
            return false;
        }

        // 离开华为VSim账号状态,领取无意义
        boolean isVSimActive = isVSimActivate();
        if (!isVSimActive) {
            Logger2.info(LOG_TAG, "vsim is not active");
            return false;
        }

        // 本地SP记录用户已经触发过弹窗
        if (VSimProperties.getInstance().getTakeCouponPopupFlag()) {
            Logger2.info(LOG_TAG, "No need popup again.");
            return false;
        }
        return true;
    }

    /**
     * 海外且移动网络连接时弹出漫游提示
     *
     */
    private void checkRoaming() {
        boolean isOverseaAndMobileCon = VSimManager2.getApi().isOverseaAndMobileConnected();
        Logger2.info(LOG_TAG, " isOverseaAndMobileConnected : " + isOverseaAndMobileCon);
        // The dialog path runs only when the device is abroad on a mobile connection; otherwise
        // the switch handler's automatic roaming disable is run through the executor and its
        // result is logged.
        if (isOverseaAndMobileCon) {
            showRoamingDialog();
        } else {
            VSimApiExecutor.createDefault().executeVoid(OpenCouponTaker::logDisableRoam);
        }
    }



    private void doTakeSuccess(CouponInfo2 coupon) {
        Logger2.debug(LOG_TAG, "enter doTakeSuccess ");

        // This class registers for event 10 itself, so this call also comes back through onEvent
        // and runs checkRoaming on the executor.
        EventDispatcher.getInstance().notifyEvent(10, null);
        // While the service is resetting, the page is skipped, but event 10 has already been sent.
        if (ServiceResetFlag.isResetting()) {
            Logger2.error(LOG_TAG, "takeCoupon suceess, but not allow show page");
            return;
        }

        // 仅在当前页面是VSIM前台才弹出领取优惠券成功页面
        if (!SysUtils.isAppForeground()) {
            Logger2.info(LOG_TAG, "vsim is not in foreground, do NOT show success page");
            return;
        }

        // Posting to the application's main looper means the page event is dispatched on the UI
        // thread, whatever thread the request callback runs on.
        new Handler(ApplicationContextHolder.getContext().getMainLooper())
            .post(new ShowSuccessPageTask(coupon));

    }

    // 0、301、302、105、101 均视为未激活
    private boolean isActiveVSimCode(int code) {
        // Only the five listed codes count as inactive; for example, 0 gives false and 200 gives
        // true.
        if (code == 0) {
           return false;
        } else if (code == 301) {
           return false;
        } else if (code == 302) {
           return false;
        } else if (code == 105) {
           return false;
        } else if (code != 101) {
           return true;
        } else {
           return false;
        }
    }

    private void exeTakeCoupon(final ENTRY entry) {
        Logger2.debug(LOG_TAG, "Enter exeTakeCoupon()");
        // The timestamp is taken before the request, so the timeout in takeCoupon measures from
        // the request's start.
        lastTakeTime = System.currentTimeMillis();
        SkytoneRequestService.get().getOpenTakeCouponAsync().onComplete(new ValueConsumer<TaskResult<OpenTakeCouponResponse>>() {
            @Override
            public void accept(final TaskResult<OpenTakeCouponResponse> taskResult) {
                // 请求完成后解锁
                takingCoupon.set(false);

                // Nothing is persisted here, so a later event can retry.
                if (taskResult == null) {
                    return;
                }
                handleGetOpenCouponResult(entry, taskResult.getResult());
            }
        });
    }

    private void handleGetOpenCouponResult(final ENTRY entry, final OpenTakeCouponResponse response) {
        Logger2.debug(LOG_TAG, "Enter handleGetOpenCouponResult(), entry is " + entry);

        if (response == null) {
            Logger2.error(LOG_TAG, "Stop popup dialog for getOpenCouponRsp is empty.");
            return;
        }
        final int code = response.getCode();
        // With a non-zero code nothing is stored, so the next trigger asks the server again.
        if (code != 0) {
            Logger2.error(LOG_TAG, "Stop popup dialog for getOpenCouponRsp get error code is " + code);
            return;
        }

        final int popupIndicator = response.getPopupIndicator();
        Logger2.info(LOG_TAG, "Get popupIndicator is" + popupIndicator);

        // Indicator 1 with a coupon refreshes service params and runs the success path. Indicator
        // 1 without a coupon falls through to the last branch.
        if (popupIndicator == 1 && response.getCouponInfo() != null) {
            ServiceGateway.get().queryServiceParams(false);
            doTakeSuccess(response.getCouponInfo());
            Logger2.debug(LOG_TAG, "handle Popup dialog over.");
        } else if (popupIndicator == 2) {
            Logger2.debug(LOG_TAG, "No need popup dialog, to save popupIndicator.");
            // Persisting the flag makes canTakeCoupon return false on every later call.
            VSimProperties.getInstance().setTakeCouponPopupFlag(true);
        } else {
            Logger2.debug(LOG_TAG, "No need popup dialog for invalid popupIndicator");
        }
    }

    private boolean isVSimActivate() {
        final int vsimCode = VSimManager2.getVSimInitService().getVSimCode();
        Logger2.info(LOG_TAG, "isVSimActivate vsim code" + vsimCode);
        return isActiveVSimCode(vsimCode);
    }

    private static void logDisableRoam(SwitchHandler sh) {
        Logger2.debug(LOG_TAG, "isDisableRoam: " + sh.disableDataRoamingAuto());
    }



    private void dispatchEvent(final int eventId, final Bundle data) {
        // Event 50 maps to INITACC_SUC, 6 to a status change, 95 to MAIN, and 10 to the roaming
        // check.
        switch (eventId) {
            case 50:
                takeCoupon(ENTRY.INITACC_SUC);
                break;
            case 6:
                if (data == null) {
                    return;
                }

                int lastStatus = data.getInt("lastStatus");
                int newStatus = data.getInt("newStatus");

                // Only a change from 101 to a code counted as active triggers; 101 to 200 takes a
                // coupon, 101 to 301 does not. Missing keys read as 0, which counts as inactive.
                if (lastStatus == 101 && isActiveVSimCode(newStatus)) {
                    takeCoupon(ENTRY.VSIM_STATUS_CHANGED);
                }

                break;
            case 95:
                takeCoupon(ENTRY.MAIN);
                break;

            case 10:
                checkRoaming();
                break;

            default:
                break;
        }
    }

    private void showRoamingDialog() {
        // The dialog is shown only when data roaming is also reported as on.
        if (NoticeListGetter.isDataRoaming()) {
            Logger2.debug(LOG_TAG, "showRoamingDialog isRoaming");

            RoamingTipDialog roamingTipDialog = new RoamingTipDialog();
            roamingTipDialog.setPositiveAction(new BaseDialog2.ClickAction2() {

                // Unlike the outer logDisableRoam, this calls disableDataRoaming, not
                // disableDataRoamingAuto, when the user confirms.
                private static void logDisableRoam(SwitchHandler sh) {
                    Logger2.debug(LOG_TAG, "isDisableRoam: " + sh.disableDataRoaming());
                }

                @Override
                public boolean shouldDismiss() {
                    Logger2.info(LOG_TAG, "call onPositiveClick");
                    VSimApiExecutor.createDefault().executeVoid(sh -> logDisableRoam(sh));
                    OrderManageReport.reportRoamingDialogClick
                        (OrderManageReport.RoamingDialogScene.ACTIVITY_PAGE,
                        OrderManageReport.RoamingDialogAction.CONFIRM_CLOSE);
                    // Dismissal is left to the base action; this only adds the roaming disable and
                    // the confirm report.
                    return super.shouldDismiss();
                }
            });
            roamingTipDialog.setNegativeAction(new BaseDialog2.ClickAction2() {
                @Override
                public boolean shouldDismiss() {
                    Logger2.info(LOG_TAG, "call onNegativeClick");
                    OrderManageReport.reportRoamingDialogClick(
                        OrderManageReport.RoamingDialogScene.ACTIVITY_PAGE,
                        OrderManageReport.RoamingDialogAction.LATER);
                    return super.shouldDismiss();
                }
            });
            // The dialog is shown on the base activity from ActivityStack, and the show report is
            // sent after show2 returns.
            roamingTipDialog.show2(ActivityStack.getBaseActivity());
            OrderManageReport.reportRoamingDialogShow(OrderManageReport.RoamingDialogScene.ACTIVITY_PAGE);
        }
    }

    @Override
    public void register(EventDispatcher eventDispatcher) {
        Logger2.info(LOG_TAG, "register dispatcher");
        // These four ids are the ones dispatchEvent handles; any other id reaching it falls into
        // default.
        eventDispatcher.registerHandler(10, this);
        eventDispatcher.registerHandler(6, this);
        eventDispatcher.registerHandler(50, this);
        eventDispatcher.registerHandler(95, this);

    }

    @Override
    public void onEvent(final int eventId, final Bundle data) {
        // dispatchEvent, and takeCoupon through it, runs on GlobalExecutor instead of the
        // notifying thread.
        GlobalExecutor.getInstance().execute(() -> dispatchEvent(eventId, data));
        Logger2.debug(LOG_TAG, "handleEvent");
    }

    /**
     * 领取优惠券
     *
     */
    public void takeCoupon(final ENTRY entry) {
        // The entry does not change any check below; it is only passed through to the result
        // handler's log.
        Logger2.info(LOG_TAG, "takeCoupon forceTake:" + entry + ", vsim is foreground: "
            + SysUtils.isAppForeground());

        if (!canTakeCoupon()) {
            return;
        }

        boolean isNetworkConnect = NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext());
        if (!isNetworkConnect) {
            Logger2.info(LOG_TAG, "network is disconnected");
            return;
        }


        // 主Vsim需要特殊处理
        if (NetworkUtils2.isMobileNetwork(ApplicationContextHolder.getContext())) {
            // A master VSim state of 1 blocks the request only on mobile networks; on other
            // connections this check is skipped.
            int masterVsimStatus = VSimManager2.getVSimInitService().getMasterVSimState();
            if (masterVsimStatus == 1) {
                Logger2.info(LOG_TAG, "master vsim not support");
                return;
            }
        }

        // 超过10分钟仍未解锁视为异常,强制解锁
        if (System.currentTimeMillis() - lastTakeTime > 10 * 60 * 1000) {
            Logger2.error(LOG_TAG, "coupon taker lock exception protect");
            takingCoupon.set(false);
        }

        // compareAndSet lets exactly one concurrent caller through; the others log and return
        // without a request.
        if (!takingCoupon.compareAndSet(false, true)) {
            Logger2.error(LOG_TAG, "handling take coupon");
            return;
        }

        exeTakeCoupon(entry);
    }
}
