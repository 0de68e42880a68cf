/*
 * Header model held by each AppLog: log kind, module, UI and core versions, support flag,
 * timestamp and row number, each tagged with a LogNote order and translation. The group, type and
 * version getters return null, since the header is not a model of its own. The nested LogType and
 * LogModule hold the name-value constants for the first two fields. toString lists the fields by
 * reflection.
 */
package com.huawei.skytone.scaffold.log.model;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.common.BooleanResponse;
import com.huawei.skytone.scaffold.log.model.common.NameValueSimplePair;
import com.huawei.skytone.scaffold.log.util.LogNoteUtils;
import com.huawei.skytone.scaffold.logger.ScaffoldLogger;
import com.huawei.skytone.scaffold.util.ReflectUtils;

import java.lang.reflect.Field;

import lombok.Getter;
import lombok.NonNull;
import lombok.Setter;

@LogModel(isFinal = true, isOversea = true)
public final class AppLogHeader extends BaseLog {

    private static final long serialVersionUID = 6156113857531284096L;

    @LogNote(value = "类型", order = 1, translateType = TranslateType.MAPPING)
    @NonNull
    @Setter
    @Getter
    private LogType logType;

    @LogNote(value = "模块", order = 2, translateType = TranslateType.MAPPING)
    @NonNull
    @Setter
    @Getter
    private LogModule module;

    @LogNote(value = "UI版本号", order = 3)
    @NonNull
    @Setter
    @Getter
    private String uiVer;

    @LogNote(value = "是否支持VSim", order = 4, translateType = TranslateType.MAPPING)
    @NonNull
    @Setter
    @Getter
    private BooleanResponse isSupportVSim;

    @LogNote(value = "VSim版本号", order = 5)
    @NonNull
    @Setter
    @Getter
    private String coreSrvVer;

    @LogNote(value = "发生时间", order = 6, translateType = TranslateType.TIMESTAMP)
    @NonNull
    @Setter
    @Getter
    private String currentTimestamp;

    /**
     * 日志序号
     */
    @LogNote(value = "序号", order = 7, translateType = TranslateType.NONE)
    @Setter
    @Getter
    private long rowNum = 0;

    @Override
    public String getModelGroup() {
        return null;
    }

    @Override
    public String getModelType() {
        return null;
    }

    @Override
    public String getModelVersion() {
        return null;
    }

    /**
     * Distinct from the model package's LogType, this one holds header kinds valued 1 to 3. Its
     * package-private constructor limits new constants to this package.
     */
    public static final class LogType extends NameValueSimplePair {

        public static final LogType BEHAVIOUR_LOG = new LogType(1, "行为日志");

        public static final LogType RUNNING_LOG = new LogType(2, "运行日志");

        public static final LogType IMPORTANT_LOG = new LogType(3, "重要日志");

        private static final long serialVersionUID = 1404800835320547074L;

        LogType(int value, String name) {
            super(value, name);
        }
    }

    /**
     * Module constants valued 1 and 2, built the same way as the header log kinds.
     */
    public static final class LogModule extends NameValueSimplePair {

        private static final long serialVersionUID = -2983066062853544943L;

        public static final LogModule VSIM = new LogModule(1, "VSIM");

        public static final LogModule WLAN = new LogModule(2, "WLAN");

        LogModule(int value, String name) {
            super(value, name);
        }
    }

    @Override
    public String toString() {
        StringBuilder logString = new StringBuilder();

        logString.append("AppHeader:{");

        // Each entry takes its label from the field's LogNote value, in the order the utility
        // returns.
        for (Field field : LogNoteUtils.getSortedLogFields(AppLogHeader.class)) {
            // Nothing separates the entries, so the output reads like
            // AppHeader:{labelA:valueAlabelB:valueB}.
            logString.append(field.getAnnotation(LogNote.class).value()).append(":");

            try {
                ReflectUtils.makeAccessible(field);
                logString.append(field.get(this));
            } catch (IllegalAccessException e) {
                ScaffoldLogger.getInstance().debug("AppLogHeader toString IllegalAccessException");
            }
        }

        logString.append("}");

        return logString.toString();
    }
}
