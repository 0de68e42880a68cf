/*
 * Receives callbacks from the HMS push SDK and hands their payloads to the Hive EventService.
 * Message data is sent as HmsPushMessage and new tokens as HmsPushDeviceToken, which the handlers
 * in this package re-post on EventBus. Both callbacks first require SysUtils.checkMultiUser() to
 * return true, and both drop empty input with an error log.
 */
package com.huawei.skytone.hms.push.sdk;

import android.text.TextUtils;
import com.huawei.hive.core.Hive;
import com.huawei.hive.extend.api.event.EventService;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.SysUtils;
import com.huawei.skytone.hms.push.model.HmsPushDeviceToken;
import com.huawei.skytone.hms.push.model.HmsPushMessage;

/**
 * Description: HMS SDK底层推送实现类
 */
public class HmsPushReceiveService extends HmsMessageService {

    private static final String TAG = "HmsPushReceiveService";

    static {
        Logger2.addTagItem(TAG, "HmsModule");
    }

    @Override
    public void onMessageReceived(RemoteMessage pushMessage) {
        Logger2.info(TAG, "onMessageReceived enter");
        if (pushMessage == null) {
            Logger2.error(TAG, "message is null ");
            return;
        }
        String msgData = pushMessage.getData();
        // Both conditions must hold. A false checkMultiUser and empty data share one error log, so
        // the log alone does not show which case failed.
        if (SysUtils.checkMultiUser() && !StringUtils3.isEmpty(msgData)) {
            Logger2.info(TAG, "onMessageReceived send msgData");
            Hive.INST.route(EventService.class)
                    .send(new HmsPushMessage(msgData));
        } else {
            Logger2.error(TAG, "onMessageReceived msgData is empty or is not owner");
        }

    }

    /**
     * 收到push服务端发来的token
     *
     * @param newToken 新生成的token
     */
    @Override
    public void onNewToken(String newToken) {
        Logger2.info(TAG, "onNewToken called");
        // The user check runs before the token check, so when it fails even an empty token logs
        // only the user error.
        if (!SysUtils.checkMultiUser()) {
            Logger2.error(TAG, "application does not support current user");
            return;
        }
        Logger2.debug(TAG, "onNewToken enter.");
        if (TextUtils.isEmpty(newToken)) {
            Logger2.error(TAG, "onNewToken token is empty or null.");
            return;
        }
        Logger2.debug(TAG, "onNewToken token is not null.");
        // Delivered as HmsPushDeviceToken, the same type PushDeviceTokenHandler handles, so both token paths end
        // on one EventBus event.
        Hive.INST.route(EventService.class)
                .send(new HmsPushDeviceToken(newToken));
    }

}
