package com.huawei.skytone.scaffold.log.serialize;

import com.huawei.skytone.scaffold.log.model.BaseLog;

/**
 * Serializable an operation to a useful format such as String or alike.
 *
 * <p>
 * This class provides the interface of serialize an operation into a specified
 * format of data and restore it back, it also support translate the given
 * operation to a semantic meaningful format data.
 */
public interface Serializable<T extends BaseLog, U> {
    /**
     * Deserialize an object from the serialized data.
     * 反序列化对象的接口
     * @param clazz            the type of operation which is serialized.
     * @param serializedMaterial the serialized material which is used to construct the given operation.
     * @return an instance of the given {@code clazz} which is deserialized from the given {@code serializedMaterial}
     */
    T deserialize(Class<T> clazz, String serializedMaterial);

    /**
     * Serialize an object to a specific serialized material which can be uses
     * to restore back to the given operation through function {@link #deserialize(Class, String)}
     *
     * @param operation a valid instance of {@link BaseLog}
     * @return a serialized material which can be used by
     *         {@link #deserialize(Class, String)} to construct it back to the given {@code operation}
     */
    U serialize(BaseLog operation);

    /**
     * 生成keyActionDesc/subName 以及keyActionDesc/subDes 字段 将这3字段合并再拼接上serialize
     * serialize内容中不能包含"|"否则导致解析异常
     */
    String translateToKeyDesc(BaseLog operation);

    /**
     * translate the given {@code BaseLog} to a human friendly string.
     * <p>
     * any object members and their sub members or list list will be converted
     * to a human friendly format.
     * </p>
     *
     * @param operation the log operation which will be translated.
     * @return a string to indicate the given operation which is more human friendly.
     */
    U translate(BaseLog operation);
}
