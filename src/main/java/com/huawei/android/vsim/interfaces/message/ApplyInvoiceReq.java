/*
 * Encodes an invoice-application request. The order id, title, order type and email address are
 * written into one JSON object, and that JSON text is passed to the parent's encodeParam. The
 * request declares API version 2.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.skytone.model.request.VSimRequestType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ApplyInvoiceReq
 *
 */
@VSimRequestType(reqType = 1)
public class ApplyInvoiceReq extends VSimRequest
{
    private final String orderId;
    private final String title;
    private final int orderType;
    private final String emailAddress;

    public ApplyInvoiceReq(String orderId, String title, int orderType, String emailAddress)
    {
        super("applyinvoice");
        this.orderId = orderId;
        this.title = title;
        this.orderType = orderType;
        this.emailAddress = emailAddress;
    }

    @Override
    public String encode()
        throws SkytoneReqEncodeException, SkytoneNetworkException, SkytoneBadWifiException
    {
        // The order id goes out under the key orderID, with a capital ID, while the other three
        // keys match their field names. Any JSONException from put or toString becomes a
        // SkytoneReqEncodeException, so a caller sees a single failure type for encoding problems.
        JSONObject receveJson = new JSONObject();
        try
        {
            receveJson.put("orderID", orderId);
            receveJson.put("title", title);
            receveJson.put("orderType", orderType);
            receveJson.put("emailAddress", emailAddress);
            return (super.encodeParam(receveJson.toString()));
        }
        catch (JSONException exception)
        {
            throw new SkytoneReqEncodeException("catch ApplyInvoiceReq JSONException");
        }
    }

    @Override
    protected boolean isUatMandatory()
    {
        // This returns true only when isLoginAndVSimReady and isUatOptional are both true. If
        // either one is false, the UAT is not mandatory for this request.
        return (isLoginAndVSimReady() && isUatOptional());
    }

    @Override
    protected String getApiVersion()
    {
        return "2";
    }
}
