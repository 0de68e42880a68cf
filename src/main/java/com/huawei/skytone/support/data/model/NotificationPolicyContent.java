/*
 * Holds one content entry of a notification policy: linked MCCs, scenic area names and city IDs, a
 * Chinese and an English text entry, and an icon URL. decode reads the server layout, where the
 * language entries sit under zh_CN and en_US, while store and restore use their own layout with
 * content_cn and content_en, so the two are not interchangeable. Language entries are delegated to
 * NotificationPolicyContentWithLang, and restore hands the three lists to restoreLists.
 */
package com.huawei.skytone.support.data.model;

import android.text.TextUtils;

import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.framework.ability.log.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送策略内容
 */
public class NotificationPolicyContent implements Serializable, StorableItem {
    private static final long serialVersionUID = 3442208311070815292L;

    private static final String TAG = "NotificationPolicyContent";

    /**
     * 关联MCC
     */
    private final ArrayList<String> mccs = new ArrayList<>();

    /**
     * 关联景区名称
     */
    private final List<String> scenicAreaNames = new ArrayList<>();

    /**
     * 策略中的城市列表
     */
    private final List<String> cityIds = new ArrayList<>();

    /**
     * 中文通知条目
     */
    private NotificationPolicyContentWithLang chineseContent;

    /**
     * 英文通知条目
     */
    private NotificationPolicyContentWithLang englishContent;

    /**
     * 图标地址
     */
    private String iconUrl;

    /**
     * decode
     *
     * @param contentStr content
     * @return NotificationPolicyContent
     * @throws JSONException JSONException
     */
    public static NotificationPolicyContent decode(String contentStr) throws JSONException {
        // Unlike the language decoder, an empty string is an error here, which makes
        // NotificationPolicy.fromJson drop the whole policy.
        if (TextUtils.isEmpty(contentStr)) {
            throw new JSONException("period is null");
        }
        JSONObject jsonObject = new JSONObject(contentStr);
        NotificationPolicyContent content = new NotificationPolicyContent();
        content.mccs.clear();
        // optJSONArray yields null for a missing or non-array value, so such a list simply stays
        // empty instead of failing.
        JSONArray mccsArray = jsonObject.optJSONArray("mccs");
        if (mccsArray != null) {
            int size = mccsArray.length();
            for (int i = 0; i < size; i++) {
                content.mccs.add(mccsArray.getString(i));
            }
        }
        // optString gives an empty string for a missing key and JSON text for a nested object, so
        // a missing language becomes a null entry from decode rather than an error.
        String cnObj = jsonObject.optString("zh_CN");
        content.chineseContent = NotificationPolicyContentWithLang.decode(cnObj);
        String enObj = jsonObject.optString("en_US");
        content.englishContent = NotificationPolicyContentWithLang.decode(enObj);
        content.scenicAreaNames.clear();
        JSONArray scenicArray = jsonObject.optJSONArray("scenicAreaNames");
        if (scenicArray != null) {
            int size = scenicArray.length();
            for (int i = 0; i < size; i++) {
                content.scenicAreaNames.add(scenicArray.getString(i));
            }
        }

        content.cityIds.clear();
        JSONArray cityIdsArray = jsonObject.optJSONArray("cityIDs");
        if (cityIdsArray != null) {
            int size = cityIdsArray.length();
            for (int i = 0; i < size; i++) {
                content.cityIds.add(cityIdsArray.getString(i));
            }
        }

        // A missing iconUrl becomes an empty string, never null.
        content.iconUrl = jsonObject.optString("iconUrl");
        return content;
    }

    /**
     * Appends to the lists instead of replacing them, so it expects a freshly built instance; a
     * failure partway keeps the items added so far and is only logged.
     */
    private void restoreLists(JSONObject jsonObject) {
        JSONArray array;
        try {
            if (jsonObject.has("mccs")) {
                array = jsonObject.getJSONArray("mccs");
                int len = array.length();
                for (int i = 0; i < len; i++) {
                    mccs.add(array.getString(i));
                }
            }
            if (jsonObject.has("scenicAreaNames")) {
                array = jsonObject.getJSONArray("scenicAreaNames");
                int len = array.length();
                for (int i = 0; i < len; i++) {
                    scenicAreaNames.add(array.getString(i));
                }
            }
            if (jsonObject.has("cityIDs")) {
                array = jsonObject.getJSONArray("cityIDs");
                int len = array.length();
                for (int i = 0; i < len; i++) {
                    cityIds.add(array.getString(i));
                }
            }
        } catch (JSONException exception) {
            Logger.error(TAG, "Restore " + this.getClass().getSimpleName() + " failed! For the JSONException");
            Logger.debug(TAG, "Restore " + this.getClass().getSimpleName() + " failed! For the JSONException: "
                + exception.getMessage());
        }
    }

    /**
     * The list getters return the live lists, not copies.
     */
    public List<String> getCityIds() {
        return cityIds;
    }

    public NotificationPolicyContentWithLang getChineseContent() {
        return chineseContent;
    }

    public NotificationPolicyContentWithLang getEnglishContent() {
        return englishContent;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public ArrayList<String> getMccs() {
        return mccs;
    }

    public List<String> getScenicAreaNames() {
        return scenicAreaNames;
    }

    @Override
    public void restore(String storeStr) {
        // Empty input is logged and leaves the object unchanged.
        if (TextUtils.isEmpty(storeStr)) {
            Logger.error(TAG, "Restore NotificationPolicyContent failed! For the store string is null or empty!");
            return;
        }
        try {
            JSONObject storeJson = new JSONObject(storeStr);
            // A language entry is replaced only when its key is present; the fresh entry catches
            // its own parse errors, so a bad one is kept partly filled.
            if (storeJson.has("content_cn")) {
                chineseContent = new NotificationPolicyContentWithLang();
                chineseContent.restore(storeJson.getString("content_cn"));
            }
            if (storeJson.has("content_en")) {
                englishContent = new NotificationPolicyContentWithLang();
                englishContent.restore(storeJson.getString("content_en"));
            }
            if (storeJson.has("iconUrl")) {
                iconUrl = storeJson.optString("iconUrl");
            }
            // Runs last and catches its own errors, so a list failure never undoes the fields set
            // above.
            restoreLists(storeJson);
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
            if (chineseContent != null) {
                jsonObject.put("content_cn", chineseContent.store());
            }
            if (englishContent != null) {
                jsonObject.put("content_en", englishContent.store());
            }
            // The three lists are always written, even when empty, while a null language entry or
            // iconUrl is left out because org.json drops null values.
            jsonObject.put("mccs", new JSONArray(mccs));
            jsonObject.put("scenicAreaNames", new JSONArray(scenicAreaNames));
            jsonObject.put("cityIDs", new JSONArray(cityIds));
            jsonObject.put("iconUrl", iconUrl);
        } catch (JSONException exception) {
            Logger.error(TAG, "NotificationPolicyContent Store to JSONObject failed for JSONException: ");
            return null;
        }
        return jsonObject.toString();
    }
}
