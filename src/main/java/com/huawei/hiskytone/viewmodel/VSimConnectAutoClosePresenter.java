/*
 * Shows the remaining auto-close time on a vSIM connect view model. It takes pushed updates
 * through refresh and pulled ones on a main-thread timer that fires at whole-minute boundaries.
 * The constructor registers with LeftTimeCloseMgr and keeps the pull callback, and registration is
 * undone and the timer stopped when the fragment view is destroyed. Return code 0 reschedules the
 * timer and, only in SLAVE_PRELOAD, updates minute values. Codes 1 to 3 stop the timer.
 */
package com.huawei.hiskytone.viewmodel;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.huawei.android.vsim.interfaces.message.LeftTimeCloseInfo;
import com.huawei.hiskytone.logic.autoclose.LeftTimeCloseMgr;
import com.huawei.hiskytone.logic.vsim.CombinedTranslator;
import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.skytone.framework.ability.concurrent.Action0;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseFragment;
import com.huawei.hicloud.base.utils.ClassCastUtils;

public class VSimConnectAutoClosePresenter implements LeftTimeCloseMgr.UIPushInterface {
    private static final String TAG = "VSimConnectAutoClosePresenter";

    // 一分钟的毫秒数
    private static final long ONLY_MINUTES_TIME = 60 * 1000L;

    private LeftTimeCloseMgr.UIPullCallback pullCallback;

    private BaseVsimConnectViewModel viewModel;

    private static final int HANDLE_MINUTE_MSG = 1;

    /**
     * Bound to the main looper, so the refresh and the view model updates it makes run on the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLE_MINUTE_MSG:
                    Logger.i(TAG, "handleMessage HANDLE_MINUTE_MSG");
                    // Re-posted before the refresh. If the pull succeeds with code 0,
                    // scheduleNextTick replaces it with a boundary-aligned delay; codes 1 to 3
                    // cancel it; a null result or another code keeps a plain 60-second repeat.
                    handler.sendEmptyMessageDelayed(HANDLE_MINUTE_MSG, ONLY_MINUTES_TIME);
                    refreshLeftTime();
                    break;
                default:
                    break;
            }
        }
    };

    public VSimConnectAutoClosePresenter(BaseFragment baseFragment,
                                         BaseVsimConnectViewModel viewModel) {
        this.viewModel = viewModel;
        Logger.i(TAG, "registerUIView.");
        // 注册UIView
        pullCallback = LeftTimeCloseMgr.getInstance().registerUIView(this);
        // 在ondestroy中注销UIView
        baseFragment.addOnDestroyViewAction(new Action0() {
            @Override
            public void call() {
                Logger.i(TAG, "onDestroyView unregisterUiView");
                LeftTimeCloseMgr.getInstance().unregisterUIView(VSimConnectAutoClosePresenter.this);
                // Without this the self-posting message would keep firing after the view is gone.
                cancelTick();
            }
        });
    }

    /**
     * 拉取剩余时间并刷新
     */
    private void refreshLeftTime() {
        // Null when registration returned no callback; then the timer fires without updating
        // anything.
        if (pullCallback != null) {
            LeftTimeCloseInfo timeInfo = pullCallback.pullLeftTimeInfo();
            if (timeInfo != null) {
                Logger.d(TAG, "getLeftTimeRefresh refresh RetCode = " + timeInfo.getRetCode()
                        + "; LeftTime = " + timeInfo.getLeftTime());
                handleTimeInfo(timeInfo);
            }
        }
    }

    @Override
    public void refresh(LeftTimeCloseInfo timeInfo) {
        Logger.i(TAG, "refresh enter.");
        handleTimeInfo(timeInfo);
    }

