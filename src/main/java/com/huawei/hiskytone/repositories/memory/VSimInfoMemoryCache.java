/*
 * Keeps the current VsimSubscription in memory, read from the VSim API, and reloads it when
 * certain dispatcher events arrive. The private constructor registers handleEvent for events 66,
 * 82, 84 and 103. handleEvent decides for each event whether a reload is needed. If so, loadAsync
 * refreshes the cache with no parameters, and event 106 is sent once that task completes. setCache
 * will not overwrite the cached value with null while the VSim state is slaveAbnormalState or
 * lowVersionState.
 */
package com.huawei.hiskytone.repositories.memory;

import android.os.Bundle;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.model.vsim.VsimSubscription;
import com.huawei.hiskytone.vsim.state.vsim.VSimStateManager;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.state.State;

/**
 * 添加更新数据的场景：
 * 1.订单过期或改变；
 * 2.SIM信息或VSim策略更新；
 * 3.VSim连接布局为mini版。
 *
 */
public class VSimInfoMemoryCache extends AbstractMemoryCache<VsimSubscription, Void> {
    private static final String TAG = "VSimInfoMemoryCache";
    
    /**
     * The instance is created eagerly when the class loads, so the constructor and its event
     * registration run exactly once per process.
     */
    private static final VSimInfoMemoryCache instance = new VSimInfoMemoryCache();

    private VSimInfoMemoryCache() {
        final EventDispatcher.EventListener listener = this::handleEvent;
        EventDispatcher.getInstance().registerHandlers(listener, 66, 84, 82, 103);
    }

    public static VSimInfoMemoryCache getInstance() {
        return instance;
    }

    @Override
    protected VsimSubscription fetchData(Void parameters) {
        return VSimManager2.getApi().getVSimInfo();
    }

    public final AsyncTasks<VsimSubscription> loadAsync() {
        return super.refreshAsync(null);
    }

    /**
     * Runs after a refresh task completes. The result is not inspected: it logs and fires event
     * 106 with a null bundle.
     */
    private static void onUpdateFinished(AsyncTasks.TaskResult result) {
        Logger2.info(TAG, "update success");
        EventDispatcher.getInstance().notifyEvent(106, null);
    }

    private void handleEvent(int event, Bundle data) {
        boolean needUpdateData = false;
        switch (event) {
            case 66:
                // Event 66 triggers only when the bundle holds int "type" equal to 1. With a null
                // bundle, or with the key absent (Bundle.getInt then yields 0), nothing is
                // reloaded.
                if (data != null && data.getInt("type") == 1) {
                    needUpdateData = true;
                    Logger2.info(TAG, "handleEvent(), updating by order expired or change");
                }
                break;
            case 82:
            // Events 82 and 84 always trigger a reload, and their bundle is ignored.
            case 84:
                needUpdateData = true;
                Logger2.info(TAG, "handleEvent(), updating by sim info or VSim strategy update");
                break;
            case 103:
                // 判断是否是mini版
                if (data != null && "mini".equals(data.getString("type"))) {
                    needUpdateData = true;
                    Logger2.info(TAG, "handleEvent(), updating by VSim connect layout");
                }
                break;
            default:
                break;
        }

        // Each qualifying event starts its own refresh. Two events in quick succession therefore
        // start two refreshes and send event 106 twice.
        if (needUpdateData) {
            loadAsync().thenAccept(VSimInfoMemoryCache::onUpdateFinished);
        }
    }

    @Override
    protected void setCache(VsimSubscription vSimInfo) {
        State currentState = VSimStateManager.getInstance().getState();
        // For example, in lowVersionState a null result from getVSimInfo leaves the previous
        // subscription cached. In any other state, null replaces it.
        if ((currentState == VSimStateManager.slaveAbnormalState
                || currentState == VSimStateManager.lowVersionState) && vSimInfo == null) {
            Logger2.info(TAG, "state:" + currentState.getName() + " and vSimInfo is null, do not update");
            return;
        }
        super.setCache(vSimInfo);
    }
}
