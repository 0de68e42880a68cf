package com.huawei.hms.network.networkkit.api;

public final class StringBuilderFactory {
    /**
     * creates a new object of type {@link StringBuilder}
     *
     * @param value value to be set as initial value to StringBuilder
     * @return new object of type {@link StringBuilder} and initialized with the passed value
     */
    public static StringBuilder newStringBuilder(String value) {
        // A null value is appended as the text "null" instead of throwing, as StringBuilder.append
        // does.
        return new StringBuilder().append(value);
    }
}
