/*
 * Builds the "setarrivalexecute" request from a type, an id, a switch flag and an mcc. The type
 * chooses the JSON key that carries the id, and the mcc is sent as a one-element array. Like
 * DownloadInvoiceReq, it decides needsUat from the login state and getAuthRequired.
 */
package com.huawei.hiskytone.facade.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.skytone.model.request.VSimRequestType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * setarrivalexecute 的 http 请求.
 *
 */
@VSimRequestType(reqType = 1)
public class SetArrivalExecuteReq extends BaseVSimRequest {
    /**
     * These values select the JSON key for orderId in encode: 1 uses "orderID" and 2 uses
     * "couponID".
     */
    public static final int TYPE_ORDER = 1;
    public static final int TYPE_COUPON = 2;

    /**
     * Values intended for switchFlag; encode sends whatever int was passed.
     */
    public static final int FLAG_ON = 1;
    public static final int FLAG_OFF = 2;

    public static final String MCC_DEFAULT = "000";
    private final int type;
    private final String orderId;
    private final int switchFlag;
    /**
     * Package-private and non-final, unlike the other fields, so code in this package can change
     * it before encode runs.
     */
    String mcc;

    /**
     * SetArrivalExecuteReq
     *
     * @param type 订单或优惠券类型
     * @param orderId 订单id或优惠券id
     * @param switchFlag 开关标志
     * @param mcc mcc
     */
    public SetArrivalExecuteReq(int type, String orderId, int switchFlag, String mcc) {
        super("setarrivalexecute");
        this.type = type;
        this.orderId = orderId;
        this.switchFlag = switchFlag;
        this.mcc = mcc;
    }

    @Override
    protected boolean needsUat() {
        return isLoggedIn() && getAuthRequired();
    }

    @Override
    public String encode() throws SkytoneReqEncodeException, SkytoneNetworkException, SkytoneBadWifiException {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", type);
            // For example, type 2 puts the id under "couponID"; a type other than 1 or 2 sends no
            // id at all, only "type", "switchFlag" and "mcc".
            if (type == TYPE_ORDER) {
                jsonObject.put("orderID", orderId);
            } else if (type == TYPE_COUPON) {
                jsonObject.put("couponID", orderId);
            }
            jsonObject.put("switchFlag", switchFlag);
            // The single mcc is wrapped in a one-element JSON array, so "460" is sent as ["460"].
            JSONArray array = new JSONArray();
            array.put(mcc);
            jsonObject.put("mcc", array);
            return super.encodeParam(jsonObject.toString());
        } catch (JSONException e) {
            throw new SkytoneReqEncodeException("catch JSONException when encode SetArrivalExecute");
        }
    }
}
