/*
 * Declares the Hive-routed service that supplies the device credential, plus string codes for
 * device id types.
 */
package com.huawei.skytone.imei;

import com.huawei.hive.core.Hive;
import com.huawei.hive.service.IBaseHiveService;
import com.huawei.hms.network.networkkit.api.TimedCredential;

public interface ImeiService extends IBaseHiveService {
    String DEVICE_ID_TYPE_IMEI = "0";
    String DEVICE_ID_TYPE_UDID = "1";
    String DEVICE_ID_TYPE_ENCRYPTED_IMEI = "2";

    static ImeiService get() {
        // Each call asks Hive to route to the registered implementation of this interface.
        return Hive.INST.route(ImeiService.class);
    }

    /**
     * get imei data
     *
     * @return ImeiData
     */
    TimedCredential getImeiData();
}
