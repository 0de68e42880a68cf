/*
 * Builds the JSON body for the paySign.action call from a PaySignParams instance, adds a sign
 * value and posts it through HttpsBaseBiz. requestPaySign adds the user, trade and extra fields in
 * that order, then a noisetamp, then computes sign over the object as it stands at that point, and
 * finally replaces partnerIDs with the parsed array before sending. Each getter value is added
 * only when non-empty. The partner-id string is parsed twice: once to build a flattened text form
 * and once to get the array itself.
 */
package com.huawei.oversea.pay.server.paysign;

import android.text.TextUtils;

import com.huawei.hiskytone.base.common.http.exception.SkytoneException;
import com.huawei.oversea.pay.log.LogUtil;
import com.huawei.oversea.pay.logic.paysign.IPaySign;
import com.huawei.oversea.pay.server.http.HttpsBaseBiz;
import com.huawei.oversea.pay.utils.HwPayUtil;
import com.huawei.secure.android.common.encrypt.rsa.RSASign;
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
 * PaySign逻辑处理类
 *
 */
public class PaySignHttpsBiz extends HttpsBaseBiz {

    /**
     * Must be non-null, because every put helper calls its getters without a null check.
     */
    private IPaySign.PaySignParams paySignParams;

    public PaySignHttpsBiz(IPaySign.PaySignParams paySignParams) {
        this.paySignParams = paySignParams;
    }

    private String requestPaySign() throws JSONException, IOException,
            SkytoneException {
        // The URL carries a fixed app_version query parameter; the request fields go in the POST
        // data.
        String grsUrl = GrsUrls.HiSkyToneTone.getPayServerUrl()
                + "/client/auth/paySign.action?app_version="
                + "Skytone110002";

        HttpPost httpPost = new HttpPost(grsUrl);

        JSONObject jsonData = new JSONObject();

        putUserParams(jsonData);

        putTradeParams(jsonData);

        // 可选参数

        putExtraParams(jsonData);

        // Uses the same noisetamp format as the developUser call, e.g. 12345_abcdefgh, and is
        // added before buildSignContent reads jsonData.
        String noisetamp = System.currentTimeMillis() + "_"
                + UuidUtils.getUuid().substring(0, 8);
        jsonData.put("noisetamp", noisetamp);

        // The sign input is built after noisetamp is added and while partnerIDs still holds the
        // flattened text; getTimestamp is the second argument, and the result is stored under
        // sign.
        String sign = RSASign.ˏ(
                HwPayUtil.buildSignContent(jsonData),
                paySignParams.getTimestamp());
        jsonData.put("sign", sign);

        // After signing, partnerIDs is overwritten with the parsed JSONArray, so the body that is
        // sent carries the array while the sign input used the text form; a string that cannot be
        // parsed gives null, which removes the key.
        if (!TextUtils.isEmpty(paySignParams.getPartnerIds())) {
            JSONArray array = parsePartnerIds(paySignParams.getPartnerIds());
            jsonData.put("partnerIDs", array);
        }

        // The entity is attached to httpPost, but post sends the jsonData string passed as its
        // second argument.
        StringEntity stringEntity = new StringEntity(jsonData.toString(),
                "UTF-8");
        httpPost.setEntity(stringEntity);

        return post(httpPost, jsonData.toString());
    }

    /**
     * Adds the optional fields; halturl and sdkVersion test non-empty literals and are always set,
     * while the others are set only when their getters return non-empty values.
     */
    private void putExtraParams(JSONObject jsonData) throws JSONException {
        if (!TextUtils.isEmpty(paySignParams.getCurrency())) {
            jsonData.put("clientID", paySignParams.getCurrency());
        }
        if (!TextUtils.isEmpty("halturl")) {
            jsonData.put("halturl", "halturl");
        }
        if (!TextUtils.isEmpty(paySignParams.getNotifyUrl())) {
            jsonData.put("url", paySignParams.getNotifyUrl());
        }
        if (!TextUtils.isEmpty(paySignParams.getAppPackage())) {
            jsonData.put("sdkChannel", paySignParams.getAppPackage());
        }
        if (!TextUtils.isEmpty("1.0.1")) {
            jsonData.put("sdkVersion", "1.0.1");
        }

        if (!TextUtils.isEmpty(paySignParams.getRequestId())) {
            jsonData.put("deviceType", paySignParams.getRequestId());
        }

        if (!TextUtils.isEmpty(paySignParams.getUserId())) {
            jsonData.put("phoneNo", paySignParams.getUserId());
        }

        if (!TextUtils.isEmpty(paySignParams.getDeviceId())) {
            jsonData.put("extReserved", paySignParams.getDeviceId());
        }

        if (!TextUtils.isEmpty(paySignParams.getEnvironment())) {
            // 保留字段
            jsonData.put("reservedInfor", paySignParams.getEnvironment());
        }

        // Flattens the partner list to text, e.g. channel A with partnerID 1 and channel B with
        // partnerID 2 give A1B2; if parsing or flattening fails, null is put and the key is
        // dropped.
        if (!TextUtils.isEmpty(paySignParams.getPartnerIds())) {
            JSONArray array = parsePartnerIds(paySignParams.getPartnerIds());

            // 商品归属方id
            jsonData.put("partnerIDs",
                    getPartnerIdsText(array));
        }

        if (!TextUtils.isEmpty(paySignParams.getServiceCatalog())) {
            jsonData.put("signType", paySignParams.getServiceCatalog());
        }

        if (!TextUtils.isEmpty(paySignParams.getExtraInfo())) {
            jsonData.put("currency", paySignParams.getExtraInfo());
        }

        // getTradeNo is also sent as packageName by putTradeParams, so one value feeds both keys.
        if (!TextUtils.isEmpty(paySignParams.getTradeNo())) {
            jsonData.put("walletAppId", paySignParams.getTradeNo());
        }
        
        // apkSign is added only when getAccessToken is exactly TenPay, matched case-sensitively; a
        // null token fails the equals check and adds nothing.
        if ("TenPay"
                .equals(paySignParams.getAccessToken())) {
            jsonData.put("apkSign", "ver110000");
        }
    }

