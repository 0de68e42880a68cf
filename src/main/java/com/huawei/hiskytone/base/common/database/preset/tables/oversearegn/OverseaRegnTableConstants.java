package com.huawei.hiskytone.base.common.database.preset.tables.oversearegn;

/**
 * 海外区域表格
 *
 */
public class OverseaRegnTableConstants {
}
