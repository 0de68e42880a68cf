/*
 * Holds the result of a payment status query. It is filled either from a server reply, where
 * status is read only when the code is 0, or from a saved JSON object through restore.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import com.huawei.skytone.framework.ability.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class GetPayStatusRsp extends VSimResponse {
    private int status;

    @Override
    public JSONObject decode(String body) throws SkytoneResDecodeException {
        try {
            JSONObject obj = super.decode(body);
            if (getCode() == 0) {
                // getInt throws when status is absent, which surfaces as a decode exception.
                status = obj.getInt("status");
            }
        } catch (JSONException e) {
            throw new SkytoneResDecodeException("catch JSONException when create GetPayStatusRsp");
        }
        return null;
    }

    public void restore(JSONObject obj) {
        if (null == obj) {
            Logger.e("VSimResponse", "json object is null");
            return;
        }

        try {
            // Keys are read in the order code, status, desc; a failure on a later key is only
            // logged, and the values already applied stay set.
            this.setCode(obj.getInt("get_pay_status_code"));
            this.setPayStatus(obj.getInt("get_pay_status_status"));
            this.setDesc(obj.getString("get_pay_status_desc"));
        } catch (JSONException e) {
            Logger.e("VSimResponse", "Restore GetPayStatusRsp failed! For the JSONException");
        }
    }

    public int getPayStatus() {
        return this.status;
    }

    public void setPayStatus(int status) {
        this.status = status;
    }
}
