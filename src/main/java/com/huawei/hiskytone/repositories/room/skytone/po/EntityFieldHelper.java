/*
 * Measures a column value as its UTF-8 byte count and logs a warning when one value reaches 100 *
 * 1024 = 102400 bytes; ReportMiddlePlatformEntity.isValid adds these counts and compares the sum
 * with MAX_ENTITY_SIZE.
 */
package com.huawei.hiskytone.repositories.room.skytone.po;

import android.text.TextUtils;

import com.huawei.skytone.framework.ability.log.Logger2;

import java.nio.charset.StandardCharsets;

/**
 * Room 实体的单条/单列数据大小
 */
public class EntityFieldHelper {


    /**
     * db: 100K
     */
    private static final long LARGE_SIZE_THRESHOLD = 100 * 1024;
    /**
     * 实体字段最大值
     */
    public static final int MAX_ENTITY_SIZE = 1024 * 1024;

    private static final String TAG = "EntityFieldHelper";

    /**
     * 字段大小计算
     *
     * @param column 字段名
     * @param text   字段内容
     */
    public static long byteSize(String column, String text) {
        // Null or empty text, or a null or empty column name, counts as 0 bytes and is not logged.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(column)) {
            return 0;
        }
        // Bytes are counted, not characters: a Chinese character takes 3 bytes in UTF-8, so 34134
        // of them (102402 bytes) already trigger the warning.
        long size = text.getBytes(StandardCharsets.UTF_8).length;
        if (size >= LARGE_SIZE_THRESHOLD) {
            Logger2.warn(TAG, column + " size >= 100K  size: " + size);
        }
        return size;
    }
}
