package com.huawei.skytone.hms.push;

import com.huawei.hive.service.EventHandler;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger2;

import com.huawei.skytone.hms.push.model.HmsPushDeviceToken;
import org.greenrobot.eventbus.EventBus;

/**
 * Description: 接收push的token并通过EventBus发送消息
 */

public class PushDeviceTokenHandler implements EventHandler<HmsPushDeviceToken> {

    private static final String TAG = "PushDeviceTokenHandler";

    @Override
    public void handle(HmsPushDeviceToken event) {
        Logger2.debug(TAG, "PushDeviceTokenHandler receive pushDeviceToken");
        // Drops null events and events whose token fails StringUtils3.isEmpty, so subscribers only ever receive a
        // token to act on.
        if (event == null || StringUtils3.isEmpty(event.getToken())) {
            return;
        }
        // Re-posts the same event object on the default EventBus, so subscribers must listen for
        // HmsPushDeviceToken itself.
        EventBus.getDefault().post(event);
    }
}
