/*
 * Holds one behaviour-source entry: a type code, a timestamp and a JSON parameter object. It
 * offers chained setters and two renderings, toJson for JSON arrays and toString for plain text
 * fields.
 */
package com.huawei.hiskytone.components.behaviour.behaviourfrommanage;

import com.huawei.skytone.framework.ability.log.Logger;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class BehaviourFromMode implements Serializable {
    private static final long serialVersionUID = -5843571526065536066L;
    private int from;
    private long time;
    private JSONObject param;

    public BehaviourFromMode setFrom(int from) {
        this.from = from;
        return this;
    }

    /**
     * <p>获取Logjson</p>
     *
     * @return JSONObject
     */
    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("from", from);
            object.put("time", time);
            object.put("param", param);
        } catch (JSONException e) {
            Logger.error("BehaviourFromMode", "JSONException when encoding ");
            Logger.buildHeader("BehaviourFromMode", "Details: " + e.getMessage());
            // An encoding failure returns null rather than a partially filled object.
            return null;
        }
        return object;
    }

    public long getTime() {
        return time;
    }

    public BehaviourFromMode setTime(long time) {
        this.time = time;
        return this;
    }

    public BehaviourFromMode setParam(JSONObject param) {
        this.param = param;
        return this;
    }

    @Override
    public String toString() {
        // Builds the same from/time/param shape by string concatenation, and a null param prints
        // as null. This text is what BehaviourTransFromManager stores as the behaviour source.
        String builder = "{" +
                "\"from\":" + from +
                ",\"time\":" + time +
                ",\"param\":" + param +
                '}';
        return builder;
    }
}
