/*
 * Holds a privacy-agreed flag and an account uid, which the two-argument constructor passes
 * through d.b before storing, and converts itself to and from a JSON string through JsonUtils in
 * serialize and deserialize. compareUid gives the stored value and a raw input to d.f and returns
 * false when no uid is stored. toString prints the uid only when Logger2 debug logging is enabled
 * and masks it otherwise.
 */
package com.huawei.skytone.privacy;

import androidx.annotation.Keep;

import com.huawei.secure.android.common.encrypt.hash.d;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;

/**
 * Privacy Info
 *
 */
@Keep
public class PrivacyInfo {

    private boolean agreed;
    private String accountUid;

    public PrivacyInfo() {
    }

    public PrivacyInfo(String uid, boolean agreed) {
        this.accountUid = d.b(uid);
        this.agreed = agreed;
    }

    public static PrivacyInfo deserialize(String savedPrivacyStr) {
        return JsonUtils.fromJson(savedPrivacyStr, PrivacyInfo.class);
    }

    /**
     * 比较cacheUid与input加密后是否相等
     */
    public boolean compareUid(String input) {
        if (accountUid == null) {
            return false;
        }
        return d.f(input, accountUid);
    }

    /**
     * get account Uid
     */
    public String getAccountUid() {
        return accountUid;
    }

    /**
     * is privacy agreed
     */
    public boolean isAgreed() {
        return agreed;
    }

    public String serialize() {
        return JsonUtils.toJson(this);
    }

    /**
     * set AccountUid
     */
    public void setAccountUid(String accountUid) {
        // Stores the value exactly as given; unlike the two-argument constructor, it does not pass
        // it through d.b.
        this.accountUid = accountUid;
    }

    public void setAgreed(boolean agreed) {
        this.agreed = agreed;
    }

    @Override
    public String toString() {
        return "PrivacyInfo{" +
            "accountUid='" + (Logger2.isDebugEnabled() ? accountUid : "****") + '\'' +
            ", agreed=" + agreed +
            '}';
    }
}
