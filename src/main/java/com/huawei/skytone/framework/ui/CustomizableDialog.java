/*
 * Builds a plain Dialog from a theme, a content view, a window animation and a gravity kept in
 * volatile fields. createDialog reads these fields when BaseDialog.showImpl creates the dialog,
 * and showing, dismissing and lifecycle handling come unchanged from BaseDialog.
 */
package com.huawei.skytone.framework.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 可自定义对话框。
 */
public class CustomizableDialog extends BaseDialog {
    private volatile View contentView;
    private volatile ViewGroup.LayoutParams layoutParams;
    private volatile int themeResId;
    private volatile int animationRes;
    /**
     * Defaults to centered and is applied to every created window.
     */
    private volatile int gravity = Gravity.CENTER;

    /**
     * 设置主题
     *
     * @param themeRes 主题资源ID
     * @return CustomizableDialog
     */
    public CustomizableDialog setThemeRes(int themeRes) {
        this.themeResId = themeRes;
        return this;
    }

    /**
     * 设置内容View
     *
     * @param view ContentView
     * @return CustomizableDialog
     */
    public CustomizableDialog setContentView(View view) {
        this.contentView = view;
        return this;
    }

    /**
     * 获取内容View
     *
     * @return ContentView
     */
    public View getContentView() {
        return contentView;
    }

    /**
     * 设置窗口对齐方式
     *
     * @param gravity 对齐方式
     * @return CustomizableDialog
     */
    public CustomizableDialog setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    @Override
    public Dialog createDialog(Activity activity) {
        Dialog dialog;
        // A zero or negative id means no theme, so the BaseDialog factory builds a default Dialog.
        if (themeResId > 0) {
            dialog = new Dialog(activity, themeResId);
        } else {
            dialog = super.createDialog(activity);
        }

        if (contentView != null) {
            // Layout params are used only together with a content view; without a content view,
            // the dialog keeps its default content.
            if (layoutParams != null) {
                dialog.setContentView(contentView, layoutParams);
            } else {
                dialog.setContentView(contentView);
            }
        }

        Window window = dialog.getWindow();
        if (window != null) {
            // The animation is set only for a positive id, while gravity is applied whenever the
            // window exists.
            if (animationRes > 0) {
                window.setWindowAnimations(animationRes);
            }
            window.setGravity(gravity);
        }
        return dialog;
    }

    /**
     * Only delegates; BaseDialog.showImpl calls this class's createDialog.
     */
    @Override
    protected void showImpl(Activity activity) {
        super.showImpl(activity);
    }
}
