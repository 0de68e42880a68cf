/*
 * Carries a location-triggered notification about data plans: the region's mcc, country and
 * carrier name, the plans already available there, a recommended product and the reason the alert
 * fires. store and restore turn the persisted fields into a JSON string and back. toIntent hands
 * the click data to a view action. setMcc keeps the message's mcc and the ClickData copy in step,
 * and restore goes through it, so an intent built after a restore carries the restored mcc. The
 * Notification inner class reads the outer fields to pick a title and body text, and building it
 * can set isDiscountCoupon as a side effect.
 */
package com.huawei.skytone.support.notify.message;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.intent.SuperSafeIntent;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.notify.NotifyMessage;
import com.huawei.skytone.support.data.cache.AvailableServiceData;
import com.huawei.skytone.support.data.model.DiscountCouponInfo;
import com.huawei.skytone.support.data.model.DiscountInfo;
import com.huawei.skytone.support.data.model.RecommendProduct;
import com.huawei.skytone.support.model.R;
import com.huawei.skytone.support.utils.CurrencyUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 智能场景通知信息
 *
 */
@Keep
public class SmartMessage extends NotifyMessage {
    /**
     * Flag value that ClickData.buildIntent compares isTryout and needStart against; any other
     * value, such as 0 or 2, leaves that extra out of the intent.
     */
    public static final int IS_TRYOUT = 1;

    /**
     * 序列化标识，请勿轻易修改
     */
    private static final long serialVersionUID = 2389226988206995442L;

    private static final String TAG = "SmartMessage";

    /**
     * Final and owned by this message: setAvailableDataList and restore replace its contents,
     * never the reference. getAvailableDataList hands out this live list, so edits made by a
     * caller change what store writes.
     */
    private final List<AvailableServiceData> availableDataList = new ArrayList<>();

    /**
     * mcc，注意，mcc可能为null
     */
    private String mcc;

    /**
     * 国家名，注意，可能为null
     */
    private String country;

    /**
     * 是否为境外场景
     */
    private boolean isInOverSea;

    /**
     * 类型
     */
    private int inType;

    /**
     * 上一个基地台mcc
     */
    private String oldMcc;

    /**
     * 网络运营商名称
     */
    private String networkTypeName;

    /**
     * Why the alert fires. It is persisted by enum ordinal, so reordering or inserting AlertType
     * constants changes how stored messages are read back. Null is allowed, and then store writes
     * nothing for it.
     */
    private AlertType alertType;

    private int nid;

    private String content;

    /**
     * touch事件id
     */
    private String touchId;

    private String freeUse;

    private RecommendProduct recommendProduct;

    /**
     * Extras for the click intent. It is final, so its mcc is kept current through setMcc rather
     * than by replacing the object; in this class only its mcc is assigned.
     */
    private final ClickData clickData = new ClickData();

    /**
     * Built lazily by getNotification and then cached; it is not persisted, and later field
     * changes do not refresh it.
     */
    private Notification notification;

    /**
     * 是否优惠券
     */
    private boolean isDiscountCoupon = false;

    public ClickData getClickData() {
        return clickData;
    }

    public AlertType getAlertType() {
        return alertType;
    }

    public void setAlertType(AlertType alertType) {
        this.alertType = alertType;
    }

    /**
     * set nid
     *
     * @param nid nid
     */
    public void setNid(int nid) {
        this.nid = nid;
    }

    /**
     * get nid
     *
     * @return nid
     */
    public int getNid() {
        return nid;
    }

    /**
     * set content
     *
     * @param content content
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * get content
     *
     * @return content
     */
    public String getContent() {
        return content;
    }

    /**
     * get touchId
     *
     * @return touchId
     */
    public String getTouchId() {
        return touchId;
    }

    /**
     * set touchId
     */
    public void setTouchId(final String touchId) {
        this.touchId = touchId;
    }

    /**
     * get freeUse
     *
     * @return freeUse
     */
    public String getFreeUse() {
        return freeUse;
    }

    /**
     * set freeUse
     */
    public void setFreeUse(final String freeUse) {
        this.freeUse = freeUse;
    }

    /**
     * set DiscountCoupon
     *
     * @param isDiscountCoupon DiscountCoupon
     */
    public void setDiscountCoupon(final boolean isDiscountCoupon) {
        this.isDiscountCoupon = isDiscountCoupon;
    }

    /**
     * is DiscountCoupon
     *
     * @return is DiscountCoupon
     */
    public boolean isDiscountCoupon() {
        return isDiscountCoupon;
    }

