package com.huawei.hms.network.networkkit.api;

/**
 * 空方法类
 *
 */
public class NoOpActions {
    /**
     * 空方法
     */
    public static void emptyAction() {
    }

    /**
     * 空方法
     */
    public static void emptyTask() {
    }

    /**
     * 空方法
     *
     * @param errorCode 错误码
     */
    public static void emptyCodeAction(int errorCode) {
    }

    /**
     * 空方法
     *
     * @param msg 原因
     */
    public static void emptyTextAction(String msg) {
    }

    /**
     * 空方法
     *
     * @param op 操作
     */
    public static void emptyIntAction(int op) {
    }

    /**
     * 空方法
     *
     * @param index 位置
     */
    public static void emptyIndexAction(int index) {
    }
}
