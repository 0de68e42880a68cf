/*
 * Holds the data for a pre-departure travel notice (flight, gate, high-speed train or no-ticket
 * flight) and turns it into lock-screen text, notify-type codes, channel codes and launch intents.
 * Two keys drive nearly every derived value: type picks the dialog variant from
 * DialogTypeConstants, and scene picks the trip setting from SceneConstants. The is*Dialog and
 * is*Scene predicates read those keys, and the text, intent and channel builders branch on the
 * predicates. Every intent builder starts from toIntent, so all results share one action and
 * differ only in extras. store writes the fields to a JSON string and restore reads them back, but
 * nid and reportData are left out of that JSON.
 */
package com.huawei.skytone.support.notify.message;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.CurrencyUtils;
import com.huawei.hms.network.networkkit.api.ProductInfoUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.secure.SafeIntent;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.notify.NotifyMessage;
import com.huawei.skytone.scaffold.log.model.behaviour.overseascene.DiaLogType;
import com.huawei.skytone.scaffold.log.model.common.NotifyType;
import com.huawei.skytone.support.data.cache.AvailableServiceData;
import com.huawei.skytone.support.data.model.CouponInfo;
import com.huawei.skytone.support.data.model.DiscountCouponInfo;
import com.huawei.skytone.support.data.model.DiscountInfo;
import com.huawei.skytone.support.data.model.RecommendProduct;
import com.huawei.skytone.support.data.model.TravelConfig;
import com.huawei.skytone.support.model.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 出发前弹窗消息
 */
@Keep
public class DepartureBeforeDialogMessage extends NotifyMessage {
    // 服务激活状态：已激活
    private static final int ALREADY_OPEN_STATUS = 1;
    // 服务激活状态：未激活
    private static final int PRE_OPEN_STATUS = 0;
    private static final long serialVersionUID = 7482682036315878093L;
    private static final String TAG = "DepartureBeforeDialogMessage";

    /**
     * Defaults to the flight scene, so a message whose scene is never set passes isFlightScene and
     * gets the airport notify types. restore overwrites it with optString, which yields an empty
     * string when the key is missing; every scene check is then false and both notify-type lookups
     * return NOTIFY_TYPE_INVALID.
     */
    private String scene = SceneConstants.flightScene;
    private String predicateId;
    private String flightNumber; // 航班号
    private long departureTime; // 起飞时间
    private long arrivalTime; // 抵达时间
    private String departurePlace; // 始发地名称
    private String arrivalPlace; // 目的地名称
    private String fromMcc; // 始发地MCC
    private String toMcc; // 目的地MCC

    private String checkInCounter; // 值机柜台
    private String exchangeRate; // 汇率
    private int weatherType; // 天气类型
    private String weatherInfo; // 天气信息
    private String dataFrom; // 数据来源
    private RecommendProduct recommendProduct; // 推荐产品信息
    private String tryoutRecommendBtnStr; // 试用推荐按钮文案
    /**
     * Both service lists are null until a setter or restore runs. A restore that reaches them
     * replaces each with a new list, which is empty when the JSON lacks the key.
     */
    private ArrayList<AvailableServiceData> list = null; // 可用服务列表
    private ArrayList<AvailableServiceData> activatedList = null; // 已激活服务列表
    /**
     * Holds one of the DialogTypeConstants values. The default 0 equals preOpenStatus, so an unset
     * message counts as a recommend dialog.
     */
    private int type; // 弹窗类别
    /**
     * Neither store writes nor restore reads this field, so it does not survive a store/restore
     * round trip.
     */
    private int nid;
    /**
     * Starts as an empty object rather than null. Like nid, it is outside store and restore.
     */
    private AvailableServiceData reportData = new AvailableServiceData(); // 上报数据
    // 优惠券信息
    private CouponInfo couponInfo;
    // 目的地国家
    private String destCountry;
    // 免费体验券
    private CouponInfo experienceCoupon;
    // 栅栏id
    private String fenceId;
    // 触达id
    private String reachId;
    // 概率值
    private int probability;
    // 开始日期
    private String beginDate;
    // 航空公司
    private String flightCompany;
    // 是否是折扣券
    private boolean isDiscountCoupon = false;

