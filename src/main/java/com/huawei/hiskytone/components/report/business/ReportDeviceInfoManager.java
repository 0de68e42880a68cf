/*
 * Reports the device's IMEIs, UDID and serial number through the VSim API when dispatcher event 0
 * arrives and 15 days have passed since the last successful report. onEvent2 checks the privacy
 * agreement, background permission and due time, claims the reporting flag and queues
 * checkAndReport on GlobalExecutor. That task checks platform support, and reportDeviceInfo
 * connects the client, builds the payload and sends it. handleReportResult saves the report time
 * and per-field reported flags in WlanSpManager, which isReportDue and buildDeviceInfo read on
 * later runs.
 */
package com.huawei.hiskytone.components.report.business;

import android.os.Build;
import android.os.Bundle;

import com.huawei.android.vsim.VSim;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.base.common.privacy.PrivacyAgreedChecker;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.base.common.sharedpreference.WlanSpManager;
import com.huawei.hiskytone.deviceid.DeviceIDGetter;
import com.huawei.hiskytone.vsim.sysinterface.ApInterface;
import com.huawei.hiskytone.vsim.util.DeviceUDIDGetter;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.event.Flow;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;

import java.util.List;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

import lombok.Data;

/**
 * Report device info manager.
 * Report info after every 15 days.
 */
public class ReportDeviceInfoManager extends Flow implements Dispatcher.Handler {
    private static final String TAG = "ReportDeviceInfoManager";

    /**
     * Eager singleton; getInstance always returns this one object.
     */
    private static final ReportDeviceInfoManager instance = new ReportDeviceInfoManager();
    /**
     * Held true from submission until the task ends, so a second event cannot queue a parallel
     * report.
     */
    private final AtomicBoolean reporting = new AtomicBoolean(false);

    public static ReportDeviceInfoManager getInstance() {
        return instance;
    }

    @Override
    public void onAttached(Dispatcher dispatcher) {
        Logger.i(TAG, "register dispatcher");
        // 网络已经连通
        dispatcher.registerEvents(this, 0);
    }

    @Override
    public void onEvent2(int id, Bundle args) {
        Logger.i(TAG, "Handle NETWORK_CONNECTED event:" + id);
        if (id == 0) {
            if (PrivacyAgreedChecker.isAgreed() && SkytoneSpManager.isBackgroundServiceAllowed()) {
                if (!isReportDue()) {
                    Logger.d(TAG, "Report limit time 15 days is not finish.");
                } else if (!reporting.compareAndSet(false, true)) {
                    Logger.d(TAG, "Reporting already doing");
                } else {
                    try {
                        GlobalExecutor.getInstance().submit(new Runnable() {
                            @Override
                            public void run() {
                                long time = System.currentTimeMillis();
                                Logger.d(TAG, "Report begin");
                                try {
                                    checkAndReport();
                                } finally {
                                    // The flag is cleared however checkAndReport ends, including
                                    // when it throws.
                                    reporting.set(false);
                                }
                                Logger.d(TAG, "Report end:" + (System.currentTimeMillis() - time));
                            }
                        });
                    } catch (RejectedExecutionException exception) {
                        Logger.e(TAG, "submit executor, reject exception");
                        reporting.set(false);
                    }
                }
            } else {
                Logger.d(TAG, "Privacy is not agree or background service not allow, not process");
            }
        } else {
            Logger.i(TAG, "no event match " + id);
        }
    }

    /**
     * Repeats the due check on the worker thread, then needs VSim initialized, platform VSim
     * support and multi-SIM enabled. Any failed check returns without saving a report time, so the
     * next due event tries again.
     */
    private void checkAndReport() {
        if (!isReportDue()) {
            Logger.d(TAG, "Report limit time 15 days is not finish.");
            return;
        }

        if (!VSim.getInstance().isInitialized()) {
            Logger.e(TAG, "vsim is not initialized");
            return;
        }

        // 当前SDK版本是否支持VSIM
        if (!ApInterface.getInstance().isSupportVSim()) {
            Logger.i(TAG, "Platform not support vsim, no need report..");
            return;
        }

        // Only multi-slot devices report.
        if (ApInterface.getInstance().isMultiSimEnabled()) {
            reportDeviceInfo();
        } else {
            Logger.i(TAG, "Only support single card or read capability error, no need report.");
        }
    }

