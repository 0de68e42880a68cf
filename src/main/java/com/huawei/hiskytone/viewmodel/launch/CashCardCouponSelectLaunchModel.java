/*
 * Packs the arguments for choosing a cash coupon or a present card for a product order into a
 * Bundle or Intent and reads them back. A sender builds it with one of the two argument
 * constructors, each filling only one selection info, then calls toIntent or toBundle. A receiver
 * makes an empty instance and calls parseIntent or parseBundle, which overwrites every field from
 * the same string keys and returns this. Record lists travel as lists of JSON strings and the
 * product as a Serializable, so the keys in toBundle and parseBundle must change together.
 */
package com.huawei.hiskytone.viewmodel.launch;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.android.vsim.interfaces.message.Product;
import com.huawei.secure.android.common.intent.SafeBundle;
import com.huawei.hicloud.base.secure.SuperSafeIntent;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.vsim.service.product.model.CashCouponSelectInfo;
import com.huawei.hiskytone.vsim.service.product.model.PresentCardSelectInfo;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.support.data.model.CashCouponRecord;
import com.huawei.skytone.support.data.model.PresentCardRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 购买提交订单页，查询和选择现金券或者礼品卡，返回参数Model类
 *
 */
public class CashCardCouponSelectLaunchModel {
    private Product product;
    /**
     * True for cash coupon selection, false for present card selection; the receiver can only tell
     * the mode from this flag, because parseBundle fills both selection infos.
     */
    private boolean cashCoupon;
    private CashCouponSelectInfo cashCouponSelectInfo;
    private PresentCardSelectInfo presentCardSelectInfo;
    private int count;
    private int cashCouponDiscountFee;

    public Product getProduct() {
        return product;
    }

    public boolean getCashCoupon() {
        return cashCoupon;
    }

    public int getCount() {
        return count;
    }

    public int getCashCouponDiscountFee() {
        return cashCouponDiscountFee;
    }

    public CashCardCouponSelectLaunchModel(){

    }
    /**
     * Cash coupon mode: presentCardSelectInfo stays null, so toBundle writes no present card keys,
     * and cashCouponDiscountFee stays 0.
     */
    public CashCardCouponSelectLaunchModel(Product product, int count, CashCouponSelectInfo caseCouponSelectInfo) {
        this.product = product;
        this.cashCouponSelectInfo = caseCouponSelectInfo;
        cashCoupon = true;
        this.count = count;
    }

    /**
     * Present card mode: cashCouponSelectInfo stays null, so no coupon keys are written, and the
     * discount fee travels with the cards.
     */
    public CashCardCouponSelectLaunchModel(Product product, int count, int cashCouponDiscountFee, PresentCardSelectInfo presentCardSelectInfo) {
        this.product = product;
        this.presentCardSelectInfo = presentCardSelectInfo;
        cashCoupon = false;
        this.count = count;
        this.cashCouponDiscountFee = cashCouponDiscountFee;
    }

    public Intent toIntent() {
        Intent intent = new SuperSafeIntent();
        intent.replaceExtras(toBundle());
        return intent;
    }

    /**
     * Never returns null. When the field is unset, each call returns a new empty info that is not
     * stored, so changes made to it are lost; after parseBundle the field is always set.
     */
    public CashCouponSelectInfo getCashCouponSelectInfo() {
        if (cashCouponSelectInfo == null) {
            return new CashCouponSelectInfo();
        }
        return cashCouponSelectInfo;
    }

    public PresentCardSelectInfo getPresentCardSelectInfo() {
        if (presentCardSelectInfo == null) {
            return new PresentCardSelectInfo();
        }
        return presentCardSelectInfo;
    }

