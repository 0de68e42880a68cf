package com.huawei.hms.network.networkkit.api;

import android.content.Context;

import com.huawei.hiskytone.model.vsim.AvailableServices;
import com.huawei.skytone.framework.bean.MultiLanguageBean;

/**
 * Supplies product, service and language configuration. init must receive a Context.
 */
public interface SkytoneConfigProvider {
    /**
     * Looks up available services by an int value.
     */
    AvailableServices getAvailableServiceByIccid(int i);

    String getAppName();

    int getCount();

    MultiLanguageBean getLanguage();

    ProductList getProductListById(int i);

    ProductList getProductListByName(String str);

    void init(Context context);
}
