/*
 * Handles an NPS push message by adding four flags to the push rule. Only messages that come from
 * the UI side and pass the rule's push check are then routed to the UI push service for handling.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hive.core.Hive;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.push.PushMsgHandler;
import com.huawei.skytone.push.PushRule;
import com.huawei.skytone.push.uiroutable.UiPushService;

/**
 * Nps推送消息处理器
 *
 */
public class NpsMessageHandler implements PushMsgHandler {
    private static final String TAG = "NpsMsgHandler";

    @Override
    public void handle(String message, PushRule rule) {
        Logger2.info(TAG, "Nps message hanlder.");
        // The flags are added before the UI check, so the rule is marked even when handling stops
        // early.
        rule.addFlag(8).addFlag(4).addFlag(1).addFlag(2);
        if (!rule.isFromUi()) {
            Logger2.info(TAG, "not from ui return");
            return;
        }

        if (rule.canPush()) {
            Hive.INST.route(UiPushService.class).handleNpsMsg();
        } else {
            Logger2.info(TAG, "rule check fail.");
        }

    }
}
