/*
 * Read-only settings for a page slide effect: one ParamsBean per side (left, right, top, bottom)
 * and per layout direction (start, end), plus an enabled flag. The default and extra ParamsBean
 * come from SettingsBase. No setters are declared, so the fields are only read through the
 * getters.
 */
package com.huawei.hiskytone.widget.component.horizontalscroll;

/**
 * pageSlide 配置文件
 *
 */
public class PageSlideActivitySettings extends SettingsBase {
    private ParamsBean leftParams;
    private ParamsBean rightParams;
    private ParamsBean topParams;
    private ParamsBean bottomParams;
    private ParamsBean startParams;
    private ParamsBean endParams;

    private boolean enabled;

    public ParamsBean getEndParams() {
        return endParams;
    }

    public ParamsBean getLeftParams() {
        return leftParams;
    }

    public ParamsBean getStartParams() {
        return startParams;
    }

    public ParamsBean getTopParams() {
        return topParams;
    }

    public ParamsBean getRightParams() {
        return rightParams;
    }

    public ParamsBean getBottomParams() {
        return bottomParams;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public interface ParamsConfig {
    }
}
