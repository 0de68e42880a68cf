/*
 * Records how the user responded to a smart notification after it was shown. It captures which
 * kind of notification appeared, in which MCC, when it was raised and answered, what was offered
 * and picked, and which buttons were pressed. The object is filled through setters and logged as
 * an AppLog in group notify, type 2. The button flags start at NO_CLICKED and style starts at
 * UNKNOWN, so a record that never touches them still reports no clicks and an unknown style. All
 * other settable fields start null, and the event type is fixed.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.notify;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.encode.EncodeType;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.ClickTryButton;
import com.huawei.skytone.scaffold.log.model.common.IsLaterEvent;
import com.huawei.skytone.scaffold.log.model.common.NameValueSimplePair;
import com.huawei.skytone.scaffold.log.model.common.NotifyStyle;

/**
 * Type 2 within the notify group separates this record from SmartNotifyCondition (type 1). Version
 * 5 equals the highest version tag on any field here.
 */
@LogModel(group = "notify", type = "2", version = "5")
public class SmartNotifyOperate extends AppLog {
    private static final long serialVersionUID = -874020716525146727L;

    /**
     * The field is final with no setter, so every instance reports SMART_ALERT_OPERATE.
     */
    @LogNote(value = "事件类型", order = 1, version = "1", translateType = TranslateType.MAPPING)
    private final NotifyType type = NotifyType.SMART_ALERT_OPERATE;

    @LogNote(value = "提醒类型", order = 2, version = "1", translateType = TranslateType.MAPPING)
    private SmartNotifyType notifyType;

    @LogNote(value = "当前所在地区", order = 3, version = "1")
    private String mcc;

    /**
     * createTime and responseTime are both phone-clock values rendered through
     * TranslateType.TIMESTAMP. Their difference gives the user's reaction time in the same unit:
     * for example, 1000 and 4500 give 3500.
     */
    @LogNote(value = "提醒时间(手机时间)", order = 4, version = "1", translateType = TranslateType.TIMESTAMP)
    private Long createTime;

    /**
     * This field is declared before result, yet its order is 6 while result's is 5. Source
     * position and order values differ here, so renumber by the order values.
     */
    @LogNote(value = "响应时间(手机时间)", order = 6, version = "1", translateType = TranslateType.TIMESTAMP)
    private Long responseTime;

    @LogNote(value = "响应结果", order = 5, version = "1", translateType = TranslateType.MAPPING)
    private ResponseType result;

    /**
     * Marked for Base64 encoding by its LogNote; setContent stores the text unchanged.
     */
    @LogNote(value = "提醒内容", order = 7, version = "1", encodeType = EncodeType.BASE64)
    private String content;

    /**
     * Holds a SubType constant naming the screen state and content of the notification, for
     * example 4 for a recommendation dialog shown while unlocked.
     */
    @LogNote(value = "提醒的具体场景", order = 8, version = "2", translateType = TranslateType.MAPPING)
    private SubType subType;

    @LogNote(value = "推荐的产品项列表", order = 9, version = "2")
    private PromotedItemList promotedItemList;

    @LogNote(value = "选择的项", order = 10, version = "2")
    private PromotedItem selectItem;

    /**
     * Starts at NO_CLICKED, so a record whose purchase entry was never tapped needs no setter
     * call. Set it to CLICKED when the entry is used.
     */
    @LogNote(value = "点击购买套餐入口", order = 11, version = "2", translateType = TranslateType.MAPPING)
    private ShopEntryEvent shopEntryEvent = ShopEntryEvent.NO_CLICKED;

    @LogNote(value = "可用服务更多按钮点击", order = 12, version = "2", translateType = TranslateType.MAPPING)
    private AvailableServiceMoreBtn availableServiceMoreBtn = AvailableServiceMoreBtn.NO_CLICKED;

    /**
     * Added in version 4 and defaulted like the other button flags, so an untouched record shows
     * no press of the later button.
     */
    @LogNote(value = "点击稍后再说按钮", order = 13, version = "4", translateType = TranslateType.MAPPING)
    private IsLaterEvent isLaterEvt = IsLaterEvent.NO_CLICKED;
    
    /**
     * Unlike SmartNotifyCondition, where style starts null, this field starts at UNKNOWN.
     */
    @LogNote(value = "提醒样式", order = 14, version = "5", translateType = TranslateType.MAPPING)
    private NotifyStyle style = NotifyStyle.UNKNOWN;

    /**
     * Declared before touchId (order 15) and clickTryButton (order 16), but its order is 17, after
     * both.
     */
    @LogNote(value = "活动ID", order = 17, version = "5")
    private String campaignId;

    @LogNote(value = "触达ID", order = 15, version = "5")
    private String touchId;

    /**
     * 版本：5 点击先体验后付费按钮
     */
    @LogNote(value = "点击先体验后付费按钮", order = 16, version = "5", translateType = TranslateType.MAPPING)
    private ClickTryButton clickTryButton = ClickTryButton.NO_CLICKED;

