package com.huawei.skytone.service.upgrade;

/**
 * 系统升级的常量
 */
public interface UpgradeConstants {

    /**
     * 升级类型
     */
    enum UpgradeType {
        /**
         * 常规OTA升级
         */
        OTA_UPGRADE,
        /**
         * 静默升级
         */
        SILENT_UPGRADE,
        /**
         * 前台升级
         */
        FOREGROUND_UPGRADE,
        /**
         * 前台安装
         */
        FOREGROUND_INSTALL,
        /**
         * OTA增强升级
         */
        OTA_ENHANCE,
    }

    /**
     * 升级检测的结果
     */
    enum CheckResult {
        /**
         * 静默升级
         */
        SILENT_UPGRADE,
        /**
         * 前台升级
         */
        FOREGROUND_UPGRADE,
        /**
         * 前台安装
         */
        FOREGROUND_INSTALL,
        /**
         * 无需处理，直接忽略此次升级
         */
        DO_NOTHING,
    }

    /**
     * 升级结果上报的字段
     */
    interface UpgradeResultType {

    }

    /**
     * 日志上报相关常量
     */
    interface ReportLog {

        /**
         * 结果
         */
        interface Result {

        }

        /**
         * 触发来源
         */
        interface From {

        }

    }
}
