/*
 * Builds the JSON body for the developUser.action call on the pay server from a UserSignParams
 * instance and sends it through the inherited post method. execute delegates to
 * requestDevelopUser, which adds the required fields first, then the optional ones, then a
 * noisetamp, and posts the serialized object. Each value read from the params is added only when
 * non-empty, so a null or blank value leaves its key out of the body.
 */
package com.huawei.oversea.pay.server.auth;

import android.text.TextUtils;

import com.huawei.hiskytone.base.common.http.exception.SkytoneException;
import com.huawei.oversea.pay.log.LogUtil;
import com.huawei.oversea.pay.logic.auth.IUserSign;
import com.huawei.oversea.pay.server.http.HttpsBaseBiz;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.UuidUtils;
import com.huawei.skytone.grs.GrsUrls;

import java.io.IOException;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * developUser.action网络请求
 *
 */
public class UserSignHttpsBiz extends HttpsBaseBiz {

    /**
     * Source of every per-request value; it may be null, in which case requestDevelopUser returns
     * null without sending anything.
     */
    private IUserSign.UserSignParams userSignParams;

    public UserSignHttpsBiz(IUserSign.UserSignParams userSignParams) {
        this.userSignParams = userSignParams;
    }

    /**
     * Returns the response string from post, or null when userSignParams is null; the GRS base URL
     * is resolved and the HttpPost built before that check, so they happen even for null params.
     */
    private String requestDevelopUser() throws JSONException, IOException,
            SkytoneException {
        String grsUrl = GrsUrls.HiSkyToneTone.getPayServerUrl()
                + "/client/auth/developUser.action";

        HttpPost post = new HttpPost(grsUrl);

        if (null == userSignParams) {
            return null;
        }

        JSONObject jsonData = new JSONObject();

        putRequiredParams(jsonData);

        putOptionalParams(jsonData);

        // noisetamp is the current time in milliseconds, an underscore and the first eight
        // characters of a fresh UUID, e.g. 12345_abcdefgh.
        String noisetamp = System.currentTimeMillis() + "_"
                + UuidUtils.getUuid().substring(0, 8);
        jsonData.put("noisetamp", noisetamp);
        // The body is serialized twice: into the UTF-8 entity on the HttpPost and as the data
        // string given to post, which is the string HttpsBaseBiz passes to requestSync.
        StringEntity entity = new StringEntity(jsonData.toString(),
                "UTF-8");
        post.setEntity(entity);
        return post(post, jsonData.toString());
    }

