/*
 * Defines the log record for one overseas smart strong-reminder check, which is sent to the
 * logging framework as type 18 in the notify group. A caller builds an instance, fills the fields
 * it knows through the setters, and hands the object on. The event type is fixed per instance, and
 * the LogNote order values 1 to 17 follow the field declaration order. Each other field starts as
 * null until set, so an unset value stays null when read back or printed.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.notify;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.BooleanResponse;
import com.huawei.skytone.scaffold.log.model.common.NetworkType;
import com.huawei.skytone.scaffold.log.model.common.NotifyStyle;

/**
 * 海外触点强提醒数据采集模型
 *
 */
@LogModel(type = "18", group = "notify", version = "1")
public class OverSeaSmartOperate extends AppLog
{
    /**
     * Fixed serialization id, since the record extends AppLog and may be serialized; changing it
     * makes previously serialized instances unreadable.
     */
    private static final long serialVersionUID = -9208581751996915395L;
    // 事件类型
    @LogNote(value = "事件类型", translateType = TranslateType.MAPPING, order = 1, version = "1")
    private final NotifyType type = NotifyType.OVER_SEA_SMART_OPERATE;
    // 智能提醒触点
    @LogNote(value = "智能提醒触点", translateType = TranslateType.MAPPING, order = 2, version = "1")
    private NotifyInType inType;

    /**
     * API版本号
     */
    @LogNote(value = "核心服务api版本号", order = 3, version = "1")
    private Integer api;

    /**
     * 驻网广播时新的MCC
     */
    @LogNote(value = "驻网广播时新的MCC", order = 4, version = "1")
    private String mcc;

    /**
     * 当前所在地区是否有推荐套餐
     */
    @LogNote(value = "是否有网络同步的推荐套餐列表", version = "1", translateType = TranslateType.MAPPING, order = 5)
    private BooleanResponse hasProducts;

    /**
     * 是否在服务区域
     */
    @LogNote(value = "是否在服务区", version = "1", translateType = TranslateType.MAPPING, order = 6)
    private BooleanResponse isServiceArea;

    /**
     * 是否有主卡
     */
    @LogNote(value = "是否有主卡", version = "1", translateType = TranslateType.MAPPING, order = 7)
    private BooleanResponse hasMaster;

    /**
     * Download channel for the data, recorded as a NetworkType that is translated through a
     * mapping like the other enumerated fields.
     */
    @LogNote(value = "下载渠道", version = "1", translateType = TranslateType.MAPPING, order = 8)
    private NetworkType downChannel;
    /**
     * 是否有预下载订单
     */
    @LogNote(value = "是否有预下载订单", version = "1", translateType = TranslateType.MAPPING, order = 9)
    private BooleanResponse hasOrder;

    // 是否亮屏
    @LogNote(value = "是否处于亮屏", version = "1", translateType = TranslateType.MAPPING, order = 10)
    private BooleanResponse screenOn;

    // 在当前mcc已被强提醒的次数
    @LogNote(value = "在当前mcc已被强提醒的次数", version = "1", order = 11)
    private Integer alertTimes;

    // 判断提醒的结果
    @LogNote(value = "判断提醒的结果", version = "1", translateType = TranslateType.MAPPING, order = 12)
    private Integer checkResult;

    //失败错误码
    @LogNote(value = "失败错误码", version = "1", order = 13)
    private Integer errType;

    // 提醒样式
    @LogNote(value = "提醒样式", version = "1", translateType = TranslateType.MAPPING, order = 14)
    private NotifyStyle style;

    // 任务ID
    @LogNote(value = "任务ID", version = "1", order = 15)
    private String taskId;

    // 情景触达ID
    @LogNote(value = "情景触达ID", version = "1", order = 16)
    private String touchId;

    /**
     * Campaign id of the recommended-purchase popup; it has the highest order value, 17, so it
     * comes last in the annotated field order.
     */
    @LogNote(value = "推荐购买弹窗的活动id", version = "1", order = 17)
    private String campaignId;

    public Integer getAlertTimes() {
        return alertTimes;
    }

    public Integer getApi() {
        return api;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public Integer getCheckResult() {
        return checkResult;
    }

    public NetworkType getDownChannel() {
        return downChannel;
    }

    public Integer getErrType() {
        return errType;
    }

    public BooleanResponse getHasMaster() {
        return hasMaster;
    }

    public BooleanResponse getHasOrder() {
        return hasOrder;
    }

    public BooleanResponse getHasProducts() {
        return hasProducts;
    }

    public NotifyInType getInType() {
        return inType;
    }

    public BooleanResponse getIsServiceArea() {
        return isServiceArea;
    }

    public String getMcc() {
        return mcc;
    }

    public BooleanResponse getScreenOn() {
        return screenOn;
    }

    public NotifyStyle getStyle() {
        return style;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTouchId() {
        return touchId;
    }

    /**
     * There is no matching setter because the field is final: every instance reports
     * OVER_SEA_SMART_OPERATE.
     */
    public NotifyType getType() {
        return type;
    }

    public void setAlertTimes(Integer alertTimes) {
        this.alertTimes = alertTimes;
    }

    public void setApi(Integer api) {
        this.api = api;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public void setCheckResult(Integer checkResult) {
        this.checkResult = checkResult;
    }

    public void setDownChannel(NetworkType downChannel) {
        this.downChannel = downChannel;
    }

    public void setErrType(Integer errType) {
        this.errType = errType;
    }

    public void setHasMaster(BooleanResponse hasMaster) {
        this.hasMaster = hasMaster;
    }

    public void setHasOrder(BooleanResponse hasOrder) {
        this.hasOrder = hasOrder;
    }

    public void setHasProducts(BooleanResponse hasProducts) {
        this.hasProducts = hasProducts;
    }

    public void setInType(NotifyInType inType) {
        this.inType = inType;
    }

    public void setIsServiceArea(BooleanResponse isServiceArea) {
        this.isServiceArea = isServiceArea;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setScreenOn(BooleanResponse screenOn) {
        this.screenOn = screenOn;
    }

    public void setStyle(NotifyStyle style) {
        this.style = style;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTouchId(String touchId) {
        this.touchId = touchId;
    }

    @Override
    public String toString() {
        // Builds a debug string in field declaration order by concatenation, so unset fields
        // appear as the text null rather than failing; api, mcc, taskId, touchId and campaignId
        // are wrapped in single quotes, the rest are not.
        return "OverSeaSmartOperate{" +
                "type=" + type +
                ", inType=" + inType +
                ", api='" + api + '\'' +
                ", mcc='" + mcc + '\'' +
                ", hasProducts=" + hasProducts +
                ", isServiceArea=" + isServiceArea +
                ", hasMaster=" + hasMaster +
                ", downChannel=" + downChannel +
                ", hasOrder=" + hasOrder +
                ", screenOn=" + screenOn +
                ", alertTimes=" + alertTimes +
                ", checkResult=" + checkResult +
                ", errType=" + errType +
                ", style=" + style +
                ", taskId='" + taskId + '\'' +
                ", touchId='" + touchId + '\'' +
                ", campaignId='" + campaignId + '\'' +
                '}';
    }
}
