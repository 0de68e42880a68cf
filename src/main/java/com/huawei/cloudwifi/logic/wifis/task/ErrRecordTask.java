/*
 * Saves a snapshot of the current billed session when a billing request fails, and reads back or
 * clears that snapshot later. saveRecord fills an ExpSessionInfo from WifiInfoMgr,
 * ConnectedContext and TrafficStaticMgr. It stores the result as one string through
 * WifiInfoMgr.setAccountInfo, replacing any earlier record. getRecord parses that string back and
 * deletes it when parsing fails.
 */
package com.huawei.cloudwifi.logic.wifis.task;

import android.text.TextUtils;

import com.huawei.cloudwifi.logic.wifis.context.ConnectedContext;
import com.huawei.cloudwifi.logic.wifis.data.TrafficStaticMgr;
import com.huawei.cloudwifi.logic.wifis.data.WifiInfoMgr;
import com.huawei.cloudwifi.util.WifiUtils;
import com.huawei.hiskytone.base.service.serverinterface.been.ExpSessionInfo;

/**
 * error record
 */
public class ErrRecordTask {
    /**
     * Created lazily by getInstance under the class lock.
     */
    private static ErrRecordTask instance = null;

    /**
     * 获取单例实例
     *
     * @return ErrRecordTask
     */
    public static ErrRecordTask getInstance() {
        synchronized (ErrRecordTask.class) {
            if (instance == null) {
                instance = new ErrRecordTask();
            }
            return instance;
        }
    }

    /**
     * 异常保存
     *
     * @param reqId reqId
     */
    public void saveRecord(String reqId) {
        // Traffic counters are refreshed before they are copied into the snapshot.
        TrafficStatsTask.getInstance().updateTraffic(true);

        // Nothing is saved unless the operator connect state counts as connected; any earlier
        // record is then kept.
        if (WifiUtils.isConnectedState(ConnectedContext.getInstance().getOperatorInfo().getConnectState())) {
            ExpSessionInfo expInfo = new ExpSessionInfo();
            expInfo.setSID(WifiInfoMgr.getSessionId());
            expInfo.setTID(ConnectedContext.getInstance().getTid());
            expInfo.setReqID(reqId);
            expInfo.setOffset(WifiInfoMgr.getOffset());

            // Duration is the traffic since the last successful billing reply, capped at the
            // limit. For example, real 900 and last 600 give 300, which becomes 240 if the limit
            // is 240.
            int tmpTraffic = WifiInfoMgr.getRealTraffic() - WifiInfoMgr.getLastTraffic();
            int limitTraffic = WifiInfoMgr.getDurationLimit();
            if (tmpTraffic <= limitTraffic) {
                expInfo.setDuration(tmpTraffic);
            } else {
                expInfo.setDuration(limitTraffic);
            }

            expInfo.setServerTime(WifiInfoMgr.getServerTime());

            // 设置流量使用情况
            expInfo.setUsedFlow(TrafficStaticMgr.getUsedFlow());
            expInfo.setDoubtFlow(TrafficStaticMgr.getDoubtFlow());

            // Wi-Fi IDs and types are filled only when Wi-Fi info exists; otherwise they stay
            // unset.
            if (ConnectedContext.getInstance().getWifiInfo() != null) {
                expInfo.setWID(ConnectedContext.getInstance().getWifiInfo().getWifiId());
                expInfo.setWType(ConnectedContext.getInstance().getWifiInfo().getWifiType());
                expInfo.setAType(ConnectedContext.getInstance().getWifiInfo().getAccessType());
            }
            expInfo.setSsID(ConnectedContext.getInstance().getSsid());

            expInfo.setOp(ConnectedContext.getInstance().getOperatorInfo().getOperatorId());

            // Overwrites any record saved before.
            WifiInfoMgr.setAccountInfo(expInfo.objectToDbStr());
        }
    }

    /**
     * 获取本地保存的异常记录
     *
     * @return ExpSessionInfo
     */
    public ExpSessionInfo getRecord() {
        String ainfo = WifiInfoMgr.getAccountInfo();
        // A null or empty stored string makes this return null.
        if (!TextUtils.isEmpty(ainfo)) {

            ExpSessionInfo expInfo = new ExpSessionInfo();
            if (expInfo.dbStrToObj(ainfo)) {
                return expInfo;
            } else {
                // An unparsable record is deleted, so later calls return null without trying to
                // parse it again.
                clearRecord();
            }
        }
        return null;
    }

    /**
     * clearRecord
     */
    public void clearRecord() {
        WifiInfoMgr.clearAccountInfo();
    }
}
