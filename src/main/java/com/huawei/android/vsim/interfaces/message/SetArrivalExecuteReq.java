/*
 * Builds the "setarrivalexecute" request, which sends a switch flag for one order or coupon
 * together with an mcc. The id is sent under orderID or couponID depending on type, and the mcc is
 * wrapped in a one-element array.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.skytone.model.request.VSimRequestType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * FOR:半屏优惠设置是否新行程漫游请求
 */
@VSimRequestType(reqType = 1)
public class SetArrivalExecuteReq extends VSimRequest {
    private int type;

    private String orderOrCouponId;

    private int switchFlag;

    String mcc;

    public SetArrivalExecuteReq(int type, String orderOrCouponId, int switchFlag, String mcc) {
        super("setarrivalexecute");
        this.type = type;
        this.orderOrCouponId = orderOrCouponId;
        this.switchFlag = switchFlag;
        this.mcc = mcc;
    }

    /**
     * UAT is mandatory only when isLoginAndVSimReady and isUatOptional both return true.
     */
    @Override
    protected boolean isUatMandatory() {
        return isLoginAndVSimReady() && isUatOptional();
    }

    @Override
    public String encode() throws SkytoneReqEncodeException, SkytoneNetworkException, SkytoneBadWifiException {
        try {
            JSONObject jObj = new JSONObject();
            jObj.put("type", type);

            // type 1 sends the id as orderID and type 2 as couponID; any other type sends no id at
            // all but still sends type, switchFlag and mcc.
            if (type == 1) {
                jObj.put("orderID", orderOrCouponId);
            } else if (type == 2) {
                jObj.put("couponID", orderOrCouponId);
            }

            jObj.put("switchFlag", switchFlag);

            JSONArray mccArray = new JSONArray();
            mccArray.put(mcc);
            jObj.put("mcc", mccArray);
            return super.encodeParam(jObj.toString());
        } catch (JSONException e) {
            throw new SkytoneReqEncodeException("catch JSONException when encode SetArrivalExecute");
        }
    }
}