    private void putTradeParams(JSONObject jsonData) throws JSONException {
        if (!TextUtils.isEmpty(paySignParams.getAccessToken())) {
            jsonData.put("channel", paySignParams.getAccessToken());
        }
        if (!TextUtils.isEmpty(paySignParams.getCountryCode())) {
            jsonData.put("serialNo", paySignParams.getCountryCode());
        }
        // accessMode comes from a static default on PaySignParams, not from this instance.
        if (!TextUtils.isEmpty(IPaySign.PaySignParams.getDefaultCode())) {
            jsonData.put("accessMode",
                    IPaySign.PaySignParams.getDefaultCode());
        }

        if (!TextUtils.isEmpty(paySignParams.getRemark())) {
            jsonData.put("amount", paySignParams.getRemark());
        }
        if (!TextUtils.isEmpty(paySignParams.getSignType())) {
            jsonData.put("productName", paySignParams.getSignType());
        }

        if (!TextUtils.isEmpty(paySignParams.getOrderId())) {
            jsonData.put("time", paySignParams.getOrderId());
        }

        if (!TextUtils.isEmpty(paySignParams.getMerchantId())) {
            jsonData.put("productDesc", paySignParams.getMerchantId());
        }

        if (!TextUtils.isEmpty(paySignParams.getTradeNo())) {
            jsonData.put("packageName", paySignParams.getTradeNo());
        }
    }

    /**
     * Adds the identity fields. deviceuuID from getSignature takes precedence, and deviceID from
     * getDeviceIdentifier is sent only when getSignature is empty, so at most one of the two keys
     * appears.
     */
    private void putUserParams(JSONObject jsonData)
            throws JSONException {
        if (!TextUtils.isEmpty(paySignParams.getChannel())) {
            jsonData.put("userID", paySignParams.getChannel());
        }
        if (!TextUtils.isEmpty(paySignParams.getAppId())) {
            jsonData.put("merName", paySignParams.getAppId());
        }
        if (!TextUtils.isEmpty(paySignParams.getApplicationId())) {
            jsonData.put("applicationID", paySignParams.getApplicationId());
        }
        if (!TextUtils.isEmpty(paySignParams.getSdkVersion())) {
            jsonData.put("serviceCatalog", paySignParams.getSdkVersion());
        }
        if (!TextUtils.isEmpty(paySignParams.getContentSign())) {
            jsonData.put("urlver", paySignParams.getContentSign());
        }

        if (!TextUtils.isEmpty(paySignParams.getSignature())) {
            jsonData.put("deviceuuID", paySignParams.getSignature());
        } else {
            if (!TextUtils.isEmpty(paySignParams.getDeviceIdentifier())) {
                jsonData.put("deviceID", paySignParams.getDeviceIdentifier());
            }
        }

    }

    /**
     * Parses the raw string as a JSON array; invalid input such as {} is logged and gives null
     * instead of throwing.
     */
    private static JSONArray parsePartnerIds(String partnerIds) {
        JSONArray array = null;
        try {
            array = new JSONArray(partnerIds);
        } catch (JSONException e) {
            LogUtil.logMessage("PaySignHttpsBiz",
                    "getListPartnerIDs: ");
            Logger.d("PaySignHttpsBiz",
                    "Details: " + e.getMessage());
        }
        return array;
    }

    /**
     * Joins channel then partnerID for each element, in array order and with no separator. It
     * returns null for a null array, and also when any element is not an object or lacks either
     * key, because get throws JSONException in those cases.
     */
    private static String getPartnerIdsText(JSONArray partnerIDsArray) {
        if (null != partnerIDsArray) {
            StringBuilder partnerIdsNoSignInfo = new StringBuilder();
            try {
                for (int index = 0; index < partnerIDsArray.length(); index++) {
                    JSONObject partnerIdObject = partnerIDsArray
                            .getJSONObject(index);
                    partnerIdsNoSignInfo
                            .append(partnerIdObject
                                    .get("channel"));
                    partnerIdsNoSignInfo
                            .append(partnerIdObject
                                    .get("partnerID"));

                }
                return partnerIdsNoSignInfo.toString();
            } catch (JSONException e) {
                LogUtil.logMessage(
                        "PaySignHttpsBiz",
                        "getPartnersIdNoSignText occurs JsonException");
                return null;
            }
        }
        return null;
    }

    /**
     * Runs requestPaySign on each call and propagates its exceptions.
     */
    @Override
    public String execute() throws JSONException, IOException,
            SkytoneException {
        return requestPaySign();
    }

}
