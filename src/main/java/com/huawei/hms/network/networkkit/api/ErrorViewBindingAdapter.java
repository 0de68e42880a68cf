/*
 * Non-instantiable holder of two static binding helpers for ErrorView. One copies up to six text
 * and image values onto the view, and the other wires the view's button to a ClickAction.
 */
package com.huawei.hms.network.networkkit.api;

import android.graphics.drawable.Drawable;

import com.huawei.hicloud.databinding.action.ClickAction;
import com.huawei.skytone.widget.error.ErrorView;

/**
 * ErrorView的数据绑定适配：绑定类把错误页的文案、图片和按钮点击事件交给这里设置到ErrorView上
 *
 */
public final class ErrorViewBindingAdapter {
    private ErrorViewBindingAdapter() {
    }

    /**
     * 设置错误页的文案和图片，绑定类对未绑定的属性传null，null的属性保持ErrorView当前的内容
     *
     * @param view 错误页
     * @param text 主文案
     * @param text1 第一行副文案
     * @param text2 第二行副文案
     * @param text3 第三行副文案
     * @param buttonText 按钮文案
     * @param image 图片
     */
    public static void setContent(ErrorView view, CharSequence text, CharSequence text1, CharSequence text2,
        CharSequence text3, CharSequence buttonText, Drawable image) {
        // A null view returns before any setter runs, so binding against a missing view does
        // nothing.
        if (view == null) {
            return;
        }
        if (text != null) {
            view.setText(text);
        }
        if (text1 != null) {
            view.setText1(text1);
        }
        if (text2 != null) {
            view.setText2(text2);
        }
        if (text3 != null) {
            view.setText3(text3);
        }
        if (buttonText != null) {
            view.setButtonText(buttonText);
        }
        if (image != null) {
            view.setImage(image);
        }
    }

    /**
     * 设置错误页按钮的点击事件，点击时以null数据执行action
     *
     * @param view 错误页
     * @param action 点击事件
     */
    public static void setButtonClickAction(ErrorView view, ClickAction<Void> action) {
        // A null action returns early, leaving any existing listener in place rather than clearing
        // it.
        if (view == null || action == null) {
            return;
        }
        // The clicked view is ignored, and action receives null, the only value its Void type
        // parameter allows.
        view.setButtonClickListener(v -> action.action(null));
    }
}
