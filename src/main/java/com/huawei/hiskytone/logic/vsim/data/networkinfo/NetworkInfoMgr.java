/*
 * Keeps the latest VSim network reading in a volatile static field and maps telephony network type
 * codes to a 2G, 3G or 4G label. Each update builds a new VsimNetInfo from a CellInfo and replaces
 * the field as a whole, so a reader sees either the old object or the new one. refreshNetworkInfo
 * pulls cell info from the VSim manager and keeps the previous signal level. updateNetworkInfo
 * with true stores the level from the new cell info.
 */
package com.huawei.hiskytone.logic.vsim.data.networkinfo;

import android.telephony.TelephonyManager;
import android.util.SparseArray;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.model.CellInfo;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * 异网资费卡UI获取到的Vsim网络信息
 *
 */
public final class NetworkInfoMgr {

    private static final String MODULE = "VSimUI";

    private static final String TAG = "NetworkInfoMgr";

    private static final String[] serviceStateNames = new String[]{
            "null",
            "无服务",
            "沒有服務",
            "沒有服務",
            "No service"
    };

    /**
     * Filled once in the static block below and only read after that.
     */
    private static final SparseArray<String> networkTypeNames = new SparseArray<>();

    /**
     * 存放当前网络实时信息
     */
    private static volatile VsimNetInfo currentNetInfo;

    static {
        // Each listed network type maps to its generation; LTE is the only 4G entry, and any type
        // not listed has no label.
        networkTypeNames.put(TelephonyManager.NETWORK_TYPE_GPRS, "2G");
        networkTypeNames.put(TelephonyManager.NETWORK_TYPE_EDGE, "2G");
        networkTypeNames.put(TelephonyManager.NETWORK_TYPE_CDMA, "2G");
        networkTypeNames.put(TelephonyManager.NETWORK_TYPE_1xRTT, "2G");
        networkTypeNames.put(TelephonyManager.NETWORK_TYPE_IDEN, "2G");

        networkTypeNames.put(TelephonyManager.NETWORK_TYPE_UMTS, "3G");
        networkTypeNames.put(TelephonyManager.NETWORK_TYPE_EVDO_0, "3G");
        networkTypeNames.put(TelephonyManager.NETWORK_TYPE_EVDO_A, "3G");
        networkTypeNames.put(TelephonyManager.NETWORK_TYPE_HSDPA, "3G");
        networkTypeNames.put(TelephonyManager.NETWORK_TYPE_HSUPA, "3G");
        networkTypeNames.put(TelephonyManager.NETWORK_TYPE_HSPA, "3G");
        networkTypeNames.put(TelephonyManager.NETWORK_TYPE_EVDO_B, "3G");
        networkTypeNames.put(TelephonyManager.NETWORK_TYPE_EHRPD, "3G");
        networkTypeNames.put(TelephonyManager.NETWORK_TYPE_HSPAP, "3G");

        networkTypeNames.put(TelephonyManager.NETWORK_TYPE_LTE, "4G");
    }

    private NetworkInfoMgr() {
    }

    /**
     * @return 当前网络制式
     */
    public static String getNetworkMode() {
        // The reading is null only until the first update, and the method then returns an empty
        // string.
        if (currentNetInfo == null) {
            Logger.moduleDebug(MODULE, TAG, "getNetworkMode VSimNetInfo is null.");
        }
        return currentNetInfo == null ? "" : currentNetInfo.getNetworkModeName();
    }

    /**
     * 获取网络制式
     *
     * @param networkType 网络类型
     * @return 网络制式
     */
    public static String getNetworkGeneration(int networkType) {
        // The indexOfKey check makes an unmapped type return an empty string instead of null; for
        // example, NETWORK_TYPE_HSPA gives "3G", and Integer.MIN_VALUE, the unset default, gives
        // "".
        return networkTypeNames.indexOfKey(networkType) >= 0 ? networkTypeNames.get(networkType) : "";
    }

    /**
     * 刷新网络信息
     */
    public static void refreshNetworkInfo() {
        CellInfo cellInfo = VSim.getInstance().getManager().getCellInfo();
        // Passing false means the signal level from this cell info is replaced by the previous one
        // when a previous reading exists.
        updateNetworkInfo(cellInfo, false);
    }

    /**
     * 更新网络信息
     *
     * @param cellInfo         CellInfo
     * @param isVsimProvisions 为false时沿用之前的信号强度
     */
    public static void updateNetworkInfo(CellInfo cellInfo, boolean isVsimProvisions) {

        VsimNetInfo vsimNetInfo = createVsimNetInfo(cellInfo);

        // The volatile field is read once into a local, so the null check and the copy use the
        // same object.
        VsimNetInfo preNetInfo = currentNetInfo;

        // Example: the previous level is 3, the new cell reports 1, and isVsimProvisions is false,
        // so 3 is stored; with no previous reading the new level 1 is kept.
        if (!isVsimProvisions && preNetInfo != null) {
            vsimNetInfo.setSignalLevel(preNetInfo.getSignalLevel());
        }
        currentNetInfo = vsimNetInfo;
    }

    /**
     * 返回VsimNetInfo信息
     *
     * @param cellInfo CellInfo
     * @return VSimNetInfo信息
     */
    private static VsimNetInfo createVsimNetInfo(CellInfo cellInfo) {
        // With a null cellInfo the result keeps its defaults: a null operator and
        // Integer.MIN_VALUE for mode and level, so getNetworkMode then returns an empty string.
        VsimNetInfo vsimNetInfo = new VsimNetInfo();
        // 获取基本VSim网络信息
        if (cellInfo != null) {
            vsimNetInfo.setOperatorName(cellInfo.getOperatorName());
            vsimNetInfo.setNetworkMode(cellInfo.getNetworkType());
            vsimNetInfo.setSignalLevel(cellInfo.getSignalLevel());
            Logger.moduleInfo(MODULE, TAG, "getVSimNetworkInfo VSimNetInfo: " + vsimNetInfo.toString());
        } else {
            Logger.moduleInfo(MODULE, TAG, "getVSimNetworkInfo cellInfo is null. ");
        }
        return vsimNetInfo;
    }

}
