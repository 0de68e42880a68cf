/*
 * Device helpers: choose a device id from the VSim SIM id or the IMEI, depending on whether VSim
 * is enabled and UDID is supported; read the device model; end the process once all activities
 * have finished; and fetch and filter Wi-Fi scan results. getDeviceId and isUdidSupported branch
 * on the same VSim flag, so the chosen id source and the UDID answer agree.
 */
package com.huawei.hiskytone.base.common.util;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemProperties;

import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.vsim.sysinterface.ApInterface;
import com.huawei.hiskytone.vsim.util.DeviceIDGetter;
import com.huawei.skytone.framework.ability.concurrent.Consumer;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.router.factory.RoutableManager;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统相关工具方法
 */
public abstract class SysUtilsEx {
    /**
     * 获取设备ID
     *
     * @return 当前的deviceid
     */
    public static String getDeviceId() {
        // With VSim disabled, a non-empty SIM id wins and the IMEI is the fallback. For example,
        // an empty SIM id yields the IMEI.
        if (!VSimContext.getInstance().isVSimEnabled()) {
            final String simIdByVSim = ApInterface.getInterface().getSimId();
            if (!StringUtils.isEmpty7(simIdByVSim)) {
                return simIdByVSim;
            } else {
                return DeviceIDGetter.getImei();
            }
        } else {
            if (isUdidSupported()) {
                // With VSim enabled, the routed check decides, and the SIM id is returned without
                // an emptiness check.
                return ApInterface.getInterface().getSimId();
            }
            return DeviceIDGetter.getImei();
        }
    }

    /**
     * 获取设备型号，优先读取skytone型号属性，为空时返回Build.MODEL
     *
     * @return 设备型号
     */
    public static String getDeviceModel() {
        // The default is empty, so a missing property falls through to Build.MODEL.
        String prodSkytoneModel = SystemProperties.get("ro.product.skytone.model", "");
        if (!StringUtils.isEmpty7(prodSkytoneModel)) {
            return prodSkytoneModel;
        }
        return Build.MODEL;
    }

    /**
     * 在当前Activity的结果回调中结束当前进程
     */
    public static void killMyself() {
        Logger.info("SysUtilsEx", "killMyself");
        ActivityStack.finishAllAsync().thenAccept(new Consumer<Promise.Result<Integer>>() {
            @Override
            public void accept(Promise.Result<Integer> result) {
                // Runs in the completion callback whatever the result, so the process ends only
                // after finishAllAsync completes.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
    }

    /**
     * 检查当前终端是否是UDID支持型
     *
     * @return true: 支持 |false: 不支持
     */
    public static boolean isUdidSupported() {
        if (!VSimContext.getInstance().isVSimEnabled()) {
            return !StringUtils.isEmpty7(ApInterface.getInterface().getSimId());
        } else {
            // The answer comes from the implementation that RoutableManager returns for
            // JudgeSupportUDIDRoutable.
            return RoutableManager.getInstance().getRoutable(JudgeSupportUDIDRoutable.class).isSupportUDID();
        }
    }

    /**
     * The Wi-Fi networks of the last scan (empty when there are none).
     */
    public static List<ScanResult> getScanResults() {
        WifiManager wifi = (WifiManager) ContextUtils.getContext().getSystemService(Context.WIFI_SERVICE);
        List<ScanResult> list = wifi.getScanResults();
        // A null from WifiManager becomes a new empty list, so callers can iterate without a null
        // check.
        return list == null ? new ArrayList<ScanResult>() : list;
    }

    /**
     * 获取Getable的key定义集
     */
    public interface GetableKeys {
    }

    /**
     * The scan results a hotspot list can use: a new, sortable list without the entries that name no network
     * (hidden networks scan with an empty SSID).
     */
    public static List<ScanResult> prepareScanResults(List<ScanResult> scanResults) {
        // A null scanResults throws a NullPointerException here.
        List<ScanResult> prepared = new ArrayList<>(scanResults.size());
        for (ScanResult result : scanResults) {
            // Null entries and entries with an empty SSID are dropped, and the remaining entries
            // keep their order.
            if (result != null && !StringUtils.isEmpty7(result.SSID)) {
                prepared.add(result);
            }
        }
        return prepared;
    }
}
