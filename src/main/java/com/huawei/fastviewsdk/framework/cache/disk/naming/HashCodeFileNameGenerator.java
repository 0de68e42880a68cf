/*
 * Names a cache file by the decimal String.hashCode of its key, placed between an optional prefix
 * and suffix; the no-argument form adds neither.
 */
package com.huawei.fastviewsdk.framework.cache.disk.naming;

/**
 * 根据文件名的hashCode来重命名文件
 */
public class HashCodeFileNameGenerator extends BaseFileNameGenerator {

    public HashCodeFileNameGenerator() {
        super(null, null);
    }

    public HashCodeFileNameGenerator(String prefix, String suffix) {
        super(prefix, suffix);
    }

    @Override
    protected String onGenerator(String imageUri) {
        return String.valueOf(imageUri.hashCode());
    }

}
