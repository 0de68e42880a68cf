/*
 * Holds one home page icon block: its display position, a template number and an array of
 * ShopRegionItem entries. fromJson and toJson convert between the object and JSON, and they
 * delegate each entry to the matching ShopRegionItem methods. store and restore wrap this pair,
 * using a string form for persistence.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.android.vsim.log.LogX;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.utils.StringUtils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页图标生成
 *
 */
public class ShopRegion implements Serializable, Storable {

    private static final long serialVersionUID = -7429012070602149594L;

    /**
     * 首页图标需要展示的顺序
     */
    private int location;

    private int template;

    /**
     * Stays null until fromJson or restore assigns it.
     */
    private ShopRegionItem[] items;

    /**
     * location, template and data are all required. Any missing key or bad item throws out of this
     * method, and no partial object is returned.
     */
    public static ShopRegion fromJson(JSONObject object) throws JSONException {
        ShopRegion sr = new ShopRegion();
        sr.location = object.getInt("location");
        sr.template = object.getInt("template");

        JSONArray items = object.getJSONArray("data");
        int len = items.length();

        sr.items = new ShopRegionItem[len];
        for (int i = 0; i < len; ++i) {
            sr.items[i] = ShopRegionItem.fromJson(items.getJSONObject(i));
        }

        return sr;
    }

    public JSONObject toJson() {
        JSONObject obj = new JSONObject();
        try {
            // When items is null, nothing is written and an empty object results. Restoring that
            // empty object finds no "data" key and changes nothing.
            if (items != null) {
                JSONArray datas = new JSONArray();
                for (ShopRegionItem item : items) {
                    // Null entries are skipped, so a three-slot array with one null stores only
                    // two items.
                    if (item != null) {
                        datas.put(item.toJson());
                    }
                }
                obj.put("data", datas);
                obj.put("location", location);
                obj.put("template", template);
            }
        } catch (JSONException e) {
            LogX.e("ShopRegion", "store " + getClass().getSimpleName() + " failed!");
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
            LogX.e("ShopRegion", "Restore " + getClass().getSimpleName()
                    + " failed! For the store string is null or empty!");
            return;
        }

        try {
            JSONObject object = new JSONObject(data);
            if (object.has("data")) {
                // Parses into a temporary object first, so a failure leaves this object's fields
                // unchanged.
                ShopRegion temp = fromJson(object);
                items = temp.items;
                location = temp.location;
                template = temp.template;
            }
        } catch (JSONException e) {
            LogX.e("ShopRegion", "restore " + getClass().getSimpleName() + " failed!");
        }
    }
}
