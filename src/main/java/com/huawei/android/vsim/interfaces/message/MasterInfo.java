/*
 * Parses a strict JSON record of an integer model and three strings: decode returns null for a
 * null object and otherwise uses the throwing getters, so a missing key or a model that cannot be
 * read as an int ends in JSONException.
 */
package com.huawei.android.vsim.interfaces.message;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MasterInfo 数据
 */
public class MasterInfo {
    private int model;

    private String include;

    private String exclude;

    private String acq;

    /**
     * 解析 JSON 对象
     *
     * @param jobj json对象
     * @return MasterInfo
     * @throws JSONException json解析异常
     */
    public static MasterInfo decode(JSONObject jobj) throws JSONException {
        if (jobj == null) {
            return null;
        }

        MasterInfo masterInfo = new MasterInfo();
        masterInfo.model = jobj.getInt("model");
        masterInfo.include = jobj.getString("include");
        masterInfo.exclude = jobj.getString("exclude");
        masterInfo.acq = jobj.getString("acq");

        return masterInfo;
    }
}
