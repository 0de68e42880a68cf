/*
 * Carries an overseas predication notification whose ids, dialog id, title, subtitle and behavior
 * round-trip through a flat JSON string. Its intent fires a fixed action that carries only the
 * behavior. restore reads some keys with opt readers and others with get readers, so the get-read
 * keys must be present for a complete restore.
 */
package com.huawei.skytone.support.notify.message;

import android.text.TextUtils;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.intent.SuperSafeIntent;
import com.huawei.skytone.notify.NotifyMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * OverseaPredicationMessage
 */
public class OverseaPredicationMessage extends NotifyMessage {

    private static final String TAG = "OverseaPredicationMessage";

    private static final String NOTIFY_ID = "notifyId";

    private static final String PREDICATE_ID = "predicateId";

    private static final String POLICY_ID = "policyId";

    private static final String DIALOG_ID = "dialogId";

    private static final String TITLE = "title";

    private static final String SUBTITLE = "subTitle";

    private static final String BEHAVIOR = "behavior";

    /**
     * 通知Id
     */
    private String notifyId;

    /**
     * 预测Id
     */
    private String predicateId;

    /**
     * 策略id
     */
    private String policyId;

    /**
     * Dialog id
     */
    private int dialogId;

    /**
     * title
     */
    private String title;

    private boolean enabled = true;

    /**
     * 副标题
     */
    private String subTitle;

    /**
     * 行为
     */
    private String behavior;

    @Override
    public String store() {
        final JSONObject reqJson = new JSONObject();
        try {
            // org.json drops a key whose value is null, so a null policyId, title or subTitle here
            // gives a string that restore cannot read completely.
            reqJson.put(NOTIFY_ID, notifyId);
            reqJson.put(PREDICATE_ID, predicateId);
            reqJson.put(POLICY_ID, policyId);
            reqJson.put(DIALOG_ID, dialogId);
            reqJson.put(TITLE, title);
            reqJson.put(SUBTITLE, subTitle);
            reqJson.put(BEHAVIOR, behavior);
        } catch (JSONException e) {
            Logger.error(TAG, "Store to JSONObject failed for JSONException");
            return null;
        }
        return reqJson.toString();
    }

    @Override
    public void restore(String toString) {
        // Null or empty input is logged and changes nothing.
        if (TextUtils.isEmpty(toString)) {
            Logger.error(TAG, "Restore " + getClass().getSimpleName() + " failed! For the store string is null or empty!");
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(toString);

            notifyId = jsonObject.optString(NOTIFY_ID);
            predicateId = jsonObject.optString(PREDICATE_ID);
            // getString and getInt throw when policyId, dialogId, title or subTitle is missing,
            // and the catch leaves every later field alone. For a string without title, notifyId,
            // predicateId, policyId and dialogId are set, but title, subTitle and behavior keep
            // their old values.
            policyId = jsonObject.getString(POLICY_ID);
            dialogId = jsonObject.getInt(DIALOG_ID);
            title = jsonObject.getString(TITLE);
            subTitle = jsonObject.getString(SUBTITLE);
            behavior = jsonObject.optString(BEHAVIOR);
        } catch (JSONException e) {
            Logger.debug(TAG, "Restore failed! For the JSONException " + e.getMessage());
            Logger.error(TAG, "Restore failed! For the JSONException");
        }
    }

    @Override
    public SuperSafeIntent toIntent() {
        final SuperSafeIntent intent = new SuperSafeIntent();
        intent.setAction("com.huawei.skytone.ACTION_OVERSEA_PREDICATION");
        // Only behavior travels with the intent; the other fields stay on the message.
        intent.putStringExtra(BEHAVIOR, behavior);
        return intent;
    }
}
