/*
 * Account record that can be persisted as JSON, built through HwIDInfoBuilder or restored from a
 * string. store writes every field except isLogined. restore reads the fields back and recomputes
 * isLogined from serviceToken and userId, so login state is always derived and never stored.
 * fromJson pairs an empty built instance with restore. toBundle packages the JSON under "content",
 * the key that HWAccountSDKMgrVSim's event-91 handler reads.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.account;

import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;

import org.json.JSONException;
import org.json.JSONObject;

public class HwIDInfo implements Storable {
    private boolean isLogined;
    private boolean isStInvalid;
    private String serviceToken;
    private String headPicUrl;
    private String userId;
    private String accountName;
    private String deviceType;
    private String deviceId;
    private String serviceCountryCode;
    private boolean headPicUrlChanged;

    HwIDInfo(boolean isLogined, boolean isStInvalid, String serviceToken, String headPicUrl, String userId, String accountName,
                    String deviceType, String deviceId, String serviceCountryCode, boolean headPicUrlChanged) {
        this.isLogined = isLogined;
        this.isStInvalid = isStInvalid;
        this.serviceToken = serviceToken;
        this.headPicUrl = headPicUrl;
        this.userId = userId;
        this.accountName = accountName;
        this.deviceType = deviceType;
        this.deviceId = deviceId;
        this.serviceCountryCode = serviceCountryCode;
        this.headPicUrlChanged = headPicUrlChanged;
    }

    public static HwIDInfoBuilder builder() {
        return new HwIDInfoBuilder();
    }

    /**
     * Defaults build uses for the three booleans when the matching builder flag is unset; all
     * three are false.
     */
    private static boolean default$isStInvalid() {
        return false;
    }

    private static boolean default$isLogined() {
        return false;
    }

    private static boolean default$headPicUrlChanged() {
        return false;
    }

    public boolean isHeadPicUrlChanged() {
        return headPicUrlChanged;
    }

    public void setHeadPicUrlChanged(boolean headPicUrlChanged) {
        this.headPicUrlChanged = headPicUrlChanged;
    }

    public String getServiceToken() {
        return serviceToken;
    }

    public void setServiceToken(String serviceToken) {
        this.serviceToken = serviceToken;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public boolean isLogined() {
        return isLogined;
    }

    public void setLogined(boolean logined) {
        this.isLogined = logined;
    }

    public boolean isStInvalid() {
        return isStInvalid;
    }

    public void setStInvalid(boolean stInvalid) {
        this.isStInvalid = stInvalid;
    }

    public String getServiceCountryCode() {
        return serviceCountryCode;
    }

    public void setServiceCountryCode(String serviceCountryCode) {
        this.serviceCountryCode = serviceCountryCode;
    }

    @Override
    public String store() {
        // Android's JSONObject.put drops the key when the value is null. A null serviceToken is
        // therefore written as an absent key, and restore reads it back as "".
        JSONObject obj = new JSONObject();
        try {
            obj.put("serviceToken", serviceToken);
            obj.put("headPicUrl", headPicUrl);
            obj.put("userId", userId);
            obj.put("accountName", accountName);
            obj.put("deviceType", deviceType);
            obj.put("deviceId", deviceId);
            obj.put("isStInvalid", isStInvalid);
            obj.put("serviceCountryCode", serviceCountryCode);
            obj.put("headPicUrlChanged", headPicUrlChanged);
        } catch (JSONException e) {
            Logger.e("HwIDInfo", "Encode with JSONException!");
        }
        return obj.toString();
    }

    @Override
    public void restore(String accountStr) {
        try {
            // Only this constructor can throw here, because the opt getters return "" or the given
            // default for missing keys. A malformed string therefore leaves every field unchanged.
            JSONObject obj = new JSONObject(accountStr);
            String serviceToken = obj.optString("serviceToken");
            String headPicUrl = obj.optString("headPicUrl");
            String userId = obj.optString("userId");
            String accountName = obj.optString("accountName");
            String deviceType = obj.optString("deviceType");
            String deviceId = obj.optString("deviceId");
            boolean isStInvalid = obj.optBoolean("isStInvalid", false);
            String serviceCountryCode = obj.optString("serviceCountryCode");
            boolean headPicUrlChanged = obj.optBoolean("headPicUrlChanged", false);
            Logger.d("HwIDInfo", "headPicUrlChanged: " + headPicUrlChanged);

            this.setServiceToken(serviceToken);
            this.setUserId(userId);
            this.setHeadPicUrl(headPicUrl);
            this.setAccountName(accountName);
            this.setDeviceId(deviceId);
            this.setDeviceType(deviceType);
            this.setStInvalid(isStInvalid);
            this.setServiceCountryCode(serviceCountryCode);
            this.setHeadPicUrlChanged(headPicUrlChanged);

            // Examples: serviceToken "t" and userId "u" give isLogined true; serviceToken "t" and
            // userId "" give false.
            boolean isStOrUidEmpty = TextUtils.isEmpty(serviceToken) || TextUtils.isEmpty(userId);
            Logger.i("HwIDInfo", "ST/UID is empty: " + isStOrUidEmpty);
            this.setLogined(!isStOrUidEmpty);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 从json串创建HwIDInfo
     *
     * @param  json serviceToken等字段
     * @return      组装好的HwIDInfo对象
     */
    public static HwIDInfo fromJson(String json) {
        // The built instance starts with null strings and false flags. If restore fails, those are
        // what the caller gets, including isLogined false.
        HwIDInfo info = builder().build();
        info.restore(json);
        return info;
    }

    /**
     * 转为Bundle对象
     *
     * @return Bundle，包含序列化的账号信息与serviceToken
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();

        // "content" holds the full JSON from store. serviceToken is also added under its own key.
        bundle.putString("content", store());
        bundle.putString("serviceToken", serviceToken);
        return bundle;
    }

    /**
     * Lombok-style builder. Booleans carry a companion $set flag so that build can tell an
     * explicit value from an unset one.
     */
    public static class HwIDInfoBuilder {
        private boolean isLogined;
        private boolean isStInvalid;
        private String serviceToken;
        private String headPicUrl;
        private String userId;
        private String deviceId;
        private String deviceType;
        private String deviceIdValue;
        private String serviceCountryCode;
        private boolean headPicUrlChanged;

        private boolean isLogined$set;
        private boolean isStInvalid$set;
        private boolean headPicUrlChanged$set;

        HwIDInfoBuilder() {
        }

        /**
         * Stores into deviceIdValue, which build passes as the record's deviceId.
         */
        public HwIDInfoBuilder withDeviceId(String deviceId) {
            this.deviceIdValue = deviceId;
            return this;
        }

        /**
         * Stores into the field named deviceId, which build passes as the record's accountName.
         */
        public HwIDInfoBuilder withAccountName(String accountName) {
            this.deviceId = accountName;
            return this;
        }

        public HwIDInfoBuilder withDeviceType(String deviceType) {
            this.deviceType = deviceType;
            return this;
        }

        public HwIDInfoBuilder withStInvalid(boolean isStInvalid) {
            this.isStInvalid = isStInvalid;
            this.isStInvalid$set = true;
            return this;
        }

        public HwIDInfoBuilder withUserId(String userId) {
            this.userId = userId;
            return this;
        }

        /**
         * Strings that were never set stay null. Booleans fall back to the default$ methods unless
         * their $set flag is true.
         */
        public HwIDInfo build() {
            boolean isLogined = isLogined$set ? this.isLogined : default$isLogined();
            boolean isStInvalid = isStInvalid$set ? this.isStInvalid : default$isStInvalid();
            boolean headPicUrlChanged = headPicUrlChanged$set ? this.headPicUrlChanged : default$headPicUrlChanged();
            return new HwIDInfo(isLogined, isStInvalid, this.serviceToken, this.headPicUrl, this.userId, deviceId, deviceType, deviceIdValue,
                            serviceCountryCode, headPicUrlChanged);
        }

        public HwIDInfoBuilder withHeadPicUrl(String headPicUrl) {
            this.headPicUrl = headPicUrl;
            return this;
        }

        public HwIDInfoBuilder withLogined(boolean isLogined) {
            this.isLogined = isLogined;
            this.isLogined$set = true;
            return this;
        }

        public HwIDInfoBuilder withServiceToken(String serviceToken) {
            this.serviceToken = serviceToken;
            return this;
        }

        public HwIDInfoBuilder withServiceCountryCode(String serviceCountryCode) {
            this.serviceCountryCode = serviceCountryCode;
            return this;
        }

        @Override
        public String toString() {
            // The labels follow the constructor mapping: the field deviceId is printed as
            // accountName and deviceIdValue as deviceId.
            return "HwIDInfo.HwIDInfoBuilder(" + "isLogined=" + this.isLogined + ", isStInvalid=" + this.isStInvalid + ", serviceToken="
                            + this.serviceToken + ", headPicUrl=" + this.headPicUrl + ", userId=" + this.userId + ", accountName=" + this.deviceId
                            + ", deviceType=" + this.deviceType + ", deviceId=" + this.deviceIdValue + ", serviceCountryCode="
                            + this.serviceCountryCode + ", headPicUrlChanged=" + this.headPicUrlChanged + ")";
        }
    }
}
