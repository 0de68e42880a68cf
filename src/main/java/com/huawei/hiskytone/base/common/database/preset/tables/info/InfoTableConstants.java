package com.huawei.hiskytone.base.common.database.preset.tables.info;

/**
 * 接口日志管理表格
 *
 */
public class InfoTableConstants {
}
