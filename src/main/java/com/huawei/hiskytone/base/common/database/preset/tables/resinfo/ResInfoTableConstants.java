package com.huawei.hiskytone.base.common.database.preset.tables.resinfo;

/**
 * 资源包信息管理表格
 *
 */
public class ResInfoTableConstants {
}
