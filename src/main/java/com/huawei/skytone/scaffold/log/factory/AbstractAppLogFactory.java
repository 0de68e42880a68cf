/*
 * Specializes the log factory for application logs. It picks the model from the group and type
 * fields of a pipe-separated log line, and it serializes with the default serializer. Every log it
 * creates has its header filled by the subclass hook setAppLogHeader.
 */
package com.huawei.skytone.scaffold.log.factory;

import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.AppLogHeader;
import com.huawei.skytone.scaffold.log.model.LogType;
import com.huawei.skytone.scaffold.log.model.ScaffoldException;
import com.huawei.skytone.scaffold.log.serialize.DefaultSerializer;
import com.huawei.skytone.scaffold.log.serialize.Serializable;
import com.huawei.skytone.scaffold.util.StringUtils;

import java.util.Locale;

public abstract class AbstractAppLogFactory<R> extends AbstractLogFactory<AppLog, R> {

    @SuppressWarnings("rawtypes")
    @Override
    protected Serializable getSerializer() {
        return DefaultSerializer.getInstance();
    }

    /**
     * <p>
     * 获取日志模型
     *
     * @return 日志模块类型（若不存在，则抛出异常）
     */
    @Override
    protected LogType getTargetModel(String appLog) {
        // The pipe is escaped because split takes a regex. In a line of eleven or more fields,
        // index 8 holds the group and index 10 the type. With fewer than nine fields the group
        // stays empty.
        final String[] logString = appLog.split("\\|");
        String logModuleGroup = "";
        String logModuleType = "";
        // 第9个字段为模块分类
        if (logString.length >= 9) {
            logModuleGroup = logString[8];
        }
        // 第11个字段为模块类型
        if (logString.length >= 11) {
            logModuleType = logString[10];
        }

        LogType logType = null;
        // The first match wins. A LogType with an empty model type matches any module type in its
        // group, so when several share a group, the order of values() decides.
        for (LogType type : LogType.values()) {
            if (type.getModelGroup().equals(logModuleGroup) &&
                    (StringUtils.isEmpty(type.getModelType()) || type.getModelType().equals(logModuleType))) {
                logType = type;
                break;
            }
        }

        // When nothing matches, the failure reports the group:type pair that was tried.
        if (logType == null) {
            throw new ScaffoldException(
                    String.format(Locale.ENGLISH, "parse log data error for none except log model (%s:%s)",
                            logModuleGroup, logModuleType));
        } else {
            return logType;
        }
    }

    @Override
    public <T extends AppLog> T createLog(LogType logType) {
        // The superclass builds the model by reflection, and the header is then filled so
        // subclasses can set shared header values on each new log.
        AppLog log = super.createLog(logType);
        setAppLogHeader(log.getHeader());
        return (T) log;
    }

    /**
     * <p>
     * 填充日志头信息
     */
    protected abstract void setAppLogHeader(AppLogHeader header);

}