    /**
     * 序列化为JSON字符串
     *
     * @return String
     */
    @Override
    public String store() {
        // country and networkTypeName are not written. A restored message therefore has them null,
        // and its notification falls back to the default local title that names neither a country
        // nor a carrier.
        final JSONObject json = new JSONObject();
        try {
            // org.json's put removes the key when the value is null. A null mcc, oldMcc, content,
            // touchId or freeUse is therefore simply absent, and restore reads it back as an empty
            // string through optString.
            json.put("mcc", mcc);
            if (recommendProduct != null) {
                json.put("recommendProduct", recommendProduct.store());
            }
            final JSONArray jsonArray = new JSONArray();
            for (final AvailableServiceData data : availableDataList) {
                // Each plan is nested as its own JSON string, which restore reads back with
                // getString and passes to AvailableServiceData.restore.
                jsonArray.put(data.store());
            }
            json.put("availableServiceData", jsonArray);
            json.put("createTime", getCreateTime());
            json.put("inType", inType);
            json.put("oldMcc", oldMcc);
            if (alertType != null) {
                json.put("alertType", alertType.ordinal());
            }
            json.put("nid", nid);
            json.put("content", content);
            json.put("touchId", touchId);
            json.put("freeUse", freeUse);
            json.put("isInOverSea", isInOverSea);
            json.put("isDiscountCoupon", isDiscountCoupon);
        } catch (JSONException e) {
            Logger.error(TAG, "Store to JSONObject failed for JSONException");
            // A null return means the message could not be serialized.
            return null;
        }
        return json.toString();
    }

    /**
     * 反序列化
     *
     * @param jsonStr 序列话数据
     */
    @Override
    public void restore(String jsonStr) {
        // Null or empty input leaves every field as it was.
        if (StringUtils.isEmpty(jsonStr)) {
            Logger.error(TAG, "Restore " + getClass().getSimpleName()
                + " failed! For the store string is null or empty!");
            return;
        }
        try {
            JSONObject json = new JSONObject(jsonStr);
            // Goes through setMcc so ClickData receives the restored mcc too.
            setMcc(json.optString("mcc"));
            String recommendProductStr = json.optString("recommendProduct");
            // optString returns an empty string rather than null for a missing key, so this branch
            // always runs and a fresh RecommendProduct replaces any earlier one.
            if (recommendProductStr != null) {
                recommendProduct = new RecommendProduct();
                recommendProduct.restore(recommendProductStr);
            }
            availableDataList.clear();
            // getJSONArray throws when the key is missing. The catch then leaves mcc,
            // recommendProduct and the now cleared plan list updated, while every later field
            // keeps its old value.
            JSONArray jsonArray = json.getJSONArray("availableServiceData");
            for (int i = 0; i < jsonArray.length(); i++) {
                AvailableServiceData data = new AvailableServiceData();
                data.restore(jsonArray.getString(i));
                availableDataList.add(data);
            }
            setCreateTime(json.optLong("createTime"));
            inType = json.optInt("inType");
            oldMcc = json.optString("oldMcc");
            // Maps the stored ordinal back to a constant. A missing key reads as 0, which is
            // UNKNOWN; a stored 2 becomes RECOMMEND; an out-of-range number leaves alertType
            // unchanged.
            int markYpe = json.optInt("alertType");
            for (final AlertType type : AlertType.values()) {
                if (type.ordinal() == markYpe) {
                    alertType = type;
                    break;
                }
            }
            nid = json.optInt("nid");
            content = json.optString("content");
            touchId = json.optString("touchId");
            freeUse = json.optString("freeUse");
            isInOverSea = json.optBoolean("isInOverSea");
            isDiscountCoupon = json.optBoolean("isDiscountCoupon");
        } catch (JSONException e) {
            Logger.error(TAG, "Restore " + getClass().getSimpleName() + " failed! For the JSONException");
        }
    }

    /**
     * 转换为Intent对象供调用端调用
     *
     * @return Intent
     */
    @Override
    public SuperSafeIntent toIntent() {
        // The extras come only from ClickData; the action is set afterwards on the returned
        // intent.
        SuperSafeIntent superSafeIntent = clickData.buildIntent();
        superSafeIntent.setAction("com.huawei.skytone.ACTION_DLG_SMART_NOTIFY_VIEW");
        Logger.info(TAG, "toIntent mcc:" + mcc);
        return superSafeIntent;
    }

    public String getMcc() {
        return mcc;
    }

    /**
     * 设置运营商信息
     */
    public SmartMessage setMcc(final String mcc) {
        this.mcc = mcc;
        clickData.setMcc(mcc);
        return this;
    }

    /**
     * 设置国家
     */
    public SmartMessage setCountry(final String country) {
        this.country = country;
        return this;
    }

