/*
 * Measures how many bytes a stored string takes in UTF-8 and writes a warning to the log, naming
 * the table, once the size reaches 100 KiB.
 */
package com.huawei.hiskytone.base.common.database.room;

import android.text.TextUtils;

import com.huawei.skytone.framework.ability.log.Logger;

import java.nio.charset.StandardCharsets;

public class EntityFieldHelper {

    /**
     * 获取字符串按 UTF-8 编码的占用储存情况，超过 100K 时打印告警日志
     *
     * @param tableName 数据表名
     * @param jsonInfo 需要计算的数据库字段内容
     * @return 返回字符串的占用空间大小，任一参数为空时返回 0
     */
    public static long getUtf8Size(String tableName, String jsonInfo) {
        if (TextUtils.isEmpty(jsonInfo) || TextUtils.isEmpty(tableName)) {
            return 0;
        }

        long infoLen = jsonInfo.getBytes(StandardCharsets.UTF_8).length;
        // The threshold is 102400 bytes and inclusive. A character outside ASCII takes two to four
        // bytes, so the count can exceed the string length.
        if (infoLen >= 100 * 1024) {
            Logger.warn("EntityFieldHelper", tableName + " size >= 100K " + " size: " + infoLen);
        }

        return infoLen;
    }
}
