/*
 * Stores the last signed-in user id and an account info string as a named configuration with plain
 * setters and getters.
 */
package com.huawei.skytone.model.config.hwid;

import androidx.annotation.Keep;

import com.huawei.skytone.framework.config.anno.Configurable;
import com.huawei.skytone.framework.config.model.AbstractConfigurable;

/**
 * hwid配置文件.
 */
@Configurable(name = "HwidConfig")
@Keep
public class HwidConfig extends AbstractConfigurable {

    /**
     * 最近登录的uid.
     */
    private String lastUid = "";

    /**
     * 帐号信息
     */
    private String accountInfo;

    /**
     * 设置帐号信息
     * @param accountInfo 帐号信息
     */
    public void setAccountInfo(String accountInfo) {
        this.accountInfo = accountInfo;
    }

    /**
     * 设置最近登录的uid
     * @param lastUid 用户的uid
     */
    public void setLastUid(String lastUid) {
        // Passing null replaces the non-null default, so getLastUid can then return null.
        this.lastUid = lastUid;
    }

    /**
     * 获取最近登录的uid.
     *
     * @return String
     */
    public String getLastUid() {
        return lastUid;
    }

    /**
     * Returns null until setAccountInfo has been called, since the field has no initial value.
     */
    public String getAccountInfo() {
        return accountInfo;
    }

}
