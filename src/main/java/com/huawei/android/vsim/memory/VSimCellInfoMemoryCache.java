/*
 * Singleton cache of the VSim cell info. getCellInfo passes null to the base class's runAsync. The
 * overrides here supply the load step, which initializes VSim before asking its service for the
 * cell info, and the store step. nullIfNoService is a standalone helper that maps blank or
 * no-service network names to null.
 */
package com.huawei.android.vsim.memory;

import android.text.TextUtils;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.model.CellInfo;
import com.huawei.skytone.framework.ability.concurrent.Promise;

/**
 * VSim基站信息内存缓存类
 *
 */
public class VSimCellInfoMemoryCache extends MemoryCache {

     /**
     * 单例实例
     */
     private static final VSimCellInfoMemoryCache INSTANCE = new VSimCellInfoMemoryCache();
     
     /**
     * 单例接口
     */
     public static VSimCellInfoMemoryCache getInstance() {
         return INSTANCE;     
     }

    @Override
    protected Object loadInBackground(Object param) {
        return fetchCellInfo((Void) param);
    }
    
    @Override
     protected void setCachedValue(Object param) {
         // saveCellInfo writes through super.setCachedValue rather than this override, which keeps
         // the store step from calling itself.
         saveCellInfo((CellInfo) param);
     }
    
    protected CellInfo fetchCellInfo(Void param) {
        VSim.init();
        return VSim.getService().getCellInfo();
    }

    protected void saveCellInfo(CellInfo cellInfo) {
       super.setCachedValue(cellInfo);
    }
    
    /**
     * Get VSim CellInfo
     */
    public Promise<CellInfo> getCellInfo() {
        return super.runAsync(null);
    }
    
    /**
     * 网络名称为空或表示无服务时返回null，否则原样返回
     */
    public static String nullIfNoService(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }

        // 表示无服务的各种字符串
        String[] noServiceClients = {
                "null", "无服务", "沒有服務", "沒有服務", "No service"
        };
        for (String client : noServiceClients) {
            // Matching ignores case, so "NO SERVICE" or "NULL" yields null, while any other
            // non-empty name is returned unchanged.
            if (client.equalsIgnoreCase(data)) {
                return null;
            }
        }
        return data;
    }
}
