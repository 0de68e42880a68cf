/*
 * Wraps a single long count of locally used traffic, parsed from the localUsedTraffic key of a
 * JSON object; the setter returns this, so parse can build and return the object in one
 * expression.
 */
package com.huawei.hiskytone.model.vsim;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * LocalUsed 本地已使用流量
 */
public class LocalUsedTraffic implements Serializable, Cloneable {
    private static final long serialVersionUID = 4460534110981456247L;

    /**
     * 本地已使用流量
     */
    private long localUsedTraffic;

    /**
     * 解析云端返回的结果.
     *
     * @param jsonObject 云端返回的json对象
     * @return 解析后的信息对象，入参为空时返回null
     * @throws JSONException 异常的信息
     */
    public static LocalUsedTraffic parse(JSONObject jsonObject) throws JSONException {
        LocalUsedTraffic cloudTrafficInfo = new LocalUsedTraffic();
        // A null argument returns null instead of an object holding 0.
        if (jsonObject == null) {
            return null;
        }
        // getLong throws JSONException if the key is missing or its value cannot be read as a
        // long, so no partly filled object is returned.
        return cloudTrafficInfo.setLocalUsedTraffic(jsonObject.getLong("localUsedTraffic"));
    }

    public long getLocalUsedTraffic() {
        return localUsedTraffic;
    }

    public LocalUsedTraffic setLocalUsedTraffic(long localUsed) {
        this.localUsedTraffic = localUsed;
        return this;
    }

    /**
     * The only field is a primitive long, so the shallow copy from super.clone is independent of
     * the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public String toString() {
        return "LocalUsed{"
            + "localUsedTraffic=" + localUsedTraffic
            + '}';
    }
}
