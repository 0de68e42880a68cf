/*
 * Holds a versioned list of open-pop policies and converts it to and from JSON. decode builds an
 * instance from a server object, while store and restore give a string form for persistence; all
 * three use the keys hver and openPopPolicy. Policies are saved as an array of the strings each
 * policy's own store returns. restore rebuilds each policy by passing those strings to the restore
 * of a new policy.
 */
package com.huawei.android.vsim.cache;

import android.text.TextUtils;

import com.huawei.android.vsim.interfaces.message.OpenPopPolicy;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpenPopPolicyCacheData implements Serializable, Storable {

    private static final long serialVersionUID = 9197649109846115570L;

    private static final String TAG = "OpenPopPolicyCacheData";

    // 策略集合版本号
    private String ver;

    // 策略集合
    private List<OpenPopPolicy> policies = new ArrayList<OpenPopPolicy>();

    public void setVer(String verValue) {
        this.ver = verValue;
    }

    public List<OpenPopPolicy> getPolicies() {
        return policies;
    }

    public String getVer() {
        return ver;
    }

    /**
     * 从请求获取的JSONObject.
     *
     * @param jObj 从请求获取的JSONObject
     * @return 请求数据
     * @throws JSONException 类型转换异常
     */
    public static OpenPopPolicyCacheData decode(JSONObject jObj)
        throws JSONException {
        OpenPopPolicyCacheData data = new OpenPopPolicyCacheData();
        // optString yields an empty string when hver is absent, so a missing version still
        // decodes.
        data.ver = jObj.optString("hver");
        // A missing or non-array openPopPolicy makes optJSONArray return null, which parsePolicies
        // turns into an empty list.
        data.policies = parsePolicies(jObj.optJSONArray("openPopPolicy"));
        return data;
    }

    private static List<OpenPopPolicy> parsePolicies(
        JSONArray jsonArray) throws JSONException {
        List<OpenPopPolicy> policies = new ArrayList<OpenPopPolicy>();
        if (jsonArray == null) {
            return policies;
        }

        int length = jsonArray.length();
        for (int i = 0; i < length; i++) {
            // getJSONObject throws JSONException for an element that is not an object, and that
            // aborts the whole decode rather than skipping the entry.
            JSONObject jPolicy = jsonArray.getJSONObject(i);
            OpenPopPolicy popPolicy = OpenPopPolicy.decode(jPolicy);
            policies.add(popPolicy);
        }

        return policies;
    }

    @Override
    public String store() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("hver", getVer());

            // 存储策略集合数据
            JSONArray jsonArray = new JSONArray();

            if (!ArrayUtils.isEmpty(this.policies)) {
                // Null policies are dropped, so the stored array can be shorter than the list.
                for (OpenPopPolicy popPolicy : this.policies) {
                    if (popPolicy == null) {
                        continue;
                    }

                    jsonArray.put(popPolicy.store());
                }
            }

            jsonObject.put("openPopPolicy", jsonArray);

        } catch (JSONException e) {
            // On JSONException the error is only logged, and the partly filled object is still
            // serialized below.
            Logger.error(TAG, "JSONException store");
        }

        return jsonObject.toString();
    }

    @Override
    public void restore(String json) {
        if (TextUtils.isEmpty(json)) {
            Logger.error(TAG, "Restore OpenPopPolicyCacheData failed! "
                + "For the store string is null or empty!");
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(json);
            setVer(jsonObject.optString("hver"));

            // 解析策略集合数据
            if (jsonObject.has("openPopPolicy")) {
                // getString returns the array's JSON text, which is parsed again; each element is
                // expected to be the string a policy's store produced.
                String policies = jsonObject.getString("openPopPolicy");
                JSONArray jSonArray = new JSONArray(policies);

                for (int i = 0; i < jSonArray.length(); i++) {
                    String policy = jSonArray.getString(i);
                    OpenPopPolicy popPolicy = new OpenPopPolicy();
                    popPolicy.restore(policy);
                    // Policies are appended to the current list, which is not cleared first.
                    this.policies.add(popPolicy);
                }

            }
        } catch (JSONException e) {
            // A parse error is logged and leaves whatever ver and policies were already set.
            Logger.error(TAG, "restore, JSONException: ");
        }
    }
}
