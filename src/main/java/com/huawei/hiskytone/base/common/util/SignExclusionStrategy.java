/*
 * Given to a Gson builder, it drops every field named exactly "sign" from any class; the match is
 * case-sensitive and no class is skipped whole.
 */
package com.huawei.hiskytone.base.common.util;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

/**
 * Gson排除策略：跳过名为sign的字段
 */
final class SignExclusionStrategy implements ExclusionStrategy {
    @Override
    public boolean shouldSkipField(FieldAttributes attr) {
        return "sign".equals(attr.getName());
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
