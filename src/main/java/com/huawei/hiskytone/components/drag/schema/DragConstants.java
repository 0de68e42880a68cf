package com.huawei.hiskytone.components.drag.schema;

/**
 * 控件升级定义
 */
public interface DragConstants {

    /**
     * 平台类型
     */
    interface PlatformType {
    }

    /**
     * PACKAGE相关常量
     */
    interface Package {
    }

    /**
     * 执行检测Apk返回码
     */
    interface CheckApkResult {
    }

    /**
     * 执行检测Promise返回码
     */
    interface CheckPromiseResult {
    }

    /**
     * 云宽带能力升级
     */
    interface VSimUpgradeCapability {
        /**
         * 云宽带弹框触发时机
         */
        interface ReqParam {
        }

        /**
         * 云宽带能力参数
         */
        interface Capability {
        }

        /**
         * 云宽带弹框结果
         */
        interface Result {
        }
    }
}
