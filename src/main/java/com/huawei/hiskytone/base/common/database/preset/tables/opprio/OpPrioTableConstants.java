package com.huawei.hiskytone.base.common.database.preset.tables.opprio;

/**
 * 运营图片按优先级管理表格
 *
 */
public class OpPrioTableConstants {
}
