package com.huawei.oversea.pay.api.entity;

import com.huawei.oversea.pay.log.LogUtil;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付返回值
 *
 */
public class PayResult implements Serializable
{
    /**
     * The constant serialVersionUID.
     */
    private static final long serialVersionUID = 1L;

    private String returnCode;

    private String userName;

    private String orderID;

    private String requestId;

    private String amount;

    private String errMsg;

    private String time;

    private String sign;

    private String extraInfo;

    {
        // Every field starts as an empty string, so the no-argument constructor gives a result
        // whose fields are all "" rather than null.
        returnCode = "";
        userName = "";
        orderID = "";
        requestId = "";
        amount = "";
        errMsg = "";
        time = "";
        sign = "";
        extraInfo = "";
    }

    /**
     * Instantiates a new Pay result.
     */
    public PayResult()
    {

    }

    /**
     * Instantiates a new Pay result.
     *
     * @param userName  the user name
     * @param requestId the request id
     * @param amount    the amount
     * @param time      the time
     */
    public PayResult(String userName, String requestId, String amount, String time)
    {
        // These are assigned after the initializer block runs, so any argument passed as null here
        // replaces the empty default with null.
        this.userName = userName;
        this.requestId = requestId;
        this.amount = amount;
        this.time = time;
    }

    /**
     * Gets return code.
     *
     * @return the return code
     */
    public String getReturnCode()
    {
        return returnCode;
    }

    /**
     * Sets return code.
     *
     * @param returnCode the return code
     */
    public void setReturnCode(String returnCode)
    {
        this.returnCode = returnCode;
    }

    /**
     * Sets order id.
     *
     * @param orderID the order id
     */
    public void setOrderID(String orderID)
    {
        this.orderID = orderID;
    }

    /**
     * Sets err msg.
     *
     * @param errMsg the err msg
     */
    public void setErrMsg(String errMsg)
    {
        this.errMsg = errMsg;
    }

    /**
     * Gets extra info.
     *
     * @return the extra info
     */
    public String getExtraInfo()
    {
        return extraInfo;
    }

    /**
     * Sets extra info.
     *
     * @param extraInfo the extra info
     */
    public void setExtraInfo(String extraInfo)
    {
        this.extraInfo = extraInfo;
    }

    @Override
    public String toString()
    {
        String result;
        try
        {
            JSONObject json = new JSONObject();
            // returnCode, requestId and amount are put without a null check, so a null value
            // leaves that key out of the JSON, since JSONObject.put removes a key when given null.
            json.put("returnCode", returnCode);
            // A null field becomes "" here, so the key is still present in the output.
            json.put("userName", userName == null ? "" : userName);
            json.put("orderID", orderID == null ? "" : orderID);
            json.put("requestId", requestId);
            json.put("amount", amount);
            json.put("errMsg", errMsg == null ? "" : errMsg);
            json.put("time", time == null ? "" : time);
            json.put("sign", sign == null ? "" : sign);
            // extraInfo is never written to this JSON, so it only reaches callers through
            // getExtraInfo.
            result = json.toString();
        }
        catch (JSONException e)
        {
            // If building the JSON fails, the fallback text is {"returnCode":"30099"}, which
            // carries no other field.
            LogUtil.logObject("PayResult", "PayResult JSONException.");
            StringBuffer sb = new StringBuffer();
            sb.append("{\"");
            sb.append("returnCode");
            sb.append("\":\"");
            sb.append("30099");
            sb.append("\"}");
            result = sb.toString();
        }

        return result;
    }
}
