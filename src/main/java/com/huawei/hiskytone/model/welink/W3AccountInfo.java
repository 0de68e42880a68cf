/*
 * Holds the result of a W3 account query: a return code, user type, account, token, uuid and a
 * match flag. It persists itself as JSON through the StorableItem contract: store serializes the
 * whole object with JsonUtils, and restore parses such a string and copies its values back into
 * this instance.
 */
package com.huawei.hiskytone.model.welink;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;

/**
 * w3账号信息
 *
 */
@Keep
public class W3AccountInfo implements StorableItem {

    private static final String TAG = "W3AccountInfo";

    /**
     * 序列号
     */
    private static final long serialVersionUID = -5607686628920768422L;

    /**
     * 返回码
     */
    @SerializedName("code")
    int code;

    /**
     * 用户类型
     */
    @SerializedName("userType")
    String userType;

    /**
     * 账户名
     */
    @SerializedName("account")
    String account;

    /**
     * 取到的token
     */
    @SerializedName("mToken")
    String mToken;

    /**
     * 唯一uuid
     */
    @SerializedName("uuid")
    String uuid;

    /**
     * w3账号是否匹配
     */
    @SerializedName("isAccountMatch")
    boolean isAccountMatch;

    /**
     * Constructor for results that only carry a return code. The other fields stay at their
     * defaults, null and false.
     */
    public W3AccountInfo(int code) {
        setCode(code);
    }

    public W3AccountInfo() {
    }

    public String getAccount() {
        return account;
    }

    public int getCode() {
        return code;
    }

    public String getMToken() {
        return mToken;
    }

    public String getUserType() {
        return userType;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isAccountMatch() {
        return isAccountMatch;
    }

    @Override
    public void restore(String json) {
        // Parses into a temporary instance and then copies its fields, so existing references to
        // this object see the restored values. When parsing yields null, the current values are
        // kept.
        W3AccountInfo info = JsonUtils.fromJson(json, W3AccountInfo.class);
        if (info == null) {
            return;
        }
        // Each serialized field has to be copied here; a field added later but left out would be
        // written by store and lost on restore.
        code = info.code;
        userType = info.userType;
        account = info.account;
        mToken = info.mToken;
        uuid = info.uuid;
        isAccountMatch = info.isAccountMatch;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAccountMatch(boolean accountMatch) {
        isAccountMatch = accountMatch;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMToken(String mToken) {
        this.mToken = mToken;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String store() {
        return JsonUtils.toJson(this);
    }
}
