/*
 * Stand-in for the product provider of the system app com.huawei.skytone
 * (content://com.huawei.skytone.product/...). It is no part of this app; it serves the tables the
 * app reads from SQLite under Robolectric.
 */
package com.huawei.skytone.hoststub;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The host's product tables, with the columns the app reads and writes.
 */
public class HostProductProvider extends HostTableProvider {
    /** Authority of the host's product provider. */
    public static final String AUTHORITY = "com.huawei.skytone.product";

    @Override
    protected Map<String, String> tables() {
        Map<String, String> tables = new LinkedHashMap<>();
        tables.put("tbl_available_services", "type INTEGER, service TEXT, update_time INTEGER, lang TEXT");
        tables.put("tbl_country_packagelist", "mcc TEXT, lang TEXT, update_time INTEGER, package TEXT");
        tables.put("tbl_tag_productlist", "tag_id TEXT, lang TEXT, update_time INTEGER, package TEXT");
        tables.put("tbl_system_parameter", "key TEXT, value TEXT");
        tables.put("tbl_upd_ui", "code INTEGER, capability INTEGER");
        return tables;
    }
}
