/*
 * Carries the parsed account-info reply: result code, domestic and overseas account blocks, and
 * server time, filled by GetAccountInfoRequest.parseResult. isSuccess decides whether the parser
 * filled the other fields, so they are null or 0 on a failed reply.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.trafficaccountinfo.request;

import com.huawei.hiskytone.base.service.serverinterface.been.AccountResult;

/**
 * @ClassName: GetAccountInfoResult
 * @Description:获取账户信息接口返回结果
 */
public class GetAccountInfoResult {
    /**
     * 返回码
     */
    private String resultCode;
    /**
     * 国内账户信息
     */
    private AccountResult domestic;
    /**
     * 国际账户信息
     */
    private AccountResult overseas;
    /**
     * 服务器当前时间
     */
    private long serversTime;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public AccountResult getDomestic() {
        return domestic;
    }

    public void setDomestic(AccountResult domestic) {
        this.domestic = domestic;
    }

    public void setOverseas(AccountResult overseas) {
        this.overseas = overseas;
    }

    public long getServersTime() {
        return serversTime;
    }

    public void setServersTime(long serversTime) {
        this.serversTime = serversTime;
    }

    public boolean isSuccess() {
        // Two result codes count as success; a null code from a reply without resultCode fails
        // both comparisons.
        return "000000".equals(resultCode) || "000006".equals(resultCode);
    }

    @Override
    public String toString() {
        // Null fields print as "null", and serversTime prints 0 when it was never set.
        return new StringBuffer().
                append(" resultCode:" + resultCode).
                append(" domestic:" + domestic).
                append(" overseas:" + overseas).
                append(" serversTime:" + serversTime).
                toString();
    }
}
