package com.huawei.hiskytone.base.common.database.self.types;

/**
 * DB 打开的类型
 *
 *
 */
public enum DBOpenType {
    /**
     * 首次创建DB的场景
     */
    CREATE,

    /**
     * 升级的场景
     */
    UPGRADE,

    /**
     * 降级的场景
     */
    DOWNGRADE,
    /**
     * 创建视图场景
     */
    CREATEVIEW
}
