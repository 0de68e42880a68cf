/*
 * Describes one pop-up activity: an id, a begin and end time, a frequency and a separate behavior
 * for the zh_CN and en_US locales. fromJson reads a server object, and store and restore use the
 * same key names. Each locale behavior is nested as the string produced by
 * OpenPopPolicyBehavior.store, and its contents are handled by OpenPopPolicyBehavior in every
 * path.
 */
package com.huawei.hiskytone.model.http.skytone.response;

import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单一活动信息
 *
 */
public class OpenPopPolicy implements Serializable, StorableItem {

    private static final String TAG = "OpenPopPolicy";
    private static final long serialVersionUID = 73138248447690192L;
    private String activityId;
    private String beginTime;
    private String endTime;
    private int frequency;
    private OpenPopPolicyBehavior zhCnBehavior;
    private OpenPopPolicyBehavior enUsBehavior;

    /**
     * 通过JSON对象构造OpenPopPolicy对象
     *
     * @param jsonObject JSON对象
     * @return OpenPopPolicy
     * @throws JSONException 键值对异常
     */
    public static OpenPopPolicy fromJson(JSONObject jsonObject) throws JSONException {
        OpenPopPolicy policy = new OpenPopPolicy();
        // Scalar keys are optional: missing strings become empty strings and a missing frequency
        // becomes 0.
        policy.activityId = jsonObject.optString("activityID");
        policy.beginTime = jsonObject.optString("beginTime");
        policy.endTime = jsonObject.optString("endTime");
        policy.frequency = jsonObject.optInt("frequency");

        // optString turns a nested object into its JSON text and returns a string value as it is,
        // and that text is parsed again, so both forms are accepted. A missing zh_CN gives an
        // empty string, and new JSONObject("") throws JSONException, which fails the whole
        // fromJson call.
        JSONObject zhCnobj = new JSONObject(jsonObject.optString("zh_CN"));
        policy.zhCnBehavior = OpenPopPolicyBehavior.fromJson(zhCnobj);

        // en_US is handled the same way and is likewise required.
        JSONObject enUsobj = new JSONObject(jsonObject.optString("en_US"));
        policy.enUsBehavior = OpenPopPolicyBehavior.fromJson(enUsobj);

        return policy;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public OpenPopPolicyBehavior getZhCnBehavior() {
        return zhCnBehavior;
    }

    public OpenPopPolicyBehavior getEnUsBehavior() {
        return enUsBehavior;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setZhCnBehavior(OpenPopPolicyBehavior zhCnBehavior) {
        this.zhCnBehavior = zhCnBehavior;
    }

    public void setEnUsBehavior(OpenPopPolicyBehavior enUsBehavior) {
        this.enUsBehavior = enUsBehavior;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    @Override
    public void restore(String store) {
        // Unlike fromJson, a missing locale key does not fail here. An empty string is passed to
        // OpenPopPolicyBehavior.restore, which catches its own JSONException, logs it and leaves
        // that behavior with null fields.
        try {
            JSONObject jSONObject = new JSONObject(store);
            activityId = jSONObject.optString("activityID");
            beginTime = jSONObject.optString("beginTime");
            endTime = jSONObject.optString("endTime");
            frequency = jSONObject.optInt("frequency");

            // Both behavior objects are replaced with new instances whenever parsing of the outer
            // object succeeds, even if their keys are missing.
            zhCnBehavior = new OpenPopPolicyBehavior();
            zhCnBehavior.restore(jSONObject.optString("zh_CN"));

            enUsBehavior = new OpenPopPolicyBehavior();
            enUsBehavior.restore(jSONObject.optString("en_US"));
        } catch (JSONException e) {
            Logger2.error(TAG, "restore, JSONException: ");
        }
    }

    @Override
    public String store() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("activityID", activityId);
            jSONObject.put("beginTime", beginTime);
            jSONObject.put("endTime", endTime);
            jSONObject.put("frequency", frequency);

            // A null behavior is left out of the output, and restore then builds an empty behavior
            // in its place.
            if (zhCnBehavior != null) {
                jSONObject.put("zh_CN", zhCnBehavior.store());
            }

            if (enUsBehavior != null) {
                jSONObject.put("en_US", enUsBehavior.store());
            }
        } catch (JSONException e) {
            // The JSON text is returned even after an error and holds whatever keys were put
            // before it.
            Logger2.error(TAG, "JSONException store");
        }
        return jSONObject.toString();
    }
}
