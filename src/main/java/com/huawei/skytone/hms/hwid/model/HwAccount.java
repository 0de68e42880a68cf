/*
 * Holds one account's profile (uid, picture, name, country codes, openId, age range), the last
 * call's result code and two credentials, and moves them between JSON storage, Bundles and other
 * instances. store and restore persist through JsonUtils, toBundle and fromBundle carry the nine
 * string fields across a Bundle, and the two copy methods clone or overwrite in memory. Each path
 * carries a different subset: restore and copy() skip lastCode and both credentials, while
 * copy(HwAccount) and the Bundle pair skip only lastCode. equals and hashCode compare all ten
 * fields, so an object rebuilt by a partial path need not equal its source.
 */
package com.huawei.skytone.hms.hwid.model;

import android.os.Bundle;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;

/**
 * HwId 账号。
 */
@Keep
public class HwAccount implements StorableItem {
    /**
     * Log tag for the warnings and the error logged by restore, store and copy(HwAccount).
     */
    private static final String TAG = "HwAccount";
    private static final long serialVersionUID = -5950496736848537467L;

    /**
     * 用户id
     */
    @SerializedName("uid")
    private String uid;

    /**
     * 头像url
     */
    @SerializedName("headPicUrl")
    private String headPicUrl;

    /**
     * NickName
     */
    @SerializedName("displayName")
    private String displayName;

    /**
     * 服务属地
     */
    @SerializedName("serviceCountryCode")
    private String serviceCountryCode;

    /**
     * HWID属地
     */
    @SerializedName("countryCode")
    private String countryCode;

    /**
     * OpenID
     */
    @SerializedName("openId")
    private String openId;

    /**
     * 年龄段，"2"表示儿童
     */
    @SerializedName("ageRange")
    private String ageRange;

    /**
     * 上一次接口调用的错误码
     */
    @SerializedName("lastCode")
    private int lastCode;

    /**
     * Access Token
     */
    @Expose(deserialize = false, serialize = false)
    private String accessToken;

    /**
     * Authorization Code
     */
    @Expose(deserialize = false, serialize = false)
    private String authorizationCode;

    /**
     * copy对象
     * @return Account info.
     */
    public HwAccount copy() {
        // Only the seven profile fields are copied; lastCode stays 0 and both credentials stay
        // null, so the copy equals the source only when the source also has those values.
        HwAccount account = new HwAccount();
        account.uid = this.uid;
        account.displayName = this.displayName;
        account.serviceCountryCode = this.serviceCountryCode;
        account.countryCode = this.countryCode;
        account.headPicUrl = this.headPicUrl;
        account.openId = this.openId;
        account.ageRange = this.ageRange;
        return account;
    }

    /**
     * equals calls this on the other object, so a subclass overriding it can refuse equality with
     * a plain HwAccount and keep equals symmetric.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof HwAccount;
    }

    /**
     * 获取accessToken
     * @return accessToken
     */
    public String getAccessToken() {
        return this.accessToken;
    }

    /**
     * 获取ageRange
     * @return ageRange
     */
    public String getAgeRange() {
        return this.ageRange;
    }

    /**
     * 获取authorizationCode
     * @return authorizationCode
     */
    public String getAuthorizationCode() {
        return this.authorizationCode;
    }

    /**
     * 获取countryCode
     * @return countryCode
     */
    public String getCountryCode() {
        return this.countryCode;
    }

    /**
     * 获取 displayName
     * @return displayName
     */
    public String getDisplayName() {
        return this.displayName;
    }

    /**
     * 获取头像
     * @return headPicUrl
     */
    public String getHeadPicUrl() {
        return this.headPicUrl;
    }

    /**
     * 获取lastCode
     * @return lastCode
     */
    public int getLastCode() {
        return this.lastCode;
    }

    /**
     * 获取openid
     * @return openid
     */
    public String getOpenId() {
        return this.openId;
    }

    /**
     * 获取属地码
     * @return countrycode
     */
    public String getServiceCountryCode() {
        return this.serviceCountryCode;
    }

