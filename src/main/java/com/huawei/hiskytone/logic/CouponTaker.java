/*
 * Requests an open coupon from the VSim coupon service. Depending on the reply, it either triggers
 * the success page or stores a flag that stops later attempts. takeCoupon first checks that VSim
 * is initialized, that the VSim code is a trigger status, that the flag is unset, that a network
 * is connected, and that it is not on mobile data with master VSim code 1. A compare-and-set on
 * takeInProgress then lets only one request run at a time. The response callback releases that
 * lock, and a ten-minute guard frees it if the callback never comes. As a Dispatcher handler, it
 * reacts to events 6 and 50 by calling takeCoupon on a background executor.
 */
package com.huawei.hiskytone.logic;

import android.os.Bundle;
import android.os.Handler;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.interfaces.message.CouponInfo;
import com.huawei.android.vsim.interfaces.message.GetOpenCouponRsp;
import com.huawei.android.vsim.sp.VSimSpManager;
import com.huawei.hiskytone.base.service.notify.cache.NotifyJumpSwitch;
import com.huawei.skytone.framework.ability.concurrent.Consumer;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.event.Flow;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.SysUtils;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class CouponTaker extends Flow implements Dispatcher.Handler {

    /**
     * One eager instance shared by all callers, so takeInProgress and lastTakeTime act
     * process-wide.
     */
    private static final CouponTaker INSTANCE = new CouponTaker();

    /**
     * True while a request is in flight. It is set by the compare-and-set in takeCoupon and
     * cleared in the response callback or by the ten-minute guard.
     */
    private final AtomicBoolean takeInProgress = new AtomicBoolean(false);

    /**
     * Time the last request was sent. It starts at 0, so on the first call the ten-minute guard
     * fires and harmlessly clears an already clear lock.
     */
    private long lastTakeTime;

    private static final String TAG = "CouponTaker";

    /**
     * The entry value only shows up in log lines; the flow is the same for every value.
     */
    public enum ENTRY {
        INITACC_SUC,
        MAIN,
        VSIM_STATUS_CHANGED
    }

    public static CouponTaker getInstance() {
        return INSTANCE;
    }

    private boolean canTakeCoupon() {
        if (!VSim.getInstance().isInitialized()) {
            Logger.error(TAG, "vsim is not initialized");
            return false;
        }

        if (!isVSimActivate()) {
            Logger.info(TAG, "vsim is not active");
            return false;
        }

        // Once set, this flag stops every later attempt here. handleGetOpenCouponResult sets it
        // when the server answers with popupIndicator 2.
        if (VSimSpManager.getInstance().getTakeCouponPopupFlag()) {
            Logger.info(TAG, "No need popup again.");
            return false;
        }
        return true;
    }

    private boolean isVSimActivate() {
        final int vsimCode = VSim.getManager().getVSimCode();
        Logger.info(TAG, "isVSimActivate vsim code" + vsimCode);
        return isCouponTriggerStatus(vsimCode);
    }

    /**
     * 领券，由多个触发点调用
     *
     * @param entry 触发点，参考ENTRY
     */
    public void takeCoupon(final CouponTaker.ENTRY entry) {
        Logger.info(TAG, "takeCoupon forceTake:" + entry + ", vsim is foreground: "
                + SysUtils.isAppForeground());

        if(!canTakeCoupon()) {
            return;
        }

        if (!NetworkUtils.hasConnectedNetwork(ContextUtils.getApplicationContext())) {
            Logger.info(TAG, "network is disconnected");
            return;
        }

        // On mobile data, a master VSim code of 1 blocks the attempt. On another connected network
        // the same code does not.
        if (NetworkUtils.isMobileNetwork(ContextUtils.getApplicationContext())
                && VSim.getInstance().getManager().getMasterVSimCode() == 1) {
            Logger.info(TAG, "master vsim not support");
            return;
        }

        // 领券锁超过10分钟未释放时自动释放
        if (System.currentTimeMillis() - lastTakeTime > TimeUnit.MINUTES.toMillis(10)) {
            Logger.error(TAG, "coupon taker lock exception protect");
            takeInProgress.set(false);
        }

        // Only the caller that flips false to true goes on; concurrent callers log and return
        // without requesting.
        if (!takeInProgress.compareAndSet(false, true)) {
            Logger.error(TAG, "handling take coupon");
            return;
        }

        exeTakeCoupon(entry);
    }

    private void exeTakeCoupon(final ENTRY entry) {
        Logger.debug(TAG, "Enter exeTakeCoupon()");
        // Stamped after the lock is taken, so the ten-minute guard measures from the request that
        // holds it.
        lastTakeTime = System.currentTimeMillis();
        VSim.getInstance().getCouponService().requestOpenCoupon().then(
            new Consumer<Promise.Result<GetOpenCouponRsp>>() {
            @Override
            public void accept(Promise.Result<GetOpenCouponRsp> val) {
                // The lock is released before any check of the result, so a null or failed
                // response never leaves it held.
                takeInProgress.set(false);
                if (val == null) {
                    return;
                }
                handleGetOpenCouponResult(entry, val.getResult());
            }
        });
    }

    private void handleGetOpenCouponResult(final ENTRY entry, GetOpenCouponRsp getOpenCouponRsp) {
        Logger.debug(TAG, "Enter handleGetOpenCouponResult(), entry is " + entry);
        if (getOpenCouponRsp == null) {
            Logger.error(TAG, "Stop popup dialog for getOpenCouponRsp is empty.");
            return;
        }

        int rspCode = getOpenCouponRsp.getCode();
        if (rspCode != 0) {
            Logger.error(TAG, "Stop popup dialog for getOpenCouponRsp get error code is "
                    + rspCode);
            return;
        }

        int popupIndicator = getOpenCouponRsp.getPopupIndicator();
        Logger.info(TAG, "Get popupIndicator is" + popupIndicator);
        // Indicator 1 with coupon info starts the success flow. Indicator 2 stores the flag so
        // canTakeCoupon rejects later calls. Any other value, including 1 without coupon info,
        // stores nothing, so a later trigger tries again.
        if (popupIndicator == 1 && getOpenCouponRsp.getCouponInfo() != null) {
            VSim.getInstance().getManager().setPopupShowing(false);
            doTakeSuccess(getOpenCouponRsp.getCouponInfo());
            Logger.debug(TAG, "handle Popup dialog over.");
        } else if (popupIndicator == 2) { // 只领取，不弹窗
            Logger.debug(TAG, "No need popup dialog, to save popupIndicator.");
            VSimSpManager.getInstance().setTakeCouponPopupFlag(true);
        } else {
            Logger.debug(TAG, "No need popup dialog for invalid popupIndicator");
        }
    }

    private void doTakeSuccess(CouponInfo couponInfo) {
        Logger.debug(TAG, "enter doTakeSuccess ");
        // Event 10 is sent before the jump and foreground checks, so it fires even when no success
        // page is shown.
        Dispatcher.getInstance().notifyEvent(10, null);

        if (NotifyJumpSwitch.isJumpInProgress()) {
            Logger.error(TAG, "takeCoupon suceess, but not allow show page");
            return;
        }

        if (!SysUtils.isAppForeground()) {
            Logger.info(TAG, "vsim is not in foreground, do NOT show success page");
            return;
        }

        // Posting to the main looper means the event 78 dispatch in TakeCouponSuccessRunnable runs
        // on the main thread.
        Handler mainHandler = new Handler(ContextUtils.getApplicationContext().getMainLooper());
        mainHandler.post(new CouponTaker.TakeCouponSuccessRunnable(couponInfo));
    }

    @Override
    public void onAttached(Dispatcher dispatcher) {
        Logger.info(TAG, "register dispatcher");
        // Both event codes are handled in onEvent2; other codes are not registered here.
        dispatcher.registerHandler(6, this);
        dispatcher.registerHandler(50, this);
    }

    @Override
    public void onEvent2(final int what, final Bundle data) {
        // The checks and request run on the executor, so the dispatching thread returns at once.
        GlobalExecutor.getInstance4().submit(new Callable<Void>(){
            @Override
            public Void call() throws Exception {
                if (what == 6) {
                    if (data == null) {
                        return null;
                    }

                    int oldStatus = data.getInt("lastStatus");
                    int newStatus = data.getInt("newStatus");
                    // Only a change away from 101 triggers a take. For example, lastStatus 101
                    // with newStatus 200 calls takeCoupon, while newStatus 301 or lastStatus 200
                    // does not. Missing keys read as 0.
                    if (oldStatus == 101 && isCouponTriggerStatus(newStatus)) {
                        takeCoupon(ENTRY.VSIM_STATUS_CHANGED);
                    }
                } else if (what == 50) {
                    // vsim初始化成功之后处理
                    takeCoupon(ENTRY.INITACC_SUC);
                }
                return null;
            }
        });
    }

    /**
     * Returns false for 0, 101, 105, 301 and 302, and true for every other value, including
     * negatives. The same rule decides both the event 6 trigger and isVSimActivate.
     */
    private boolean isCouponTriggerStatus(int newStatus) {
        if (newStatus == 0) {
            return false;
        }
        if (newStatus == 301) {
            return false;
        }
        if (newStatus == 302) {
            return false;
        }
        if (newStatus == 105) {
            return false;
        }
        return newStatus != 101;
    }

    /**
     * Carries the coupon info to the main thread and there sends event 78 with type 5 and the
     * coupon serialized by store().
     */
    static class TakeCouponSuccessRunnable implements Runnable {
        private CouponInfo info;

        TakeCouponSuccessRunnable(CouponInfo couponInfo) {
            info = couponInfo;
        }

        @Override
        public void run() {
            Bundle data = new Bundle();
            data.putInt("type", 5);
            // The info is non-null here, because doTakeSuccess is only reached after
            // handleGetOpenCouponResult has checked getCouponInfo for null.
            data.putString("couponInfo", this.info.store());
            Dispatcher.getInstance().notifyEvent(78, data);
        }
    }
}
