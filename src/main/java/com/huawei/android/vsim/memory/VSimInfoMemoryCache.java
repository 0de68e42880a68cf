/*
 * Singleton cache of the VSim info that refreshes itself on dispatcher events. The private
 * constructor runs once, while INSTANCE is initialized, and registers a handler for events 66, 82,
 * 84 and 103. When an event qualifies, the handler reloads through getVSimInfo and, on success,
 * broadcasts event 106 with no bundle. Loading initializes VSim and then reads the info from its
 * service.
 */
package com.huawei.android.vsim.memory;

import android.os.Bundle;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.interfaces.message.VSimInfo;
import com.huawei.skytone.framework.ability.concurrent.Consumer;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * VSim信息内存缓存类
 *
 */
public class VSimInfoMemoryCache extends MemoryCache {
    private VSimInfoMemoryCache() {
        Dispatcher.Handler handler = new Dispatcher.Handler() {
            @Override
            public void onEvent2(int what, Bundle context) {
                boolean needUpdate = false;
                switch (what) {
                    case 82:
                    case 84:
                        Logger.info("VSimInfoMemoryCache", "handleEvent(), updating by sim info or VSim strategy update");
                        needUpdate = true;
                        break;
                    // Event 103 refreshes only when the bundle's "type" string is exactly "mini";
                    // a null bundle or any other type is ignored.
                    case 103:
                        if (context != null && "mini".equals(context.getString("type"))) {
                            Logger.info("VSimInfoMemoryCache", "handleEvent(), updating by VSim connect layout");
                            needUpdate = true;
                        }
                        break;
                    case 66:
                        // Bundle.getInt returns 0 for a missing key, so event 66 without a type
                        // does not trigger a refresh; only type 1 does.
                        if (context != null
                                && context.getInt("type") == 1) {
                            Logger.info("VSimInfoMemoryCache", "handleEvent(), updating by order expired or change");
                            needUpdate = true;
                        }
                        break;
                    default:
                        break;
                }

                if (needUpdate) {
                    // 更新缓存
                    getVSimInfo().thenAccept(new Consumer<Promise.Result<VSimInfo>>() {
                        @Override
                        public void onSuccess(Promise.Result<VSimInfo> value) {
                            Logger.info("VSimInfoMemoryCache", "update success");
                            Dispatcher.getInstance().notifyEvent(106, null);
                        }
                    });
                }
            }
        };

        // The constructor runs only for INSTANCE, so the handler is registered once.
        Dispatcher.getInstance()
                .registerEvents(handler, 66, 84,
                        82, 103);
    }

     /**
      * 单例实例
      */
    private static final VSimInfoMemoryCache INSTANCE = new VSimInfoMemoryCache();
    
    /**
    * 单例接口
    */
    public static VSimInfoMemoryCache getInstance() {
        return INSTANCE;     
    }
    
    @Override
    protected Object loadInBackground(Object param) {
        return fetchVSimInfo((Void) param);
    }

    protected VSimInfo fetchVSimInfo(Void param) {
        VSim.init();
        return VSim.getService().getVSimInfo();
    }
    
    /**
     * Get VSim Info
     */
    public Promise<VSimInfo> getVSimInfo() {
        return super.runAsync(null);
    }

}
