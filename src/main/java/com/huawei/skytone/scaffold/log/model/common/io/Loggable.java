/*
 * Sets the contract for log payload types. log produces the stored string, parse rebuilds the
 * object from that string, and translate renders human-readable text. Helper adds list and boolean
 * conversions for implementers.
 */
package com.huawei.skytone.scaffold.log.model.common.io;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 自定义日志类型，必须实现该接口(推荐使用)
 */
public interface Loggable extends Serializable {

    /**
     * 转变成日志打印的字符串
     */
    String log();

    /**
     * 日志字符串解析
     * @param log 日志字符串
     */
    void parse(String log);

    /**
     * 转变成人可阅读的字符串
     */
    String translate();

    public static class Helper {
        /**
         * Returns null for a null list rather than an empty one. Null elements are skipped, so a
         * list of three items with one null yields two strings.
         */
        public static <T extends Loggable> List<String> toStringList(List<T> array) {
            if (array == null) {
                return null;
            }

            List<String> res = new ArrayList<String>(array.size());

            for (T t : array) {
                if (t == null) {
                    continue;
                }
                res.add(t.log());
            }
            return res;
        }

        public static int boolean2int(boolean value) {
            return value ? 1 : 0;
        }

        /**
         * Any non-zero value reads as true, so -1 gives true. A round trip through boolean2int
         * always restores the original boolean.
         */
        public static boolean int2boolean(int value) {
            return value != 0;
        }
    }
}
