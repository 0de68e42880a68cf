/*
 * Singleton entry point for account checks. checkAccount sends an ID-based check through
 * OpenTAccountRequest and then acts on the result code: it may repeat the check once without an
 * ID, or it may run a logout. checkAnonymousAccount sends a fresh request through
 * AnonymousAccountRequest.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.account;

/**
 * 注册帐户管理
 * <p>
 */
public final class TAccountMgr {

    private static final TAccountMgr instance = new TAccountMgr();

    private TAccountMgr() {

    }

    public static TAccountMgr getInstance() {
        return instance;
    }


    /**
     * 检查帐号
     *
     * @param aID 业务帐号
     * @return CheckAccountRsp类
     */
    public CheckAccountRsp checkAccount(String aID) {
        CheckAccountReq checkAccountReq = new CheckAccountReq(aID);
        CheckAccountRsp checkAccountRsp = OpenTAccountRequest.checkTAccount(checkAccountReq);
        if (null == checkAccountRsp) {
            return null;
        }

        String resultCode = checkAccountRsp.getResultCode();
        // A response without a result code is reported as null, the same as a failed request.
        if (null == resultCode) {
            return null;
        }

        // 302003/302008 时不带业务帐号重新检查
        if (null != aID && (resultCode.equals("302003") || resultCode.equals("302008"))) {
            // Because the retry passes a null ID, the null != aID test stops recursion after one
            // level; "A1" with 302003 checks again with null, and that result is returned whatever
            // its code.
            aID = null;
            checkAccountRsp = this.checkAccount(aID);
        } else if (resultCode.equals("100020")) {
            // For code 100020, HwAccountLogoutTask's logout runs, and the response is still
            // returned to the caller.
            HwAccountLogoutTask.doLogout().logout();
        }

        return checkAccountRsp;
    }


    /**
     * 检查匿名帐号
     *
     * @return CheckAccountRsp类
     */
    public CheckAccountRsp checkAnonymousAccount() {
        // A new request is built on each call, so its Base and timestamp are taken at call time.
        return AnonymousAccountRequest.checkAnonymousAccount(new BaseCheckAccountReq());
    }
}
