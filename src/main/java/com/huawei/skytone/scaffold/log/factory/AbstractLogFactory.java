/*
 * Base for factories that turn log models into a serialized form R and back. Subclasses supply the
 * serializer and the rule that picks a LogType from a raw log string. deserializeLog resolves the
 * LogType first, then asks the serializer to rebuild that type's model class. Both string-based
 * translate methods run deserializeLog and pass the model to the serializer for readable output.
 */
package com.huawei.skytone.scaffold.log.factory;

import com.huawei.skytone.scaffold.log.model.BaseLog;
import com.huawei.skytone.scaffold.log.model.LogType;
import com.huawei.skytone.scaffold.log.model.ScaffoldException;
import com.huawei.skytone.scaffold.log.serialize.Serializable;

public abstract class AbstractLogFactory<T extends BaseLog, R> {

    /**
     * <p>
     * 获取序列化器
     *
     * @return 实现Serializable功能的对象
     */
    protected abstract Serializable getSerializer();

    /**
     * <p>
     * 解析日志类型
     *
     * @return 日志类型
     */
    protected abstract LogType getTargetModel(String appLog);

    /**
     * <p>
     * 创建日志模型
     *
     * @param logType 日志类型
     * @return 日志模型
     */
    public <U extends T> U createLog(LogType logType) {
        if (logType == null) {
            throw new ScaffoldException("logType can't be NULL.");
        }
        try {
            // The model class needs an accessible no-argument constructor. The reflection's
            // checked exceptions are rethrown as ScaffoldException.
            return (U) logType.getModelClass().newInstance();
        } catch (InstantiationException e) {
            throw new ScaffoldException("log model is not a simple java object.");
        } catch (IllegalAccessException e) {
            throw new ScaffoldException("log model is not a simple java object.");
        }
    }

    /**
     * 将编码后的日志字符串反序列化为日志模型，若日志不符合要求，则抛出异常
     *
     * @param logData 日志信息
     * @return 日志模型
     */
    public T deserializeLog(String logData) {
        // The type must be resolved first, because the serializer needs the concrete model class
        // to rebuild the object. In AbstractAppLogFactory this step throws when no type matches.
        LogType logType = getTargetModel(logData);
        Serializable convertor = getSerializer();
        return (T) convertor.deserialize(logType.getModelClass(), logData);
    }

    /**
     * 将日志模型转换为格式化对象
     *
     * @param log 日志模型
     * @return 序列化后的日志内容
     */
    public R serializeLog(BaseLog log) {
        // The cast to R is unchecked because of erasure. A wrong R shows up as a
        // ClassCastException where the caller uses the result.
        return (R) getSerializer().serialize(log);
    }

    /**
     * 将传入（上报）的日志内容转换为原始值（可阅读或备案）
     *
     * @param logData 传入（上报）的日志内容
     * @return 原始值（可阅读或备案）
     */
    public R translateLog(String logData) {
        T log = deserializeLog(logData);
        // A null model from the serializer ends translation here with a null result.
        if (log == null) {
            return null;
        }

        Serializable convertor = getSerializer();
        // A missing serializer yields null here instead of an exception.
        return convertor != null ? (R) convertor.translate(log) : null;
    }

    /**
     * 将传入（上报）的日志内容转换为key-desc
     *
     * @param logData 传入（上报）的日志内容
     * @return 原始值（可阅读或备案）
     */
    public String translateLogWithKeyDesc(String logData) {
        T log = deserializeLog(logData);
        if (log == null) {
            return null;
        }

        Serializable convertor = getSerializer();
        return convertor != null ? convertor.translateToKeyDesc(log) : null;
    }

    /**
     * 将传入（上报）的日志模型转换为原始值（可阅读或备案）
     *
     * @param log 传入（上报）的日志模型
     * @return 原始值（可阅读或备案）
     */
    public R translateLog(BaseLog log) {
        return (R) getSerializer().translate(log);
    }

}
