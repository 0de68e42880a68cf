/*
 * Keeps per-remind state for Wi-Fi scans and answers whether a new scan differs from earlier ones.
 * setRemindType drives repeatCount. isMostlyNew compares a fresh scan against lastRawSrList, and
 * isSameAsHistory compares it against the list stored in scanHistory under a key. Each of the two
 * last-scan lists can be exported as a Base64 string of UTF-8 JSON holding one named array, and
 * read back from such a string by appending the decoded entries. InnerHelper does the encoding and
 * parsing in both directions.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.wifistorage;

import android.util.Base64;

import com.huawei.hiskytone.base.service.util.gps.GPS;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * wifi提醒信息
 */
public class WifiRemindInfo {

    private static final String TAG = "WifiRemindInfo";

    /**
     * How many leading entries of a fresh scan isMostlyNew checks against the last raw list.
     */
    private static final int TEST = 5;

    // Remind批次类型
    private int remindType = -1;

    // 当前的GPS
    private GPS gps;

    // 标签
    private String label;

    // 已重复次数(只在类型为2时累加)
    private int repeatCount = 0;

    // 最后一次的扫描列表
    private List<ScanResultEx> lastRawSrList = new ArrayList<>(10);

    // 最后一次的白名单扫描列表
    private List<ScanResultEx> lastWlanSrList = new ArrayList<>(10);

    // 按键保存的历史扫描列表
    private Map<String, List<ScanResultEx>> scanHistory = new HashMap<>(6);

    public int getRemindType() {
        return remindType;
    }

    public void setRemindType(int remindType) {
        this.remindType = remindType;

        // Consecutive type-2 calls count up and any other type resets. Types 2, 2, 1 leave
        // repeatCount at 1, 2, then 0.
        if (this.remindType == 2) {
            repeatCount += 1;
        } else {
            repeatCount = 0;
        }
    }

    public void setLabel(String label1) {
        label = label1;
    }

