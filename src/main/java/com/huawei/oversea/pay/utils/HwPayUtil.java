/*
 * Gathers helpers for the payment flow: building the canonical text a request sign covers, turning
 * date strings into millisecond timestamps, copying a payment map into InitParams, validating it,
 * and parsing key=value strings into JSON. buildSignContent turns every JSON value into a string,
 * recursing into arrays of objects. joinParams then sorts the keys and joins the pairs. No method
 * keeps state between calls.
 */
package com.huawei.oversea.pay.utils;

import android.text.TextUtils;

import com.huawei.oversea.pay.log.LogUtil;
import com.huawei.oversea.pay.model.InitParams;
import com.huawei.oversea.pay.model.PayParams;
import com.huawei.skytone.framework.ability.log.Logger;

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

public class HwPayUtil {
    /**
     * Builds the text to sign: skips "sign", "signType", negative integers and null values,
     * flattens nested lists and arrays joined by "#", and joins the sorted keys as key=value pairs with "&".
     *
     * @return String
     */
    public static String buildSignContent(JSONObject jsonObject) {
        // A HashMap is enough here because joinParams sorts the keys before joining.
        Map<String, String> params = new HashMap<String, String>();
        Iterator<String> it = jsonObject.keys();
        while (it.hasNext()) {
            try {
                String key = it.next();
                // Both keys are left out so the sign never covers itself or its own type.
                if (!key.equals("sign") && !(key.equals("signType"))) {
                    Object object = jsonObject.get(key);
                    // Negative integers are dropped entirely, while zero and positive ones become
                    // decimal text. For example, {"amount":-1,"count":3} yields only "count=3".
                    if (object instanceof Integer) {
                        if ((Integer) object < 0) {
                            continue;
                        }
                        object = "" + object;
                    }
                    // An ArrayList value is read as a list of string maps. Each map is joined by
                    // joinParams and the results are separated by "#".
                    if (object instanceof ArrayList) {
                        List<Map<String, String>> e = (List<Map<String, String>>) object;
                        StringBuilder strRet = new StringBuilder();
                        for (Map<String, String> entry : e) {
                            if (strRet.length() > 0) {
                                strRet.append("#");
                            }
                            strRet.append(joinParams(entry));
                        }
                        object = strRet.toString();
                    }
                    // Each element must be a JSON object, which is signed recursively with the
                    // parts joined by "#". For example, [{"b":"2","a":"1"},{"c":"3"}] becomes
                    // "a=1&b=2#c=3". A non-object element throws, and the catch below drops the
                    // whole key.
                    if (object instanceof JSONArray) {
                        JSONArray array = (JSONArray) object;
                        StringBuilder strRet = new StringBuilder();
                        int length = array.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject jsonKey = array.getJSONObject(i);
                            if (strRet.length() > 0) {
                                strRet.append("#");
                            }
                            strRet.append(buildSignContent(jsonKey));
                        }
                        object = strRet.toString();
                    }
                    if (object == null) {
                        continue;
                    }
                    params.put(key, object.toString());
                }
            } catch (JSONException e) {
                LogUtil.logMessage("HwPayUtil", "JSONERROR: ");
            }
        }
        return joinParams(params);
    }

    /**
     * Sorts the keys so the output does not depend on map order, then skips "sign" and null
     * values. The pairs are written as key=value and joined by "&", so {b=2, a=1} gives "a=1&b=2".
     */
    public static String joinParams(Map<String, String> params) {
        StringBuffer strFileSign = new StringBuffer();
        List<String> data = new ArrayList<String>(params.keySet());
        Collections.sort(data);
        for (int i = 0; i < data.size(); i++) {
            String key = data.get(i);
            if (!"sign".equals(key)) {
                String value = params.get(key);
                if (value != null) {
                    strFileSign.append((i == 0 ? "" : "&") + key + "=" + value);
                }
            }
        }
        return strFileSign.toString();
    }

    public static String currentTimestamp() {
        return System.currentTimeMillis() + "";
    }

    /**
     * Converts a "yyyy-MM-dd HH:mm:ss" date to milliseconds; falls back to the current time.
     *
     * @param date String
     */
    public static String dateToTimestamp(String date) {
        try {
            // Locale.US keeps parsing independent of the device language, and the device's default
            // time zone applies.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            if (TextUtils.isEmpty(date)) {
                return System.currentTimeMillis() + "";
            }
            Date day = format.parse(date);
            if (day == null) {
                return System.currentTimeMillis() + "";
            }
            return day.getTime() + "";
        } catch (ParseException e) {
            return System.currentTimeMillis() + "";
        }
    }

    /**
     * Fills the init params from the payment map.
     *
     * @param params InitParams
     * @param paymentMap Map
     */
    public static InitParams buildPayParams(InitParams params, Map<String, String> paymentMap) {
        // A null params gets a fresh InitParams; otherwise the given object is filled in place and
        // returned. paymentMap must not be null, and any missing key sets the matching field to
        // null.
        if (params == null) {
            params = new InitParams();
        }
        params.setAmount(paymentMap.get("amount"));
        params.setProductName(paymentMap.get("productName"));
        params.setRequestId(paymentMap.get("requestId"));
        params.setProductDesc(paymentMap.get("productDesc"));
        params.setSdkChannel(paymentMap.get("sdkChannel"));
        params.setPackageName(paymentMap.get("packageName"));
        params.setNotifyUrl(paymentMap.get("notifyUrl"));
        params.setUserId(paymentMap.get("userID"));
        // The device id is always blanked, whatever the map holds.
        params.setDeviceId("");
        params.setApplicationId(paymentMap.get("applicationID"));
        params.setPartnerIds(paymentMap.get("partnerIDs"));
        params.setSign(paymentMap.get("sign"));
        params.setAccountId(paymentMap.get("accountId"));
        params.setExtReserved(paymentMap.get("extReserved"));
        params.setAccessToken(paymentMap.get("accessToken"));
        String servicecatalog = paymentMap.get("serviceCatalog");
        // A missing or empty serviceCatalog defaults to "1".
        params.setServiceCatalog(TextUtils.isEmpty(servicecatalog) ? "1" : servicecatalog);
        params.setUrlVer(paymentMap.get("urlver"));
        params.setPayType(paymentMap.get("payType"));
        params.setSignType(paymentMap.get("signType"));
        params.setCurrency(paymentMap.get("currency"));

        // Only AliPay and TenPay set the report channel, to 5 and 17 as in AppProfile's channel
        // list. Other pay types leave the channel unchanged.
        if ("AliPay".equals(params.getPayType())) {
            params.getReportEntity().setChannel(String.valueOf(5));
        } else if ("TenPay".equals(params.getPayType())) {
            params.getReportEntity().setChannel(String.valueOf(17));
        }
        params.getReportEntity().setPayType(paymentMap.get("payType"));
        params.getReportEntity().setHwPayOrderId(paymentMap.get("hwPayOrderId"));
        String strLog = "getPayParams reportEntity channel:" + params.getReportEntity().getChannel() + ",payType:"
                + params.getReportEntity().getPayType() + " desc: " + paymentMap.get("productDesc");
        LogUtil.logObject("HwPayUtil", strLog);
        return params;
    }

    /**
     * Returns false when the params are invalid.
     *
     * @param params Params
     */
    public static boolean checkParams(InitParams params) {
        // Inverts PayParams.isInvalid, so true means the params may be used.
        if (PayParams.isInvalid(params)) {
            LogUtil.logMessage("HwPayUtil", "params is illeagal " + true);
            return false;
        }
        return true;
    }

    /**
     * Splits "key=value" pairs by the given separator into a JSON object.
     *
     * @param str String
     * @param split String
     */
    public static JSONObject stringToJson(String str, String split) {
        JSONObject json = new JSONObject();
        try {
            // split takes a regular expression, so a separator such as "|" must be escaped by the
            // caller.
            String[] arrays = str.split(split);
            for (int i = 0; i < arrays.length; i++) {
                // Only the text before the first "=" is the key, and the rest is the value. With
                // separator "&", "a=1&b=x=y&c" gives {a:"1", b:"x=y"}. "c" has no "=" and is
                // dropped, while "a=" gives an empty value.
                String[] arraysTemp = arrays[i].split("=");
                if (arrays[i].length() > arraysTemp[0].length()) {
                    json.put(arraysTemp[0], arrays[i].substring(arraysTemp[0].length() + 1));
                }
            }
        } catch (JSONException e) {
            LogUtil.logMessage("HwPayUtil", "string2JSON e:");
            Logger.buildHeader("HwPayUtil", "Details: " + e.getMessage());

        }
        return json;
    }
}
