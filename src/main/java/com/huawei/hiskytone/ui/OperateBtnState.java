package com.huawei.hiskytone.ui;

/**
 * 功能描述：首页操作按钮组件展示场景
 */
public enum OperateBtnState
{
    /**
     * 开启
     */
    OPEN,

    /**
     * 关闭
     */
    CLOSE,

    /**
     * 加速
     */
    ACCELERATE,

    /**
     * 购买
     */
    PAY,

    /**
     * 服务区域
     */
    SERVICEAREA,

    /**
     * 重新查询可用服务
     */
    RETRY_QUERY_AVAILABLE_SERVICE,

    /**
     * 续费
     */
    RENEWAL,

    /**
     * 可用服务列表
     */
    AVAILABLE_SERVICE_LIST,

    /**
     * 热点
     */
    HOTSPOT,
    /**
     * No description is given for ENTRANCE_FIR and ENTRANCE_SEC here; check where they are used
     * before renaming or reordering them.
     */
    ENTRANCE_FIR,
    ENTRANCE_SEC,

    /**
     * 诊断
     */
    DIAGNOSE
}
