/*
 * Holds one process-wide dialog style int, which starts at 0 and is read and set through the
 * shared instance without any locking.
 */
package com.huawei.skytone.framework.ui;

public class DialogConfig {
    private static final DialogConfig instance = new DialogConfig();
    private int style;

    public static DialogConfig getInstance() {
        return instance;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
