/*
 * Records how many analytics events the UI app logged over a period, split into custom-event count
 * and activity-lifecycle count. The annotations mark it as service_quality type "2" with isOversea
 * set. Each instance builds its own type pair with value 2, held in a final field with no setter.
 * The two counters are plain ints set by the caller and read back unchanged.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.servicequality;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.NameValueSimplePair;

/**
 * ha 打点数量记录
 *
 */
@LogModel(group = "service_quality", isOversea = true, type = "2", version = "1")
public class HaCountsLog extends AppLog {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 2269003664608638367L;

    /**
     * 记录天际通UI应用这段时间内记录的大数据打点数
     */
    @LogNote(order = 1, value = "记录天际通UI应用这段时间内记录的大数据打点数", translateType = TranslateType.MAPPING, version = "1")
    private final HaCountsType haCountsType = new HaCountsType(2,
            "记录天际通UI应用这段时间内记录的大数据打点数");

    /**
     * Primitive int, so an unset count reads as 0, the same as a real zero; negative values are
     * not rejected.
     */
    @LogNote(order = 2, value = "自定义事件打点数量", version = "1")
    private int eventCount;

    @LogNote(order = 3, value = "activity生命周期打点数量", version = "1")
    private int activityLifecycleCount;

    /**
     * ha 打点数量类型
     *
     */
    public static final class HaCountsType extends NameValueSimplePair {

        /**
         * 序列号
         */
        private static final long serialVersionUID = 1436212411535726968L;

        /**
         * Constructor
         *
         * @param value {@link Integer}
         * @param name  {@link String}
         */
        public HaCountsType(int value, String name) {
            // Passes value and name unchanged to NameValueSimplePair.
            super(value, name);
        }

    }

    /**
     * get
     *
     * @return HaCountsType haCountsType
     */
    public HaCountsType getHaCountsType() {
        return haCountsType;
    }

    /**
     * get
     *
     * @return int eventCount
     */
    public int getEventCount() {
        return eventCount;
    }

    /**
     * set
     *
     * @param eventCount eventCount
     */
    public void setEventCount(int eventCount) {
        // Overwrites the count rather than adding to it, so the caller must pass the total for the
        // period.
        this.eventCount = eventCount;
    }

    /**
     * get
     *
     * @return int activityLifecycleCount
     */
    public int getActivityLifecycleCount() {
        return activityLifecycleCount;
    }

    /**
     * set
     *
     * @param activityLifecycleCount activityLifecycleCount
     */
    public void setActivityLifecycleCount(int activityLifecycleCount) {
        // Also overwrites rather than accumulates; for example, two calls with 3 and 5 leave 5.
        this.activityLifecycleCount = activityLifecycleCount;
    }

}
