/*
 * Push-agent callbacks. onToken stores a newly issued token and reports it at once. onPushMsg
 * decodes the payload as UTF-8 text and passes it to PushHandler. Both ignore calls for a
 * non-owner user. A message is forwarded only when both the privacy and push switches in
 * ActivityStack are on.
 */
package com.huawei.skytone.push;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.android.pushagent.api.PushEventReceiver;
import com.huawei.cloudwifi.util.CommonUtils;
import com.huawei.cloudwifi.util.log.HwLogger;
import com.huawei.skytone.utils.ActivityStack;

import java.io.UnsupportedEncodingException;

/**
 * receiver push msg from push server
 */
public class PushMsgReceiver extends PushEventReceiver {

    /**
     * when receive the push onToken broadcast
     */
    @Override
    public void onToken(Context context, String token, Bundle bundle) {
        if (!CommonUtils.isOwnerUser()) {
            HwLogger.error("PushMsgReceiver", "application does not support current user");
            return;
        }

        HwLogger.info("PushMsgReceiver", (Object) "<an> onToken enter.");
        // An empty or null token is only logged, and the previously stored token stays in place.
        if (TextUtils.isEmpty(token)) {
            HwLogger.error("PushMsgReceiver", "<an> token is empty or null.");
        } else {
            HwLogger.info("PushMsgReceiver", (Object) "<an> token is not null.");
            // Saving before reporting keeps the store in step with what was sent; the init, timer
            // and network receivers read this store to decide whether a token must still be
            // requested or resent.
            PushTokenStore.saveToken(token);
            PushHandler.getInstance().reportToken(token);
        }
    }

    /**
     * when receive the push onPushMsg broadcast
     */
    @Override
    public void onPushMsg(Context context, byte[] msgData, String extras) {
        try {
            HwLogger.info("PushMsgReceiver", (Object) "<an> onPushmsg enter");
            if (!CommonUtils.isOwnerUser() || null == msgData || null == context) {
                HwLogger.error("PushMsgReceiver", "<an> onPushMsg/context msgData is empty or null");
                return;
            }
            // UTF-8 is always supported in Java, so the catch below is not reached for this
            // charset; a zero-length array decodes to an empty string and is rejected next.
            String dataStr = new String(msgData, "UTF-8");
            if (TextUtils.isEmpty(dataStr)) {
                HwLogger.error("PushMsgReceiver", "<an> onPushMsg msg is empty or null");
                return;
            }
            // A message that arrives while either switch is off is discarded without a log line,
            // not held for later.
            if (ActivityStack.isPrivacyAllowed() && ActivityStack.isPushAllowed()) {
                HwLogger.info("PushMsgReceiver", (Object) "<an> onPushmsg send pushinfo");
                PushHandler.getInstance().handlePushMessage(context, dataStr);
            }
        } catch (UnsupportedEncodingException e) {
            HwLogger.error("PushMsgReceiver", "<an> onPushMsg err: " + e.getMessage());
        }
    }
}
