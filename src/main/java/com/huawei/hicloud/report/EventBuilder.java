package com.huawei.hicloud.report;

import com.huawei.hicloud.report.utils.ReportConfig;

/**
 * 事件上报配置类，包含所有的外部配置项
 */
public class EventBuilder {
    /**
     * 设置是否启动脱敏
     *
     * @param isMask boolean
     * @return EventBuilder
     */
    public EventBuilder setEnableMask(boolean isMask) {
        ReportConfig.getInstance().setEnableMaskUserInfo(isMask);
        return this;
    }

    /**
     * 设置是否上报IMEI
     *
     * @param isReport boolean
     * @return EventBuilder
     */
    public EventBuilder setEnableIMEI(boolean isReport) {
        ReportConfig.getInstance().setEnableReportIMEI(isReport);
        return this;
    }

    /**
     * 设置服务位置（如：CN）
     *
     * @param serviceLoc String
     * @return EventBuilder
     */
    public EventBuilder setServiceLoc(String serviceLoc) {
        ReportConfig.getInstance().setServiceLoc(serviceLoc);
        return this;
    }

    /**
     * 设置服务器Url
     *
     * @param serverUrl String
     * @return EventBuilder
     */
    public EventBuilder setServerUrl(String serverUrl) {
        ReportConfig.getInstance().setServerUrl(serverUrl);
        return this;
    }

    /**
     * 设置用户ID
     *
     * @param idPrefix int
     * @param id String
     * @return EventBuilder
     */
    public EventBuilder setHwUserId(int idPrefix, String id) {
        ReportConfig.getInstance().setUserID(idPrefix, id);
        return this;
    }
}
