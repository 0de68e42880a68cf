/*
 * Holds the intervals and thresholds for signal collection, GPS sampling, grid listening and
 * diagnosis log generation, with separate values for when the service is open or closed. Each
 * field has a default and a JSON key equal to its field name, and the setters store values as
 * given with no range check, so zero or negative values reach callers unchanged.
 */
package com.huawei.skytone.model.config.networkquality;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.huawei.skytone.framework.config.anno.Configurable;
import com.huawei.skytone.framework.config.model.AbstractConfigurable;

/**
 * <信号及网络质量上报相关配置管理>
 */
@Configurable(name = "NetworkQualityConfig")
@Keep
public class NetworkQualityConfig extends AbstractConfigurable {

    private static final String TAG = "NetworkQualityConfig";

    /**
     * 业务关闭时，定时主动收集信号的间隔
     */
    @SerializedName(value = "signalCollectIntervalwhenCloseService")
    private int signalCollectIntervalwhenCloseService = 3600;

    /**
     * 业务开启时，定时主动收集信号的间隔
     */
    @SerializedName(value = "signalCollectIntervalwhenOpenService")
    private int signalCollectIntervalwhenOpenService = 300;

    /**
     * GPS采样间隔
     */
    @SerializedName(value = "gpsCollectInterval")
    private int gpsCollectInterval = 600;

    /**
     * 业务关闭时，栅格监听间隔
     */
    @SerializedName(value = "geoListenIntervalWhenCloseService")
    private int geoListenIntervalWhenCloseService = 3600;

    /**
     * 业务开启时，栅格监听时间间隔
     */
    @SerializedName(value = "geoListenIntervalWhenOpenService")
    private int geoListenIntervalWhenOpenService = 300;

    /**
     * 收集信号为生成诊断日志的间隔
     */
    @SerializedName(value = "signalCollectIntervalForDiagnoseLog")
    private int signalCollectIntervalForDiagnoseLog = 300;

    /**
     * 生成诊断日志的信号变化数量
     */
    @SerializedName(value = "signalChangeCountForDiagnoseLog")
    private int signalChangeCountForDiagnoseLog = 9;

    public void setGeoListenIntervalWhenCloseService(int geoListenIntervalWhenCloseService) {
        this.geoListenIntervalWhenCloseService = geoListenIntervalWhenCloseService;
    }

    public void setGeoListenIntervalWhenOpenService(int geoListenIntervalWhenOpenService) {
        this.geoListenIntervalWhenOpenService = geoListenIntervalWhenOpenService;
    }

    public void setGpsCollectInterval(int gpsCollectInterval) {
        this.gpsCollectInterval = gpsCollectInterval;
    }

    public void setSignalChangeCountForDiagnoseLog(int signalChangeCountForDiagnoseLog) {
        this.signalChangeCountForDiagnoseLog = signalChangeCountForDiagnoseLog;
    }

    public void setSignalCollectIntervalForDiagnoseLog(int signalCollectIntervalForDiagnoseLog) {
        this.signalCollectIntervalForDiagnoseLog = signalCollectIntervalForDiagnoseLog;
    }

    /**
     * The JSON key keeps the lowercase w of signalCollectIntervalwhenCloseService, while the grid
     * keys use When, and keys are matched case-sensitively, so configuration data must spell each
     * one exactly.
     */
    public void setSignalCollectIntervalwhenCloseService(int signalCollectIntervalwhenCloseService) {
        this.signalCollectIntervalwhenCloseService = signalCollectIntervalwhenCloseService;
    }

    public void setSignalCollectIntervalwhenOpenService(int signalCollectIntervalwhenOpenService) {
        this.signalCollectIntervalwhenOpenService = signalCollectIntervalwhenOpenService;
    }

    /**
     * Defaults to 3600 against 300 for the open-service value, so by default the open-service
     * interval is one twelfth of this one.
     */
    public int getSignalCollectIntervalwhenCloseService() {
        return signalCollectIntervalwhenCloseService;
    }

    public int getSignalCollectIntervalwhenOpenService() {
        return signalCollectIntervalwhenOpenService;
    }

    public int getGpsCollectInterval() {
        return gpsCollectInterval;
    }

    /**
     * Grid listening uses the same 3600 and 300 defaults as signal collection for the closed and
     * open service states.
     */
    public int getGeoListenIntervalWhenCloseService() {
        return geoListenIntervalWhenCloseService;
    }

    public int getGeoListenIntervalWhenOpenService() {
        return geoListenIntervalWhenOpenService;
    }

    public int getSignalCollectIntervalForDiagnoseLog() {
        return signalCollectIntervalForDiagnoseLog;
    }

    /**
     * Unlike the other values, this is a count of signal changes with a default of 9, not a time
     * interval.
     */
    public int getSignalChangeCountForDiagnoseLog() {
        return signalChangeCountForDiagnoseLog;
    }
}
