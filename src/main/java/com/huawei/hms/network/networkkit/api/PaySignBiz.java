/*
 * Builds a JSON payment-sign request from a Config, signs it and posts it to the pay server host
 * taken from GrsUrls. fetch runs buildSignedRequest, which fills one JSONObject through
 * appendUserInfo, appendOrderInfo and appendPaySignPartThree, then adds a time-and-random nonce.
 * It signs the sorted query form of everything collected so far and only then adds the signature.
 * Each append step copies a Config getter into a fixed JSON key only when the value is non-empty,
 * so an absent value produces no key.
 */
package com.huawei.hms.network.networkkit.api;

import android.text.TextUtils;

import com.huawei.hiskytone.service.grs.GrsUrls;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.hms.hwid.model.HwAccount;

import java.io.IOException;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaySignBiz extends BaseHttpsBiz {
    private static final String TAG333 = "PaySignHttpsBiz";

    /**
     * Passed as the argument to getResult when fetching the account for the "at" field.
     */
    private static final int TIMEOUT_MS = 30000;

    /**
     * Source of every request value except the fixed literals and the nonce, and its getters are
     * read again on each fetch.
     */
    private final Config params;

    public PaySignBiz(Config params) {
        this.params = params;
    }

    /**
     * The JSON key is set by the string literal, independent of the getter it reads; for example
     * getBrand fills userID and getPackageName fills merName.
     */
    private void appendUserInfo(JSONObject root) throws JSONException {
        if (!TextUtils.isEmpty(params.getBrand())) {
            root.put("userID", params.getBrand());
        }
        if (!TextUtils.isEmpty(params.getPackageName())) {
            root.put("merName", params.getPackageName());
        }
        if (!TextUtils.isEmpty(params.getDeviceId())) {
            root.put("applicationID", params.getDeviceId());
        }
        if (!TextUtils.isEmpty(params.getUserId())) {
            root.put("serviceCatalog", params.getUserId());
        }
        if (!TextUtils.isEmpty(params.getDeviceType())) {
            root.put("urlver", params.getDeviceType());
        }
        // Only one of deviceuuID or deviceID is written: a non-empty getApiUrl wins, and
        // getOsVersion is then ignored.
        if (!TextUtils.isEmpty(params.getApiUrl())) {
            root.put("deviceuuID", params.getApiUrl());
        } else if (!TextUtils.isEmpty(params.getOsVersion())) {
            root.put("deviceID", params.getOsVersion());
        }
    }

    /**
     * Runs five helpers whose keys never overlap with each other or with the other append methods,
     * so their relative order does not change the result.
     */
    private void appendPaySignPartThree(JSONObject root) throws JSONException {
        Logger2.debug(TAG333, "appendPaySignPartThree clientID " + params.getClientId());
        appendClientInfo(root);
        appendCouponsInfo(root);
        appendExtendedInfo(root);
        appendPartnerInfo(root);
        appendAccountInfoImpl(root);
    }

    private void appendClientInfo(JSONObject root) throws JSONException {
        String clientId = params.getClientId();
        if (!TextUtils.isEmpty(clientId)) {
            root.put("clientID", clientId);
        }
    }

    private void appendCouponsInfo(JSONObject root) throws JSONException {
        String coupons = params.getSdkName();
        // The whole coupon block, including gftAmt and sysReservedInfor, is skipped when
        // getSdkName is empty.
        if (!StringUtils3.isEmpty(coupons)) {
            String at = null;
            // Asks the account service only when coupons are present. A null account or an empty
            // token leaves "at" out instead of failing the request.
            HwAccount hwAccount = AccountService2.get().getAccountFuture().getResult(TIMEOUT_MS);
            if (hwAccount != null) {
                at = hwAccount.getAccessToken();
            }
            if (!TextUtils.isEmpty(at)) {
                root.put("at", at);
            }
            if (Logger2.isDebugEnabled()) {
                Logger2.debug(TAG333, "appendPaySignPartThree at is empty ? " + TextUtils.isEmpty(at));
                Logger2.info(TAG333, "paySign coupons is empty ? " + StringUtils3.isEmpty(coupons));
                Logger2.debug(TAG333, "paySign coupons :" + coupons);
            }
            root.put("coupons", coupons);

            // gftAmt is written as a JSON number from getTimeout, and it is still written when
            // that number is zero.
            int gftAmount = params.getTimeout();
            root.put("gftAmt", gftAmount);

            String sysReservedInfo = params.getEncryptedKey();
            if (Logger2.isDebugEnabled()) {
                Logger2.debug(TAG333, "paySign gftAmt :" + gftAmount);
                Logger2.info(TAG333, "paySign sysReservedInfor  " + sysReservedInfo);
            }
            if (!StringUtils3.isEmpty(sysReservedInfo)) {
                root.put("sysReservedInfor", sysReservedInfo);
            }
        }
    }

    private void appendExtendedInfo(JSONObject root) throws JSONException {
        boolean isSysReservedInforEmpty = StringUtils3.isEmpty(params.getEncryptedKey());
        if (Logger2.isDebugEnabled()) {
            Logger2.debug(TAG333, "ReservedInfor is " + params.getUuid());
        }
        String sdkVersion = params.getUuid();
        // reservedInfor is added when getEncryptedKey is empty or getUuid equals "17", and in
        // either case only if getUuid is non-empty. For example, key "k" with uuid "17" adds it,
        // while key "k" with uuid "5" does not.
        if (isSysReservedInforEmpty || String.valueOf(17).equals(sdkVersion)) {
            if (!StringUtils3.isEmpty(params.getUuid())) {
                Logger2.debug(TAG333, "set ReservedInfor is ");
                root.put("reservedInfor", sdkVersion);
            }
        }
        // halturl here and sdkVersion below are fixed non-empty literals, so their emptiness
        // checks always pass and both keys are always present.
        String traceId = "halturl";
        if (!TextUtils.isEmpty(traceId)) {
            root.put("halturl", traceId);
        }
        String extendedInfo = params.getModel();
        if (!TextUtils.isEmpty(extendedInfo)) {
            root.put("url", extendedInfo);
        }
        String sdkChannel = params.getAppId();
        if (!TextUtils.isEmpty(sdkChannel)) {
            root.put("sdkChannel", sdkChannel);
        }
        String sdkVersion1 = "1.0.1";
        if (!TextUtils.isEmpty(sdkVersion1)) {
            root.put("sdkVersion", sdkVersion1);
        }
        String deviceType = params.getRegion();
        if (!TextUtils.isEmpty(deviceType)) {
            root.put("deviceType", deviceType);
        }
        String phoneNumber = params.getSecret();
        if (!TextUtils.isEmpty(phoneNumber)) {
            root.put("phoneNo", phoneNumber);
        }

        if (!TextUtils.isEmpty(params.getSalt())) {
            root.put("extReserved", params.getSalt());
        }
    }

    private void appendPartnerInfo(JSONObject root) throws JSONException {
        if (!TextUtils.isEmpty(params.getCountry())) {
            // Stores the concatenated channel-plus-partnerID text, which is what gets signed;
            // buildSignedRequest later replaces it with the parsed array.
            JSONArray partnerIDsArray = parsePartnerIds(params.getCountry());
            String partnerIDs = joinPartnerIds(partnerIDsArray);
            // If parsing or joining failed the value is null, and JSONObject.put with a null value
            // removes the key instead of storing it.
            root.put("partnerIDs", partnerIDs);
        }
    }

    private void appendAccountInfoImpl(JSONObject root) throws JSONException {
        String customer = params.getIpAddress();
        if (!TextUtils.isEmpty(customer)) {
            root.put("signType", customer);
        }
        String currency = params.getSdkType();
        Logger2.debug(TAG333, "appendAccountInfoImpl currency " + currency);
        if (!TextUtils.isEmpty(currency)) {
            root.put("currency", currency);
        }
        if (!TextUtils.isEmpty(params.getTraceId())) {
            root.put("walletAppId", params.getTraceId());
        }

        // apkSign gets a fixed value only when getToken is exactly "TenPay". The same getToken
        // also fills "channel" in appendOrderInfo, and getTraceId fills both walletAppId and
        // packageName.
        if ("TenPay".equals(params.getToken())) {
            root.put("apkSign", "ver110000");
        }
    }

    private void appendOrderInfo(JSONObject root) throws JSONException {
        String tradeType = params.getToken();
        if (!TextUtils.isEmpty(tradeType)) {
            root.put("channel", tradeType);
        }
        String merchantOrderNo = params.getSignature();
        if (!TextUtils.isEmpty(merchantOrderNo)) {
            root.put("serialNo", merchantOrderNo);
        }
        String payType = Config.getDefaultType();
        if (!TextUtils.isEmpty(payType)) {
            root.put("accessMode", payType);
        }
        String money = params.getAppKey();
        if (!TextUtils.isEmpty(money)) {
            root.put("amount", money);
        }
        String goodsName = params.getSessionId();
        if (!TextUtils.isEmpty(goodsName)) {
            root.put("productName", goodsName);
        }
        String merchantTime = params.getLanguage();
        if (!TextUtils.isEmpty(merchantTime)) {
            root.put("time", merchantTime);
        }
        String goodsDescription = params.getEndpoint();
        if (!TextUtils.isEmpty(goodsDescription)) {
            root.put("productDesc", goodsDescription);
        }
        String couponDeductible = params.getTraceId();
        if (!TextUtils.isEmpty(couponDeductible)) {
            root.put("packageName", couponDeductible);
        }
    }

    /**
     * Returns null when the text is not a valid JSON array, logging the error instead of throwing,
     * so callers must accept a null result.
     */
    private static JSONArray parsePartnerIds(String partnerIds) {
        JSONArray partnerIDsArray;
        try {
            partnerIDsArray = new JSONArray(partnerIds);
        } catch (JSONException e) {
            partnerIDsArray = null;
            ThirdPayLog.logError(TAG333, "getListPartnerIDs: ");
            Logger2.debug(TAG333, "Details: " + e.getMessage());
        }
        return partnerIDsArray;
    }

    /**
     * Appends each element's channel then its partnerID with no separator; for example
     * [{"channel":"A","partnerID":"1"},{"channel":"B","partnerID":"2"}] gives "A1B2". A non-object
     * element or a missing key throws, which discards the partial text and returns null, as a null
     * array does.
     */
    private static String joinPartnerIds(JSONArray partnerIds) {
        String noSignPartnerIds = null;
        if (partnerIds != null) {
            StringBuilder partnerIdsBuilder = new StringBuilder();
            try {
                for (int i = 0; i < partnerIds.length(); i++) {
                    JSONObject currentObject = partnerIds.getJSONObject(i);
                    partnerIdsBuilder.append(currentObject.get("channel")).append(currentObject.get("partnerID"));
                }
                noSignPartnerIds = partnerIdsBuilder.toString();
            } catch (JSONException e) {
                ThirdPayLog.logError(TAG333, "getPartnersIdNoSignText occurs JsonException");
            }
        }
        return noSignPartnerIds;
    }

    private String buildSignedRequest() throws JSONException, IOException, NetworkException4 {
        // 拼接URL
        String host = GrsUrls.getPayServerUrl();
        // The path and the app_version query are constants appended to the GRS host, which is
        // looked up again on every call.
        String url = host + "/client/auth/paySign.action?app_version=Skytone110002";
        HttpPost request = new HttpPost(url);

        JSONObject root = new JSONObject();

        // Every field must be added before the nonce and the signature, because the signature
        // covers only what root holds when jsonToSortedQuery runs.
        appendUserInfo(root);
        appendOrderInfo(root);
        appendPaySignPartThree(root);

        // Example: millis 1234 and random text "abcdefghij" give "1234_abcdefgh". nextRandomString
        // must return at least eight characters, or substring throws
        // StringIndexOutOfBoundsException.
        String noisetamp_new = System.currentTimeMillis() + "_" + RandomUtils.nextRandomString().substring(0, 8);
        root.put("noisetamp", noisetamp_new);

        // 签名
        String text = PayParamUtil.jsonToSortedQuery(root);
        // The result of b.j over the sorted text and getSerialNumber becomes sign. It is put after
        // the call, so the signed text never includes sign itself.
        String sign = com.huawei.secure.android.common.encrypt.rsa.b.j(text, params.getSerialNumber());
        root.put("sign", sign);

        // Runs after signing, so the signed text carries partnerIDs as the joined string while the
        // body sends it as a JSON array. A value that cannot be parsed removes the key again.
        if (!TextUtils.isEmpty(params.getCountry())) {
            root.put("partnerIDs", parsePartnerIds(params.getCountry()));
        }
        StringEntity requestEntity = new StringEntity(root.toString(), "UTF-8");
        request.setEntity(requestEntity);

        // root is not changed after the entity is built, so the body set on the request and the
        // string passed to sendPostRequest are identical.
        return sendPostRequest(request, root.toString());
    }

    @Override
    public String fetch() throws JSONException, IOException, NetworkException4 {
        return buildSignedRequest();
    }

}
