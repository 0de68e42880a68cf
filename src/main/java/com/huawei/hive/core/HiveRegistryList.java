/*
 * ArrayList of service-desc classes filled by HiveRegistry; the owner argument is accepted but not
 * stored.
 */
package com.huawei.hive.core;

import com.huawei.hive.schema.ServiceDesc;

import java.util.ArrayList;

public class HiveRegistryList extends ArrayList<Class<? extends ServiceDesc>> {
    private static final long serialVersionUID = 5470953900176411680L;

    public HiveRegistryList(Object owner) {}
}
