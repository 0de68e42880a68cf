/*
 * Defines the shared event-type constants for the order_management log group, each an id with a
 * Chinese description passed to NameValueSimplePair. The log models set one of these as their type
 * field, and each such model's LogModel type string equals the constant's id, for example
 * PAY_ORDER with 4 and TRANSFER with 12. Ids run 1 to 5, 7 to 14 and 19 to 21, and 6 and 15 to 18
 * have no constant here.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.order.manage;

import com.huawei.skytone.scaffold.log.model.common.NameValueSimplePair;

/**
 * 订单管理类型
 */
public class OrderManagerType extends NameValueSimplePair {

    private static final long serialVersionUID = -4088821130520833352L;

    /**
     * 入口页面
     */
    public static final OrderManagerType ENTRANCE = new OrderManagerType(1, "入口页面");

    /**
     * 商品浏览记录
     */
    public static final OrderManagerType PRODUCT = new OrderManagerType(2, "商品浏览记录");

    /**
     * 订单生成
     */
    public static final OrderManagerType CREATE_ORDER = new OrderManagerType(3, "订单生成");

    /**
     * 订单支付
     */
    public static final OrderManagerType PAY_ORDER = new OrderManagerType(4, "支付");

    /**
     * 确认结果
     */
    public static final OrderManagerType CONFIRM_PAY = new OrderManagerType(5, "确认结果");

    /**
     *  splash 页面接收到消息
     */
    public static final OrderManagerType SPLASH = new OrderManagerType(7, "splash页面接收到或动消息");

    /**
     *  隐私协议同意情况
     */
    public static final OrderManagerType PRIVACY_AGREE = new OrderManagerType(8, "协议同意情况");

    /**
     *  激活核心服务情况
     */
    public static final OrderManagerType ACTIVATE_VSIM = new OrderManagerType(9, "核心服务开通情况");

    /**
     *  开户情况
     */
    public static final OrderManagerType ACCOUNT_STATE = new OrderManagerType(10, "用户开户情况");

    /**
     * 活动页面跳转记录
     */
    public static final OrderManagerType ACTIVITY_JUMP_TYPE = new OrderManagerType(11, "跳转页面情况");

    /**
     * 子卡状态下的弹窗和状态栏跳转记录
     */
    public static final OrderManagerType TRANSFER = new OrderManagerType(12, "子卡状态下的弹窗和状态栏跳转记录");

    /**
     * 引导购买步骤入口点击事件
     */
    public static final OrderManagerType GUIDE_STEP_ENTRANCE = new OrderManagerType(13, "引导购买步骤入口点击事件");

    /**
     * 营销广告的点击事件
     */
    public static final OrderManagerType OPEN_POP = new OrderManagerType(14, "营销广告的点击事件");

    /**
     * 漫游开关弹窗展示
     */
    public static final OrderManagerType ROAMING_DIALOG_SHOW = new OrderManagerType(19, "漫游开关弹窗展示");

    /**
     * 漫游开关弹窗点击
     */
    public static final OrderManagerType ROAMING_DIALOG_CLICK = new OrderManagerType(20, "漫游开关弹窗点击");

    /**
     * 设备订单转换结果记录
     */
    public static final OrderManagerType DEV_ORDER_TRANS_TO_ACCOUNT = new OrderManagerType(21, "设备订单转换结果记录");

    /**
     * The constructor is public, so other code can create further types. A new instance built with
     * an existing id is still a separate object, so a == check only matches when callers use the
     * shared constant itself.
     */
    public OrderManagerType(int id, String description) {
        super(id, description);
    }
}
