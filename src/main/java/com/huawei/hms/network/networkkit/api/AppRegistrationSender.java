/*
 * Sends a registration or deregistration message as an implicit broadcast whose action comes from
 * the request. The sender's package name and the message content travel as two string extras.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Context;
import android.content.Intent;

import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * 向 WeLink 广播应用注册/注销消息
 */
public class AppRegistrationSender {
    private static final String TAG = "AppRegistrationSender";

    /**
     * 注册/注销消息
     */
    public static class Request {
        /**
         * 发起方包名，WeLink 按它回传结果
         */
        public String packageName;

        /**
         * 广播 action
         */
        public String action;

        /**
         * 消息内容
         */
        public String content;

        @Override
        public final String toString() {
            // Final, so subclasses cannot change the text written to the debug log.
            return "packageName: " + packageName + ", action: " + action + ", content: " + content;
        }
    }

    /**
     * 发送广播
     *
     * @param context 上下文
     * @param request 消息
     * @return 是否已发出
     */
    public static boolean send(Context context, Request request) {
        // Only the action is required; a null packageName or content still sends, with null
        // extras.
        if (context == null || request == null || StringUtils3.isEmpty(request.action)) {
            Logger2.error(TAG, "send fail, invalid argument");
            return false;
        }
        Intent intent = new Intent(request.action);
        intent.putExtra("_mmessage_appPackage", request.packageName);
        intent.putExtra("_mmessage_content", request.content);
        context.sendBroadcast(intent);
        // Logged only after sendBroadcast returns, and the logged text includes the message
        // content.
        Logger2.debug(TAG, "send broadcast: " + request);
        return true;
    }
}
