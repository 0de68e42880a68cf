/*
 * Keeps the locally stored region list in step with a server-side version number. Broadcasts for a
 * WLAN connection or a resource-config update call refresh, which checks needUpdate and, when no
 * fetch is running, runs fetchOvsRegn on the global executor. fetchOvsRegn checks the same
 * condition again on the worker thread and requests regions for the current version. It writes
 * them through RefreshOvsRegnDbMgr, sends a refresh broadcast and stores the returned version in
 * both ResConfMgr slots. The updating flag is the only state shared between the calling thread and
 * the worker.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.refreshovsregn;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;

import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.AccountInfo;
import com.huawei.hiskytone.cloudwifi.servicelogic.refreshovsregn.dbmgr.RefreshOvsRegnDbMgr;
import com.huawei.hiskytone.cloudwifi.servicelogic.refreshovsregn.request.RefreshOvsRegnParams;
import com.huawei.hiskytone.cloudwifi.servicelogic.refreshovsregn.request.RefreshOvsRegnRequest;
import com.huawei.hiskytone.cloudwifi.servicelogic.refreshovsregn.request.RefreshOvsRegnResult;
import com.huawei.hiskytone.cloudwifi.servicelogic.resconf.dbmgr.ResConfMgr;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.skytone.framework.utils.NetworkUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 刷新运营关注国家逻辑类
 * 
 */
public final class RefreshOvsRegnLogic
{
    private static final String TAG = "RefreshOvsRegnLogic";

    /**
     * Created eagerly when the class is initialized, so the constructor registers the receiver
     * once, on first use of the class.
     */
    private static RefreshOvsRegnLogic instance = new RefreshOvsRegnLogic();

    /**
     * True from the moment refresh claims a fetch until its task finishes; getAndSet makes the
     * claim atomic, so two concurrent refresh calls start at most one task.
     */
    private AtomicBoolean updating = new AtomicBoolean(false);

    private SuperSafeBroadcastReceiver receiver = new SuperSafeBroadcastReceiver()
    {

        @Override
        public void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull String action)
        {
            if ("broadcast_connect_wlan_service".equals(action)
                    || "resConfigInfoUpdated".equals(action))
            {
                refresh();
            }
        }

        @Override
        public String getTag()
        {
            return "RefreshOvsRegnLogic";
        }
    };


    private RefreshOvsRegnLogic()
    {
        IntentFilter filter = new IntentFilter();
        filter.addAction("broadcast_connect_wlan_service");
        filter.addAction("resConfigInfoUpdated");
        BroadcastUtils.registerReceiver(receiver, filter);
    }

    public static RefreshOvsRegnLogic getInstance()
    {
        return instance;
    }

    public void refresh()
    {
        // needUpdate runs first and short-circuits, so the flag is only touched when an update is
        // due.
        if (needUpdate() && !updating.getAndSet(true))
        {
            Logger.i(TAG, "updateOvsRegnInfo begin");
            Runnable task = new Runnable()
            {

                @Override
                public void run()
                {
                    try
                    {
                        fetchOvsRegn();
                    }
                    finally
                    {
                        // Cleared whether fetchOvsRegn returns normally or throws, so later
                        // refresh calls can start a new fetch.
                        updating.set(false);
                    }
                    Logger.i(TAG, "updateOvsRegnInfo end");
                }
            };
            GlobalExecutor.getInstance().execute(task);
        }
    }

    private boolean needUpdate()
    {
        // A zero version skips the Wi-Fi check, so it is fetched on any network; otherwise an
        // update needs Wi-Fi and the two versions must differ. Example: getRgVer(true)=0 and
        // getRgVer(false)=5 gives true even without Wi-Fi, while 7 and 7 gives false.
        long currentVer = ResConfMgr.getRgVer(true);
        Logger.d(TAG, "currentVer:" + currentVer);
        if (currentVer != 0 && !NetworkUtils.isWifiConnected(ContextUtils.getContext()))
        {
            Logger.d(TAG, "not wifi");
        }
        else if (currentVer == ResConfMgr.getRgVer(false))
        {
            Logger.d(TAG, "no need update currentVer:" + currentVer);
        }
        else
        {
            return true;
        }
        return false;
    }

    private void fetchOvsRegn()
    {
        // Checked again because the versions or the network may change between refresh and the
        // moment the executor runs this task.
        if (needUpdate())
        {
            long currentVer = ResConfMgr.getRgVer(true);
            RefreshOvsRegnParams params = new RefreshOvsRegnParams();
            params.setVer(currentVer);
            params.setAID(AccountInfo.getAid());
            RefreshOvsRegnRequest request = new RefreshOvsRegnRequest();
            RefreshOvsRegnResult result = request.request(params);
            if (result != null && result.isSuccess())
            {
                RefreshOvsRegnDbMgr.saveOvsRegns(result.getRegns());
                BroadcastUtils.sendBroadcast("com.huawei.refresh.ssid");
                // Setting both versions to the server's ver makes needUpdate return false until
                // one of them changes again; on failure neither is written, so the next trigger
                // retries.
                ResConfMgr.setRgVer(result.getVer(), true);
                ResConfMgr.setRgVer(result.getVer(), false);
            }
            else
            {
                Logger.d(TAG, "request failed");
            }
        }
    }
}
