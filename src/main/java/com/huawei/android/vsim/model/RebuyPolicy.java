/*
 * Holds a throttling notify threshold and a rebuy time. It is built from JSON by fromJson or
 * filled through setters that return this for chaining.
 */
package com.huawei.android.vsim.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * RebuyPolicy
 *
 */
public class RebuyPolicy implements Serializable, Cloneable {
    private static final long serialVersionUID = -6154762442203252376L;

    private int throttlingNotifyThreshold;

    private long rebuyTime;

    public RebuyPolicy setThrottlingNotifyThreshold(int throttlingNotifyThreshold) {
        this.throttlingNotifyThreshold = throttlingNotifyThreshold;
        return this;
    }

    public RebuyPolicy setRebuyTime(long rebuyTime) {
        this.rebuyTime = rebuyTime;
        return this;
    }

    /**
     * 从 JSONObject 生成 RebuyPolicy 对象
     *
     * @param json : JSONObject
     * @return RebuyPolicy
     * @throws JSONException JSONException
     */
    public static RebuyPolicy fromJson(JSONObject json) throws JSONException {
        RebuyPolicy obj = new RebuyPolicy();
        // A null json returns null. Otherwise both keys are required, and a missing one throws
        // JSONException to the caller.
        if (json == null) {
            return null;
        }

        // The key is spelled "thorttlingNotifyThreshold", as in toString, and the incoming JSON
        // must use that same spelling.
        obj.setThrottlingNotifyThreshold(json.getInt("thorttlingNotifyThreshold"));
        obj.setRebuyTime(json.getLong("rebuyTime"));
        return obj;
    }

    /**
     * Field-by-field copy; both fields are primitives, so the clone shares no state with the
     * source.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public String toString() {
        return "RebuyPolicy{" +
            "thorttlingNotifyThreshold=" + throttlingNotifyThreshold +
            ", rebuyTime=" + rebuyTime +
            '}';
    }
}
