/*
 * Represents one coupon in two JSON shapes. parse and parseList read the incoming format, where
 * most fields are required and getString or getInt throw JSONException when a key is missing.
 * store and restore use a separate local format with different key names, such as couponId,
 * executeType and ArrivalExecuteStatus. Nested Coverage and ArrivalExecuteStatus objects are built
 * with their own decode methods from the incoming JSON and kept as their own store strings inside
 * the local format. isAvailable and hasAccount derive flags from the available and account fields.
 */
package com.huawei.android.vsim.interfaces.message;

import android.text.TextUtils;

import com.huawei.hiskytone.base.service.serverinterface.been.ArrivalExecuteStatus;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponInfo implements Serializable, Storable {
    private static final long serialVersionUID = 8437950874468099336L;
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
    private int status;
    private String logoUrl;
    private String validBegin;
    private String validEnd;
    private String takeTime;
    private List<Coverage> coverages;
    private ArrivalExecuteStatus arrivalExecuteStatus;
    private int validType;
    private boolean experienceCoupon;
    private int available;
    private int accountType;
    private String accountId;

    public void setAvailable(final int available) {
        this.available = available;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getProductId() {
        return productId;
    }

    public int getType() {
        return type;
    }

    public int getCycle() {
        return cycle;
    }

    public int getThreshold() {
        return threshold;
    }

    public int getProductCount() {
        return productCount;
    }

    public String getBrand() {
        return brand;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getDescription() {
        return description;
    }

    public int getExecuteType() {
        return executeType;
    }

    public boolean isExperienceCoupon() {
        return experienceCoupon;
    }

    public int getStatus() {
        return status;
    }

    public String getLogoUrl() {
        return logoUrl;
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

    public String getTakeTime() {
        return takeTime;
    }

    public List<Coverage> getCoverages() {
        return coverages;
    }

    public ArrivalExecuteStatus getArrivalExecuteStatus() {
        return arrivalExecuteStatus;
    }

    public int getAvailable() {
        return available;
    }

    public String getAccountId() {
        return accountId;
    }

    /**
     * Required keys, read with getString or getInt, are productID, type, cycle, threshold,
     * productCount, brand, introduction, description, logoUrl, validEnd and validType; a missing
     * or mistyped one aborts the whole parse with JSONException. Keys guarded by has() are left at
     * their Java defaults when absent.
     */
    public static CouponInfo parse(final JSONObject couponObject) throws JSONException {
        CouponInfo coupon = new CouponInfo();
        if (couponObject.has("couponID")) {
            coupon.couponId = couponObject.getString("couponID");
        }
        coupon.productId = couponObject.getString("productID");
        coupon.type = couponObject.getInt("type");
        coupon.cycle = couponObject.getInt("cycle");
        coupon.threshold = couponObject.getInt("threshold");
        coupon.productCount = couponObject.getInt("productCount");
        coupon.brand = couponObject.getString("brand");
        coupon.introduction = couponObject.getString("introduction");
        coupon.description = couponObject.getString("description");
        // The incoming key is spelled excuteType; store writes it under executeType.
        if (couponObject.has("excuteType")) {
            coupon.executeType = couponObject.getInt("excuteType");
        }
        coupon.couponType = couponObject.optInt("couponType");
        // Only the integer 1 counts as true; 0, 2 or a missing key all give false.
        coupon.experienceCoupon = 1 == couponObject.optInt("isExperienceCoupon", 0);
        if (couponObject.has("status")) {
            coupon.status = couponObject.getInt("status");
        }
        coupon.logoUrl = couponObject.getString("logoUrl");
        if (couponObject.has("validBegin")) {
            coupon.validBegin = couponObject.getString("validBegin");
        }
        coupon.validEnd = couponObject.getString("validEnd");
        coupon.validType = couponObject.getInt("validType");
        if (couponObject.has("takeTime")) {
            coupon.takeTime = couponObject.getString("takeTime");
        }

        // When present, coverages must be a JSON array of objects, or getJSONArray and
        // getJSONObject throw and the whole coupon fails. When absent, coverages stays null rather
        // than becoming an empty list.
        if (couponObject.has("coverages")) {
            final JSONArray coverages = couponObject.getJSONArray("coverages");
            coupon.coverages = parseCoverages(coverages);
        }

        if (couponObject.has("arrivalExecute")) {
            final JSONObject arrivalExecuteObj = couponObject.getJSONObject("arrivalExecute");
            coupon.arrivalExecuteStatus = ArrivalExecuteStatus.decode(arrivalExecuteObj);
        }
        // Both account fields have fallbacks, 0 and an empty string, so hasAccount is false for a
        // coupon without them.
        coupon.accountType = couponObject.optInt("accountType", 0);
        coupon.accountId = couponObject.optString("accountID", "");
        return coupon;
    }

    /**
     * A null array gives an empty list, but one malformed element throws and discards the coupons
     * already parsed.
     */
    public static List<CouponInfo> parseList(final JSONArray couponsArray) throws JSONException {
        final List<CouponInfo> result = new ArrayList<>();
        if (couponsArray == null) {
            return result;
        }
        for (int i = 0; i < couponsArray.length(); i++) {
            final JSONObject couponObject = couponsArray.getJSONObject(i);
            result.add(parse(couponObject));
        }
        return result;
    }

    /**
     * Keeps the array's order. It is only reached with an array parse has already found, though it
     * also returns an empty list for null.
     */
    private static List<Coverage> parseCoverages(final JSONArray coverages) throws JSONException {
        final List<Coverage> result = new ArrayList<>();
        if (coverages == null) {
            return result;
        }
        int countryLen = coverages.length();
        for (int i = 0; i < countryLen; i++) {
            final JSONObject coverageObj = coverages.getJSONObject(i);
            result.add(Coverage.decode(coverageObj));
        }
        return result;
    }

    /**
     * Returns null if a JSONException occurs, otherwise the JSON text of the local format. Keys
     * differ from the incoming ones (couponId not couponID, executeType not excuteType, accountId
     * not accountID), so this output is meant for restore, not for parse.
     */
    @Override
    public String store() {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("couponId", couponId);
            jsonObject.put("productId", productId);
            jsonObject.put("type", type);
            jsonObject.put("cycle", cycle);
            jsonObject.put("threshold", threshold);
            jsonObject.put("productCount", productCount);
            jsonObject.put("brand", brand);
            jsonObject.put("introduction", introduction);
            jsonObject.put("description", description);
            jsonObject.put("executeType", executeType);
            jsonObject.put("couponType", couponType);
            // Written as a JSON boolean here, whereas parse reads an integer; restore reads it
            // back with optBoolean.
            jsonObject.put("isExperienceCoupon", experienceCoupon);
            jsonObject.put("status", status);
            jsonObject.put("logoUrl", logoUrl);
            jsonObject.put("validBegin", validBegin);
            jsonObject.put("validEnd", validEnd);
            jsonObject.put("validType", validType);
            jsonObject.put("takeTime", takeTime);
            // Each non-null coverage becomes one string entry from its own store call, so the
            // array holds strings rather than nested objects, and null entries are dropped.
            if (coverages != null) {
                final List<String> coveragesStr = new ArrayList<>(coverages.size());
                for (Coverage coverage : coverages) {
                    if (coverage != null) {
                        coveragesStr.add(coverage.store());
                    }
                }
                jsonObject.put("coverages", new JSONArray(coveragesStr));
            }
            // The key is capitalised here, and restore looks it up with the same spelling.
            if (arrivalExecuteStatus != null) {
                jsonObject.put("ArrivalExecuteStatus", arrivalExecuteStatus.store());
            }
            jsonObject.put("accountType", accountType);
            jsonObject.put("accountId", accountId);
        } catch (JSONException e) {
            Logger.e("CouponInfo", "Store to JSONObject failed for JSONException: ");
            return null;
        }
        return jsonObject.toString();

    }

    /**
     * Every scalar uses an opt getter, so a missing key sets the field to 0, false or an empty
     * string instead of failing. Fields are assigned in order, so a JSONException part way
     * through, such as a coverages value that is not an array, leaves the earlier fields updated
     * and the later ones unchanged.
     */
    @Override
    public void restore(final String storedString) {
        if (StringUtils.isEmpty(storedString)) {
            Logger.e("CouponInfo", "Restore " + this.getClass().getSimpleName() + " failed!"
                    + " For the store string is null or empty!");
            return;
        }
        try {
            final JSONObject jsonObject = new JSONObject(storedString);
            this.couponId = jsonObject.optString("couponId");
            this.productId = jsonObject.optString("productId");
            this.type = jsonObject.optInt("type");
            this.cycle = jsonObject.optInt("cycle");
            this.threshold = jsonObject.optInt("threshold");
            this.productCount = jsonObject.optInt("productCount");
            this.brand = jsonObject.optString("brand");
            this.introduction = jsonObject.optString("introduction");
            this.description = jsonObject.optString("description");
            this.couponType = jsonObject.optInt("couponType");
            this.executeType = jsonObject.optInt("executeType");
            this.experienceCoupon = jsonObject.optBoolean("isExperienceCoupon");
            this.status = jsonObject.optInt("status");
            this.logoUrl = jsonObject.optString("logoUrl");
            this.validBegin = jsonObject.optString("validBegin");
            this.validEnd = jsonObject.optString("validEnd");
            this.validType = jsonObject.optInt("validType");
            this.takeTime = jsonObject.optString("takeTime");
            // Each array entry is a string produced by Coverage.store and is restored into a fresh
            // Coverage; a missing key keeps whatever list was there before.
            if (jsonObject.has("coverages")) {
                this.coverages = new ArrayList<>();
                final JSONArray array = jsonObject.getJSONArray("coverages");
                for (int index = 0; index < array.length(); index++) {
                    final Coverage coverage = new Coverage();
                    coverage.restore(array.getString(index));
                    this.coverages.add(coverage);
                }
            }
            if (jsonObject.has("ArrivalExecuteStatus")) {
                this.arrivalExecuteStatus = new ArrivalExecuteStatus();
                this.arrivalExecuteStatus.restore(jsonObject.getString("ArrivalExecuteStatus"));
            }
            this.accountType = jsonObject.optInt("accountType");
            this.accountId = jsonObject.optString("accountId");
        } catch (JSONException e) {
            Logger.e("CouponInfo",
                    "Restore " + this.getClass().getSimpleName() + " failed! For the JSONException: ");
        }
    }

    /**
     * Only the value 1 means available; 0 or any other number gives false.
     */
    public boolean isAvailable() {
        return available == 1;
    }

    /**
     * True only for accountType 2 with a non-empty account id. For example, type 2 with an empty
     * id, or type 0 with any id, gives false.
     */
    public boolean hasAccount() {
        return accountType == CouponAccountType.BIND_ACCOUNT && !TextUtils.isEmpty(accountId);
    }

    public interface ValidType {}

    /**
     * Holds the account-type value that hasAccount compares against.
     */
    public interface CouponAccountType {
        int BIND_ACCOUNT = 2;
    }

    public interface ExecuteType {}

    public interface ProductType {}

    public interface Status {}
}