    /**
     * 获取推荐通知文本
     *
     * @return 推荐通知文本
     */
    private String getRecommendNotifyText() {
        // Picks the text by precedence. A discount coupon wins. Next, a missing product name falls
        // back to the recommend document. Otherwise the product name is shown with a price, using
        // the discount price when discount info exists and the product's own price when it does
        // not. With no product the result is an empty string.
        String notifyText = "";
        if (recommendProduct == null) {
            Logger.warn(TAG, "recommendProduct is null");
            return notifyText;
        }
        DiscountCouponInfo discountCouponInfo = recommendProduct.getDiscountCouponInfo();
        if (discountCouponInfo != null) {
            notifyText = discountCouponInfo.getCouponName();
            // Side effect: marks the message as a discount-coupon message. This method never
            // clears the flag, and store persists it, so building the lock-screen text once
            // changes what isDiscountCoupon reports afterwards.
            isDiscountCoupon = true;
            if (StringUtils3.isEmpty(notifyText)) {
                notifyText = ResourceUtils.getString(R.string.discount_coupon_notify_default);
            }
            return notifyText;
        }
        String productName = recommendProduct.getProductName();
        if (StringUtils3.isEmpty(productName)) {
            Logger.warn(TAG, "product name is null");
            return recommendProduct.getRecommendDoc();
        }
        DiscountInfo discountInfo = recommendProduct.getInfo();
        if (discountInfo == null) {
            Logger.warn(TAG, "discount info is null");
            // Uses the same template as the discounted case below, but fills it with the product's
            // own price because there is no discount price to show.
            return ResourceUtils.getString(R.string.notify_tryout_recommend_screen_content, productName,
                    CurrencyUtils.getCurrencySymbol(null)
                            + CurrencyUtils.formatCents(recommendProduct.getPrice()));
        }
        return ResourceUtils.getString(R.string.notify_tryout_recommend_screen_content, productName,
                CurrencyUtils.getCurrencySymbol(null) + CurrencyUtils.formatCents(discountInfo.getDiscountPrice()));
    }

    /**
     * Returns an empty title when destCountry is empty, before type is checked. Types 0, 1 and 4
     * share the signal-type title, type 2 gets the coupon tip, and types 7 and 8 get the tryout
     * title. Types 3, 5, 6 and 9 leave the title empty, even though type 9 still qualifies for the
     * lock-screen notification.
     */
    public String getScreenLockNotifyTitle() {
        String notifyText = "";
        if (StringUtils3.isEmpty(destCountry)) {
            Logger.warn(TAG, "destCountry is null.");
            return notifyText;
        }
        switch (type) {
            case DialogTypeConstants.preOpenStatus:
            case DialogTypeConstants.alreadyOpenStatus:
            case DialogTypeConstants.preOpenRecommendDialog:
                notifyText = ResourceUtils.getString(R.string.notify_smart_newuser_title_update, destCountry,
                        ResourceUtils.getString(R.string.signal_type));
                break;
            case DialogTypeConstants.preOpenGetCouponDialog:
                notifyText = ResourceUtils.getString(R.string.gate_scene_coupon_tip, destCountry);
                break;
            case DialogTypeConstants.alreadyOpenTryoutDialog:
            case DialogTypeConstants.preOpenTryoutDialog:
                // This case has no break and falls into default, which only breaks, so the title
                // set here is kept.
                notifyText = ResourceUtils.getString(R.string.notify_tryout_recommend_title_new, destCountry);
            default:
                break;
        }
        return notifyText;
    }

    /**
     * 校验锁屏通知内容
     *
     * @return true：需要通知锁屏 false：不需要通知
     */
    public boolean isSupportScreenLockNotification() {
        // True for types 0, 1, 2, 4, 7, 8 and 9. Only types 3, 5 and 6 (choose services,
        // experience coupon, activated) are excluded from the lock-screen notification.
        return isRecommendDialog() || isTakeCouponDialog() || isTryoutRecommendDialog() || isNoTicketsRecommendDialog();
    }

    /**
     * 获取弹窗对应的通知类型
     *
     * @return 弹窗通知类型
     */
    public NotifyType getDialogNotifyType() {
        // TextUtils.isEmpty also returns true for a null scene, so the switch below, which would
        // throw on a null string, is never reached with null.
        if (TextUtils.isEmpty(scene)) {
            return NotifyType.NOTIFY_TYPE_INVALID;
        }
        switch (scene) {
            case SceneConstants.gatewayScene:
                return NotifyType.NOTIFY_TYPE_BEFORE_GATE_DLG;
            case SceneConstants.flightScene:
            // The no-ticket flight scene shares the airport dialog type with the normal flight
            // scene.
            case SceneConstants.flightNoTicketsScene:
                return NotifyType.NOTIFY_TYPE_BEFORE_AIRPORT_DLG;
            case SceneConstants.highSpeedTrainScene:
                return NotifyType.NOTIFY_TYPE_BEFORE_TRAIN_DLG;
            default:
                return NotifyType.NOTIFY_TYPE_INVALID;
        }
    }

