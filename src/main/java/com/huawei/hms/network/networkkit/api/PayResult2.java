package com.huawei.hms.network.networkkit.api;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PayResult2 implements Serializable {
    private static final long serialVersionUID = 1L;
	
	private static final String TAG = "PayResult";

    public static final String CODE_0 = "0";
    public static final String CODE_30000 = "30000";
    public static final String CODE_30001 = "30001";
    public static final String CODE_30002 = "30002";
    public static final String CODE_30004 = "30004";
    public static final String CODE_30005 = "30005";
    public static final String CODE_30006 = "30006";
    public static final String CODE_30009 = "30009";

    public static final String CODE_MINUS_1 = "-1";

    public static final String CODE_99999 = "99999";

    private String returnCode = "";
    private String userName = "";
    private String orderId = "";
    private String requestId = "";
    private String amount = "";
    private String errMsg = "";
    private String time = "";
    private String sign = "";
    private String extraInfo = "";

    /**
	 * @return the extraInfo
	 */
	public String getExtraInfo() {
		return extraInfo;
	}

	/**
	 * @return the amount
	 */
	public String getAmount() {
		return amount;
	}

	/**
	 * @return the errMsg
	 */
	public String getErrMsg() {
		return errMsg;
	}

	/**
	 * @return the orderId
	 */
	public String getOrderId() {
		return orderId;
	}

	/**
	 * @return the requestId
	 */
	public String getRequestId() {
		return requestId;
	}

	/**
	 * @return the returnCode
	 */
	public String getReturnCode() {
		return returnCode;
	}

	/**
	 * @return the sign
	 */
	public String getSign() {
		return sign;
	}

	/**
	 * @return the time
	 */
	public String getTime() {
		return time;
	}

	/**
	 * @return the userName
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * @param extraInfo the extraInfo to set
	 */
	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}

	/**
	 * @param amount the amount to set
	 */
	public void setAmount(String amount) {
		this.amount = amount;
	}

	/**
	 * @param errMsg the errMsg to set
	 */
	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	/**
	 * @param orderId the orderId to set
	 */
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	/**
	 * @param requestId the requestId to set
	 */
	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	/**
	 * @param returnCode the returnCode to set
	 */
	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}

	/**
	 * @param sign the sign to set
	 */
	public void setSign(String sign) {
		this.sign = sign;
	}

	/**
	 * @param time the time to set
	 */
	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * @param userName the userName to set
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	@Override
	public String toString() {
    	String text ;
    	try {
			JSONObject jobj = new JSONObject();
			jobj.put("returnCode", this.returnCode);
			jobj.put("userName", this.userName == null ? "" : this.userName);
			jobj.put("orderID", this.orderId == null ? "" : this.orderId);
			jobj.put("requestId", this.requestId);
			jobj.put("amount", this.amount);
			jobj.put("errMsg", this.errMsg == null ? "" : this.errMsg);
			jobj.put("time", this.time == null ? "" : this.time);
			jobj.put("sign", this.sign == null ? "" : this.sign);
			text = jobj.toString();
    	} catch (JSONException e) {// 返回JSON结果异常
    		ThirdPayLog.logWarning(TAG,"PayResult JSONException.");
			text = new StringBuffer().append("{\"").append("returnCode").append("\":\"")
					.append("30099").append("\"}").toString();
		}
		return text;
	}

    public PayResult2()
    {
    	
    }
    
    /**
     * Leaves the other fields at "" and stores the four arguments as given, nulls included.
     */
    public PayResult2(String userName, String requestId, String amount, String time) 
    {
		super();
		this.userName = userName;
		this.requestId = requestId;
		this.amount = amount;
		this.time = time;
	}
}
