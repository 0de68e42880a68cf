/*
 * Notification message holding only an mcc. toIntent logs the call and returns an intent with a
 * fixed auto-close-in-preload action and no extras, while store and restore round-trip the mcc
 * through a one-key JSON object.
 */
package com.huawei.skytone.support.notify.message;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.intent.SuperSafeIntent;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.notify.NotifyMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class AutoCloseInPreloadMessage extends NotifyMessage {
    private String mcc;
    private boolean enabled = true;

    @Override
    public SuperSafeIntent toIntent() {
        SuperSafeIntent intent = new SuperSafeIntent();
        intent.setAction("com.huawei.skytone.ACTION_AUTO_CLOSE_IN_PRELOAD");
        Logger.info("AutoCloseInPreloadMessage", "toIntent");
        return intent;
    }

    @Override
    public String store() {
        JSONObject json = new JSONObject();

        // If put fails, store returns null rather than a JSON string.
        try {
            json.put("mcc", this.mcc);
        } catch (JSONException e) {
            Logger.error("AutoCloseInPreloadMessage", "Store to JSONObject failed for JSONException");
            return null;
        }

        return json.toString();
    }

    @Override
    public void restore(String storeString) {
        // Null or empty input is logged and ignored, keeping the previous mcc.
        if (StringUtils.isEmpty(storeString)) {
            Logger.error("AutoCloseInPreloadMessage", "Restore failed! For the store string is null or empty!");
            return;
        }

        try {
            JSONObject json = new JSONObject(storeString);
            // optString yields an empty string, not null, when the key is absent, and org.json
            // drops a key put with a null value, so a null mcc is restored as an empty string.
            this.mcc = json.optString("mcc");
        } catch (JSONException e) {
            Logger.error("AutoCloseInPreloadMessage", "Restore failed! For the JSONException.");
        }

    }
}
