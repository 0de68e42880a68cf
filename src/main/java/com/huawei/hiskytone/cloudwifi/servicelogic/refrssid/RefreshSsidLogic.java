/*
 * Keeps locally stored SSID entries in step with a server-side version number, following the same
 * pattern as the region refresh. WLAN-connection and resource-config broadcasts call refresh,
 * which starts fetchSsid on the global executor when an update is due and none is running.
 * fetchSsid checks needUpdate again and builds request parameters from the stored version,
 * EnvironmentConfig and the account aid. It saves the returned entries through RefreshSsidDbMgr
 * and then stores the server version in both ResConfMgr slots. querySsids reads those saved
 * entries back.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.refrssid;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;

import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.hiskytone.base.common.util.MasterNetworkProcessor;
import com.huawei.hiskytone.base.service.serverinterface.been.SsIDDetail;
import com.huawei.hiskytone.cloudwifi.environment.EnvironmentConfig;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.AccountInfo;
import com.huawei.cloudwifi.logic.refrssid.request.RefreshSsidParams;
import com.huawei.hiskytone.cloudwifi.servicelogic.refrssid.request.RefreshSsidRequest;
import com.huawei.hiskytone.cloudwifi.servicelogic.refrssid.request.RefreshSsidResult;
import com.huawei.hiskytone.cloudwifi.servicelogic.resconf.dbmgr.ResConfMgr;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 刷新ssid凭据信息逻辑类
 * 
 */
public final class RefreshSsidLogic
{
    private static final String TAG = "RefreshSsidLogic";

    /**
     * Created when the class is initialized, which registers the receiver once through the private
     * constructor.
     */
    private static RefreshSsidLogic instance = new RefreshSsidLogic();

    /**
     * Claimed atomically by getAndSet in refresh and cleared in the task's finally block, which
     * limits fetches to one at a time.
     */
    private AtomicBoolean updating = new AtomicBoolean(false);

    private SuperSafeBroadcastReceiver receiver = new SuperSafeBroadcastReceiver()
    {
        @Override
        public void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull String action)
        {

            // Listens for the same two actions as RefreshOvsRegnLogic.
            if ("broadcast_connect_wlan_service".equals(action)
                    || "resConfigInfoUpdated".equals(action))
            {
                refresh();
            }
        }

        @Override
        public String getTag()
        {
            return "RefreshSsidLogic";
        }
    };

    private RefreshSsidLogic()
    {
        IntentFilter filter = new IntentFilter();
        filter.addAction("broadcast_connect_wlan_service");
        filter.addAction("resConfigInfoUpdated");
        BroadcastUtils.registerReceiver(receiver, filter);
    }

    public static RefreshSsidLogic getInstance()
    {
        return instance;
    }

    public void refresh()
    {
        if (needUpdate() && !updating.getAndSet(true))
        {
            Runnable task = new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        fetchSsid();
                    }
                    finally
                    {
                        // Cleared whether fetchSsid returns normally or throws.
                        updating.set(false);
                    }
                }
            };
            GlobalExecutor.getInstance().execute(task);
        }
    }

    /**
     * 判断是否需要更新
     * 
     * @return 是否需要更新ssid信息
     */
    private boolean needUpdate()
    {
        // Unlike the region check, the network test asks whether MasterNetworkProcessor reports
        // the master network, and a zero version bypasses it. Example: versions 0 and 3 update on
        // any network; 4 and 3 update only off the master network; 3 and 3 never update.
        long currentVer = ResConfMgr.getSsidVer(true);
        Logger.d(TAG, "isNeedUpt currentVer:" + currentVer);
        if (currentVer != 0 && MasterNetworkProcessor.INST.isMasterNetWork())
        {
            Logger.d(TAG, "not update ssid in master network");
        }
        else if (currentVer == ResConfMgr.getSsidVer(false))
        {
            Logger.d(TAG, "no need update currentVer:" + currentVer);
        }
        else
        {
            return true;
        }
        return false;
    }

    /**
     * 获取ssid信息
     * 
     */
    private void fetchSsid()
    {
        // Checked again on the worker thread because the versions or the network can change before
        // the executor runs the task.
        if (needUpdate())
        {
            Logger.d(TAG, "ssid update begin");
            long currentVer = ResConfMgr.getSsidVer(true);
            RefreshSsidParams params = new RefreshSsidParams();
            params.setVer(currentVer);
            params.setCondition(EnvironmentConfig.getCondition());
            params.setQueryType(EnvironmentConfig.getQueryType());
            params.setType(EnvironmentConfig.getType());
            params.setAID(AccountInfo.getAid());
            RefreshSsidRequest request = new RefreshSsidRequest();
            RefreshSsidResult result = request.requestRefreshSsid(params);
            if (result != null && result.isSuccess())
            {
                List<SsIDDetail> ssidList = result.getSsidList();
                // An empty or missing list skips the save and the broadcast, but the versions
                // below are still stored, so an empty response counts as up to date.
                if (ssidList != null && !ssidList.isEmpty())
                {
                    RefreshSsidDbMgr.saveSsidDetails(ssidList);
                    BroadcastUtils.sendBroadcast("com.huawei.refresh.ssid");
                }
                ResConfMgr.setSsidVer(result.getVersion(), true);
                ResConfMgr.setSsidVer(result.getVersion(), false);
            }
            else
            {
                Logger.d(TAG, "request failed");
            }
            Logger.d(TAG, "ssid update end");
        }
    }

    public List<String> querySsids(int priority, String ssid)
    {
        // Returns null, not an empty list, when nothing matches; see RefreshSsidDbMgr.querySsids.
        return RefreshSsidDbMgr.querySsids(priority, ssid);
    }
}
