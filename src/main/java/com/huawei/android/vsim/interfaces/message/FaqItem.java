/*
 * FAQ entry holding a question, an answer and an optional text-picture description. It is built
 * from server JSON through fromJson and persisted as a JSON string through store and restore,
 * which use the same three keys.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.utils.StringUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class FaqItem implements Serializable, Storable {

    private static final long serialVersionUID = -7254161638863392384L;

    private String question;
    private String answer;
    private String textPicDesc;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public String getTextPicDesc() {
        return textPicDesc;
    }

    /**
     * question and answer are required: getString throws JSONException when either key is missing.
     * textPicDesc stays null when its key is absent.
     */
    public static FaqItem fromJson(JSONObject object) throws JSONException {
        FaqItem item = new FaqItem();
        item.question = object.getString("question");
        item.answer = object.getString("answer");
        // 文本描述可能为空
        if (object.has("textPicDesc")) {
            item.textPicDesc = object.getString("textPicDesc");
        }

        return item;
    }

    @Override
    public String store() {
        JSONObject json = new JSONObject();
        try {
            json.put("question", this.question);
            json.put("answer", this.answer);
            // JSONObject.put with a null value removes the key, so an item without textPicDesc is
            // stored without that key.
            json.put("textPicDesc", this.textPicDesc);
        } catch (JSONException e) {
            Logger.error("FaqItem", "Store to JSONObject failed for JSONException: ");
            // A null return means the item could not be stored.
            return null;
        }

        return json.toString();
    }

    @Override
    public void restore(String storeStr) {
        // Null or empty input leaves every field unchanged.
        if (StringUtils.isEmpty7(storeStr)) {
            Logger.error("FaqItem",
                    "Restore " + this.getClass().getSimpleName()
                            + " failed! For the store string is null or empty!");
            return;
        }

        try {
            JSONObject json = new JSONObject(storeStr);

            // Fields are assigned one by one. If a stored string lacks textPicDesc, question and
            // answer are already set when getString throws, so the item is left half restored and
            // the error is logged.
            question = json.getString("question");
            answer = json.getString("answer");
            textPicDesc = json.getString("textPicDesc");
        } catch (JSONException e) {
            Logger.error("FaqItem",
                    "Restore " + this.getClass().getSimpleName()
                            + " failed! For the JSONException: ");
            return;
        }
    }
}
