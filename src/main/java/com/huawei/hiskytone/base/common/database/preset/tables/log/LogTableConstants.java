package com.huawei.hiskytone.base.common.database.preset.tables.log;

/**
 * 可查看的日志管理表格
 *
 */
public class LogTableConstants {
}
