/*
 * Holds one FAQ entry: a question, an answer and an optional text picture description. fromJson
 * builds the entry from a server object, while store and restore write and read the same three
 * keys as a JSON string.
 */
package com.huawei.hiskytone.model.http.skytone.response;

import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 套餐FAQ条目
 *
 */
public class FaqItem implements Serializable, StorableItem {
    private static final long serialVersionUID = -7254161638863392384L;
    private static final String TAG = "FaqItem";

    private String question;
    private String answer;
    private String textPicDesc;

    /**
     * 从JSON对象构造FaqItem。
     *
     * @param jsonObject JSON对象
     * @return 新构造的FaqItem
     * @throws JSONException 键值对异常
     */
    public static FaqItem fromJson(JSONObject jsonObject) throws JSONException {
        FaqItem faqItem = new FaqItem();
        // question and answer are required and throw JSONException when missing; textPicDesc is
        // read only if present and otherwise stays null.
        faqItem.question = jsonObject.getString("question");
        faqItem.answer = jsonObject.getString("answer");
        if (jsonObject.has("textPicDesc")) {
            faqItem.textPicDesc = jsonObject.getString("textPicDesc");
        }
        return faqItem;
    }

    public String getAnswer() {
        return answer;
    }

    public String getQuestion() {
        return question;
    }

    public String getTextPicDesc() {
        return textPicDesc;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setTextPicDesc(String textPicDesc) {
        this.textPicDesc = textPicDesc;
    }

    @Override
    public void restore(String store) {
        // Null or empty input is logged and leaves all fields unchanged.
        if (StringUtils3.isEmpty(store)) {
            Logger2.error(TAG, "Restore " + this.getClass().getSimpleName()
                    + " failed! For the store string is null or empty!");
        } else {
            try {
                JSONObject jSONObject = new JSONObject(store);
                // All three keys are read with getString, so a cached string without textPicDesc
                // throws after question and answer are already assigned; the exception is logged
                // and textPicDesc keeps its previous value.
                question = jSONObject.getString("question");
                answer = jSONObject.getString("answer");
                textPicDesc = jSONObject.getString("textPicDesc");
            } catch (JSONException e) {
                Logger2.error(TAG, "Restore " + this.getClass().getSimpleName()
                        + " failed! For the JSONException: ");
            }
        }
    }

    @Override
    public String store() {

        JSONObject jSONObject = new JSONObject();
        try {
            // org.json leaves out any key whose value is null.
            jSONObject.put("question", question);
            jSONObject.put("answer", answer);
            jSONObject.put("textPicDesc", textPicDesc);
        } catch (JSONException e) {
            Logger2.error(TAG, "Store to JSONObject failed for JSONException: ");
            // Returns null when a put fails, otherwise the JSON text of the three keys.
            return null;
        }
        return jSONObject.toString();
    }

}
