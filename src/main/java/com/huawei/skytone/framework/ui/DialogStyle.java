/*
 * Holds one app-wide DialogStyle whose optional Builder2 supplies defaults to dialogs: a button
 * drawable, a text color, and callbacks for the host activity and the window. Each getter falls
 * back when no style is set, or when the style leaves a value unset. The fallbacks are a null
 * drawable, color 0 and no-op callbacks.
 */
package com.huawei.skytone.framework.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Window;

import com.huawei.hms.network.networkkit.api.ResultCallback10;

import java.util.Optional;

/**
 * <p>
 * 设置UP内Dialog风格
 */
public class DialogStyle {
    private static final DialogStyle INSTANCE = new DialogStyle();

    /**
     * Null until setStyle is called. The builder is stored, not copied, so later changes to the
     * same Builder2 show up in later reads.
     */
    private Builder2 style;

    public static DialogStyle getInstance() {
        return INSTANCE;
    }

    private static Drawable drawableOf(Builder2 style) {
        return style.drawable;
    }

    private static Integer textColorOf(Builder2 style) {
        return style.textColor;
    }

    private static ResultCallback10<Window> windowCallbackOf(Builder2 style) {
        return style.windowCallback;
    }

    private static ResultCallback10<Activity> activityCallbackOf(Builder2 style) {
        return style.activityCallback;
    }

    private static void defaultWindowCallback(Window window) {
    }

    private static void defaultActivityCallback(Activity activity) {
    }

    Drawable getDefaultDrawable() {
        return Optional.ofNullable(this.style).map(DialogStyle::drawableOf).orElse(null);
    }

    int getDefaultTextColor() {
        // textColor is a primitive int, so once a style is set its value is returned as it is, 0
        // when never set; orElse covers only a missing style.
        return Optional.ofNullable(this.style).map(DialogStyle::textColorOf).orElse(0);
    }

    ResultCallback10<Window> getWindowCallback() {
        // Optional.map treats a null callback as absent, so a style without a window callback also
        // gets the no-op.
        return Optional.ofNullable(this.style).map(DialogStyle::windowCallbackOf).orElse(DialogStyle::defaultWindowCallback);
    }

    public void setStyle(Builder2 style) {
        this.style = style;
    }

    ResultCallback10<Activity> getActivityCallback() {
        // Read by BaseDialog2 before each dialog is created; a style without an activity callback
        // also gets the no-op.
        return Optional.ofNullable(this.style).map(DialogStyle::activityCallbackOf).orElse(DialogStyle::defaultActivityCallback);
    }

    public static class Builder2 {
        Drawable drawable;
        int textColor;
        ResultCallback10<Activity> activityCallback;
        ResultCallback10<Window> windowCallback;

        public Builder2 setDrawable(Drawable drawable) {
            this.drawable = drawable;
            return this;
        }

        /**
         * The value ends up in Button.setTextColor through SimpleDialog2, so it is used there as a
         * color value.
         */
        public Builder2 setTextColor(int textColorId) {
            this.textColor = textColorId;
            return this;
        }

        public Builder2 setActivityCallback(ResultCallback10<Activity> callback) {
            this.activityCallback = callback;
            return this;
        }

        public Builder2 setWindowCallback(ResultCallback10<Window> callBack) {
            this.windowCallback = callBack;
            return this;
        }
    }
}
