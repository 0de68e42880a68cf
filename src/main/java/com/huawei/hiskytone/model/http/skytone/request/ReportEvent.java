/*
 * Plain holder for one reported event. Its fifteen fields are filled either all at once by the
 * constructor or one by one through setters that return this, and are read back through getters.
 * The class has no logic or validation. @Keep stops code shrinking from removing or renaming the
 * class and its members.
 */
package com.huawei.hiskytone.model.http.skytone.request;

import androidx.annotation.Keep;

/**
 * 需要上报的事件参数
 *
 */
@Keep
public class ReportEvent {
    /**
     * 事件类型
     */
    private String et;

    /**
     * 司南activity
     */
    private String tid;

    /**
     * 设备id
     */
    private String iid;
    /**
     * 合作伙伴id
     */
    private String parterId;
    /**
     * pageId
     */
    private String cpiid;
    /**
     * 指纹签名
     */
    private String sid;
    /**
     * 指纹规则
     */
    private String rt;
    /**
     * 渠道id
     */
    private String cid;
    /**
     * app版本
     */
    private String cver;
    /**
     * 推广id
     */
    private String chid;
    /**
     * 历史停留时间：用户在前一个页面停留的时间
     */
    private Integer jt;
    /**
     * 当前停留时长：用户在当前页面停留的时长
     */
    private Integer st;
    /**
     * 埋点参数
     */
    private String src;
    /**
     * 事件发生时间
     */
    private String time;
    /**
     * 扩展信息
     */
    private String ext;

    /**
     * Arguments are positional and mostly Strings, so the compiler cannot catch two of them being
     * swapped. Their order is et, tid, iid, parterId, cpiid, sid, rt, cid, cver, chid, jt, st,
     * src, time, ext, matching the field declarations. Any of them may be null, including the two
     * Integer values.
     */
    public ReportEvent(String et, String tid, String iid, String parterId, String cpiid, String sid, String rt, String cid, String cver, String chid, Integer jt, Integer st, String src, String time, String ext) {
        this.et = et;
        this.tid = tid;
        this.iid = iid;
        this.parterId = parterId;
        this.cpiid = cpiid;
        this.sid = sid;
        this.rt = rt;
        this.cid = cid;
        this.cver = cver;
        this.chid = chid;
        this.jt = jt;
        this.st = st;
        this.src = src;
        this.time = time;
        this.ext = ext;
    }

    public String getChid() {
        return chid;
    }

    public String getCid() {
        return cid;
    }

    public String getCpiid() {
        return cpiid;
    }

    public String getCver() {
        return cver;
    }

    public String getEt() {
        return et;
    }

    public String getExt() {
        return ext;
    }

    public String getIid() {
        return iid;
    }

    /**
     * Returns a boxed Integer that may be null; unboxing it into an int throws
     * NullPointerException when the value was never set.
     */
    public Integer getJt() {
        return jt;
    }

    public String getParterId() {
        return parterId;
    }

    public String getRt() {
        return rt;
    }

    public String getSid() {
        return sid;
    }

    public String getSrc() {
        return src;
    }

    /**
     * Same boxed-null rule as getJt.
     */
    public Integer getSt() {
        return st;
    }

    public String getTid() {
        return tid;
    }

    public String getTime() {
        return time;
    }

    /**
     * Each setter returns the same instance, so calls can be chained, for example new
     * ReportEvent(...).setCid(a).setCver(b). The object is changed in place rather than copied.
     */
    public ReportEvent setChid(String chid) {
        this.chid = chid;
        return this;
    }

    public ReportEvent setCid(String cid) {
        this.cid = cid;
        return this;
    }

    public ReportEvent setCpiid(String cpiid) {
        this.cpiid = cpiid;
        return this;
    }

    public ReportEvent setCver(String cver) {
        this.cver = cver;
        return this;
    }

    public ReportEvent setEt(String et) {
        this.et = et;
        return this;
    }

    public ReportEvent setExt(String ext) {
        this.ext = ext;
        return this;
    }

    public ReportEvent setIid(String iid) {
        this.iid = iid;
        return this;
    }

    public ReportEvent setJt(Integer jt) {
        this.jt = jt;
        return this;
    }

    public ReportEvent setParterId(String parterId) {
        this.parterId = parterId;
        return this;
    }

    public ReportEvent setRt(String rt) {
        this.rt = rt;
        return this;
    }

    public ReportEvent setSid(String sid) {
        this.sid = sid;
        return this;
    }

    public ReportEvent setSrc(String src) {
        this.src = src;
        return this;
    }

    /**
     * Takes an Integer, so null is accepted and clears the value, unlike a primitive int field.
     */
    public ReportEvent setSt(Integer st) {
        this.st = st;
        return this;
    }

    public ReportEvent setTid(String tid) {
        this.tid = tid;
        return this;
    }

    public ReportEvent setTime(String time) {
        this.time = time;
        return this;
    }
}
