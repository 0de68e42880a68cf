/*
 * Base for the string-keyed constant types: subclasses expose their constants as public static
 * fields and implement getName and getValue. valueOf finds a constant by reflecting over those
 * fields, using a shared cache to hold each class's list, and compares the requested name with
 * getName().
 */
package com.huawei.skytone.scaffold.log.model.common;

import com.huawei.skytone.scaffold.logger.ScaffoldLogger;
import com.huawei.skytone.scaffold.util.LruCache;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * 类型基类
 */
public abstract class NameValuePair implements Serializable {
    private static final long serialVersionUID = 4607560313734929163L;

    /**
     * 子类常量缓存
     */
    private static final LruCache<Class<? extends NameValuePair>, List<?>>
        SHARED_CONSTANTS_CACHE = new LruCache<Class<? extends NameValuePair>, List<?>>(256) {
        @Override
        protected List<?> create(Class<? extends NameValuePair> key) {
            // Only fields whose declared type is exactly the key class qualify, so a field
            // declared as a supertype or as another pair class is skipped.
            List<NameValuePair> existingConstants = new ArrayList<>();
            for (Field field : key.getFields()) {
                if (!field.getType().equals(key) ||
                        (!Modifier.isPublic(field.getModifiers()) || !Modifier.isStatic(field.getModifiers()))) {
                    continue;
                }
                try {
                    // The null argument reads a static field; a failed access is escalated to
                    // AssertionError rather than producing a partial list.
                    existingConstants.add((NameValuePair) field.get(null));
                } catch (IllegalAccessException exception) {
                    throw new AssertionError("impossible", exception);
                }
            }
            return existingConstants;
        }
    };

    /**
     * 子类
     *
     * @param type 类型
     * @param <T>  子类
     * @return 子类
     */
    private static <T extends NameValuePair> List<T> getSharedConstants(Class<? extends NameValuePair> type) {
        return (List<T>) SHARED_CONSTANTS_CACHE.get(type);
    }

    public abstract String getName();

    public abstract String getValue();

    /**
     * 获取子类值
     *
     * @param type    子类
     * @param pairName 名称
     * @param <T>     类型
     * @return 值
     */
    public static <T extends NameValuePair> T valueOf(Class<T> type, String pairName) {
        if (null == type) {
            throw new IllegalArgumentException("pairType is null");
        }
        if (null == pairName) {
            throw new IllegalArgumentException("name is null");
        }
        // getFields returns fields in no specified order, so if two constants share a name, which
        // one the scan below returns is not fixed.
        List<T> sharedConstants = getSharedConstants(type);
        if (null == sharedConstants) {
            ScaffoldLogger.getInstance().warn(type + " is not an pair type.");
            return null;
        }
        for (T t : sharedConstants) {
            // Case-sensitive exact match where the first hit wins; a miss is logged and returned
            // as null rather than thrown.
            if (pairName.equals(t.getName())) {
                return t;
            }
        }
        ScaffoldLogger.getInstance().warn("No pair constant " + pairName + ",pairType:" + type.getSimpleName());
        return null;
    }
}
