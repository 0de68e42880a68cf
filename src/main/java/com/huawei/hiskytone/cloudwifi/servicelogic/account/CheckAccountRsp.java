package com.huawei.hiskytone.cloudwifi.servicelogic.account;

/**
 * 检查帐户应答类
 * <p>
 */
public class CheckAccountRsp {

    /**
     * 帐户有效
     */
    private static final String RESULT_OK = "000000";
    /**
     * Both 000000 and 302001 count as success.
     */
    private static final String RESULT_OK1 = "302001";
    private static final String RESULT_ACCOUNT_NOT_EXIST = "302006";
    private static final String SYSTEM_ERROR = "999999";


    private String resultCode;
    private String aID;
    private String randStr;

    private String channel;
    private BaseAccount baseAccount;

    /**
     * 检查帐号是否有效
     *
     * @return boolean
     */
    public boolean isSuccess() {
        // A missing result code is never treated as success, account-not-exist or system error.
        if (null == resultCode) {
            return false;
        }
        return resultCode.equals(RESULT_OK) || resultCode.equals(RESULT_OK1);
    }

    /**
     * True only for the account-not-exist code, 302006.
     */
    public boolean isResultCode302006() {
        if (null == resultCode) {
            return false;
        }
        return resultCode.equals(RESULT_ACCOUNT_NOT_EXIST);
    }

    /**
     * Get result 999999
     *
     * @return boolean  true is ok
     */
    public boolean isSystemError() {
        if (null == resultCode) {
            return false;
        }
        return resultCode.equals(SYSTEM_ERROR);
    }

    /**
     * 取结果码
     *
     * @return String
     */
    public String getResultCode() {
        return resultCode;
    }

    /**
     * set
     *
     * @param resultCode 错误码
     */
    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * 取业务帐号
     *
     * @return String
     */
    public String getAID() {
        return aID;
    }

    /**
     * set
     *
     * @param aID 业务帐号
     */
    public void setAID(String aID) {
        this.aID = aID;
    }

    /**
     * set
     *
     * @param baseAccount 帐户
     */
    public void setBaseAccount(BaseAccount baseAccount) {
        this.baseAccount = baseAccount;
    }

    /**
     * 取渠道信息
     *
     * @return String
     */
    public String getChannel() {
        return channel;
    }

    /**
     * set
     *
     * @param channel 渠道
     */
    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * getRandStr
     *
     * @return String
     */
    public String getRandStr() {
        return randStr;
    }

    /**
     * set
     *
     * @param randStr 随机字符串
     */
    public void setRandStr(String randStr) {
        this.randStr = randStr;
    }
}
