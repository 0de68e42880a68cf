/*
 * Carries the fields of one reported event as a plain value object. It can be built all at once
 * through the fifteen-argument constructor or step by step through setters that return the same
 * instance. Its only behavior is storing and returning values.
 */
package com.huawei.android.vsim.interfaces.message;

import androidx.annotation.Keep;

/**
 * 上报事件类
 */
@Keep
public class ReportEvent {

    /**
     * The fields are read and written only through the accessors below, and their short names are
     * kept exactly as they stand.
     */
    private String et;
    private String tid;
    private String iid;
    private String parterId;
    private String cpiid;
    private String sid;
    private String rt;
    private String cid;
    private String cver;
    private String chid;
    /**
     * Boxed so that jt and st can be null when they are not set, unlike the int fields, which
     * default to 0.
     */
    private Integer jt;
    private Integer st;
    private String src;
    private String time;
    private String ext;

    /**
     * Each setter returns this, so calls can be chained, e.g.
     * event.setChid(a).setCid(b).setTime(t), all on the same instance.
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
        this.cpiid= cpiid;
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

    public String getEt() {
        return et;
    }

    public String getTid() {
        return tid;
    }

    public String getIid() {
        return iid;
    }

    public String getParterId() {
        return parterId;
    }

    public String getCpiid() {
        return cpiid;
    }

    public String getSid() {
        return sid;
    }

    public String getRt() {
        return rt;
    }

    public String getCid() {
        return cid;
    }

    public String getCver() {
        return cver;
    }

    public String getChid() {
        return chid;
    }

    public Integer getJt() {
        return jt;
    }

    public Integer getSt() {
        return st;
    }

    public String getSrc() {
        return src;
    }

    public String getTime() {
        return time;
    }

    public String getExt() {
        return ext;
    }

    /**
     * Arguments are taken in the same order as the fields are declared, so callers must keep that
     * order, especially among the many adjacent String parameters.
     */
    public ReportEvent(String et, String tid, String iid, String parterId, String cpiid, String sid, String rt,
        String cid, String cver, String chid, Integer jt, Integer st, String src, String time,
        String ext) {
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
}
