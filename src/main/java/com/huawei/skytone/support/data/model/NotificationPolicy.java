/*
 * Builds a notification push policy either from server JSON through fromJson or from its own
 * stored string through restore, and writes it back with store. The two layouts use different keys
 * (probabilities/probability, enhancedPeriod/enhancePeriod, content/contents), so restore accepts
 * only what store produced, not server JSON. Period, enhanced period and each content entry are
 * handed to their own decode, restore and store methods, with content entries handled by
 * NotificationPolicyContent.
 */
package com.huawei.skytone.support.data.model;

import android.text.TextUtils;

import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通知推送策略
 */
public class NotificationPolicy implements Serializable, StorableItem {
    private static final long serialVersionUID = -4162726127594221876L;

    private static final String TAG = "NotificationPolicy";

    /**
     * 策略ID
     */
    private String policyId;

    /**
     * 策略类型
     */
    private int type;

    /**
     * 策略的概率因子
     */
    private String probabilities;

    /**
     * 策略标签
     */
    private int[] labels;

    /**
     * 策略的通知周期
     */
    private NotiPolicyPeriod period;

    /**
     * 策略的增强通知周期
     */
    private NotiPolicyEnhancePeriod enhancedPeriod;

    /**
     * 策略的推送内容
     */
    private final ArrayList<NotificationPolicyContent> contents = new ArrayList<>();

    public NotificationPolicy() {
    }

    /**
     * 从Json解析获取推送策略对象
     *
     * @param policy 策略
     * @return 推送策略对象
     */
    public static NotificationPolicy fromJson(JSONObject policy) {
        // A null input yields null rather than an empty policy, the same result a parse failure
        // gives.
        if (policy == null) {
            return null;
        }
        try {
            NotificationPolicy notiPolicy = new NotificationPolicy();
            // optString and optInt give an empty string or 0 for a missing key, so these three
            // fields never make the parse fail.
            notiPolicy.policyId = policy.optString("policyId");
            notiPolicy.type = policy.optInt("type");
            notiPolicy.probabilities = policy.optString("probabilities");
            if (policy.has("labels")) {
                // has() only checks presence: a labels value that is not an array of integers
                // throws, and the whole policy comes back null.
                notiPolicy.labels = toIntArray(policy.getJSONArray("labels"));
            }
            if (policy.has("period")) {
                notiPolicy.period = NotiPolicyPeriod.decode(policy.getString("period"));
            }
            if (policy.has("enhancedPeriod")) {
                notiPolicy.enhancedPeriod = JsonUtils.fromJson(policy.getString("enhancedPeriod"),
                        NotiPolicyEnhancePeriod.class);
            }
            if (policy.has("content")) {
                // getString turns a nested array into its JSON text, so content may arrive either
                // as a real array or as a string holding one; both parse here.
                JSONArray contentArray = new JSONArray(policy.getString("content"));
                int size = contentArray.length();
                for (int i = 0; i < size; i++) {
                    // An element that fails to decode, including an empty string, which decode
                    // rejects, aborts the loop and discards the whole policy instead of skipping
                    // that entry.
                    NotificationPolicyContent content = NotificationPolicyContent.decode(contentArray.getString(i));
                    notiPolicy.contents.add(content);
                }
            }
            return notiPolicy;
        } catch (JSONException e) {
            Logger.error(TAG, "decode policy failed. JSONException");
            Logger.debug(TAG, "decode policy failed. JSONException " + e.getMessage());
            return null;
        }
    }

    /**
     * Null gives an empty array; an element that cannot be read as an int throws to the caller,
     * e.g. [1, "x"] fails at index 1.
     */
    private static int[] toIntArray(JSONArray jsonArray) throws JSONException {
        if (jsonArray == null) {
            return new int[0];
        }
        int size = jsonArray.length();
        int[] result = new int[size];
        for (int i = 0; i < size; i++) {
            result[i] = jsonArray.getInt(i);
        }
        return result;
    }

