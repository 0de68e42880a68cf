package com.huawei.hiskytone.components.drag.schema;

/**
 *
 * 子UI升级确认对话框操作动作
 */
public enum ActionEnum {
    // 一致
    EQUAL,
    // 更新hiSkyTone 或者是 cloudWiFi
    UPDATESKYTONEORCLOUDWIFI,
    // 更新hiSkyTone
    UPDATEHISKYTONE,
    // 更新EMUI
    UPDATEEMUI,
    // 不需要升级
    EXP_NOUI,
}
