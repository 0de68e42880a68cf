/*
 * Record of one international flight held as eleven string fields, saved to and loaded from a JSON
 * string through StorableItem. store writes each field under a key equal to its field name, and
 * restore reads the same keys back. The two key lists must therefore change together, or
 * previously stored strings lose fields. The class is also Serializable, so field changes affect
 * Java serialization of saved objects.
 */
package com.huawei.hms.network.networkkit.api;

import android.text.TextUtils;

import com.huawei.skytone.framework.ability.log.Logger2;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 国际航班信息类
 */
public class FlightInfo implements Serializable, StorableItem {
    /**
     * Fixed version id for Java serialization. If it changes, objects serialized earlier can no
     * longer be read back.
     */
    private static final long serialVersionUID = -7107474264335134478L;

    private static final String TAG = "FlightInfo";

    /**
     * 航班号
     */
    private String flightNo;

    /**
     * 航班时间
     */
    private String date;

    /**
     * 出发机场代码
     */
    private String depCode;

    /**
     * 出发国家代码
     */
    private String depCountryCode;

    /**
     * 出发国家
     */
    private String depCountry;

    /**
     * 出发城市
     */
    private String depCity;

    /**
     * 到达机场代码
     */
    private String arrCode;

    /**
     * 到达国家代码
     */
    private String arrCountryCode;

    /**
     * 到达国家
     */
    private String arrCountry;

    /**
     * 到达城市
     */
    private String arrCity;

    /**
     * 值机柜台
     */
    private String checkInCounter;

    /**
     * 获取字段:到达城市
     *
     * @return 返回字段:到达城市
     */
    public String getArrCity() {
        // Getters return whatever was last set or restored. After restore, a key missing from the
        // stored string reads as an empty string, not null.
        return arrCity;
    }

    /**
     * 获取字段:到达机场代码
     *
     * @return 返回字段:到达机场代码
     */
    public String getArrCode() {
        return arrCode;
    }

    /**
     * 获取字段:到达国家
     *
     * @return 返回字段:到达国家
     */
    public String getArrCountry() {
        return arrCountry;
    }

    /**
     * 获取字段:到达国家代码
     *
     * @return 返回字段:到达国家代码
     */
    public String getArrCountryCode() {
        return arrCountryCode;
    }

    /**
     * 获取字段:值机柜台
     *
     * @return 返回字段:值机柜台
     */
    public String getCheckInCounter() {
        return checkInCounter;
    }

    /**
     * 获取字段:航班时间
     *
     * @return 返回字段:航班时间
     */
    public String getDate() {
        return date;
    }

    /**
     * 获取字段:出发城市
     *
     * @return 返回字段:出发城市
     */
    public String getDepCity() {
        return depCity;
    }

    /**
     * 获取字段:出发机场代码
     *
     * @return 返回字段:出发机场代码
     */
    public String getDepCode() {
        return depCode;
    }

    /**
     * 获取字段:出发国家
     *
     * @return 返回字段:出发国家
     */
    public String getDepCountry() {
        return depCountry;
    }

    /**
     * 获取字段:出发国家代码
     *
     * @return 返回字段:出发国家代码
     */
    public String getDepCountryCode() {
        return depCountryCode;
    }

    /**
     * 获取字段:航班号
     *
     * @return 返回字段:航班号
     */
    public String getFlightNo() {
        return flightNo;
    }

    /**
     * 设置字段: 到达城市
     * @param arrCity 到达城市
     */
    public void setArrCity(String arrCity) {
        this.arrCity = arrCity;
    }

    /**
     * 设置字段: 到达机场代码
     * @param arrCode 到达机场代码
     */
    public void setArrCode(String arrCode) {
        this.arrCode = arrCode;
    }

    /**
     * 设置字段: 到达国家
     * @param arrCountry 到达国家
     */
    public void setArrCountry(String arrCountry) {
        this.arrCountry = arrCountry;
    }

