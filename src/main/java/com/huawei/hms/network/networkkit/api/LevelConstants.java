package com.huawei.hms.network.networkkit.api;

/***
 * 定义常量等级分类类型
 *
 */
public interface LevelConstants {
    /***
     * 一级
     */
    int LEVEL_ONE = 1;

    /***
     * 二级
     */
    int LEVEL_TWO = 2;

    /***
     * 三级
     */
    int LEVEL_THREE = 3;

    /***
     * 四级
     */
    int LEVEL_FOUR = 4;

}
