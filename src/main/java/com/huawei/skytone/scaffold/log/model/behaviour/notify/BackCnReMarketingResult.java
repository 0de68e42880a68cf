/*
 * Logs one notify-group AppLog record (action type 3, type "21") describing a shown notification
 * and the user's reaction. It records when the notification appeared and when it was answered, its
 * style, the promoted items, the response and two click flags. Fields are filled through setters,
 * and the event type is a fixed constant. The nested ShopEntryEvent supplies the id/description
 * pairs used for the shop-entry click flag.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.notify;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.IsCancelBtnClick;
import com.huawei.skytone.scaffold.log.model.common.NameValueSimplePair;
import com.huawei.skytone.scaffold.log.model.common.NotifyStyle;

@LogModel(actionType = 3, group = "notify", type = "21", version = "1")
public class BackCnReMarketingResult extends AppLog {

    private static final long serialVersionUID = -3260961554138348912L;

    /**
     * Final constant NotifyType.BACK_CN_NOTIFY_RESULT with no setter, and the only note in this
     * class flagged isKeyActionSubName.
     */
    @LogNote(isKeyActionSubName = true, order = 1, value = "事件类型", version = "1", translateType = TranslateType.MAPPING)
    private final NotifyType type = NotifyType.BACK_CN_NOTIFY_RESULT;

    @LogNote(order = 2, value = "之前出国的目的地", version = "1")
    private String toMcc;

    /**
     * A boxed Long, so it stays null when unset. Its note applies TIMESTAMP translation, as it
     * does for responseTime.
     */
    @LogNote(order = 3, value = "提醒时间(手机时间)", version = "1", translateType = TranslateType.TIMESTAMP)
    private Long createTime;

    /**
     * Defaults to UNKNOWN rather than null, unlike the unset Long and String fields.
     */
    @LogNote(order = 4, value = "提醒样式", version = "1", translateType = TranslateType.MAPPING)
    private NotifyStyle style = NotifyStyle.UNKNOWN;

    @LogNote(order = 5, value = "推荐的产品项列表", version = "1")
    private PromotedItemList promotedItemList;

    /**
     * Has no default, so the response stays null until setResult is called, even though the click
     * flags already hold NO_CLICKED.
     */
    @LogNote(order = 6, value = "响应结果", version = "1", translateType = TranslateType.MAPPING)
    private ResponseType result;

    @LogNote(order = 7, value = "响应时间(手机时间)", version = "1", translateType = TranslateType.TIMESTAMP)
    private Long responseTime;

    /**
     * Both click flags start as NO_CLICKED, so only a click needs to be recorded, by calling the
     * setter with CLICKED.
     */
    @LogNote(order = 8, value = "点击购买套餐入口", version = "1", translateType = TranslateType.MAPPING)
    private ShopEntryEvent shopEntryEvent = ShopEntryEvent.NO_CLICKED;

    @LogNote(order = 9, value = "是否点击取消按钮", version = "1", translateType = TranslateType.MAPPING)
    private IsCancelBtnClick isCancelBtnClick = IsCancelBtnClick.NO_CLICKED;

    @LogNote(order = 10, value = "触达ID", version = "1")
    private String touchId;

    @LogNote(order = 11, value = "活动ID", version = "1")
    private String backCampaignId;

    public NotifyType getType() {
        return type;
    }

    public String getBackCampaignId() {
        return backCampaignId;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public IsCancelBtnClick getIsCancelBtnClick() {
        return isCancelBtnClick;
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

    public String getToMcc() {
        return toMcc;
    }

    public String getTouchId() {
        return touchId;
    }

    public void setBackCampaignId(String backCampaignId) {
        this.backCampaignId = backCampaignId;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setIsCancelBtnClick(IsCancelBtnClick isCancelBtnClick) {
        this.isCancelBtnClick = isCancelBtnClick;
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

    public void setToMcc(String toMcc) {
        this.toMcc = toMcc;
    }

    public void setTouchId(String touchId) {
        this.touchId = touchId;
    }

    /**
     * Id/description pair for the shop-entry click flag, where NO_CLICKED is 0 and CLICKED is 1.
     * The constructor is public, so callers can create values beyond these two constants.
     */
    public static class ShopEntryEvent extends NameValueSimplePair {

        private static final long serialVersionUID = 5727087076410636858L;

        public static final ShopEntryEvent NO_CLICKED = new ShopEntryEvent(0, "没有点击");
        public static final ShopEntryEvent CLICKED = new ShopEntryEvent(1, "点击");

        public ShopEntryEvent(int id, String description) {
            super(id, description);
        }

    }
}
