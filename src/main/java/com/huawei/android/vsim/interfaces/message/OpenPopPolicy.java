/*
 * Popup campaign policy: an activity id, begin and end times, a display frequency and one popup
 * content block per locale (zh_CN and en_US), each held as an OpenPopPolicyBehavior. decode builds
 * it from a server JSON object. store writes a JSON string with each locale nested as that
 * behavior's own stored string, and restore reads it back by handing each locale string to
 * OpenPopPolicyBehavior.restore. In all three, the field activityId maps to the key "activityID".
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 弹窗策略
 */
public class OpenPopPolicy implements Serializable, Storable {
    private static final long serialVersionUID = 73138248447690192L;

    /**
     * activityID	String	活动 ID
     */
    private String activityId;

    /**
     * beginTime	String	弹窗活动开始时间
     */
    private String beginTime;

    /**
     * endTime	String	弹窗活动结束时间
     */
    private String endTime;

    /**
     * frequency	Integer	展示频次
     */
    private int frequency;

    /**
     * zh_CN	OpenPopPolicyBehavior	弹窗内容 CN 数据
     */
    private OpenPopPolicyBehavior zhCnBehavior;

    /**
     * en_US	OpenPopPolicyBehavior	弹窗内容 EN 数据
     */
    private OpenPopPolicyBehavior enUsBehavior;

    /**
     * 构造方法
     */
    public OpenPopPolicy() {
    }

    public String getActivityId() {
        return activityId;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getFrequency() {
        return frequency;
    }

    public OpenPopPolicyBehavior getZhCnBehavior() {
        return zhCnBehavior;
    }

    public OpenPopPolicyBehavior getEnUsBehavior() {
        return enUsBehavior;
    }

    /**
     * 解析 JSONObject 对象中的 OpenPopPolicy 数据
     *
     * @param jObject data
     * @return OpenPopPolicy 数据
     * @throws JSONException 异常
     */
    public static OpenPopPolicy decode(JSONObject jObject) throws JSONException {
        OpenPopPolicy popPolicy = new OpenPopPolicy();

        popPolicy.activityId = jObject.optString("activityID");
        popPolicy.beginTime = jObject.optString("beginTime");
        popPolicy.endTime = jObject.optString("endTime");
        // optInt returns 0 when frequency is missing or not numeric.
        popPolicy.frequency = jObject.optInt("frequency");

        // optString accepts the locale as either a nested object or its string form. A missing key
        // gives an empty string, which the JSONObject constructor rejects with JSONException, so
        // decode throws unless both locales are present.
        popPolicy.zhCnBehavior = OpenPopPolicyBehavior.decode(new JSONObject(jObject.optString("zh_CN")));
        popPolicy.enUsBehavior = OpenPopPolicyBehavior.decode(new JSONObject(jObject.optString("en_US")));

        return popPolicy;
    }

    /**
     * 存储策略
     *
     * @return json string
     */
    @Override
    public String store() {
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("activityID", activityId);
            jObject.put("beginTime", beginTime);
            jObject.put("endTime", endTime);
            jObject.put("frequency", frequency);

            // Each locale is nested as the string its own store returns, the form restore expects.
            if (zhCnBehavior != null) {
                jObject.put("zh_CN", zhCnBehavior.store());
            }

            if (enUsBehavior != null) {
                jObject.put("en_US", enUsBehavior.store());
            }
        } catch (JSONException e) {
            // Errors are only logged, and the JSON built so far is still returned, so store never
            // returns null.
            Logger.error(OpenPopPolicy.class.getSimpleName(), "JSONException store");
        }

        return jObject.toString();
    }

    /**
     * 恢复策略
     *
     * @param store json string
     */
    @Override
    public void restore(String store) {
        // There is no emptiness check; an empty string fails in the JSONObject constructor and is
        // logged, leaving every field as it was.
        try {
            JSONObject jObject = new JSONObject(store);

            this.activityId = jObject.optString("activityID");
            this.beginTime = jObject.optString("beginTime");
            this.endTime = jObject.optString("endTime");
            this.frequency = jObject.optInt("frequency");

            // Both locale objects are always recreated, even when their key is absent, and each
            // then receives the empty string that optString returns.
            this.zhCnBehavior = new OpenPopPolicyBehavior();
            this.zhCnBehavior.restore(jObject.optString("zh_CN"));

            this.enUsBehavior = new OpenPopPolicyBehavior();
            this.enUsBehavior.restore(jObject.optString("en_US"));
        } catch (JSONException e) {
            Logger.error(OpenPopPolicy.class.getSimpleName(), "restore, JSONException: ");
        }
    }

}
