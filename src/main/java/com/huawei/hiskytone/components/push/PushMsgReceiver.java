package com.huawei.hiskytone.components.push;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hiskytone.base.common.privacy.PrivacyAgreedChecker;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hms.support.api.push.PushReceiver;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.SysUtils;

import java.io.UnsupportedEncodingException;

/**
 * PushMsgReceiver
 *
 */
public class PushMsgReceiver extends PushReceiver {
    private static final String TAG = "PushMsgReceiver";

    /**
     * Receives a push token from the Push server and returns.
     * Params:
     * @param token - push token
     */
    @Override
    public void onToken(Context context, String token) {
        // This two-argument form only logs; tokens are saved and forwarded through the
        // three-argument overload.
        Logger.d(TAG, "call onToken two params");
    }

    /**
     * Receives a push token from the Push server and returns.
     * Params:
     * @param token - push token
     * @param extras - A bundle object extended in the method.
     */
    @Override
    public void onToken(Context context, String token, Bundle extras) {
        // Tokens are ignored for users the app does not support, so nothing is saved for them.
        if (!SysUtils.isSupportCurrentUser()) {
            Logger.w(TAG, "application does not support current user");
            return;
        }
        Logger.i(TAG, "onToken enter.");
        if (TextUtils.isEmpty(token)) {
            Logger.w(TAG, "token is empty or null.");
            return;
        }
        // Saved locally first, then handed to PushMsgManager.
        final String tokenShared = token;
        Logger.i(TAG, "token is not null.");
        PushUtils.saveToken(tokenShared);
        PushMsgManager.getInstance().onToken(tokenShared);
    }

    /**
     *
     * @Params:
     * @param msgData A byte array of the message content.
     * @param extras - A bundle object extended in the method.
     */
    @Override
    public boolean onPushMsg(Context context, byte[] msgData, Bundle extras) {
        try {
            Logger.d(TAG, "onPushmsg enter");
            // Unsupported user, null data or null context return false, meaning the message was
            // not handled.
            if (!SysUtils.isSupportCurrentUser() || msgData == null || context == null) {
                Logger.w(TAG, "onPushMsg/context msgData is empty or null");
                return false;
            }
            // Decodes as UTF-8, which every Java runtime supports, so the catch below should not
            // be reached in practice.
            String msg = new String(msgData, "UTF-8");
            if (TextUtils.isEmpty(msg)) {
                Logger.w(TAG, "onPushMsg msg is empty or null");
                return false;
            }

            // Policy consent needs both the general privacy agreement and the push-specific
            // agreement.
            boolean agreePolicy = PrivacyAgreedChecker.isAgreed() && SkytoneSpManager.isPushPolicyAgreed();
            // Any stored push agree state other than 2 counts as agreed here.
            boolean agreeEurope = SkytoneSpManager.getPushAgreeState() != 2;
            Logger.d(TAG, "onPushmsg send pushinfo");
            PushMsgManager.getInstance().onPushMsg(msg, agreePolicy, agreeEurope);
        } catch (UnsupportedEncodingException e) {
            Logger.w(TAG, "onPushMsg err: " + e.getMessage());
        }

        // Also reached after an encoding error, so that case still reports true.
        return true;
    }
}