    /**
     * 获取通知对应的发送类型
     *
     * @return 通知发送类型
     */
    public NotifyType getNotificationNotifyType() {
        if (TextUtils.isEmpty(scene)) {
            return NotifyType.NOTIFY_TYPE_INVALID;
        }

        // Unlike getDialogNotifyType, this switch has no case for the no-ticket flight scene, so
        // that scene falls to default and gets NOTIFY_TYPE_INVALID.
        switch (scene) {
            case SceneConstants.gatewayScene:
                return NotifyType.NOTIFY_TYPE_BEFORE_GATE_NOTIFICATION;
            case SceneConstants.flightScene:
                return NotifyType.NOTIFY_TYPE_BEFORE_AIRPORT_NOTIFICATION;

            case SceneConstants.highSpeedTrainScene:
                return NotifyType.NOTIFY_TYPE_BEFORE_TRAIN_NOTIFICATION;
            default:
                return NotifyType.NOTIFY_TYPE_INVALID;
        }
    }

    /**
     * 跳转到购买确认界面的Intent
     *
     * @return 对应Outbound产品服务信息的Intent
     */
    public SafeIntent getIntentForOrderConfirm(@NonNull TravelConfig travelConfig) {
        // Fills extras in three passes: the scene sets "type" and sometimes backToProductList, the
        // dialog type sets notifyType and fromSkytoneStatus, then ids and the channel are added.
        // scene equals at most one constant, so at most one scene block writes "type". Example:
        // scene gateway with type 7 gives backToProductList 1, type 12, notifyType 9,
        // fromSkytoneStatus "1", and a channel looked up from fenceId with 002004 as the fallback
        // argument.
        Logger.info(TAG, "getIntentForOrderConfirm");
        SafeIntent intent = toIntent();
        if (isFlightScene()) {
            if (isTryoutRecommendDialog()) {
                intent.putExtra("backToProductList", 1);
                intent.putExtra("type", 11);
            } else {
                intent.putExtra("type", 1);
            }
        }
        if (isFlightNoTicketsScene()) {
            intent.putExtra("backToProductList", 0);
            intent.putExtra("type", 13);
        }
        if (isGateScene() || isHighSpeedRailScene()) {
            if (isTryoutRecommendDialog()) {
                intent.putExtra("backToProductList", 1);
                intent.putExtra("type", 12);
            } else {
                intent.putExtra("type", 7);
            }
        }
        // Types 1 and 7 get identical extras. Type 9 sets only notifyType, so fromSkytoneStatus is
        // absent for it. Every other type, including 0 and 4, gets notifyType 10 and status "0".
        switch (type) {
            case DialogTypeConstants.alreadyOpenStatus:
                intent.putExtra("notifyType", 9);
                intent.putExtra("fromSkytoneStatus", Integer.toString(1));
                break;
            case DialogTypeConstants.alreadyOpenTryoutDialog:
                intent.putExtra("notifyType", 9);
                intent.putExtra("fromSkytoneStatus", Integer.toString(1));
                break;
            case DialogTypeConstants.flightNoTicketsRecommendDialog:
                intent.putExtra("notifyType", 13);
                break;
            default:
                intent.putExtra("notifyType", 10);
                intent.putExtra("fromSkytoneStatus", Integer.toString(0));
        }
        intent.putExtra("predicateId", predicateId);
        intent.putExtra("country", destCountry);
        // The channel is added before the product check, so it is present on the early-return path
        // too.
        intent.putExtra("channel", sceneCombing(travelConfig));
        // 校验数据
        if (recommendProduct == null) {
            Logger.info(TAG, "recommendProduct is null");
            return intent;
        }
        intent.putExtra("mcc", toMcc);
        intent.putExtra("pid", recommendProduct.getPid());

        DiscountInfo discountInfo = recommendProduct.getInfo();
        if (discountInfo != null) {
            Logger.info(TAG, "campaignId: " + discountInfo.getCampaignId());
            intent.putExtra("campaignId", discountInfo.getCampaignId());
        }
        return intent;
    }

    /**
     * 获取推荐产品的活动id
     *
     * @return 活动id
     */
    public String getPromotedCampaignID() {
        // Returns an empty string when either the product or its discount info is absent.
        // Otherwise it returns whatever campaign id the discount info holds.
        String campaignId = "";
        if (recommendProduct == null) {
            Logger.info(TAG, "recommendProduct is null");
            return campaignId;
        }
        DiscountInfo discountInfo = recommendProduct.getInfo();
        if (discountInfo == null) {
            Logger.info(TAG, "discountInfo is null");
            return campaignId;
        }
        campaignId = discountInfo.getCampaignId();
        return campaignId;
    }

