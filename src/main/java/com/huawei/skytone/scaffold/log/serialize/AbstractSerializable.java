/*
 * Converts log model objects, whose fields carry LogNote, into strings and back by reflection, and
 * is shared by the concrete serializers. Each field's value is stored in a LinkedHashMap under the
 * key "<declaring class simple name>_<order>". getSerializedValue reads one field and returns its
 * plain or translated form. encodeFields then rewrites encoded entries in place, passing other
 * entries of the same map as encoder arguments. setFiledForNotLogMode reverses this by decoding
 * each value and assigning it. isFieldCompatible applies the version filter at each stage, and
 * nested LogModel fields are left to the subclass through dealLogModelType.
 */
package com.huawei.skytone.scaffold.log.serialize;

import com.huawei.skytone.scaffold.log.model.BaseLog;
import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.encode.EncodeType;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.encode.Encodable;
import com.huawei.skytone.scaffold.log.encode.EncodeFactory;
import com.huawei.skytone.scaffold.log.model.ScaffoldException;
import com.huawei.skytone.scaffold.log.model.common.NameValuePair;
import com.huawei.skytone.scaffold.log.model.common.io.Loggable;
import com.huawei.skytone.scaffold.log.util.FormatUtils;
import com.huawei.skytone.scaffold.logger.ScaffoldLogger;
import com.huawei.skytone.scaffold.util.ReflectUtils;
import com.huawei.skytone.scaffold.util.StringUtils;

import java.lang.reflect.Field;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * A Serializable object
 */
