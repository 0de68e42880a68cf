/*
 * Wraps one UI click record as a service_quality log entry of type "5", flagged isOversea. The
 * type pair (value 5) is built per instance in a final field with no setter. The payload is any
 * Record, including the DestinationComponent and RecommendComponent subclasses in this package.
 * Their own log and translate overrides then decide which extra fields appear.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.servicequality.harecord;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.NameValueSimplePair;

/**
 * 天际通 ha 记录
 *
 */
@LogModel(group = "service_quality", isOversea = true, type = "5", version = "1")
public class HiskytoneHaRecordLog extends AppLog {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -1933175955157200171L;

    /**
     * 记录天际通UI大数据打点记录
     */
    @LogNote(order = 1, value = "记录天际通UI大数据打点记录", translateType = TranslateType.MAPPING, version = "1")
    private final HiskytoneHaRecordType hiskytoneHaRecordType = new HiskytoneHaRecordType(5,
            "记录天际通UI大数据打点记录");

    /**
     * Declared as the base Record, so subclass instances fit here; the field is null until
     * setRecord is called.
     */
    @LogNote(order = 2, value = "大数据打点记录", version = "1")
    private Record record;

    /**
     * 天际通 ha 记录类型
     */
    public static final class HiskytoneHaRecordType extends NameValueSimplePair {

        /**
         * 序列号
         */
        private static final long serialVersionUID = -6295635248645811653L;

        /**
         * Constructor
         *
         * @param value {@link Integer}
         * @param name  {@link String}
         */
        public HiskytoneHaRecordType(int value, String name) {
            // Passes value and name unchanged to NameValueSimplePair.
            super(value, name);
        }

    }

    /**
     * get
     *
     * @return HiskytoneHaRecordType hiskytoneHaRecordType
     */
    public HiskytoneHaRecordType getHiskytoneHaRecordType() {
        return hiskytoneHaRecordType;
    }

    /**
     * get
     *
     * @return Record record
     */
    public Record getRecord() {
        return record;
    }

    /**
     * set
     *
     * @param record record
     */
    public void setRecord(Record record) {
        // Keeps the caller's reference rather than a copy, so later changes to that Record show up
        // in this entry; null is accepted.
        this.record = record;
    }

}
