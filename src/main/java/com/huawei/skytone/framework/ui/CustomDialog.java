/*
 * Builds a Dialog from values set through chained setters: an optional theme, content view, layout
 * parameters, window animation and gravity. BaseDialog2 calls createDialog while showing on the UI
 * thread, so these fields are read only then, and values set afterwards do not reach a dialog that
 * is already shown.
 */
package com.huawei.skytone.framework.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.StyleRes;

/**
 * 本类用于定向封装呈现具有定制性质的自定义对话框
 */
public class CustomDialog extends BaseDialog2 {
    private volatile int themeRes;
    private volatile int animationRes;
    private volatile int gravity = Gravity.CENTER;
    private volatile View contentView;
    private volatile ViewGroup.LayoutParams layoutParams;

    /**
     * 获取对话框显示的位置。
     *
     * @return int 位置标识。
     */
    public int getGravity() {
        return gravity;
    }

    public CustomDialog setContentView(View contentView) {
        this.contentView = contentView;
        return this;
    }

    public CustomDialog setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public CustomDialog setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
        return this;
    }

    public CustomDialog setThemeRes(@StyleRes int themeRes) {
        this.themeRes = themeRes;
        return this;
    }

    public CustomDialog setAnimationRes(@StyleRes int animationRes) {
        this.animationRes = animationRes;
        return this;
    }

    @Override
    protected Dialog createDialog(Activity hostActivity) {
        Dialog dialog;
        // A theme id of 0 or less counts as unset, and the plain Dialog from BaseDialog2 is used
        // instead.
        if (themeRes > 0) {
            dialog = new Dialog(hostActivity, themeRes);
        } else {
            dialog = super.createDialog(hostActivity);
        }

        // Without a content view the dialog keeps its default content; layout params take effect
        // only together with a view.
        if (contentView != null) {
            if (layoutParams != null) {
                dialog.setContentView(this.contentView, layoutParams);
            } else {
                dialog.setContentView(this.contentView);
            }
        }

        Window window = dialog.getWindow();
        if (window != null) {
            // An animation id of 0 keeps the theme's default animation. Gravity is always applied
            // and stays CENTER unless it was changed.
            if (animationRes > 0) {
                window.setWindowAnimations(animationRes);
            }
            window.setGravity(gravity);
        }

        return dialog;
    }

    @Override
    protected void showImpl2(Activity hostActivity) {
        // Adds nothing of its own; the whole show sequence stays in BaseDialog2.
        super.showImpl2(hostActivity);
    }

    protected View getContentView() {
        return contentView;
    }
}
