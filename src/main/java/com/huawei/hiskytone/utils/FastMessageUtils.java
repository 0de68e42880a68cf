/*
 * Hands a message from a card to FastMessageService, with the current foreground activity as its
 * host. receiveCardMessage logs the message and drops it when there is no valid current activity.
 * Otherwise it passes the message along with a config from buildMessageConfig. That config sends
 * web content to WebMessageActivity and, when VSim service parameters are available, sets the URL
 * regex taken from them.
 */
package com.huawei.hiskytone.utils;

import android.app.Activity;
import android.content.Intent;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.interfaces.message.ServiceParams;
import com.huawei.fastmessage.FastMessageService;
import com.huawei.fastmessage.config.MessageConfig;
import com.huawei.fastmessage.config.MessageConfigBuilder;
import com.huawei.hiskytone.ui.WebMessageActivity;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;

/**
 * 卡片消息处理接口
 *
 */
public final class FastMessageUtils {
    /**
     * 接收卡片消息
     *
     * @param message 消息
     */
    public static void receiveCardMessage(String message) {
        Logger.buildHeader("FastMessageUtils", "Receive a message from card: " + message);
        BaseActivity currentActivity = BaseActivity.getCurrentActivity();
        // Without a valid activity there is nothing to build the config or the web intent from, so
        // the message is logged and not handled.
        if (!BaseActivity.isActivityValid(currentActivity)) {
            Logger.info("FastMessageUtils", (Object) "Failed to consume message from card! Current activity is invalid.");
            return;
        }
        FastMessageService.handleMessage(message, buildMessageConfig(currentActivity));
    }

    private static MessageConfig buildMessageConfig(Activity activity) {
        MessageConfigBuilder builder = MessageConfig.newBuilder(activity);
        Intent webMsgIntent = new Intent(activity, WebMessageActivity.class);
        builder.setWebIntent(webMsgIntent, "title", "message_url");
        // Passing true to getServiceParams is required by that API; when it returns null, no URL
        // regex is set on the builder.
        ServiceParams params = VSim.getInstance().getServiceParams(true);
        if (params != null) {
            builder.setUrlRegex(params.getSkytoneSelfH5Regex());
        }
        // The config is always enabled and non-strict here, whatever the service parameters hold.
        builder.setEnabled(true);
        builder.setStrict(false);
        return builder.build();
    }
}
