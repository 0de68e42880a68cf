/*
 * Declares lookups for available services by type, the app name, an upgrade capability value,
 * language data, and product lists keyed either by a tag id or by an mcc string, plus an
 * initialize step.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Context;
import com.huawei.hiskytone.model.vsim.AvailableServices;
import com.huawei.skytone.framework.bean.MultiLanguageBean;

/**
 * Supplies product, service and language configuration. initialize must receive a Context.
 */
public interface SkytoneConfigProvider {
    AvailableServices getAvailableServices(int type);

    String getAppName();

    int getUpgradeCapability();

    MultiLanguageBean getMultiLanguageBean();

    ProductList getProductsByCountry(int tagId);

    ProductList getProducts(String mcc);

    void initialize(Context context);
}