    /**
     * 跳转到领取成功界面的Intent
     *
     * @return 对应Outbound产品服务信息的Intent
     */
    public SafeIntent getIntentForTakeCouponSuc() {
        // Only the flight scene (type 3) and the gateway or high-speed train scenes (type 6) set
        // "type". A no-ticket flight scene gets no type extra. The coupon is passed in the same
        // serialized form that store embeds under couponInfo.
        Logger.info(TAG, "goToReceiveSuc");
        SafeIntent intent = toIntent();
        if (isFlightScene()) {
            intent.putExtra("type", 3);
        }
        if (isGateScene() || isHighSpeedRailScene()) {
            intent.putExtra("type", 6);
        }
        intent.putExtra("mcc", toMcc);
        intent.putExtra("country", destCountry);
        // 优惠券序列化
        if (couponInfo != null) {
            intent.putExtra("coupon", couponInfo.store());
        }
        // 栅栏id
        intent.putExtra("fenceId", fenceId);
        return intent;
    }

    /**
     * The three parts are joined with no separator. For example, fromMcc "A", toMcc "B" and
     * departureTime 1000 give "AB1000". Java string concatenation renders a null MCC as the text
     * "null".
     */
    public String getMessageId() {
        // 拼接 出发地MCC+目的地MCC+起飞时间
        return fromMcc + toMcc + departureTime;
    }

    /**
     * Checks scene and type in order, and the first match wins. Flight uses 002002 for types 7 and
     * 1, and 002001 for types 8 and 4. Gateway asks travelConfig to map fenceId for types 7 and 1,
     * and uses 002003 for types 8 and 4. High-speed train and no-ticket flight use fixed codes for
     * every type. Any other combination, such as flight with type 2, yields an empty string.
     */
    private String sceneCombing(@NonNull TravelConfig travelConfig) {
        Logger.info(TAG, "sceneCombing, scene: " + scene + " type: " + type);
        String channelCode = "";
        if (isFlightScene() && type == DialogTypeConstants.alreadyOpenTryoutDialog) {
            channelCode = "002002";
        } else if (isFlightScene() && type == DialogTypeConstants.preOpenTryoutDialog) {
            channelCode = "002001";
        } else if (isFlightScene() && type == DialogTypeConstants.alreadyOpenStatus) {
            channelCode = "002002";
        } else if (isFlightScene() && type == DialogTypeConstants.preOpenRecommendDialog) {
            channelCode = "002001";
        } else if (isGateScene() && type == DialogTypeConstants.alreadyOpenTryoutDialog) {
            // 002004 is passed as the fallback argument; what comes back for an unmapped fence id
            // is decided inside TravelConfig.
            channelCode = travelConfig.getChannelCodeFromFenceId(fenceId, "002004");
        } else if (isGateScene() && type == DialogTypeConstants.preOpenTryoutDialog) {
            channelCode = "002003";
        } else if (isGateScene() && type == DialogTypeConstants.alreadyOpenStatus) {
            channelCode = travelConfig.getChannelCodeFromFenceId(fenceId, "002004");
        } else if (isGateScene() && type == DialogTypeConstants.preOpenRecommendDialog) {
            channelCode = "002003";
        } else if (isHighSpeedRailScene()) {
            channelCode = "002011";
        } else if (isFlightNoTicketsScene()) {
            channelCode = "002010";
        }
        return channelCode;
    }

    /**
     * The coupon branch and the recommend branch test disjoint types, so at most one of them
     * writes the text; all other types return an empty string. The coupon text joins the brand,
     * the cycle-and-threshold text and a fixed suffix with full-width commas, and it is skipped
     * entirely when the brand is missing.
     */
    public String getScreenLockNotifyText() {
        String screenLockText = "";
        if (isTakeCouponDialog()) {
            if (couponInfo == null || StringUtils3.isEmpty(couponInfo.getBrand())) {
                Logger.warn(TAG, "couponInfo is null or brand is null ");
                return screenLockText;
            }
            screenLockText = couponInfo.getBrand() + "，" + getTimeAndFlow(couponInfo) + "，"
                    + ResourceUtils.getString(R.string.screen_lock_take_coupon_text_part);
        }
        if (isRecommendDialog() || isTryoutRecommendDialog() || isNoTicketsRecommendDialog()) {
            // getRecommendNotifyText may also set isDiscountCoupon as a side effect.
            screenLockText = getRecommendNotifyText();
        }
        return screenLockText;
    }

