/*
 * Holds four string identifiers (mcc, order, coupon and account) for a service run on arrival. It
 * turns them into a flat JSON object and back through store and restore, which use the same four
 * keys.
 */
package com.huawei.skytone.support.data.model;

import android.text.TextUtils;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 到达执行服务数据
 */

public class ArrivalExecuteService implements Serializable, Storable {
    private static final long serialVersionUID = -974032704630050081L;

    private static final String TAG = "ArrivalExecuteService";

    /**
     * mcc
     */
    private String mcc;

    /**
     * 订单id
     */
    private String orderId;

    /**
     * 卡券id
     */
    private String couponId;

    /**
     * 账号id
     */
    private String accountId;

    @Override
    public String store() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mcc", mcc);
            jsonObject.put("orderId", orderId);
            jsonObject.put("couponId", couponId);
            jsonObject.put("accountId", accountId);

        } catch (JSONException e) {
            Logger.logError(TAG,    "ArrivalExecuteService Store to JSONObject failed for JSONException: ");
            // Returning null lets callers tell a failed store from JSON text.
            return null;
        }
        return jsonObject.toString();
    }

    @Override
    public void restore(String store) {
        // Null or empty input returns early and leaves all four fields unchanged.
        if (TextUtils.isEmpty(store)) {
            Logger.logError(TAG,    "Restore ArrivalExecuteService failed! For the store string is null or empty!");
            return;
        }
        try {
            final JSONObject jsonObject = new JSONObject(store);
            // getString throws on a missing key, so restore stops at the first absent field.
            // Fields read before it keep their new values and those after it keep their old ones.
            mcc = jsonObject.getString("mcc");
            orderId = jsonObject.getString("orderId");
            couponId = jsonObject.getString("couponId");
            accountId = jsonObject.getString("accountId");
        } catch (JSONException exception) {
            Logger.logError(TAG,    "ArrivalExecuteService Restore failed! For the JSONException.");
        }
    }
}