    /**
     * Returns the live list, so changes by a caller show up in this policy and in what store
     * writes.
     */
    public ArrayList<NotificationPolicyContent> getContents() {
        return contents;
    }

    public NotiPolicyEnhancePeriod getEnhancedPeriod() {
        return enhancedPeriod;
    }

    public int[] getLabels() {
        // Hands out a copy so callers cannot alter the labels; null becomes an empty array, which
        // lets store always write a labels array.
        return labels == null ? new int[0] : labels.clone();
    }

    public NotiPolicyPeriod getPeriod() {
        return period;
    }

    public String getPolicyId() {
        return policyId;
    }

    public String getProbabilities() {
        return probabilities;
    }

    public int getType() {
        return type;
    }

    @Override
    public void restore(String storeStr) {
        // Empty input is logged and leaves every field as it was.
        if (TextUtils.isEmpty(storeStr)) {
            Logger.error(TAG, "Restore NotificationPolicy failed! For the store string is null or empty!");
            return;
        }
        try {
            JSONObject stored = new JSONObject(storeStr);
            // policyId and type are required; fields are assigned in order, so a failure here or
            // later leaves the earlier fields already replaced and the later ones untouched, and
            // the catch only logs.
            policyId = stored.getString("policyId");
            type = stored.getInt("type");
            // Absent optional keys keep the current value rather than resetting it, so restoring
            // into a used object can mix old and new data.
            if (stored.has("probability")) {
                probabilities = stored.getString("probability");
            }
            if (stored.has("labels")) {
                labels = toIntArray(stored.getJSONArray("labels"));
            }
            if (stored.has("period")) {
                period = new NotiPolicyPeriod();
                period.restore(stored.getString("period"));
            }
            if (stored.has("enhancePeriod")) {
                enhancedPeriod = new NotiPolicyEnhancePeriod();
                enhancedPeriod.restore(stored.getString("enhancePeriod"));
            }
            // Unlike the optional fields, contents is always emptied first, so entries never pile
            // up across repeated restores.
            contents.clear();
            if (stored.has("contents")) {
                JSONArray contentArray = stored.getJSONArray("contents");
                int cLen = contentArray.length();
                for (int i = 0; i < cLen; i++) {
                    // Each entry goes into a fresh object; an entry whose own restore fails only
                    // logs there and is still added, possibly partly filled.
                    NotificationPolicyContent content = new NotificationPolicyContent();
                    content.restore(contentArray.getString(i));
                    contents.add(content);
                }
            }
        } catch (JSONException exception) {
            Logger.error(TAG, "Restore " + this.getClass().getSimpleName() + " failed! For the JSONException");
            Logger.debug(TAG, "Restore " + this.getClass().getSimpleName()
                + " failed! For the JSONException: " + exception.getMessage());
        }
    }

    @Override
    public String store() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Keys must stay in step with restore, not with the server layout read by fromJson.
            jsonObject.put("policyId", policyId);
            jsonObject.put("type", type);
            // org.json drops a key whose value is null, so a null probabilities is not written and
            // restore then keeps its old value.
            jsonObject.put("probability", probabilities);
            jsonObject.put("labels", new JSONArray(getLabels()));
            if (period != null) {
                jsonObject.put("period", period.store());
            }
            if (enhancedPeriod != null) {
                jsonObject.put("enhancePeriod", enhancedPeriod.store());
            }
            if (!CollectionUtils.isCollectionEmpty(contents)) {
                JSONArray array = new JSONArray();
                for (NotificationPolicyContent content : contents) {
                    array.put(content.store());
                }
                jsonObject.put("contents", array);
            }
        } catch (JSONException exception) {
            Logger.debug(TAG, "Store to JSONObject failed for JSONException: " + exception.getMessage());
            Logger.error(TAG, "Store to JSONObject failed for JSONException");
            return null;
        }
        return jsonObject.toString();
    }

    /**
     * 推送策略常量
     */
    public interface NotificationPolicyConstants {
        int FIRST = 0;

        int SECOND = 1;

        int THIRD = 2;
    }
}
