package com.huawei.hiskytone.cloudwifi.servicelogic.wifiremind.request;

/**
 * guide remind response result
 */
public class GuideRemindResult {

    /**
     * resultCode of guide remind response
     */
    private String resultCode;

    /**
     * ifRemind value of the response, -1 if not set
     */
    private int ifRemind = -1;

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public int getIfRemind() {
        return ifRemind;
    }

    public void setIfRemind(int ifRemind) {
        this.ifRemind = ifRemind;
    }

    /**
     * check the resultCode is OK
     *
     * @return true for OK, false for not OK
     */
    public boolean isSuccess() {
        // Both "000000" and "000006" count as success. Any other value, including null, does not.
        return "000000".equals(resultCode)
                || "000006".equals(resultCode);
    }

    @Override
    public String toString() {
        String ret = "";
        ret += " resultCode:" + resultCode;
        ret += " ifRemind:" + ifRemind;
        return ret;
    }
}