    /**
     * 设置基地台网络运营商名称
     */
    public SmartMessage setNetworkTypeName(final String networkTypeName) {
        this.networkTypeName = networkTypeName;
        return this;
    }

    /**
     * 当前区域已有的套餐
     */
    public List<AvailableServiceData> getAvailableDataList() {
        return availableDataList;
    }

    /**
     * 设置并保留当前区域已有的套餐
     */
    public SmartMessage setAvailableDataList(final List<AvailableServiceData> availableList) {
        this.availableDataList.clear();
        // Null or empty input leaves the list cleared. Otherwise the elements are copied into this
        // list, so later structural changes to the caller's list do not reach this message.
        if (!ArrayUtils.isEmpty(availableList)) {
            this.availableDataList.addAll(availableList);
        }
        return this;
    }

    /**
     * 记录当前区域的推荐套餐
     */
    public RecommendProduct getRecommendProduct() {
        return recommendProduct;
    }

    /**
     * 设置当前区域的推荐套餐
     */
    public SmartMessage setRecommendProduct(final RecommendProduct recommendProduct) {
        this.recommendProduct = recommendProduct;
        return this;
    }

    public Notification getNotification() {
        // Built once from the state at the first call. Set country, networkTypeName, alertType and
        // recommendProduct before calling, because later changes are not reflected.
        if (null == notification) {
            notification = new Notification().build();
        }
        return notification;
    }


    /**
     * 类型
     */
    public int getInType() {
        return inType;
    }

    /**
     * 类型
     */
    public SmartMessage setInType(int inType) {
        this.inType = inType;
        return this;
    }

    /**
     * 上一个基地台mcc
     */
    public String getOldMcc() {
        return oldMcc;
    }

    /**
     * 上一个基地台mcc
     */
    public SmartMessage setOldMcc(String oldMcc) {
        this.oldMcc = oldMcc;
        return this;
    }

    public SmartMessage setIsInOverSea(boolean isInOverSea) {
        this.isInOverSea = isInOverSea;
        return this;
    }

    public boolean isInOverSea() {
        return isInOverSea;
    }

    /**
     * 表示消息弹出的条件
     */
    public enum AlertType {
        /**
         * 表示未知
         */
        UNKNOWN,

        /**
         * 有可用套餐
         */
        AVAILABLE_SERVICE,

        /**
         * 推荐套餐
         */
        RECOMMEND,

        /**
         * Tryout试用
         */
        TRYOUT,

        /**
         * 领券
         */
        TAKE_COUPON
    }

    /**
     * 点击数据包类
     */
    public static class ClickData implements Serializable {
        private static final long serialVersionUID = 2404266738430758098L;

        private int type;

        /**
         * 运营商mcc
         */
        private String mcc;

        private String couponId;

        private String productId;

        private String orderId;

        private String channel;

        private int isTryout;

        private int needStart;

        private String campaignId;

        /**
         * 点击返回时，要回到产品列表页面
         */
        private int backToProductList;

        /**
         * Only non-default values become extras: type when nonzero, strings when non-empty, and
         * isTryout, needStart and backToProductList only when they equal 1. A receiver therefore
         * finds no extra at all for anything left at its default, e.g. isTryout 0 or 2.
         */
        public SuperSafeIntent buildIntent() {
            SuperSafeIntent superSafeIntent = new SuperSafeIntent();
            if (type != 0) {
                superSafeIntent.putIntExtra("type", type);
            }
            if (!StringUtils.isEmpty(mcc)) {
                superSafeIntent.putStringExtra("mcc", mcc);
            }
            if (!StringUtils.isEmpty(couponId)) {
                superSafeIntent.putStringExtra("target_couponid", couponId);
            }
            if (!StringUtils.isEmpty(productId)) {
                superSafeIntent.putStringExtra("target_pid", productId);
            }
            if (!StringUtils.isEmpty(campaignId)) {
                superSafeIntent.putStringExtra("campaignId", campaignId);
            }
            if (!StringUtils.isEmpty(orderId)) {
                superSafeIntent.putStringExtra("target_orderid", orderId);
            }
            if (!StringUtils.isEmpty(channel)) {
                superSafeIntent.putStringExtra("channel", channel);
            }
            if (IS_TRYOUT == isTryout) {
                superSafeIntent.putIntExtra("isTryout", isTryout);
            }
            if (IS_TRYOUT == needStart) {
                superSafeIntent.putIntExtra("needStart", needStart);
            }
            if (1 == backToProductList) {
                superSafeIntent.putIntExtra("backToProductList", backToProductList);
            }
            return superSafeIntent;
        }

        public ClickData setMcc(final String mcc) {
            this.mcc = mcc;
            return this;
        }
    }

