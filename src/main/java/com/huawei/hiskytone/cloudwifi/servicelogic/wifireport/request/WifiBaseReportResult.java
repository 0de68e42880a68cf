/*
 * Holds the resultCode of a wifiBaseReport reply.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.wifireport.request;

/**
 * wifiBaseReport请求返回类
 */
public class WifiBaseReportResult {

    //返回码
    private String resultCode;

    public WifiBaseReportResult() {
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * 请求是否成功
     *
     * @return 是否成功
     */
    public boolean isSuccess() {
        // Only these two codes count as success, and a null code gives false.
        return "000000".equals(resultCode) || "000006".equals(resultCode);
    }

    /**
     * 輸出
     *
     * @return 對象字符串
     */
    @Override
    public String toString() {
        return " resultCode:" + resultCode;
    }
}
