/*
 * Starts VSim activation through ActivateVSimSubTask and reacts to the result on the returned
 * promise. It records the phase, passes the code to the failure discovery and recommend handlers,
 * and then shows a toast or reports success. A failed promise or a null result shows the generic
 * activation failure. Code 0 triggers analytics and a view-status refresh, and 90008 dispatches
 * event 78 on the main thread. Other codes show specific toasts only when tips are wanted, and
 * callers get the same promise back to chain their own handling.
 */
package com.huawei.hiskytone.ui.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.components.bus.UIServiceBusMethod;
import com.huawei.hiskytone.components.hianalytics.HiAnalyticsReport;
import com.huawei.hiskytone.logic.ActivateVSim;
import com.huawei.hiskytone.logic.task.ActivateVSimSubTask;
import com.huawei.hiskytone.logic.vsim.CombinedTranslator;
import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.skytone.framework.ability.concurrent.Consumer;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ToastUtils;

/**
 * 用于激活VSim前，UI等交互
 *
 */
public final class ActivateVSimHelper {

    /**
     * 派发VSim相关的事件
     */
    private static void dispatchVSimEvent() {
        // 主线程再派发
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // 设置发送Event的内容
                Bundle bundle = new Bundle();
                // Listeners for event 78 read the int under key "type". Both values are fixed here
                // and are not taken from the activation code.
                bundle.putInt("type", 3);
                Dispatcher.getInstance().notifyEvent(78, bundle);
            }
        });
    }

    private void handleActivateResult(int code) {
        // Worked cases: 0 and 90008 go to reportActivateResult with tips on. 10008 shows the
        // unsupported toast and 90006 shows the network toast. Any other code, such as 1, shows
        // the generic failure with -1.
        if (code != 0 && code != 90008) {
            if (code == 10008) {
                ToastUtils.showShortToast(ResUtils.getString(R.string.oiis_nonsupport_new));
            } else if (code == 90006) {
                // 激活失败，网络异常，请重新连接网络
                ToastUtils.showShortToastRes(R.string.nererrot_tip_txt);
            } else {
                ActivateVSim.showActivateFail(-1);
            }
        } else {
            // 当前态成功弹tips
            reportActivateResult(code, true);
        }
    }

    private void reportActivateResult(int code, boolean needTips) {
        Logger.info("ActivateVSimHelper", "isActiveSuccessOrRoot code is :"
                + code + ",needTips: " + needTips);
        // Only code 0 reports and refreshes the view, and 90008 dispatches the event instead. Any
        // other code does nothing here, so with tips off a failing code shows nothing from this
        // class.
        if (code == 0) {
            BaseActivity context = BaseActivity.getCurrentActivity();
            // With no valid current activity the analytics report is skipped, but the view status
            // still refreshes and the toast can still show.
            if (BaseActivity.isActivityValid(context)) {
                Logger.info("ActivateVSimHelper", "activate success onReport，NoTips");
                // 激活成功上报,发送激活成功上报指令
                HiAnalyticsReport.getInstance().report(context);
            }
            // 更新页面提示
            CombinedTranslator.getInstance().notifyTaskViewStatus(ViewStatus.UNKNOWN);
            if (needTips) {
                ToastUtils.showShortToastRes(R.string.oiis_open_success_new);
            }
        } else if (code == 90008) {
            // 派发VSim事件
            dispatchVSimEvent();
        }
    }

    /**
     * 激活前的操作（有激活成功提示封装）
     * @return 激活结果
     */
    public Promise<Integer> activateWithTips() {
        return activate(true);
    }

    /**
     * 激活前的操作（封装）
     * @param isTips 激活成功后，是否弹Toast提示
     * @return 激活结果
     */
    public Promise<Integer> activate(boolean isTips) {
        // Copied into a final local so that the anonymous consumer can read it.
        final boolean needTips = isTips;
        Promise<Integer> promise = ActivateVSimSubTask.getInstance().startActivation();

        // Handling is attached to the promise, and the same promise is returned, so callers see
        // the raw result code and not whether a toast was shown.
        promise.thenAccept(new Consumer<Promise.Result<Integer>>() {
            @Override
            public void accept(Promise.Result<Integer> result) {
                // A non-zero promise code means the task itself failed, which is separate from the
                // activation code inside the result. Both that case and a null result end in the
                // generic failure.
                if (result == null || result.getCode() != 0) {
                    Logger.warn("ActivateVSimHelper", "ActivateVSimSubTask result is null");
                    ActivateVSim.showActivateFail(-1);
                    return;
                }

                int resultResult = result.getResult();
                Logger.info("ActivateVSimHelper",  " resultResult = " + resultResult);
                // The phase and both failure handlers are updated before any toast, for every
                // result code including success.
                ActivateVSimSubTask.getInstance().setPhase(resultResult);
                // 设置激活失败的FailRes和FailRecommend
                UIServiceBusMethod.setHandleEnableVSimFailedDiscovery(resultResult);
                UIServiceBusMethod.setHandleEnableVSimFailedRecommend(resultResult);

                if (needTips) {
                    // 当前态成功弹tips
                    handleActivateResult(resultResult);
                } else {
                    // 当前态成功也不弹tips
                    reportActivateResult(resultResult, false);
                }
            }
        });

        return promise;
    }
}
