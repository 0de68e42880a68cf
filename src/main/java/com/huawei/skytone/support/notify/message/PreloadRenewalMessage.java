/*
 * Carries a renewal notification that holds just an operator mcc. It saves the mcc as a one-key
 * JSON string and passes it to an order-view intent under both mcc and importMcc. A missing or
 * empty mcc is left off the intent, and restore turns an absent key into an empty string, which
 * toIntent then skips.
 */
package com.huawei.skytone.support.notify.message;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.intent.SuperSafeIntent;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.notify.NotifyMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * PreloadRenewalMessage
 */
public class PreloadRenewalMessage extends NotifyMessage {

    private static final String TAG = "PreloadRenewalMessage";

    private static final String MCC = "mcc";

    /**
     * 营运商mcc
     */
    private String mcc;

    private boolean enabled = true;

    @Override
    public SuperSafeIntent toIntent() {
        final SuperSafeIntent intent = new SuperSafeIntent();
        intent.setAction("com.huawei.skytone.ACTION_NOTIFY_ORDER_VIEW");
        if (!StringUtils.isEmpty(mcc)) {
            intent.putStringExtra(MCC, mcc);
            intent.putStringExtra("importMcc", mcc);
        }
        Logger.info(TAG, "toIntent mcc:" + mcc);
        return intent;
    }

    @Override
    public String store() {
        JSONObject reqJson = new JSONObject();
        try {
            // A null mcc removes the key, so the string is an empty JSON object and restore then
            // yields an empty mcc.
            reqJson.put(MCC, mcc);
        } catch (JSONException e) {
            Logger.error(TAG, "PreloadRenewalMessage, Store to JSONObject failed for JSONException");
            return null;
        }
        return reqJson.toString();
    }

    @Override
    public void restore(String toString) {
        // Null or empty input is logged and leaves mcc unchanged.
        if (StringUtils.isEmpty(toString)) {
            Logger.error(TAG, "PreloadRenewalMessage, Restore failed! For the store string is null or empty!");
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(toString);
            mcc = jsonObject.optString(MCC);
        } catch (JSONException e) {
            Logger.error(TAG, "PreloadRenewalMessage, Restore failed! For the JSONException.");
        }
    }

}
