/*
 * Pairs one SQL statement with the values bound to its ? placeholders, as built by InsertSqlUtils
 * and run by DbUtils.executeSqlBatch.
 */
package com.huawei.hiskytone.base.common.database.self.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * DB SQL 及 参数
 *
 */
public class DBSqlParam {
    /**
     * sql
     */
    private String sql;

    /**
     * 参数列表
     */
    private List<Object> bindArgs;

    /**
     * Starts with an empty list, so getBindArgs is non-null until setBindArgs(null) is called.
     */
    public DBSqlParam() {
        bindArgs = new ArrayList<>(10);
    }

    public String getSql() {
        return sql;
    }

    public void setSql(String sql) {
        this.sql = sql;
    }

    public List<Object> getBindArgs() {
        return bindArgs;
    }

    public void setBindArgs(List<Object> bindArgs) {
        this.bindArgs = bindArgs;
    }
}
