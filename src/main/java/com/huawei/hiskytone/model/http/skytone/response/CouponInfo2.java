/*
 * Holds one coupon the user has taken and converts it between two JSON shapes: fromJson and
 * parseCouponList read the server's response keys, while store and restore write and read a
 * separate cache form for StorableItem. The two shapes spell keys differently (couponID vs
 * couponId, excuteType vs executeType, arrivalExecute vs ArrivalExecuteStatus). The server sends
 * the experience flag as an int, but the cache stores it as a boolean, so a string from store must
 * go back through restore, not fromJson. Nested coverages and arrival status are handed to
 * Coverage and ArrivalExecuteStatus in both paths. validState and isCurrent are set only by their
 * setters and are in neither JSON form.
 */
package com.huawei.hiskytone.model.http.skytone.response;

import android.text.TextUtils;

import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户已领取的优惠券信息
 *
 */
public class CouponInfo2 implements Serializable, StorableItem {
    /**
     * 优惠券有效状态，未知
     */
    public static final int STATE_UNKNOWN = 0;
    /**
     * 优惠券有效状态，有效
     */
    public static final int STATE_VALID = 1;
    /**
     * 优惠券有效状态，无效
     */
    public static final int STATE_INVALID = -1;
    private static final int DEFAULT_FLAG_SET = 1;
    private static final int DEFAULT_FLAG_CLEAR = 0;
    private static final long serialVersionUID = 8437950874468099336L;
    private static final String TAG = "CouponInfo";
    private String couponId;
    private String productId;
    private int type;
    private int cycle;
    private int threshold;
    private int productCount;
    private String brand;
    private String introduction;
    private String description;
    private int executeType;
    private int couponType;
    // 是否是体验券  非体验券0 体验券1
    private boolean experienceCoupon;
    private int status;
    private String logoUrl;
    private String validBegin;
    private String validEnd;
    private int validType;
    private String takeTime;
    private List<Coverage> coverages;
    private ArrivalExecuteStatus arrivalExecute;
    /**
     * Compared against the STATE_* constants by isValid; it starts at 0, which equals
     * STATE_UNKNOWN, until setValidState is called.
     */
    private int validState;
    /**
     * 是否是当前正在使用的服务：1 是，0 否
     */
    private int isCurrent;
    private int accountType;
    private String accountId;

    /**
     * 从JSON对象构造CouponInfo
     *
     * @param jsonObject JSON对象
     * @return 优惠券信息
     * @throws JSONException 键值对异常
     */
    public static CouponInfo2 fromJson(JSONObject jsonObject) throws JSONException {
        CouponInfo2 couponInfo = new CouponInfo2();
        // Keys read with getString or getInt are required: a missing productID, type, cycle,
        // threshold, productCount, brand, introduction, description, logoUrl, validEnd or
        // validType throws JSONException and no object is returned. Keys guarded by has() stay
        // null or 0 when absent.
        if (jsonObject.has("couponID")) {
            couponInfo.couponId = jsonObject.getString("couponID");
        }
        couponInfo.productId = jsonObject.getString("productID");
        couponInfo.type = jsonObject.getInt("type");
        couponInfo.cycle = jsonObject.getInt("cycle");
        couponInfo.threshold = jsonObject.getInt("threshold");
        couponInfo.productCount = jsonObject.getInt("productCount");
        couponInfo.brand = jsonObject.getString("brand");
        couponInfo.introduction = jsonObject.getString("introduction");
        couponInfo.description = jsonObject.getString("description");
        // The server spells this key excuteType, while the cache form written by store uses
        // executeType.
        if (jsonObject.has("excuteType")) {
            couponInfo.executeType = jsonObject.getInt("excuteType");
        }
        // couponType
        couponInfo.couponType = jsonObject.optInt("couponType");
        // isExperienceCoupon
        couponInfo.experienceCoupon = 1 == jsonObject.optInt("isExperienceCoupon", 0);
        if (jsonObject.has("status")) {
            couponInfo.status = jsonObject.getInt("status");
        }
        couponInfo.logoUrl = jsonObject.getString("logoUrl");
        if (jsonObject.has("validBegin")) {
            couponInfo.validBegin = jsonObject.getString("validBegin");
        }
        couponInfo.validEnd = jsonObject.getString("validEnd");
        couponInfo.validType = jsonObject.getInt("validType");
        if (jsonObject.has("takeTime")) {
            couponInfo.takeTime = jsonObject.getString("takeTime");
        }
        // When the key is absent, coverages stays null rather than becoming an empty list, so
        // getCoverages can return null.
        if (jsonObject.has("coverages")) {
            // getJSONArray throws if coverages is present but is not an array.
            couponInfo.coverages = parseCoverages(jsonObject.getJSONArray("coverages"));
        }
        // ArrivalExecuteStatus.fromJson receives the nested object; getJSONObject throws if the
        // value is present but is not an object.
        if (jsonObject.has("arrivalExecute")) {
            couponInfo.arrivalExecute = ArrivalExecuteStatus
                    .fromJson(jsonObject.getJSONObject("arrivalExecute"));
        }
        // An absent accountType gives 0 and an absent accountID gives an empty string, so
        // hasAccount is false for such a coupon.
        couponInfo.accountType = jsonObject.optInt("accountType", 0);
        couponInfo.accountId = jsonObject.optString("accountID", "");
        return couponInfo;
    }

