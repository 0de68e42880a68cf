/*
 * Records a splash event as log type 7 of the order_management group. Callers fill string fields
 * such as evaluation id, channel, app id, promotion, parameters and product id, plus a SplashFrom
 * value naming the entry source. The event type starts as SPLASH. SplashFrom keeps five shared
 * instances, and its getType factory maps an integer source code to one of them, falling back to
 * the external-link source for unknown codes.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.order.manage;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.encode.EncodeType;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.NameValuePair;

@LogModel(group = "order_management", type = "7", isOversea = true, version = "6")
public class SplashLog extends AppLog {
    private static final long serialVersionUID = -293498328320173154L;

    @LogNote(value = "事件类型", version = "1", order = 1, translateType = TranslateType.MAPPING)
    private OrderManagerType type = OrderManagerType.SPLASH;

    @LogNote(value = "评估Id", version = "1", order = 2)
    private String evaId;

    @LogNote(value = "渠道号码", version = "1", order = 3, translateType = TranslateType.MAPPING)
    private String channel;

    @LogNote(value = "应用Id", version = "1", order = 4)
    private String appID;

    @LogNote(value = "活动Id", version = "1", order = 5)
    private String promotionId;

    @LogNote(value = "目的Id", version = "1", order = 6)
    private String activityType;

    @LogNote(value = "版本号", version = "1", order = 7)
    private String paramsVer;

    @LogNote(value = "其他参数", version = "1", order = 8)
    private String params;

    /**
     * The only field in this class whose LogNote asks for BASE64 encoding.
     */
    @LogNote(value = "备注", version = "1", order = 9, encodeType = EncodeType.BASE64)
    private String remark;

    @LogNote(value = "来源", version = "1", order = 10, translateType = TranslateType.MAPPING)
    private SplashFrom from;

    /**
     * Its order value 14 is the highest in the class, even though it is declared before sourceIso
     * (11), pid (12) and recommendType (13).
     */
    @LogNote(value = "eventid", version = "1", order = 14)
    private String eventId;

    /**
     * The LogNote labels this as the ISO passed from situational intelligence, the same source
     * that SplashFrom code 2 names.
     */
    @LogNote(value = "从情景智能传递的iso", version = "1", order = 11)
    private String sourceIso;

    /**
     * 产品id
     */
    @LogNote(value = "产品id", version = "1", order = 12)
    private String pid;

    /**
     * 推荐类型
     */
    @LogNote(value = "推荐类型", version = "1", order = 13)
    private String recommendType;

    public String getActivityType() {
        return activityType;
    }

    public String getAppID() {
        return appID;
    }

    public String getChannel() {
        return channel;
    }

    public String getEvaId() {
        return evaId;
    }

    public String getEventId() {
        return eventId;
    }

    public SplashFrom getFrom() {
        return from;
    }

    public String getParams() {
        return params;
    }

    public String getParamsVer() {
        return paramsVer;
    }

    public String getPid() {
        return pid;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public String getRecommendType() {
        return recommendType;
    }

    public String getRemark() {
        return remark;
    }

    public String getSourceIso() {
        return sourceIso;
    }

    public OrderManagerType getType() {
        return type;
    }

    /**
     * Stores evaId only when the argument is non-null, so a later null keeps the earlier id;
     * setEvaId below overwrites even with null.
     */
    public void refreshEvaId(String evaId) {
        if (evaId != null) {
            this.evaId = evaId;
        }
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setEvaId(String evaId) {
        this.evaId = evaId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setFrom(SplashFrom from) {
        this.from = from;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setParamsVer(String paramsVer) {
        this.paramsVer = paramsVer;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public void setRecommendType(String recommendType) {
        this.recommendType = recommendType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSourceIso(String sourceIso) {
        this.sourceIso = sourceIso;
    }

    public void setType(OrderManagerType type) {
        this.type = type;
    }

    /**
     * Entry sources for the splash event, each pairing a code from From with a label. The
     * constructor is package-private, so new sources can be created only within this package.
     */
    public static final class SplashFrom extends NameValuePair {
        private static final long serialVersionUID = -8204009537267217232L;

        public static final SplashFrom EXTERNAL_LINK_JUMP_TYPE = new SplashFrom(1, "外部链接跳转");

        public static final SplashFrom SITUATIONAL_INTELLIGENCE_TYPE = new SplashFrom(2, "情景智能");

        public static final SplashFrom SET_RECOMMEND_ENTRANCE_TYPE = new SplashFrom(3, "设置推荐入口");

        public static final SplashFrom SETTING_TYPE = new SplashFrom(4, "设置");

        public static final SplashFrom PUSH = new SplashFrom(5, "Push消息");

        private final int type;

        private final String note;

        SplashFrom(int type, String note) {
            this.type = type;
            this.note = note;
        }

        /**
         * Maps a From code to its shared instance. From.DEFAULT (0) has no case of its own, so it
         * and any unlisted code, such as 6 or -1, fall to the default branch. That branch returns
         * EXTERNAL_LINK_JUMP_TYPE, the same result as code 1.
         */
        public static SplashFrom getType(int type) {
            switch (type) {
                case From.EXTERNAL_LINK_JUMP:
                    return EXTERNAL_LINK_JUMP_TYPE;
                case From.SITUATIONAL_INTELLIGENCE:
                    return SITUATIONAL_INTELLIGENCE_TYPE;
                case From.SET_RECOMMEND_ENTRANCE:
                    return SET_RECOMMEND_ENTRANCE_TYPE;
                case From.SETTING:
                    return SETTING_TYPE;
                case From.PUSH:
                    return PUSH;
                default:
                    return EXTERNAL_LINK_JUMP_TYPE;
            }
        }

        @Override
        public String getName() {
            // Returns the code as text, e.g. "5" for PUSH, while getValue returns the label.
            return String.valueOf(this.type);
        }

        @Override
        public String getValue() {
            return this.note;
        }

        /**
         * Public integer codes that the switch in getType matches against; the constants above are
         * built with the same numbers, 1 to 5.
         */
        public interface From {
            /**
             * No case in getType matches this value, so passing it yields the external-link
             * source.
             */
            int DEFAULT = 0;

            int EXTERNAL_LINK_JUMP = 1;

            int SITUATIONAL_INTELLIGENCE = 2;

            int SET_RECOMMEND_ENTRANCE = 3;

            int SETTING = 4;
            /**
             * push消息
             */
            int PUSH = 5;
        }
    }
}
