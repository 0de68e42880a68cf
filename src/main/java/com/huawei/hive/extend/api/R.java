package com.huawei.hive.extend.api;

/**
 * Resource ids of this module.
 */
public final class R {

    private R() { }

    /**
     * string info.
     */
    public static final class string {

        private string() { }

        public static final int app_name = 2131886202;


    }

}
