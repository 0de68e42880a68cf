/*
 * Asks the VSim init service whether a phone call is active and, if so, shows a dialog instead of
 * letting the caller go on. showCallingDialogIfBusy reuses one shared notice dialog, and the field
 * is cleared when that dialog is dismissed. checkCalling shows a fresh two-button dialog when
 * busy, and otherwise runs the given fallback at once. Both return true only when a call is
 * active.
 */
package com.huawei.hiskytone.utils;

import android.app.Activity;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.ui.SimpleDialog2;

/**
 * 检查是否通话中, 如果通话中, 弹出Dialog提醒
 *
 */
public final class CallingCheckMgr {
    private static final String LOG_TAG = "CallingCheckMgr";

    /**
     * The shared notice dialog, guarded by the class lock in showCallingDialog and clearDialog. It
     * is reset to null on dismiss, so the next call builds a new one.
     */
    private static SimpleDialog2 callingDialog;

    private CallingCheckMgr() {
    }

    /**
     * 中断服务业务操作
     *
     * @param activity 传入的界面,用于显示Dialog
     * @return 是否通话中
     */
    public static boolean showCallingDialogIfBusy(BaseActivity activity) {
        if (isCalling()) {
            showCallingDialog(activity);
            return true;
        }
        return false;
    }

    /**
     * 检查是否通话中
     *
     * @param activity         传入的界面,用于显示Dialog
     * @param rechargeAction   继续充值点击事件
     * @param exchangeAction   直接兑换事件
     * @param callingFallback  不在通话中时执行的任务
     * @return true indicate is on calling
     */
    public static boolean checkCalling(Activity activity,
                                       BaseDialog2.ClickAction2 rechargeAction,
                                       BaseDialog2.ClickAction2 exchangeAction,
                                       CallingFallback callingFallback) {
        if (isCalling()) {
            showCallingOptionsDialog(activity, rechargeAction, exchangeAction);
            return true;
        }

        // A null fallback is allowed; the method then just returns false.
        if (callingFallback != null) {
            callingFallback.onNotCalling();
        }

        return false;
    }

    /**
     * 是否通话中
     */
    public static boolean isCalling() {
        // Asked fresh on every call; nothing is cached here.
        return VSimManager2.getVSimInitService().isCalling();
    }

    /**
     * 清除Dialog
     */
    private static synchronized void clearDialog() {
        callingDialog = null;
    }

    /**
     * 显示中断提醒Dialog
     *
     * @param activity 当前页面
     */
    public static synchronized void showCallingDialog(BaseActivity activity) {
        // While the dialog is still held, repeated calls reuse it and skip show2 if it is showing,
        // so only one notice appears.
        if (callingDialog == null) {
            callingDialog = new SimpleDialog2()
                .setTitle(ResourceUtils.getString(R.string.Skytone_call_2))
                .setMessage(ResourceUtils.getString(R.string.Skytone_call_1))
                .setPositiveText(ResourceUtils.getString(R.string.ok_iknow));
        }

        // 保持单例
        if (!callingDialog.isShowing()) {
            callingDialog.show2(activity);
        }
        // The dismiss callback is set again on every call, after showing; it only nulls the shared
        // field.
        callingDialog.setOnDismissCallback(new Action2() {
            @Override
            public void call() {
                CallingCheckMgr.onCallingDialogClosed();
            }
        });
    }

    /**
     * 显示通话中对应的选择Dialog
     *
     * @param rechargeAction 继续充值点击事件
     * @param exchangeAction 直接兑换事件
     */
    private static void showCallingOptionsDialog(Activity activity,
                                                 BaseDialog2.ClickAction2 rechargeAction,
                                                 BaseDialog2.ClickAction2 exchangeAction) {
        // Not shared: each busy check builds a new dialog. The positive button runs
        // rechargeAction, and the negative button, with the cancel label, runs exchangeAction.
        SimpleDialog2 callingDialog = new SimpleDialog2()
            .setTitle(ResourceUtils.getString(R.string.Skytone_call_3))
            .setMessage(ResourceUtils.getString(R.string.Skytone_call_1))
            .setPositiveText(ResourceUtils.getString(R.string.Skytone_call_4))
            .setNegativeText(ResourceUtils.getString(R.string.dialog_cancel));
        callingDialog.setPositiveClickAction(rechargeAction);
        callingDialog.setNegativeClickAction(exchangeAction);
        callingDialog.show2(activity);
    }

    /**
     * 中断Dialog关闭事件
     */
    static void onCallingDialogClosed() {
        clearDialog();
    }

    /**
     * 已经不处于通话的延迟操作
     */
    public interface CallingFallback {
        void onNotCalling();
    }
}
