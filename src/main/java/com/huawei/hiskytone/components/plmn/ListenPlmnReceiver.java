/*
 * Picks one PLMN from the operator list carried by a network-scan-complete broadcast and hands it
 * to ListenPlmnMgr. The receive callback logs the action and moves the work onto a GlobalExecutor
 * thread. There the action is matched, the "operatorInfo" extra is read, and dealPlmnList keeps
 * the first valid PLMN unless a valid one starting with "460" appears, which wins. The chosen
 * value, possibly null, is sent to sendPlmnChanged, and it is stored with setPlmnRecord only when
 * it is valid and the scan type is 2. The receiver listens only after dynamicRegisterAndReturn has
 * been called.
 */
package com.huawei.hiskytone.components.plmn;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;

import com.android.internal.telephony.OperatorInfo;
import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.hiskytone.base.common.util.PlmnUtils;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.skytone.framework.utils.SysUtils;

import java.util.List;

public class ListenPlmnReceiver extends SuperSafeBroadcastReceiver {
    private static final String TAG = "PLMN-ListenPlmnReceiver";

    @Override
    public void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull String action) {
        Logger.debug(TAG, "action:" + action);
        // The intent is processed on GlobalExecutor.getInstance4(), not on the thread that called
        // this method.
        handleBroadcastInThread(intent, action);
    }

    private static void handleBroadcastInThread(Intent intent, final String action) {
        GlobalExecutor.getInstance4().execute(new Runnable() {
            @Override
            public void run() {
                // The platform action and the vsim action are handled the same way; any other
                // action is ignored without a log line.
                if ("android.intent.action.ACTION_NETWORK_SCAN_COMPLETE".equals(action)
                        || "com.huawei.vsim.action.NETWORK_SCAN_COMPLETE".equals(action)) {
                    // Missing extras default to -1. subId is only logged, and a type of -1 never
                    // equals 2, so such a scan can notify listeners but never stores a record.
                    int subId = intent.getIntExtra("subId", -1);
                    int networkScanType = intent.getIntExtra("type", -1);
                    Logger.debug(TAG, "subId:" + subId + " networkScanType:" + networkScanType);
                    // An exception from reading the parcelable list or from dealPlmnList is logged
                    // and dropped, so no change notice is sent for that broadcast.
                    try {
                        List<OperatorInfo> operatorInfoList = intent.getParcelableArrayListExtra(
                                "operatorInfo");
                        dealPlmnList(networkScanType, operatorInfoList);
                    } catch (Exception e) {
                        Logger.debug(TAG, "handleBroadcastInThread Exception:" + e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * 从列表中选取有效plmn，优先选取460开头的plmn，都没有时为null，并通知ListenPlmnMgr
     * @param networkScanType 网络搜索类型
     * @param operatorInfoList plmn列表
     */
    private static void dealPlmnList(int networkScanType, List<OperatorInfo> operatorInfoList) {
        // count works as a first-hit flag: it is 1 until the first valid PLMN is kept, then 0, so
        // later non-460 entries cannot replace that first one.
        int count = 1;
        String mobilePlmn = null;
        // For a null or empty list mobilePlmn stays null, and listeners are still notified below
        // with null.
        if (operatorInfoList == null || operatorInfoList.isEmpty()) {
            Logger.debug(TAG, "OperatorInfo list is null or empty");
        } else {
            for (OperatorInfo operator : operatorInfoList) {
                String operatorNumeric = operator.getOperatorNumeric();
                Logger.debug(TAG, "dealPlmnList operatorNumeric:" + operatorNumeric);
                // 获取有效plmn，无效时为null
                String plmn = PlmnUtils.isValidPlmn(operatorNumeric) ? operatorNumeric : null;
                if (plmn == null) {
                    continue;
                }
                // Example, assuming all three pass isValidPlmn: for "23415", "46001", "46000", the
                // first keeps "23415", the second replaces it and breaks the loop, and "46000" is
                // never examined.
                if (count == 1) {
                    mobilePlmn = plmn;
                    count = 0;
                }
                // 460开头的plmn优先
                if (plmn.startsWith("460")) {
                    mobilePlmn = plmn;
                    break;
                }
            }
        }
        Logger.debug(TAG, "dealPlmnList plmn:" + mobilePlmn);
        ListenPlmnMgr listenPlmnMgr = ListenPlmnMgr.getInstance();
        // 只有plmn有效并且网络搜索类型为2时才更新记录
        if (PlmnUtils.isValidPlmn(mobilePlmn)
                && networkScanType == 2) {
            listenPlmnMgr.setPlmnRecord(mobilePlmn);
        }
        // The notice goes out whatever the scan type or validity, so a scan with no valid entry
        // sends null.
        listenPlmnMgr.sendPlmnChanged(mobilePlmn);
    }

    public SuperSafeBroadcastReceiver dynamicRegisterAndReturn() {
        //注册action
        IntentFilter intentFilter = new IntentFilter();
        // On Oreo and later only the vsim action is added; below Oreo the platform scan action is
        // registered as well.
        if(!SysUtils.isAtLeastOreo()){
            intentFilter.addAction("android.intent.action.ACTION_NETWORK_SCAN_COMPLETE");
        }
        intentFilter.addAction("com.huawei.vsim.action.NETWORK_SCAN_COMPLETE");
        Logger.debug(TAG, "register ListenPlmnReceiver");
        // The filter is registered through BroadcastUtils together with a permission name, and the
        // same receiver instance is returned.
        BroadcastUtils.registerReceiverWithFilter(this, intentFilter,
                "com.huawei.skytone.permission.VSIM_BUSSINESS");
        return this;
    }

    /**
     * 获取TAG
     *
     * @return TAG
     */
    @Override
    public String getTag() {
        return TAG;
    }
}