    /**
     * Formats the coupon cycle as a time string and appends the threshold after a single space. It
     * works on the coupon passed in, not the couponInfo field, so any CouponInfo can be formatted.
     */
    public String getTimeAndFlow(CouponInfo couponInfo) {
        String stringBuilder = ProductInfoUtils.formatSecondTime(ProductInfoUtils.getCouponCycle(couponInfo))
                + " " + ProductInfoUtils.getCouponThreshold(couponInfo);
        return stringBuilder;
    }

    @Override
    public String store() {
        // Scalar fields are written unconditionally. Nested objects and lists are written only
        // when present, each as that object's own store() output. On JSONException the catch only
        // logs, and the partly filled object is still returned, so JSON errors never escape store.
        Logger.info(TAG, "store ");
        JSONObject object = new JSONObject();
        try {
            object.put("scene", scene);
            object.put("predicateId", predicateId);
            object.put("flightNumber", flightNumber);
            object.put("departureTime", departureTime);
            object.put("arrivalTime", arrivalTime);
            object.put("departurePlace", departurePlace);
            object.put("arrivalPlace", arrivalPlace);
            object.put("fromMcc", fromMcc);
            object.put("toMcc", toMcc);
            object.put("checkInCounter", checkInCounter);
            object.put("exchangeRate", exchangeRate);
            object.put("weatherInfo", weatherInfo);
            object.put("weatherType", weatherType);
            object.put("dataFrom", dataFrom);
            object.put("tryoutRecommendBtnStr", tryoutRecommendBtnStr);
            if (recommendProduct != null) {
                object.put("recommendProduct", recommendProduct.store());
            }
            if (couponInfo != null) {
                object.put("couponInfo", couponInfo.store());
            }
            // A null or empty list is left out of the JSON. restore turns a missing key into an
            // empty list, so a null list comes back empty.
            if (!CollectionUtils.isCollectionEmpty(list)) {
                JSONArray jsonArray = new JSONArray();
                for (AvailableServiceData availableServiceData : list) {
                    jsonArray.put(availableServiceData.store());
                }
                object.put("list", jsonArray);
            }
            if (!CollectionUtils.isCollectionEmpty(activatedList)) {
                JSONArray jsonArray = new JSONArray();
                for (AvailableServiceData availableServiceData : activatedList) {
                    jsonArray.put(availableServiceData.store());
                }
                object.put("activatedList", jsonArray);
            }
            object.put("type", type);
            object.put("destCountry", destCountry);
            object.put("fenceId", fenceId);
            if (experienceCoupon != null) {
                object.put("experienceCoupon", experienceCoupon.store());
            }
            object.put("reachId", reachId);
            object.put("probability", probability);
            object.put("beginDate", beginDate);
            object.put("flightCompany", flightCompany);
            // Storing the flag keeps the discount-coupon marking set by getRecommendNotifyText
            // across a restore.
            object.put("isDiscountCoupon", isDiscountCoupon);
        } catch (JSONException e) {
            Logger.error(TAG, "store catch jsonException");
        }
        return object.toString();
    }

