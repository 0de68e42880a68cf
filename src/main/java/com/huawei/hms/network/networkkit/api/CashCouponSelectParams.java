/*
 * Carries the inputs of a cash coupon or present card selection screen and moves them through a
 * Bundle or Intent. toBundle writes the product as a Serializable, each record list as a list of
 * JSON strings, and the scalars under fixed keys. readBundle reads the same keys back into fresh
 * info objects. The cashCoupon flag records which constructor built the instance: the coupon-info
 * one or the present-card one, which also takes a discount fee. Key names in toBundle and
 * readBundle must stay in step.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hiskytone.model.bo.cashcardcoupon.CashCouponSelectInfo;
import com.huawei.hiskytone.model.bo.cashcardcoupon.PresentCardInfo;
import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.secure.SafeIntent;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.support.data.model.CashCouponRecord;
import com.huawei.skytone.support.data.model.PresentCardRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Store the params of cash coupon or present card selection.
 *
 */
public class CashCouponSelectParams {
    private Product2 product;
    private CashCouponSelectInfo couponInfo;
    private PresentCardInfo presentCardInfo;
    /**
     * True from the coupon constructor and false from the present-card constructor; restored from
     * the bundle by readBundle.
     */
    private boolean cashCoupon;
    private int count;
    /**
     * Set only by the present-card constructor or readBundle; otherwise 0.
     */
    private int cashCouponDiscountFee;

    public CashCouponSelectParams() {
    }

    public CashCouponSelectParams(Product2 product, int productCount,
        CashCouponSelectInfo cashCouponInfo) {
        this.product = product;
        this.couponInfo = cashCouponInfo;
        this.cashCoupon = true;
        this.count = productCount;
    }

    public CashCouponSelectParams(Product2 product, int productCount, int cashCouponDiscountFee,
        PresentCardInfo presentCardInfo) {
        this.product = product;
        this.presentCardInfo = presentCardInfo;
        this.cashCoupon = false;
        this.count = productCount;
        this.cashCouponDiscountFee = cashCouponDiscountFee;
    }

    /**
     * Returns null when the key is absent or its string is empty, so callers only have to check
     * for null.
     */
    private <T> T readJson(BundleRequest holder, String key, Class<T> clz) {
        String json = holder.getStringOrNull(key);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return JsonUtils.fromJson(json, clz);
    }

    /**
     * Returns null for a missing or empty list rather than an empty list. Each string is parsed on
     * its own, so element order is kept.
     */
    private <T> ArrayList readJsonList(BundleRequest holder, String key, Class<T> clz) {
        ArrayList<String> jsons = holder.getStringList(key);
        if (CollectionUtils.isCollectionEmpty(jsons)) {
            return null;
        }

        ArrayList<T> list = new ArrayList<>();
        for (String json : jsons) {
            T t = JsonUtils.fromJson(json, clz);
            list.add(t);
        }

        return list;
    }

    /**
     * Writes nothing for a null or empty list, so the key is absent and readJsonList later returns
     * null, leaving the defaults of the receiving info object.
     */
    private <T> void putRecordList(Bundle bundle, String key, List<T> list) {
        if (CollectionUtils.isCollectionEmpty(list)) {
            return;
        }

        ArrayList<String> jsons = new ArrayList<>();
        for (T item : list) {
            jsons.add(JsonUtils.toJson(item));
        }
        bundle.putStringArrayList(key, jsons);
    }

