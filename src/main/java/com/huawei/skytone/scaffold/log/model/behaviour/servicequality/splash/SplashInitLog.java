/*
 * Carries one splash-screen entry report for group service_quality, type 3: a fixed marker, the
 * jump source as an int, thirteen string fields describing where the entry came from, and an
 * unread-message flag. Two nested name-value types supply the marker and the flag, and
 * UnreadMsgType.getUnreadMsgType turns a raw unread count into one of its two private constants,
 * which callers then pass to setUnreadMsg. Every field except the marker is mutable state with a
 * getter and a setter, left at 0 or null until set. The order values run from 1 to 16 without
 * gaps, in declaration sequence.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.servicequality.splash;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.NameValueSimplePair;

/**
 * Unlike the upgrade logs, this annotation sets isOversea, as PushNpsLog's does.
 */
@LogModel(group = "service_quality", type = "3", version = "1", isOversea = true)
public class SplashInitLog extends AppLog {
    
    private static final long serialVersionUID = 6285579385695931382L;
    /**
     * Final with no setter, so every instance reports SPLASH_INIT (value 3); it is the only field
     * here that callers cannot change.
     */
    @LogNote(value = "日活统计及经分呈现", order = 1, version = "1", translateType = TranslateType.MAPPING)
    private final SplashInitType splashInitType = SplashInitType.SPLASH_INIT;

    /**
     * A raw int with no mapping, unlike channel and unreadMsg; it stays 0 if setFrom is never
     * called.
     */
    @LogNote(value = "跳转来源", order = 2, version = "1")
    private int from;

    @LogNote(value = "评估Id", order = 3, version = "1")
    private String assessId;

    /**
     * The only String field marked for MAPPING translation; it is null until setChannel is called.
     */
    @LogNote(value = "渠道号码", order = 4, version = "1", translateType = TranslateType.MAPPING)
    private String channel;

    @LogNote(value = "应用Id", order = 5, version = "1")
    private String appID;

    @LogNote(value = "活动Id", order = 6, version = "1")
    private String promotionId;

    @LogNote(value = "目的Id", order = 7, version = "1")
    private String activityType;

    @LogNote(value = "版本号", order = 8, version = "1")
    private String paramsVer;

    @LogNote(value = "从情景智能传递的iso", order = 9, version = "1")
    private String sourceIso;

    @LogNote(value = "产品id", order = 10, version = "1")
    private String pid;

    @LogNote(value = "任务ID", order = 11, version = "1")
    private String workTaskId;

    @LogNote(value = "其他参数", order = 12, version = "1")
    private String params;

    /**
     * Null until setUnreadMsg is called; build the value with UnreadMsgType.getUnreadMsgType,
     * because the two constants it chooses between are private to that class.
     */
    @LogNote(value = "进入UI时是否有未读消息", order = 13, version = "1", translateType = TranslateType.MAPPING)
    private UnreadMsgType unreadMsg;

    @LogNote(value = "deeplink链接中的url参数", order = 14, version = "1")
    private String url;

    @LogNote(value = "核心服务跳转过来的BlockBehavior对象中的跳转动作", order = 15, version = "1")
    private String behaviorAct;

    @LogNote(value = "核心服务跳转过来的BlockBehavior对象中的跳转参数", order = 16, version = "1")
    private String behaviorParam;

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public String getAssessId() {
        return assessId;
    }

    public void setAssessId(String assessId) {
        this.assessId = assessId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getAppID() {
        return appID;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getParamsVer() {
        return paramsVer;
    }

    public void setParamsVer(String paramsVer) {
        this.paramsVer = paramsVer;
    }

    public String getSourceIso() {
        return sourceIso;
    }

    public void setSourceIso(String sourceIso) {
        this.sourceIso = sourceIso;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getWorkTaskId() {
        return workTaskId;
    }

    public void setWorkTaskId(String workTaskId) {
        this.workTaskId = workTaskId;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public UnreadMsgType getUnreadMsg() {
        return unreadMsg;
    }

    public void setUnreadMsg(UnreadMsgType unreadMsg) {
        this.unreadMsg = unreadMsg;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns the shared SPLASH_INIT instance, the same object for every log.
     */
    public SplashInitType getSplashInitType() {
        return splashInitType;
    }

    public String getBehaviorAct() {
        return behaviorAct;
    }

    public void setBehaviorAct(String behaviorAct) {
        this.behaviorAct = behaviorAct;
    }

    public String getBehaviorParam() {
        return behaviorParam;
    }

    public void setBehaviorParam(String behaviorParam) {
        this.behaviorParam = behaviorParam;
    }

    /**
     * Marker type for this log; SPLASH_INIT is the single constant declared here, and the
     * constructor passes both arguments unchanged to the parent.
     */
    public static class SplashInitType extends NameValueSimplePair {
        private static final long serialVersionUID = 1143193241303143821L;

        /**日活统计及经分呈现
         */
        public static final SplashInitType SPLASH_INIT = new SplashInitType(3, "日活统计及经分呈现");

        public SplashInitType(int value, String name) {
            super(value, name);
        }
    }

    /**
     * 进入打开UI时是否有未读消息类型
     */
    public static final class UnreadMsgType extends NameValueSimplePair {
        private static final long serialVersionUID = 6832616217380902508L;

        /**
         * 没有未读消息
         */
        private static final UnreadMsgType NULL_UNREAD_MSG_TYPE = new UnreadMsgType(0, "没有未读消息");

        /**
         *有未读消息
         */
        private static final UnreadMsgType HAS_UNREAD_MSG_TYPE = new UnreadMsgType(1, "有未读消息");

        /**
         * Public, so values beyond the two private constants can still be built, but
         * getUnreadMsgType only ever returns those two constants.
         */
        public UnreadMsgType(int value, String name) {
            super(value, name);
        }

        /**
         * 未读消息数大于0时返回有未读消息，否则返回没有未读消息
         */
        public static UnreadMsgType getUnreadMsgType(int value) {
            // Only a strictly positive count means unread messages: a count of 5 gives
            // HAS_UNREAD_MSG_TYPE (value 1), while 0 or a negative count such as -1 gives
            // NULL_UNREAD_MSG_TYPE (value 0).
            if (value > 0) {
                return HAS_UNREAD_MSG_TYPE;
            } else {
                return NULL_UNREAD_MSG_TYPE;
            }
        }
    }
}
