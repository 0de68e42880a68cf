package com.huawei.skytone.widget.error;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 错误页面定义视图协议
 */
interface ErrorViewContract {
    /**
     * 设置按钮点击事件监听
     *
     * @param listener 监听对象
     */
    void setButtonClickListener(View.OnClickListener listener);

    /**
     * 设置按钮文本，有文本才能显示按钮
     *
     * @param text 文本内容
     */
    void setButtonText(CharSequence text);

    /**
     * 设置图标/图像
     *
     * @param drawable 图标
     */
    void setImage(Drawable drawable);

    /**
     * 设置主要文本
     *
     * @param text 文本内容
     */
    void setText(CharSequence text);

    /**
     * 普通描述文本1
     *
     * @param text 文本内容
     */
    void setText1(CharSequence text);

    /**
     * 普通描述文本2
     *
     * @param text 文本内容
     */
    void setText2(CharSequence text);

    /**
     * 普通描述文本3
     *
     * @param text 文本内容
     */
    void setText3(CharSequence text);

}
