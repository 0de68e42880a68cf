/*
 * Builds the coupon query request from a query type and page settings. All three values go into
 * the body unchanged. The cash coupon query types make the access token mandatory at construction.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.skytone.model.request.VSimRequestType;

import org.json.JSONException;
import org.json.JSONObject;

@VSimRequestType(reqType = 3, isNeedAccount = true)
public class GetCouponsReq extends VSimRequest {
    /**
     * The three values are final and fixed at construction; encode only serializes them.
     */
    private final int qtype;
    private final int page;
    private final int size;

    public GetCouponsReq(int qtype, int page, int size) {
        super("getcoupons");
        this.qtype = qtype;
        this.page = page;
        this.size = size;

        // Only qtype 6 or 7 turns on mandatory token enforcement; any other type, for example 1,
        // leaves that setting untouched.
        if (qtype == Type.CASH_COUPON_ISFREEZED || qtype == Type.CASH_COUPON_ISUNFREEZED) {
            enableUatMandatory();
        }
    }

    @Override
    public String encode() throws SkytoneReqEncodeException, SkytoneNetworkException,
            SkytoneBadWifiException {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("qtype", qtype);
            jsonObject.put("page", page);
            jsonObject.put("size", size);
            return super.encodeParam(jsonObject.toString());
        } catch (JSONException e) {
            throw new SkytoneReqEncodeException("catch GetCouponsReq encode JSONException.");
        }
    }

    @Override
    protected boolean isUatMandatory() {
        // This check is separate from the constructor switch and returns true only when the user
        // is logged in and the VSim is ready.
        return isLoginAndVSimReady();
    }

    /**
     * Query type constants compared against qtype in the constructor.
     */
    public interface Type {
        /**
         * 现金券查询类型
         */
        public int CASH_COUPON_ISUNFREEZED = 6;
        /**
         * Value 7 is the other cash coupon query type that enables mandatory token enforcement.
         */
        public int CASH_COUPON_ISFREEZED = 7;
    }
}
