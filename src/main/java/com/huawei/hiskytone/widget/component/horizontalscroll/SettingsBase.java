/*
 * Base settings holding the default and extra ParamsBean scale entries, which are exposed only
 * through getters.
 */
package com.huawei.hiskytone.widget.component.horizontalscroll;

/**
 * 参数基类
 *
 */
public class SettingsBase {
    private ParamsBean defaultParams;
    private ParamsBean extraParams;

    public ParamsBean getDefaultParams() {
        return defaultParams;
    }

    public ParamsBean getExtraParams() {
        return extraParams;
    }
}