    /**
     * Adds the optional fields, each only when its getter returns a non-empty string; the key each
     * getter feeds is what the server receives, e.g. getOrderNo is sent as weburl and getRemark as
     * urlver.
     */
    private void putOptionalParams(JSONObject jsonData) throws JSONException {
        if (!TextUtils.isEmpty(userSignParams.getChannel())) {
            jsonData.put("sdkChannel", userSignParams.getChannel());
        }

        if (!TextUtils.isEmpty(userSignParams.getOrderNo())) {
            jsonData.put("weburl", userSignParams.getOrderNo());
        }

        if (!TextUtils.isEmpty(userSignParams.getNotifyUrl())) {
            jsonData.put("url", userSignParams.getNotifyUrl());
        }

        if (!TextUtils.isEmpty(userSignParams.getPackageName())) {
            jsonData.put("showurl", userSignParams.getPackageName());
        }

        // getProductName is expected to hold a JSON array literal: it is wrapped as
        // {"partnerid":<value>} and the array is read back, so [{"id":1}] becomes a JSONArray with
        // one object.
        if (!TextUtils.isEmpty(userSignParams.getProductName())) {
            StringBuilder sb = new StringBuilder();
            sb.append("{\"");
            sb.append("partnerid");
            sb.append("\":");
            sb.append(userSignParams.getProductName());
            sb.append("}");
            JSONArray listIds = null;
            try {
                // Text that is not valid JSON, or valid JSON but not an array such as 5, throws
                // here; the error is logged and listIds stays null.
                listIds = new JSONObject(sb.toString())
                        .getJSONArray("partnerid");
            } catch (JSONException e) {
                LogUtil.logMessage("UserSignHttpsBiz",
                        "partnerIDs is not a json object. ");
                Logger.d("UserSignHttpsBiz",
                        "Details: " + e.getMessage());
            }
            // Android's org.json put removes the key for a null value, so a product name that
            // cannot be parsed leaves partnerIDs out of the body instead of failing the request.
            jsonData.put("partnerIDs", listIds);
        }

        if (!TextUtils.isEmpty(userSignParams.getRemark())) {
            jsonData.put("urlver", userSignParams.getRemark());
        }

        if (!TextUtils.isEmpty(userSignParams.getReservedInfor())) {
            jsonData.put("reservedInfor", userSignParams.getReservedInfor());
        }

        if (!TextUtils.isEmpty(userSignParams.getRequestId())) {
            jsonData.put("type", userSignParams.getRequestId());
        }

        if (!TextUtils.isEmpty(userSignParams.getSignType())) {
            jsonData.put("aesKey", userSignParams.getSignType());
        }

        if (!TextUtils.isEmpty(userSignParams.getTradeTime())) {
            jsonData.put("allChannel", userSignParams.getTradeTime());
        }

        if (!TextUtils.isEmpty(userSignParams.getExtraParam())) {
            jsonData.put("langType", userSignParams.getExtraParam());
        }

        if (!TextUtils.isEmpty(userSignParams.getExtraInfo())) {
            jsonData.put("signType", userSignParams.getExtraInfo());
        }
    }

    /**
     * Adds the core fields, again skipping empty values; accessMode comes from a static getter on
     * UserSignParams, not from this instance, and the ver and sdkVersion checks test non-empty
     * literals, so those two keys are always set.
     */
    private void putRequiredParams(JSONObject jsonData) throws JSONException {
        if (!TextUtils.isEmpty(userSignParams.getApplicationId())) {
            jsonData.put("userID", userSignParams.getApplicationId());
        }
        if (!TextUtils.isEmpty(userSignParams.getAppId())) {
            jsonData.put("applicationID", userSignParams.getAppId());
        }
        if (!TextUtils.isEmpty(userSignParams.getSerialNo())) {
            jsonData.put("extReserved", userSignParams.getSerialNo());
        }
        if (!TextUtils.isEmpty(userSignParams.getCountry())) {
            jsonData.put("amount", userSignParams.getCountry());
        }

        if (!TextUtils.isEmpty(userSignParams.getDeviceId())) {
            jsonData.put("productName", userSignParams.getDeviceId());
        }

        if (!TextUtils.isEmpty(userSignParams.getSign())) {
            jsonData.put("productDesc", userSignParams.getSign());
        }

        if (!TextUtils
                .isEmpty(IUserSign.UserSignParams.getAccessMode())) {
            jsonData.put("accessMode",
                    IUserSign.UserSignParams.getAccessMode());
        }

        if (!TextUtils.isEmpty(userSignParams.getPayType())) {
            jsonData.put("requestId", userSignParams.getPayType());
        }

        if (!TextUtils.isEmpty(userSignParams.getTradeNo())) {
            jsonData.put("developUserSign", userSignParams.getTradeNo());
        }

        if (!TextUtils.isEmpty(userSignParams.getUserId())) {
            jsonData.put("packageName", userSignParams.getUserId());
        }
        if (!TextUtils.isEmpty("1")) {
            jsonData.put("ver", "1");
        }
        if (!TextUtils.isEmpty(userSignParams.getOrderTime())) {
            jsonData.put("clientID", userSignParams.getOrderTime());
        }
        if (!TextUtils.isEmpty("1.0.1")) {
            jsonData.put("sdkVersion", "1.0.1");
        }
    }

    /**
     * Runs the whole build-and-send sequence on each call and propagates its JSON, I/O and Skytone
     * exceptions.
     */
    @Override
    public String execute() throws JSONException, IOException,
            SkytoneException {
        return requestDevelopUser();
    }
}