    /**
     * 提示消息内容
     */
    public class Notification implements Serializable {
        /**
         * 序列化标识，请勿轻易修改
         */
        private static final long serialVersionUID = -5020327784496478075L;

        private String title;
        private String content;

        /**
         * Builds the title first, then the content; the content step may set the outer
         * isDiscountCoupon flag.
         */
        Notification build() {
            title = buildTitle(mcc);
            content = buildContent(recommendProduct);
            return this;
        }

        /**
         * Chooses by checks in order. No country gives the local variant. No carrier name gives
         * the country-only default. Otherwise AVAILABLE_SERVICE selects the used-plan wording with
         * country and carrier, and every other alert type, null included, gets the new-user
         * wording.
         */
        private String buildTitle(String mcc) {
            if (TextUtils.isEmpty(country)) {
                return buildLocalTitle();
            }
            if (TextUtils.isEmpty(networkTypeName)) {
                return ResUtils.getStringFormatted(R.string.notify_smart_newuser_title_default_update, country);
            }
            if (alertType == AlertType.AVAILABLE_SERVICE) {
                Logger.info(TAG, "title,there has available service");
                return ResUtils.getStringFormatted(R.string.notify_smart_title_recommend_used_update,
                    country, networkTypeName);
            }
            return ResUtils.getStringFormatted(R.string.notify_smart_newuser_title_update,
                country, networkTypeName);
        }

        /**
         * Makes the same choice as buildTitle but without the country: default text when there is
         * no carrier name, used-plan wording for AVAILABLE_SERVICE, and new-user wording
         * otherwise.
         */
        private String buildLocalTitle() {
            if (TextUtils.isEmpty(networkTypeName)) {
                return ResUtils.getString(R.string.notify_smart_newuser_title_default_local);
            }
            if (alertType == AlertType.AVAILABLE_SERVICE) {
                Logger.info(TAG, "title,there has available service");
                return ResUtils.getStringFormatted(R.string.notify_smart_title_recommend_used_local, networkTypeName);
            }
            return ResUtils.getStringFormatted(R.string.notify_smart_newuser_title_local, networkTypeName);
        }

        /**
         * Checks in order: AVAILABLE_SERVICE and UNKNOWN get fixed texts. Any other type,
         * including a null alertType, describes the recommended product, and a missing product
         * yields an empty string.
         */
        private String buildContent(RecommendProduct recommendProductInfo) {
            if (alertType == AlertType.AVAILABLE_SERVICE) {
                Logger.info(TAG, "there has available service");
                return ResUtils.getString(R.string.notify_smart_content_recommend_used_update);
            }
            if (alertType == AlertType.UNKNOWN) {
                Logger.info(TAG, "genSmartNotifyBundle RecommendProduct Weak is empty");
                return ResUtils.getString(R.string.notify_vsim_smart_tip_update);
            }
            Logger.info(TAG, "getText Recommend");
            if (recommendProductInfo == null) {
                Logger.warn(TAG, "recommendProduct is null");
                return "";
            }
            // A coupon takes precedence over product name and price. It also marks the message as
            // a coupon, so isDiscountCoupon and a later store reflect it.
            DiscountCouponInfo couponInfo = recommendProductInfo.getDiscountCouponInfo();
            if (couponInfo != null) {
                String couponName = couponInfo.getCouponName();
                isDiscountCoupon = true;
                return StringUtils.isEmpty(couponName) ? ResUtils.getString(R.string.discount_coupon_notify_default)
                    : couponName;
            }
            String text = recommendProductInfo.getProductName();
            //允许推荐没有产品名称的产品
            if (StringUtils.isEmpty(text)) {
                Logger.info(TAG, "product name is null");
                // With no product name, the product's recommendation text is used as the whole
                // body, without a price.
                return recommendProductInfo.getRecommendDoc();
            }
            // The price shown is the discount price when discount info exists, and the product's
            // own price otherwise. Either value goes through formatCents and is prefixed with the
            // symbol from getCurrencySymbol(null).
            DiscountInfo discount = recommendProductInfo.getInfo();
            if (discount == null) {
                Logger.warn(TAG, "discount info is null");
                return ResUtils.getStringFormatted(R.string.notify_tryout_recommend_screen_content, text,
                    CurrencyUtils.getCurrencySymbol(null) + CurrencyUtils
                        .formatCents(recommendProductInfo.getPrice()));
            }

            return ResUtils.getStringFormatted(R.string.notify_tryout_recommend_screen_content, text,
                CurrencyUtils.getCurrencySymbol(null) + CurrencyUtils.formatCents(discount.getDiscountPrice()));
        }
    }
}
