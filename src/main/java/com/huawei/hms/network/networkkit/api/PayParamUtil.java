/*
 * Static helpers for a payment flow. They map a return code to a localized string resource, turn a
 * date string into epoch milliseconds, copy a parameter map into a SessionInfo, build sorted
 * key=value strings for signing, check session parameters and split a delimited string into a
 * JSONObject. jsonToSortedQuery flattens a JSON object, nested arrays included, into a map and
 * hands it to mapToSortedQuery, which sorts and joins the entries; both leave out the sign entry.
 * No method keeps state between calls.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.oversea.pay.model.PayParams;
import com.huawei.secure.android.common.util.SafeString;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * description: PayParamUtil
 */
public class PayParamUtil {
    private static final String TAG = "HwPayUtil";

    /**
     * getReturnCodeDesc
     *
     * @param context
     * @param returnCode returnCode
     * @return returnCode
     */
    public static String getReturnCodeDesc(Context context, String returnCode) {
        // Without a context or with an empty code there is no resource to look up, so the code is
        // returned as given.
        if ((context == null) || TextUtils.isEmpty(returnCode)) {
            return returnCode;
        }
        // Android resource names cannot contain '-', so '-1' is spelled 'zero1'. For example,
        // '-1005' becomes the resource name 'returnCodezero1005des'.
        String newCode = returnCode.contains("-1") ? returnCode.replace("-1", "zero1") : returnCode;
        StringBuilder sb = new StringBuilder();
        sb.append("returnCode");
        sb.append(newCode);
        sb.append("des");
        int returnCodeKeyId = context.getResources().getIdentifier(sb.toString(),
                "string", context.getPackageName());
        // getIdentifier returns 0 when no such string exists, and then the generic
        // returnCode30099des text is used.
        if (returnCodeKeyId > 0) {
            return context.getString(returnCodeKeyId);
        } else {
            return context.getString(ResourceIds.getStringId(context, "returnCode30099des"));
        }
    }

    /**
     * getCurrentTimestamp
     *
     * @return pay time
     */
    public static String getCurrentTimestamp() {
        return System.currentTimeMillis() + "";
    }

    /**
     * dateStringToTimestamp
     *
     * @param dateTime pay time
     * @return time of String
     */
    public static String dateStringToTimestamp(String dateTime) {
        try {
            // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
            // The text is read in the device's default time zone, and empty or unparsable input
            // falls back to the current time in milliseconds.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                    Locale.US);
            if (TextUtils.isEmpty(dateTime)) {
                return System.currentTimeMillis() + "";
            }
            Date payDay = simpleDateFormat.parse(dateTime);
            if (payDay == null) {
                return System.currentTimeMillis() + "";
            }
            return payDay.getTime() + "";
        } catch (ParseException parseException) {
            return System.currentTimeMillis() + "";
        }
    }

    /**
     * fillPayParams
     *
     * @param sessionInfo
     * @param params
     * @return SessionInfo
     */
    public static SessionInfo fillPayParams(SessionInfo sessionInfo, Map<String, String> params) {
        // Fills the given SessionInfo in place, or a new one if it is null. params must not be
        // null, and an absent key sets that field to null. Some map keys differ from the setter
        // names, e.g. userID, applicationID, sysReservedInfor and urlver.
        SessionInfo newSessionInfo = (sessionInfo != null) ? sessionInfo : new SessionInfo();

        newSessionInfo.setAmount(params.get("amount"));
        newSessionInfo.setProductName(params.get("productName"));
        newSessionInfo.setRequestId(params.get("requestId"));
        newSessionInfo.setProductDesc(params.get("productDesc"));
        newSessionInfo.setSdkChannel(params.get("sdkChannel"));
        newSessionInfo.setPackageName(params.get("packageName"));
        newSessionInfo.setNotifyUrl(params.get("notifyUrl"));
        newSessionInfo.setUserId(params.get("userID"));
        newSessionInfo.setUserNickname("");
        newSessionInfo.setApplicationId(params.get("applicationID"));
        newSessionInfo.setPartnerIds(params.get("partnerIDs"));
        newSessionInfo.setSign(params.get("sign"));
        newSessionInfo.setAccountId(params.get("accountId"));
        newSessionInfo.setExtReserved(params.get("extReserved"));
        newSessionInfo.setAccessToken(params.get("accessToken"));
        String serviceCatalog = params.get("serviceCatalog");
        if (TextUtils.isEmpty(serviceCatalog)) {
            serviceCatalog = "1"; // 未传入时默认服务分类为 1
        }
        newSessionInfo.setServiceCatalog(serviceCatalog);
        newSessionInfo.setUrlVer(params.get("urlver"));

        newSessionInfo.setPayType(params.get("payType"));
        newSessionInfo.setSignType(params.get("signType"));
        // 设置支付货币代码
        newSessionInfo.setCurrency(params.get("currency"));
        newSessionInfo.setSysReservedInfo(params.get("sysReservedInfor"));
        newSessionInfo.setReservedInfo(params.get("reservedInfor"));

        String coupons = params.get("coupons");
        newSessionInfo.setCoupons(coupons);
        String couponAmt = params.get("couponAmt");
        Logger2.debug(TAG, "couponAmt ." + couponAmt);
        // The coupon amount is parsed only when coupons and couponAmt are both non-empty. A
        // non-numeric amount is logged, and the coupon amount is then not set.
        if (!TextUtils.isEmpty(coupons) && !TextUtils.isEmpty(couponAmt)) {
            try {
                int couponAmtVal = Integer.parseInt(couponAmt);
                newSessionInfo.setCouponAmt(couponAmtVal);
            } catch (NumberFormatException e) {
                Logger2.error(TAG, "changed couponAmt to integer, failed.");
            }
        }
        // Two literal pay types map to channel codes '5' and '17'; any other pay type leaves the
        // detail channel as it was.
        if ("AliPay".equals(newSessionInfo.getPayType())) {
            // 当选择支付渠道是AliPay时，设置预支付参数
            newSessionInfo.getDetailInfo().setChannel(String.valueOf(5));
        } else if ("TenPay".equals(newSessionInfo.getPayType())) {
            // 当选择支付渠道是TenPay时，设置预支付参数
            newSessionInfo.getDetailInfo().setChannel(String.valueOf(17));
        }
        newSessionInfo.setDevelopUserFee(params.get("developUserFee"));
        newSessionInfo.setDevelopUserSign(params.get("developUserSign"));
        newSessionInfo.getDetailInfo().setPayType(params.get("payType"));
        newSessionInfo.getDetailInfo().setOrderNo(params.get("hwPayOrderId"));
        ThirdPayLog.logWarning(TAG,
                "getPayParams reportEntity channel:" + newSessionInfo.getDetailInfo().getChannel()
                        + ",payType:" + newSessionInfo.getDetailInfo().getPayType() + " desc: "
                        + params.get("productDesc"));
        return newSessionInfo;
    }

