/*
 * Decodes the pay type label reply by handing the whole parsed object to
 * PayTypeLabelCacheData.decode when the code is 0. Otherwise the label data stays null, and the
 * getter returns it as is.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.android.vsim.cache.PayTypeLabelCacheData;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;

import org.json.JSONException;
import org.json.JSONObject;

public class GetPayTypeLabelRsp extends VSimResponse {
    private PayTypeLabelCacheData payTypeLabelData;

    @Override
    public JSONObject decode(String body) throws SkytoneResDecodeException {
        try {
            JSONObject obj = super.decode(body);
            if (getCode() == 0) {
                // Any JSONException raised inside the cache decoder is rethrown as a decode
                // exception.
                payTypeLabelData = PayTypeLabelCacheData.decode(obj);
            }
        } catch (JSONException e) {
            throw new SkytoneResDecodeException("catch JSONException when create GetPayTypeLabelRsp");
        }
        return null;
    }

    public PayTypeLabelCacheData getPayTypeLabelData() {
        return payTypeLabelData;
    }
}
