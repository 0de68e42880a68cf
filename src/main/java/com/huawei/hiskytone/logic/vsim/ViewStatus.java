/*
 * Lists the VSim view states shown to the outside, pairing each with a SwitchStatus for the switch
 * and an int VSim state code. Several constants share one code. Those built with 256 get their
 * code when asked, through ViewStatusTranslator, instead of holding a fixed value.
 */
package com.huawei.hiskytone.logic.vsim;

/**
 * VSim 对外的状态机
 *
 */

public enum ViewStatus {

    // 未启用，NORMAL
    UNKNOWN (SwitchStatus.OFF_DISABLE, 0),

    /**
     * Both states hide the switch and report code 1.
     */
    INACTIVE (SwitchStatus.INVISABLE, 1),
    ACTIVATING (SwitchStatus.INVISABLE, 1),

    // 软件停机，软件停机不断网，都显示为充值界面
    CLOSED_IN_SERVICE (SwitchStatus.OFF_ENABLE, 2),
    CLOSED_OUT_OF_SERVICE (SwitchStatus.OFF_ENABLE, 2),
    CLOSED_UNKNOWN_SERVICE (SwitchStatus.OFF_ENABLE, 2),

    /**
     * Opening shows the switch on but disabled, while closing shows it off and disabled.
     */
    OPENING (SwitchStatus.ON_DISABLE, 3),
    CLOSING (SwitchStatus.OFF_DISABLE, 4),

    AIRMODE (SwitchStatus.OFF_DISABLE, 15),

    SLAVE_NORMAL (SwitchStatus.ON_ENABLE, 9),
    @Deprecated
    SLAVE_TRYOUT (SwitchStatus.ON_ENABLE, 9),

    SLAVE_LIMIT (SwitchStatus.ON_ENABLE, 10),
    SLAVE_PRELOAD (SwitchStatus.ON_ENABLE, 8),

    LOADING_MASTER (SwitchStatus.ON_ENABLE, 16),

    MASTER_REGISTERING (SwitchStatus.ON_ENABLE, 5),
    MASTER_NORMAL (SwitchStatus.ON_ENABLE, 6),

    LOADING_SLAVE (SwitchStatus.ON_ENABLE, 17),

    SLAVE_REGISTERING (SwitchStatus.ON_ENABLE, 7),

    /**
     * Constants built with 256 have no fixed code; getVSimState returns whatever
     * ViewStatusTranslator reports at that moment.
     */
    VSIM_REGISTER_LIMIT (SwitchStatus.ON_ENABLE, 256),

    SLAVE_LOAD_ERROR (SwitchStatus.ON_ENABLE, 256),

    NOT_SUPPORT (SwitchStatus.ON_ENABLE, 12),

    SLAVE_LOW_STOCK (SwitchStatus.ON_ENABLE, 256),

    WIFI_NETWORK_ERROR(SwitchStatus.ON_ENABLE, 11),

    /**
     * The out-of-service slave states reuse codes 8, 9 and 10 of the matching in-service states,
     * so the code alone cannot tell them apart.
     */
    OUT_OF_SERVICE_SLAVE_PRELOAD (SwitchStatus.ON_ENABLE, 8),
    OUT_OF_SERVICE_SLAVE_NORMAL (SwitchStatus.ON_ENABLE, 9),
    OUT_OF_SERVICE_SLAVE_LIMIT (SwitchStatus.ON_ENABLE, 10),

    /*
       新增临时预加载状态
       目的：由于 effective 生效卡和 逻辑生效卡的异步问题，存在
             【无卡生效->预加载】的场景
    */
    SLAVE_PRELOAD_UNKNOWN (SwitchStatus.ON_ENABLE, 8),

    // 显示测速时的限速
    SHOW_SPEED_ORDER_LOADING (SwitchStatus.ON_ENABLE, 10),

    // 支付回查, 状态从【激活中】作为回查的入口
    CHECKPAY_LOADING_NORMAL (SwitchStatus.ON_ENABLE, 256),      // 激活过程正常，不显示

    CHECKPAY_LOADING_PAY_CHECK_LIMIT (SwitchStatus.ON_ENABLE, 10), // 对应回查机制的发起和 AVG 限速：不激活无套餐

    CHECKPAY_LOADING_LIMIT (SwitchStatus.ON_ENABLE, 10),            // 回查机制发起后，状态从【激活中】流转到 LIMIT

    CHECKPAY_RETRY_PRELOAD (SwitchStatus.ON_ENABLE, 8),

    CHECKPAY_RETRY_LIMITED (SwitchStatus.ON_ENABLE, 10),            // 开机，回查机制发起后，状态从【激活中】流转到 LIMIT

    CHECKPAY_RETRY_LIMITED_STRATEGY (SwitchStatus.ON_ENABLE, 10),

    CHECKPAY_FAILED (SwitchStatus.ON_ENABLE, 256),

    CHECKPAY_SUCCESS (SwitchStatus.ON_ENABLE, 256),
    // 查询可用服务中，显示如限速；查询失败，显示如慢车加载失败
    AVAILABLE_SERVICE_QUERYING (SwitchStatus.ON_ENABLE, 10),
    QUERY_AVAILABLE_SERVICE_ERROR (SwitchStatus.ON_ENABLE, 256),

    ROOT( SwitchStatus.OFF_DISABLE, 13 ),

    LOW_VERSION( SwitchStatus.OFF_DISABLE, 14 );


    /**
     * Set once by the constructor for each constant; callers read them through the getters.
     */
    SwitchStatus switchStatus;
    int vSimState;
    ViewStatus(SwitchStatus switchStatus, int vSimState) {
        this.switchStatus = switchStatus;
        this.vSimState = vSimState;
    }

    public SwitchStatus getSwitchStatus() {
        return switchStatus;
    }

    /**
     * Returns the stored code except for 256, where the result comes from the translator singleton
     * and can differ between calls.
     */
    public int getVSimState() {
        // 256 表示取当前实际的 VSim 状态
        if (this.vSimState == 256) {
            return ViewStatusTranslator.getInstance().getVSimStatus();
        }
        return this.vSimState;
    }
}