    /**
     * Returns an empty list for a null array; each element must be a JSON object, otherwise
     * getJSONObject throws and the whole coupon parse fails.
     */
    private static List<Coverage> parseCoverages(JSONArray jsonArray) throws JSONException {
        List<Coverage> dsts = new ArrayList<>();
        if (jsonArray == null) {
            return dsts;
        }
        final int len = jsonArray.length();
        for (int i = 0; i < len; i++) {
            Coverage coverage = Coverage.fromJson(jsonArray.getJSONObject(i));
            dsts.add(coverage);
        }
        return dsts;
    }

    /**
     * 从Json数组构造CouponInfo数组
     *
     * @param jsonArray Json数组
     * @return CouponInfo数组
     * @throws JSONException 键值对异常
     */
    public static List<CouponInfo2> parseCouponList(JSONArray jsonArray) throws JSONException {
        // All or nothing: one element that is not an object or lacks a required key throws, and no
        // partial list is returned. A null array yields an empty list.
        List<CouponInfo2> couponInfoList = new ArrayList<>();
        if (jsonArray == null) {
            return couponInfoList;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject couponJson = jsonArray.getJSONObject(i);
            CouponInfo2 couponinfo = CouponInfo2.fromJson(couponJson);
            couponInfoList.add(couponinfo);
        }
        return couponInfoList;
    }

    /**
     * True only after setValidState(1); neither fromJson nor restore sets validState.
     */
    public boolean isValid() {
        return validState == CouponInfo2.STATE_VALID;
    }

    public boolean isExperienceCoupon() {
        return experienceCoupon;
    }

