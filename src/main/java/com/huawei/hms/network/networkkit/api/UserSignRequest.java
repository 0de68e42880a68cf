/*
 * Builds a JSON request from user-sign parameters and posts it to the pay server's developUser
 * action, returning whatever sendPostRequest returns. requestUserSign drives the flow: it checks
 * the parameters, fills the JSON in two passes, appends a time-plus-random noise stamp, and sends.
 * Both append methods add a field only when its value is non-empty, so blank parameters are left
 * out rather than sent as empty strings.
 */
package com.huawei.hms.network.networkkit.api;

import android.text.TextUtils;

import com.huawei.hiskytone.service.grs.GrsUrls;
import com.huawei.skytone.framework.ability.log.Logger;

import java.io.IOException;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserSignRequest extends BaseHttpsBiz {
    private static final String TAG = "UserSignHttpsBiz";

    /**
     * Can be null; only requestUserSign checks it, and the append methods dereference it without a
     * check, so they must run after that check.
     */
    private final UserSignModel.UserSignParams signParams;

    public UserSignRequest(UserSignModel.UserSignParams signParams) {
        this.signParams = signParams;
    }

    @Override
    public String fetch() throws JSONException, IOException, NetworkException4 {
        return requestUserSign();
    }

    private void appendUserSignPartOne(JSONObject json) throws JSONException {

        if (!TextUtils.isEmpty(signParams.getUserId())) {
            json.put("userID", signParams.getUserId());
        }
        if (!TextUtils.isEmpty(signParams.getApplicationId())) {
            json.put("applicationID", signParams.getApplicationId());
        }
        if (!TextUtils.isEmpty(signParams.getExtReserved())) {
            json.put("extReserved", signParams.getExtReserved());
        }

        // The values are read before the coupon check because a non-empty extra replaces both of
        // them.
        String amount = signParams.getAmount();
        String sign = signParams.getDeveloperUserSign();
        String coupons = signParams.getExtra();
        if(Logger.isDebugEnabled()) {
            Logger.debug(TAG, "appendUserSignPartOne amount " + amount + " sign:" + sign);
            Logger.debug(TAG, "appendUserSignPartOne coupons " + coupons);
        }
        // For example, with extra "c1", amount "10", tradeInfo "T" and tradeNo "N", the JSON gets
        // amount "T" and developUserSign "N".
        if (!TextUtils.isEmpty(coupons)) {
            amount = signParams.getTradeInfo();
            sign = signParams.getTradeNo();
            if (Logger.isDebugEnabled()) {
                Logger.debug(TAG, "appendUserSignPartOne reset value amount " + amount + " sign:" + sign);
            }
        }

        if (!TextUtils.isEmpty(amount)) {
            json.put("amount", amount);
        }

        if(!TextUtils.isEmpty(sign)){
            json.put("developUserSign", sign);
        }

        if(!TextUtils.isEmpty(signParams.getProductName())){
            json.put("productName", signParams.getProductName());
        }
        if(!TextUtils.isEmpty(signParams.getProductDesc())){
            json.put("productDesc", signParams.getProductDesc());
        }

        if (!TextUtils.isEmpty(UserSignModel.UserSignParams.getAccessMode())) {
            json.put("accessMode", UserSignModel.UserSignParams.getAccessMode());
        }
        if(!TextUtils.isEmpty(signParams.getRequestId())){
            json.put("requestId", signParams.getRequestId());
        }
        if(!TextUtils.isEmpty(signParams.getPackageName())){
            json.put("packageName", signParams.getPackageName());
        }
        // The checked value is a non-empty literal, so "ver" is added every time; the same holds
        // for "sdkVersion" below.
        if(!TextUtils.isEmpty("1")){
            json.put("ver", "1");
        }
        if(!TextUtils.isEmpty(signParams.getClientId())){
            json.put("clientID", signParams.getClientId());
        }
        if(!TextUtils.isEmpty("1.0.1")){
            json.put("sdkVersion", "1.0.1");
        }
    }

    private void appendUserSignPartTwo(JSONObject json) throws JSONException {
        if (!TextUtils.isEmpty(signParams.getSdkChannel())) {
            json.put("sdkChannel", signParams.getSdkChannel());
        }

        if(!TextUtils.isEmpty(signParams.getWeburl())){
            json.put("weburl",signParams.getWeburl());
        }

        if(!TextUtils.isEmpty(signParams.getUrl())){
            json.put("url",signParams.getUrl());
        }

        if(!TextUtils.isEmpty(signParams.getShowUrl())){
            json.put("showurl",signParams.getShowUrl());
        }

        if(!TextUtils.isEmpty(signParams.getPartnerIds())){
            // The raw value is wrapped as {"partnerid": value} so that it can be parsed as an
            // array; for example, ["a","b"] becomes a two-element array.
            String partnerIDs = "{" +
                    "\"partnerid\":"
                    + signParams.getPartnerIds() + "}";
            JSONArray partnerJsonArray = null;
            try {
                JSONObject jsonObject = new JSONObject(partnerIDs);
                partnerJsonArray = jsonObject.getJSONArray("partnerid");
            } catch (JSONException e) {
                ThirdPayLog.logError(TAG, "partnerIDs is not a json object. ");
                Logger.debug(TAG, "Details: " + e.getMessage());
            }
            // If parsing failed, the array is still null, and put with a null value removes the
            // key, so partnerIDs is left out.
            json.put("partnerIDs", partnerJsonArray);
        }
        if(!TextUtils.isEmpty(signParams.getUrlVer())){
            json.put("urlver", signParams.getUrlVer());
        }

        if(!TextUtils.isEmpty(signParams.getReservedInfor())){
            json.put("reservedInfor", signParams.getReservedInfor());
        }

        if(!TextUtils.isEmpty(signParams.getType())){
            json.put("type", signParams.getType());
        }

        if(!TextUtils.isEmpty(signParams.getAesKey())){
            json.put("aesKey",signParams.getAesKey());
        }

        if(!TextUtils.isEmpty(signParams.getAllChannel())){
            json.put("allChannel", signParams.getAllChannel());
        }

        if(!TextUtils.isEmpty(signParams.getLangType())){
            json.put("langType", signParams.getLangType());
        }

        // Logged even when the sign type is empty, before the emptiness check.
        Logger.debug(TAG, "SignType " + signParams.getSignType());
        if (!TextUtils.isEmpty(signParams.getSignType())) {
            json.put("signType", signParams.getSignType());
        }
    }

    private String requestUserSign() throws JSONException, IOException, NetworkException4 {
        // The URL and HttpPost are built before the null check, so the pay-server URL is fetched
        // even when the result is null.
        String devUserSignUrl = GrsUrls.getPayServerUrl() + "/client/auth/developUser.action";
        final HttpPost post = new HttpPost(devUserSignUrl);

        if (this.signParams == null) {
            // Null parameters produce a null result and no request, so callers of fetch must
            // handle null.
            return null;
        }

        JSONObject json = new JSONObject();
        //固定上送参数封装
        appendUserSignPartOne(json);
        appendUserSignPartTwo(json);
        //增加随机数校验
        String randomNumber = RandomUtils.randomString().substring(0, 8);
        // For example, a time of 12345 ms with random text "abcdefgh" gives "12345_abcdefgh".
        String noisetamp = System.currentTimeMillis() + "_" + randomNumber;
        json.put("noisetamp", noisetamp);

        // The stamp is added before the body is serialised, so it is included in the posted
        // entity.
        post.setEntity(new StringEntity(json.toString(), "UTF-8"));

        // The JSON is serialised again; the result matches the entity because nothing changes
        // between the two calls.
        return this.sendPostRequest(post, json.toString());
    } 
}