    /**
     * The client is disconnected right after the payload is built and before the server call.
     * Stopping early leaves the stored report time unchanged, so the next due event retries.
     */
    private void reportDeviceInfo() {
        HuaweiApiClient huaweiApiClient = HmsOpenDeviceApiClient.getInstance().createClient(ContextUtils.getContext());
        boolean isConnected = HmsOpenDeviceApiClient.getInstance().connectAndWait();
        if (!isConnected) {
            Logger.e(TAG, "Connect to HMS failed.");
            return;
        }
        DeviceInfo deviceInfo = buildDeviceInfo(huaweiApiClient);
        HmsOpenDeviceApiClient.getInstance().disconnect();
        if (deviceInfo.isBlank()) {
            Logger.i(TAG, "Device info is blank. No need to report.");
            return;
        }
        // buildDeviceInfo refills IMEIs whenever anything else is pending, so a non-blank payload
        // without IMEIs means getAllImeis returned none.
        if (ArrayUtils.isEmpty(deviceInfo.getImeis())) {
            Logger.e(TAG, "Device IMEI is empty, please check.");
            return;
        }
        // 调用vsim接口，上报设备信息
        Integer rsp = VSimManager2.getApi().reportDeviceInfo(deviceInfo.getImeis(),
                deviceInfo.getUdid(), deviceInfo.getSn());
        Logger.d(TAG, "rsp" + rsp);
        handleReportResult(rsp, deviceInfo);
    }

    /**
     * Fills only fields whose reported flag is unset. Example: IMEIs and serial reported, UDID
     * not, so udid is set and the payload is not blank; the IMEIs are then read again and sent
     * with it. With all three reported the result is blank.
     */
    private DeviceInfo buildDeviceInfo(HuaweiApiClient huaweiApiClient) {
        DeviceInfo deviceInfo = new DeviceInfo();
        if (!WlanSpManager.getInstance().isImeiReported()) {
            deviceInfo.setImeis(DeviceIDGetter.getAllImeis());
        } else {
            Logger.d(TAG, "Device IMEIS have already been reported. No need to report.");
        }
        if (!WlanSpManager.getInstance().isUdidReported()) {
            deviceInfo.setUdid(DeviceUDIDGetter.getDeviceUdid());
        } else {
            Logger.d(TAG, "Device UDID has already been reported. No need to report.");
        }
        if (!WlanSpManager.getInstance().isSnReported()) {
            deviceInfo.setSn(Build.SERIAL);
        } else {
            Logger.d(TAG, "Device sn has already been reported. No need to report.");
        }
        if (!deviceInfo.isBlank() && WlanSpManager.getInstance().isImeiReported()) {
            // IMEIs were already reported, but other info is pending: send the IMEIs along with it
            deviceInfo.setImeis(DeviceIDGetter.getAllImeis());
        }
        return deviceInfo;
    }

    /**
     * Only a response of 0 counts as success; null or any other code saves nothing, so the next
     * due event retries. On success each field sent is marked reported, IMEIs only when three or
     * more were sent. With two, isImeiReported stays false and they are read and sent again next
     * time.
     */
    private void handleReportResult(Integer rsp, DeviceInfo info) {
        if (rsp == null) {
            Logger.e(TAG, "Report failed. Server response code: ");
            return;
        } else if (rsp != 0) {
            Logger.e(TAG, "Report failed. Server response code");
            return;
        }
        WlanSpManager.getInstance().setLastReportTime(System.currentTimeMillis());
        if (info.getImeis().size() >= 3) {
            WlanSpManager.getInstance().setImeiReported(true);
            Logger.i(TAG, "Report IMEI success.");
        }
        if (info.getUdid() != null) {
            WlanSpManager.getInstance().setUdidReported(true);
            Logger.i(TAG, "Report UDID success.");
        }
        if (info.getSn() != null) {
            WlanSpManager.getInstance().setSnReported(true);
            Logger.i(TAG, "Report sn success.");
        }
    }

    /**
     * 1296000000 ms is 15 × 24 × 3600 × 1000. A clock set behind the stored time gives a negative
     * difference and keeps the report pending.
     */
    private boolean isReportDue() {
        // 15 days in milliseconds
        return System.currentTimeMillis() - WlanSpManager.getInstance().getLastReportTime()
                >= 1296000000L;
    }

    @Data
    static class DeviceInfo {
        List<String> imeis;
        String udid;
        String sn;

        boolean isBlank() {
            return ArrayUtils.isEmpty(imeis) && udid == null && sn == null;
        }
    }
}