    /**
     * mapToSortedQuery
     *
     * @param data
     * @return sort query
     */
    public static String mapToSortedQuery(Map<String, String> data) {
        // Keys are sorted in String natural order, which is case-sensitive, and the sign key and
        // null values are skipped. Example: {b=2, a=1, sign=x} gives 'a=1&b=2'.
        StringBuffer result = new StringBuffer();
        List<String> listKeys = new ArrayList<String>(data.keySet());
        Collections.sort(listKeys);
        for (int index = 0; index < listKeys.size(); ++index) {
            String key = listKeys.get(index);
            if ("sign".equals(key)) {
                continue;
            }
            String value = data.get(key);
            if (value != null) {
                String newPayStr = "";
                // The '&' is put before every pair whose key is not at position 0 of the sorted
                // list.
                if (index != 0) {
                    newPayStr = "&";
                }
                newPayStr = newPayStr + key + "=" + value;
                result.append(newPayStr);
            }
        }
        return result.toString();
    }

    /**
     * jsonToSortedQuery
     *
     * @param json
     * @return json to query
     */
    public static String jsonToSortedQuery(JSONObject json) {
        // Builds a flat map from the object. sign and signType are skipped; negative Integers are
        // dropped and the rest turned into strings. A list of maps or a JSONArray of objects
        // becomes sub-queries joined by '#', and any other value uses toString. A key whose read
        // throws JSONException is logged and skipped. Example: {amount:100,
        // items:[{b:2,a:1},{c:3}]} gives 'amount=100&items=a=1&b=2#c=3'.
        Map<String, String> data = new HashMap<>();
        Iterator it = json.keys();
        while (it.hasNext()) {
            try {
                String key = (String) it.next();
                if (key.equals("sign") || key.equals("signType")) {
                    continue;
                }
                Object value = json.get(key);
                if (value instanceof Integer) {
                    if ((Integer) value < 0) {
                        continue;
                    }
                    value = "" + value;
                }
                if (value instanceof ArrayList) {
                    List<Map<String, String>> arr = (List<Map<String, String>>) value;
                    StringBuilder sb = new StringBuilder();
                    for (Map<String, String> subJson : arr) {
                        if (sb.length() > 0) {
                            sb.append("#");
                        }
                        sb.append(mapToSortedQuery(subJson));
                    }
                    value = sb.toString();
                }
                if (value instanceof JSONArray) {
                    JSONArray arr = (JSONArray) value;
                    StringBuilder sb = new StringBuilder();
                    int max = arr.length();
                    for (int j = 0; j < max; j++) {
                        JSONObject subJson = arr.getJSONObject(j);
                        if (sb.length() > 0) {
                            sb.append("#");
                        }
                        sb.append(jsonToSortedQuery(subJson));
                    }
                    value = sb.toString();
                }
                if (value == null) {
                    continue;
                }
                data.put(key, value.toString());
            } catch (JSONException e) {
                ThirdPayLog.logError(TAG, "JSONERROR: ");
            }
        }
        return mapToSortedQuery(data);
    }

    /**
     * isParamsValid
     *
     * @param sessionInfo
     * @return check params is illeagl
     */
    public static boolean isParamsValid(SessionInfo sessionInfo) {
        // Hands the check to PayParams.isInvalid and inverts the answer, logging when the
        // parameters are invalid.
        if (PayParams.isInvalid(sessionInfo)) {
            ThirdPayLog.logError(TAG, "params is illeagal true");
            return false;
        }
        return true;
    }

    /**
     * stringToJSON
     *
     * @param desc
     * @param key
     * @return JSONObject
     */
    public static JSONObject stringToJSON(String desc, String key) {
        // Splits desc on key, which String.split treats as a regular expression. For each segment,
        // the text before the first '=' becomes the name and everything after that '=' the value;
        // segments without '=' are skipped. Example: desc 'a=1&b=x=y' with key '&' gives {a:'1',
        // b:'x=y'}. On a JSONException the object built so far is returned.
        JSONObject obj = new JSONObject();
        try {
            String[] description = desc.split(key);
            for (int i = 0; i < description.length; i++) {
                String[] string = description[i].split("=");
                if (description[i].length() > string[0].length()) {
                    obj.put(string[0],
                            SafeString.substring(description[i], string[0].length() + 1));
                }
            }
        } catch (JSONException e) {
            ThirdPayLog.logError(TAG, "string2JSON e:");
            Logger2.debug(TAG, "Details: " + e.getMessage());
        }
        return obj;
    }
}
