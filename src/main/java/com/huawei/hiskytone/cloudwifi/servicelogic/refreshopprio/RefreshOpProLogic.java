/*
 * Keeps the stored operator priority list in step with the server. The constructor subscribes to
 * two broadcasts, and each of them calls refresh. refresh checks the versions and the network,
 * claims the updating flag and queues fetchOpPrio on the global executor. fetchOpPrio checks
 * again, requests the list, stores it through RefreshOpProDbMgr and broadcasts an ssid refresh. It
 * then writes the server's version into both ResConfMgr slots, after which isNeedUpdate returns
 * false until the two slots differ.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.refreshopprio;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;

import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.hiskytone.cloudwifi.environment.EnvironmentConfig;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.AccountInfo;
import com.huawei.hiskytone.cloudwifi.servicelogic.refreshopprio.dbmgr.RefreshOpProDbMgr;
import com.huawei.hiskytone.cloudwifi.servicelogic.refreshopprio.request.RefreshOpProParams;
import com.huawei.hiskytone.cloudwifi.servicelogic.refreshopprio.request.RefreshOpProRequest;
import com.huawei.hiskytone.cloudwifi.servicelogic.refreshopprio.request.RefreshOpProResult;
import com.huawei.hiskytone.cloudwifi.servicelogic.resconf.dbmgr.ResConfMgr;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.skytone.framework.utils.NetworkUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public final class RefreshOpProLogic {
    private static RefreshOpProLogic instance = new RefreshOpProLogic();
    /**
     * True while a fetch is queued or running, so at most one fetch is in flight.
     */
    private AtomicBoolean updating = new AtomicBoolean(false);

    /**
     * Field initializers run before this body whatever their position in the class, so
     * broadcastReceiver is already set when it is registered.
     */
    private RefreshOpProLogic() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("broadcast_connect_wlan_service");
        filter.addAction("resConfigInfoUpdated");
        BroadcastUtils.registerReceiver(broadcastReceiver, filter);
    }

    public static RefreshOpProLogic getInstance() {
        return instance;
    }

    /**
     * 拿到关联上热点的广播或者配置广播,查询一下是否需要更新
     */
    public void refresh() {
        // isNeedUpdate is evaluated first, so a call that needs no update leaves the flag alone;
        // getAndSet claims the flag atomically, and any caller that arrives during a fetch returns
        // here.
        if (!isNeedUpdate() || updating.getAndSet(true)) {
            return;
        }
        GlobalExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The flag is cleared whether fetchOpPrio returns normally or throws.
                try {
                    fetchOpPrio();
                } finally {
                    updating.set(false);
                }
            }
        });
    }

    /**
     * 判断是否需要更新
     */
    private boolean isNeedUpdate() {
        // Compares the true slot, which is also the version sent to the server, with the false
        // slot. A current version of 0 skips the Wi-Fi check; e.g. true 5 and false 5 means no
        // update, while true 5 and false 3 updates only on Wi-Fi.
        long value = ResConfMgr.getOpPrVer(true);
        Logger.info("RefreshOpProLogic", "isNeedUpt currentVer:" + value);
        if (value != 0 && !NetworkUtils.isWifiConnected(ContextUtils.getContext())) {
            Logger.info("RefreshOpProLogic", "not wifi");
            return false;
        }
        if (value == ResConfMgr.getOpPrVer(false)) {
            Logger.info("RefreshOpProLogic", "no need update currentVer:" + value);
            return false;
        }
        return true;
    }

    /**
     * 从服务器获取运营商优先级信息
     */
    private void fetchOpPrio() {
        if (!isNeedUpdate()) { // 请求之前再判断一下
            return;
        }
        long ver = ResConfMgr.getOpPrVer(true);
        RefreshOpProParams params = new RefreshOpProParams();
        params.setVer(ver);
        params.setCondition(EnvironmentConfig.getCondition());
        params.setQueryType(EnvironmentConfig.getQueryType());
        params.setType(EnvironmentConfig.getType());
        params.setAID(AccountInfo.getAid());
        RefreshOpProResult result = (new RefreshOpProRequest()).request(params);
        // On failure the versions stay unchanged, so the next broadcast tries again.
        if (result == null || !result.isSuccess()) {
            Logger.info("RefreshOpProLogic", "request failed");
            return;
        }
        // A reply without opPrs passes null here and nothing is written, yet the versions below
        // are still set.
        RefreshOpProDbMgr.saveOpPrio(result.getOpPrios());
        // 更新ssid
        BroadcastUtils.sendBroadcast("com.huawei.refresh.ssid");
        ResConfMgr.setOpPrVer(result.getVer(), true);
        ResConfMgr.setOpPrVer(result.getVer(), false);
    }

    private SuperSafeBroadcastReceiver broadcastReceiver = new SuperSafeBroadcastReceiver() {
        @Override
        public void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull String action) {
            if ("broadcast_connect_wlan_service".equals(action)
                    || "resConfigInfoUpdated".equals(action)) {
                refresh();
            }
        }

        @Override
        public String getTag() {
            return "RefreshOpProLogic";
        }
    };
}
