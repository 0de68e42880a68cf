/*
 * Reads the overwrite value from a setarrivalexecute response, leaving it 0 when the result code
 * is non-zero or the key is absent; decode always returns null.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;

import org.json.JSONObject;

/**
 * FOR:半屏优惠设置是否新行程漫游响应
 */
public class SetArrivalExecuteRsp extends VSimResponse {
    private int overwrite;

    @Override
    public JSONObject decode(String rspStr) throws SkytoneResDecodeException {
        JSONObject jObj = super.decode(rspStr);
        if (this.getCode() != 0) {
            return null;
        }
        overwrite = jObj.optInt("overwrite");

        return null;
    }

    public int getOverwrite() {
        return overwrite;
    }
}
