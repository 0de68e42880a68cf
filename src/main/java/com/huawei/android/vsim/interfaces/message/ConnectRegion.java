/*
 * Holds a home page entry for one region: icon links and descriptions in English and Chinese, plus
 * an action type and its target link. store nests these under "icon", "actionParam" and
 * "description", and restore parses each nested object through the matching helper. The single
 * description strings are not stored on their own; restore rebuilds each of them from the first
 * entry of its list.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.android.vsim.log.LogX;
import com.huawei.skytone.framework.ability.persistance.Storable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 境内到达国家首页图标生成
 *
 */
public class ConnectRegion implements Serializable, Storable {

    private static final long serialVersionUID = 3080496349868785180L;

    /**
     * 美国和中国的多语言下的图标链接
     */
    private String enUsIconUrl;
    private String zhCnIconUrl;

    /**
     * 美国和中国的多语言下的描述
     */
    private String enUsDesc;

    private String zhCnDesc;

    /**
     * 跳转的类型
     *
     */
    private int action;

    /**
     * 跳转的链接
     */
    private String actionUrl;

    private List<String> enUsDescList = new ArrayList<String>();

    private List<String> zhCnDescList = new ArrayList<String>();

    /**
     * Returns null when the object is null or its "url" key is missing, logging either case.
     */
    private String parseActionUrl(JSONObject actionJson) {
        String result = null;
        if (actionJson == null) {
            LogX.w("ConnectRegion", "getActionUrl action param is null.");
        } else {
            try {
                result = actionJson.getString("url");
            } catch (JSONException e) {
                LogX.e("ConnectRegion", "getActionUrl to JSONObject failed for JSONException");
            }
        }
        return result;
    }

    /**
     * Entries are appended to the existing lists, which are not cleared here. For each language
     * the first entry also becomes the single description, e.g. ["Fast","Cheap"] gives the list
     * [Fast, Cheap] and the description "Fast". An absent key or empty array leaves that language
     * unchanged.
     */
    private void parseDesc(JSONObject icon) {
        if (icon == null) {
            LogX.w("ConnectRegion", "getDesc icon is null.");
            return;
        }
        try {
            JSONArray descArray;
            if (icon.has("en_US")) {
                descArray = icon.getJSONArray("en_US");
                if (descArray != null && descArray.length() > 0) {
                    for (int enIndex = 0; enIndex < descArray.length(); enIndex++) {
                        enUsDescList.add(descArray.getString(enIndex));
                    }
                    // Only reached when the array has at least one element, so index 0 exists.
                    enUsDesc = descArray.getString(0);
                }
            }
            if (icon.has("zh_CN")) {
                descArray = icon.getJSONArray("zh_CN");
                if (descArray != null && descArray.length() > 0) {
                    for (int cnIndex = 0; cnIndex < descArray.length(); cnIndex++) {
                        zhCnDescList.add(descArray.getString(cnIndex));
                    }
                    zhCnDesc = descArray.getString(0);
                }
            }
        } catch (JSONException e) {
            // An error stops the parse part way, so English may already be filled while Chinese is
            // not.
            LogX.w("ConnectRegion", "getDesc JSONException .");
        }
    }

    /**
     * A language key that is absent leaves the previous link for that language in place.
     */
    private void parseIconUrl(JSONObject icon) {
        if (icon == null) {
            LogX.w("ConnectRegion", "getIconUrl icon is null.");
            return;
        }
        try {
            if (icon.has("en_US")) {
                enUsIconUrl = icon.getString("en_US");
            }
            if (icon.has("zh_CN")) {
                zhCnIconUrl = icon.getString("zh_CN");
            }
        } catch (JSONException e) {
            LogX.w("ConnectRegion", "getIconUrl JSONException .");
        }
    }

    /**
     * Writes the same nested layout that restore expects, with both description lists written as
     * JSON arrays.
     */
    @Override
    public String store() {
        JSONObject object = new JSONObject();
        try {
            JSONObject icon = new JSONObject();
            icon.put("en_US", enUsIconUrl);
            icon.put("zh_CN", zhCnIconUrl);
            object.put("icon", icon);

            object.put("action", action);

            JSONObject actionParam = new JSONObject();
            actionParam.put("url", actionUrl);
            object.put("actionParam", actionParam);

            JSONObject description = new JSONObject();
            JSONArray cnList = new JSONArray(zhCnDescList);
            JSONArray enList = new JSONArray(enUsDescList);
            description.put("zh_CN", cnList);
            description.put("en_US", enList);
            object.put("description", description);
        } catch (JSONException e) {
            LogX.e("ConnectRegion", "Store to JSONObject failed for JSONException");
            // Callers get null rather than a partial string when encoding fails.
            return null;
        }
        return object.toString();
    }

    @Override
    public void restore(String data) {
        // Only null is rejected here; an empty string fails inside the JSONObject constructor and
        // is logged by the catch below.
        if (data == null) {
            LogX.e("ConnectRegion", "Restore " + getClass().getSimpleName()
                    + " failed! For the store string is null or empty!");
            return;
        }
        try {
            JSONObject object = new JSONObject(data);
            // icon, action, actionParam and description are required objects or values, read in
            // this order. A missing one throws and stops the restore, while fields set before it
            // keep their new values.
            parseIconUrl(object.getJSONObject("icon"));
            action = object.getInt("action");
            actionUrl = parseActionUrl(object.getJSONObject("actionParam"));
            parseDesc(object.getJSONObject("description"));
        } catch (JSONException e) {
            LogX.e("ConnectRegion", "Restore " + getClass().getSimpleName()
                    + " failed! For the JSONException");
        }
    }
}
