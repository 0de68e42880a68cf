package com.huawei.skytone.hms.push;

import com.huawei.hive.service.EventHandler;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.sq0;
import com.huawei.skytone.framework.ability.log.Logger2;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 接收push的token并通过EventBus发送消息
 */

public class PushDeviceTokenHandler implements EventHandler<sq0> {

    private static final String TAG = "PushDeviceTokenHandler";

    @Override
    public void handle(sq0 event) {
        Logger2.debug(TAG, "PushDeviceTokenHandler receive pushDeviceToken");
        // Drops null events and events whose token fails StringUtils3.isEmpty, so subscribers only ever receive a
        // token to act on.
        if (event == null || StringUtils3.isEmpty(event.a())) {
            return;
        }
        // Re-posts the same event object on the default EventBus, so subscribers must listen for
        // sq0 itself.
        EventBus.f().q(event);
    }
}
