/*
 * Fixed scene codes used as the mapped sceneType of the overseas-scene logs. PredicationLog
 * defaults to PREDICATION (2), NotiDecisionLog to NOTIFICATION_DECISION (8) and NotiExecutionLog
 * to NOTIFICATION_EXECUTE (9), each matching its LogModel type. The class is final and its
 * constructor package-private, so only code in this package can add scenes. The codes run 1 to 9
 * and 11 to 14, with no 10.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.overseascene;

import com.huawei.skytone.scaffold.log.model.common.NameValueSimplePair;

/**
 * 场景
 */
public final class SceneType extends NameValueSimplePair {
    private static final long serialVersionUID = 2098483986053526229L;

    /**
     * 归一化外部事件
     */
    public static final SceneType EVENT_PROCESS = new SceneType(1, "归一化外部事件");

    /**
     * 预测
     */
    public static final SceneType PREDICATION = new SceneType(2, "预测引擎");

    /**
     * 决策
     */
    public static final SceneType DECISION = new SceneType(3, "决策引擎");
    /**
     * 执行
     */
    public static final SceneType EXECUTION = new SceneType(4, "执行引擎");
    /**
     * 有效的定位事件信息
     */
    public static final SceneType LOCATION = new SceneType(5, "定位事件");

    /**
     * 用户出境事件
     */
    public static final SceneType DEPARTMENT = new SceneType(6, "出境城市");

    /**
     * 用户位置轨迹
     */
    public static final SceneType TRACE_DETAIL = new SceneType(7, "位置轨迹");

    /**
     * 通知决策
     */
    public static final SceneType NOTIFICATION_DECISION = new SceneType(8, "通知决策");

    /**
     * 通知执行
     */
    public static final SceneType NOTIFICATION_EXECUTE = new SceneType(9, "通知执行");

    /**
     * Location_Notify
     */
    public static final SceneType LOCATIONKIT_NOTIFY = new SceneType(11, "LocationKit通知");
    /**
     * 围栏主动查询结果决策
     */
    public static final SceneType FENCE_DECISION = new SceneType(12, "围栏主动查询结果决策");

    /**
     * 快速启用围栏判断结果决策
     */
    public static final SceneType FAST_FENCE_DECISION = new SceneType(13, "快速启用围栏判断结果决策");

    /**
     * 单次扫描结果
     */
    public static final SceneType SINGLE_SCAN_RESULT = new SceneType(14, "单次扫描结果");

    /**
     * 构造函数
     *
     * @param type 输入参数
     * @param note 做特殊标注时使用
     */
    SceneType(final int type, final String note) {
        // Hands type and note unchanged to NameValueSimplePair; nothing checks that a code is not
        // already used by another constant.
        super(type, note);
    }
}
