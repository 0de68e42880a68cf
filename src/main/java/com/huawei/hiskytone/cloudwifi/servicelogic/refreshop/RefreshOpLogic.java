/*
 * Keeps the locally stored operator list and its resource texts in step with the server. A
 * singleton, built when the class is initialized, registers for two broadcasts, and either one
 * calls refresh. refresh compares the two operator versions kept by ResConfMgr and, when they
 * differ, runs one background refresh at a time. That refresh sends a RefreshOpRequest, writes the
 * returned resources through ResLangResLogic and the operators through RefreshOpDbMgr, and
 * broadcasts the change. It then stores the returned version into both version slots, so later
 * checks find them equal.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.refreshop;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;

import com.huawei.hiskytone.base.common.database.preset.tables.resinfo.ResInfo;
import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.hiskytone.base.service.serverinterface.been.Operator;
import com.huawei.hiskytone.cloudwifi.environment.EnvironmentConfig;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.AccountInfo;
import com.huawei.hiskytone.cloudwifi.servicelogic.langres.ResLangResLogic;
import com.huawei.hiskytone.cloudwifi.servicelogic.refreshop.dbmgr.RefreshOpDbMgr;
import com.huawei.hiskytone.cloudwifi.servicelogic.refreshop.request.RefreshOpParams;
import com.huawei.hiskytone.cloudwifi.servicelogic.refreshop.request.RefreshOpRequest;
import com.huawei.hiskytone.cloudwifi.servicelogic.refreshop.request.RefreshOpResult;
import com.huawei.hiskytone.cloudwifi.servicelogic.resconf.dbmgr.ResConfMgr;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.skytone.framework.utils.NetworkUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * refresh ops logic
 */
public final class RefreshOpLogic {
    private static RefreshOpLogic instance = new RefreshOpLogic();
    /**
     * Set while a refresh task is queued or running and cleared in that task's finally block, so
     * calls to refresh in between are dropped rather than queued.
     */
    private AtomicBoolean updating = new AtomicBoolean(false);

    /**
     * Instance field initializers run before this body, so receiver is already built when it is
     * registered here; as a singleton, registration happens once.
     */
    private RefreshOpLogic() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("broadcast_connect_wlan_service");
        filter.addAction("resConfigInfoUpdated");
        BroadcastUtils.registerReceiver(receiver, filter);
    }

    public static RefreshOpLogic getInstance() {
        return instance;
    }

    private SuperSafeBroadcastReceiver receiver = new SuperSafeBroadcastReceiver() {
        @Override
        public void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull String action) {
            // Both actions lead to the same refresh; any other action is ignored.
            if("broadcast_connect_wlan_service".equals(action)) {
                refresh();
            }else {
                if ("resConfigInfoUpdated".equals(action)) {
                    refresh();
                }
            }
        }

        @Override
        public String getTag() {
            return "RefreshOpLogic";
        }
    };

    public void refresh() {
        // Checked on the caller's thread so that no task is scheduled when the versions already
        // match or Wi-Fi is required but absent.
        if(!needUpdate()) {
            return;
        }

        // getAndSet lets only the caller that flips false to true schedule a task; every other
        // caller returns at once.
        if(!updating.getAndSet(true)) {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    try {
                        doRefresh();
                    } finally {
                        // Cleared whether doRefresh returns normally or throws.
                        updating.set(false);
                    }
                }
            };

            GlobalExecutor.getInstance().execute(r);
        }
    }

    /**
     * Returns false in two cases. With a non-zero getOpVer(true) value, only a Wi-Fi connection
     * lets the check go on; a zero value skips the Wi-Fi test. After that, equal values in the
     * true and false slots mean there is nothing to fetch. Example: true slot 7 and false slot 5
     * give true on Wi-Fi and false off it; true slot 0 and false slot 5 give true even without
     * Wi-Fi.
     */
    private boolean needUpdate() {
        // check version
        long currentVer = ResConfMgr.getOpVer(true);
        Logger.i("RefreshOpLogic", "currentVer:" + currentVer);
        if(currentVer!=0 && !NetworkUtils.isWifiConnected(ContextUtils.getContext())) {
            Logger.i("RefreshOpLogic", "not wifi");
            return false;
        }

        long localVer = ResConfMgr.getOpVer(false);
        if(currentVer==localVer) {
            Logger.i("RefreshOpLogic", "no need update currentVer:" + currentVer);
            return false;
        }

        return true;
    }

    private void doRefresh() {

        // Checked again because the versions or the network may have changed between scheduling
        // and running.
        if(!needUpdate()) {
            return;
        }

        // Read again rather than passed in; this value is sent as the request's version.
        long currentVer = ResConfMgr.getOpVer(true);

        RefreshOpParams params = new RefreshOpParams();

        params.setVer(currentVer);
        params.setCondition(EnvironmentConfig.getCondition());
        params.setQueryType(EnvironmentConfig.getQueryType());
        params.setType(EnvironmentConfig.getType());
        params.setAID(AccountInfo.getAID());

        RefreshOpRequest requestor = new RefreshOpRequest();

        // start request
        RefreshOpResult result = requestor.request(params);

        // A missing or unsuccessful result leaves both version slots untouched, so the next
        // broadcast tries again.
        if(result==null || !result.isSuccess()) {
            if(result==null) {
                Logger.e("RefreshOpLogic", "err result: res null");
            } else {
                Logger.e("RefreshOpLogic", "err result:" + result.getResultCode());
            }
            return;
        }


        // sync results to db
        handleResult(result, params);
    }

    /**
     * Mapping and database writes only happen for a non-empty operator list, but the version is
     * stored either way.
     */
    private void handleResult(RefreshOpResult result, RefreshOpParams params) {

        List<Operator> operators = result.getOperators();
        if(operators != null && !operators.isEmpty()) {
            int count = operators.size();
            // One ResInfo per operator in the same index order; the whole array is filled before
            // the language update, then the operators are saved and a broadcast announces the
            // change.
            ResInfo[] ress = new ResInfo[count];
            for(int i=0;i<count;i++) {
                Operator op = operators.get(i);
                ResInfo info = new ResInfo();
                Map<String, String> att = new HashMap<>();

                // The resource key becomes the hash, and the resource type number is stored in the
                // download URL field as text, e.g. type 3 becomes "3".
                info.setHash(op.getResource().getKey());

                // Two entries per resource: the request's language gets the value and the default
                // language gets the default value; if both languages are the same key, the second
                // put wins and only the default value is kept.
                att.put(params.getBase().getLang(), op.getResource().getValue());
                att.put(EnvironmentConfig.getDefaultLanguage(), op.getResource().getDefValue());

                info.setAttributes(att);

                //res type
                info.setDownloadUrl(op.getResource().getType()+"");

                Logger.d("RefreshOpLogic", info);

                ress[i] = info;
            }


            // 1) update res to db
            ResLangResLogic.getInstance().updateLangInfos(ress);

            // 2) update ops to db
            RefreshOpDbMgr.saveOperators(operators);

            // send out a broadcast
            BroadcastUtils.sendBroadcast("com.huawei.refresh.ssid");
        }

        // Both slots get the server's version, so needUpdate returns false until the
        // getOpVer(true) value changes again; a reply without ver stores 0.
        ResConfMgr.setOpVer(result.getVer(), true);

        ResConfMgr.setOpVer(result.getVer(), false);
    }
}
