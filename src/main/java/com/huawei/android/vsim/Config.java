/*
 * Holds the list of configured network server entries, kept in a small ArrayList subclass that is
 * built from varargs.
 */
package com.huawei.android.vsim;

import java.util.ArrayList;

/**
 *
 * 配置项文件
 *
 *
 */
public class Config {
    /**
     * 指定VSim网络配置服务器
     *
     */
    public static final StringArrayList serverUrls = new StringArrayList(
            "SERVER_URL_1",
            "SERVER_URL_2",
            "SERVER_URL_3",
            "SERVER_URL_4",
            "SERVER_URL_5");


    /**
     * Gives the list a constructor that takes its entries directly as arguments.
     */
    public static final class StringArrayList extends ArrayList<String> {

        private static final long serialVersionUID = -2836744978941618000L;

        public StringArrayList(String... args) {
            for (String s : args) {
                add(s);
            }
        }
    }
}