    /**
     * 是否已激活：当前正在使用的服务（isCurrent 为 1）
     *
     * @return true 已激活
     */
    public boolean isActivated() {
        // Only the value 1 counts as activated; any other value, including the default 0, returns
        // false.
        return isCurrent == 1;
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
        this.experienceCoupon = experienceCoupon;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setValidState(int valid) {
        this.validState = valid;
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

    public void setType(int type) {
        this.type = type;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * 设置是否是当前正在使用的服务
     *
     * @param current 1 使用中，0 未使用
     */
    public void setIsCurrent(int current) {
        isCurrent = current;
    }

    public void setTakeTime(String takeTime) {
        this.takeTime = takeTime;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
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

    public int getValidState() {
        return validState;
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

    @Override
    public void restore(String store) {
        // A null or empty string leaves every field unchanged.
        if (StringUtils3.isEmpty(store)) {
            Logger2.error(TAG, "Restore " + this.getClass().getSimpleName()
                    + " failed! For the store string is null or empty!");
            return;
        }
        // Keys here match store, not fromJson. Fields are assigned in order, so a JSONException
        // part way through leaves earlier fields updated and later ones as before, and the error
        // is only logged.
        try {
            JSONObject jSONObject = new JSONObject(store);
            couponId = jSONObject.optString("couponId");
            productId = jSONObject.optString("productId");
            // Numeric keys missing from the cache default to 0 through optInt, and missing strings
            // default to empty strings through optString.
            type = jSONObject.optInt("type");
            cycle = jSONObject.optInt("cycle");
            threshold = jSONObject.optInt("threshold");
            productCount = jSONObject.optInt("productCount");
            brand = jSONObject.optString("brand");
            introduction = jSONObject.optString("introduction");
            description = jSONObject.optString("description");
            couponType = jSONObject.optInt("couponType");
            executeType = jSONObject.optInt("executeType");
            // Reads the boolean written by store; a missing key gives false.
            experienceCoupon = jSONObject.optBoolean("isExperienceCoupon");
            status = jSONObject.optInt("status");
            logoUrl = jSONObject.optString("logoUrl");
            validBegin = jSONObject.optString("validBegin");
            validEnd = jSONObject.optString("validEnd");
            validType = jSONObject.optInt("validType");
            takeTime = jSONObject.optString("takeTime");
            // Each array element is a string produced by Coverage.store and is fed to
            // Coverage.restore; without the key, coverages keeps its current value.
            if (jSONObject.has("coverages")) {
                coverages = new ArrayList<>();
                JSONArray jSONArray = jSONObject.getJSONArray("coverages");
                for (int i = 0; i < jSONArray.length(); i++) {
                    Coverage coverage = new Coverage();
                    coverage.restore(jSONArray.getString(i));
                    coverages.add(coverage);
                }
            }
            // The arrival status is cached under ArrivalExecuteStatus, the key store writes, and
            // not under the server key arrivalExecute.
            if (jSONObject.has("ArrivalExecuteStatus")) {
                arrivalExecute = new ArrivalExecuteStatus();
                arrivalExecute.restore(jSONObject.getString("ArrivalExecuteStatus"));
            }
            accountType = jSONObject.optInt("accountType");
            accountId = jSONObject.optString("accountId");
        } catch (JSONException e) {
            Logger2.error(TAG, "Restore " + this.getClass().getSimpleName()
                    + " failed! For the JSONException: ");
        }
    }

    public int getType() {
        return type;
    }

    @Override
    public String store() {
        // With org.json, putting a null value drops the key, so null strings such as couponId are
        // left out and come back from restore as empty strings through optString.
        JSONObject couponJson = new JSONObject();
        try {
            couponJson.put("couponId", couponId);

            couponJson.put("productId", productId);
            couponJson.put("type", type);
            couponJson.put("cycle", cycle);
            couponJson.put("threshold", threshold);
            couponJson.put("productCount", productCount);
            couponJson.put("brand", brand);
            couponJson.put("introduction", introduction);
            couponJson.put("description", description);
            // Written as executeType, the spelling restore reads, although fromJson reads
            // excuteType.
            couponJson.put("executeType", executeType);
            couponJson.put("couponType", couponType);
            // Stored as a boolean, whereas the server sends isExperienceCoupon as 0 or 1.
            couponJson.put("isExperienceCoupon", experienceCoupon);
            couponJson.put("status", status);
            couponJson.put("logoUrl", logoUrl);
            couponJson.put("validBegin", validBegin);
            couponJson.put("validEnd", validEnd);
            couponJson.put("validType", validType);
            couponJson.put("takeTime", takeTime);
            // Null entries in coverages are skipped, so a list of three with one null is stored as
            // two strings; a null list writes no coverages key at all.
            if (null != coverages) {
                List<String> jsonString = new ArrayList<>(coverages.size());
                for (Coverage coverage : coverages) {
                    if (coverage != null) {
                        jsonString.add(coverage.store());
                    }
                }
                couponJson.put("coverages", new JSONArray(jsonString));
            }
            if (null != arrivalExecute) {
                couponJson.put("ArrivalExecuteStatus", arrivalExecute.store());
            }
            couponJson.put("accountType", accountType);
            // Uses the cache spelling accountId; fromJson reads accountID.
            couponJson.put("accountId", accountId);
        } catch (JSONException e) {
            Logger2.error(TAG, "Store to JSONObject failed for JSONException: ");
            // Returns null instead of a partial string when any put fails.
            return null;
        }
        return couponJson.toString();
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
     * Requires accountType equal to AccountKind.VALUE_TWO (2) and a non-empty accountId; for
     * example, type 2 with accountId "" gives false, and so does type 1 with any id.
     */
    public boolean hasAccount() {
        return accountType == AccountKind.VALUE_TWO && !TextUtils.isEmpty(accountId);
    }

    /**
     * 活动级别
     */
    public interface PolicyLevel {
        int VALUE_ONE = 1;
        int VALUE_TWO = 2;
    }

    /**
     * 执行方式
     */
    public interface ExecuteMode {
        int VALUE_ONE = 1;
        int VALUE_TWO = 2;
    }

    /**
     * 有效期策略方式
     */
    public interface ValidityMode {
        int VALUE_ONE = 1;
        int VALUE_TWO = 2;
    }

    /**
     * 使用状态
     */
    public interface CouponUseState {
        int VALUE_ZERO = 0;
        int VALUE_ONE = 1;
        int VALUE_TWO = 2;
    }

    /**
     * 账号种类
     */
    public interface AccountKind {
        int VALUE_ONE = 1;
        int VALUE_TWO = 2;
        int VALUE_THREE = 3;
    }
}
