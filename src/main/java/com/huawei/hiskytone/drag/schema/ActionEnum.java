package com.huawei.hiskytone.drag.schema;

/**
 * 需要执行的操作枚举 <br/>
 *
 */
public enum ActionEnum {
    /** 版本相同，无需升级 */
    EQUAL,
    /** 需要升级Skytone或cloudwifi */
    UPDATESKYTONEORCLOUDWIFI,
    /** 需要升级HiSkytone */
    UPDATEHISKYTONE,
    /** 需要升级emui */
    UPDATEEMUI,
    /** 异常，不需要弹框 */
    EXP_NOUI
}
