/*
 * Carries a rebuy policy read from JSON: an int notify threshold and a long rebuy time. fromJson
 * is the entry point, and both setters return this so they can be chained.
 */
package com.huawei.hiskytone.model.vsim;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class RebuyPolicy implements Serializable, Cloneable {
    private static final long serialVersionUID = -6154762442203252376L;

    private static final String TAG = "RebuyPolicy";

    /**
     * 网速门限值
     */
    private int throttlingNotifyThreshold;

    /**
     * 多久之后允许再次购买
     */
    private long rebuyTime;

    /**
     * 解析json
     *
     * @param jObj json
     * @return 策略
     */
    public static RebuyPolicy fromJson(JSONObject jObj) throws JSONException {
        RebuyPolicy rebuyPolicy = new RebuyPolicy();

        // A null input returns null. Otherwise both keys are required: getInt and getLong throw
        // JSONException if a key is absent or not numeric, so a partially filled policy is never
        // returned.
        if (jObj == null) {
            return null;
        }
        rebuyPolicy.setThrottlingNotifyThreshold(jObj.getInt("thorttlingNotifyThreshold"));
        rebuyPolicy.setRebuyTime(jObj.getLong("rebuyTime"));

        return rebuyPolicy;
    }

    public long getRebuyTime() {
        return rebuyTime;
    }

    public int getThrottlingNotifyThreshold() {
        return throttlingNotifyThreshold;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public RebuyPolicy setRebuyTime(long rebuyTime) {
        this.rebuyTime = rebuyTime;
        return this;
    }

    public RebuyPolicy setThrottlingNotifyThreshold(int throttlingNotifyThreshold) {
        this.throttlingNotifyThreshold = throttlingNotifyThreshold;
        return this;
    }

    @Override
    public String toString() {
        return "RebuyPolicy{" + "thorttlingNotifyThreshold=" + throttlingNotifyThreshold + ", rebuyTime=" + rebuyTime + "}";
    }
}