    @Override
    public void restore(String intentStr) {
        // A null or empty input returns without touching any field. Otherwise each field is
        // overwritten, and the opt* getters supply defaults (empty string, 0, false) for missing
        // keys. A partial JSON therefore resets absent fields instead of keeping their old values.
        if (StringUtils3.isEmpty(intentStr)) {
            return;
        }
        try {
            Logger.info(TAG, "restore");
            // If the string is not valid JSON, this constructor throws, the catch logs, and no
            // field has changed yet.
            JSONObject object = new JSONObject(intentStr);
            scene = object.optString("scene");
            predicateId = object.optString("predicateId");
            flightNumber = object.optString("flightNumber");
            departureTime = object.optLong("departureTime");
            arrivalTime = object.optLong("arrivalTime");
            departurePlace = object.optString("departurePlace");
            arrivalPlace = object.optString("arrivalPlace");
            fromMcc = object.optString("fromMcc");
            toMcc = object.optString("toMcc");
            checkInCounter = object.optString("checkInCounter");
            exchangeRate = object.optString("exchangeRate");
            weatherType = object.optInt("weatherType");
            weatherInfo = object.optString("weatherInfo");
            dataFrom = object.optString("dataFrom");
            // The product and both coupons are recreated even when their key is missing, in which
            // case their restore receives an empty string. After restore they are non-null, so the
            // null checks in the text and intent methods no longer return early.
            recommendProduct = new RecommendProduct();
            recommendProduct.restore(object.optString("recommendProduct"));
            couponInfo = new CouponInfo();
            couponInfo.restore(object.optString("couponInfo"));
            tryoutRecommendBtnStr = object.optString("tryoutRecommendBtnStr");
            list = new ArrayList<>();
            if (object.has("list")) {
                // getJSONArray and getString are strict, unlike the opt* calls. A non-array value
                // throws JSONException, which stops restore midway and leaves later fields such as
                // type and destCountry at their previous values.
                JSONArray jsonArray = object.getJSONArray("list");
                for (int i = 0; i < jsonArray.length(); i++) {
                    String str = jsonArray.getString(i);
                    AvailableServiceData availableServiceData = new AvailableServiceData();
                    availableServiceData.restore(str);
                    list.add(availableServiceData);
                }
            }
            activatedList = new ArrayList<>();
            if (object.has("activatedList")) {
                JSONArray jsonArray = object.getJSONArray("activatedList");
                for (int i = 0; i < jsonArray.length(); i++) {
                    String str = jsonArray.getString(i);
                    AvailableServiceData availableServiceData = new AvailableServiceData();
                    availableServiceData.restore(str);
                    activatedList.add(availableServiceData);
                }
            }
            type = object.optInt("type");
            destCountry = object.optString("destCountry");
            experienceCoupon = new CouponInfo();
            experienceCoupon.restore(object.optString("experienceCoupon"));
            fenceId = object.optString("fenceId");
            reachId = object.optString("reachId");
            probability = object.optInt("probability");
            beginDate = object.optString("beginDate");
            flightCompany = object.optString("flightCompany");
            isDiscountCoupon = object.optBoolean("isDiscountCoupon");
        } catch (JSONException e) {
            Logger.error(TAG, "restore catch jsonException");
        }
    }

    @Override
    public SafeIntent toIntent() {
        // Every intent built by this class carries this action; the builders above only add extras
        // to it.
        SafeIntent intent = new SafeIntent();
        intent.setAction("com.huawei.skytone.ACTION_PRE_OUTBOUND_VIEW");
        return intent;
    }

    // 对应具体类别的弹窗标识
    public interface DialogTypeConstants {
        // 未开通时弹窗
        int preOpenStatus = 0;

        // 已开通时弹窗
        int alreadyOpenStatus = 1;

        // 未开通-推荐弹窗
        int preOpenRecommendDialog = 4;

        // 未开通-领取优惠券弹窗
        int preOpenGetCouponDialog = 2;

        // 已开通-选择服务弹窗
        int alreadyOpenChooseServicesDialog = 3;

        // 已开通-免费体验券弹窗
        int alreadyOpenExperienceCouponDialog = 5;

        // 已开通-已激活弹窗
        int alreadyOpenActivatedDialog = 6;

        // 已开通-试用推荐弹窗
        int alreadyOpenTryoutDialog = 7;

        // 未开通-试用推荐弹窗
        int preOpenTryoutDialog = 8;

        // 无票航班推荐弹窗
        int flightNoTicketsRecommendDialog = 9;
    }

    // 对应触达场景类型
    public interface SceneConstants {
        // 航班触达场景类型
        String flightScene = "flight";

        // 登机口触达场景类型
        String gatewayScene = "gateway";

        // 高铁触达场景类型
        String highSpeedTrainScene = "high_speed_train";

        // 无票航班触达场景类型
        String flightNoTicketsScene = "flight_no_tickets";
    }

    /**
     * 是否是自动设置弹框
     *
     * @return 是否是自动设置弹框
     */
    public boolean isSetAutoExecuteDialog() {
        return type == DialogTypeConstants.alreadyOpenChooseServicesDialog;
    }

    /**
     * 是否是领取优惠券弹框
     *
     * @return 是否是领取优惠券弹框
     */
    public boolean isTakeCouponDialog() {
        return type == DialogTypeConstants.preOpenGetCouponDialog;
    }

    /**
     * 是否是体验券弹框
     *
     * @return 是否是体验券弹框
     */
    public boolean isExperienceDialog() {
        return type == DialogTypeConstants.alreadyOpenExperienceCouponDialog;
    }

    /**
     * 是否是已激活弹框
     *
     * @return 是否是已激活弹框
     */
    public boolean isActivatedDialog() {
        return type == DialogTypeConstants.alreadyOpenActivatedDialog;
    }

