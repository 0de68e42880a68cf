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
    AvailableServices getVsimInfo(int i);

    String getAppName();

    int getEntryCount();

    MultiLanguageBean getMultiLanguageBean();

    ProductList getEntryById(int i);

    ProductList getEntryByName(String str);

    void init(Context context);

    /**
     * Same as {@link #init(Context)}.
     */
    default void initialize(Context context) {
        init(context);
    }
}
