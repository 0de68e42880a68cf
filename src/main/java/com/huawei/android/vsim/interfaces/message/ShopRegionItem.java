/*
 * Holds one icon entry for a home page block: Chinese and English icons, an action type and an
 * optional value. fromJson and toJson convert between the object and JSON. store and restore reuse
 * them for the string form.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.android.vsim.log.LogX;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.utils.StringUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopRegionItem implements Serializable, Storable {

    private static final long serialVersionUID = 3325511690325997942L;

    private String value;

    /**
     * cnIcon 中文图标
     */
    private String cnIcon;

    /**
     * enIcon 英文图标
     */
    private String enIcon;

    /**
     * 跳转的类型
     *
     */
    private int action;

    /**
     * cnIcon, enIcon and action are required and throw when missing. value is optional and becomes
     * an empty string when absent.
     */
    public static ShopRegionItem fromJson(JSONObject obj) throws JSONException {
        ShopRegionItem item = new ShopRegionItem();

        item.cnIcon = obj.getString("cnIcon");
        item.enIcon = obj.getString("enIcon");
        item.action = obj.getInt("action");
        item.value = obj.optString("value");

        return item;
    }

    public JSONObject toJson() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("cnIcon", cnIcon);
            obj.put("enIcon", enIcon);
            obj.put("action", action);
            // A null value is left out of the object by put, and fromJson then reads it back as an
            // empty string.
            obj.put("value", value);
        } catch (JSONException e) {
            // On failure the object built so far is still returned, holding only the keys put
            // before the error.
            LogX.e("ShopRegionItem", "encode " + getClass().getSimpleName() + " failed!");
        }
        return obj;
    }

    @Override
    public String store() {
        return toJson().toString();
    }

    @Override
    public void restore(String data) {
        if (StringUtils.isEmpty(data)) {
            LogX.e("ShopRegionItem", "Restore " + getClass().getSimpleName()
                    + " failed! For the store string is null or empty!");
            return;
        }

        try {
            // Parses into a temporary item first, so a failure leaves this object's fields
            // unchanged.
            ShopRegionItem sri = fromJson(new JSONObject(data));
            action = sri.action;
            cnIcon = sri.cnIcon;
            enIcon = sri.enIcon;
            value = sri.value;
        } catch (JSONException e) {
            LogX.e("ShopRegionItem", "Restore " + getClass().getSimpleName() + " failed!");
        }
    }
}
