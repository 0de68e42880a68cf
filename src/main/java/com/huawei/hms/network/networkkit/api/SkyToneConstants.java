/*
 * Groups application-wide constants in nested interfaces: brand name, package names, load states,
 * chip model strings, response codes and levels. Interface fields are implicitly public static
 * final, so each value is a compile-time constant.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * 应用统一常量定义
 *
 */
public interface SkyToneConstants {
    /**
     * 品牌名称
     */
    String BRAND_NAME = "SkyTone";


    /**
     * 包名定义
     */
    interface AppPackages {
        /**
         * SkyTone包名
         */
        String PKG_SKYTONE = "com.huawei.skytone";

        /**
         * HiSkyTone包名
         */
        String PKG_HISKYTONE = "com.huawei.hiskytone";

        /**
         * CloudWifi包名
         */
        String PKG_CLOUDWIFI = "com.huawei.cloudwifi";
    }

    /**
     * 加载状态
     */
    interface LoadState {

        /**
         * 未加载完成
         */
        int LOAD_NONE = 0;

        /**
         * 加载完成
         */
        int LOAD_DONE = 1;
    }

    /**
     * 芯片型号
     *
     */
    interface ChipModels {
        /**
         * Chip identifiers are lowercase strings.
         */
        String CHIP_3660 = "hi3660";

        String CHIP_3635 = "hi3635";

        String CHIP_3630 = "hi3630";
    }

    /**
     * 返回码协议
     *
     */
    interface ResponseCodes {
        /**
         * 应用调用结果
         *
         */
        interface ResultCode {
            /**
             * The names carry only the numeric value, from -1 to 2, with no meaning attached here.
             */
            int VALUE_MINUS_1 = -1;

            int VALUE_0 = 0;

            int VALUE_1 = 1;

            int VALUE_2 = 2;
        }

        /**
         * Mode values are strings, unlike the int code groups here, so compare them with equals.
         */
        interface ModeValue {
            /**
             * 第一个值
             */
            String MODE_ONE = "1";

            /**
             * 第二个值
             */
            String MODE_TWO = "2";
        }

        /**
         * 开关状态
         */
        interface ToggleState {
            /**
             * 关闭
             */
            int OFF = 0;
            /**
             * 开启
             */
            int ON = 1;
        }
    }

    /**
     * 所有级别定义
     *
     */
    interface LevelCodes {
        /**
         * 最低级别
         */
        int LEVEL_0 = 0;
        /**
         * 第一级别
         */
        int LEVEL_1 = 1;
        /**
         * 第二级别
         */
        int LEVEL_2 = 2;
        /**
         * 第三级别
         */
        int LEVEL_3 = 3;
        /**
         * 第四级别
         */
        int LEVEL_4 = 4;
    }
}
