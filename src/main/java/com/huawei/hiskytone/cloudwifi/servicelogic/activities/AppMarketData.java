/*
 * Builds the extras for opening the app market. A sign source of sorted key=value pairs plus an
 * appKey pair is hashed with EncryptUtils.digest and converted to a string, then placed with the
 * activity ID in a fixed JSON openStr.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.activities;

import com.huawei.hiskytone.base.common.util.EncryptUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class AppMarketData {
    /**
     * AppMarket 给Skytone分配的凭证
     */
    public String getThirdId() {
        return "YOUR_THIRD_ID";
    }

    /**
     * 根据sign 算法获取签名
     */
    public String buildParams(String activityID) {
        String signData = buildSignSource(activityID);
        String sign = "";

        // If hashing throws or returns an empty digest, sign stays empty and the JSON is still
        // returned.
        try {
            byte[] digest = EncryptUtils.digest(signData);
            if (!ArrayUtils.isEmpty(digest)) {
                sign = EncryptUtils.bytesToString(digest);
            }
        } catch (Exception e) {
            Logger.e("AppMarketData", "exception:" + e.getMessage());
        }
        // The openId "12" and the activity ID here are the same values that buildSignSource signs.
        String openStr = "{\"openId\":\"12\",\"params\":[{\"name\":\"WlanAppZoneActivity.Card.aId\",\"type\":\"String\",\"value\":\""
                + activityID
                + "\"},{\"name\":\"sign\",\"type\":\"String\",\"value\":\""
                + sign
                + "\"}]}";
        return openStr;
    }

    /**
     * 构造签名原始数据
     */
    private String buildSignSource(String activityID) {
        // TreeMap sorts keys, so pairs come out as aId, openId, thirdId; e.g. activity "7" gives
        // "aId=7&openId=12&thirdId=<id>&appKey=<key>".
        TreeMap<String, String> param = new TreeMap<>();
        param.put("thirdId", getThirdId());
        param.put("openId", "12");
        param.put("aId", activityID);

        StringBuffer sb = new StringBuffer();
        Set<Map.Entry<String, String>> entrySet = param.entrySet();
        for (Map.Entry<String, String> el: entrySet) {
            sb.append(el.getKey()).append('=').append(el.getValue()).append('&');
        }

        // appKey is appended after the sorted pairs, so it is always last, and the trailing '&'
        // left by the loop separates it.
        sb.append("appKey").append('=').append("YOUR_APP_KEY");

        return sb.toString();

    }
}
