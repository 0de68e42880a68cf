/*
 * Sends notification control messages as local broadcasts, each carrying a notify id written by
 * NotifyIdMgr. Operate-button clicks go out on the NOTIFY_OPERATE action with the given id.
 * Control messages convert a raw code to a control id and go out on the NOTIFYCTRLMSG action with
 * a NOTIFYOBJ payload. Status updates send no broadcast and refresh the engine directly.
 */
package com.huawei.hiskytone.base.service.notify;

import android.content.Intent;

import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.hiskytone.base.service.notify.constants.WlanNotifyType;
import com.huawei.hiskytone.base.service.notify.exception.NotifyIDIllegalException;
import com.huawei.hiskytone.base.service.notify.utils.NotifyIdMgr;
import com.huawei.hiskytone.base.service.notify.utils.NotifyLog;

public final class SendNotifyCtrlMsgMgr {

    private SendNotifyCtrlMsgMgr() {}

    /**
     * Broadcasts that the operate button of a built-in notification was clicked.
     *
     * @param notifyId notification id
     */
    public static void sendOperateBroadcast(int notifyId) {
        Intent intent = new Intent();
        // The intent returned by putNotifyId is the one broadcast, so the id travels in whatever
        // form NotifyIdMgr writes.
        intent = NotifyIdMgr.putNotifyId(intent, notifyId);
        BroadcastUtils.sendLocalBroadcastWithAction("com.huawei.skytone.action.NOTIFY_OPERATE", intent);
    }

    public static void sendNotifyFlag(boolean on) {
        // Code 108 is converted by buildCtrlIntent, and the boolean travels in the NOTIFYOBJ
        // extra.
        Intent notifyCtrlMsg = buildCtrlIntent(108);
        notifyCtrlMsg.putExtra("com.huawei.skytone.extra.NOTIFYOBJ", on);
        sendCtrlBroadcast(notifyCtrlMsg);
    }

    public static void sendWlanIgnore() {
        NotifyLog.d("SendNotifyCtrlMsgMgr", "sendWlanIgnore");
        Intent msg = buildCtrlIntent(1000);
        msg.putExtra("com.huawei.skytone.extra.NOTIFYOBJ", WlanNotifyType.AUTO_CANCEL);
        sendCtrlBroadcast(msg);
    }

    public static void sendStatusUpdate() {
        // Sends no broadcast; it asks NotifyEngine to refresh the notification for code 1003.
        NotifyEngine.getInstance().refreshNotify(1003);
    }

    /**
     * Sends a notify control message.
     *
     * @param msg msg
     */
    private static void sendCtrlBroadcast(Intent msg) {
        BroadcastUtils.sendLocalBroadcastWithAction("com.huawei.skytone.action.NOTIFYCTRLMSG", msg);
    }

    /**
     * Builds a control intent carrying the notify id.
     *
     * @param notifyId id
     * @return intent
     */
    private static Intent buildCtrlIntent(int notifyId) {
        try {
            // If conversion fails, the failure is logged and the raw code is put into the intent
            // unchanged.
            notifyId = NotifyIdMgr.toCtrlNotifyId(notifyId);
        } catch (NotifyIDIllegalException e) {
            NotifyLog.w("SendNotifyCtrlMsgMgr", "getIntent e:" + e.getMessage());
        }
        return NotifyIdMgr.putNotifyId(new Intent(), notifyId);
    }
}
