/*
 * Collects the fields of a payment report from a SessionInfo and writes them into a JSONObject.
 * fillFromOrder must run before writeToJson. It reads the session and its detail entity, stamps
 * trade and order time with the current time, and picks a device key by sign-in state. It also
 * derives a serial number and builds a content query string through buildSuccessResponse.
 * writeToJson then emits each field under fixed JSON keys, with the partner IDs parsed as a JSON
 * array.
 */
package com.huawei.hms.network.networkkit.api;

import android.text.TextUtils;

import com.huawei.hiskytone.base.common.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentOrderInfo {
    private String devUserId;

    private String applicationId;

    private String partnerIds;

    private String channel;

    private String payType;

    private String orderNo;

    private String tradeNo;

    private String amount;

    private String userId;

    private String deviceId;

    private String pkgName;

    private String product;

    private String remark;

    private String serialNo;

    private String yeeOrAliPaySignContent;

    private String yeeOrAliPaySign;

    private String developSignContent;

    private String requestId;

    private String orderTime;

    private String tradeTime;

    private String deviceUuId;

    /**
     * Builds the success query from six parameters. As a side effect it stores the trade time,
     * converted to a timestamp, in the session's extra2; the "time" parameter then reads extra2
     * back, so the setter must come before that read.
     */
    private static String buildSuccessResponse(SessionInfo sessionInfo) {
        ReportEntity reportEntity = sessionInfo.getDetailInfo();
        Map<String, String> params = new HashMap<>();
        sessionInfo.setExtra2(PayParamUtil.dateStringToTimestamp(reportEntity.getTradeTime()));
        params.put("returnCode", "0");
        params.put("orderID", reportEntity.getOrderNo());
        params.put("errMsg", "0-success");
        params.put("time", sessionInfo.getExtra2());
        params.put("amount", sessionInfo.getAmount());
        params.put("requestId", sessionInfo.getRequestId());
        return PayParamUtil.mapToSortedQuery(params);
    }

    public String getPartnerIds() {
        return partnerIds;
    }

    public void writeToJson(JSONObject jsonObject) throws JSONException {

        JsonUtils.putStringValue(jsonObject, "devuserID", devUserId);

        JsonUtils.putStringValue(jsonObject, "applicationID", applicationId);

        // partnerIds is parsed as JSON array text, so a value that is not a JSON array makes this
        // throw JSONException.
        JsonUtils.putValue(jsonObject, "partnerIDs", new JSONArray(partnerIds));

        JsonUtils.putStringValue(jsonObject, "channel", channel);

        JsonUtils.putStringValue(jsonObject, "payType", payType);

        JsonUtils.putStringValue(jsonObject, "orderNo", orderNo);

        JsonUtils.putStringValue(jsonObject, "tradeNo", tradeNo);

        JsonUtils.putStringValue(jsonObject, "amount", amount);

        // At most one device key is written: deviceuuID when set, otherwise deviceID when set,
        // otherwise neither. If both fields hold values, only deviceuuID appears.
        if (!TextUtils.isEmpty(deviceUuId)) {
            JsonUtils.putStringValue(jsonObject, "deviceuuID", deviceUuId);
        } else if (!TextUtils.isEmpty(deviceId)) {
            JsonUtils.putStringValue(jsonObject, "deviceID", deviceId);
        }

        JsonUtils.putStringValue(jsonObject, "pkgName", pkgName);

        JsonUtils.putStringValue(jsonObject, "product", product);

        // The same product value is written under both keys.
        JsonUtils.putStringValue(jsonObject, "productDesc", product);

        JsonUtils.putStringValue(jsonObject, "remark", remark);

        JsonUtils.putStringValue(jsonObject, "serialNo", serialNo);

        // signContent
        JsonUtils.putStringValue(jsonObject, "yeeOrAliPaySignContent", yeeOrAliPaySignContent);

        JsonUtils.putStringValue(jsonObject, "yeeOrAliPaySign", yeeOrAliPaySign);

        JsonUtils.putStringValue(jsonObject, "developSignContent", developSignContent);

        JsonUtils.putStringValue(jsonObject, "requestId", requestId);

        JsonUtils.putStringValue(jsonObject, "userId", userId);

        JsonUtils.putStringValue(jsonObject, "tradeTime", tradeTime);

        JsonUtils.putStringValue(jsonObject, "orderTime", orderTime);
    }

    public void fillFromOrder(SessionInfo sessionInfo) {
        devUserId = sessionInfo.getDevUserId();

        applicationId = sessionInfo.getApplicationId();

        partnerIds = sessionInfo.getPartnerIds();

        ReportEntity detailInfo = sessionInfo.getDetailInfo();

        channel = detailInfo.getChannel();

        payType = detailInfo.getPayType();

        orderNo = detailInfo.getOrderNo();

        tradeNo = detailInfo.getTradeNo();

        // Both times come from one formatted "now", so after this call orderTime always equals
        // tradeTime.
        tradeTime = TimeUtils.formatNow("yyyy-MM-dd HH:mm:ss");

        orderTime = tradeTime;

        // Falls back to "nosign" when the detail's cancel time is empty, and the content below
        // falls back to "noContent" when the notify URL is empty.
        yeeOrAliPaySign = TextUtils.isEmpty(detailInfo.getCancelTime()) ? "nosign" : detailInfo.getCancelTime();

        yeeOrAliPaySignContent = TextUtils.isEmpty(detailInfo.getNotifyUrl()) ? "noContent" : detailInfo.getNotifyUrl();

        amount = sessionInfo.getAmount();

        userId = sessionInfo.getUserId();

        String currentTimeStamp = PayParamUtil.getCurrentTimestamp();

        // A signed-in user gets the account ID as deviceUuId and a random UUID in the serial.
        // Otherwise the account ID goes to deviceId and also prefixes the serial: account "a1" and
        // timestamp "t" give "a1_t". Neither device field is cleared, so a value from an earlier
        // fill stays.
        if (ClientConfigService.get().isSignedIn()) {
            deviceUuId = ClientConfigService.get().getAccountId();
            serialNo = RandomUtils.generateUuid() + "_" + currentTimeStamp;
        } else {
            deviceId = ClientConfigService.get().getAccountId();
            serialNo = deviceId + "_" + currentTimeStamp;
        }
        pkgName = PayContext.getInstance().getAppContext().getPackageName();

        product = sessionInfo.getProduct();

        // This call also writes the session's extra2.
        developSignContent = buildSuccessResponse(sessionInfo);

        requestId = sessionInfo.getRequestId();

        // Reset to an empty string on every fill.
        remark = "";

    }

}
