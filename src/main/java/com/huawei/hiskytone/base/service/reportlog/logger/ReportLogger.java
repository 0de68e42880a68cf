/*
 * Singleton entry point for record-based logging. The constructor registers one RecordHandler per
 * operation name. beginRecord, recordDetail and commitRecord are forwarded to the matching
 * handler, and report requests go to ReportLogMgr. recordDetail finds its handler through the
 * record's own getOperName, so each record routes itself. An unknown name gets a
 * NoNullRecordHandler, which ignores calls and returns false on commit, so callers never receive
 * null. All five registered operations target the WLAN server with ReportNetType.ALL.
 */
package com.huawei.hiskytone.base.service.reportlog.logger;

import android.support.annotation.NonNull;

import com.huawei.hiskytone.base.service.reportlog.core.ReportLogMgr;
import com.huawei.hiskytone.base.service.reportlog.core.type.ReportNetType;
import com.huawei.hiskytone.base.service.reportlog.core.type.ReportServerType;
import com.huawei.hiskytone.base.service.reportlog.logger.wlan.RecordConPrepare;
import com.huawei.hiskytone.base.service.reportlog.logger.wlan.RecordConReport;
import com.huawei.hiskytone.base.service.reportlog.logger.wlan.RecordConSsid;
import com.huawei.hiskytone.base.service.reportlog.logger.wlan.RecordGetAccount;
import com.huawei.hiskytone.base.service.reportlog.logger.wlan.RecordStartSession;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 需要记录日志的操作.<br/>
 * 每类操作都对应一个RecordHandler,该类将所有的RecordHandler隔离开,相互不影响.<br/>
 *
 * 1.注册<br/>
 *      在{@link #ReportLogger()}中通过{@link #registerHandler(RecordHandler)}注册.<br/>
 * 2.操作<br/>
 *      开始.{@link #beginRecord(String)}<br/>
 *      记录.{@link #recordDetail(IRecord, String)}<br/>
 *      递交.{@link #commitRecord(String, ReportNetType)}<br/>
 *
 */
public final class ReportLogger {
    private final static ReportLogger instance = new ReportLogger();
    /**
     * Keyed by operation name; registering a second handler under the same name would replace the
     * first, since HashMap.put overwrites.
     */
    private final Map<String, IRecordHandler> recordHandlers = new HashMap<>(10);

    static {
        Logger.registerTag("ReportLogger", "reportlog");
    }

    private ReportLogger(){
        // Each handler gets a list view over its enum's values(). RecordHandler sorts that list in
        // place on commit, which Arrays.asList allows because it supports set but not resizing.
        registerHandler(new RecordHandler("connect_prepare",
                Arrays.asList(RecordConPrepare.values()),
                ReportServerType.WLAN,
                ReportNetType.ALL));

        registerHandler(new RecordHandler("connect_report",
                Arrays.asList(RecordConReport.values()),
                ReportServerType.WLAN,
                ReportNetType.ALL));
        registerHandler(new RecordHandler("connect_ssid",
                Arrays.asList(RecordConSsid.values()),
                ReportServerType.WLAN,
                ReportNetType.ALL));

        registerHandler(new RecordHandler("connect_startsession",
                Arrays.asList(RecordStartSession.values()),
                ReportServerType.WLAN,
                ReportNetType.ALL));

        registerHandler(new RecordHandler("connect_getaccount",
                Arrays.asList(RecordGetAccount.values()),
                ReportServerType.WLAN,
                ReportNetType.ALL));
    }

    public static ReportLogger getInstance() {
        return instance;
    }

    /**
     * 开始新的操作记录.该方法会重置该操作下所有的{@link IRecord}.<br/>
     *
     * @param operName 操作名称
     */
    public ReportLogger beginRecord(@NonNull final String operName) {
        // Returns this so calls chain, e.g. getInstance().beginRecord(name).recordDetail(r, v).
        getNonNullRecordHandler(operName).beginRecord();
        return this;
    }

    /**
     * 记录操作明细
     *
     * @param detail detail
     * @param val record detail
     */
    public ReportLogger recordDetail(@NonNull final IRecord detail, @NonNull final String val) {
        // A null detail is skipped silently because its operation name cannot be read.
        if (null != detail) {
            getNonNullRecordHandler(detail.getOperName()).recordDetail(detail, val);
        }
        return this;
    }

    /**
     * 提交该操作的记录.
     */
    public boolean commitRecord(@NonNull final String operName, @NonNull final ReportNetType netType) {
        // False covers both an unknown operName and RecordHandler's own refusals, such as a
        // missing beginRecord or empty records.
        return getNonNullRecordHandler(operName).commitRecord(netType);
    }

    /**
     * 所有网络上报流水
     */
    public void reportAll() {
        // Both shortcuts report only the WLAN server; they differ just in the network type handed
        // to ReportLogMgr.
        report(ReportServerType.WLAN, ReportNetType.ALL);
    }

    /**
     * 只Wifi环境下上报流水
     */
    public void reportWifiOnly() {
        report(ReportServerType.WLAN, ReportNetType.ONLY_WIFI);
    }

    /**
     * 上报流水
     */
    public void report(@NonNull final ReportServerType serverType, @NonNull final ReportNetType netType) {
        ReportLogMgr.getInstance().reportLogs(serverType, netType);
    }

    /**
     * 将一个新的RecordHandler添加到内部管理器.
     *
     * @param handler mHandler
     */
    private void registerHandler(@NonNull final RecordHandler handler) {
        // Uses the handler's own operName as the key, so a name given to beginRecord must match it
        // exactly.
        recordHandlers.put(handler.getOperName(), handler);
    }


    private IRecordHandler getNonNullRecordHandler(final String operName) {
        IRecordHandler handler;
        if(recordHandlers.containsKey(operName)){
            handler = recordHandlers.get(operName);
        }else{
            // A new NoNullRecordHandler is made on every miss and nothing is cached, so each
            // lookup of an unknown name logs this warning again.
            Logger.warn("ReportLogger", "getNonNullRecordHandler() w, unknown IRecordHandler.");
            handler = new NoNullRecordHandler();
        }

        return handler;
    }

    /**
     * 该类只用作构建空函数体,防止NullPointException.没有任何作用.
     */
    static class NoNullRecordHandler implements IRecordHandler {
        /**
         * Has no state; only getNonNullRecordHandler creates it.
         */
        private NoNullRecordHandler() {
        }

        @Override
        public void recordDetail(@NonNull IRecord detail, @NonNull String val) {
            // DO NOTHING
        }

        @Override
        public boolean commitRecord(ReportNetType netType) {
            // False tells the caller that nothing was committed for the unknown operation.
            return false;
        }

        @Override
        public void beginRecord() {
            //DO NOTHING
        }
    }
}
