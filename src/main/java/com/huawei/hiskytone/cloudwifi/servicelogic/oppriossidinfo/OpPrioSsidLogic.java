/*
 * Keeps an in-memory copy of the operator priority SSID groups for the current mcc and answers
 * lookups against it. A receiver registered when the singleton is built listens for SSID-refresh
 * and mcc-change broadcasts. Either one schedules a background rebuild. The rebuild loads rows
 * from OpPrioSsidDbMgr, attaches each row's SSID list from RefreshSsidLogic, drops rows that have
 * none, and replaces two shared lists: the per-operator groups and a deduplicated list of all
 * their SSIDs. Each list is locked on itself. The public methods filter scan results, build
 * carrier operator infos, test SSID membership and find the group for an SSID.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.oppriossidinfo;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.hiskytone.base.service.serverinterface.been.CarrierOperatorInfo;
import com.huawei.hiskytone.base.service.serverinterface.been.OpPrioSsidInfo;
import com.huawei.hiskytone.base.service.util.Utils;
import com.huawei.hiskytone.cloudwifi.servicelogic.refrssid.RefreshSsidLogic;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.skytone.framework.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 外部运营商 || 地域SSID业务逻辑类
 */
public final class OpPrioSsidLogic {

    private static final OpPrioSsidLogic INSTANCE = new OpPrioSsidLogic();
    private static final String TAG = "OpPrioSsidLogic";
    /**
     * Refilled in place and never reassigned, because the list object itself is the lock readers
     * synchronise on.
     */
    private List<OpPrioSsidInfo> opPrioSsidList;
    /**
     * 合并所有运营商的SSID列表
     */
    private List<String> ssidNameList;
    /**
     * True while a rebuild job is queued or running; triggers that arrive meanwhile are dropped,
     * not queued.
     */
    private AtomicBoolean updating = new AtomicBoolean(false);
    /**
     * Empty until the first mcc broadcast arrives; triggerUpdate does nothing while it is empty.
     */
    private volatile String currentMcc = "";
    private SuperSafeBroadcastReceiver receiver = new SuperSafeBroadcastReceiver() {

        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull String action) {
            // An SSID refresh only schedules a rebuild; it leaves the mcc unchanged.
            if ("com.huawei.refresh.ssid".equals(action)) {
                triggerUpdate();
            } else if ("com.huawei.refresh.mcc".equals(action)) {
                final String mcc = intent.getStringExtra("mcc");
                Logger.i(TAG, "mCurrentMcc:" + currentMcc + " mcc:" + mcc);
                // A repeated mcc does nothing; for example, "460" followed by "460" schedules one
                // rebuild. A null extra counts as a change from a non-empty mcc, but triggerUpdate
                // then skips because the mcc is empty.
                if (!TextUtils.equals(currentMcc, mcc)) {
                    currentMcc = mcc;
                    // mcc更新后，mcc对应的运营商信息未更新：触发刷新列表
                    triggerUpdate();
                }
            }
        }
    };

    private OpPrioSsidLogic() {
        opPrioSsidList = new ArrayList<>(6);
        ssidNameList = new ArrayList<>(6);
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.huawei.refresh.ssid");
        intentFilter.addAction("com.huawei.refresh.mcc");
        // Registered in the constructor, so broadcasts are handled from the moment the singleton
        // is created.
        BroadcastUtils.registerReceiver(receiver, intentFilter);
    }

    public static OpPrioSsidLogic getInstance() {
        return INSTANCE;
    }

    /**
     * 触发刷新列表
     */
    private void triggerUpdate() {
        // The mcc check runs first, so an empty mcc never sets the flag; getAndSet then claims the
        // single slot atomically between concurrent triggers.
        if (!TextUtils.isEmpty(currentMcc) && !updating.getAndSet(true)) {
            Runnable job = new Runnable() {
                @Override
                public void run() {
                    Logger.i(TAG, "update operator and ssid");
                    try {
                        updateOpPrioSsidInfo();
                    } finally {
                        // Cleared whether updateOpPrioSsidInfo returns normally or throws.
                        updating.set(false);
                    }
                }
            };
            GlobalExecutor.getInstance().execute(job);
        }
    }

    /**
     * Runs on a GlobalExecutor thread. It builds the new lists locally and then replaces the two
     * shared lists one after the other, each under its own lock. t_access_point_updated is
     * broadcast after any run that gets past the empty-mcc check.
     */
    private void updateOpPrioSsidInfo() {
        Logger.e(TAG, "updateOpPrioSsidInfoBusiness mcc:" + currentMcc);

        if (TextUtils.isEmpty(currentMcc)) {
            // 运营商信息更新还没有开始：暂时不刷新列表
            return;
        }
        final List<OpPrioSsidInfo> optInfoList = OpPrioSsidDbMgr.queryOpPrioSsidList(currentMcc);
        // Covers both the null returned for a non-"460" mcc or an empty table, and an empty list.
        if (ArrayUtils.isEmpty(optInfoList)) {
            // 运营商信息列表为空：清空列表、通知刷新列表
            setOpPrioSsidList(null);
            setSsidNameList((List<String>) null);
            BroadcastUtils.sendBroadcast("t_access_point_updated");
            return;
        }

        // An explicit iterator is used so rows without SSIDs can be removed while walking the
        // list; the remaining rows keep their ascending-limit order.
        final Iterator<OpPrioSsidInfo> itr = optInfoList.iterator();
        final List<String> ssidNameList = new ArrayList<>();
        while (itr.hasNext()) {
            final OpPrioSsidInfo ssidInfo = itr.next();
            // SSIDs are looked up by the row's level and tag.
            final List<String> ssidList = RefreshSsidLogic.getInstance().querySsids(ssidInfo.getLevel(), ssidInfo.getTag());
            if (ssidList == null || ssidList.isEmpty()) { // 未拉到SSID列表：移除
                itr.remove();
                continue;
            }
            ssidInfo.setSsidList(ssidList);
            for (String ssid : ssidList) {
                // A linear contains check keeps first-seen order; for example, groups [A,B] and
                // [B,C] give [A,B,C].
                if (!ssidNameList.contains(ssid)) { // 剔重
                    ssidNameList.add(ssid);
                }
            }
        }
        setOpPrioSsidList(optInfoList);
        setSsidNameList(ssidNameList);
        // 通知：刷新列表
        BroadcastUtils.sendBroadcast("t_access_point_updated");
    }

    /**
     * Clears and refills under the lock, so the field keeps its identity; null or empty input
     * leaves it empty.
     */
    private void setOpPrioSsidList(List<OpPrioSsidInfo> newList) {
        synchronized (opPrioSsidList) {
            opPrioSsidList.clear();
            if (ArrayUtils.isEmpty(newList)) {
                Logger.d(TAG, "opPrioSsidList is empty");
            } else {
                opPrioSsidList.addAll(newList);
            }
        }
    }

    /**
     * Same in-place replacement as setOpPrioSsidList, locked on ssidNameList.
     */
    private void setSsidNameList(List<String> newList) {
        synchronized (ssidNameList) {
            ssidNameList.clear();
            if (newList == null || newList.isEmpty()) {
                Logger.d(TAG, "ssidNameList is empty");
            } else {
                ssidNameList.addAll(newList);
            }
        }
    }

    /**
     * 在扫描结果中过滤出优先级高的AP
     *
     * @param allScanResults wifi扫描列表
     * @return ssid与指定ssid相匹配的扫描条目列表
     */
    public List<ScanResult> filterScanResults(List<ScanResult> allScanResults) {
        // The lock is held for the whole scan, so a rebuild cannot change the list mid-loop.
        synchronized (opPrioSsidList) {
            if (opPrioSsidList.isEmpty()) {
                Logger.w(TAG, "mOpPrioSsidList is empty");
                // Null when no groups are loaded, but an empty list when groups exist and nothing
                // matches; callers must handle both.
                return null;
            }
            final List<ScanResult> highPAPs = new ArrayList<ScanResult>(6);
            for (OpPrioSsidInfo info : opPrioSsidList) {
                // Output follows group order (ascending limit), then scan order within each group;
                // a scan entry whose SSID appears in two groups is added twice.
                final List<ScanResult> filteredAPs = OpPrioSsidHelper.matchScanResults(info.getSsidList(), allScanResults);
                highPAPs.addAll(filteredAPs);
            }
            //result中的每一个对象都来自allScanResults中，因此不需要构建新对象拷贝
            return highPAPs;
        }
    }

    /**
     * 从收到的SSID中获取出优先级高的AP
     *
     * @param allSSIDs 所有收到的SSID
     * @return 优先级高的AP列表。如果运营商信息列表为空则返回null
     */
    public List<CarrierOperatorInfo> getCarrierOperatorInfos(List<String> allSSIDs) {

        synchronized (opPrioSsidList) {
            if (opPrioSsidList.isEmpty()) {
                // Null when no groups are loaded; an empty list when groups exist but none share
                // an SSID with allSSIDs.
                return null;
            }
            final List<CarrierOperatorInfo> cois = new ArrayList<CarrierOperatorInfo>(6);
            for (OpPrioSsidInfo opPrioSsidInfo : opPrioSsidList) {
                // Returns null when either list is empty; such groups are skipped.
                final List<String> ssids = OpPrioSsidHelper.intersectSsids(opPrioSsidInfo.getSsidList(), allSSIDs);
                if (ssids == null || ssids.isEmpty()) {
                    continue;
                }
                // One CarrierOperatorInfo is produced per shared SSID.
                final List<CarrierOperatorInfo> infos = OpPrioSsidHelper.toCarrierOperatorInfos(opPrioSsidInfo, ssids);
                cois.addAll(infos);
            }
            return cois;
        }
    }

    /**
     * 判断ssid是否接入点在地域SSID的支持列表中
     *
     * @param ssid SSID
     * @return <code>true</code> 存在, 否则 <code>false</code>
     */
    public boolean containsSsid(String ssid) {
        final boolean isMatched;
        // Null or empty input returns false without taking the lock; otherwise the SSID is
        // normalised with Utils.formatSsid before the lookup.
        if (!TextUtils.isEmpty(ssid)) {
            synchronized (ssidNameList) {
                if (!ssidNameList.isEmpty() && ssidNameList.contains(Utils.formatSsid(ssid))) {
                    isMatched = true;
                } else {
                    isMatched = false;
                }
            }
        } else {
            isMatched = false;
        }
        return isMatched;
    }

    /**
     * 根据wifi名查找运营商信息
     *
     * @param ssid WIFI名
     * @return 与指定ssid相匹配的运营商信息对象，若无匹配，则返回null
     * @see OpPrioSsidInfo
     */
    public OpPrioSsidInfo findInfoBySsid(final String ssid) {
        synchronized (opPrioSsidList) {
            if (!opPrioSsidList.isEmpty()) {
                for (OpPrioSsidInfo opPrioSsidInfo : opPrioSsidList) {
                    // Compared exactly, with no formatSsid step; the first group in
                    // ascending-limit order that lists the SSID is returned. Every stored group
                    // has a non-empty SSID list, because the rebuild drops the others.
                    for (String highSSID : opPrioSsidInfo.getSsidList()) {
                        if (highSSID.equals(ssid)) {
                            return opPrioSsidInfo;
                        }
                    }
                }
            } else {
                Logger.w(TAG, "mOpPrioSsidList is empty");
            }
        }
        return null;
    }

    /**
     * Stateless helpers, called while the caller holds the opPrioSsidList lock.
     */
    static class OpPrioSsidHelper {

        private OpPrioSsidHelper() {

        }

        /**
         * 在scanresult中过滤出和ssid相关的列表
         *
         * @param ssidlist    配置中进行匹配的ssid列表
         * @param scanresults 进行过滤的原始列表
         * @return 过滤后的列表
         */
        private static List<ScanResult> matchScanResults(List<String> ssidlist, List<ScanResult> scanresults) {
            // Each scan SSID is normalised with Utils.formatSsid before matching; matches keep the
            // scan order.
            List<ScanResult> result = new ArrayList<ScanResult>(6);
            for (ScanResult scanResult : scanresults) {
                if (ssidlist.contains(Utils.formatSsid(scanResult.SSID))) {
                    result.add(scanResult);
                }
            }
            return result;
        }

        /**
         * Copies rank to priority, level to type, ssid to name and priority to subType, then sets
         * the matched SSID as alias. For example, two SSIDs give two infos that differ only in
         * alias.
         */
        private static List<CarrierOperatorInfo> toCarrierOperatorInfos(OpPrioSsidInfo p, List<String> ssids) {
            List<CarrierOperatorInfo> result = new ArrayList<CarrierOperatorInfo>(6);
            for (String ssid : ssids) {
                CarrierOperatorInfo coi = new CarrierOperatorInfo();

                coi.setPriority(p.getRank());
                coi.setType(p.getLevel());
                coi.setName(p.getSsid());
                coi.setSubType(p.getPriority());

                coi.setAlias(ssid);
                result.add(coi);
            }
            return result;
        }

        /**
         * 将重叠出现的SSID取出，对于一个SSID在多处出现，只会取一次
         *
         * @param ssids1 一个优先级下的SSID名字列表
         * @param ssids2 接收到的所有SSID名字列表
         * @return 重叠的SSID列表，任一列表为空则返回null
         */
        public static List<String> intersectSsids(List<String> ssids1, List<String> ssids2) {
            if (ArrayUtils.isEmpty(ssids1) || ArrayUtils.isEmpty(ssids2)) {
                return null;
            }

            // Keeps the order of ssids1 and drops repeats; for example, [A,B,A] against [A,C]
            // gives [A].
            final List<String> ssids = new ArrayList<String>(6);
            for (String ssid : ssids1) {
                if (ssids2.contains(ssid) && !ssids.contains(ssid)) {
                    ssids.add(ssid);
                }
            }
            return ssids;
        }
    }
}
