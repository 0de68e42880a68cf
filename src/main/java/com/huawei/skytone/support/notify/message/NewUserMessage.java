/*
 * Carries a new-user notification that saves itself as a flat JSON string and turns into an intent
 * that opens a preset view. store writes the scalar fields and the nested store() strings of the
 * recommended product and the available-service data. restore reads the same keys back and
 * rebuilds a nested object only when its string is non-empty. The alert type is saved by enum
 * ordinal, so the declaration order of AlertType is part of the stored format. toIntent ignores
 * the saved fields and forwards only the extras built from the click data.
 */
package com.huawei.skytone.support.notify.message;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.intent.SuperSafeIntent;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.notify.NotifyMessage;
import com.huawei.skytone.support.data.cache.AvailableServiceData;
import com.huawei.skytone.support.data.model.RecommendProduct;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新用户提示消息
 */
public class NewUserMessage extends NotifyMessage {

    private static final long serialVersionUID = 7669346412259613874L;

    private static final String TAG = "NewUserMessage";

    private static final String MCC = "mcc";

    private static final String RECOMMEND_PRODUCT = "recommendProduct";

    private static final String AVAILABLE_SERVICE = "availableService";

    private static final String ALERT_TYPE = "alertType";

    private static final String CREATE_TIME = "createTime";

    /**
     * Both store and restore use only this constant for the event id, so changing its string would
     * make strings saved earlier restore with an empty eventId.
     */
    private static final String EVENT_ID = "evenId";

    private static final String FREE_USE = "freeUse";

    private static final String NOTIFICATION_ID = "nid";

    private static final String IS_DISCOUNT_COUPON = "isDiscountCoupon";

    /**
     * 事件Id
     */
    private String eventId;

    /**
     * 推荐商品
     */
    private RecommendProduct recommendProduct;

    /**
     * 可用服务
     */
    private AvailableServiceData availableService;

    /**
     * 营运商mcc
     */
    private String mcc;

    /**
     * 通知栏id
     */
    private int notificationId;

    /**
     * 通知的弹窗类型
     */
    private AlertType alertType;

    /**
     * 免费使用信息
     */
    private String freeUse;

    /**
     * 备注
     */
    private String remark = "";

    /**
     * 点击跳转数据
     */
    private final ClickData clickData = new ClickData();

    /**
     * 是否为折扣券
     */
    private boolean discountCoupon = false;

    /**
     * Builds one JSON object; a JSONException from any put discards the partial object and returns
     * null. Nested objects go in as their own stored strings, so the value under recommendProduct
     * is a JSON string rather than a nested object, which is what restore expects when it reads it
     * with optString.
     */
    @Override
    public String store() {
        final JSONObject reqJson = new JSONObject();
        try {
            // 持久化
            reqJson.put(MCC, mcc);
            // A null nested object or a null alert type is skipped, so its key is absent and
            // restore leaves that field untouched.
            if (recommendProduct != null) {
                reqJson.put(RECOMMEND_PRODUCT, recommendProduct.store());
            }
            if (availableService != null) {
                reqJson.put(AVAILABLE_SERVICE, availableService.store());
            }
            if (alertType != null) {
                // The ordinal is saved, not the operateType: TRYOUT is written as 3 even though
                // its operateType is 5.
                reqJson.put(ALERT_TYPE, alertType.ordinal());
            }
            reqJson.put(CREATE_TIME, getCreateTime());
            // org.json removes a key when put receives null, so a null eventId, freeUse or mcc is
            // missing from the string and comes back as an empty string from optString.
            reqJson.put(EVENT_ID, eventId);
            reqJson.put(NOTIFICATION_ID, notificationId);
            reqJson.put(FREE_USE, freeUse);
            reqJson.put(IS_DISCOUNT_COUPON, discountCoupon);
        } catch (JSONException e) {
            Logger.error(TAG, "Store to JSONObject failed for JSONException");
            return null;
        }
        return reqJson.toString();
    }

    /**
     * Fills this instance in place from a string made by store. Null or empty input is logged and
     * changes nothing, and text that does not parse as JSON is caught before any field is
     * assigned.
     */
    @Override
    public void restore(String toString) {
        if (StringUtils.isEmpty(toString)) {
            Logger.error(TAG, "Restore failed! For the store string is null or empty!");
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(toString);
            mcc = jsonObject.optString(MCC);
            // recommendProduct恢复
            String recommendStr = jsonObject.optString(RECOMMEND_PRODUCT);
            // An absent or empty value keeps any existing recommendProduct instead of clearing it.
            if (!StringUtils.isEmpty(recommendStr)) {
                recommendProduct = new RecommendProduct();
                recommendProduct.restore(recommendStr);
            }

            // 可用服务availableService
            String jsonStr = jsonObject.optString(AVAILABLE_SERVICE);
            if (!StringUtils.isEmpty(jsonStr)) {
                availableService = new AvailableServiceData();
                availableService.restore(jsonStr);
            }

            // optInt gives 0 when alertType is missing, and 0 is the ordinal of PHONE_GIFT_COUPON,
            // so a message saved with a null alert type restores as that constant. An ordinal
            // outside 0 to 6 matches nothing and leaves alertType unchanged.
            int ordinal = jsonObject.optInt(ALERT_TYPE);
            for (AlertType item : AlertType.values()) {
                if (item.ordinal() == ordinal) {
                    alertType = item;
                    break;
                }
            }

            notificationId = jsonObject.optInt(NOTIFICATION_ID);

            // A missing createTime restores as 0.
            super.setCreateTime(jsonObject.optLong(CREATE_TIME));

            eventId = jsonObject.optString(EVENT_ID);
            freeUse = jsonObject.optString(FREE_USE);
            discountCoupon = jsonObject.optBoolean(IS_DISCOUNT_COUPON);

        } catch (JSONException e) {
            Logger.error(TAG, "Restore failed! For the JSONException.");
        }
    }

