/*
 * Handles HmsPushMessage, the type HmsPushReceiveService sends through the Hive EventService, and
 * re-posts the same object on the default EventBus, so subscribers listen for HmsPushMessage
 * itself.
 */
package com.huawei.skytone.hms.push;

import com.huawei.hive.service.EventHandler;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.AppInstallUtils;
import com.huawei.hicloud.base.utils.ThreadUtils;

import com.huawei.skytone.hms.push.model.HmsPushMessage;
import org.greenrobot.eventbus.EventBus;

/**
 * Description：接收push消息并通过EventBus发送消息
 */
public class PushMessageHandler implements EventHandler<HmsPushMessage> {

    private static final String TAG = "PushMessageHandler";

    @Override
    public void handle(HmsPushMessage event) {
        Logger2.debug(TAG, "PushMessageHandler receive pushMessage");
        // Events that are null or whose payload fails StringUtils3.isEmpty are dropped without logging.
        if (event == null || StringUtils3.isEmpty(event.getMessage())) {
            return;
        }
        // 条件不满足时延时3秒后再发送
        if (!AppInstallUtils.isAppInstalled("com.huawei.hiskytone")) {
            // The wait applies only when AppInstallUtils reports the checked package missing. If
            // the package is installed, the event is posted at once.
            ThreadUtils.delay(3000L);
        }
        EventBus.getDefault().post(event);
    }
}
