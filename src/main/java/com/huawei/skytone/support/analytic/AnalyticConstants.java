/*
 * Groups the constant namespaces used for analytics reporting; the three nested interfaces shown
 * declare no members.
 */
package com.huawei.skytone.support.analytic;

public interface AnalyticConstants {
    // <editor-fold desc="开发者做图，日志上报内容定义">

    /**
     * 拉新用户权益提醒弹窗中，判定为非拉新用户基础权益时的上报内容
     */
    public interface PullNewUserAlertBaseCoupon {
    }

    /**
     * 各种消息通知中，上报的消息样式:style
     */
    public interface NotifyStyle {
    }

    /**
     * 服务端推送的点播提醒弹窗，上报extra字段
     */
    public interface NotifyExtra {
    }
    // </editor-fold>
}
