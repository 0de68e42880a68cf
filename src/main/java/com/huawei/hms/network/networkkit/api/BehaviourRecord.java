/*
 * Serializable record of one tracking point: an int from, a long time and a JSONObject of extra
 * parameters, set through chaining setters and rendered either as a string or as a JSONObject.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.framework.ability.log.Logger2;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 埋点信息实体类
 */
public class BehaviourRecord implements Serializable {
    /**
     * Fixed serial version id; changing it makes previously serialized records fail to
     * deserialize.
     */
    private static final long serialVersionUID = -5843571526065536066L;
    private final static String LOG_TAG = "BehaviourFromMode";
    /**
     * 进入埋点
     */
    private int from;

    /**
     * 埋点时间
     */
    private long time;

    /**
     * 额外参数集合
     */
    private JSONObject param;

    /**
     * @return the from
     */
    public int getFrom() {
        return from;
    }

    /**
     * @param from the from to set
     */
    public BehaviourRecord setFrom(int from) {
        this.from = from;
        return this;
    }

    /**
     * @return the time
     */
    public long getTime() {
        return time;
    }

    /**
     * @param time the time to set
     */
    public BehaviourRecord setTime(long time) {
        this.time = time;
        return this;
    }

    /**
     * @return the param
     */
    public JSONObject getParam() {
        return param;
    }

    /**
     * @param param the param to set
     */
    public BehaviourRecord setParam(JSONObject param) {
        this.param = param;
        return this;
    }

    @Override
    public String toString() {
        // Built by string concatenation, so a null param prints as null and param's own toString
        // supplies the nested text.
        return "{\"from\":" + this.from + ",\"time\":" + this.time + ",\"param\":" + this.param + "}";
    }

    /**
     * 将对象转换为json对象
     *
     * @return jsonObject or null
     */
    public JSONObject toJson() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("from", from);
            jsonObject.put("time", time);
            // With org.json, putting a null value removes the key, so a record without param
            // yields only from and time.
            jsonObject.put("param", param);
            return jsonObject;
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "JSONException when encoding ");
            Logger2.debug(LOG_TAG, "Details: " + e.getMessage());
        }
        // Reached only after a JSONException, so callers must handle a null result.
        return null;
    }
}
