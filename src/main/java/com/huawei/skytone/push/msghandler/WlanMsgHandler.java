/*
 * Handles a WLAN push: it adds flags 8 and 4, checks the rule, and on success passes the raw body
 * to the UI push routable's Wi-Fi handler.
 */
package com.huawei.skytone.push.msghandler;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.router.factory.RoutableManager;
import com.huawei.skytone.push.PushMsgHandler;
import com.huawei.skytone.push.PushRule;
import com.huawei.skytone.push.uiroutable.UiPushRoutable;

public class WlanMsgHandler implements PushMsgHandler {

    @Override
    public void handle(String msgBody, PushRule rule) {
        Logger.info("WlanMsgHandler", "Handle wlan msg.");
        rule.addFlag(8).addFlag(4);
        // A failed check drops the body after logging.
        if (!rule.check()) {
            Logger.info("WlanMsgHandler", "rule check fail.");
            return;
        }
        // 处理Wifi消息
        RoutableManager.getInstance().getRoutable(UiPushRoutable.class).handleWifiMsg(msgBody);
    }
}
