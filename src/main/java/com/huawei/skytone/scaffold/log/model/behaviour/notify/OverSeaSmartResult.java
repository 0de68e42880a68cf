/*
 * Defines the log record for the outcome of an overseas online-user popup, sent as type 19 with
 * action type 3 in the notify group. The caller fills in when and how the reminder was shown,
 * which items were recommended, and which buttons the user pressed, then passes the object on. The
 * three click fields and the style start at their not-clicked or unknown constants, so an unset
 * click reads as not clicked instead of null. The nested ShopEntryEvent supplies the two values of
 * the shop-entry field.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.notify;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.ClickTryButton;
import com.huawei.skytone.scaffold.log.model.common.IsLaterEvent;
import com.huawei.skytone.scaffold.log.model.common.NameValueSimplePair;
import com.huawei.skytone.scaffold.log.model.common.NotifyStyle;

/**
 * 海外在线用户弹窗操作结果数据采集模型
 */
@LogModel(type = "19", actionType = 3, group = "notify", version = "1")
public class OverSeaSmartResult extends AppLog
{
    /**
     * Fixed serialization id; changing it breaks reading previously serialized instances.
     */
    private static final long serialVersionUID = 1941261756577501174L;
    /**
     * The only field here marked as the key action sub-name; it is final, so every instance
     * carries OVER_SEA_SMART_RESULT.
     */
    @LogNote(value = "海外在线用户弹窗操作结果", translateType = TranslateType.MAPPING, isKeyActionSubName = true, order = 1, version = "1")
    private final NotifyType type = NotifyType.OVER_SEA_SMART_RESULT;
    @LogNote(value = "提醒类型", translateType = TranslateType.MAPPING, order = 2, version = "1")
    private OverSeaNotifyType notifyType;
    @LogNote(value = "当前所在地区", order = 3, version = "1")
    private String mcc;
    /**
     * Phone-clock time of the reminder, translated as a timestamp; as a Long it stays null when
     * never set, unlike the defaulted fields below.
     */
    @LogNote(value = "提醒时间(手机时间)", translateType = TranslateType.TIMESTAMP, order = 4, version = "1")
    private Long createTime;
    /**
     * Starts as UNKNOWN, so a record whose style was never set still carries a value.
     */
    @LogNote(value = "提醒样式", translateType = TranslateType.MAPPING, order = 5, version = "1")
    private NotifyStyle style = NotifyStyle.UNKNOWN;
    /**
     * Holds the recommended items as raw JSON text; PromotedItemList turns it into a numbered list
     * when the record is translated.
     */
    @LogNote(value = "推荐的产品项列表", order = 6, version = "1")
    private PromotedItemList promotedItemList;
    @LogNote(value = "响应结果", translateType = TranslateType.MAPPING, order = 7, version = "1")
    private ResponseType result;
    @LogNote(value = "响应时间", translateType = TranslateType.TIMESTAMP, order = 8, version = "1")
    private Long responseTime;
    /**
     * Defaults to NO_CLICKED, so only a caller that sees the click needs to set CLICKED.
     */
    @LogNote(value = "点击购买套餐入口", translateType = TranslateType.MAPPING, order = 9, version = "1")
    private ShopEntryEvent shopEntryEvent = ShopEntryEvent.NO_CLICKED;
    @LogNote(value = "是否点击稍后再说按钮", translateType = TranslateType.MAPPING, order = 10, version = "1")
    private IsLaterEvent isLaterEvt = IsLaterEvent.NO_CLICKED;
    @LogNote(value = "情景触达ID", version = "1", order = 11)
    private String touchId;
    /**
     * Declared before clickTryButton but given order 13, while clickTryButton has order 12.
     */
    @LogNote(value = "推荐购买弹窗的套餐的活动ID", version = "1", order = 13)
    private String campaignId;
    /**
     * Defaults to NO_CLICKED, like the other click fields.
     */
    @LogNote(value = "是否点击先体验后付费按钮", translateType = TranslateType.MAPPING, order = 12, version = "1")
    private ClickTryButton clickTryButton = ClickTryButton.NO_CLICKED ;

    public String getCampaignId() {
        return campaignId;
    }

    public ClickTryButton getClickTryButton() {
        return clickTryButton;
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

    public OverSeaNotifyType getNotifyType() {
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

    public ShopEntryEvent getShopEntryEvent() {
        return shopEntryEvent;
    }

    public NotifyStyle getStyle() {
        return style;
    }

    public String getTouchId() {
        return touchId;
    }

    /**
     * No setter exists because the field is final.
     */
    public NotifyType getType() {
        return type;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public void setClickTryButton(ClickTryButton clickTryButton) {
        this.clickTryButton = clickTryButton;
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

    public void setNotifyType(OverSeaNotifyType notifyType) {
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

    public void setShopEntryEvent(ShopEntryEvent shopEntryEvent) {
        this.shopEntryEvent = shopEntryEvent;
    }

    public void setStyle(NotifyStyle style) {
        this.style = style;
    }

    public void setTouchId(String touchId) {
        this.touchId = touchId;
    }

    /**
     * 点击购买套餐入口事件的value
     *
     */
    public static class ShopEntryEvent extends NameValueSimplePair{
        /**
         * Fixed serialization id for the nested value type.
         */
        private static final long serialVersionUID = 484580054390894994L;

        /**
         * 没有点击
         */
        public static final ShopEntryEvent NO_CLICKED= new ShopEntryEvent(0,"没有点击");

        /**
         * 点击
         */
        public static final ShopEntryEvent CLICKED= new ShopEntryEvent(1,"点击");

        /**
         * 构造方法
         * @param value valueId
         * @param name 显示的名字
         */
        public ShopEntryEvent(int value, String name) {
            // Stores the numeric value and display name in the NameValueSimplePair base; the
            // constructor is public, so values other than 0 and 1 can also be built.
            super(value, name);
        }
    }
}
