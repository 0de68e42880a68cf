/*
 * Parses a JSON string of a user's services into five typed lists, one per service kind, and
 * alongside them builds one services list holding a converted AvailableServiceData for every
 * parsed item. decode reads the kinds in a fixed order, so the services list keeps that grouping.
 * The lists are final and only appended to, so calling decode twice on one object adds the entries
 * again. The update time and language are never read from the JSON and must be set through their
 * setters.
 */
package com.huawei.hiskytone.model.vsim;

import com.huawei.hiskytone.model.http.skytone.response.ActivatedCoupon;
import com.huawei.hiskytone.model.http.skytone.response.ActivatedOrder;
import com.huawei.hiskytone.model.http.skytone.response.AvailableOrder;
import com.huawei.hiskytone.model.http.skytone.response.CouponInfo2;
import com.huawei.hiskytone.model.http.skytone.response.PayAfterUseOrder;
import com.huawei.hiskytone.model.http.skytone.response.block.AvailableServiceData;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 可用业务信息，由json解析得到.
 *
 */
public class AvailableServices {
    private static final String TAG = "AvailableServices";

    /**
     * 已激活的套餐包
     */
    private final List<ActivatedCoupon> activatedCoupons = new ArrayList<>();

    /**
     * 已激活的订单
     */
    private final List<ActivatedOrder> activatedOrders = new ArrayList<>();

    /**
     * 可用的套餐包
     */
    private final List<CouponInfo2> availableCoupons = new ArrayList<>();

    /**
     * 可用的订单
     */
    private final List<AvailableOrder> availableOrders = new ArrayList<>();

    /**
     * sxy服务订单
     */
    private final List<PayAfterUseOrder> sxyServiceOrders = new ArrayList<>();

    /**
     * 所有业务的统一表示
     */
    private final List<AvailableServiceData> services = new ArrayList<>();

    /**
     * 更新时间
     */
    private long updateTime;

    /**
     * 语言
     */
    private String lang;

    /**
     * 服务类型
     */
    public interface ServiceType {
        /**
         * 已激活套餐包
         */
        int ACTIVATED_COUPON = 0;

        /**
         * 已激活的订单
         */
        int ACTIVATED_ORDER = 1;

        /**
         * 可使用的套餐包
         */
        int AVAILABLE_COUPON = 2;

        /**
         * 可用的订单
         */
        int AVAILABLE_ORDER = 3;

        /**
         * sxy服务订单
         */
        int SXY_SERVICE_ORDER = 4;

        int TYPE_F = 5;

        int TYPE_G = 6;
    }

    /**
     * 解析json
     */
    public void decode(String data) throws JSONException {
        // A null or empty string only logs an error and leaves all lists untouched; it does not
        // throw.
        if (StringUtils3.isEmpty(data)) {
            Logger.e(TAG, "decode failed! data is null or empty!");
            return;
        }
        // A string that is not a JSON object throws JSONException here, before any list is
        // changed.
        final JSONObject o = new JSONObject(data);
        // Missing keys are skipped, so a payload holding only some kinds fills just those lists;
        // if a value is not an array, getJSONArray throws and the lists keep whatever earlier
        // blocks already added.
        if (o.has("activatedCoupons")) {
            final JSONArray array = o.getJSONArray("activatedCoupons");
            for (int i = 0; i < array.length(); i++) {
                final ActivatedCoupon coupon = new ActivatedCoupon();
                coupon.restore(array.getString(i));
                activatedCoupons.add(coupon);
                // Every parsed item goes into both its typed list and the combined services list,
                // so services grows by the sum of all array lengths; for example 2 activated
                // coupons and 3 available orders give 5 entries.
                services.add(AvailableServiceData.Factory.fromOrderInfo(coupon));
            }
        }

        if (o.has("activatedOrders")) {
            final JSONArray array = o.getJSONArray("activatedOrders");
            for (int i = 0; i < array.length(); i++) {
                final ActivatedOrder order = new ActivatedOrder();
                order.restore(array.getString(i));
                activatedOrders.add(order);
                // Activated orders are converted by fromProductInfo, a different factory method
                // from the one used for coupons, so each kind has its own conversion.
                services.add(AvailableServiceData.Factory.fromProductInfo(order));
            }
        }

        if (o.has("availableCoupons")) {
            final JSONArray array = o.getJSONArray("availableCoupons");
            for (int i = 0; i < array.length(); i++) {
                final CouponInfo2 coupon = new CouponInfo2();
                coupon.restore(array.getString(i));
                availableCoupons.add(coupon);
                services.add(AvailableServiceData.Factory.fromPackageInfo(coupon));
            }
        }

        if (o.has("availableOrders")) {
            final JSONArray array = o.getJSONArray("availableOrders");
            for (int i = 0; i < array.length(); i++) {
                final AvailableOrder order = new AvailableOrder();
                order.restore(array.getString(i));
                availableOrders.add(order);
                services.add(AvailableServiceData.Factory.fromPurchaseDetail(order));
            }
        }

        if (o.has("sxyServiceOrders")) {
            final JSONArray array = o.getJSONArray("sxyServiceOrders");
            for (int i = 0; i < array.length(); i++) {
                final PayAfterUseOrder order = new PayAfterUseOrder();
                order.restore(array.getString(i));
                sxyServiceOrders.add(order);
                services.add(AvailableServiceData.Factory.fromPayAfterUseOrder(order));
            }
        }
    }

    /**
     * The getters return the live internal lists, not copies, so changes made by a caller affect
     * this object.
     */
    public List<ActivatedCoupon> getActivatedCoupons() {
        return activatedCoupons;
    }

    public List<ActivatedOrder> getActivatedOrders() {
        return activatedOrders;
    }

    public List<CouponInfo2> getAvailableCoupons() {
        return availableCoupons;
    }

    public List<AvailableOrder> getAvailableOrders() {
        return availableOrders;
    }

    /**
     * Holds the merged entries in decode's order: all activated coupons first, then activated
     * orders, available coupons, available orders and sxy service orders.
     */
    public List<AvailableServiceData> getServices() {
        return services;
    }

    public String getLang() {
        return lang;
    }

    public List<PayAfterUseOrder> getSxyServiceOrders() {
        return sxyServiceOrders;
    }

    /**
     * Stays 0 until setUpdateTime is called, since decode never sets it.
     */
    public long getUpdateTime() {
        return updateTime;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        // Prints only the list sizes, not their contents, and leaves out the combined services
        // list.
        return "AvailableServices{"
            + "updateTimeCache=" + updateTime
            + ", lang='" + lang
            + '\''
            + ", activatedCoupons size=" + CollectionUtils.sizeOfCollection(activatedCoupons)
            + ", activatedOrders size=" + CollectionUtils.sizeOfCollection(activatedOrders)
            + ", availableCoupons size=" + CollectionUtils.sizeOfCollection(availableCoupons)
            + ", availableOrders size=" + CollectionUtils.sizeOfCollection(availableOrders)
            + ", sxyServiceOrders size=" + CollectionUtils.sizeOfCollection(sxyServiceOrders)
            + '}';
    }
}
