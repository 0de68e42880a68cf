/*
 * CouponInfo holds one coupon and converts it between two JSON forms. decode and decodeList read
 * the server form, which uses keys such as "couponID", "excuteType" and "arrivalExecute" and an
 * integer experience flag. store writes a local form that restore reads back; that form uses keys
 * such as "couponId", "executeType" and "ArrivalExecuteStatus" and a boolean flag. decode throws
 * when a required key is missing, while restore falls back to defaults and only stops on a
 * malformed structure. Nested coverages and arrival status are handed to Coverage and
 * ArrivalExecuteStatus, and the match helpers compare ids and country codes against the decoded
 * values.
 */
package com.huawei.skytone.support.data.model;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class CouponInfo implements Serializable, StorableItem {
    /**
     * Sentinel value for the threshold field; neither decode nor restore checks against it, so the
     * value is copied as given.
     */
    public static final int THRESHOLD_NO_LIMIT = -1;
    private static final String TAG = "CouponInfo";
    /**
     * The server sends the experience flag as an integer, and only exactly 1 counts as true.
     */
    private static final int YES = 1;
    private static final int NO = 0;
    private static final long serialVersionUID = 8437950874468099336L;
    private String couponId;
    private String productId;
    private int type;
    private int cycle;
    private int productCount;
    private int threshold;

    private String brand;
    private String introduction;
    private String description;
    private String logoUrl;
    private String validBegin;
    private String validEnd;
    private int validType;
    private String takeTime;
    private int status;
    private int executeType;
    /**
     * Null when the source has no "coverages" key, and an empty list when the key holds an empty
     * array.
     */
    private List<Coverage> coverages;
    private int couponType;
    /**
     * {@code true}表示该优惠券是体验券，{@code false}表示不是。
     * 默认{@code false}
     */
    private boolean isExperienceCoupon;
    /**
     * Stays null unless the source carries an arrival status object.
     */
    private ArrivalExecuteStatus arrivalExecute;
    private int accountType;
    private String accountId;

    /**
     * 转码
     *
     * @param object object
     * @return CouponInfo
     * @throws JSONException
     */
    public static CouponInfo decode(JSONObject object) throws JSONException {
        CouponInfo info = new CouponInfo();
        // couponID is optional, so the field stays null when the server leaves it out.
        if (object.has("couponID")) {
            info.couponId = object.getString("couponID");
        }
        // getString and getInt throw JSONException when the key is missing or has the wrong type,
        // so productID through description, logoUrl, validEnd and validType are required and one
        // gap fails the whole decode.
        info.productId = object.getString("productID");
        info.type = object.getInt("type");
        info.cycle = object.getInt("cycle");
        info.threshold = object.getInt("threshold");
        info.productCount = object.getInt("productCount");
        info.brand = object.getString("brand");
        info.introduction = object.getString("introduction");
        info.description = object.getString("description");
        // The server key is spelled "excuteType", unlike the "executeType" key that store and
        // restore use, so the two forms cannot be swapped.
        if (object.has("excuteType")) {
            info.executeType = object.getInt("excuteType");
        }
        // optInt gives 0 when couponType is absent or not a number.
        info.couponType = object.optInt("couponType");
        // For example 1 gives true, while 0, 2 or a missing key all give false, because the
        // default is NO.
        info.isExperienceCoupon = (YES == object.optInt("isExperienceCoupon", NO));
        if (object.has("status")) {
            info.status = object.getInt("status");
        }
        info.logoUrl = object.getString("logoUrl");
        if (object.has("validBegin")) {
            info.validBegin = object.getString("validBegin");
        }
        info.validEnd = object.getString("validEnd");
        info.validType = object.getInt("validType");
        if (object.has("takeTime")) {
            info.takeTime = object.getString("takeTime");
        }
        if (object.has("coverages")) {
            info.coverages = decodeCoverages(object.getJSONArray("coverages"));
        }
        if (object.has("arrivalExecute")) {
            info.arrivalExecute = ArrivalExecuteStatus.fromJson(object.getJSONObject("arrivalExecute"));
        }
        // Missing account data gives NONE and an empty id rather than null, so isHwAccountCoupon
        // and isAccountIdMatch return false for such coupons.
        info.accountType = object.optInt("accountType", AccountTypeCode.NONE);
        info.accountId = object.optString("accountID", "");
        return info;
    }


    /**
     * Builds a fresh list with one Coverage per element, in array order; getJSONObject throws if
     * any element is not an object.
     */
    private static List<Coverage> decodeCoverages(JSONArray jsonArray) throws JSONException {
        List<Coverage> coverageList = new ArrayList<Coverage>();
        if (jsonArray == null) {
            return coverageList;
        }
        int length = jsonArray.length();
        JSONObject jsonObject;
        for (int i = 0; i < length; i++) {
            jsonObject = jsonArray.getJSONObject(i);
            coverageList.add(Coverage.decode(jsonObject));
        }
        return coverageList;
    }

    /**
     * 批量转码
     *
     * @return 转码后数据
     */
    public static List<CouponInfo> decodeList(JSONArray array) throws JSONException {
        // A failing element throws out of the loop, so callers get either the full list or an
        // exception, never a partial list.
        List<CouponInfo> list = new ArrayList<CouponInfo>();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            list.add(CouponInfo.decode(json));
        }
        return list;
    }

    public String getAccountId() {
        return accountId;
    }

    public int getAccountType() {
        return accountType;
    }

    public ArrivalExecuteStatus getArrivalExecute() {
        return arrivalExecute;
    }

    public String getBrand() {
        return brand;
    }

    public String getCouponId() {
        return couponId;
    }

    public int getCouponType() {
        return couponType;
    }

    /**
     * 获取,优惠券虚拟卡关联的国家码列表
     *
     * @return List<Coverage> list
     */
    public List<Coverage> getCoverages() {
        return coverages;
    }

    public int getCycle() {
        return cycle;
    }

    public String getDescription() {
        return description;
    }

    public int getExecuteType() {
        return executeType;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public int getProductCount() {
        return productCount;
    }

    public String getProductId() {
        return productId;
    }

    public int getStatus() {
        return status;
    }

    public String getTakeTime() {
        return takeTime;
    }

    public int getThreshold() {
        return threshold;
    }

    public int getType() {
        return type;
    }

    public String getValidBegin() {
        return validBegin;
    }

    public String getValidEnd() {
        return validEnd;
    }

    public int getValidType() {
        return validType;
    }

    /**
     * Either side being null or empty gives false, so two coupons without account ids never count
     * as a match.
     */
    public boolean isAccountIdMatch(String accountId) {
        return (!TextUtils.isEmpty(this.accountId)) && (!TextUtils.isEmpty(accountId)) && (this.accountId
                .equals(accountId));
    }

    /**
     * Scans every country of every coverage and returns true on the first exact code match. For
     * example, with a first coverage that has no country list and a second that lists "A" and "B",
     * input "B" skips the first and returns true at the second.
     */
    public boolean isContainsCoverage(String mcc) {
        if (StringUtils3.isEmpty(mcc) || CollectionUtils.isCollectionEmpty(coverages)) {
            return false;
        }
        for (Coverage coverage : coverages) {
            List<Coverage.CountryInfo> countries = coverage.getCountryInfoList();
            // Coverages without countries are skipped rather than ending the scan.
            if (countries == null || countries.isEmpty()) {
                continue;
            }
            for (Coverage.CountryInfo info : countries) {
                if (info != null && (mcc != null && mcc.equals(info.getMcc()))) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isExperienceCoupon() {
        return isExperienceCoupon;
    }

    /**
     * True only when accountType is HW_ACCOUNT (1) and an account id is present; accountType 1
     * with an empty id gives false.
     */
    public boolean isHwAccountCoupon() {
        return (accountType == AccountTypeCode.HW_ACCOUNT) && !TextUtils.isEmpty(accountId);
    }

    /**
     * Either id being null or empty gives false, so unidentified coupons never match each other.
     */
    public boolean isIdMatch(String couponId) {
        return (!TextUtils.isEmpty(this.couponId)) && (!TextUtils.isEmpty(couponId)) && (couponId.equals(this.couponId));
    }

    @Override
    public void restore(String string) {
        // Empty input is logged and ignored, leaving every field as it was.
        if (StringUtils3.isEmpty(string)) {
            Logger2.error(TAG,
                    "Restore " + getClass().getSimpleName() + " failed! " + "For the store string is null or empty!");
            return;
        }
        try {
            JSONObject jsonObj = new JSONObject(string);
            // optString returns an empty string for absent keys. Android's JSONObject.put drops
            // null values, so a field that was null when stored comes back as "" here.
            couponId = jsonObj.optString("couponId");
            productId = jsonObj.optString("productId");
            type = jsonObj.optInt("type");
            cycle = jsonObj.optInt("cycle");
            threshold = jsonObj.optInt("threshold");
            productCount = jsonObj.optInt("productCount");
            brand = jsonObj.optString("brand");
            introduction = jsonObj.optString("introduction");
            description = jsonObj.optString("description");
            couponType = jsonObj.optInt("couponType");
            executeType = jsonObj.optInt("executeType");
            // The stored form keeps the flag as a JSON boolean, not the integer used by decode.
            isExperienceCoupon = jsonObj.optBoolean("isExperienceCoupon");
            status = jsonObj.optInt("status");
            logoUrl = jsonObj.optString("logoUrl");
            validBegin = jsonObj.optString("validBegin");
            validEnd = jsonObj.optString("validEnd");
            validType = jsonObj.optInt("validType");
            takeTime = jsonObj.optString("takeTime");
            // Each element is the string that Coverage.store produced and is restored into a new
            // Coverage. Without the key, the old list is kept rather than cleared.
            if (jsonObj.has("coverages")) {
                coverages = new ArrayList<Coverage>();
                JSONArray coveragesJson = jsonObj.getJSONArray("coverages");
                for (int i = 0; i < coveragesJson.length(); i++) {
                    Coverage coverage = new Coverage();
                    coverage.restore(coveragesJson.getString(i));
                    coverages.add(coverage);
                }
            }
            // This key differs from decode's "arrivalExecute", and its value is the nested stored
            // string, read with getString.
            if (jsonObj.has("ArrivalExecuteStatus")) {
                arrivalExecute = new ArrivalExecuteStatus();
                arrivalExecute.restore(jsonObj.getString("ArrivalExecuteStatus"));
            }
            accountType = jsonObj.optInt("accountType");
            accountId = jsonObj.optString("accountId");
        } catch (JSONException e) {
            Logger2.debug(TAG, "Restore " + getClass().getSimpleName() + " failed! For the JSONException: "
                    + e.getMessage());
            Logger2.error(TAG, "Restore " + getClass().getSimpleName() + " failed! For the JSONException");
        }
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setArrivalExecute(ArrivalExecuteStatus arrivalExecute) {
        this.arrivalExecute = arrivalExecute;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public void setCoverages(List<Coverage> coverages) {
        this.coverages = coverages;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExecuteType(int executeType) {
        this.executeType = executeType;
    }

    public void setExperienceCoupon(boolean experienceCoupon) {
        isExperienceCoupon = experienceCoupon;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTakeTime(String takeTime) {
        this.takeTime = takeTime;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValidBegin(String validBegin) {
        this.validBegin = validBegin;
    }

    public void setValidEnd(String validEnd) {
        this.validEnd = validEnd;
    }

    public void setValidType(int validType) {
        this.validType = validType;
    }

    @Override
    public String store() {
        // Writes the same keys that restore reads, so the output of store can be fed back to
        // restore; null string fields are left out by put.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("couponId", couponId);
            jsonObj.put("productId", productId);
            jsonObj.put("type", type);
            jsonObj.put("cycle", cycle);
            jsonObj.put("threshold", threshold);
            jsonObj.put("productCount", productCount);
            jsonObj.put("brand", brand);
            jsonObj.put("introduction", introduction);
            jsonObj.put("description", description);
            jsonObj.put("executeType", executeType);
            jsonObj.put("couponType", couponType);
            jsonObj.put("isExperienceCoupon", isExperienceCoupon);
            jsonObj.put("status", status);
            jsonObj.put("logoUrl", logoUrl);
            jsonObj.put("validBegin", validBegin);
            jsonObj.put("validEnd", validEnd);
            jsonObj.put("validType", validType);
            jsonObj.put("takeTime", takeTime);
            // Null entries are skipped, so the restored list can be shorter than this one.
            // Elements are stored as JSON text strings rather than nested objects, to match
            // restore's getString.
            if (coverages != null) {
                List<String> coveragesJson = new ArrayList<String>(coverages.size());
                for (Coverage coverage : coverages) {
                    if (coverage != null) {
                        coveragesJson.add(coverage.store());
                    }
                }
                jsonObj.put("coverages", new JSONArray(coveragesJson));
            }
            // With no arrival status the key is omitted, and restore then leaves its own field
            // untouched.
            if (arrivalExecute != null) {
                jsonObj.put("ArrivalExecuteStatus", arrivalExecute.store());
            }
            jsonObj.put("accountType", accountType);
            jsonObj.put("accountId", accountId);
        } catch (JSONException e) {
            Logger2.debug(TAG, "Store to JSONObject failed for JSONException: " + e.getMessage());
            Logger2.error(TAG, "Store to JSONObject failed for JSONException");
            return null;
        }
        return jsonObj.toString();
    }

    /**
     * 类型
     */
    public interface CouponTypeCode {
        int FIRST = 1;

        int SECOND = 2;
    }

    /**
     * 执行类型
     */
    public interface ExecuteTypeCode {
        int PRIMARY = 1;

        int SECONDARY = 2;
    }

    /**
     * 账号类型
     */
    public interface AccountTypeCode {
        /**
         * decode uses this as the default when accountType is missing.
         */
        int NONE = 0;

        /**
         * The only account type that isHwAccountCoupon accepts.
         */
        int HW_ACCOUNT = 1;

        int OTHER_ACCOUNT = 2;
    }

    /**
     * 优惠券有效类型
     */
    public interface ValidTypeCode {
        int FIXED = 1;

        int RELATIVE = 2;
    }
}
