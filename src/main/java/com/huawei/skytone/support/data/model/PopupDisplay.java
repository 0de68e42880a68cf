/*
 * Holds one popup text in Chinese and English and persists it through the Storable pair. store
 * writes the two fields as a JSON string keyed zh_CN and en_US, and restore parses such a string
 * back into the fields. PopupPolicy keeps one instance per text key and embeds each stored string
 * in its own JSON.
 */
package com.huawei.skytone.support.data.model;

import android.text.TextUtils;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 弹窗提醒各字段语言信息
 *
 */
public class PopupDisplay implements Serializable, Storable {
    private static final long serialVersionUID = 5358731995847910904L;
    /*
     语言
     */
    private String zhCn;
    private String enUs;

    @Override
    public String store() {
        JSONObject obj = new JSONObject();
        try {
            // org.json's put drops a key whose value is null, so a null field is simply absent and
            // a later restore of this string fails on that key.
            obj.put("zh_CN", zhCn);
            obj.put("en_US", enUs);
        } catch (JSONException e) {
            Logger.error(PopupDisplay.class.getSimpleName(),
                    "Store to JSONObject failed for JSONException. ");
            Logger.buildHeader(PopupDisplay.class.getSimpleName(),
                    "Store to JSONObject failed for JSONException: " + e.getMessage());
            return null;
        }

        return obj.toString();

    }

    @Override
    public void restore(String storeString) {
        if (TextUtils.isEmpty(storeString)) {
            Logger.error(PopupDisplay.class.getSimpleName(),
                    "Restore PopupDisplay failed! For the store string is null or empty!");
            return;
        }
        try {
            JSONObject obj = new JSONObject(storeString);
            // zhCn is assigned before en_US is read, so if only en_US is missing the Chinese text
            // is kept and enUs keeps its old value; a null or empty input changes neither field.
            zhCn = obj.getString("zh_CN");
            enUs = obj.getString("en_US");

        } catch (JSONException e) {
            Logger.error(PopupDisplay.class.getSimpleName(),
                    "Restore failed! For the JSONException. ");
            Logger.buildHeader(PopupDisplay.class.getSimpleName(),
                    "Restore failed! For the JSONException: " + e.getMessage());
        }
    }
}
