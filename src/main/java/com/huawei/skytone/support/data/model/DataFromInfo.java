/*
 * Stores a Chinese and an English text as a JSON object under the keys "zh" and "en", and reads
 * them back from that string.
 */
package com.huawei.skytone.support.data.model;

import android.text.TextUtils;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class DataFromInfo implements Serializable, Storable {

    private static final long serialVersionUID = -7359431967166538642L;

    private static final String TAG = "DataFromInfo";

    private String chineseText;

    private String englishText;

    @Override
    public String store() {
        JSONObject object = new JSONObject();
        try {
            // org.json drops a key whose value is null, so a null text is left out of the output
            // rather than written as null.
            object.put("zh", chineseText);
            object.put("en", englishText);
        } catch (JSONException e) {
            Logger.error(TAG, "Store to JSONObject failed for JSONException. ");
            return null;
        }

        return object.toString();
    }

    @Override
    public void restore(String content) {
        if (TextUtils.isEmpty(content)) {
            Logger.error(TAG, "Restore DataFromInfo failed! For the store string is null or empty!");
            return;
        }
        try {
            JSONObject obj = new JSONObject(content);
            // getString throws on an absent key. If "zh" is missing, neither field is assigned; if
            // only "en" is missing, chineseText is updated and englishText keeps its old value.
            chineseText = obj.getString("zh");
            englishText = obj.getString("en");
        } catch (JSONException e) {
            Logger.error(TAG, "Restore failed! For the JSONException. ");
        }
    }
}