    /**
     * The accessors return fields as stored. Button flags read NO_CLICKED and style reads UNKNOWN
     * until a setter replaces them.
     */
    public AvailableServiceMoreBtn getAvailableServiceMoreBtn() {
        return availableServiceMoreBtn;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public ClickTryButton getClickTryButton() {
        return clickTryButton;
    }

    public String getContent() {
        return content;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public IsLaterEvent getIsLaterEvt() {
        return isLaterEvt;
    }

    public String getMcc() {
        return mcc;
    }

    public SmartNotifyType getNotifyType() {
        return notifyType;
    }

    public PromotedItemList getPromotedItemList() {
        return promotedItemList;
    }

    public Long getResponseTime() {
        return responseTime;
    }

    public ResponseType getResult() {
        return result;
    }

    public PromotedItem getSelectItem() {
        return selectItem;
    }

    public ShopEntryEvent getShopEntryEvent() {
        return shopEntryEvent;
    }

    public NotifyStyle getStyle() {
        return style;
    }

    public SubType getSubType() {
        return subType;
    }

    public String getTouchId() {
        return touchId;
    }

    public NotifyType getType() {
        return type;
    }

    /**
     * Passing null to a setter replaces any default value, so a getter called afterwards returns
     * null rather than NO_CLICKED or UNKNOWN.
     */
    public void setAvailableServiceMoreBtn(AvailableServiceMoreBtn availableServiceMoreBtn) {
        this.availableServiceMoreBtn = availableServiceMoreBtn;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public void setClickTryButton(ClickTryButton clickTryButton) {
        this.clickTryButton = clickTryButton;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setIsLaterEvt(IsLaterEvent isLaterEvt) {
        this.isLaterEvt = isLaterEvt;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setNotifyType(SmartNotifyType notifyType) {
        this.notifyType = notifyType;
    }

    public void setPromotedItemList(PromotedItemList promotedItemList) {
        this.promotedItemList = promotedItemList;
    }

    public void setResponseTime(Long responseTime) {
        this.responseTime = responseTime;
    }

    public void setResult(ResponseType result) {
        this.result = result;
    }

    public void setSelectItem(PromotedItem selectItem) {
        this.selectItem = selectItem;
    }

    public void setShopEntryEvent(ShopEntryEvent shopEntryEvent) {
        this.shopEntryEvent = shopEntryEvent;
    }

    public void setStyle(NotifyStyle style) {
        this.style = style;
    }

    public void setSubType(SubType subType) {
        this.subType = subType;
    }

    public void setTouchId(String touchId) {
        this.touchId = touchId;
    }

    /**
     * 可用服务更多按钮点击
     */
    public static class AvailableServiceMoreBtn extends NameValueSimplePair {
        private static final long serialVersionUID = -5532352486046785934L;
        /**
         * Code 0 means not clicked and code 1 means clicked.
         */
        public static final AvailableServiceMoreBtn NO_CLICKED = new AvailableServiceMoreBtn(0, "没有点击");
        public static final AvailableServiceMoreBtn CLICKED = new AvailableServiceMoreBtn(1, "点击");

        /**
         * The constructor is public, unlike those of the nested types in SmartNotifyCondition, so
         * other code can create values beyond the two constants.
         */
        public AvailableServiceMoreBtn(int code, String label) {
            super(code, label);
        }
    }

    /**
     * 购买套餐入口
     */
    public static class ShopEntryEvent extends NameValueSimplePair {
        private static final long serialVersionUID = 7528471147816877859L;
        /**
         * Uses the same 0 (not clicked) and 1 (clicked) coding as AvailableServiceMoreBtn.
         */
        public static final ShopEntryEvent NO_CLICKED = new ShopEntryEvent(0, "没有点击");
        public static final ShopEntryEvent CLICKED = new ShopEntryEvent(1, "点击");

        public ShopEntryEvent(int code, String label) {
            super(code, label);
        }
    }

    /**
     * Codes 0 to 3 pair reminder strength with purpose: even codes are weak and odd codes are
     * strong, with 0 and 1 for opening an account and 2 and 3 for buying. Code 4, the
     * try-first-pay-later purchase guide, falls outside that pairing.
     */
    public static class SmartNotifyType extends NameValueSimplePair {
        private static final long serialVersionUID = 9217751186988249845L;
        public static final SmartNotifyType WEAK_ACCOUNT = new SmartNotifyType(0, "弱提醒开户");
        public static final SmartNotifyType STRONG_ACCOUNT = new SmartNotifyType(1, "强提醒开户");
        public static final SmartNotifyType WEAK_BUY = new SmartNotifyType(2, "弱提醒购买");
        public static final SmartNotifyType STRONG_BUY = new SmartNotifyType(3, "强提醒购买");
        public static final SmartNotifyType FIRST_TRY_SENCOND_BUY = new SmartNotifyType(4, "先试用后付费购买引导");

        public SmartNotifyType(int code, String label) {
            super(code, label);
        }
    }

    /**
     * Codes 1 to 6 come in pairs: each odd code is the lock-screen NOTIFICATION_ variant and the
     * next even code is the DLG_ variant of the same content shown while unlocked, for example 3
     * and 4 for recommended packages. Code 0 is the default, 7 the try-first dialog and 8 the
     * coupon recommendation.
     */
    public static class SubType extends NameValueSimplePair {
        private static final long serialVersionUID = -3885286645729822375L;
        public static final SubType UNKNOWN = new SubType(0, "默认");
        public static final SubType NOTIFICATION_AVAILABLE_SERVICE = new SubType(1, "锁屏情况下的可用服务");
        public static final SubType DLG_AVAILABLE_SERVICE = new SubType(2, "非锁屏情况下的可用服务");
        public static final SubType NOTIFICATION_RECOMMEND = new SubType(3, "锁屏情况下的智能提醒推荐套餐");
        public static final SubType DLG_RECOMMEND = new SubType(4, "非锁屏请下智能提醒推荐套餐");
        public static final SubType NOTIFICATION_DEFAULT = new SubType(5, "锁屏下的默认提醒");
        public static final SubType DLG_DEFAULT = new SubType(6, "非锁屏下的默认提醒");
        public static final SubType DLG_TRYOUT = new SubType(7, "先试用后付费弹窗提醒");
        public static final SubType RECOMMEND_TAKE_COUPON = new SubType(8, "推荐领取优惠券");

        /**
         * The constructor is public, so callers can add scenes beyond codes 0 to 8 without
         * changing this class.
         */
        public SubType(int code, String lable) {
            super(code, lable);
        }
    }
}