    /**
     * The action is fixed, and every extra comes from the intent that clickData builds, so fields
     * held on the message itself, such as mcc or recommendProduct, do not reach this intent.
     */
    @Override
    public SuperSafeIntent toIntent() {
        final SuperSafeIntent intent = new SuperSafeIntent();
        intent.setAction("com.huawei.skytone.ACTION_DLG_PRESET_MASTER_VIEW");
        // 外部跳转
        intent.putIntentExtras(this.clickData.buildIntent());
        return intent;
    }

    /**
     * 通知内容
     */
    public class Notification implements Serializable {

        private static final long serialVersionUID = -5539348926805576629L;
    }

    /**
     * alertType:用以区分通知的内容，不同的内容使用不同的弹窗
     * 赠送优惠券:2   试用:3   商品列表推荐商品查看详情:4
     */
    public enum AlertType {
        /**
         * 赠送优惠券的提示
         */
        PHONE_GIFT_COUPON(2),

        /**
         * 商业活动领券的提示
         */
        MARKETING_GIFT_COUPON(2),

        /**
         * 试用提示
         */
        TRAIL_COUPON(3),

        /**
         * 试用
         */
        TRYOUT(5),

        /**
         * 推荐商品通知
         */
        RECOMMEND_PRODUCT(4),

        /**
         * 默认提示
         */
        DEFAULT(1),

        /**
         * 领券提示
         */
        TAKE_COUPON(6);

        /**
         * 操作类型
         */
        private final int operateType;

        /**
         * 获取操作类型
         *
         * @return 操作类型
         */
        public int getOperateType() {
            return operateType;
        }

        /**
         * 构造
         *
         * @param operateType 操作类型
         */
        AlertType(final int operateType) {
            this.operateType = operateType;
        }
    }

    /**
     * 点击跳转数据
     */
    public static class ClickData implements Serializable {

        private static final long serialVersionUID = -8512255459094632155L;

        /**
         * 是否需要拉起App
         */
        private int needStart;

        /**
         * 来源状态
         */
        private String fromSkytoneStatus;

        /**
         * 跳转类型
         */
        private int actionType;

        /**
         * 套餐ID
         */
        private String targetPid;

        /**
         * 是否试用: 1-是
         */
        private int tryout;

        /**
         * 优惠券Id
         */
        private String targetCouponId;

        /**
         * 订单Id
         */
        private String targetOrderId;

        /**
         * 运营商
         */
        private String mcc;

        /**
         * 是否返回商品列表
         */
        private int backToProductList;

        /**
         * 营销ID
         */
        private String campaignId;

        /**
         * 渠道号
         */
        private String channel;

        /**
         * 构建Intent
         *
         * @return 超安全的Intent
         */
        private SuperSafeIntent buildIntent() {
            // An optional extra is added only when it carries a value: strings when non-empty,
            // actionType when non-zero, and tryout, needStart and backToProductList only when
            // exactly 1. An unset field therefore never appears in the intent.
            SuperSafeIntent intent = new SuperSafeIntent();
            if (!StringUtils.isEmpty(mcc)) {
                // The operator code goes under both mcc and importMcc, so a reader of either key
                // sees the same value.
                intent.putStringExtra(MCC, mcc);
                intent.putStringExtra("importMcc", mcc);
            }

            if (0 != actionType) {
                intent.putIntExtra("type", actionType);
            }
            if (!StringUtils.isEmpty(targetPid)) {
                intent.putStringExtra("target_pid", targetPid);
            }
            if (!StringUtils.isEmpty(targetCouponId)) {
                intent.putStringExtra("target_couponid", targetCouponId);
            }
            if (!StringUtils.isEmpty(targetOrderId)) {
                intent.putStringExtra("target_orderid", targetOrderId);
            }
            //营销活动id
            if (!StringUtils.isEmpty(campaignId)) {
                intent.putStringExtra("campaignId", campaignId);
            }
            //渠道号
            if (!StringUtils.isEmpty(channel)) {
                intent.putStringExtra("channel", channel);
            }

            // A tryout of 2 or -1 is dropped just like 0; only 1 is forwarded.
            if (1 == tryout) {
                intent.putIntExtra("isTryout", tryout);
            }

            if (1 == needStart) {
                intent.putIntExtra("needStart", needStart);
            }
            if (1 == backToProductList) {
                intent.putIntExtra("backToProductList", backToProductList);
            }

            // Unlike the other extras, this one is always added, even when fromSkytoneStatus is
            // null.
            intent.putStringExtra("fromSkytoneStatus", fromSkytoneStatus);
            return intent;
        }
    }
}
