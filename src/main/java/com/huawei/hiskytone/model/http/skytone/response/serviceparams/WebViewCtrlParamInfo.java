/*
 * Holds web view control settings: a string list under "black", JsRunPermissionsInfo entries under
 * "jsRunPermissions", and a GuidesInfo under "guides". fromJson reads the response shape, where
 * each permission is a nested JSON object. store and restore use their own shape, where each
 * permission is kept as a string made by its own store(). Text from store must therefore go back
 * through restore, not fromJson. GuidesInfo is parsed from a nested object in both paths.
 */
package com.huawei.hiskytone.model.http.skytone.response.serviceparams;

import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.framework.ability.log.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用控制参数
 */
public class WebViewCtrlParamInfo implements Serializable, StorableItem {
    private static final long serialVersionUID = -8185934831963444334L;

    private static final String TAG = "WebViewCtrlParamInfo";

    /**
     * 黑名单
     */
    private List<String> blackList;

    /**
     * js运行权限控制
     */
    private List<JsRunPermissionsInfo> jsRunPermissions;

    /**
     * 版本指导
     */
    private GuidesInfo guides;

    /**
     * @param json json串
     * @return WebViewCtrlParamInfo
     * @throws JSONException JSON处理异常
     */
    public static WebViewCtrlParamInfo fromJson(JSONObject json) throws JSONException {
        WebViewCtrlParamInfo info = new WebViewCtrlParamInfo();
        if (json == null) {
            return info;
        }

        JSONArray blackArray = json.optJSONArray("black");
        // Both lists are created even when their keys are missing, so after fromJson they are
        // empty rather than null.
        info.blackList = new ArrayList<>();
        if (blackArray != null) {
            for (int i = 0; i < blackArray.length(); ++i) {
                // Any JSONException from an element is not caught here; it propagates to the
                // caller and nothing is returned.
                info.blackList.add(blackArray.getString(i));
            }
        }

        JSONArray jsRunArray = json.optJSONArray("jsRunPermissions");
        info.jsRunPermissions = new ArrayList<>();
        if (jsRunArray != null) {
            for (int i = 0; i < jsRunArray.length(); ++i) {
                // Each array element must be an object; a non-object entry makes getJSONObject
                // throw and fails the whole parse.
                info.jsRunPermissions.add(JsRunPermissionsInfo.parse(jsRunArray.getJSONObject(i)));
            }
        }

        JSONObject guidesJson = json.optJSONObject("guides");

        // When "guides" is absent the field stays null.
        if (guidesJson != null) {
            info.guides = GuidesInfo.parse(guidesJson);
        }

        return info;
    }

    public List<String> getBlackList() {
        return blackList;
    }

    public GuidesInfo getGuides() {
        return guides;
    }

    public List<JsRunPermissionsInfo> getJsRunPermissions() {
        return jsRunPermissions;
    }

    public void setBlackList(List<String> blackList) {
        this.blackList = blackList;
    }

    public void setGuides(GuidesInfo guides) {
        this.guides = guides;
    }

    public void setJsRunPermissions(List<JsRunPermissionsInfo> jsRunPermissions) {
        this.jsRunPermissions = jsRunPermissions;
    }

    @Override
    public void restore(String jsonStr) {
        if (StringUtils3.isEmpty(jsonStr)) {
            // Null or empty input only logs and leaves every field unchanged.
            Logger.e(TAG, "Restore " + this.getClass().getSimpleName() + " failed!");
            return;
        }
        try {
            JSONObject json = new JSONObject(jsonStr);
            JSONArray blackArray = json.optJSONArray("black");
            // The lists are replaced before their elements are read, so an exception midway leaves
            // the entries read so far, and guides keeps its old value.
            blackList = new ArrayList<>();
            if (blackArray != null) {
                for (int i = 0; i < blackArray.length(); ++i) {
                    String str = blackArray.getString(i);
                    if (str != null) {
                        blackList.add(str);
                    }
                }
            }
            JSONArray jsRunArray = json.optJSONArray("jsRunPermissions");
            jsRunPermissions = new ArrayList<>();
            if (jsRunArray != null) {
                for (int i = 0; i < jsRunArray.length(); ++i) {
                    JsRunPermissionsInfo info = new JsRunPermissionsInfo();
                    // Each element is the string form that store writes for a permission, and that
                    // permission's own restore parses it.
                    info.restore(jsRunArray.getString(i));
                    jsRunPermissions.add(info);
                }
            }
            JSONObject guidesJson = json.optJSONObject("guides");
            if (guidesJson != null) {
                // If "guides" is absent, the guides field keeps whatever value it already had.
                guides = GuidesInfo.parse(guidesJson);
            }
        } catch (JSONException e) {
            Logger.e(TAG, "Restore " + this.getClass().getSimpleName() + " failed!");
        }
    }

    @Override
    public String store() {
        try {
            JSONObject json = new JSONObject();
            if (blackList != null) {
                // A null list is left out entirely rather than written as an empty array.
                json.put("black", new JSONArray(blackList));
            }
            if (jsRunPermissions != null) {
                List<String> strList = new ArrayList<>();
                for (JsRunPermissionsInfo i : jsRunPermissions) {
                    // Null entries are skipped, so the stored array can be shorter than the list.
                    if (i == null) {
                        continue;
                    }
                    strList.add(i.store());
                }
                json.put("jsRunPermissions", new JSONArray(strList));
            }
            if (guides != null) {
                // The text from guides.store() is parsed into an object, so guides nests as JSON
                // rather than as an escaped string.
                json.put("guides", new JSONObject(guides.store()));
            }
            return json.toString();
        } catch (JSONException e) {
            Logger.e(TAG, "Store to JSONObject failed for JSONException");
        }
        // Returned only when a JSONException was caught above.
        return null;
    }
}
