/*
 * Setter-only holder: each of the five private fields has a setter and no getter, so its values
 * leave the object only through code that reads the fields directly.
 */
package com.huawei.hicloud.report.entity;

import java.util.Map;

/**
 * One reported event as the dispatcher caches it (serialized to JSON by its field names): event tag
 * e, sequence id q, time t in milliseconds, value v and detail map x.
 */
public class EventEntity {
    private String e;
    private String q;
    private long t;
    private int v;
    private Map<String, String> x;

    public void setE(String e) {
        this.e = e;
    }

    public void setQ(String q) {
        this.q = q;
    }

    public void setT(long t) {
        this.t = t;
    }

    public void setV(int v) {
        this.v = v;
    }

    /**
     * Keeps the map reference that is passed in; later changes by the caller show through here.
     */
    public void setX(Map<String, String> x) {
        this.x = x;
    }
}
