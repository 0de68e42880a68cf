/*
 * Decodes the gift-card exchange reply, taking "cardId" only when the parent's decoded code is 0.
 * decode returns null on every path, so callers read the result through getCardId.
 */
package com.huawei.android.vsim.interfaces.message;

import androidx.annotation.Keep;

import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import com.huawei.skytone.framework.ability.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 领取礼品卡结果
 */

@Keep
public class TakePresentCardRsp extends VSimResponse
{
    private static final String TAG = "TakePresentCardRsp";

    private String cardId;

    public void setCardId(String cardId)
    {
        this.cardId = cardId;
    }

    public String getCardId()
    {
        return cardId;
    }

    @Override
    public JSONObject decode(String data) throws SkytoneResDecodeException {
        final JSONObject param = super.decode(data);
        // A non-zero code leaves cardId untouched, so it stays null unless setCardId set it
        // earlier.
        if (getCode() != 0) {
            Logger.info(TAG, "decode: request errorCode = " + getCode());
            return null;
        }
        try {
            // getString throws when "cardId" is absent or null; the exception is only logged and
            // cardId keeps its previous value.
            cardId = param.getString("cardId");
        } catch (JSONException e) {
            Logger.error(TAG, "decode() : JSONException has occurred when decode TakePresentCardRsp");
        }
        return null;
    }
}
