/*
 * Caches the service configuration of the VSim subscription. The value is built from the current
 * VSim state and sub id, then filled with operator info. It loads through the base cache with no
 * arguments, and the fetch gives null when the VSim sub id is not valid.
 */
package com.huawei.hiskytone.repositories.memory;

import android.text.TextUtils;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.model.vsim.ServiceConfig;
import com.huawei.hiskytone.vsim.event.OperatorNameFlow;
import com.huawei.hiskytone.vsim.state.vsim.VSimStateManager;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * go{到外用户soltid注册成功信息内存缓存}
 *
 */
public class VSimCellInfoMemoryCache extends AbstractMemoryCache<ServiceConfig, Void> {
    private static final String TAG = "VSimCellInfoMemoryCache";
    private static final VSimCellInfoMemoryCache instance = new VSimCellInfoMemoryCache();

    /**
     * Returns null for an empty name, or for one that matches any filter word while ignoring case,
     * such as "No SERVICE". Any other name comes back unchanged.
     */
    public static String filterNoService(String srcOperator) {
        if (TextUtils.isEmpty(srcOperator)) {
            return null;
        }

        String[] filterWords = new String[] { "null", "无服务", "沒有服務", "沒有服務", "No service"};
        for (int i = 0; i < filterWords.length; i++) {
            if (filterWords[i].equalsIgnoreCase(srcOperator)) {
                return null;
            }
        }
        return srcOperator;
    }

    public static VSimCellInfoMemoryCache getInstance() {
        return instance;
    }

    private ServiceConfig fetchNetworkInfo() {
        Logger2.debug(TAG, "getNetworkInfo()");
        int subId = VSimManager2.getApi().getVSimSubId();

        // An invalid sub id yields a null config instead of a built one.
        if (!VSimManager2.getVSimCardService().isValidSubId(subId)) {
            Logger2.warn(TAG, "sub id is invalid.");
            return null;
        }

        ServiceConfig cellInfo = OperatorNameFlow.buildCachedInfo(VSimStateManager.getInstance().getState(), subId);
        OperatorNameFlow.applyOperatorInfo(cellInfo);
        return cellInfo;
    }

    @Override
    protected ServiceConfig fetchData(final Void unused) {
        return fetchNetworkInfo();
    }

    @Override
    protected void setCache(final ServiceConfig serviceConfig) {
        super.setCache(serviceConfig);
    }

    public AsyncTasks<ServiceConfig> load() {
        // The Void argument type carries nothing, so null is passed.
        return super.refreshAsync((Void)null);
    }
}
