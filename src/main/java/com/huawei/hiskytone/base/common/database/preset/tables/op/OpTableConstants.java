package com.huawei.hiskytone.base.common.database.preset.tables.op;

/**
 * 运营管理表格
 *
 */
public class OpTableConstants {
}
