/*
 * Constants shared by the notification message code: message priorities, intent actions, event
 * types, extra keys, alert types and display modes. It also holds a static priority constraint
 * table that only the constructor fills, and isPriorityAllowed reads that table to decide whether
 * two rules may run together. Until some instance has been constructed the table is empty, so
 * every pair is allowed. Later constructions put the same four entries again and change nothing.
 */
package com.huawei.skytone.support.notify;

import java.util.HashMap;

/**
 * 通知消息相关常量
 */
public class NotifyConstants {

    /**
     * 通知消息模板中各种类型消息的优先级
     */
    public interface Priority2 {
        /**
         * 普通消息
         */
        int PRIORITY_0 = 0;

        /**
         * 展示Dialog消息
         */
        int PRIORITY_1 = 1;

        /**
         * 更新UI消息
         */
        int PRIORITY_2 = 2;

        /**
         * 提前退出消息
         */
        int PRIORITY_3 = 3;
    }

    /**
     * 通知弹消息动作
     */
    public interface Actions {
        /**
         * 预出境产品页面
         */
        String ACTION_PRE_OUTBOUND_VIEW = "com.huawei.skytone.ACTION_PRE_OUTBOUND_VIEW";

        /**
         * dlg面板自动执行页面
         */
        String ACTION_DLG_AUTO_EXEC_VIEW = "com.huawei.skytone.ACTION_DLG_AUTO_EXEC_VIEW";
    }

    /**
     * 通知消息支持的类型
     */
    public interface EventType {
        /**
         * 已验证过未使用的云卡临近业务开始引导弹窗
         */
        int EVENT_1 = 1;

        /**
         * 已验证过未使用的云卡临近业务开始提醒推送
         */
        int EVENT_2 = 2;

        /**
         * 已验证过未使用且非漫游城市飞行模式下不可用的云卡临近业务开始引导弹窗
         */
        int EVENT_3 = 3;

        /**
         * 已验证过未使用且非漫游城市飞行模式下不可用的云卡临近业务开始提醒推送
         */
        int EVENT_4 = 4;

        /**
         * 航班到达前提醒弹窗
         */
        int EVENT_5 = 5;

        /**
         * 航班到达前提醒推送
         */
        int EVENT_6 = 6;

        /**
         * 漫游中业务到期提醒弹窗
         */
        int EVENT_7 = 7;

        /**
         * 漫游中业务已过期提醒推送
         */
        int EVENT_8 = 8;

        /**
         * 预测无可用服务产品提醒弹窗
         */
        int EVENT_9 = 9;

        /**
         * 航班到达后未购买提醒推送
         */
        int EVENT_10 = 10;

        /**
         * 智能购买面板
         */
        int EVENT_11 = 11;

        /**
         * 刷新预测机票订单数据方式
         */
        int EVENT_12 = 12;

        /**
         * 连接设备未使用提醒弹窗
         */
        int EVENT_13 = 13;

        //创建未购买推送通知消息(已使用并且在启用时间内)
        int EVENT_14 = 14;
    }

    /**
     * 推包弹窗的EXTRA相关字段Key值
     */
    public interface ExtraKeys {

        /**
         * 是否是模拟云卡
         */
        String KEY_TRYOUT = "isTryout";

        /**
         * 推荐城市卡订单
         */
        String KEY_RECOMMEND_PRODUCT = "recommendproduct";

        /**
         * mcc
         */
        String KEY_MCC = "mcc";

        String KEY_BEHAVIOR = "behavior";

        String KEY_PRODUCT_TYPE = "product_type";

        /**
         * 刷新机票订单数据方式
         */
        String KEY_NOTIFY_TYPE = "notifyType";

        /**
         * id_type
         */
        String KEY_ID_TYPE = "id_type";

        /**
         * country
         */
        String KEY_COUNTRY = "country";

        /**
         * 提前使用弹窗，是否自动领权益
         */
        String KEY_NEED_START = "needStart";

        /**
         * 探测结果
         */
        String KEY_MESSAGE = "message";

        /**
         * 预测id
         */
        String KEY_PREDICATE_ID = "predicateId";

        /**
         * 预购买的订单ID
         */
        String KEY_ORDER_ID = "orderID";

        /**
         * 旅游订单
         */
        String KEY_ORDER_INFO = "orderInfo";

