/*
 * Holds the list of pop-up policies together with the version string read from the hver key.
 * fromJson parses the server response into OpenPopPolicy objects. store writes each policy as a
 * string inside the openPopPolicy array, and restore hands each of those strings to
 * OpenPopPolicy.restore.
 */
package com.huawei.hiskytone.model.http.skytone.response;

import android.text.TextUtils;

import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开机弹框信息
 *
 */
public class OpenPopPolicyCacheData implements Serializable, StorableItem {

    private static final String TAG = "OpenPopPolicyCacheData";
    private static final long serialVersionUID = 9197649109846115570L;

    private String version;
    /**
     * Starts as an empty list, so an object made by the default constructor can be stored or
     * restored into right away.
     */
    private List<OpenPopPolicy> policies = new ArrayList<>();

    /**
     * 通过JSON对象构造OpenPopPolicyCacheData对象
     *
     * @param jsonObject JSON对象
     * @return OpenPopPolicyCacheData
     * @throws JSONException 键值对异常
     */
    public static OpenPopPolicyCacheData fromJson(JSONObject jsonObject) throws JSONException {
        OpenPopPolicyCacheData policyCacheInfo = new OpenPopPolicyCacheData();
        policyCacheInfo.version = jsonObject.optString("hver");
        // A missing or non-array openPopPolicy gives an empty list. Any element that makes
        // OpenPopPolicy.fromJson throw, such as one without zh_CN, makes this whole call throw.
        policyCacheInfo.policies = parsePolicies(jsonObject.optJSONArray("openPopPolicy"));
        return policyCacheInfo;
    }

    private static List<OpenPopPolicy> parsePolicies(JSONArray jsonArray) throws JSONException {
        List<OpenPopPolicy> dsts = new ArrayList<>();
        if (jsonArray == null) {
            return dsts;
        }
        final int len = jsonArray.length();
        for (int i = 0; i < len; i++) {
            OpenPopPolicy policy = OpenPopPolicy.fromJson(jsonArray.getJSONObject(i));
            dsts.add(policy);
        }
        return dsts;
    }

    public String getVersion() {
        return version;
    }

    public List<OpenPopPolicy> getPolicies() {
        return policies;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setPolicies(List<OpenPopPolicy> policies) {
        this.policies = policies;
    }

    @Override
    public void restore(String store) {
        // Null or empty input is logged and leaves version and policies unchanged.
        if (TextUtils.isEmpty(store)) {
            Logger2.error(TAG, "Restore OpenPopPolicyCacheData failed!"
                    + " For the store string is null or empty!");
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject(store);
            setVersion(jSONObject.optString("hver"));
            // getString returns the stored array as text, which is parsed again; each element is
            // itself a policy string written by OpenPopPolicy.store.
            if (jSONObject.has("openPopPolicy")) {
                String openPopPolicy = jSONObject.getString("openPopPolicy");
                JSONArray jSONArray = new JSONArray(openPopPolicy);
                for (int i = 0; i < jSONArray.length(); i++) {
                    String str = jSONArray.getString(i);
                    OpenPopPolicy s = new OpenPopPolicy();
                    s.restore(str);
                    // Restored policies are appended after any entries already in the list.
                    policies.add(s);
                }
            }
        } catch (JSONException e) {
            Logger2.error(TAG, "restore, JSONException: ");
        }
    }

    @Override
    public String store() {
        JSONObject couponJson = new JSONObject();
        try {
            couponJson.put("hver", getVersion());
            JSONArray array = new JSONArray();
            // Null entries are skipped. An empty or null list still writes an empty openPopPolicy
            // array, so restore always finds that key in this method's output.
            if (!CollectionUtils.isCollectionEmpty(policies)) {
                for (OpenPopPolicy str : policies) {
                    if (str == null) {
                        continue;
                    }
                    array.put(str.store());
                }
            }
            couponJson.put("openPopPolicy", array);
        } catch (JSONException e) {
            Logger2.error(TAG, "JSONException store");
        }
        return couponJson.toString();
    }
}