    /**
     * 设置字段: 到达国家代码
     * @param arrCountryCode 到达国家代码
     */
    public void setArrCountryCode(String arrCountryCode) {
        this.arrCountryCode = arrCountryCode;
    }

    /**
     * 设置字段: 值机柜台
     * @param checkInCounter 值机柜台
     */
    public void setCheckInCounter(String checkInCounter) {
        this.checkInCounter = checkInCounter;
    }

    /**
     * 设置字段：航班时间
     * @param date 航班时间
     */
    public void setDate(String date) {
        this.date = date;
    }

    /**
     * 设置字段：出发城市
     * @param depCity 出发城市
     */
    public void setDepCity(String depCity) {
        this.depCity = depCity;
    }

    /**
     * 设置字段：出发机场代码
     * @param depCode 出发机场代码
     */
    public void setDepCode(String depCode) {
        this.depCode = depCode;
    }

    /**
     * 设置字段：出发国家
     * @param depCountry 出发国家
     */
    public void setDepCountry(String depCountry) {
        this.depCountry = depCountry;
    }

    /**
     * 设置字段：出发国家代码
     * @param depCountryCode 出发国家代码
     */
    public void setDepCountryCode(String depCountryCode) {
        this.depCountryCode = depCountryCode;
    }

    /**
     * 设置字段：航班号
     * @param flightNo 航班号
     */
    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    /**
     * Overwrites all eleven fields from a JSON string made by store; null or empty input leaves
     * the object untouched.
     */
    @Override
    public void restore(String input) {
        // TextUtils.isEmpty is true for null and "". Whitespace-only input gets past this check
        // and then fails in the JSON parser.
        if (TextUtils.isEmpty(input)) {
            Logger2.error(TAG, "Restore FlightInfo failed! For the store string is null or empty!");
            return;
        }
        // Either every field is replaced or none is: only the JSONObject constructor here can
        // throw, and it fails before any assignment.
        try {
            JSONObject jsonObject = new JSONObject(input);
            // optString yields "" for a missing key, so an absent field becomes empty rather than
            // keeping its old value.
            flightNo = jsonObject.optString("flightNo");
            date = jsonObject.optString("date");
            depCode = jsonObject.optString("depCode");
            depCountryCode = jsonObject.optString("depCountryCode");
            depCountry = jsonObject.optString("depCountry");
            depCity = jsonObject.optString("depCity");
            arrCode = jsonObject.optString("arrCode");
            arrCountryCode = jsonObject.optString("arrCountryCode");
            arrCountry = jsonObject.optString("arrCountry");
            arrCity = jsonObject.optString("arrCity");
            checkInCounter = jsonObject.optString("checkInCounter");
        } catch (JSONException e) {
            // Invalid JSON is only logged, and the old field values remain.
            Logger2.error(TAG, "Restore failed! For the JSONException.");
        }
    }

    /**
     * Serializes the eleven fields into one JSON object string. It returns null if a put fails, so
     * callers must handle null.
     */
    @Override
    public String store() {
        JSONObject object = new JSONObject();
        try {
            // In the Android org.json implementation, putting a null value removes the key. Unset
            // fields are therefore omitted here and come back as "" after restore.
            object.put("flightNo", flightNo);
            object.put("date", date);
            object.put("depCode", depCode);
            object.put("depCountryCode", depCountryCode);
            object.put("depCountry", depCountry);
            object.put("depCity", depCity);
            object.put("arrCode", arrCode);
            object.put("arrCountryCode", arrCountryCode);
            object.put("arrCountry", arrCountry);
            object.put("arrCity", arrCity);
            object.put("checkInCounter", checkInCounter);
        } catch (JSONException e) {
            Logger2.error(TAG, "Store to JSONObject failed for JSONException");
            return null;
        }

        // Example: with only flightNo "X1" set, the result is {"flightNo":"X1"}; restoring it
        // gives flightNo "X1" and the other ten fields "".
        return object.toString();
    }

}
