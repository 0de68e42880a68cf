package com.huawei.skytone.support.data.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Model about order payment related info.
 *
 */
public class OrderPayment
{
    private String orderId;
    private int payType;
    private String payInfo;
    private String simpleProductDesc;
    private String verifyInfo;
    private String verifyCode;

    /**
     * Get order ID.
     * 
     * @return the order ID.
     */
    public String getOrderId()
    {
        return orderId;
    }

    /**
     * Get pay info.
     * 
     * @return pay info.
     */
    public String getPayInfo()
    {
        return payInfo;
    }

    /**
     * Get pay type.
     * 
     * @return pay type
     */
    public int getPayType()
    {
        return payType;
    }

    /**
     * Get simple product description.
     * 
     * @return simple product description
     */
    public String getSimpleProductDesc()
    {
        return simpleProductDesc;
    }

    /**
     * Get verification code.
     * 
     * @return the verification code.
     */
    public String getVerifyCode()
    {
        return verifyCode;
    }

    /**
     * Get verification info.
     * 
     * @return the verification info.
     */
    public String getVerifyInfo()
    {
        return verifyInfo;
    }

    public void setOrderId(String orderId)
    {
        this.orderId = orderId;
    }

    public void setPayInfo(String payInfo)
    {
        this.payInfo = payInfo;
    }

    public void setPayType(int payType)
    {
        this.payType = payType;
    }

    public void setSimpleProductDesc(String simpleProductDesc)
    {
        this.simpleProductDesc = simpleProductDesc;
    }

    public void setVerifyCode(String verifyCode)
    {
        this.verifyCode = verifyCode;
    }

    public void setVerifyInfo(String verifyInfo)
    {
        this.verifyInfo = verifyInfo;
    }

    /**
     * Resolve data from json node.
     * 
     * @param data
     *            The json node data.
     * @return The order pay object.
     * @throws JSONException
     *             If parse json failed or type mismatched, will throw
     *             JSONException.
     */
    public static OrderPayment fromJson(JSONObject data) throws JSONException
    {
        // Parses the server's payment node. orderid and paytype are required and throw
        // JSONException when missing. The other fields become empty strings.
        OrderPayment orderPayment = new OrderPayment();
        // Keys here are lowercase ("orderid", "paytype", "payinfo") and differ from the camelCase
        // keys used by OrderTrade.
        orderPayment.setOrderId(data.getString("orderid"));
        orderPayment.setPayType(data.getInt("paytype"));
        orderPayment.setPayInfo(data.optString("payinfo"));
        orderPayment.setSimpleProductDesc(data.optString("simpleProductDesc"));
        orderPayment.setVerifyInfo(data.optString("verifyInfo"));
        orderPayment.setVerifyCode(data.optString("verifyCode"));
        return orderPayment;
    }
}
