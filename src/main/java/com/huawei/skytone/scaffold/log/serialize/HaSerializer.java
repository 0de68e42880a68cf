/*
 * Serializes log models for HA monitoring into a map from Java field name to value, using the same
 * version filtering and encoding as the string format. serializeInner collects values under
 * "<class>_<order>" keys, encodes them in plain mode, and then renames each key to its field name.
 * A nested LogModel field becomes the JSON text of its own map, produced through dealLogModelType.
 * There is no reverse path: deserialize returns null and translateToKeyDesc returns "".
 */
package com.huawei.skytone.scaffold.log.serialize;

import com.huawei.skytone.scaffold.log.model.BaseLog;
import com.google.gson.GsonBuilder;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.log.model.ScaffoldException;
import com.huawei.skytone.scaffold.log.util.LogNoteUtils;
import com.huawei.skytone.scaffold.util.StringUtils;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * HA monitor特色序列化器
 * @param <T> 日志模型类型
 */
public final class HaSerializer<T extends BaseLog>
        extends AbstractSerializable<T, LinkedHashMap<String, String>> {
    /**
     * instance singleton
     * @return the singleton instance of the serializer
     */
    public static HaSerializer getInstance() {
        return HaSerializer.SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        /**
         * Singleton instance
         */
        private static final HaSerializer INSTANCE = new HaSerializer();
    }

    @Override
    protected String dealLogModelType(Field field, boolean forTranslate, Object value) {
        String logModelStr = "";
        try {
            if (value == null) {
                // A null nested model is replaced with a fresh instance, so its default field
                // values are still rendered.
                value = field.getType().newInstance();
            }

            LinkedHashMap<String, String> stringStringLinkedHashMap = serializeInner((BaseLog) value, forTranslate);
            logModelStr = new GsonBuilder().disableHtmlEscaping().create().toJson(stringStringLinkedHashMap);

            if (forTranslate) {
                // 若序列化后的对象要进行带语义解释的替换则将字段name对应的含义及序列化后的属性组成新的String进行返回
                logModelStr = String.format(Locale.ENGLISH, "%s:[%s]%n",
                        field.getAnnotation(LogNote.class).value(), logModelStr);
            }
        } catch (InstantiationException e) {
            throw new ScaffoldException("log model is not a simple java object.", e);
        } catch (IllegalAccessException e) {
            throw new ScaffoldException("log model is not a simple java object.", e);
        }

        return logModelStr;
    }

    @Override
    public LinkedHashMap<String, String> serialize(BaseLog operation) {
        return serializeInner(operation, false);
    }

    private LinkedHashMap<String, String> serializeInner(BaseLog operation, boolean forTranslate) {
        List<Field> logFields = LogNoteUtils.getSortedLogFieldsRecursively(operation.getClass());
        LinkedHashMap<String, String> resultMap = new LinkedHashMap<String, String>();
        if (logFields.isEmpty()) {
            return resultMap;
        }

        String operationVersion = operation.getModelVersion();

        LinkedHashMap<String, String> serializedValues = new LinkedHashMap<String, String>(logFields.size());
        // Field names are kept in a parallel map under the same keys, so encodeFields can rewrite
        // values by key without losing the name mapping.
        LinkedHashMap<String, String> serializedKeys = new LinkedHashMap<String, String>(logFields.size());
        for (Field field : logFields) {
            if (!isFieldCompatible(field, operationVersion)) {
                // fields not compatible should be ignored.
                continue;
            }

            String key = String.format(Locale.ENGLISH, "%s_%s",
                    field.getDeclaringClass().getSimpleName(), field.getAnnotation(LogNote.class).order());
            String value = getSerializedValue(operation, field, forTranslate);
            serializedValues.put(key, value);
            serializedKeys.put(key, field.getName());
        }

        if (!forTranslate) {
            encodeFields(logFields, operationVersion, serializedValues);
        }

        // Entries whose value is empty are dropped, so a missing name in the result can mean null,
        // empty or encoded to "". Two fields with the same Java name in different declaring
        // classes collapse, and the later one in sorted order wins.
        serializedValues.forEach((key, value) -> {
            String fieldName = serializedKeys.get(key);
            if (!StringUtils.isEmpty(value) && !StringUtils.isEmpty(fieldName)) {
                resultMap.put(fieldName, value);
            }
        });

        return resultMap;
    }

    /**
     * Not support yet.
     * @param operation the log operation
     * @return empty string
     */
    @Override
    public String translateToKeyDesc(BaseLog operation) {
        // The key-description form is not produced by this serializer and returns "".
        return "";
    }

    @Override
    public LinkedHashMap<String, String> translate(BaseLog operation) {
        // Translate mode skips encoding and stores each labelled "name:[value]" line under the
        // field's name.
        return serializeInner(operation, true);
    }

    /**
     * Not supported yet!
     * @param clazz the type of operation
     * @param serializedData the serialized data
     * @return null
     */
    @Override
    public T deserialize(Class<T> clazz, String serializedData) {
        // 暂不支持反序列化
        return null;
    }
}
