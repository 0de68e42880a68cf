/*
 * Builds cache file names as prefix + body + suffix, treating a null prefix, suffix or key as an
 * empty string; subclasses supply only the body, through onGenerator.
 */
package com.huawei.fastviewsdk.framework.cache.disk.naming;

import androidx.annotation.NonNull;

abstract class BaseFileNameGenerator implements FileNameGenerator {
    private final String prefix;
    private final String suffix;

    BaseFileNameGenerator(String prefix, String suffix) {
        this.prefix = prefix;
        this.suffix = suffix;
    }

    @Override
    public String generate(@NonNull String imageUri) {
        return nullToEmpty(prefix) +
                onGenerator(nullToEmpty(imageUri)) +
                nullToEmpty(suffix);
    }

    private String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    protected abstract String onGenerator(String imageUri);
}
