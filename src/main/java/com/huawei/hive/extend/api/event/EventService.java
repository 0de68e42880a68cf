package com.huawei.hive.extend.api.event;

import com.huawei.hive.schema.HiveEvent;
import com.huawei.hive.service.IBaseHiveService;

/**
 * This is the Interface of EventService.
 */
public interface EventService extends IBaseHiveService {

    /**
     * Delivers the event to the service's subscribers. Its descriptor declares it with a single
     * HiveEvent argument and a Void return.
     */
    void send(HiveEvent hiveEvent);

}
