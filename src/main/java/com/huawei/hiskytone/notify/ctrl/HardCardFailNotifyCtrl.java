/*
 * Controls a single vSIM notification for a reported hard card failure. The constructor fixes its
 * type, texts and a tap intent that opens UIMainActivity, and the engine then drives it through
 * intent and operate/ignore callbacks. A notify intent whose boolean extra is true shows the
 * notification. If that extra is missing or false, or any operate or ignore event arrives, the
 * notification is cancelled.
 */
package com.huawei.hiskytone.notify.ctrl;

import com.huawei.hicloud.base.secure.SuperSafeIntent;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.base.service.notify.BaseNotifyCtrl;
import com.huawei.hiskytone.base.service.notify.NotifyInfo;
import com.huawei.hiskytone.base.service.notify.constants.NotifyType;
import com.huawei.hiskytone.base.service.notify.utils.NotifyIntentUtils;
import com.huawei.hiskytone.base.service.notify.utils.NotifyLog;
import com.huawei.hiskytone.ui.UIMainActivity;

/**
 * 硬卡失败通知
 *
 */
public class HardCardFailNotifyCtrl extends BaseNotifyCtrl {
    public HardCardFailNotifyCtrl() {
        // The same type 108 is passed to the NotifyInfo and to the jump PendingIntent, and the
        // controller is registered under NotifyType.VSIM.
        super(new NotifyInfo.Builder().setNotifyType(108).setTitle(R.string.skytone_sim_find)
                .setContent(R.string.Skytone_sim_card_found2).setContentIntent(
                        NotifyIntentUtils.buildJumpPendingIntent(108, UIMainActivity.class,
                                null)).build(), NotifyType.VSIM);
    }

    @Override
    public void onOperateReceive(int notifyType) {
        cancelNotifyInfo2();
    }

    @Override
    public void onIgnoreReceive(int notifyType) {
        cancelNotifyInfo2();
    }

    @Override
    public void handleNotifyIntent(SuperSafeIntent intent) {
        if (intent == null) {
            NotifyLog.logDebug("HardCardFailNotifyCtrl", "handleCtrlNotifyIntent failed,intent is null.");
            return;
        }
        boolean objMsg =
                intent.getBooleanExtra("com.huawei.skytone.extra.NOTIFYOBJ", false);
        NotifyLog.logWarning("HardCardFailNotifyCtrl", "doCtrlNotifyMessage objMsg :" + objMsg);
        final boolean vSIMHardCardFailRetry = objMsg;
        if (vSIMHardCardFailRetry) {
            sendNotifyInfo2(true);
        } else {
            cancelNotifyInfo2();
        }
    }

    @Override
    public String getTag() {
        return "HardCardFailNotifyCtrl";
    }
}
