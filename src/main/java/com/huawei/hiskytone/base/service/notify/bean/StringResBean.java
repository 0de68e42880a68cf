/*
 * Resolves display text lazily from an Android string resource through ResUtils. resolveText
 * picks, in order: a non-empty literal text; an empty string when the resource id is
 * Integer.MIN_VALUE; a plural string when a quantity is set; a formatted string when arguments
 * exist; otherwise the plain string.
 */
package com.huawei.hiskytone.base.service.notify.bean;

import android.text.TextUtils;

import com.huawei.skytone.framework.utils.ResUtils;

/**
 * 字符串资源类
 */
public class StringResBean {
    private int resId;
    /**
     * Integer.MIN_VALUE marks "no quantity", which sends resolveText past the plural branch.
     */
    private int quantity = Integer.MIN_VALUE;
    private Object[] formatArgs;
    private String text = null;

    /**
     * 静态字符串构造函数
     * @param resId 字符串资源ID
     */
    public StringResBean(int resId) {
        this.resId = resId;
        this.formatArgs = null;
    }

    /**
     * 解析文本字符串
     * @return 文本字符串
     */
    public String resolveText() {
        if (!TextUtils.isEmpty(text)) {
            return text;
        } else if (resId == Integer.MIN_VALUE) {
            return "";
        } else if (quantity != Integer.MIN_VALUE) {
            return ResUtils.getQuantityString(resId, quantity, formatArgs);
        } else {
            if (formatArgs != null && formatArgs.length > 0) {
                return ResUtils.getFormattedString(resId, formatArgs);
            } else {
                return ResUtils.getString(resId);
            }
        }
    }

    /**
     * The form the callers use; same as {@link #resolveText()}.
     *
     * @return 文本字符串
     */
    public String getString() {
        return resolveText();
    }
}
