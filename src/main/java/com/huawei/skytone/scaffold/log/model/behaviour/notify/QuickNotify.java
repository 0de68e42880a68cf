/*
 * Logs an automatic-execution service detection event in the notify group as type 16 at model
 * version 3. The record holds a task id, a fence id, a trigger type and the GPS switch state. The
 * event type is fixed, and the other fields start unset until their setters are called. Field
 * LogNote versions rise from 1 to 3, and gpsType is the newest, at the model's current version.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.notify;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.NameValueSimplePair;

/**
 * 事件：（16）自动执行服务检测
 */
@LogModel(group = "notify", type = "16", version = "3")
public class QuickNotify extends AppLog {

    private static final long serialVersionUID = 6577946649866051119L;

    /**
     * Final with no setter, so every instance is logged as the auto-execute detection type.
     */
    @LogNote(order = 1, version = "1", translateType = TranslateType.MAPPING, value = "事件类型")
    private final NotifyType type = NotifyType.AUTO_EXECUTE_DETECT;

    @LogNote(order = 2, version = "1", value = "任务ID")
    private String taskId;

    /**
     * Plain int, so 0 is logged when no fence id is set.
     */
    @LogNote(order = 3, version = "1", value = "围栏ID")
    private int fenceId;

    @LogNote(order = 4, version = "2", translateType = TranslateType.MAPPING, value = "触发类型")
    private TriggerType triggerType;

    @LogNote(order = 5, version = "3", translateType = TranslateType.MAPPING, value = "GPS开关")
    private GPSType gpsType;

    public int getFenceId() {
        return fenceId;
    }

    public GPSType getGpsType() {
        return gpsType;
    }

    public String getTaskId() {
        return taskId;
    }

    public TriggerType getTriggerType() {
        return triggerType;
    }

    public NotifyType getType() {
        return type;
    }

    public void setFenceId(int fenceId) {
        this.fenceId = fenceId;
    }

    public void setGpsType(GPSType gpsType) {
        this.gpsType = gpsType;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTriggerType(TriggerType triggerType) {
        this.triggerType = triggerType;
    }

    /**
     * Closed set of trigger codes 0 to 2; the package-private constructor keeps code outside this
     * package from adding values.
     */
    public static final class TriggerType extends NameValueSimplePair {
        private static final long serialVersionUID = 2268370070108881053L;

        /**
         * 恢复
         */
        public static final TriggerType RECOVERY = new TriggerType(0, "恢复");

        /**
         * 关口事件
         */
        public static final TriggerType PORT_EVENT = new TriggerType(1, "关口事件");

        //双硬卡
        public static final TriggerType DUAL_CARD = new TriggerType(2, "双硬卡");

        TriggerType(int value, String name) {
            super(value, name);
        }

    }

    /**
     * A separate class from QuickNotifyResult.GPSType despite the same codes, so constants of one
     * cannot be passed to the other's setGpsType.
     */
    public static final class GPSType extends NameValueSimplePair {

        private static final long serialVersionUID = 3192343878704472170L;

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