    /**
     * 是否是推荐弹框
     *
     * @return 是否是推荐弹框
     */
    public boolean isRecommendDialog() {
        // Counts the plain status types 0 and 1 as well as the explicit recommend type 4. This is
        // why those three share a title in getScreenLockNotifyTitle and the recommend text in
        // getScreenLockNotifyText.
        return type == DialogTypeConstants.preOpenStatus
                || type == DialogTypeConstants.preOpenRecommendDialog
                || type == DialogTypeConstants.alreadyOpenStatus;
    }

    /**
     * 是否是无票推荐弹框
     *
     * @return 是否是无票推荐弹框
     */
    public boolean isNoTicketsRecommendDialog() {
        return type == DialogTypeConstants.flightNoTicketsRecommendDialog;
    }

    /**
     * 是否是推荐试用弹框
     *
     * @return 是否是推荐试用弹框
     */
    public boolean isTryoutRecommendDialog() {
        // Types 7 and 8 are the two tryout variants. Both make the intent builder set
        // backToProductList 1 for the flight, gateway and train scenes.
        return type == DialogTypeConstants.alreadyOpenTryoutDialog
                || type == DialogTypeConstants.preOpenTryoutDialog;
    }

    /**
     * 是否是航班场景
     *
     * @return 是否是航班场景
     */
    public boolean isFlightScene() {
        // Calling equals on the constant means a null scene returns false instead of throwing.
        return SceneConstants.flightScene.equals(scene);
    }

    /**
     * 是否是登机口场景
     *
     * @return 是否是登机口场景
     */
    public boolean isGateScene() {
        return SceneConstants.gatewayScene.equals(scene);
    }

    /**
     * 是否是高铁场景
     *
     * @return 是否是高铁场景
     */
    public boolean isHighSpeedRailScene() {
        return SceneConstants.highSpeedTrainScene.equals(scene);
    }

    /**
     * 是否是无票航班场景
     *
     * @return 是否是无票航班场景
     */
    public boolean isFlightNoTicketsScene() {
        return SceneConstants.flightNoTicketsScene.equals(scene);
    }

    /**
     * Returns the stored list itself, not a copy. It is null before setActivatedList or restore.
     */
    public ArrayList<AvailableServiceData> getActivatedList() {
        return activatedList;
    }

    public String getArrivalPlace() {
        return arrivalPlace;
    }

