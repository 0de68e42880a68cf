/*
 * Storable holder for account data: service token, head picture URL, account name, user ID, device
 * type and ID, plus login and token-invalid flags. store writes the six strings into a JSON
 * object. restore reads them back, reads isStInvalid when present (false otherwise) and recomputes
 * isLoggedIn, which store does not write, from whether serviceToken and userId are non-empty.
 * fromJsonString creates a new instance and runs restore on the given string.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.account;

import android.text.TextUtils;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 取VSim存的华为id帐户信息
 * <p>
 */
public class HwIDInfoFromVSim implements Storable {

    /**
     * Set only from the restored token and user ID, or through setLoggedIn.
     */
    private boolean isLoggedIn = false;

    private boolean isStInvalid = false;

    private String serviceToken;
    private String headPicUrl;
    private String accountName;
    private String userId;
    private String deviceType;
    private String deviceId;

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

    public boolean isLoggedIn() {
        return isLoggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        isLoggedIn = loggedIn;
    }

    public boolean isStInvalid() {
        return isStInvalid;
    }

    public void setStInvalid(boolean stInvalid) {
        isStInvalid = stInvalid;
    }

    @Override
    public String store() {
        JSONObject json = new JSONObject();
        try {
            // On Android, JSONObject.put with a null value removes the key, so null fields are
            // left out and come back from restore as empty strings.
            json.put("serviceToken", serviceToken);
            json.put("headPicUrl", headPicUrl);
            json.put("userId", userId);
            json.put("accountName", accountName);
            json.put("deviceType", deviceType);
            json.put("deviceId", deviceId);
        } catch (JSONException e) {
            Logger.w("HwIDInfoFromVSim", "Encode with JSONException!");
        }
        return json.toString();
    }

    @Override
    public void restore(String content) {
        try {
            // If the content is not valid JSON, the exception is caught and every field keeps its
            // previous value, including isLoggedIn.
            JSONObject json = new JSONObject(content);
            // optString returns an empty string for a missing key, never null.
            String serviceToken = json.optString("serviceToken");
            String headPicUrl = json.optString("headPicUrl");
            String userId = json.optString("userId");
            String accountName = json.optString("accountName");
            String deviceType = json.optString("deviceType");
            String deviceId = json.optString("deviceId");
            boolean isStInvalid = json.optBoolean("isStInvalid", false);

            setServiceToken(serviceToken);
            setUserId(userId);
            setHeadPicUrl(headPicUrl);
            setAccountName(accountName);
            setDeviceId(deviceId);
            setDeviceType(deviceType);
            setStInvalid(isStInvalid);

            // The user counts as logged in only when both values are non-empty; a token "abc" with
            // an empty user ID gives empty true and isLoggedIn false.
            boolean empty = TextUtils.isEmpty(serviceToken) || TextUtils.isEmpty(userId);
            Logger.i("HwIDInfoFromVSim", "ST/UID is empty: " + empty);
            setLoggedIn(!empty);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 取华为id帐户信息
     *
     * @param content jsonstring
     * @return HwIDInfoFromVSim
     */
    public static HwIDInfoFromVSim fromJsonString(String content) {
        // The result is never null; if the content cannot be parsed, it keeps the field defaults,
        // with isLoggedIn false.
        HwIDInfoFromVSim hwIDInfo = new HwIDInfoFromVSim();
        hwIDInfo.restore(content);
        return hwIDInfo;
    }
}
