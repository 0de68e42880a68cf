/*
 * Logs the result of an automatic-execution detection in the notify group as type 17 at model
 * version 3. It records whether the detection hit, how it matched, why it missed and the GPS
 * switch state, keyed by task id. Fields are filled by setters and stay null when not set, while
 * the event type is fixed. isAttached, matchType and reason came in at version 2, and gpsType at
 * version 3, the model's current version. MissedReason and GPSType are nested closed sets of
 * mapped values.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.notify;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.behaviour.overseascene.MatchType;
import com.huawei.skytone.scaffold.log.model.common.BooleanResponse;
import com.huawei.skytone.scaffold.log.model.common.NameValueSimplePair;

@LogModel(group = "notify", type = "17", version = "3")
public class QuickNotifyResult extends AppLog {

    private static final long serialVersionUID = -2138634355331319623L;

    /**
     * Final with no setter, so every instance carries the detection-result event type.
     */
    @LogNote(order = 1, version = "1", translateType = TranslateType.MAPPING, value = "事件类型")
    private final NotifyType type = NotifyType.AUTO_EXECUTE_DETECT_RESULT;

    @LogNote(order = 2, version = "1", value = "任务ID")
    private String taskId;

    /**
     * 是否命中
     */
    @LogNote(order = 3, version = "2", translateType = TranslateType.MAPPING, value = "是否命中")
    private BooleanResponse isAttached;

    /**
     * 命中方式
     */
    @LogNote(order = 4, version = "2", translateType = TranslateType.MAPPING, value = "命中方式")
    private MatchType matchType;

    /**
     * 未命中原因
     */
    @LogNote(order = 5, version = "2", translateType = TranslateType.MAPPING, value = "未命中原因")
    private MissedReason reason;

    @LogNote(order = 6, version = "3", translateType = TranslateType.MAPPING, value = "GPS开关")
    private GPSType gpsType;

    public GPSType getGpsType() {
        return gpsType;
    }

    public BooleanResponse getIsAttached() {
        return isAttached;
    }

    public MatchType getMatchType() {
        return matchType;
    }

    public MissedReason getReason() {
        return reason;
    }

    public String getTaskId() {
        return taskId;
    }

    public NotifyType getType() {
        return type;
    }

    public void setGpsType(GPSType gpsType) {
        this.gpsType = gpsType;
    }

    public void setIsAttached(BooleanResponse isAttached) {
        this.isAttached = isAttached;
    }

    public void setMatchType(MatchType matchType) {
        this.matchType = matchType;
    }

    public void setReason(MissedReason reason) {
        this.reason = reason;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }



    /**
     * Codes 0 to 4, with UNKNOWN at 0; the package-private constructor means only this package can
     * add reasons.
     */
    public static final class MissedReason extends NameValueSimplePair {

        private static final long serialVersionUID = 2926896648896846887L;
        public static final MissedReason UNKNOWN = new MissedReason(0, "未知");
        public static final MissedReason TIME_OUT = new MissedReason(1, "超时");
        public static final MissedReason EXTERNAL_INVOKED = new MissedReason(2, "外部触发");

        /**
         * VSIM状态变更
         */
        public static final MissedReason VSIM_STATE_CHANGE = new MissedReason(3, "VSIM状态变更");

        /**
         * 初始化
         */
        public static final MissedReason DEACTIVATE_VSIM = new MissedReason(4, "初始化");

        MissedReason(int value, String name) {
            super(value, name);
        }

    }

    /**
     * Same codes as QuickNotify.GPSType (OPEN 0, CLOSE 1) but a distinct type, so setGpsType here
     * accepts only this class's constants.
     */
    public static final class GPSType extends NameValueSimplePair {

        private static final long serialVersionUID = 5253832792391441301L;

        /**
         * GPS开关开
         */
        public static final GPSType OPEN = new GPSType(0, "GPS开关开");

        /**
         * GPS开关关
         */
        public static final GPSType CLOSE = new GPSType(1, "GPS开关关");

        GPSType(int value, String name) {
            super(value, name);
        }

    }

}
