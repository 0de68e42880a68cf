/*
 * Converts log models to and from a single "|"-separated line, and also produces a labelled
 * human-readable translation and a key-description form. serialize and translate both go through
 * serializeInner, which collects per-field strings in sorted field order, encodes them in plain
 * mode, and joins them. A nested LogModel field recurses through dealLogModelType back into
 * serializeInner, so its values are flattened inline into the parent's token stream. deserialize
 * splits the line into a queue that deserializeRecursively consumes in the same field order,
 * letting each nested model take its own share of tokens. One shared instance is exposed through a
 * holder class.
 */
package com.huawei.skytone.scaffold.log.serialize;

import com.huawei.skytone.scaffold.log.model.BaseLog;
import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.encode.EncodeType;
import com.huawei.skytone.scaffold.log.encode.EncodeFactory;
import com.huawei.skytone.scaffold.log.model.ScaffoldException;
import com.huawei.skytone.scaffold.log.util.LogNoteUtils;
import com.huawei.skytone.scaffold.logger.ScaffoldLogger;
import com.huawei.skytone.scaffold.util.ReflectUtils;
import com.huawei.skytone.scaffold.util.StringUtils;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Queue;

/**
 * Default implementation for {@link Serializable}
 * 该类依赖于 {@link LogNote},log模式下对
 * {@link LogModel}及{@link BaseLog} 进行
 * 序列化,如果字段是非简单结构,该结构需要标记为{@link LogModel}
 * 或者实现{@link com.huawei.skytone.scaffold.log.model.common.io.Loggable}
 */
