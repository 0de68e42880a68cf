/*
 * Collects the fields of a log model class that carry LogNote and sorts them by the annotation's
 * order value. getSortedLogFields looks only at one class's own declared fields.
 * getSortedLogFieldsRecursively walks up to Object and joins the per-class sorted lists, so order
 * values are compared only within one class.
 */
package com.huawei.skytone.scaffold.log.util;

import com.huawei.skytone.scaffold.annotation.log.LogNote;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 取日志模型中标有 {@link LogNote} 的字段，按 order 排序.
 */
public final class LogNoteUtils {
    /**
     * Calls getAnnotation without a null check, so it is valid only for fields that have LogNote,
     * which addLogFields guarantees. Collections.sort is stable, so equal orders keep the
     * getDeclaredFields order, which the JVM does not fix.
     */
    private static final Comparator<Field> BY_ORDER = new Comparator<Field>() {
        @Override
        public int compare(Field first, Field second) {
            return Integer.compare(first.getAnnotation(LogNote.class).order(),
                    second.getAnnotation(LogNote.class).order());
        }
    };

    private LogNoteUtils() {
    }

    /**
     * 类自身声明的日志字段
     *
     * @param clazz 模型类
     * @return 按 order 排序的字段
     */
    public static List<Field> getSortedLogFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        addLogFields(clazz, fields);
        Collections.sort(fields, BY_ORDER);
        return fields;
    }

    /**
     * 类及其所有父类声明的日志字段
     *
     * @param clazz 模型类
     * @return 父类的字段在前，每个类的字段按 order 排序（日志行中模块分类为第9个字段，模块类型为第11个）
     */
    public static List<Field> getSortedLogFieldsRecursively(Class<?> clazz) {
        List<Class<?>> hierarchy = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            // Inserting at index 0 puts superclasses first: for C extends B extends A, the list
            // becomes [A, B, C].
            hierarchy.add(0, c);
        }
        List<Field> fields = new ArrayList<>();
        for (Class<?> c : hierarchy) {
            fields.addAll(getSortedLogFields(c));
        }
        return fields;
    }

    private static void addLogFields(Class<?> clazz, List<Field> out) {
        for (Field field : clazz.getDeclaredFields()) {
            if (field.isAnnotationPresent(LogNote.class)) {
                out.add(field);
            }
        }
    }
}
