/*
 * Holds a domain and the list of API names allowed under it. fromJson builds it from server JSON,
 * and the Storable store/restore pair persists it as a JSON object with "domain" and an "apiList"
 * string array. fromJson requires both keys and throws without them, while restore treats both as
 * optional, using "" and an empty list.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JS可使用接口列表
 *
 */
public class JsRunPermissionsInfo implements Serializable, Storable {
    private static final long serialVersionUID = -4750852682798737249L;

    // js域名
    private String domain;

    // 域名下可使用接口列表
    private List<String> apiList;

    public String getDomain() {
        return domain;
    }

    public List<String> getApiList() {
        return apiList;
    }

    /**
     * 初始化JsRunPermissionsInfo 的实例。
     */
    public static JsRunPermissionsInfo fromJson(JSONObject jobj) throws JSONException {
        JsRunPermissionsInfo permissionsInfo = new JsRunPermissionsInfo();
        // getString and getJSONArray throw JSONException when their key is missing, so fromJson
        // fails instead of returning a partial object.
        permissionsInfo.domain = jobj.getString("domain");
        JSONArray apiArray = jobj.getJSONArray("apiList");
        permissionsInfo.apiList = new ArrayList<String>();
        if (apiArray != null) {
            for (int i = 0; i < apiArray.length(); i++) {
                // Element order from the JSON array is kept in the list.
                permissionsInfo.apiList.add(apiArray.getString(i));
            }
        }

        return permissionsInfo;
    }

    @Override
    public String store() {
        JSONObject json = new JSONObject();
        try {
            json.put("domain", domain);
            // A null list omits the key, so restore later produces an empty list.
            if (apiList != null) {
                json.put("apiList", new JSONArray(apiList));
            }
        } catch (JSONException e) {
            Logger.error("MarshmallowInterface", "Store to JSONObject failed for JSONException");
            return null;
        }
        return json.toString();
    }

    @Override
    public void restore(String data) {
        // Empty or null input leaves both fields unchanged.
        if (StringUtils.isEmpty7(data)) {
            Logger.error("MarshmallowInterface", "Restore " + getClass().getSimpleName() + " failed!");
            return;
        }
        try {
            JSONObject json = new JSONObject(data);
            // A missing "domain" becomes "".
            this.domain = json.optString("domain");
            JSONArray array = json.optJSONArray("apiList");
            // The list is replaced on every successful parse, even when the key is absent.
            apiList = new ArrayList<String>();
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    apiList.add(array.getString(i));
                }
            }
        } catch (JSONException e) {
            // A malformed string fails before any field changes, but if an element fails later,
            // domain and the names read so far stay set.
            Logger.error("MarshmallowInterface", "Restore " + getClass().getSimpleName() + " failed! ");
        }
    }
}
