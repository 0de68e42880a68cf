/*
 * Records a push-notification condition event as a log model. The class annotation places it in
 * the notify group as type 22 at model version 2. Each field's LogNote gives its output order and
 * the version that introduced it, and enum-like fields also get a mapping translation. Callers
 * fill the mutable fields through setters. The event type is fixed when the object is built and
 * has no setter. The nested LimitReason holds the closed set of suppression reasons that
 * notifyLimitReason can carry.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.notify;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.NameValueSimplePair;
import com.huawei.skytone.scaffold.log.model.common.NetworkType;
import com.huawei.skytone.scaffold.log.model.common.SkyToneStatus;

@LogModel(group = "notify", type = "22", version = "2")
public class PushNotifyCondition extends AppLog {

    /**
     * Fixed serialization id for this model; it stays constant while the logged fields stay
     * compatible.
     */
    private static final long serialVersionUID = 493627752145704346L;

    /**
     * Final and preset, so every instance reports the push-notify event type; only a getter
     * exposes it.
     */
    @LogNote(order = 1, version = "1", translateType = TranslateType.MAPPING, value = "事件类型")
    private final NotifyType type = NotifyType.PUSH_NOTIFY;

    @LogNote(order = 2, version = "1", value = "通知日志跟踪ID")
    private String eventId;

    @LogNote(order = 3, version = "1", value = "deeplink连接内容")
    private String deeplink;

    /**
     * This field, activityPicDownloadRes and errcode are plain ints, so each stays 0 when its
     * setter is never called, and an unset value cannot be told apart from a real 0.
     */
    @LogNote(order = 4, version = "1", value = "push消息接收者")
    private int receiver;

    @LogNote(order = 5, version = "1", value = "国家码")
    private String mcc;

    @LogNote(order = 6, version = "1", translateType = TranslateType.MAPPING, value = "网络连接类型")
    private NetworkType netcontype;

    @LogNote(order = 7, version = "1", translateType = TranslateType.MAPPING, value = "天际通状态")
    private SkyToneStatus skytoneStatus;

    @LogNote(order = 8, version = "1", value = "右侧图标的状态或下载结果")
    private int activityPicDownloadRes;

    @LogNote(order = 9, version = "1", value = "通知弹出情况")
    private int errcode;

    /**
     * The only field introduced at version 2, matching the model version; it stays null until
     * setNotifyLimitReason is called.
     */
    @LogNote(order = 10, version = "2", translateType = TranslateType.MAPPING, value = "状态栏营销通知策略抑制的错误码原因")
    private LimitReason notifyLimitReason;


    public int getActivityPicDownloadRes() {
        return activityPicDownloadRes;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getEventId() {
        return eventId;
    }

    public String getMcc() {
        return mcc;
    }

    public NetworkType getNetcontype() {
        return netcontype;
    }

    public LimitReason getNotifyLimitReason() {
        return notifyLimitReason;
    }

    public int getReceiver() {
        return receiver;
    }

    public SkyToneStatus getSkytoneStatus() {
        return skytoneStatus;
    }

    public NotifyType getType() {
        return type;
    }

    public void setActivityPicDownloadRes(int activityPicDownloadRes) {
        this.activityPicDownloadRes = activityPicDownloadRes;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setNetcontype(NetworkType netcontype) {
        this.netcontype = netcontype;
    }

    public void setNotifyLimitReason(LimitReason notifyLimitReason) {
        this.notifyLimitReason = notifyLimitReason;
    }

    public void setReceiver(int receiver) {
        this.receiver = receiver;
    }

    public void setSkytoneStatus(SkyToneStatus skytoneStatus) {
        this.skytoneStatus = skytoneStatus;
    }

    /**
     * 状态栏营销通知策略抑制的错误码原因
     */
    public static final class LimitReason extends NameValueSimplePair {

        private static final long serialVersionUID = 2196609986646573232L;

        /**
         * 弹出通知
         */
        public static final LimitReason SHOW = new LimitReason(0, "弹出通知");

        /**
         * 当天总量已经超过
         */
        public static final LimitReason OVER_NUM = new LimitReason(1, "当天总量已经超过");

        /**
         * 提醒间隔阈值抑制场景
         */
        public static final LimitReason INTERVAL_RESTRAIN = new LimitReason(2, "提醒间隔阈值抑制场景");

        /**
         * 其他抑制场景
         */
        public static final LimitReason OTHER = new LimitReason(-1, "其他抑制场景");

        /**
         * Package-private, so only code in this package can create reasons; elsewhere the four
         * constants are the whole set, and OTHER's -1 keeps it apart from the codes 0 to 2.
         */
        LimitReason(int value, String name) {
            super(value, name);
        }
    }

}
