/*
 * Layout states a card container can show, each with a level that LayoutRouter compares: a move to
 * a higher level is applied at once, and any other move is debounced. DEFAULT is level 0, and CARD
 * and PROMPT_LOADING share the top level 2.
 */
package com.huawei.fastviewsdk.framework.render;

/**
 * 布局模式
 */
@SuppressWarnings("checkstyle:javadocvariable")
public enum LayoutMode {
    DEFAULT(0),
    CARD(2),
    PROMPT_NO_INTERNET(1),
    PROMPT_NEED_DOWNLOAD(1),
    PROMPT_NEED_UPDATE(1),
    PROMPT_LOADING(2),
    PROMPT_LOADING_FAILED(1),
    PROMPT_RENDER_FAILED(1),
    PROMPT_ERROR(1);

    private final int level;

    LayoutMode(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