    public long getArrivalTime() {
        return arrivalTime;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getCheckInCounter() {
        return checkInCounter;
    }

    public CouponInfo getCouponInfo() {
        return couponInfo;
    }

    public String getDataFrom() {
        return dataFrom;
    }

    public String getDeparturePlace() {
        return departurePlace;
    }

    public long getDepartureTime() {
        return departureTime;
    }

    public String getDestCountry() {
        return destCountry;
    }

    public DiaLogType getDiaLogNumByType() {
        // Builds the lookup table on every call. Type 0 (preOpenStatus) has no entry and, like any
        // unlisted value, maps to DiaLogType.UNKNOWN. ALREADY_OPEN_STATUS has the same value 1 as
        // alreadyOpenStatus, so type 1 maps to the already-open recommend dialog.
        Map<Integer, DiaLogType> map = new HashMap<>();
        map.put(ALREADY_OPEN_STATUS, DiaLogType.ALREADY_OPEN_RECOMMEND_DIALOG);
        map.put(DialogTypeConstants.preOpenRecommendDialog, DiaLogType.PRE_OPEN_RECOMMEND_DIALOG);
        map.put(DialogTypeConstants.preOpenGetCouponDialog, DiaLogType.PRE_OPEN_GET_COUPON_DIALOG);
        map.put(DialogTypeConstants.alreadyOpenChooseServicesDialog, DiaLogType.ALREADY_OPEN_CHOOSE_SERVICES_DIALOG);
        map.put(DialogTypeConstants.alreadyOpenExperienceCouponDialog,
                DiaLogType.ALREADY_OPEN_EXPERIENCE_COUPON_DIALOG);
        map.put(DialogTypeConstants.alreadyOpenActivatedDialog, DiaLogType.ALREADY_OPEN_ACTIVATED_DIALOG);
        map.put(DialogTypeConstants.alreadyOpenTryoutDialog, DiaLogType.ALREADY_OPEN_TRYOUT_DIALOG);
        map.put(DialogTypeConstants.preOpenTryoutDialog, DiaLogType.PRE_OPEN_TRYOUT_DIALOG);
        map.put(DialogTypeConstants.flightNoTicketsRecommendDialog, DiaLogType.FLIGHT_NO_TICKETS_RECOMMEND_DLG);

        DiaLogType result = map.get(type);
        if (result == null) {
            return DiaLogType.UNKNOWN;
        }

        return result;
    }

    public String getExchangeRate() {
        return exchangeRate;
    }

    public CouponInfo getExperienceCoupon() {
        return experienceCoupon;
    }

    public String getFenceId() {
        return fenceId;
    }

    public String getFlightCompany() {
        return flightCompany;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public String getFromMcc() {
        return fromMcc;
    }

    /**
     * Returns the stored list itself. It is null before setList or restore, and empty after
     * restoring JSON without a list key.
     */
    public ArrayList<AvailableServiceData> getList() {
        return list;
    }

    public int getNid() {
        return nid;
    }

    public String getPredicateId() {
        return predicateId;
    }

    public int getProbability() {
        return probability;
    }

    public String getReachId() {
        return reachId;
    }

    public RecommendProduct getRecommendProduct() {
        return recommendProduct;
    }

    /**
     * Starts as an empty AvailableServiceData, so it is non-null unless setReportData is given
     * null.
     */
    public AvailableServiceData getReportData() {
        return reportData;
    }

    public String getScene() {
        return scene;
    }

    public String getToMcc() {
        return toMcc;
    }

    public String getTryoutRecommendBtnStr() {
        return tryoutRecommendBtnStr;
    }

    public int getType() {
        return type;
    }

    public String getWeatherInfo() {
        return weatherInfo;
    }

    public int getWeatherType() {
        return weatherType;
    }

    /**
     * 是否是折扣券
     *
     * @return 是否是折扣券
     */
    public boolean isDiscountCoupon() {
        return isDiscountCoupon;
    }

    public void setActivatedList(ArrayList<AvailableServiceData> activatedList) {
        this.activatedList = activatedList;
    }

    public void setArrivalPlace(String arrivalPlace) {
        this.arrivalPlace = arrivalPlace;
    }

    public void setArrivalTime(long arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setCheckInCounter(String checkInCounter) {
        this.checkInCounter = checkInCounter;
    }

    public void setCouponInfo(CouponInfo couponInfo) {
        this.couponInfo = couponInfo;
    }

    public void setDataFrom(String dataFrom) {
        this.dataFrom = dataFrom;
    }

    public void setDeparturePlace(String departurePlace) {
        this.departurePlace = departurePlace;
    }

    public void setDepartureTime(long departureTime) {
        this.departureTime = departureTime;
    }

    public void setDestCountry(String destCountry) {
        this.destCountry = destCountry;
    }

    /**
     * Overrides the flag that getRecommendNotifyText sets; a later call to that method can set it
     * back to true.
     */
    public void setDiscountCoupon(boolean discountCoupon) {
        isDiscountCoupon = discountCoupon;
    }

    public void setExchangeRate(String exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public void setExperienceCoupon(CouponInfo experienceCoupon) {
        this.experienceCoupon = experienceCoupon;
    }

    public void setFenceId(String fenceId) {
        this.fenceId = fenceId;
    }

    public void setFlightCompany(String flightCompany) {
        this.flightCompany = flightCompany;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public void setFromMcc(String fromMcc) {
        this.fromMcc = fromMcc;
    }

    public void setList(ArrayList<AvailableServiceData> list) {
        this.list = list;
    }

    /**
     * nid lives only in memory, because store does not write it.
     */
    public void setNid(int nid) {
        this.nid = nid;
    }

    public void setPredicateId(String predicateId) {
        this.predicateId = predicateId;
    }

    public void setProbability(int probability) {
        this.probability = probability;
    }

    public void setReachId(String reachId) {
        this.reachId = reachId;
    }

    public void setRecommendProduct(RecommendProduct recommendProduct) {
        this.recommendProduct = recommendProduct;
    }

    public void setReportData(AvailableServiceData reportData) {
        this.reportData = reportData;
    }

    /**
     * Any value outside SceneConstants makes every is*Scene check false. Both notify-type lookups
     * then return INVALID, and sceneCombing returns an empty channel.
     */
    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setToMcc(String toMcc) {
        this.toMcc = toMcc;
    }

    public void setTryoutRecommendBtnStr(String tryoutRecommendBtnStr) {
        this.tryoutRecommendBtnStr = tryoutRecommendBtnStr;
    }

    /**
     * Changing type changes every dialog predicate, the lock-screen title and text, the intent
     * extras, the channel code and the DiaLogType mapping, because each is computed from it on
     * demand.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setWeatherInfo(String weatherInfo) {
        this.weatherInfo = weatherInfo;
    }

    public void setWeatherType(int weatherType) {
        this.weatherType = weatherType;
    }
}
