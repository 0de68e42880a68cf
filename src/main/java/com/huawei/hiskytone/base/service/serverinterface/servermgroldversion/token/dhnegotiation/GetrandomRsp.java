/*
 * Holds the parsed getRandom answer filled by GetrandomRequest, whose isResultOk check decides
 * whether servRandom is passed on.
 */
package com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.token.dhnegotiation;

/**
 * 获取random相应
 *
 */

public class GetrandomRsp {
    /**
     * 错误码
     */
    private String resultCode;

    /**
     * 服务端随机数
     */
    private String servRandom;

    private int spec;

    private long serversTime;

    public boolean isResultOk() {
        // Only the result code is checked; unlike GetTokenRsp, an empty servRandom does not make
        // the result fail, while a null code does.
        return (resultCode != null) && resultCode.equals("000000");
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getServRandom() {
        return servRandom;
    }

    public void setServRandom(String random) {
        servRandom = random;
    }

    public void setSpec(int setspec) {
        spec = setspec;
    }

    public void setServersTime(long time) {
        serversTime = time;
    }

}
