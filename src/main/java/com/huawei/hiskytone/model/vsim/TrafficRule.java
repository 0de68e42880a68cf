/*
 * Parses a traffic-counting rule from a JSON object into an integer model and three strings,
 * include, exclude and acq, which the class then holds behind plain getters and setters.
 */
package com.huawei.hiskytone.model.vsim;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 流量统计的配置规则，由 json 中的 model、include、exclude、acq 字段解析得到.
 */
public class TrafficRule {
    private int model;
    private String include;
    private String exclude;
    private String acq;

    /**
     * 解析 json 对象到对象
     *
     * @param jsonObject json 格式的对象
     * @return 对象
     * @throws JSONException json解析异常
     */
    public static TrafficRule parse(JSONObject jsonObject) throws JSONException {
        // A null object returns null; a non-null one must carry all four keys.
        if (jsonObject == null) {
            return null;
        }
        TrafficRule rule = new TrafficRule();
        // Each get call throws JSONException on a missing key, so a rule is returned only when
        // model, include, exclude and acq are all present; model must also be readable as an int.
        rule.model = jsonObject.getInt("model");
        rule.include = jsonObject.getString("include");
        rule.exclude = jsonObject.getString("exclude");
        rule.acq = jsonObject.getString("acq");
        return rule;
    }

    public String getAcq() {
        return acq;
    }

    public String getExclude() {
        return exclude;
    }

    public String getInclude() {
        return include;
    }

    public int getModel() {
        return model;
    }

    public void setAcq(String acq) {
        this.acq = acq;
    }

    public void setExclude(String exclude) {
        this.exclude = exclude;
    }

    public void setInclude(String include) {
        this.include = include;
    }

    public void setModel(int model) {
        this.model = model;
    }
}
