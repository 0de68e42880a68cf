package com.huawei.hive.core;

/**
 * R类文件
 *
 */
public final class R {
    /**
     * R.string类
     *
     */
    public static final class string {
        /**
         * 应用程序名称
         */
        public static final int app_name = 0x7f12007a;

        private string() {
        }
    }

    private R() {
    }
}
