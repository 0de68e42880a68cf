/*
 * Defines the five account action kinds, values 1 to 5, as shared NameValueSimplePair instances
 * that the account log records use as their default event type.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.account;

import com.huawei.skytone.scaffold.log.model.common.NameValueSimplePair;

/**
 * 账号事件类型.
 *
 */
public final class ActionType extends NameValueSimplePair {

    /** serialVersionUID. */
    private static final long serialVersionUID = 461289906895522186L;

    /** 账号登录. */
    public static final ActionType SIGN_IN = new ActionType(1, "Sign In");

    /** 账号登出. */
    public static final ActionType SIGN_OUT = new ActionType(2, "Sign Out");

    /** ServiceToken过期. */
    public static final ActionType ST_EXPIRED = new ActionType(3,
            "ServiceToken Expired");

    /** 界面登录. */
    public static final ActionType LOGIN = new ActionType(4, "UI Login");

    /** 用户账号认证结果. */
    public static final ActionType ACCOUNT_AUTHENTICATION = new ActionType(
        5, "用户账号认证结果");

    /**
     * 构造函数.
     *
     * @param value 值
     * @param name 名称
     */
    ActionType(final int value, final String name) {
        // The constructor is package-private and the class is final, so new kinds can only be
        // created from this package.
        super(value, name);
    }

}
