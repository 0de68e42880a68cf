/*
 * Holds the four authentication outcome values as shared constants, codes 0 to 3 each with a
 * Chinese label, created only inside this package because the constructor is package-private.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.account.accountauthentication;

import com.huawei.skytone.scaffold.log.model.common.NameValueSimplePair;

/**
 * 实名认证结果
 */
public class AccountAuthResult extends NameValueSimplePair {

    private static final long serialVersionUID = -5111397461169804352L;

    AccountAuthResult(int name, String value) {
        super(name, value);
    }

    /**
     * 实名认证结果：成功：1，失败：0，取消：2，审核中：3
     */

    public static final AccountAuthResult SUCCESS = new AccountAuthResult(1, "成功");

    /**
     * Codes follow the mapping in the comment above, not declaration order: failure is 0 while
     * success is 1.
     */
    public static final AccountAuthResult FAIL = new AccountAuthResult(0, "失败");

    public static final AccountAuthResult CANCEL = new AccountAuthResult(2, "用户取消");

    public static final AccountAuthResult REVIEWING = new AccountAuthResult(3, "审核中");
}
