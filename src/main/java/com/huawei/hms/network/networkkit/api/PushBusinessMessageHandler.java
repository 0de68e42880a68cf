/*
 * Handles pass-through push messages off the calling thread. handle submits work to
 * GlobalExecutor, and handleMessage parses the body as JSON, reads title, activityPicUrl, content
 * and deeplink, and forwards them with a fresh notification id to the UI or VSim push service,
 * chosen by pushRule. A deeplink carrying a configx query parameter is treated as a switch command
 * instead: it sets the OTA switch and nothing is forwarded.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hive.core.Hive;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.push.PushMsgHandler;
import com.huawei.skytone.push.PushRule;
import com.huawei.skytone.push.serviceroutable.VSimPushService;
import com.huawei.skytone.push.uiroutable.UiPushService;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 业务透传消息处理
 *
 */
public class PushBusinessMessageHandler implements PushMsgHandler {

    private static final String TAG = "PushBusinessMsgHandler";

    @Override
    public void handle(String resultMsg, PushRule pushRule) {
        Logger2.info(TAG, "handle notify push message.");
        final PushBusinessMessageHandler handler = this;
        // Returns at once, so parse errors and routing failures never reach the caller.
        GlobalExecutor.getInstance().submit(() -> handler.dispatchMessage(resultMsg, pushRule));

    }

    private void dispatchMessage(String resultMsg, PushRule pushRule) {
        handleMessage(resultMsg, pushRule);
    }

    private void handleMessage(String resultMsg, PushRule pushRule) {
        if (StringUtils3.isEmpty(resultMsg)) {
            Logger2.info(TAG, "handleMsg msgbody is empty");
            return;
        }

        try {
            // A random UUID with its four dashes removed leaves 32 hex characters, giving each
            // message its own notification id.
            String notifyId = UUID.randomUUID().toString().replace("-", "");
            JSONObject messageInfo = new JSONObject(resultMsg);
            // optString yields an empty string for missing keys, so absent fields are passed on as
            // empty, not null.
            String title = messageInfo.optString("title");
            String activityPicUrl = messageInfo.optString("activityPicUrl");
            String content = messageInfo.optString("content");
            String deeplink = messageInfo.optString("deeplink");
            String configx = SafeUri.parse(deeplink).getQueryParameter2("configx");
            if (!StringUtils3.isEmpty(configx)) {
                // Only "0" turns the switch off; any other non-empty value, such as "1" or "yes",
                // turns it on.
                Hive.INST.route(VSimPushService.class).setOtaSwitch(!SWITCH_OFF.equals(configx));
                Logger2.debug(TAG, "deeplink has configx ,return process");
                return;
            }
            boolean isFromUI = pushRule.isFromUi();
            if (isFromUI) {
                Hive.INST.route(UiPushService.class).handleNotifyMsg(title, activityPicUrl, content, deeplink, notifyId, pushRule);
            } else {
                Hive.INST.route(VSimPushService.class).handleNotifyMsg(title, activityPicUrl, content, deeplink, notifyId, pushRule);
            }

            Logger2.debug(TAG, "isFromUI: " + isFromUI + " title: " + title + " |activityPicUrl: "
                    + activityPicUrl + " |content: " + content + " |deeplink: " + deeplink);

        } catch (JSONException e) {
            // Only JSONException is caught here; the exception text goes to the debug log alone.
            Logger2.error(TAG, "handleMsg err ");
            Logger2.debug(TAG, "Details: " + e.getMessage());
        }
    }

    private static final String SWITCH_ON = "1";
    private static final String SWITCH_OFF = "0";
}