    /**
     * Null infos and empty lists are left out, and parseBundle then keeps a fresh info's defaults.
     * Example: two available coupons and no unavailable ones write only the EnableRecords key plus
     * selectedCoupon; the three scalar keys are always written.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (product != null) {
            bundle.putSerializable("product", product);
        }
        if (cashCouponSelectInfo != null) {
            putRecordList(bundle, "cashCouponSelectInfo_EnableRecords", cashCouponSelectInfo.getAvailableCoupons());
            putRecordList(bundle, "cashCouponSelectInfo_DisableRecords", cashCouponSelectInfo.getUnavailableCoupons());
            bundle.putString("selectedCoupon", JsonUtils.toJson(cashCouponSelectInfo.getSelectedCoupon()));
        }
        if (presentCardSelectInfo != null) {
            putRecordList(bundle, "presentCardSelectInfo_EnableRecords", presentCardSelectInfo.getAvailableCards());
            bundle.putInt("presentCard_total", presentCardSelectInfo.getTotal());
            putRecordList(bundle, "selectedPresentCard", presentCardSelectInfo.getSelectedCards());
        }
        bundle.putBoolean("cashCoupon", cashCoupon);
        bundle.putInt("count", count);
        bundle.putInt("cashCouponDiscountFee", cashCouponDiscountFee);
        return bundle;
    }

    public CashCardCouponSelectLaunchModel parseIntent(Intent intent) {
        return parseBundle(intent.getExtras());
    }

    /**
     * Replaces all earlier state and returns this. Both infos are recreated even when the sender
     * filled only one, and missing scalar keys read back as false or 0.
     */
    public CashCardCouponSelectLaunchModel parseBundle(Bundle safeBundle) {
        SafeBundle bundle = new SafeBundle(safeBundle);
        product = ClassCastUtils.cast(bundle.getSerializable("product"), Product.class);
        cashCouponSelectInfo = new CashCouponSelectInfo();
        ArrayList<CashCouponRecord> availableCoupons = getRecordList(bundle, "cashCouponSelectInfo_EnableRecords",
                CashCouponRecord.class);
        if (!ArrayUtils.isEmpty(availableCoupons)) {
            cashCouponSelectInfo.setAvailableCoupons(availableCoupons);
        }
        ArrayList<CashCouponRecord> unavailableCoupons = getRecordList(bundle, "cashCouponSelectInfo_DisableRecords",
                CashCouponRecord.class);
        if (!ArrayUtils.isEmpty(unavailableCoupons)) {
            cashCouponSelectInfo.setUnavailableCoupons(unavailableCoupons);
        }
        CashCouponRecord selectedCouponRecord = getRecord(bundle, "selectedCoupon", CashCouponRecord.class);
        if (selectedCouponRecord != null) {
            cashCouponSelectInfo.setSelectedCoupon(selectedCouponRecord);
        }
        presentCardSelectInfo = new PresentCardSelectInfo();
        ArrayList<PresentCardRecord> enableCardRecords = getRecordList(bundle, "presentCardSelectInfo_EnableRecords",
                PresentCardRecord.class);
        ArrayList<PresentCardRecord> selectedCardRecords = getRecordList(bundle, "selectedPresentCard",
                PresentCardRecord.class);
        if (!ArrayUtils.isEmpty(selectedCardRecords)) {
            // Selected cards are appended to the list the new info already holds rather than set,
            // so they only stick if getSelectedCards returns that info's own list.
            presentCardSelectInfo.getSelectedCards().addAll(selectedCardRecords);
        }
        if (!ArrayUtils.isEmpty(enableCardRecords)) {
            presentCardSelectInfo.setAvailableCards(enableCardRecords);
        }
        presentCardSelectInfo.setTotal(bundle.getInt("presentCard_total", 0));
        cashCoupon = bundle.getBoolean("cashCoupon");
        count = bundle.getInt("count");
        cashCouponDiscountFee = bundle.getInt("cashCouponDiscountFee");
        return this;
    }

    /**
     * Writes nothing for a null or empty list, which parseBundle treats the same as an absent key.
     */
    private <T> void putRecordList(Bundle safeBundle, String key, List<T> list) {
        if (ArrayUtils.isEmpty(list)) {
            return;
        }
        ArrayList<String> recordJsonStrings = new ArrayList<>();
        for (Object cashCouponRecord : list) {
            recordJsonStrings.add(JsonUtils.toJson(cashCouponRecord));
        }
        safeBundle.putStringArrayList(key, recordJsonStrings);
    }

    /**
     * Returns null instead of an empty list for a missing or empty key, so callers check before
     * using the setters. Each element is decoded to cls, but the list itself is raw and its
     * element type goes unchecked.
     */
    private <T> ArrayList getRecordList(SafeBundle safeBundle, String key, Class<T> cls) {
        ArrayList<String> recordStrings = safeBundle.getStringArrayList(key);
        if (ArrayUtils.isEmpty(recordStrings)) {
            return null;
        }
        ArrayList records = new ArrayList();
        for (String recordString : recordStrings) {
            records.add(JsonUtils.fromJson(recordString, cls));
        }
        return records;
    }

    /**
     * Returns null for a missing or empty string, so the caller keeps the info's default selected
     * coupon.
     */
    private <T> T getRecord(SafeBundle safeBundle, String key, Class<T> cls) {
        String recordJson = safeBundle.getString(key);
        if (TextUtils.isEmpty(recordJson)) {
            return null;
        }
        return JsonUtils.fromJson(recordJson, cls);
    }
}
