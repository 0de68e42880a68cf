/*
 * Decodes the server's card execution record reply. The base VSimResponse.decode parses the
 * envelope and sets the code. Only a zero code goes on to read the "cardExeRecords" string and
 * turn it into a CardExeRecord list through JsonUtils.parseList, which is kept for
 * getCardExeRecords.
 */
package com.huawei.hiskytone.facade.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.support.data.model.CardExeRecord;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务端返回的卡执行记录
 */

public class CardExeRecordRsp extends VSimResponse {

    /**
     * Stays null until a decode with code 0 succeeds; a non-zero code or a JSON error leaves it at
     * its previous value.
     */
    private List<CardExeRecord> cardExeRecords;

    /**
     * get card execution records
     *
     * @return card execution records
     */
    public List<CardExeRecord> getCardExeRecords() {
        return cardExeRecords;
    }

    /**
     * Returns null on every path, so callers read the result through getCardExeRecords rather than
     * the return value.
     */
    @Override
    public JSONObject decode(String msg) throws SkytoneResDecodeException {
        JSONObject jsonObject = super.decode(msg);
        if (getCode() != 0) {
            Logger.info(TAG, "decode: request errorCode = " + getCode());
            return null;
        }

        try {
            // getString throws JSONException when the key is missing; it is caught below and only
            // logged, not rethrown.
            String contentHistory = jsonObject.getString("cardExeRecords");
            cardExeRecords = JsonUtils.parseList(contentHistory, CardExeRecord.class);
        } catch (JSONException e) {
            Logger.error(TAG, "decode() : JSONException has occurred when decode "
                    + "QueryW3AccountBalanceRsp");
        }
        return null;
    }
}
