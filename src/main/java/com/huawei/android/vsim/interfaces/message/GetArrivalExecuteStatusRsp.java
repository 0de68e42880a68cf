/*
 * Parses the response to the arrival execute status query. It keeps the "arrivalExecute" object,
 * decoded through ArrivalExecuteStatus.decode, for the getter. decode returns null in every path,
 * so callers read the result from getArrivalExecuteStatus after decode.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import com.huawei.hiskytone.base.service.serverinterface.been.ArrivalExecuteStatus;

import org.json.JSONException;
import org.json.JSONObject;

public class GetArrivalExecuteStatusRsp extends VSimResponse {
    private ArrivalExecuteStatus arrivalExecuteStatus;

    @Override
    public JSONObject decode(final String result) throws SkytoneResDecodeException {
        try {
            JSONObject json = super.decode(result);
            // A non-zero code leaves arrivalExecuteStatus null.
            if (getCode() != 0) {
                return null;
            }

            // getJSONObject throws when "arrivalExecute" is missing or not an object; the throw
            // surfaces as a SkytoneResDecodeException.
            this.arrivalExecuteStatus =
                ArrivalExecuteStatus.decode(json.getJSONObject("arrivalExecute"));
        } catch (JSONException e) {
            throw new SkytoneResDecodeException("catch JSONException when parse mArrivalExecuteStatus.");
        }

        return null;
    }

    public ArrivalExecuteStatus getArrivalExecuteStatus() {
        return arrivalExecuteStatus;
    }
}
