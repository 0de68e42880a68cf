/*
 * Holds the title, subtitle and behavior text of a notification in one language. decode reads the
 * server form and returns null for an absent language, while store and restore round-trip the same
 * three keys.
 */
package com.huawei.skytone.support.data.model;

import android.text.TextUtils;

import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.framework.ability.log.Logger;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 不同语言的推送内容
 */
public class NotificationPolicyContentWithLang implements Serializable, StorableItem {
    private static final long serialVersionUID = -846295275096735107L;

    private static final String TAG = "NotificationPolicyContentWithLang";

    /**
     * 内容的主标题
     */
    String title;

    /**
     * 内容的副标题
     */
    String subTitle;

    /**
     * 内容的行为
     */
    String behavior;

    public NotificationPolicyContentWithLang() {
    }

    /**
     * decode
     *
     * @param contentStr content
     * @return NotificationPolicyContentWithLang
     * @throws JSONException JSONException
     */
    public static NotificationPolicyContentWithLang decode(String contentStr) throws JSONException {
        if (TextUtils.isEmpty(contentStr)) {
            // Empty input means the language is absent, so this returns null instead of throwing,
            // which lets NotificationPolicyContent.decode accept content with only one language.
            return null; // can be null
        }
        JSONObject jsonObject = new JSONObject(contentStr);
        NotificationPolicyContentWithLang content = new NotificationPolicyContentWithLang();
        // title and subTitle are required and throw to the caller, which ends up dropping the
        // whole policy; behavior defaults to an empty string.
        content.title = jsonObject.getString("title");
        content.subTitle = jsonObject.getString("subTitle");
        content.behavior = jsonObject.optString("behavior");
        return content;
    }

    public String getBehavior() {
        return behavior;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void restore(String storeStr) {
        if (TextUtils.isEmpty(storeStr)) {
            Logger.error(TAG, "Restore NotificationPolicyContentWithLang failed!"
                + " For the store string is null or empty!");
            return;
        }
        try {
            JSONObject storeJson = new JSONObject(storeStr);
            // A missing subTitle still leaves the new title in place, since the catch only logs.
            title = storeJson.getString("title");
            subTitle = storeJson.getString("subTitle");
            behavior = storeJson.optString("behavior");
        } catch (JSONException exception) {
            Logger.error(TAG, "Restore " + this.getClass().getSimpleName() + " failed! For the JSONException");
            Logger.debug(TAG, "Restore " + this.getClass().getSimpleName() + " failed! For the JSONException: "
                + exception.getMessage());
        }
    }

    @Override
    public String store() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Null fields are omitted by org.json, and restore then fails on a missing title or
            // subTitle.
            jsonObject.put("title", title);
            jsonObject.put("subTitle", subTitle);
            jsonObject.put("behavior", behavior);
        } catch (JSONException exception) {
            Logger.error(TAG, "NotificationPolicyContentWithLang Store to JSONObject failed for JSONException: ");
            return null;
        }
        return jsonObject.toString();
    }
}
