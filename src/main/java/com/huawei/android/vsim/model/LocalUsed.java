/*
 * Wraps one long counter of locally used traffic. The value is set through a chaining setter or
 * read from a JSONObject, and the class is Serializable and shallow-cloneable.
 */
package com.huawei.android.vsim.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * LocalUsed.
 */
public class LocalUsed implements Serializable, Cloneable {
    private static final long serialVersionUID = 4460534110981456247L;

    /**
     * 本地使用流量.
     */
    private long localUsedTraffic;

    /**
     * Returns this so that fromJson can set the value and return the instance in one expression.
     */
    public LocalUsed setLocalUsedTraffic(long localUsedTraffic) {
        this.localUsedTraffic = localUsedTraffic;
        return this;
    }

    public long getLocalUsedTraffic() {
        return localUsedTraffic;
    }

    /**
     * fromJson.
     *
     * @param json json.
     * @return     the instance.
     */
    public static LocalUsed fromJson(JSONObject json) throws JSONException {
        LocalUsed info = new LocalUsed();
        if (null == json) {
            return null;
        }
        // getLong requires the key, so a missing or non-numeric localUsedTraffic throws
        // JSONException to the caller; a null json has already returned null before any lookup.
        return info.setLocalUsedTraffic(json.getLong("localUsedTraffic"));
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public String toString() {
        return "LocalUsed{" + "localUsedTraffic=" + localUsedTraffic + '}';
    }
}
