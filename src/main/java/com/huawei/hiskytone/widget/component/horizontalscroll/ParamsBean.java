/*
 * A single scale value for one page slide side or direction.
 */
package com.huawei.hiskytone.widget.component.horizontalscroll;

/**
 * pageSlide 参数配置
 *
 */
public class ParamsBean {
    private float scale;

    public float getScale() {
        return scale;
    }
}
