/*
 * Wraps a single SvcRequestEntity set once in the constructor; the final field means getSchema
 * always returns that same reference, possibly null.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.http.svc.schema.SvcRequestEntity;

/**
 * Schema实体类
 */
public class SchemaWrapper {
    private final SvcRequestEntity schema;

    /**
     * 包装实例
     *
     * @param schema
     */
    public SchemaWrapper(SvcRequestEntity schema) {
        this.schema = schema;
    }

    /**
     * 返回schema实体
     *
     * @return
     */
    public SvcRequestEntity getSchema() {
        return schema;
    }
}
