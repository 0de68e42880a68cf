/*
 * Decides whether a task reminder appears as an in-app dialog or as a notification, using one
 * shared instance. register and unregister toggle whether dialogs are allowed. showTaskRemindTip
 * validates the RemindBean. When a dialog is wanted and allowed, it cancels the reminder
 * notification and builds a SimpleDialog whose text depends on the completed task count; otherwise
 * it may close the dialog and send a notification.
 */
package com.huawei.hiskytone.ui.taskremind;

import android.support.v4.app.FragmentActivity;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.base.service.notify.SendNotifyCtrlMsgMgr;
import com.huawei.hiskytone.base.service.notify.bean.RemindBean;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.utils.ResUtils;

public class TaskReminderMgr {

    private static final TaskReminderMgr INSTANCE = new TaskReminderMgr();
    private SimpleDialog reminderDialog;

    // 是否允许展示任务提醒对话框的标志位。
    private boolean reminderDlgEnabled = false;

    public static TaskReminderMgr getInstance() {
        return INSTANCE;
    }

    public void register() {
        Logger.i("TaskReminderMgr", "showTaskRemindTip register");
        reminderDlgEnabled = true;
    }

    public void unregister() {
        Logger.i("TaskReminderMgr", "showTaskRemindTip unregister");
        reminderDlgEnabled = false;
    }

    public boolean isReminderDlgEnabled() {
        return reminderDlgEnabled;
    }

    /**
     * 显示任务提醒对话框或通知
     *
     * @param remindBean 提醒内容
     * @param action     对话框按钮回调
     */
    public void showTaskRemindTip(RemindBean remindBean, BaseDialog.OnAction action) {
        Logger.i("TaskReminderMgr", "showTaskRemindTip remindBean:"
                + remindBean + "|showTaskReminderDlgEnable:" + reminderDlgEnabled);
        // A null or invalid bean is dropped with no effect.
        if (null == remindBean || !remindBean.isValid()) {
            return;
        }

        // If a dialog is requested while dialogs are disabled, the bean falls through to the
        // notification path. That path runs only when isShowNotify is true; otherwise nothing is
        // shown.
        if (remindBean.isShowDialog() && reminderDlgEnabled) {
            SendNotifyCtrlMsgMgr.cancelRemindNotify();
            showReminderDialog(remindBean.getCompletedTaskCount(), action);
        } else {
            if (remindBean.isShowNotify()) {
                dismissDialog();
                SendNotifyCtrlMsgMgr.sendRemindNotify(remindBean);
            }
        }
    }

    /**
     * 任务使用提醒弹窗
     */
    public void showTaskRemindUsingDialog(RemindBean bean, FragmentActivity activity) {
        Logger.i("TaskReminderMgr", "showTaskRemindUsingDialog remindBean:" + bean);
        if (null == bean || !bean.isValid()) {
            return;
        }
        // Integer.MIN_VALUE selects the acknowledge-only mode in showReminderDialog. The action is
        // null, so no caller callback is attached to the positive button.
        bean.setCompletedTaskCount(Integer.MIN_VALUE);
        showTaskRemindTip(bean, null);
    }

    public void dismissDialog() {
        // The reference is kept after dismiss, so later calls dismiss the same dialog again.
        if (null != reminderDialog) {
            reminderDialog.dismiss();
        }
    }


    /**
     * 显示任务提醒对话框
     *
     * @param completedTaskCount 已完成任务数，Integer.MIN_VALUE 表示时长赠送完毕提示
     * @param action             对话框按钮回调
     */
    private void showReminderDialog(int completedTaskCount, BaseDialog.OnAction action) {
        dismissDialog();
        int extraTimeDlgMode = Integer.MIN_VALUE;

        String message;
        String title;
        String negativeBtn;
        String positiveBtn = null;
        // A count above zero, such as 3, gives the plural message for 3 with give-up and start
        // buttons. MIN_VALUE gives no title and a single OK button. Any other value, such as 0 or
        // another negative, uses the giving title with give-up and start buttons.
        if (completedTaskCount > 0) {
            message = ResUtils.getQuantityString(R.plurals.notify_wlan_reminders_dlgmsg,
                    completedTaskCount, completedTaskCount);
            title = ResUtils.getString(R.string.skytone_wlan_reminders);
            negativeBtn = ResUtils.getString(R.string.skytone_wlan_give_up);
            positiveBtn = ResUtils.getString(R.string.skytone_wlan_start);
        } else if (completedTaskCount == extraTimeDlgMode) { //送时长完提示
            message = ResUtils.getString(R.string.notify_wlan_extra_time_dlgmsg);
            title = null;
            negativeBtn = ResUtils.getString(R.string.ok_iknow);
        } else {
            message = ResUtils.getString(R.string.notify_wlan_extra_time_dlgmsg);
            title = ResUtils.getString(R.string.skytone_wlan_giving);
            negativeBtn = ResUtils.getString(R.string.skytone_wlan_give_up);
            positiveBtn = ResUtils.getString(R.string.skytone_wlan_start);
        }
        // The dialog is attached to the current top activity; positiveBtn stays null in the
        // MIN_VALUE case.
        reminderDialog = new SimpleDialog(BaseActivity.getTopActivity())
                .setMessage(message)
                .setTitle(title)
                .setNegativeText(negativeBtn)
                .setPositiveText(positiveBtn);

        // Only the positive button gets the caller's action; nothing is set on the negative button
        // here.
        reminderDialog.setPositiveAction(action);
        reminderDialog.show();
    }


}
