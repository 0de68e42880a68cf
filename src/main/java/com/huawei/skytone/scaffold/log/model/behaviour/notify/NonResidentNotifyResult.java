/*
 * Holds one event of a prompt for a non-resident country or city: the country code, city id,
 * prompt time, response result and response time. Each of these is set through a plain setter, and
 * the event type is fixed when the object is built. The setters do no checks, so any field left
 * unset stays null.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.notify;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;

/**
 * 非常驻国家提醒结果埋点
 */
@LogModel(group = "notify", type = "23", version = "1")
public class NonResidentNotifyResult extends AppLog {

    private static final long serialVersionUID = -3616236340482600968L;

    /**
     * Fixed to NON_RESIDENT_NOTIFY, whose code 23 matches the type in this class's LogModel
     * annotation, so changing either one alone makes them disagree; there is no setter.
     */
    @LogNote(value = "事件类型", order = 1, version = "1", translateType = TranslateType.MAPPING)
    private final NotifyType type = NotifyType.NON_RESIDENT_NOTIFY;

    @LogNote(value = "非常驻国家码", order = 2, version = "1")
    private String mcc;

    @LogNote(value = "非常驻城市id", order = 3, version = "1")
    private String cityCode;

    /**
     * Stored as a raw Long; unlike the NPS records, neither this time nor responseTime declares a
     * TIMESTAMP translate type.
     */
    @LogNote(value = "提醒时间", order = 4, version = "1")
    private Long createTime;

    @LogNote(value = "响应结果", order = 5, version = "1")
    private String result;

    @LogNote(value = "响应时间", order = 6, version = "1")
    private Long responseTime;

    public String getCityCode() {
        return cityCode;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public String getMcc() {
        return mcc;
    }

    public Long getResponseTime() {
        return responseTime;
    }

    public String getResult() {
        return result;
    }

    public NotifyType getType() {
        return type;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setResponseTime(Long responseTime) {
        this.responseTime = responseTime;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
