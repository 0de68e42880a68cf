package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.viewmodel.BaseViewModel;

/**
 * 默认的视图模型
 *
 */
public class DefaultViewModel extends BaseViewModel {
    /**
     * Exists so a view model is always available when a screen needs none of its own.
     */
    public DefaultViewModel() { // NOSONAR - default view model
        super();
    }
}