    private void handleTimeInfo(LeftTimeCloseInfo timeInfo) {
        if (timeInfo == null) {
            Logger.w(TAG, "handlerTimerLogic, timeInfo is null.");
            return;
        }

        int retCode = timeInfo.getRetCode();
        switch (retCode) {
            case 0:
                final long current = timeInfo.getLeftTime();
                final long valid = timeInfo.getValidTime();
                // Scheduled before the status check, so the timer keeps running in every status,
                // not just SLAVE_PRELOAD.
                scheduleNextTick(current);
                ViewStatus status = CombinedTranslator.getInstance().getViewStatus();
                // 从卡才显示自动关闭时长
                if (status == ViewStatus.SLAVE_PRELOAD) {
                    applyValidPeriod(current, valid);
                    MiniVSimConnectBarViewModel miniVSimConnectBarViewModel =
                            ClassCastUtils.cast(viewModel, MiniVSimConnectBarViewModel.class);
                    // Returning here ends the code-0 path early, but applyValidPeriod has already
                    // run, so only the auto-close time on the mini bar is skipped.
                    if (miniVSimConnectBarViewModel == null) {
                        Logger.w(TAG, "setValidPeriod model is null.");
                        return;
                    }
                    miniVSimConnectBarViewModel.setAutoCloseTime(current);
                }
                break;
            case 1:
            case 2:
            case 3:
                // These codes stop the periodic pull; only a later push through refresh with code
                // 0 starts it again.
                cancelTick();
                break;
            default:
                Logger.i(TAG, "handlerShowLogic defalut code = " + retCode);
                break;
        }
    }

    /**
     * 设置剩余时间和有效期（分钟）
     *
     * @param left 剩余时间
     * @param valid 有效期
     */
    private void applyValidPeriod(final long left, final long valid) {
        // 剩余时间，最小1分钟
        long leftMinutes = toMinutesCeil(left);
        // 有效期，不允许小于剩余时间
        int lifeMinutes = toMinutesCeil(valid);
        // Example: left 185000 ms gives 4 minutes and valid 120000 ms gives 2, so the life span is
        // raised to 4 and never shows less than what remains.
        if (leftMinutes > lifeMinutes) {
            lifeMinutes = (int) (leftMinutes);
        }
        LeftTimeCloseMgr.getInstance().setLifeMinutes(lifeMinutes);

        // The three callbacks run on every view model type; only the remain count below is limited
        // to the full page.
        viewModel.onRemainingTimeChanged(leftMinutes);
        viewModel.onLeftMinutesChanged(leftMinutes);
        viewModel.onValidPeriodChanged(lifeMinutes);

        FullVSimConnectPageViewModel fullPageViewModel =
                ClassCastUtils.cast(viewModel, FullVSimConnectPageViewModel.class);
        if (fullPageViewModel == null) {
            Logger.w(TAG, "setLeftTime model is null.");
            return;
        }
        Logger.i(TAG, "setLeftTime, left: " + leftMinutes + " |life: " + lifeMinutes);
        // Passes the life span in minutes, not the remaining time.
        fullPageViewModel.setRemainCount(lifeMinutes);
    }

    private int toMinutesCeil(long millis) {
        long minutes = millis / 1000L / 60;
        // 取余有值时，进位，向上取整
        if ((((millis / 1000L) % 60) != 0)) {
            minutes = minutes + 1;
        }
        // 最小1分钟
        return (int) ((minutes > 0) ? minutes : 1);
    }

    private void scheduleNextTick(long refuelTime) {
        // Any pending tick is dropped first, so repeated pushes never stack timer messages.
        cancelTick();
        long leftSecond = getLeftSecondMillis(refuelTime);
        //刷新时间，两种情况： 1. 第一次进入，tick去掉秒后是0，直接设置一分钟到整分钟。
        // 2. 整分钟之后的,设置时间为leftSecond
        if (leftSecond == 0) {
            handler.sendEmptyMessageDelayed(HANDLE_MINUTE_MSG, ONLY_MINUTES_TIME);
            return;
        }

        handler.sendEmptyMessageDelayed(HANDLE_MINUTE_MSG,
                getLeftSecondMillis(refuelTime));
    }

    private void cancelTick() {
        handler.removeMessages(HANDLE_MINUTE_MSG);
    }

    /**
     * 获取下一次取时间的开始时间
     */
    private long getLeftSecondMillis(long time) {
        // Seconds past the last whole minute, 0 to 59 for non-negative input, returned as
        // milliseconds.
        long leftSecond = (time / 1000) % 60;

        Logger.i(TAG, "getLeftSecond = " + leftSecond);
        return leftSecond * 1000;
    }
}
