/*
 * Base for serializable report records, with helpers that render fields as pipe-joined strings and
 * hide sensitive values.
 */
package com.huawei.hiskytone.components.behaviour.base;

import android.text.TextUtils;

import com.huawei.hicloud.base.utils.StringUtils;

import java.io.Serializable;

/**
 * Report数据基类
 */
public abstract class Report implements Serializable {
    protected String joinFields(final String... fields) {
        return StringUtils.join("|", fields);
    }

    protected String mask(final String src) {
        // Gives "***" for any non-empty input and "" for null or empty input, so neither the
        // length nor the content shows.
        return TextUtils.isEmpty(src) ? "" : "***";
    }

    protected String formatInt(final int value) {
        return Integer.toString(value);
    }

    protected String formatLong(final long value) {
        return Long.toString(value);
    }
}
