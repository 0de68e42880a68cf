package com.huawei.hiskytone.base.common.database.preset.tables.sharekeymap;

/**
 * 共享平台标志和资源编码组合数据表
 *
 */
public class ShareKeyMapTableConstants {

    /**
     * 表格名称
     */
    public static final String TABLE_NAME = "share_key_map";
    /**
     * 平台Id
     */
    public static final String PLAT_ID = "plat_id";
    /**
     * 资源Key
     */
    public static final String RESOURCE_KEY = "res_key";
    /**
     * 状态(平台标志和资源的有效性)
     */
    public static final String STATUS = "status";
}
