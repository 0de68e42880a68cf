/*
 * Registers two hive subscriptions: HmsPushDeviceToken events are routed to
 * PushDeviceTokenHandler, and HmsPushMessage events to PushMessageHandler.
 */
package com.huawei.skytone.hms.push;

import com.huawei.hive.schema.SubscribeInfo;
import com.huawei.skytone.hms.push.model.HmsPushDeviceToken;
import com.huawei.skytone.hms.push.model.HmsPushMessage;

public class HmsPushSubscribeInfo extends SubscribeInfo {

    public HmsPushSubscribeInfo() {
        addSubscriber(HmsPushDeviceToken.class, PushDeviceTokenHandler.class);
        addSubscriber(HmsPushMessage.class, PushMessageHandler.class);
    }

}
