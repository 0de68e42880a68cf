/*
 * Handles a real-name push message. It adds flag 8 to the push rule, drops the message when the
 * rule reports it came from the UI or refuses the push, and otherwise hands the raw body to
 * VSimPushService's real-name handler through Hive.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hive.core.Hive;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.push.PushMsgHandler;
import com.huawei.skytone.push.PushRule;
import com.huawei.skytone.push.serviceroutable.VSimPushService;

/**
 * 实名推送处理
 */
public class RealNameNotifyMsgHandler implements PushMsgHandler {
    private static final String TAG = "RealNameNotifyMsgHandler";

    @Override
    public void handle(String msgBody, PushRule rule) {
        Logger2.info(TAG, "RealNameNotifyMsgHandler handle auth msg.");
        // The flag is added before the checks, so it is set on dropped messages too.
        rule.addFlag(8);
        if (rule.isFromUi()) {
            Logger2.info(TAG, "not from ui return");
            return;
        }
        if (!rule.canPush()) {
            Logger2.info(TAG, "rule check fail.");
            return;
        }
        Hive.INST.route(VSimPushService.class).handleRealNameMsg(msgBody);
    }
}
