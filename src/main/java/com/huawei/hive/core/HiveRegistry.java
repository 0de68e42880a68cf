/*
 * Lists the ServiceDesc classes the framework knows. Hive's constructor creates this class by
 * reflection, calls register, and then reads descList. The class name, the public descList field
 * and the no-arg register method therefore must keep their names.
 */
package com.huawei.hive.core;

import com.huawei.hive.servicedesc.ContextAwarenessServiceDesc;
import com.huawei.hive.servicedesc.CountryCityServiceDesc;
import com.huawei.hive.servicedesc.CountryIssuePorxyServiceDesc;
import com.huawei.hive.servicedesc.DestinationDeductServiceDesc;
import com.huawei.hive.servicedesc.DestinationLocationServiceDesc;
import com.huawei.hive.servicedesc.DestinationMccServiceDesc;
import com.huawei.hive.servicedesc.EventServiceDesc;
import com.huawei.hive.servicedesc.ExchangeRateServiceDesc;
import com.huawei.hive.servicedesc.HmsPushSdkServiceDesc;
import com.huawei.hive.servicedesc.HmsSdkApiServiceDesc;
import com.huawei.hive.servicedesc.HmsServiceDesc;
import com.huawei.hive.servicedesc.HwIdSdkApiServiceDesc;
import com.huawei.hive.servicedesc.ImeiServiceDesc;
import com.huawei.hive.servicedesc.LoginServiceDesc;
import com.huawei.hive.servicedesc.NotificationBarServiceDesc;
import com.huawei.hive.servicedesc.NotifyClassStoreServiceDesc;
import com.huawei.hive.servicedesc.NotifyWindowServiceDesc;
import com.huawei.hive.servicedesc.OpenIdServiceDesc;
import com.huawei.hive.servicedesc.PermissionsServiceDesc;
import com.huawei.hive.servicedesc.SafeServiceDesc;
import com.huawei.hive.servicedesc.ServiceParamsServiceDesc;
import com.huawei.hive.servicedesc.UatServiceDesc;
import com.huawei.hive.servicedesc.UiPushServiceDesc;

/**
 * HiveRegistry, all HIVE servicedesc should be registered in this file.
 *
 */
public class HiveRegistry {
    /**
     * Must stay public because Hive reads it with getField, which finds only public fields; it
     * holds nothing until register runs.
     */
    public final HiveRegistryList descList = new HiveRegistryList(this);

    /**
     * Each class added needs a FromType annotation naming an IBaseHiveService subtype, or Hive
     * fails to initialize. Descs are processed in the order added here, and calling register twice
     * adds every class twice.
     */
    public void register() {
        descList.add(HmsPushSdkServiceDesc.class);
        descList.add(HmsSdkApiServiceDesc.class);
        descList.add(HmsServiceDesc.class);
        descList.add(UatServiceDesc.class);
        descList.add(NotificationBarServiceDesc.class);
        descList.add(NotifyWindowServiceDesc.class);
        descList.add(CountryIssuePorxyServiceDesc.class);
        descList.add(SafeServiceDesc.class);
        descList.add(NotifyClassStoreServiceDesc.class);
        descList.add(ImeiServiceDesc.class);
        descList.add(LoginServiceDesc.class);
        descList.add(UiPushServiceDesc.class);
        descList.add(EventServiceDesc.class);
        // Service descs of the other services that callers in the tree reach through Hive.INST.route.
        descList.add(ContextAwarenessServiceDesc.class);
        descList.add(CountryCityServiceDesc.class);
        descList.add(DestinationDeductServiceDesc.class);
        descList.add(DestinationLocationServiceDesc.class);
        descList.add(DestinationMccServiceDesc.class);
        descList.add(ExchangeRateServiceDesc.class);
        descList.add(HwIdSdkApiServiceDesc.class);
        descList.add(OpenIdServiceDesc.class);
        descList.add(PermissionsServiceDesc.class);
        descList.add(ServiceParamsServiceDesc.class);
    }
}