    /**
     * 获取用户id
     * @return uid
     */
    public String getUid() {
        return this.uid;
    }

    /**
     * hashCode 方法
     * @return hashCode
     */
    public int hashCode() {
        // Starts from lastCode + 59, then folds in each string field as hash * 59 + field hash,
        // using 43 for null. For example, lastCode 0 gives 59, and a null uid then gives 59 * 59 +
        // 43 = 3524. It covers the same ten fields as equals, so equal objects get equal hashes.
        int result = getLastCode() + 59;
        String uid = getUid();
        int hashCode = result * 59 + (uid == null ? 43 : uid.hashCode());
        String headPicUrl = getHeadPicUrl();
        hashCode = hashCode * 59 + (headPicUrl == null ? 43 : headPicUrl.hashCode());
        String displayName = getDisplayName();
        hashCode = hashCode * 59 + (displayName == null ? 43 : displayName.hashCode());
        String serviceCountryCode = getServiceCountryCode();
        hashCode = hashCode * 59 + (serviceCountryCode == null ? 43 : serviceCountryCode.hashCode());
        String countryCode = getCountryCode();
        hashCode = hashCode * 59 + (countryCode == null ? 43 : countryCode.hashCode());
        String openId = getOpenId();
        hashCode = hashCode * 59 + (openId == null ? 43 : openId.hashCode());
        String ageRange = getAgeRange();
        hashCode = hashCode * 59 + (ageRange == null ? 43 : ageRange.hashCode());
        String accessToken = getAccessToken();
        hashCode = hashCode * 59 + (accessToken == null ? 43 : accessToken.hashCode());
        String authorizationCode = getAuthorizationCode();
        return hashCode * 59 + (authorizationCode == null ? 43 : authorizationCode.hashCode());
    }

    /**
     * 用户是否为儿童
     * @return boolean
     */
    public boolean isChild() {
        // Calling equals on the constant makes a null ageRange return false instead of throwing.
        return "2".equals(this.ageRange);
    }

    @Override
    public void restore(String json) {
        // If JsonUtils yields null, the method logs a warning and leaves every field unchanged.
        HwAccount account = JsonUtils.fromJson(json, HwAccount.class);
        if (null == account) {
            Logger2.warn(TAG, "restore HwAccount null");
            return;
        }
        // Overwrites the seven profile fields, with null where the parsed object has none;
        // lastCode and both credentials keep their current values.
        this.uid = account.getUid();
        this.displayName = account.displayName;
        this.serviceCountryCode = account.serviceCountryCode;
        this.countryCode = account.countryCode;
        this.headPicUrl = account.headPicUrl;
        this.openId = account.openId;
        this.ageRange = account.ageRange;
    }

    /**
     * 保存accesstoken
     *
     * @param accesstoken accessToken
     * @return 当前对象
     */
    public HwAccount setAccessToken(String accesstoken) {
        // Each setter returns this, so calls can be chained, as in new
        // HwAccount().setUid(u).setOpenId(o).
        this.accessToken = accesstoken;
        return this;
    }

    /**
     * 保存年龄段
     *
     * @param ageRange 年龄段
     * @return 当前对象
     */
    public HwAccount setAgeRange(String ageRange) {
        this.ageRange = ageRange;
        return this;
    }

    /**
     * 保存authorizationCode
     *
     * @param authorizationcode authorizationCode
     * @return 当前对象
     */
    public HwAccount setAuthorizationCode(String authorizationcode) {
        this.authorizationCode = authorizationcode;
        return this;
    }

    /**
     * 保存hwid属地码
     *
     * @param countrycode 属地码
     * @return 当前对象
     */
    public HwAccount setCountryCode(String countrycode) {
        this.countryCode = countrycode;
        return this;
    }

    /**
     * 保存帐号nickname
     *
     * @param displayname 帐号nickname
     * @return 当前对象
     */
    public HwAccount setDisplayName(String displayname) {
        this.displayName = displayname;
        return this;
    }