public abstract class AbstractSerializable<T extends BaseLog, U> implements
        Serializable<T, U> {
    /**
     * Builds one translated line, "<LogNote value>:[<text>]", ending with the platform line
     * separator from %n. A null value is checked before the translate type, so a null field prints
     * its label with empty brackets even when the type is NONE. A non-null NONE field returns "",
     * which removes it from the translation entirely.
     */
    private String translateObject(Object value, Field field) {
        if (value == null) {
            return String.format(Locale.ENGLISH, "%s:[%s]%n", field.getAnnotation(LogNote.class).value(), "");
        }

        TranslateType translateType = field.getAnnotation(LogNote.class).translateType();
        String translateStr = "";
        switch (translateType) {
            case NONE:
                return "";
            case MAPPING:
                if (value instanceof NameValuePair) {
                    translateStr = ((NameValuePair) value).getValue();
                } else {
                    translateStr = value.toString();
                }
                break;
            case TIMESTAMP:
                // The value's toString must be a number of epoch milliseconds, otherwise
                // Long.parseLong throws NumberFormatException. The format uses the JVM default
                // time zone, so "0" gives 1970-01-01 00:00:00 only where that zone is UTC.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Timestamp timestamp = new Timestamp(Long.parseLong(value.toString()));
                translateStr = format.format(timestamp);
                break;
            case JSON:
                translateStr = FormatUtils.formatJson(value.toString());
                break;
            default:
                translateStr = value.toString();
        }
        return String.format(Locale.ENGLISH, "%s:[%s]%n", field.getAnnotation(LogNote.class).value(), translateStr);
    }

    /**
     * Class.newInstance needs an accessible no-argument constructor. Both reflective failures are
     * rethrown as ScaffoldException, so callers deal with a single unchecked type.
     */
    protected <T extends BaseLog> T createInstance(Class<T> clazz) {
        T object = null;
        try {
            object = clazz.newInstance();
        } catch (InstantiationException e) {
            throw new ScaffoldException("log model is not a simple java object.", e);
        } catch (IllegalAccessException e) {
            throw new ScaffoldException("log model is not a simple java object.", e);
        }
        return object;
    }

    /**
     * encode log fields
     * @param logFields        fields with @LogNote annotation
     * @param modelVersion     model version
     * @param serializedValues serialized map contain all fields
     */
    protected void encodeFields(List<Field> logFields, String modelVersion,
                                LinkedHashMap<String, String> serializedValues) {
        // This must run after every compatible field is in serializedValues, because encoder
        // arguments are looked up there by order. Example: a field with order 3 and
        // encodeArgsOrder {1} reads key "Foo_1". Encoded values are written back as the loop goes,
        // so an argument field encoded earlier in logFields is passed already encoded. An order
        // with no entry in the map is passed as null.
        for (Field field : logFields) {
            // Only these fields compatible with the given version should be encoded.
            if (!isFieldCompatible(field, modelVersion)) {
                continue;
            }

            LogNote logNote = field.getAnnotation(LogNote.class);
            EncodeType encodeType = logNote.encodeType();
            if (encodeType == EncodeType.NONE) {
                continue;
            }
            int[] encodeArgsOrders = logNote.encodeArgsOrder();
            String[] args = new String[encodeArgsOrders.length];
            for (int i = 0; i < encodeArgsOrders.length; i++) {
                args[i] = serializedValues.get(String.format(Locale.ENGLISH, "%s_%s",
                        field.getDeclaringClass().getSimpleName(), encodeArgsOrders[i]));
            }
            String key = String.format(Locale.ENGLISH, "%s_%s",
                    field.getDeclaringClass().getSimpleName(), logNote.order());
            String value = serializedValues.get(key);

            // If the field's own key has no entry, value is null and encodeObject stores "" under
            // that key.
            String encodedValue = encodeObject(value, encodeType, args);
            serializedValues.put(key, encodedValue);
        }
    }

    /**
     * Encode the given value with the encoder of the given type.
     * @param value the value to encode, "" is returned for null
     * @param encodeType the encode type
     * @param args extra arguments passed to the encoder
     * @return the encoded string
     */
    protected String encodeObject(Object value, EncodeType encodeType, String... args) {
        if (value == null) {
            return "";
        }
        // The encoder is looked up on every call. An EncodeType with no registered encoder fails
        // the whole serialization with ScaffoldException.
        Encodable encodable = EncodeFactory.getInstance().getEncoder(encodeType);
        if (encodable == null) {
            throw new ScaffoldException("unsupported encode type:" + encodeType);
        }

        return encodable.encode(value.toString(), args);
    }

    /**
     * Get serialized string from given field.
     * @param model a log model.
     * @param field a log field.
     * @param forTranslate specify if the serialized string would be used for translation.
     * @return serialized string.
     */
    protected String getSerializedValue(BaseLog model, Field field, boolean forTranslate) {
        // If reading the field throws IllegalAccessException, value stays null and the field is
        // serialized as if it were null; the failure is only logged at debug level.
        Object value = null;
        try {
            ReflectUtils.makeAccessible(field);
            value = field.get(model);
        } catch (IllegalAccessException e) {
            ScaffoldLogger.getInstance().debug("DefaultSerializer : IllegalAccessException");
        }

        String serializedValue = "";

        // The type checks run in this order: NameValuePair, then Loggable, then a type carrying
        // LogModel, then anything else. A type matching more than one check takes the first
        // branch.
        if (NameValuePair.class.isAssignableFrom(field.getType())) {
            // A null NameValuePair gives "" even in translate mode. This differs from the last
            // branch, which sends null to translateObject and so produces a labelled empty line.
            if (null == value) {
                serializedValue = "";
                return serializedValue;
            }
            // 若类型为NameValuePair，则序列化时取名称，替换时取名称对应的含义
            if (!forTranslate) {
                // The name is written here because setFieldValue rebuilds the pair from its name
                // with NameValuePair.valueOf.
                serializedValue = ((NameValuePair) value).getName();
            } else {
                serializedValue = translateObject(value, field);
            }
        } else if (Loggable.class.isAssignableFrom(field.getType())) {
            if (null == value) {
                serializedValue = "";
                return serializedValue;
            }
            // 若类型为Loggable，则序列化时取log()的结果，替换时取translate()的结果
            if (!forTranslate) {
                serializedValue = ((Loggable) value).log();
            } else {
                // The result of translate() is passed through translateObject, so the field's
                // TranslateType is applied again to that result.
                serializedValue = translateObject(((Loggable) value).translate(), field);
            }
        } else {
            LogModel logModel = field.getType().getAnnotation(LogModel.class);
            if (logModel != null) {
               // This branch is taken even when value is null, so the subclass decides how an
               // absent nested model is written.
               return dealLogModelType(field, forTranslate, value);
            } else {
                if (!forTranslate) {
                    serializedValue = value != null ? value.toString() : "";
                } else {
                    serializedValue = translateObject(value, field);
                }
            }
        }

        return serializedValue;
    }

    /**
     * The subclass renders a nested LogModel field. It receives the raw field value, which may be
     * null, and the same forTranslate flag.
     */
    abstract String dealLogModelType(Field field, boolean forTranslate, Object value);

    /**
     * Test if the given field is compatible with the specified version.
     * @param field the annotated field.
     * @param apiVersion the specified version.
     * @return true for compatible otherwise false.
     */
    protected boolean isFieldCompatible(Field field, String apiVersion) {
        // All fields should be included if no version specified.
        if (apiVersion == null || apiVersion.length() == 0) {
            // With no target version there is no filtering, so the first pass of deserialization
            // accepts every field until a version has been read.
            return true;
        }

        // It is allowed that @LogNote does not carry version information,
        // and such @LogNote should be always serialized.
        if (field.getAnnotation(LogNote.class).version().length() == 0) {
            return true;
        }

        // Versions are compared as integers, and text that cannot be parsed counts as 0. Example:
        // field version "3" with apiVersion "2" gives 3 <= 2, so the field is excluded; apiVersion
        // "x" admits only fields whose version parses to 0 or less.
        int fieldVersion = StringUtils.parseIntOrDefault(field.getAnnotation(LogNote.class).version(), 0);
        int targetVersion = StringUtils.parseIntOrDefault(apiVersion, 0);

        return fieldVersion <= targetVersion;
    }

    /**
     * set fieldValue for the field.
     */
    protected void setFieldValue(Object model, Field field, String fieldValue)
            throws ClassNotFoundException, IllegalAccessException, InstantiationException {

        // An empty string leaves the field as the constructor set it. Fields serialized as ""
        // therefore come back with their defaults.
        if (StringUtils.isEmpty(fieldValue)) {
            return;
        }

        if (NameValuePair.class.isAssignableFrom(field.getType())) {
            NameValuePair namePair = NameValuePair.valueOf(
                    (Class) Class.forName(field.getType().getName()), fieldValue);
            field.set(model, namePair);
        } else if (field.getType().isEnum()) {
            // 是否为枚举
            Object enumValue = Enum.valueOf((Class) Class.forName(field.getType()
                    .getName()), fieldValue);
                // Enum.valueOf throws IllegalArgumentException when the text is not a constant
                // name. It is not caught here or in setFiledForNotLogMode.
                field.set(model, enumValue);
        } else if (field.getType().isPrimitive()) {
            // 若属性为不可拆分的对象类型则根据序列化的String值逆向转换
            field.set(model, ReflectUtils.parsePrimitive(fieldValue, field.getType()));
        } else if (Loggable.class.isAssignableFrom(field.getType())) {
            // 若属性为可拆分的对象类型则根据序列化的String值逆向转换
            Loggable obj = (Loggable) field.getType().newInstance();
            obj.parse(fieldValue);
            field.set(model, obj);
        } else {
            field.set(model, ReflectUtils.parseValue(fieldValue, field.getType()));
        }
    }

    /**
     * 非log模式下的objectvalue填入对象
     * @param model 待填充的模型对象
     * @param typeFields 模型的日志字段
     * @param allDeserialize 是否反序列化全部字段
     * @param version 模型版本
     * @param serializedValueMap 字段标识与序列化值的映射
     * @param <T> 模型类型
     */
    protected <T extends BaseLog> void setFiledForNotLogMode(T model, List<Field> typeFields, boolean allDeserialize,
                                                        String version, LinkedHashMap<String, String> serializedValueMap) {
        // Nested LogModel fields are skipped here because deserializeRecursively has already
        // assigned them. For final models allDeserialize turns off the version filter.
        for (Field field : typeFields) {
            if (!allDeserialize && !isFieldCompatible(field, version)) {
                continue;
            }

            LogModel logModel = field.getType().getAnnotation(LogModel.class);
            if (logModel != null) {
                continue;
            }

            LogNote logNote = field.getAnnotation(LogNote.class);
            // fieldValue is null when the token stream ran out before this field. In that case
            // decodeString returns "" and setFieldValue leaves the field unchanged.
            String fieldValue = serializedValueMap.get(String.format(Locale.ENGLISH, "%s_%s",
                    field.getDeclaringClass().getSimpleName(), logNote.order()));
            // 如果字段定义了需要Encode,则这里需要decode处理
            EncodeType encodeType = logNote.encodeType();
            if (encodeType != EncodeType.NONE) {
                int[] encodeArgsOrders = logNote.encodeArgsOrder();
                String[] args = new String[encodeArgsOrders.length];
                for (int i = 0; i < encodeArgsOrders.length; i++) {
                    // Arguments come from serializedValueMap, which holds the tokens as they
                    // appeared in the serialized text. Decoded results are kept only in fieldValue
                    // and are never written back to the map.
                    args[i] = serializedValueMap.get(String.format(Locale.ENGLISH, "%s_%s",
                            field.getDeclaringClass().getSimpleName(), encodeArgsOrders[i]));
                }
                // Decoding runs before assignment, so setFieldValue parses the plain text rather
                // than the encoded form.
                fieldValue = decodeString(fieldValue, encodeType, args);
            }

            // 根据反射来为每一个属性赋值
            try {
                // 使属性可通过反射访问
                ReflectUtils.makeAccessible(field);
                setFieldValue(model, field, fieldValue);
            } catch (IllegalAccessException e) {
                throw new ScaffoldException("log model is not a simple java object.", e);
            } catch (ClassNotFoundException e) {
                throw new ScaffoldException("log model is not a simple java object.", e);
            } catch (InstantiationException e) {
                throw new ScaffoldException("log model is not a simple java object.", e);
            }
        }
    }

    /**
     * decode String
     * @param value the value to decode, "" is returned for null
     * @param encodeType the encode type
     * @param args extra arguments passed to the decoder
     * @return the decoded string
     */
    private String decodeString(String value, EncodeType encodeType, String... args) {
        // This mirrors encodeObject but calls decode: null becomes "", and an unregistered type
        // throws.
        if (value == null) {
            return "";
        }
        Encodable encodable = EncodeFactory.getInstance().getEncoder(encodeType);
        if (encodable == null) {
            throw new ScaffoldException("unsupported encode type:" + encodeType);
        }

        return encodable.decode(value, args);
    }
}