    public void setGps(GPS gps1) {
        gps = gps1;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public void setRepeatCount(int repeatCount1) {
        repeatCount = repeatCount1;
    }

    public void setLastRawSrList(List<ScanResultEx> lastRawSRList1) {
        lastRawSrList = lastRawSRList1;
    }

    public void setLastWlanSrList(List<ScanResultEx> lastWlanSRList1) {
        lastWlanSrList = lastWlanSRList1;
    }

    public void setScanHistory(Map<String, List<ScanResultEx>> scanHistory1) {
        scanHistory = scanHistory1;
    }

    /**
     * 判断上次进入信息是否存在
     *
     * @return 是否存在
     */
    private boolean hasLastRawSr() {
        if (lastRawSrList == null || lastRawSrList.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 判断last_raw_sre_list是否包含了bssid
     *
     * @param bssid bssid
     * @return 是否包含
     */
    private boolean containsBssid(String bssid) {
        if (hasLastRawSr()) {
            for (ScanResultEx sre : lastRawSrList) {
                // Null BSSIDs in the last list never match, so a null bssid argument returns
                // false.
                if (sre.getBssId() != null && sre.getBssId().equals(bssid)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断Last_wlan_sre_list信息是否为空
     *
     * @return 是否存在
     */
    boolean hasLastWlanSr() {
        if (lastWlanSrList == null || lastWlanSrList.isEmpty()) {
            Logger.info(TAG, "last wlan sre lst is invalid");
            return false;
        } else {
            return true;
        }
    }

    /**
     * 前Top 5个wifi中在上次扫描列表里出现的是否少于3个.
     *
     * @param curr_sre_lst 最新的上报数据
     * @return 是否大多为新 是: true, 否: false
     */
    boolean isMostlyNew(List<ScanResultEx> curr_sre_lst) {
        // With no previous raw scan there is nothing to compare against, so the scan is not called
        // new.
        if (!hasLastRawSr()) {
            return false;
        }

        // Only the first TEST entries are checked. A scan with fewer entries is checked in full.
        int currSreLstSize = curr_sre_lst.size();
        if (currSreLstSize > TEST) {
            currSreLstSize = TEST;
        }

        int matchCnt = 0;
        for (int i = 0; i < currSreLstSize; i++) {
            final ScanResultEx sre = curr_sre_lst.get(i);
            final String bssid = sre.getBssId();
            if (containsBssid(bssid)) {
                matchCnt++;
            }
        }

        // Fewer than three matches means mostly new. With a top five of A, B, C, D, E and a last
        // list holding only B and D, matchCnt is 2 and the result is true.
        if (matchCnt < 3) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断列表中的bssid是否与历史记录中该键的bssid完全一致
     *
     * @param params 历史记录的键
     * @param params1 当前扫描列表
     * @return 是否一致
     */
    boolean isSameAsHistory(String params, List<ScanResultEx> params1) {
        if (scanHistory == null || scanHistory.isEmpty()) {
            return false;
        }
        List<ScanResultEx> historyLst = scanHistory.get(params);
        if (historyLst == null) {
            return false;
        } else {
            // Only BSSIDs are compared; SSID, rssi and the other fields are ignored.
            final List<String> list2 = new ArrayList<>(5);
            for (ScanResultEx item : historyLst) {
                list2.add(item.getBssId());
            }

            final List<String> list3 = new ArrayList<>(5);
            for (ScanResultEx item : params1) {
                list3.add(item.getBssId());
            }

            // Mutual containment compares the lists as sets, so order and duplicates do not
            // matter: history A, B, B and current B, A count as the same. An empty current list
            // matches only an empty history list.
            return list2.containsAll(list3) && list3.containsAll(list2);
        }
    }

    public static ScanResultEx parseScanResult(JSONObject objSrc)  {
        if (objSrc == null) {
            Logger.error(TAG, "buildScanResultExFromJSON data is null.");
            return null;
        }

        // Missing keys fall back to an empty string, zero or false.
        String ssId = objSrc.optString("ssID", "");
        String bssId = objSrc.optString("bssID", "");
        int authType = objSrc.optInt("authType", 0);
        int rssi = objSrc.optInt("rssi", 0);
        boolean isReport = objSrc.optBoolean("isReport", false);
        // Entries lacking an SSID or BSSID are dropped by returning null, which
        // parseScanResultList skips.
        if (StringUtils.isEmpty(ssId) || StringUtils.isEmpty(bssId)) {
            return null;
        }

        ScanResultEx result = new ScanResultEx(ssId, bssId, authType, rssi);
        result.setReport(isReport);
        return result;
    }

    // lastRawSRList数据编码
    public String getLastRawSrJson() {
        // The array name here must match the one setLastRawSrJson parses with, or decoding the
        // string finds no array.
        return InnerHelper.toJsonString(lastRawSrList, "lastRawSRLst");
    }

    // 数据解码
    public void setLastRawSrJson(String data) {
        // 解析数据
        List<ScanResultEx> list = InnerHelper.parseScanResultList(data, "lastRawSRLst");
        // Decoded entries are appended to whatever the list already holds rather than replacing
        // it.
        if (!ArrayUtils.isEmpty(list)) {
            for (final ScanResultEx ex : list) {
                // If a setter has nulled the list, each entry is logged and dropped instead of
                // being added.
                if (ex == null || lastRawSrList == null) {
                    Logger.error(TAG, "empty item in build lastRawSRLst.");
                } else {
                    lastRawSrList.add(ex);
                }
            }
        }
    }

    // lastWlanSRELst数据编码
    public String getLastWlanSrJson() {
        // The array name here must match the one setLastWlanSrJson parses with.
        return InnerHelper.toJsonString(lastWlanSrList, "lastWlanSRELst");
    }

    // 数据解码
    public void setLastWlanSrJson(String data) {
        // 解析数据
        List<ScanResultEx> list = InnerHelper.parseScanResultList(data, "lastWlanSRELst");
        // Same append-only decoding as setLastRawSrJson, under the lastWlanSRELst array name.
        if (!ArrayUtils.isEmpty(list)) {
            for (final ScanResultEx ex : list) {
                if (ex == null || lastWlanSrList == null) {
                    Logger.error(TAG, "empty item in builslastWlanSRELst.");
                } else {
                    lastWlanSrList.add(ex);
                }
            }
        }
    }

    /**
     * 内部方法
     */
    static class InnerHelper {
        private InnerHelper() {
        }

        // 格式解码
        public static List<ScanResultEx> parseScanResultList(String data, String listName) {
            // Null or empty input returns null rather than an empty list.
            if (StringUtils.isEmpty(data)
                || StringUtils.isEmpty(listName)) {
                Logger.error(TAG, "buildScanResultExListFromJson data or tag is null.");
                return null;
            }

            // 解析base64数据
            String dataStr;
            try {
                // Undoes toJsonString: decodes Base64 without line wrapping, then reads the bytes
                // as UTF-8 text.
                dataStr = new String(Base64.decode(data, Base64.NO_WRAP), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                Logger.error(TAG,
                    "data fromt utf-8 error.");
                return null;
            }

            // 解析数据
            List<ScanResultEx> scanResultEx_list = new ArrayList<>(10);
            try {
                JSONObject dataObj = new JSONObject(dataStr);

                // getJSONArray throws when listName is missing. Any JSONException discards the
                // entries parsed so far and returns null.
                JSONArray array = dataObj.getJSONArray(listName);
                for (int index = 0; index < array.length(); ++index) {
                    JSONObject item = array.getJSONObject(index);
                    // Items rejected by parseScanResult are skipped, so the result can be shorter
                    // than the array.
                    final ScanResultEx sre = parseScanResult(item);
                    if (sre != null) {
                        scanResultEx_list.add(sre);
                    }
                }
            } catch (JSONException e) {
                Logger.error(TAG, "buildScanResultExListFromJson JSONException.");
                return null;
            }
            return scanResultEx_list;
        }

        public static String toJsonString(List<ScanResultEx> scanResultExLst, String listName) {
            // Empty input yields an empty string, the same value returned on each failure below.
            if (ArrayUtils.isEmpty(scanResultExLst) || StringUtils.isEmpty(listName)) {
                Logger.error(TAG,
                    "formScanResultExListToJson scanResultExList or tag is null.");
                return "";
            }

            // 拼json
            JSONArray array = new JSONArray();
            for (ScanResultEx scanResultEx : scanResultExLst) {
                JSONObject jsonItem = toJson(scanResultEx);
                if (jsonItem == null) {
                    Logger.error(TAG, "ScanResultEx item error.");
                } else {
                    array.put(jsonItem);
                }
            }

            // If every item failed to convert, nothing is encoded.
            if (array.length() <= 0) {
                Logger.error(TAG,
                    "scanResultExList is empty.");
                return "";
            }

            JSONObject dataObj = new JSONObject();
            try {
                // The array is wrapped as {listName: [...]} so the reader can find it by the same
                // name.
                dataObj.put(listName, array);
            } catch (JSONException e) {
                Logger.error(TAG, "form json error.");
                return "";
            }

            String jsonData;
            try {

                // NO_WRAP keeps the Base64 output on one line, matching the flag used when
                // decoding.
                jsonData = Base64.encodeToString(dataObj.toString().getBytes("UTF-8"),
                    Base64.NO_WRAP);  // 对UTF-8进行base64编码
            } catch (UnsupportedEncodingException e) {
                jsonData = "";
                Logger.error(TAG, "ScanResultEx get byte error.");
            }
            return jsonData;
        }

        public static JSONObject toJson(ScanResultEx item) {
            if (item == null) {
                Logger.error(TAG, "scanResultEx is null.");
                return null;
            }

            JSONObject jsonItem = new JSONObject();
            try {
                // Empty SSID or BSSID keys are left out, so such items come back as null from
                // parseScanResult and are lost on decoding.
                if (!StringUtils.isEmpty(item.getSsId())) {
                    jsonItem.put("ssID", item.getSsId());
                }
                if (!StringUtils.isEmpty(item.getBssId())) {
                    jsonItem.put("bssID", item.getBssId());
                }
                jsonItem.put("authType", item.getAuthType());
                jsonItem.put("rssi", item.getRssi());
                // isReport is stored so the report flag survives a round trip through
                // parseScanResult.
                jsonItem.put("isReport", item.isReport());
            } catch (JSONException e) {
                jsonItem = null;
                Logger.error(TAG, "formScanResultExToJson json error.");
            }
            return jsonItem;
        }
    }
}