    /**
     * 保存头像
     *
     * @param headpicurl 头像url
     * @return 当前对象
     */
    public HwAccount setHeadPicUrl(String headpicurl) {
        this.headPicUrl = headpicurl;
        return this;
    }

    /**
     * 保存接口错误码
     *
     * @param lastcode 接口错误码
     * @return 当前对象
     */
    public HwAccount setLastCode(int lastcode) {
        // Apart from this setter, only equals, hashCode and restore's source object read lastCode;
        // neither copy method nor the Bundle pair transfers it.
        this.lastCode = lastcode;
        return this;
    }

    /**
     * 保存openid
     *
     * @param openid openid
     * @return 当前对象
     */
    public HwAccount setOpenId(String openid) {
        this.openId = openid;
        return this;
    }

    /**
     * 保存属地码
     *
     * @param countrycode 属地码
     * @return 当前对象
     */
    public HwAccount setServiceCountryCode(String countrycode) {
        this.serviceCountryCode = countrycode;
        return this;
    }

    /**
     * 保存用户id
     *
     * @param uid 用户id
     * @return 当前对象
     */
    public HwAccount setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public String store() {
        // When StringUtils3.isEmpty reports the uid empty, nothing is serialized and an empty
        // string is returned instead of JSON.
        if (StringUtils3.isEmpty(this.uid)) {
            Logger2.warn(TAG, "store uid is null");
            return "";
        }

        // Which fields reach the JSON depends on how JsonUtils configures Gson; the @Expose flags
        // on the credential fields only take effect when that Gson instance excludes fields
        // without @Expose.
        return JsonUtils.toJson(this);
    }

    /**
     * toString方法
     *
     * @return 调试模式下为账号各字段信息，否则为***
     */
    public String toString() {
        // Field values, including both credentials, appear only when debug logging is on;
        // otherwise the fixed text *** is returned, so logging an account shows no field.
        if (Logger2.isDebugEnabled()) {
            StringBuilder string = new StringBuilder();
            string.append("HwAccount{uid='");
            string.append(this.uid);
            string.append("', headPicUrl='");
            string.append(this.headPicUrl);
            string.append("', displayName='");
            string.append(this.displayName);
            string.append("', serviceCountryCode='");
            string.append(this.serviceCountryCode);
            string.append("', countryCode='");
            string.append(this.countryCode);
            string.append("', openId='");
            string.append(this.openId);
            string.append("', ageRange='");
            string.append(this.ageRange);
            string.append("', accessToken='");
            string.append(this.accessToken);
            string.append("'.,");

            string.append("authorizationCode=");
            string.append(this.authorizationCode);

            string.append("}");
            return string.toString();
        }

        return "***";
    }


    /**
     * 将传入对象的内容填充到本对象
     * @param toAccount 内容来源对象
     */
    public void copy(HwAccount toAccount) {

        // A null source is logged as an error and leaves this object unchanged.
        if (toAccount == null) {
            Logger2.error(TAG, "copy failed");
            return;
        }

        // Unlike copy(), this also carries both credentials; lastCode alone is not transferred.
        this.uid = toAccount.uid;
        this.accessToken = toAccount.accessToken;
        this.ageRange = toAccount.ageRange;
        this.authorizationCode = toAccount.authorizationCode;
        this.countryCode = toAccount.countryCode;
        this.displayName = toAccount.displayName;
        this.headPicUrl = toAccount.headPicUrl;
        this.openId = toAccount.openId;
        this.serviceCountryCode = toAccount.serviceCountryCode;
    }

    /**
     * 转bundle
     * @return Bundle
     */
    public Bundle toBundle() {
        // lastCode is not written, so a toBundle then fromBundle round trip keeps the receiver's
        // own lastCode.
        Bundle bundle = new Bundle();
        bundle.putString("uid", this.uid);
        bundle.putString("headPicUrl", this.headPicUrl);
        bundle.putString("displayName", this.displayName);
        bundle.putString("serviceCountryCode", this.serviceCountryCode);
        bundle.putString("countryCode", this.countryCode);
        bundle.putString("openId", this.openId);
        bundle.putString("ageRange", this.ageRange);

        bundle.putString("accessToken", this.accessToken);
        bundle.putString("authorizationCode", this.authorizationCode);
        return bundle;
    }

