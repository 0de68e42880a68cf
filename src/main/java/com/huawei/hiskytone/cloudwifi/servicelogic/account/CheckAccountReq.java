/*
 * Check request that adds an account ID to the base request; TAccountMgr creates it through the
 * package-private constructor, and the ID may be null.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.account;

/**
 * 检查帐户请求类
 * <p>
 */
public class CheckAccountReq extends BaseCheckAccountReq {
    private String aID;

    CheckAccountReq(String aID) {
        super();
        this.aID = aID;
    }

    /**
     * 取业务帐户ID
     *
     * @return 业务帐户ID
     */
    public String getAID() {
        return aID;
    }

}
