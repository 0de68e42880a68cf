package com.huawei.hiskytone.base.common.database.preset.tables.ssid;

/**
 * 常量定义的表格数据
 *
 */
public class SsidTableConstants {
    /**
     * 表格名称
     */
    public static final String TABLE_NAME = "table008";

    /**
     * 表格数据列1
     */
    public static final String COLUMN1 = "col1";
    /**
     * 表格数据列2
     */
    public static final String COLUMN2 = "col2";
    /**
     * 表格数据列3
     */
    public static final String COLUMN3 = "col3";
    /**
     * 表格数据列4
     */
    public static final String COLUMN4 = "col4";
    /**
     * 表格数据列5
     */
    public static final String COLUMN5 = "col5";

}
