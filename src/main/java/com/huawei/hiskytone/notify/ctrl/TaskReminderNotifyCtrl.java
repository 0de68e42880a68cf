/*
 * Shows the WLAN task reminder notification (id 1001) from a RemindBean carried in the incoming
 * intent, and removes it when the intent is null, the user acts on it, or posting fails. The
 * remaining time picks one of three layouts: Integer.MIN_VALUE means the time has been obtained
 * and also starts a repeating NotifyTimer, zero or less means nothing is left, and a positive
 * value becomes a plural title. Every shown notification opens UIMainActivity with a "from" extra.
 * Every cancel path goes through the overridden cancelNotify, which also stops the timer.
 */
package com.huawei.hiskytone.notify.ctrl;

import android.content.Intent;
import android.os.Bundle;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.base.service.notify.BaseNotifyCtrl;
import com.huawei.hiskytone.base.service.notify.NotifyInfo;
import com.huawei.hiskytone.base.service.notify.bean.RemindBean;
import com.huawei.hiskytone.base.service.notify.bean.StringResBean;
import com.huawei.hiskytone.base.service.notify.constants.NotifyType;
import com.huawei.hiskytone.base.service.notify.utils.NotifyIntentUtils;
import com.huawei.hiskytone.base.service.notify.utils.NotifyLog;
import com.huawei.hiskytone.base.service.notify.utils.NotifyTimer;
import com.huawei.hiskytone.ui.UIMainActivity;
import com.huawei.skytone.framework.extend.intent.SuperSafeIntent;

import java.io.Serializable;

/**
 * WLAN任务剩余时长提醒通知
 */
public class TaskReminderNotifyCtrl extends BaseNotifyCtrl {

    private static final String TAG = "TaskReminderNotifyCtrl";

    /**
     * Equals 15000 and is handed to the timer as its interval, together with the same id 1001 that
     * the notification uses.
     */
    private static final int REMIND_UPDATE_INTERNAL = 15 * 1000;

    private NotifyTimer reminderTimer;

    public TaskReminderNotifyCtrl() {
        super(new NotifyInfo.Builder().setNotifyId(1001).setTargetClass(UIMainActivity.class).build(),
                NotifyType.WLAN);
        reminderTimer = new NotifyTimer(1001, REMIND_UPDATE_INTERNAL);
    }

    /**
     * Put on the content intent so that the opened activity can tell it was launched from this
     * reminder.
     */
    private static Bundle buildExtras() {
        Bundle extras = new Bundle();
        extras.putString("from", "reminder_notify");
        return extras;
    }

    @Override
    public void handleNotifyIntent(SuperSafeIntent intent) {
        // A null intent counts as a request to withdraw the notification rather than to show one.
        if (intent != null) {
            showRemindNotify(intent);
        } else {
            NotifyLog.info(TAG, "doCtrlNotifyMessage objMsg is null，cancelnotifyinfo.");
            cancelNotify();
        }

    }

    /**
     * 根据剩余时长在通知栏显示提醒
     */
    private void showRemindNotify(Intent intent) {

        // If the extra is missing or is not a RemindBean, it is only logged: nothing is shown and
        // nothing is cancelled.
        Serializable extra = intent.getSerializableExtra("com.huawei.skytone.extra.NOTIFYOBJ");
        NotifyLog.info(TAG, "doCtrlNotifyMessage RemindBean:" + extra);
        if (extra instanceof RemindBean) {
            RemindBean model = (RemindBean) extra;
            NotifyInfo.Builder builder = new NotifyInfo.Builder();

            int leftTime = model.getLeftTime();
            // The Integer.MIN_VALUE sentinel has to be tested first, because it is also <= 0 and
            // would otherwise land in the no-time branch.
            if (leftTime == Integer.MIN_VALUE) {// 时长已获取
                builder.setContentTitle(R.string.notify_wlan_notice_obtained_contenttitle_ticker)
                    .setContentText(R.string.skytone_wlan_notice_explain);
                if (model.isShowTicker()) {
                    builder.setTicker(R.string.notify_wlan_notice_obtained_contenttitle_ticker);
                }
                // The timer is started only in this branch and is stopped by cancelNotify.
                reminderTimer.start();
            } else if (leftTime <= 0 && leftTime != Integer.MIN_VALUE) {// 无剩余时长
                builder.setContentText(R.string.skytone_wlan_notice_click2)
                    .setContentTitle(R.string.notify_wlan_giving2_contenttitle)
                    .setSubText(R.string.skytone_wlan_task);
                if (model.isShowTicker()) {
                    builder.setTicker(R.string.notify_wlan_giving2_contenttitle);
                }
            } else {// 剩余时长
                // leftTime is both the argument and the plural quantity, so for 30 the plural form
                // for 30 is used with the value 30.
                StringResBean beanResult = new StringResBean(
                        R.plurals.notify_wlan_notice_left_contenttitle, leftTime);
                beanResult.setQuantity(leftTime);
                builder.setContentText(R.string.skytone_wlan_notice_click).setContentTitle(beanResult)
                    .setSubText(R.string.skytone_wlan_task);
                if (model.isShowTicker()) {
                    builder.setTicker(beanResult);
                }
            }
            // The alert is independent of the branch taken above.
            if (model.isAlert()) {
                builder.enableAlert();
            }
            builder.setContentIntent(NotifyIntentUtils.buildContentIntent(1001, UIMainActivity.class,
                    buildExtras()));
            // The builder's fields are merged into this controller's notify info before it is
            // shown.
            updateNotifyInfo(builder);
            showNotify(false);
        }

    }

    @Override
    public void handleOperateNotify(int type) {
        // 操作通知后，取消通知栏通知信息
        cancelNotify();
    }

    @Override
    public void onNotifyFailed(int failedCode) {
        // 推送失败，取消通知栏通知信息
        cancelNotify();
    }

    /**
     * 取消通知栏通知信息，同时停止定时器
     */
    @Override
    public void cancelNotify() {
        // The timer stops after the base cancel, so a null intent, user operation or failure all
        // end the periodic updates.
        super.cancelNotify();
        reminderTimer.stop();
    }

    @Override
    public String getTag() {
        return TAG;
    }

}