    /**
     * 从Bundle中转换
     * <p>
     * 非空则转换，空则忽略
     *
     * @param bundle Bundle串
     * @return Account info.
     */
    public HwAccount fromBundle(Bundle bundle) {
        // A null bundle leaves the object untouched and still returns this for chaining.
        if (bundle == null) {
            return this;
        }
        // getString with the current value as its default keeps the existing field when the key is
        // missing or mapped to null. A Bundle can therefore add or change fields, but it cannot
        // clear one to null.
        this.uid = bundle.getString("uid", this.uid);
        this.headPicUrl = bundle.getString("headPicUrl", this.headPicUrl);
        this.displayName = bundle.getString("displayName", this.displayName);
        this.serviceCountryCode = bundle.getString("serviceCountryCode", this.serviceCountryCode);
        this.countryCode = bundle.getString("countryCode", this.countryCode);
        this.openId = bundle.getString("openId", this.openId);
        this.ageRange = bundle.getString("ageRange", this.ageRange);

        this.accessToken = bundle.getString("accessToken", this.accessToken);
        this.authorizationCode = bundle.getString("authorizationCode", this.authorizationCode);
        return this;
    }

    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }

        if (!(o instanceof HwAccount)) {
            return false;
        }

        final HwAccount other = (HwAccount) o;
        // Asks the other side's canEqual, so a subclass that narrows equality is honoured in both
        // directions.
        if (!other.canEqual(this)) {
            return false;
        }

        // The int lastCode is compared first. The string fields follow in the same order hashCode
        // uses, each compared null-safely, so two nulls count as equal.
        if (getLastCode() != other.getLastCode()) {
            return false;
        }

        final String uid = getUid();
        final String otherUid = other.getUid();
        if (uid == null ? otherUid != null : !uid.equals(otherUid)) {
            return false;
        }

        final String headPicUrl = getHeadPicUrl();
        final String otherHeadPicUrl = other.getHeadPicUrl();
        if (headPicUrl == null ? otherHeadPicUrl != null : !headPicUrl.equals(otherHeadPicUrl)) {
            return false;
        }

        final String displayName = getDisplayName();
        final String otherDisplayName = other.getDisplayName();
        if (displayName == null ? otherDisplayName != null : !displayName.equals(otherDisplayName)) {
            return false;
        }

        final String serviceCountryCode = getServiceCountryCode();
        final String otherServiceCountryCode = other.getServiceCountryCode();
        if (serviceCountryCode == null ? otherServiceCountryCode != null :
                !serviceCountryCode.equals(otherServiceCountryCode)) {
            return false;
        }

        final String countryCode = getCountryCode();
        final String otherCountryCode = other.getCountryCode();
        if (countryCode == null ? otherCountryCode != null : !countryCode.equals(otherCountryCode)) {
            return false;
        }

        final String openId = getOpenId();
        final String otherOpenId = other.getOpenId();
        if (openId == null ? otherOpenId != null : !openId.equals(otherOpenId)) {
            return false;
        }

        final String ageRange = getAgeRange();
        final String otherAgeRange = other.getAgeRange();
        if (ageRange == null ? otherAgeRange != null : !ageRange.equals(otherAgeRange)) {
            return false;
        }

        final String accessToken = getAccessToken();
        final String otherAccessToken = other.getAccessToken();
        if (accessToken == null ? otherAccessToken != null : !accessToken.equals(otherAccessToken)) {
            return false;
        }

        final String authorizationCode = getAuthorizationCode();
        final String otherAuthorizationCode = other.getAuthorizationCode();
        if (authorizationCode == null ? otherAuthorizationCode != null :
                !authorizationCode.equals(otherAuthorizationCode)) {
            return false;
        }
        // Reached only when all ten fields match.
        return true;
    }
}
