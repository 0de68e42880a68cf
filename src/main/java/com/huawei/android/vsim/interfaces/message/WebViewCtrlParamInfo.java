/*
 * Holds WebView control settings: a list of blacklist strings, a list of JsRunPermissionsInfo
 * entries and a Guides object. parse builds an instance from incoming JSON in which each
 * permission entry is a JSON object. store and restore use their own format in which each
 * permission entry is kept as the string produced by its own store, so stored text is read back
 * with restore; parse expects objects there. Guides is written from its store output as a nested
 * object and read with Guides.fromJson in both parse and restore.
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
 * webview控制参数信息实体
 */
public class WebViewCtrlParamInfo implements Serializable, Storable {
    private static final long serialVersionUID = -8185934831963444334L;

    private List<JsRunPermissionsInfo> jsRunPermissions;

    private Guides guides;

    private List<String> black;

    /**
     * 获取配置项
     * @return 配置项
     */
    public List<String> getBlack() {
        return this.black;
    }

    /**
     * js配置
     * @return js配置
     */
    public List<JsRunPermissionsInfo> getJsRunPermissions() {
        return jsRunPermissions;
    }

    /**
     * 引导配置
     * @return 引导配置
     */
    public Guides getGuides() {
        return guides;
    }

    /**
     * 解析数据
     * @param object json数据
     * @return 配置项
     * @throws JSONException json异常
     */
    public static WebViewCtrlParamInfo parse(JSONObject object) throws JSONException {
        // A null object yields an instance whose three fields are all null; any non-null object
        // yields non-null lists, empty when a key is absent, and guides stays null without a
        // guides key.
        WebViewCtrlParamInfo infos = new WebViewCtrlParamInfo();
        if (object == null) {
            return infos;
        }

        // 黑名单
        JSONArray whitelists = object.optJSONArray("black");
        infos.black = new ArrayList<>();
        if (whitelists != null) {
            for (int j = 0; j < whitelists.length(); j++) {
                final String whitelist = whitelists.getString(j);
                infos.black.add(whitelist);
            }
        }

        // js运行权限
        JSONArray controls = object.optJSONArray("jsRunPermissions");
        infos.jsRunPermissions = new ArrayList<>();
        if (controls != null) {
            for (int j = 0; j < controls.length(); j++) {
                // getJSONObject throws JSONException when an element is not an object, and that
                // exception propagates out of parse with nothing returned.
                JSONObject jsRunPermissionsInfo = controls.getJSONObject(j);
                infos.jsRunPermissions.add(JsRunPermissionsInfo.fromJson(jsRunPermissionsInfo));
            }
        }

        // 引导配置
        JSONObject guidesJson = object.optJSONObject("guides");
        if (null != guidesJson) {
            infos.guides = Guides.fromJson(guidesJson);
        }
        return infos;
    }

    @Override
    public String store() {
        try {
            final JSONObject object = new JSONObject();
            if (black != null) {
                object.put("black", new JSONArray(black));
            }
            if (jsRunPermissions != null) {
                // Null entries are skipped, so the stored array can be shorter than the list: a
                // list with two entries, one of them null, writes one string.
                List<String> jsRunPermissionStrList = new ArrayList<>();
                for (JsRunPermissionsInfo info : jsRunPermissions) {
                    if (null == info) {
                        continue;
                    }
                    jsRunPermissionStrList.add(info.store());
                }
                object.put("jsRunPermissions", new JSONArray(jsRunPermissionStrList));
            }
            if (guides != null) {
                // guides.store() is parsed back into a JSONObject so that it nests as an object,
                // the shape restore reads with optJSONObject; text that is not a JSON object
                // throws, and store then returns null.
                final JSONObject prevTabStr = new JSONObject(guides.store());
                object.put("guides", prevTabStr);
            }
            return object.toString();
        } catch (final JSONException ex) {
            Logger.error("MarshmallowInterface", "Store to JSONObject failed for JSONException");
            return null;
        }
    }

    @Override
    public void restore(final String data) {
        if (StringUtils.isEmpty7(data)) {
            Logger.error("MarshmallowInterface", "Restore " + this.getClass().getSimpleName() + " failed!");
            return;
        }
        try {
            final JSONObject object = new JSONObject(data);
            final JSONArray blacks = object.optJSONArray("black");
            // The black list is replaced even when its key is missing, so old entries are dropped
            // rather than merged.
            this.black = new ArrayList<>();
            if (blacks != null) {
                for (int i = 0; i < blacks.length(); i++) {
                    final String black = blacks.getString(i);
                    if (black != null) {
                        this.black.add(black);
                    }
                }
            }
            JSONArray jsRunPermissionArray = object.optJSONArray("jsRunPermissions");
            jsRunPermissions = new ArrayList<>();
            if (jsRunPermissionArray != null) {
                for (int j = 0; j < jsRunPermissionArray.length(); j++) {
                    final JsRunPermissionsInfo jsRunPermissionsInfo = new JsRunPermissionsInfo();
                    jsRunPermissionsInfo.restore(jsRunPermissionArray.getString(j));
                    jsRunPermissions.add(jsRunPermissionsInfo);
                }
            }

            JSONObject guidesJson = object.optJSONObject("guides");
            if (null != guidesJson) {
                // guides is assigned only when present, so an earlier value survives a restore
                // whose data has no guides key; a JSONException part way through leaves the fields
                // already set in place.
                this.guides = Guides.fromJson(guidesJson);
            }
        } catch (final JSONException ex) {
            Logger.error("MarshmallowInterface", "Restore " + this.getClass().getSimpleName() + " failed!");
        }
    }
}
