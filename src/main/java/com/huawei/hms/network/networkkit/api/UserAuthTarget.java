/*
 * Carries the auth page's launch options under fixed bundle keys through PageParams. The setters
 * return this so a target can be built in one chained expression.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.easy.bundle.annotation.BundleKeyName;

/**
 * 实名认证页跳转目标：认证场景参数、是否启用场景、是否刚刚登录
 *
 */
public class UserAuthTarget extends PageParams {
    /**
     * 调用方传入的自定义参数，认证页用作打点的页面参数
     */
    @BundleKeyName("custom_params")
    private String customParams;

    /**
     * 认证场景是否启用
     */
    @BundleKeyName("enable_scene")
    private boolean enableScene;

    /**
     * 跳转前是否刚完成登录
     */
    @BundleKeyName("just_logged_in")
    private boolean justLoggedIn;

    public String getCustomParams() {
        return customParams;
    }

    public boolean isEnableScene() {
        return enableScene;
    }

    public boolean isJustLoggedIn() {
        return justLoggedIn;
    }

    /**
     * For example new UserAuthTarget().setCustomParams(p).setJustLoggedIn(true) builds a target in
     * one expression. Booleans left unset stay false and unset params stay null.
     */
    public UserAuthTarget setCustomParams(String customParams) {
        this.customParams = customParams;
        return this;
    }

    public UserAuthTarget setEnableScene(boolean enableScene) {
        this.enableScene = enableScene;
        return this;
    }

    public UserAuthTarget setJustLoggedIn(boolean justLoggedIn) {
        this.justLoggedIn = justLoggedIn;
        return this;
    }
}