    /**
     * Always builds a new CashCouponSelectInfo and PresentCardInfo, replacing earlier ones. An
     * instance built with the coupon constructor has no present card info, so its bundle comes
     * back with an empty PresentCardInfo whose total is 0. Returns this for chaining.
     */
    public CashCouponSelectParams readBundle(Bundle bundle) {
        BundleRequest holder = new BundleRequest(bundle);
        // The product is read back as the Serializable stored by toBundle.
        product = BundleParser.parse(holder.getSerializable("product"), Product2.class);
        couponInfo = new CashCouponSelectInfo();

        // add coupon
        List<CashCouponRecord> enableCouponList =
            readJsonList(holder, "cashCouponSelectInfo_EnableRecords", CashCouponRecord.class);
        // Setters run only for non-empty lists, so an absent key keeps whatever the new info
        // object holds by default.
        if (!CollectionUtils.isCollectionEmpty(enableCouponList)) {
            couponInfo.setAvailableCoupons(enableCouponList);
        }

        // add voucher
        List<CashCouponRecord> enableVoucherList =
            readJsonList(holder, "voucherSelectInfo_EnableRecords", CashCouponRecord.class);
        if (!CollectionUtils.isCollectionEmpty(enableVoucherList)) {
            couponInfo.setVoucherCoupons(enableVoucherList);
        }

        List<CashCouponRecord> disableCouponList = readJsonList(holder,
            "cashCouponSelectInfo_DisableRecords", CashCouponRecord.class);
        if (!CollectionUtils.isCollectionEmpty(disableCouponList)) {
            couponInfo.setUnavailableCoupons(disableCouponList);
        }

        List<CashCouponRecord> selectedVoucherList = readJsonList(holder,
            "cashCouponSelectInfo_SelectMultipleRecords", CashCouponRecord.class);
        if (!CollectionUtils.isCollectionEmpty(selectedVoucherList)) {
            couponInfo.setSelectedVoucherCoupons(selectedVoucherList);
        }

        CashCouponRecord selectedCashCoupon =
            readJson(holder, "selectedCoupon", CashCouponRecord.class);
        if (selectedCashCoupon != null) {
            couponInfo.setSelectedCoupon(selectedCashCoupon);
        }

        // add present card
        presentCardInfo = new PresentCardInfo();

        // These lists are typed by the caller's declaration only; readJsonList returns a raw
        // ArrayList filled with PresentCardRecord objects.
        List<PresentCardRecord> enableCardList = readJsonList(holder, "presentCardSelectInfo_EnableRecords", PresentCardRecord.class);
        List<PresentCardRecord> selectedList = readJsonList(holder, "selectedPresentCard", PresentCardRecord.class);
        if (!CollectionUtils.isCollectionEmpty(selectedList)) {
            // Selected cards are appended to the list that getSelectedCards returns, not set
            // through a setter.
            presentCardInfo.getSelectedCards().addAll(selectedList);
        }
        if (!CollectionUtils.isCollectionEmpty(enableCardList)) {
            presentCardInfo.setAvailableCards(enableCardList);
        }
        // presentCard_total defaults to 0 when the key is missing.
        presentCardInfo.setTotal(holder.getIntOrDefault("presentCard_total", 0));

        cashCoupon = holder.getBoolean("cashCoupon");
        count = holder.getInt("count");
        cashCouponDiscountFee = holder.getInt("cashCouponDiscountFee");
        return this;
    }

    /**
     * Reads from the intent's extras, the bundle that toIntent installs.
     */
    public CashCouponSelectParams readIntent(Intent intent) {
        return readBundle(intent.getExtras());
    }

    public int getCashCouponDiscountFee() {
        return cashCouponDiscountFee;
    }

    /**
     * When couponInfo is null a new empty object is returned and not stored, so changes made to it
     * are lost.
     */
    public CashCouponSelectInfo getCouponInfo() {
        return couponInfo == null ? new CashCouponSelectInfo() : couponInfo;
    }

    public int getCount() {
        return count;
    }

    /**
     * Like getCouponInfo, the empty fallback is not stored back into the field.
     */
    public PresentCardInfo getPresentCardInfo() {
        return presentCardInfo == null ? new PresentCardInfo() : presentCardInfo;
    }

    public Product2 getProduct() {
        return product;
    }

    public boolean isCashCoupon() {
        return cashCoupon;
    }

    /**
     * A null product or info object writes none of its keys, and empty lists are skipped by
     * putRecordList. The three scalars are always written, so readBundle can always find them.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (product != null) {
            bundle.putSerializable("product", product);
        }
        if (couponInfo != null) {
            putRecordList(bundle, "cashCouponSelectInfo_EnableRecords",
                couponInfo.getAvailableCoupons());
            putRecordList(bundle, "cashCouponSelectInfo_DisableRecords",
                couponInfo.getUnavailableCoupons());
            if (couponInfo.getSelectedCoupon() != null) {
                // The single selected coupon is stored as one JSON string, matching readJson in
                // readBundle.
                bundle.putString("selectedCoupon", JsonUtils.toJson(couponInfo.getSelectedCoupon()));
            }
            List<CashCouponRecord> selectedVoucherList = couponInfo.getSelectedVoucherCoupons();
            if (!CollectionUtils.isCollectionEmpty(selectedVoucherList)) {
                putRecordList(bundle, "cashCouponSelectInfo_SelectMultipleRecords", selectedVoucherList);
            }
            putRecordList(bundle, "voucherSelectInfo_EnableRecords",
                couponInfo.getVoucherCoupons());
        }

        if (presentCardInfo != null) {
            putRecordList(bundle, "presentCardSelectInfo_EnableRecords",
                presentCardInfo.getAvailableCards());
            // Written whenever presentCardInfo exists, even when its card lists are empty.
            bundle.putInt("presentCard_total", presentCardInfo.getTotal());
            putRecordList(bundle, "selectedPresentCard", presentCardInfo.getSelectedCards());
        }

        bundle.putBoolean("cashCoupon", cashCoupon);
        bundle.putInt("count", count);
        bundle.putInt("cashCouponDiscountFee", cashCouponDiscountFee);
        return bundle;
    }

    /**
     * replaceExtras makes toBundle's content the only extras on the new SafeIntent.
     */
    public Intent toIntent() {
        Intent intent = new SafeIntent();
        intent.replaceExtras(toBundle());
        return intent;
    }
}
