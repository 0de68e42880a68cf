/*
 * For each event that can lead to a card refresh, lists the layout modes in which that event is
 * accepted; support checks a given mode against that list by identity. ON_RETRY is the only
 * trigger that includes CARD, ON_CONNECTED is the only one that includes PROMPT_LOADING, and none
 * includes DEFAULT.
 */
package com.huawei.fastviewsdk.framework.render;

/**
 * 前端卡片刷新事件触发类
 */
@SuppressWarnings("checkstyle:javadocvariable")
public enum RefreshTrigger {
    // 用户点击重试按钮
    ON_RETRY(
            LayoutMode.CARD,
            LayoutMode.PROMPT_NO_INTERNET,
            LayoutMode.PROMPT_ERROR,
            LayoutMode.PROMPT_LOADING_FAILED,
            LayoutMode.PROMPT_NEED_DOWNLOAD,
            LayoutMode.PROMPT_NEED_UPDATE,
            LayoutMode.PROMPT_RENDER_FAILED
    ),

    // 点击提示语布局
    ON_CLICK_PROMPT_LAYOUT(
            LayoutMode.PROMPT_NO_INTERNET,
            LayoutMode.PROMPT_ERROR,
            LayoutMode.PROMPT_LOADING_FAILED,
            LayoutMode.PROMPT_RENDER_FAILED
    ),

    // 挂载到窗口
    ON_ATTACHED_TO_WINDOW(
            LayoutMode.PROMPT_NO_INTERNET,
            LayoutMode.PROMPT_ERROR,
            LayoutMode.PROMPT_LOADING_FAILED,
            LayoutMode.PROMPT_NEED_DOWNLOAD,
            LayoutMode.PROMPT_NEED_UPDATE
    ),

    // 快应用安装后
    ON_FAST_APP_INSTALLED(
            LayoutMode.PROMPT_NO_INTERNET,
            LayoutMode.PROMPT_ERROR,
            LayoutMode.PROMPT_LOADING_FAILED,
            LayoutMode.PROMPT_NEED_DOWNLOAD,
            LayoutMode.PROMPT_NEED_UPDATE
    ),

    // 客户端网络状态变为联网
    ON_CONNECTED(
            LayoutMode.PROMPT_NO_INTERNET,
            LayoutMode.PROMPT_LOADING,
            LayoutMode.PROMPT_LOADING_FAILED
    );

    /**
     * Kept as passed to the constructor; a null mode never matches, so support(null) returns
     * false.
     */
    private final LayoutMode[] supportLayoutModes;

    RefreshTrigger(LayoutMode... layoutModes) {
        this.supportLayoutModes = layoutModes;
    }

    /**
     * 刷新触发器是否支持切换到目标布局
     *
     * @param layoutMode 布局模式
     * @return true/false
     */
    public boolean support(LayoutMode layoutMode) {
        // Linear scan over at most seven entries. Example:
        // ON_CLICK_PROMPT_LAYOUT.support(PROMPT_LOADING) returns false, since loading is not among
        // its four modes.
        for (LayoutMode mode : supportLayoutModes) {
            if (mode == layoutMode) {
                return true;
            }
        }
        return false;
    }
}
