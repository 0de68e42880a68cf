/*
 * Two process-wide volatile flags: one marks a notification jump in progress, the other marks an
 * activation UI on screen. NotifyUtils.checkStartBackToAppEnable reads them, so each enter call
 * needs a matching exit.
 */
package com.huawei.hiskytone.base.service.notify.cache;

/**
 * 通知点击跳转开关
 */
public abstract class NotifyJumpSwitch {
    // 通知跳转进行中标志
    private static volatile boolean jumpInProgress = false;

    // 激活UI展示中标志
    private static volatile boolean activateUi = false;

    public static void enterJump() {
        jumpInProgress = true;
    }

    public static void exitJump() {
        jumpInProgress = false;
    }

    public static boolean isJumpInProgress() {
        return jumpInProgress;
    }

    public static boolean isActivateUi() {
        return activateUi;
    }

    public static void enterActivateUi() {
        activateUi = true;
    }

    public static void exitActivateUi() {
        activateUi = false;
    }
}
