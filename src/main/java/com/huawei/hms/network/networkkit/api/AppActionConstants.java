package com.huawei.hms.network.networkkit.api;

/**
 * Action key
 *
 */
public interface AppActionConstants {
    /**
     * 策略预测ACTION
     */
    String ACTION_OVERSEA_PREDICATION = "com.huawei.skytone.ACTION_OVERSEA_PREDICATION";

    /**
     * 试用中弹窗ACTION
     */
    String ACTION_TRY_OUT_IN_USE_NOTIFY = "com.huawei.skytone.ACTION_TRY_OUT_IN_USE_NOTIFY";

    /**
     * 返回显示国内金融营销页ACTION
     */
    String ACTION_BACK_CN_REMARKETING_VIEW = "com.huawei.skytone.ACTION_BACK_CN_REMARKETING_VIEW";

    /**
     * 自启动窗口
     */
    String ACTION_MAIN = "android.intent.action.MAIN";

    /**
     * 自动续费失败提示
     */
    String ACTION_AUTO_EXE_FAIL_NOTIFY = "com.huawei.skytone.ACTION_AUTO_EXE_FAIL_NOTIFY";

    /**
     * 一键购过程中
     */
    String ACTION_DLG_AUTO_EXEC_VIEW = "com.huawei.skytone.ACTION_DLG_AUTO_EXEC_VIEW";

    /**
     * 有可以使用服务的信息，包括不可购
     */
    String ACTION_DLG_AVAILABLE_SERVICE_VIEW = "com.huawei.skytone.ACTION_DLG_AVAILABLE_SERVICE_VIEW";

    /**
     * 强提醒窗口
     */
    String ACTION_DLG_STRONG_NOTIFY_VIEW = "com.huawei.skytone.ACTION_DLG_STRONG_NOTIFY_VIEW";

    /**
     * 预置包和母卡提醒
     */
    String ACTION_DLG_PRESET_MASTER_VIEW = "com.huawei.skytone.ACTION_DLG_PRESET_MASTER_VIEW";

    /**
     * 再次购买窗口
     */
    String ACTION_DLG_REBUY_VIEW = "com.huawei.skytone.ACTION_DLG_REBUY_VIEW";

    /**
     * 自动续费
     */
    String ACTION_NOTI_AUTO_EXEC_VIEW = "com.huawei.skytone.ACTION_NOTI_AUTO_EXEC_VIEW";

    /**
     * 弱提醒
     */
    String ACTION_NOTI_WEAK_NOTIFY_VIEW = "com.huawei.skytone.ACTION_NOTI_WEAK_NOTIFY_VIEW";

    /**
     * 限速引导购买
     */
    String ACTION_NOTI_LIMIT_SPEED_TO_BUY_VIEW = "com.huawei.skytone.ACTION_NOTI_LIMIT_SPEED_TO_BUY_VIEW";

    /**
     * 限速引导关卡
     */
    String ACTION_NOTI_CLOSE_VSIM_VIEW = "com.huawei.skytone.ACTION_NOTI_CLOSE_VSIM_VIEW";

    /**
     * 手机助手卡片详情页
     */
    String INTELLI_CARD_MAIN_ACTION = "com.huawei.skytone.INTELLI_CARD_MAIN_ACTION";
    /**
     * 手机助手查看更多套餐页
     */
    String INTELLI_PRODUCT_LIST_VIEW_ACTION = "com.huawei.skytone.INTELLI_PRODUCT_LIST_VIEW_ACTION";

    /**
     * 手机助手套餐详情页
     */
    String INTELLI_PRODUCT_DETAIL_VIEW_ACTION = "com.huawei.skytone.INTELLI_PRODUCT_DETAIL_VIEW_ACTION";

    /**
     * 新智能提醒
     */
    String ACTION_DLG_SMART_NOTIFY_VIEW = "com.huawei.skytone.ACTION_DLG_SMART_NOTIFY_VIEW";
    /**
     * 关卡失败
     */
    String ACTION_DLG_CLOSE_VSIM_FAIL_VIEW = "com.huawei.skytone.ACTION_DLG_CLOSE_VSIM_FAIL_VIEW";
    /**
     * 三方窗口订阅
     */
    String ACTION_NOTIFY_ORDER_VIEW = "com.huawei.skytone.ACTION_NOTIFY_ORDER_VIEW";

    /**
     * 使用后提醒新入口弹窗
     */
    String ACTION_NOTI_AFTER_USE_VIEW = "com.huawei.skytone.ACTION_NOTI_AFTER_USE_VIEW";
    /**
     * 试用失败弹窗后续操作的页面
     */
    String ACTION_DLG_TRYOUT_AFTER_VIEW = "com.huawei.skytone.ACTION_DLG_TRYOUT_AFTER_VIEW";
    /***
     * 主卡副卡相关弹窗
     */
    String ACTION_NOTI_SLAVE_OVERDUE = "com.huawei.skytone.ACTION_NOTI_SLAVE_OVERDUE";
    /**
     * 运营商外呼本机开通新方式直接跳转售卖页
     */
    String ACTION_PRE_OUTBOUND_VIEW = "com.huawei.skytone.ACTION_PRE_OUTBOUND_VIEW";
    /**
     * 运营商外呼本机体验新方式直接跳转售卖页
     */
    String ACTION_PRE_OUTBOUND_TRYOUT_VIEW = "com.huawei.skytone.ACTION_PRE_OUTBOUND_TRYOUT_VIEW";

    /**
     * 预加载窗口订阅
     */
    String ACTION_DLG_PRESET_TRYOUT_VIEW = "com.huawei.skytone.ACTION_DLG_PRESET_TRYOUT_VIEW";
    /**
     * 服务不可用时关闭VSIM提醒
     */
    String ACTION_NOTIFY_OUTSERVICE_CLOSEVSIM = "com.huawei.skytone.ACTION_NOTIFY_OUTSERVICE_CLOSEVSIM";

    /**
     * 手动启动启动VSIM
     */
    String ACTION_AUTO_RUN_START = "com.huawei.skytone.ACTION_AUTO_RUN_START";

    /**
     * 设置界面启动VSIM
     */
    String ACTION_SETTING_LAUNCHER_VSIM = "com.huawei.vsim.action.SETTING_LAUNCHER_VSIM_ACTION";

    /**
     * 预连接自动关闭国际漫游
     */
    String ACTION_AUTO_CLOSE_IN_PRELOAD = "com.huawei.skytone.ACTION_AUTO_CLOSE_IN_PRELOAD";

    /**
     * 自动拉起VSIM
     */
    String ACTION_LAUNCHER_VSIM = "com.huawei.vsim.action.LAUNCHER_VSIM_ACTION";
}