        /**
         * orderType
         */
        String KEY_ORDER_TYPE = "orderType";

        /**
         * packageId
         */
        String KEY_TARGET_PID = "target_pid";

        /**
         * pid
         */
        String KEY_PID = "pid";

        /**
         * stitchCouponCode
         */
        String KEY_TARGET_COUPON_ID = "target_couponid";

        /**
         * couponType
         */
        String KEY_TYPE = "type";

        /**
         * 进行兑换云卡订单
         */
        String KEY_TARGET_ORDER_ID = "target_orderid";

        /**
         * 渠道
         */
        String KEY_CHANNEL = "channel";

        String KEY_CAMPAIGN_ID = "campaignId";

        /**
         * 导入的mcc
         */
        String KEY_IMPORT_MCC = "importMcc";

        /**
         * 是否点击返回产品列表
         */
        String KEY_BACK_TO_PRODUCT_LIST = "backToProductList";

        /**
         * 是否进入返回天际通状态界面
         */
        String KEY_FROM_SKYTONE_STATUS = "fromSkytoneStatus";

        /**
         * 优惠券信息
         */
        String KEY_COUPON = "coupon";
    }

    /**
     * 预出境弹窗类型
     */
    public enum AlertType {
        /**
         * 可领Textfree组合套餐
         */
        AVAILABLE_SRV(1),
        /**
         * 本地推包
         */
        LOCAL_PRODUCT(2);

        /**
         * Numeric code returned by value(). It is set explicitly, so AVAILABLE_SRV gives 1 and
         * LOCAL_PRODUCT gives 2, which is one more than each constant's ordinal.
         */
        private final int type;

        /**
         * 构造方法
         *
         * @param type 类型
         */
        AlertType(int type) {
            this.type = type;
        }

        /**
         * 取出枚举里的属性
         *
         * @return 类型
         */
        public int value() {
            return type;
        }
    }

    /**
     * 通知消息的展示模式
     */
    public interface DisplayMode {
        /**
         * UI全局不显示
         */
        int MODE_NONE = 0;

        /**
         * 全局仅弹出一个通知消息
         */
        int MODE_SINGLE = 1;

        /**
         * 综合展示多个消息
         */
        int MODE_MULTIPLE = 3;
    }

    /**
     * 两个通知消息模板之间的约束关系
     * <key, value>
     * value表示允许共存的消息模板优先级
     */
    private static final HashMap<Integer, Integer> priorityMap = new HashMap<Integer, Integer>();

    /**
     * 通知消息的版本
     */
    public static final int SUPPORTED_VERSION = 1;

    /**
     * 构造方法，实例化时填充优先级约束表
     */
    public NotifyConstants() {
        // The table maps a priority to the level it allows to coexist: 0 and 2 map to 0, 3 maps to
        // 1, and 1 maps to 2. The map is static, so these puts change state shared by every caller
        // of isPriorityAllowed. The order of the puts does not matter because the keys are
        // distinct.
        priorityMap.put(Priority2.PRIORITY_0, Priority2.PRIORITY_0);
        priorityMap.put(Priority2.PRIORITY_2, Priority2.PRIORITY_0);
        priorityMap.put(Priority2.PRIORITY_3, Priority2.PRIORITY_1);
        priorityMap.put(Priority2.PRIORITY_1, Priority2.PRIORITY_2);
    }

    /**
     * 两个规则是否允许同时执行
     * <p>
     * 任一规则没有对应的约束优先级，或第二个规则对应的约束优先级不低于第一个规则时允许
     *
     * @param priorityOne 第一个规则
     * @param priorityTwo 第二个规则
     * @return 如果允许同时执行，那么返回true，反之返回false
     */
    public static boolean isPriorityAllowed(int priorityOne, int priorityTwo) {
        // A priority with no entry, such as any value above 3, returns null here and makes the
        // pair allowed.
        Integer priorOne = priorityMap.get(priorityOne);
        Integer priorTwo = priorityMap.get(priorityTwo);
        // The test is not symmetric. For (1, 3) the levels are 2 and 1, and 1 >= 2 fails, so the
        // result is false. For (3, 1) the levels are 1 and 2, so the result is true. For (0, 2)
        // both levels are 0, so the result is true. The Integers are unboxed for the comparison
        // only after both null checks have passed.
        return priorOne == null || priorTwo == null || priorTwo >= priorOne;
    }
}
