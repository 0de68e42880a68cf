/*
 * Lets Gson read and write a class hierarchy through its base type by tagging each JSON object
 * with a label field. Subtypes are registered first, each labelled with its simple class name and
 * kept in two mirrored maps. create then fetches Gson's own adapter for every registered subtype,
 * skipping this factory, and wraps them in one adapter that adds the label on write and removes it
 * on read to choose the subtype. Registration must finish before Gson asks this factory for an
 * adapter, because create copies the maps at that moment.
 */
package com.huawei.skytone.framework.ability.persistance.json;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Streams;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 多态类型的 Gson 适配工厂: 写出时在对象里加一个类型字段(子类简单类名), 读入时按该字段选子类.
 *
 * @param <T> 基类类型
 */
public final class RuntimeTypeAdapterFactory<T> implements TypeAdapterFactory {
    private final Class<?> baseType;

    private final String typeFieldName;

    /**
     * Label-to-subtype map and its inverse; both keep insertion order, and registerSubtype keeps
     * them one-to-one.
     */
    private final Map<String, Class<?>> labelToSubtype = new LinkedHashMap<>();

    private final Map<Class<?>, String> subtypeToLabel = new LinkedHashMap<>();

    private RuntimeTypeAdapterFactory(Class<?> baseType, String typeFieldName) {
        if (typeFieldName == null || baseType == null) {
            throw new NullPointerException();
        }
        this.baseType = baseType;
        this.typeFieldName = typeFieldName;
    }

    /**
     * 创建工厂
     *
     * @param baseType 基类
     * @param typeFieldName 类型字段名
     * @param <T> 基类类型
     * @return 工厂
     */
    public static <T> RuntimeTypeAdapterFactory<T> of(Class<T> baseType, String typeFieldName) {
        return new RuntimeTypeAdapterFactory<>(baseType, typeFieldName);
    }

    /**
     * 注册子类, 类型标签为子类简单类名
     *
     * @param type 子类
     * @return 本工厂
     */
    public RuntimeTypeAdapterFactory<T> registerSubtype(Class<? extends T> type) {
        String label = type.getSimpleName();
        // Both directions are checked, so registering one class twice is rejected, and so are two
        // classes from different packages that share a simple name.
        if (subtypeToLabel.containsKey(type) || labelToSubtype.containsKey(label)) {
            throw new IllegalArgumentException("types and labels must be unique");
        }
        labelToSubtype.put(label, type);
        subtypeToLabel.put(type, label);
        return this;
    }

    @Override
    public <R> TypeAdapter<R> create(Gson gson, TypeToken<R> type) {
        // Only the exact base class matches. For a field declared as a subtype, or any other type,
        // this returns null so that Gson goes on to other factories.
        if (type.getRawType() != baseType) {
            return null;
        }
        final Map<String, TypeAdapter<?>> labelToDelegate = new LinkedHashMap<>();
        final Map<Class<?>, TypeAdapter<?>> subtypeToDelegate = new LinkedHashMap<>();
        for (Map.Entry<String, Class<?>> entry : labelToSubtype.entrySet()) {
            // getDelegateAdapter skips this factory, so each subtype gets Gson's normal adapter
            // and reading or writing it does not loop back into the label logic.
            TypeAdapter<?> delegate = gson.getDelegateAdapter(this, TypeToken.get(entry.getValue()));
            labelToDelegate.put(entry.getKey(), delegate);
            subtypeToDelegate.put(entry.getValue(), delegate);
        }
        // nullSafe on the result means a JSON null reads as null and a null value writes as null
        // without reaching read or write.
        return new TypeAdapter<R>() {
            @Override
            public R read(JsonReader in) throws IOException {
                JsonElement jsonElement = Streams.parse(in);
                // remove both reads the label and strips it from the parsed tree, so the subtype's
                // adapter never sees the extra field; a JSON value that is not an object throws
                // IllegalStateException from getAsJsonObject.
                JsonElement labelElement = jsonElement.getAsJsonObject().remove(typeFieldName);
                if (labelElement == null) {
                    throw new JsonParseException("cannot deserialize " + baseType
                        + " because it does not define a field named " + typeFieldName);
                }
                // Example: with type field "type" and registered class Foo, {"type":"Foo","a":1}
                // selects Foo's adapter, which then reads {"a":1}; a label with no registered
                // class throws below.
                String label = labelElement.getAsString();
                @SuppressWarnings("unchecked")
                TypeAdapter<R> delegate = (TypeAdapter<R>) labelToDelegate.get(label);
                if (delegate == null) {
                    throw new JsonParseException("cannot deserialize " + baseType + " subtype named " + label);
                }
                return delegate.fromJsonTree(jsonElement);
            }

            @Override
            public void write(JsonWriter out, R value) throws IOException {
                // The lookup uses the exact runtime class, so an instance of an unregistered
                // subclass of a registered subtype is rejected, not written with its parent's
                // label.
                Class<?> srcType = value.getClass();
                String label = subtypeToLabel.get(srcType);
                @SuppressWarnings("unchecked")
                TypeAdapter<R> delegate = (TypeAdapter<R>) subtypeToDelegate.get(srcType);
                if (delegate == null) {
                    throw new JsonParseException("cannot serialize " + srcType.getName()
                        + "; did you forget to register a subtype?");
                }
                JsonObject jsonObject = delegate.toJsonTree(value).getAsJsonObject();
                // A new object is built so that the label comes first in the output, followed by
                // the subtype's own fields in their order.
                JsonObject clone = new JsonObject();
                clone.add(typeFieldName, new JsonPrimitive(label));
                for (Map.Entry<String, JsonElement> e : jsonObject.entrySet()) {
                    clone.add(e.getKey(), e.getValue());
                }
                Streams.write(clone, out);
            }
        }.nullSafe();
    }
}
