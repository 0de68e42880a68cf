/*
 * A process-wide singleton that holds the default button text color and background, copied in from
 * a Builder by apply.
 */
package com.huawei.skytone.framework.ui;

import android.graphics.drawable.Drawable;
import android.view.Window;

import com.huawei.skytone.framework.ability.flowable.Action;

/**
 * 对话框全局样式配置
 */
public class DialogGlobalConfig {
    private static final DialogGlobalConfig instance = new DialogGlobalConfig();
    private Drawable background;
    /**
     * Zero means no color; SimpleDialog treats zero as unset and keeps the button's own color.
     */
    private int textColor;

    private Action<Window> windowAction;

    public static DialogGlobalConfig getInstance() {
        return instance;
    }

    int getTextColor() {
        return textColor;
    }

    Drawable getBackground() {
        return background;
    }

    /**
     * 应用对话框全局配置。
     *
     * @param builder 对话框配置
     */
    public void apply(Builder builder) {
        // Replaces all three values at once, even with null or zero from an unset Builder.
        // SimpleDialog.ButtonArgs reads them when it is created, so apply must run before a
        // SimpleDialog is constructed to affect its buttons.
        windowAction = builder.windowAction;
        background = builder.background;
        textColor = builder.textColor;
    }

    /**
     * 对话框全局配置的Builder。
     */
    public static class Builder {
        Drawable background;
        int textColor;
        Action<Window> windowAction;

        public Builder setTextColor(int color) {
            this.textColor = color;
            return this;
        }
    }
}
