/*
 * Handles a local-notification gray-test push message. It marks the push rule with flags 8 and 4,
 * drops the message when the rule reports it came from the UI or refuses the push, and otherwise
 * routes the raw body to VSimPushService through Hive.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hive.core.Hive;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.push.PushMsgHandler;
import com.huawei.skytone.push.PushRule;
import com.huawei.skytone.push.serviceroutable.VSimPushService;

/**
 * local notify灰度测试任务处理
 */
public class LocalNotifyGrayTestMsgHandler implements PushMsgHandler {
    private static final String TAG = "LocalNotifyGrayTestMsgHandler";

    @Override
    public void handle(String msgBody, PushRule rule) {
        Logger2.info(TAG, "Handle local notify gray test msg.");
        // The flags are added before either check, so they are set even on messages that are
        // dropped.
        rule.addFlag(8).addFlag(4);
        if (rule.isFromUi()) {
            Logger2.info(TAG, "not from ui return");
            return;
        }
        if (!rule.canPush()) {
            Logger2.info(TAG, "rule check fail.");
            return;
        }
        Hive.INST.route(VSimPushService.class).handleLocalNotifyGrayTest(msgBody);
    }
}