public final class DefaultSerializer<T extends BaseLog> extends
        AbstractSerializable<T, String> {
    /**
     * Values are not escaped. A value containing "|" splits into extra tokens on deserialize and
     * shifts every later field by one position.
     */
    public static final String LOG_SEPARATOR = "|";

    /**
     * The holder is initialised on the first getInstance call, and JVM class initialisation
     * creates INSTANCE exactly once.
     */
    private static class SingletonHolder {
        /**
         * Singleton instance
         */
        private static final DefaultSerializer INSTANCE = new DefaultSerializer();
    }

    /**
     * GET INSTANCE
     * 
     * @return an instance of the serializer.
     */
    public static DefaultSerializer getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public T deserialize(Class<T> clazz, String deserializedMaterial) {
        // Null or empty input returns null rather than an empty model.
        if (deserializedMaterial == null || deserializedMaterial.length() == 0) {
            return null;
        }

        // A limit of -1 keeps trailing empty tokens, so empty fields at the end keep their
        // positions. Example: "a||" splits into ["a","",""], whereas without the limit it gives
        // only ["a"].
        String[] values = deserializedMaterial.split("\\" + LOG_SEPARATOR, -1);
        Queue<String> serializedValues = new ArrayDeque<String>(Arrays.asList(values));

        T model = deserializeRecursively(clazz, serializedValues);
        return model;
    }

    @Override
    protected String dealLogModelType(Field field, boolean forTranslate, Object value) {
        String serializedValue;
        // LogModel 单独处理
        try {
            if (value == null) {
                // A null nested model is replaced with a fresh instance, so its fields still emit
                // tokens. This keeps the token count that deserializeRecursively expects.
                value = field.getType().newInstance();
            }

            // 递归调用序列化方法,针对复杂类型,根据Model类型传递给相应的序列化器
            serializedValue = serializeInner((BaseLog) value, forTranslate);

            // 此部分替换的结果中可能会有后续序列化的字段属性，因此此处序列化后将"\n"替换为","
            if (forTranslate && !StringUtils.isEmpty(serializedValue)) {
                // 去除序列化后属性值结尾的"\n"
                serializedValue = serializedValue.substring(0, serializedValue.lastIndexOf("\n"));
                // 对于已序列化的字段属性替换"\n"为","
                serializedValue = serializedValue.replaceAll("\n", ",");
            }
        } catch (InstantiationException e) {
            throw new ScaffoldException("log model is not a simple java object.", e);
        } catch (IllegalAccessException e) {
            throw new ScaffoldException("log model is not a simple java object.", e);
        }

        if (forTranslate) {
            // 若序列化后的对象要进行带语义解释的替换则将字段name对应的含义及序列化后的属性组成新的String进行返回
            serializedValue = String.format(Locale.ENGLISH, "%s:[%s]%n",
                    field.getAnnotation(LogNote.class).value(), serializedValue);
        }

        return serializedValue;
    }

    /**
     * configExtraInfo
     * 根据字段的LogNote注解收集keyActionSubName及keyActionSubDes的内容
     * @param value 日志模型
     * @param subActionName 收集keyActionSubName内容的builder
     * @param contentDes 收集keyActionSubDes内容的builder
     * @param field 日志字段
     */
    private void configExtraInfo(BaseLog value, StringBuilder subActionName, StringBuilder contentDes,
                                 Field field) {
        // Each field flagged for sub-name or description adds its translated line followed by a
        // space to the matching builder.
        LogNote logNote = field.getAnnotation(LogNote.class);
        if (logNote != null) {
            if (logNote.isKeyActionSubName()) {
                subActionName.append(getSerializedValue(value, field, true) + " ");
            }
            if (logNote.isKeyActionSubDes()) {
                contentDes.append(getSerializedValue(value, field, true) + " ");
            }
        }
    }

    /**
     * deserializeRecursively
     *
     * @param clazz 要反序列化的模型类型
     * @param serializedValues 剩余的序列化值
     * @return 反序列化得到的模型
     */
    private <T extends BaseLog> T deserializeRecursively(Class<T> clazz, Queue<String> serializedValues) {
        // clazz is expected to carry LogModel, because isFinal is read from it directly. Tokens
        // are taken from the shared queue in sorted field order.
        T model = createInstance(clazz);
        List<Field> typeFields = LogNoteUtils.getSortedLogFieldsRecursively(clazz);
        // 最终版本的模型反序列化全部字段，否则按版本过滤字段
        LogModel modelAnnotation = clazz.getAnnotation(LogModel.class);
        boolean allDeserialize = modelAnnotation.isFinal();
        String modelVersion = null;
        LinkedHashMap<String, String> serializedValueMap = new LinkedHashMap<String, String>(typeFields.size());
        for (Field field : typeFields) {
            // When tokens run out, the remaining fields are not read and keep their defaults, and
            // the second pass finds no value for them.
            if (serializedValues.isEmpty()) {
                ScaffoldLogger.getInstance().debug("fields are not coincident, data may be spoiled.");
                break;
            }

            // 对于非最新版本的反序列化，不在反序列化版本范围内的域应该忽略。
            if (!allDeserialize && !isFieldCompatible(field, modelVersion)) {
                continue;
            }

            try {
                LogModel logModel = field.getType().getAnnotation(LogModel.class);
                LogNote logNote = field.getAnnotation(LogNote.class);
                // 根据属性注解是否为LogModel判断该类型是否为复杂类型
                if (logModel == null) {
                    // 简单类型
                    String serializedValue = serializedValues.poll();
                    // 对于非最新版本log内容反序列化，版本信息直接从序列化的内容中读取。
                    if (modelVersion == null && !allDeserialize) {
                        // For non-final models the first simple token polled is taken as the
                        // version string, so the first simple field in sorted order has to hold
                        // the model version. Until it is read, modelVersion is null and every
                        // field passes the compatibility check.
                        modelVersion = serializedValue;
                    }
                    // 对于非最新版本log内容，需要Encode的属性在serializedValueMap中保留其Encode之前的结果
                    serializedValueMap.put(String.format(Locale.ENGLISH, "%s_%s",
                            field.getDeclaringClass().getSimpleName(), logNote.order()), serializedValue);
                } else {
                    // LogModel类型
                    // 为嵌套的logmodel属性赋值
                    // 使属性可通过反射访问
                    ReflectUtils.makeAccessible(field);
                    // 递归反序列化嵌套的LogModel
                    Class<? extends BaseLog> embeddedClazz
                            = field.getType().asSubclass(BaseLog.class);
                    // The recursive call consumes tokens from the same queue, so a nested model's
                    // fields sit inline at the parent field's position.
                    field.set(model, deserializeRecursively(embeddedClazz, serializedValues));
                }
            } catch (IllegalAccessException e) {
                throw new ScaffoldException("log model is not a simple java object.", e);
            }
        }

        // This second pass runs only after all tokens are collected, because decoding an encoded
        // field may need the tokens of fields that come after it.
        setFiledForNotLogMode(model, typeFields, allDeserialize, modelVersion, serializedValueMap);

        return model;
    }

    /**
     * Serialize a {@link BaseLog} Object to the
     * specified String representation.
     *
     * @param operation a valid instance of {@link BaseLog}
     * @return the String representation of the given {@code operation}, return "" if the given {@code operation}
     *         has no valid log model
     */
    @Override
    public String serialize(BaseLog operation) {
        return serializeInner(operation, false);
    }

    /**
     * A model with no log fields gives "". Its callers include dealLogModelType, so an empty
     * nested model adds only an empty token.
     */
    private String serializeInner(BaseLog operation, boolean forTranslate) {
        List<Field> logFields = LogNoteUtils.getSortedLogFieldsRecursively(operation.getClass());
        if (logFields.isEmpty()) {
            return "";
        }

        String operationVersion = operation.getModelVersion();

        LinkedHashMap<String, String> serializedValues = new LinkedHashMap<String, String>(logFields.size());
        for (Field field : logFields) {
            if (!isFieldCompatible(field, operationVersion)) {
                // fields not compatible should be ignored.
                continue;
            }

            // Keys are unique per declaring class and order, so two fields sharing both would keep
            // only the later value in the map.
            serializedValues.put(String.format(Locale.ENGLISH, "%s_%s",
                            field.getDeclaringClass().getSimpleName(), field.getAnnotation(LogNote.class).order()),
                    getSerializedValue(operation, field, forTranslate));
        }

        // Encoding is applied only in plain mode, so translations show values before encoding.
        if (!forTranslate) {
            encodeFields(logFields, operationVersion, serializedValues);
        }

        String[] serializedValuesArr = new String[serializedValues.size()];
        serializedValues.values().toArray(serializedValuesArr);

        // Plain mode gives "a|b|c". Translate mode concatenates labelled lines such as
        // "L1:[a]\nL2:[b]\n", which already end with newlines.
        return StringUtils.join(forTranslate ? "" : LOG_SEPARATOR, serializedValuesArr);
    }

    /**
     * 生成keyActionDesc/subName 以及keyActionDesc/subDes 字段 将这3字段合并再拼接上serialize
     * serialize内容中不能包含"|",否则导致解析异常
     *
     * @param operation 日志模型
     * @return 拼接后的字符串，模型没有LogModel注解或没有日志字段时返回""
     */
    @Override
    public String translateToKeyDesc(BaseLog operation) {
        // The output has the layout actionType|group-type|base64(sub
        // names)|base64(descriptions)|base64(translated fields). It returns "" when the model has
        // no LogModel annotation or no log fields, even though the prefix has already been built.
        StringBuilder hitchPool = new StringBuilder();
        LogModel logModel;
        logModel = operation.getClass().getAnnotation(LogModel.class);
        if (logModel == null) {
            return "";
        }

        hitchPool.append(logModel.actionType() + LOG_SEPARATOR);
        hitchPool.append(logModel.group() + "-" + logModel.type() + LOG_SEPARATOR);

        List<Field> fields = LogNoteUtils.getSortedLogFieldsRecursively(operation.getClass());
        if (fields.isEmpty()) {
            return "";
        }

        // 获取operations参数信息
        String operationVersion = operation.getModelVersion();
        StringBuilder subActionNameBuilder = new StringBuilder();
        StringBuilder contentDescBuilder = new StringBuilder();
        LinkedHashMap<String, String> serializedValues = new LinkedHashMap<String, String>(fields.size());
        for (Field field : fields) {
            if (!isFieldCompatible(field, operationVersion)) {
                continue;
            }
            // Flagged fields are translated twice: once here for the builders, and again in the
            // next step for the body.
            configExtraInfo(operation, subActionNameBuilder, contentDescBuilder, field);
            String filedIdentify = String.format(Locale.ENGLISH, "%s_%s",
                    field.getDeclaringClass().getSimpleName(),
                    field.getAnnotation(LogNote.class).order());
            serializedValues.put(filedIdentify, getSerializedValue(operation, field, true));
        }

        // The BASE64 encoder is used without a null check and with no extra arguments. Base64
        // output avoids "|", so these three segments do not break the separator layout.
        hitchPool.append(EncodeFactory.getInstance().getEncoder(EncodeType.BASE64).encode(
                subActionNameBuilder.toString()) + LOG_SEPARATOR);
        hitchPool.append(EncodeFactory.getInstance().getEncoder(EncodeType.BASE64).encode(
                contentDescBuilder.toString()) + LOG_SEPARATOR);
        // 编码操作
        String[] serializedValuesArr = new String[serializedValues.size()];
        serializedValues.values().toArray(serializedValuesArr);
        String operationsDescription = StringUtils.join("", serializedValuesArr);
        hitchPool.append(EncodeFactory.getInstance().getEncoder(EncodeType.BASE64).encode(operationsDescription));
        return hitchPool.toString();
    }

    /**
     * Translates the given operation to a String which is semantically meaningful.
     *
     * @param operation the operation which will be translated.
     * @return the translated string.
     * @see com.huawei.skytone.scaffold.log.serialize.Serializable#translate(com.huawei.hms.network.networkkit.api.BaseLog)
     */
    @Override
    public String translate(BaseLog operation) {
        // This returns the labelled lines without encoding. A nested model appears as one line
        // whose inner entries are separated by commas.
        return serializeInner(operation, true);
    }
}
