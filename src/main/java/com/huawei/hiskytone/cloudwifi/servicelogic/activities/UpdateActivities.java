/*
 * Performs the activity sync. When the network is up and no request is in flight, syncActivities
 * sets syncing, subscribes to the activity database and runs requestActivities on the global
 * executor, which sends a login-required query with the stored version and account ID.
 * handleResponse passes result codes 0 and 6 to saveActivities, which turns the acts array into
 * ContentValues for EffectActivityDB.syncActivities. A database change callback to
 * onDataBaseChanged clears syncing and sends message 2 to each registered handler. Each failure
 * after a request registers the connectivity receiver, broadcasts a result, and resets the stored
 * version and last sync time to -1.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.activities;

import android.content.ContentValues;
import android.os.Handler;

import com.huawei.hiskytone.base.common.database.preset.DataBaseNotifyImpl;
import com.huawei.hiskytone.base.common.database.preset.EffectActivityDB;
import com.huawei.hiskytone.base.common.sharedpreference.WlanSpManager;
import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.hiskytone.base.common.util.JsonTool;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.ServerReqBean;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.manager.ServerReqMgr;
import com.huawei.hiskytone.cloudwifi.environment.EnvironmentConfig;
import com.huawei.hiskytone.cloudwifi.servicelogic.Urls;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.AccountInfo;
import com.huawei.hiskytone.cloudwifi.servicelogic.request.EffectActivitesReq;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UpdateActivities implements DataBaseNotifyImpl {

    private static final UpdateActivities instance = new UpdateActivities();

    /**
     * Set before a request is sent and cleared only by notifyHandlers or setSyncing; while it is
     * true, syncActivities sends nothing.
     */
    private boolean syncing = false;

    /**
     * Read and changed only under the instance lock.
     */
    private List<Handler> handlers = new ArrayList<>();

    private EffectActivityDB activityDb = null;

    private UpdateActivities() {
        activityDb = EffectActivityDB.getInstance(ContextUtils.getContext());
    }

    public static synchronized UpdateActivities getInstance() {
        return instance;
    }

    @Override
    public void onDataBaseChanged(final int type) {
        notifyHandlers();
    }

    /**
     * sendEmptyMessage only queues message 2, so a handler that removes itself on receipt does so
     * later on its own looper, not while this loop iterates the list.
     */
    private void notifyHandlers() {
        synchronized (instance) {
            syncing = false;
            for (Handler handler : handlers) {
                handler.sendEmptyMessage(2);
            }
        }
    }

    protected void syncActivities(boolean sendResult) {
        // Without network nothing is sent and syncing is left alone; the connectivity receiver is
        // registered so a later network change can retry.
        if (!NetworkUtils.isNetworkConnected()) {
            Logger.i("UpdateActivities", "Has no network when syncActivities  !");
            AppMarketManager.getInstance().registerReceiver();
            sendResultBroadcast(sendResult, 20002);
            return;
        }
        if (!syncing) {
            Logger.i("UpdateActivities", "Start syncActivities !");
            // Registering as listener before the request lets a database change callback reach
            // onDataBaseChanged and notify handlers.
            activityDb.addListener(this);
            syncing = true;
            requestActivities(sendResult);
        } else {
            Logger.i("UpdateActivities", "A request has been send,please wait !");
        }
    }

    /**
     * With sendResult false the given code is dropped and 20006 is sent instead; e.g. a failure
     * with code 20003 broadcasts 20006.
     */
    private void sendResultBroadcast(boolean sendResult, int action) {
        if (sendResult) {
            BroadcastUtils.sendBroadcast(action);
        } else {
            BroadcastUtils.sendBroadcast(20006);
        }
    }

    private void requestActivities(final boolean sendResult) {
        // The blocking server call runs on the global executor, so syncActivities returns at once.
        GlobalExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Logger.i("UpdateActivities", "start activity request");
                EffectActivitesReq req = buildRequest();

                ServerReqBean serverReqBean = new ServerReqBean("refreshActsReq", Urls.refreshActsUrl, req);
                serverReqBean.setNeedLogin(true);
                serverReqBean.setRetryCount(999);

                String resp = ServerReqMgr.getInstance().execute(serverReqBean);
                // A null response is handled as failure: the receiver is registered, result 20003
                // is sent, and version and last sync time are reset to -1 so isSyncedToday turns
                // false.
                if (resp != null) {
                    handleResponse(resp, sendResult);
                } else {
                    Logger.i("UpdateActivities", "resp is null");
                    sendResultBroadcast(sendResult, 20003);
                    AppMarketManager.getInstance().registerReceiver();
                    WlanSpManager.getInstance().setActivityVersion(-1);
                    WlanSpManager.getInstance().setLastSyncTime(-1L);
                }
            }
        });
    }

    protected void handleResponse(final String resp, final boolean sendResult) {
        try {
            JSONObject jsonObject = new JSONObject(resp);
            int resultCode = JsonTool.getInt(jsonObject, "resultCode", -1);
            Logger.i("UpdateActivities", "effect activity result:" + resp);
            // Result codes 0 and 6 both lead to saving; any other code, including the -1 default
            // for a missing resultCode, is a failure.
            if (0 == resultCode || 6 == resultCode) {
                saveActivities(jsonObject, sendResult);
            } else {
                Logger.i("UpdateActivities", "resp is not ok");
                AppMarketManager.getInstance().registerReceiver();
                sendResultBroadcast(sendResult, 20003);
                WlanSpManager.getInstance().setActivityVersion(-1);
                WlanSpManager.getInstance().setLastSyncTime(-1L);
            }
        } catch (JSONException e) {
            Logger.i("UpdateActivities", "catch exception");
            AppMarketManager.getInstance().registerReceiver();
            sendResultBroadcast(sendResult, 20003);
            WlanSpManager.getInstance().setActivityVersion(-1);
            WlanSpManager.getInstance().setLastSyncTime(-1L);
        }
    }

    protected EffectActivitesReq buildRequest() {
        EffectActivitesReq reqParams = new EffectActivitesReq();
        reqParams.setBase(ServerReqMgr.getInstance().getBaseInfo());
        reqParams.setQueryType(1);

        List<Integer> actIdList = new ArrayList<>();
        // 1001 is requested only when isDownloadEdcEnabled is true; 2001 is always requested.
        if (EnvironmentConfig.isDownloadEdcEnabled()) {
            actIdList.add(1001);
        }
        actIdList.add(2001);
        reqParams.setActlist(actIdList);

        int ver = WlanSpManager.getInstance().getActivityVersion();
        // A negative stored version, such as the -1 written after a failure, leaves the request
        // version unset.
        if (ver >= 0) {
            reqParams.setVer(ver);
        }

        Logger.i("UpdateActivities", "local version :" + reqParams.getVer());

        reqParams.setAID(AccountInfo.getAccountId());
        return reqParams;
    }

    protected void saveActivities(JSONObject jsonObject, final boolean sendResult) {
        if (jsonObject != null) {
            // refreshType defaults to 1 when absent.
            int refreshtype = JsonTool.getInt(jsonObject, "refreshType", 1);

            List<ContentValues> valuesList = new ArrayList<>();
            // One malformed act stops the loop, but entries parsed before it are still passed on;
            // e.g. if the third act lacks endTime, the first two are saved. A missing acts array
            // passes an empty list.
            try {
                JSONArray offers = jsonObject.getJSONArray("acts");

                for (int i = 0; i < offers.length(); i++) {
                    JSONObject act = (JSONObject) offers.get(i);
                    ContentValues cv = new ContentValues();
                    cv.put("actID", act.getString("actID"));
                    cv.put("status", act.getString("status"));
                    cv.put("endTime", act.getString("endTime"));
                    valuesList.add(cv);
                }
            } catch (JSONException e) {
                Logger.e("UpdateActivities", "e:" + e.getMessage());
            }

            // The database receives the refresh type, the converted rows and the whole response
            // object.
            activityDb.syncActivities(refreshtype, valuesList, jsonObject);
        } else {
            AppMarketManager.getInstance().registerReceiver();
            sendResultBroadcast(sendResult, 20003);
            WlanSpManager.getInstance().setActivityVersion(-1);
            WlanSpManager.getInstance().setLastSyncTime(-1L);
        }
    }

    protected void setSyncing(boolean sync) {
        syncing = sync;
    }

    protected void addHandler(final Handler iHandler) {
        synchronized (instance) {
            // Null and already-registered handlers are ignored, so a handler gets message 2 at
            // most once per notification.
            if (handlers != null && iHandler != null && !handlers.contains(iHandler)) {
                handlers.add(iHandler);
            }
        }
    }

    protected void removeHandler(final Handler iHandler) {
        synchronized (instance) {
            // Removing an unregistered or null handler does nothing.
            if (handlers != null && iHandler != null && handlers.contains(iHandler)) {
                handlers.remove(iHandler);
            }
        }
    }
}
