package com.huawei.hiskytone.api.controller.entrance;

import com.huawei.hiskytone.constants.EntranceResult;
import com.huawei.hiskytone.viewmodel.EventViewModel;
import com.huawei.hms.network.networkkit.api.EventHolder;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;

/**
 * 入口功能处理器
 *
 */
public interface EntranceHandler {
    /**
     * 判断该处理器对 {@code event} 流程是否已被上一个处理结果驳回
     *
     * @param event 引发流程的事件
     * @param prevRet 上一个对该流程处理的结果
     * @return true 上一个结果不是 PASS，已被驳回 ; false 上一个结果为 PASS
     */
    default boolean isRejected(EventHolder event, EntranceResult prevRet) {
        return prevRet != EntranceResult.PASS;
    }

    /**
     * 判断该处理器是否应该对 {@code event} 流程做处理
     *
     * @param event 引发流程的事件
     * @param prevRet 上一个对该流程处理的结果
     * @return false 忽略对 该event的该流程处理 ; true 需要对 该 event 流程做该处理
     */
    default boolean isApplicable(EventHolder event, EntranceResult prevRet) {
        return true;
    }

    /**
     * 该处理器处理 {@code event} 引发的逻辑流程
     *
     * @param event 引发该流程的事件
     * @param context 当前业务流程的上下文
     * @param currRet 上一个对该流程处理的结果
     * @return 当前对该流程处理的结果，后续处理基于该结果做后续处理
     */
    AsyncTasks<EntranceResult> handle(EventHolder event, EventViewModel context,
        EntranceResult currRet);

    enum HandleName {

        HKSERVICE_STATA_CHECK,

        /**
         * 隐私声明状态检查
         */
        PRIVACY_STATEMENT_CHECK,

        /**
         * 隐私声明结果
         */
        PRIVACY_STATEMENT_RESULT,

        /**
         * 权限处理
         */
        PERMISSION,

        /**
         * tone环境检查
         */
        SKYTONE_ENVIRONMENT_CHECK,

        /**
         * tone升级检查
         */
        SKYTONE_UPDATE_CHECK,

        /**
         * tone初始化vSim
         */
        SKYTONE_VSIM_INIT,

        /**
         * VSIM网络策略
         */
        SKYTONE_VSIM_NETWORK_POLICY,

        /**
         * VSiM自动激活
         */
        SKYTONE_VSIM_AUTO_ACTIVE,

        /**
         * 设备模式检查
         */
        SKYTONE_DEVICE_MODE_CHECK,

        /**
         * tone账号状态检查
         */
        ACCOUNT_STATA_CHECK,

        /**
         * WELINK
         */
        WELINK,

        /**
         * 订单渠道保存
         */
        ORDER_CHANNEL_SAVE,

        /**
         * 业务初始化
         */
        BUSINESS_INIT;
    }

    /**
     * 处理器名称
     *
     * @return 处理器名称
     */
    HandleName getName();
}
