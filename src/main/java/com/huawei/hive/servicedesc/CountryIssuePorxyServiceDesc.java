/*
 * Describes CountryIssuePorxyService as a remote service implemented by
 * CountryIssuePorxyServiceImpl, with two methods and no callbacks or subscriptions. callByProvider
 * takes a String and a Bundle and returns a Bundle. updateCountryIssue takes a
 * QueryHomeCountryInfoCacheData and returns nothing.
 */
package com.huawei.hive.servicedesc;

import android.os.Bundle;

import com.huawei.hive.anno.FromType;
import com.huawei.hive.anno.HiveService;
import com.huawei.hive.codec.TypeToken;
import com.huawei.hive.schema.MethodDesc;
import com.huawei.hive.schema.ServiceDesc;
import com.huawei.hive.schema.SubscribeInfo;
import com.huawei.skytone.country.service.impl.CountryIssuePorxyServiceImpl;
import com.huawei.skytone.support.data.cache.QueryHomeCountryInfoCacheData;

/**
 * The servicedesc of CountryIssuePorxyService.
 */
@FromType(from = "com.huawei.skytone.country.service.CountryIssuePorxyService")
public class CountryIssuePorxyServiceDesc extends ServiceDesc {

    /**
     * constructor of CountryIssuePorxyServiceDesc.
     */
    public CountryIssuePorxyServiceDesc() {
        // Base-class field initializers run inside super(), so methodDescMap already exists when
        // addMethodDesc is called below.
        super();
        type = HiveService.Type.REMOTE;
        name = "CountryIssuePorxyService";
        // Equal to the @FromType value on the class; every descriptor here keeps the two the same.
        from = "com.huawei.skytone.country.service.CountryIssuePorxyService";
        impl = CountryIssuePorxyServiceImpl.class;
        authority = "com.huawei.skytone.main";
        process = "";
        runOnWorkThread = false;
        // A plain SubscribeInfo with nothing registered, so getSubscribersByClass returns an empty
        // list for any event.
        this.subscribeInfo = new SubscribeInfo();

        // callByProvider
        addMethodDesc(new MethodDesc("callByProvider", new TypeToken<Bundle>() {},
             java.util.Arrays.asList(new TypeToken<String>() {}, new TypeToken<Bundle>() {})));

        // updateCountryIssue
        addMethodDesc(new MethodDesc("updateCountryIssue", new TypeToken<Void>() {},
             java.util.Arrays.asList(new TypeToken<QueryHomeCountryInfoCacheData>() {})));

    }
}
