/*
 * Parses the card execute records response into a list of CardExeRecord through JsonUtils. Results
 * are read through getCardExeRecords after decode, because decode itself always returns null.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.support.data.model.CardExeRecord;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 卡执行记录查询应答
 *
 */
public class GetCardExecuteRecordsRsp extends VSimResponse {
    private List<CardExeRecord> cardExeRecords;

    public GetCardExecuteRecordsRsp() {
    }

    public List<CardExeRecord> getCardExeRecords() {
        return cardExeRecords;
    }

    @Override
    public JSONObject decode(final String result) throws SkytoneResDecodeException {
        JSONObject json = super.decode(result);

        // An error code is logged and parsing stops, leaving cardExeRecords null.
        if (this.getCode() != 0) {
            Logger.info("VSimResponse", "decode: request errorCode = " + this.getCode());
            return null;
        }
        try {
            // The records arrive as a JSON array that is read back as a string and handed to
            // JsonUtils.fromJsonList for typed parsing.
            String cardExeRecordsString = json.getString("cardExeRecords");
            cardExeRecords = JsonUtils.fromJsonList(cardExeRecordsString, CardExeRecord.class);
        } catch (JSONException e) {
            Logger.error("VSimResponse", "decode() : JSONException has occurred when decode " +
                    "QueryW3AccountBalanceRsp");
        }

        return null;
    }
}
