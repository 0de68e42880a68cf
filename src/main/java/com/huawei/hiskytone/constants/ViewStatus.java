package com.huawei.hiskytone.constants;

/**
 * 用户界面开关状态以及对状态的描述
 */
public enum ViewStatus {
    /**
     * vSimState is not unique. Several entries share 8, 9, 10 or 256, so a state value cannot be
     * mapped back to a single ViewStatus.
     */
    UNKNOWN(SwitchStatus.OFF_DISABLE, 0),        //初始状态
    INACTIVE(SwitchStatus.INVISABLE, 1),         //无服务
    ACTIVATING(SwitchStatus.INVISABLE, 1),       //激活中
    CLOSED_IN_SERVICE(SwitchStatus.OFF_ENABLE, 2),      //关闭中 在服务期内
    CLOSED_OUT_OF_SERVICE(SwitchStatus.OFF_ENABLE, 2),      //关闭中 不在服务期
    CLOSED_UNKNOWN_SERVICE(SwitchStatus.OFF_ENABLE, 2),      //关闭中 不知道在不在服务期内，不清楚状态
    OPENING(SwitchStatus.ON_DISABLE, 3),       //打开中
    CLOSING(SwitchStatus.OFF_DISABLE, 4),       //关闭中
    AIRMODE(SwitchStatus.OFF_DISABLE, 15),      //飞行模式
    SLAVE_NORMAL(SwitchStatus.ON_ENABLE, 9),         //油车开通流程中慢车阶段
    SLAVE_LIMIT(SwitchStatus.ON_ENABLE, 10),         //油车开通流程中慢车阶段 受限
    SLAVE_PRELOAD(SwitchStatus.ON_ENABLE, 8),        //油车预加载
    /**
     * LOADING_MASTER (16) and LOADING_SLAVE (17) are also absent from the vSimState table.
     */
    LOADING_MASTER(SwitchStatus.ON_ENABLE, 16),
    MASTER_REGISTERING(SwitchStatus.ON_ENABLE, 5),   //大网注册
    MASTER_NORMAL(SwitchStatus.ON_ENABLE, 6),        //大语音恢复正常 已注册
    LOADING_SLAVE(SwitchStatus.ON_ENABLE, 17),       //上客战慢车阶段查询权益加载中
    SLAVE_REGISTERING(SwitchStatus.ON_ENABLE, 7),
    /**
     * The value 256 is shared by several error and checkpay entries and is not listed in the
     * vSimState table below.
     */
    VSIM_REGISTER_LIMIT(SwitchStatus.ON_ENABLE, 256),           //VSim全量异常，网络受限
    SLAVE_LOAD_ERROR(SwitchStatus.ON_ENABLE, 256),
    NOT_SUPPORT(SwitchStatus.ON_ENABLE, 12),
    SLAVE_LOW_STOCK(SwitchStatus.ON_ENABLE, 256),
    WIFI_NETWORK_ERROR(SwitchStatus.ON_ENABLE, 11),
    OUT_OF_SERVICE_SLAVE_PRELOAD(SwitchStatus.ON_ENABLE, 8),        //旧增量开户 油车预加载
    OUT_OF_SERVICE_SLAVE_NORMAL(SwitchStatus.ON_ENABLE, 9),         //旧增量开户 油车开通流程中慢车阶段
    OUT_OF_SERVICE_SLAVE_LIMIT(SwitchStatus.ON_ENABLE, 10),         //旧增量开户 油车开通流程中慢车 受限
    SLAVE_PRELOAD_UNKNOWN(SwitchStatus.ON_ENABLE, 8),
    //查询加载权益中，加载遮罩UI
    SHOW_SPEED_ORDER_LOADING(SwitchStatus.ON_ENABLE, 10),
    CHECKPAY_LOADING_NORMAL(SwitchStatus.ON_ENABLE, 256),
    CHECKPAY_LOADING_PAY_CHECK_LIMIT(SwitchStatus.ON_ENABLE, 10),
    CHECKPAY_LOADING_LIMIT(SwitchStatus.ON_ENABLE, 10),
    CHECKPAY_RETRY_PRELOAD(SwitchStatus.ON_ENABLE, 8),
    CHECKPAY_RETRY_LIMITED(SwitchStatus.ON_ENABLE, 10),
    CHECKPAY_RETRY_LIMITED_STRATEGY(SwitchStatus.ON_ENABLE, 10),
    CHECKPAY_FAILED(SwitchStatus.ON_ENABLE, 256),
    CHECKPAY_SUCCESS(SwitchStatus.ON_ENABLE, 256),
    /**
     * ROOT and LOW_VERSION show the switch off and untappable.
     */
    ROOT(SwitchStatus.OFF_DISABLE, 13),
    LOW_VERSION(SwitchStatus.OFF_DISABLE, 14);

    /**
     * These fields are package-visible and not final, so code in this package can change a
     * constant's status for the whole process.
     */
    SwitchStatus switchStatus;
    /**
     * 0 -- UNKNOWN : 初始化
     * 3 -- OPENING : 已提交开通页点击开通，没有走到开通中页面
     * 4 -- CLOSING : 已提交关闭页点击关闭，没有走到关闭中页面
     * <p>
     * 5 -- REGISTER : 注册中
     * 6 -- MASTER_NORMAL : 大多增开户态 Register完成 也包含无卡态
     * <p>
     * 7 -- SLAVE_REGISTER : 油车增加注册
     * 8 -- SLAVE_PRELOAD : 油车开通流程中预加载阶段 有有效权益时
     * 9 -- SLAVE_NORMAL : 油车开通流程中慢车阶段 有有效权益时
     * 10 -- SLAVE_LIMIT : 油车开通流程中慢车阶段，无有效权益
     * <p>
     * 11 -- WIFI_NETWORK_ERROR
     * 12 -- NOT_SUPPORT : 设备不支持
     * <p>
     * 15 -- AIRMODE
     */
    int vSimState;

    ViewStatus(SwitchStatus status, int simState) {
        this.switchStatus = status;
        this.vSimState = simState;
    }

    public SwitchStatus getSwitchStatus() {
        return switchStatus;
    }

    public int getVSimState() {
        return vSimState;
    }
}
