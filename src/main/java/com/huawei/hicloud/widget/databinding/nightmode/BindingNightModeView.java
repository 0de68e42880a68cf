package com.huawei.hicloud.widget.databinding.nightmode;

/**
 * 为自定义View提供在XML使用foregroundColor時的设置方法
 *
 */
public interface BindingNightModeView {

    /**
     * 设置根据夜间模式、无痕（隐私）模式解析后的前景色
     */
    void setNightModeColor(int foregroundColor);
}
