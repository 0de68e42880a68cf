/*
 * Event handler for the WLAN data screen that keeps its activity and passes it to
 * BaseEventHandler; it declares no handlers of its own.
 */
package com.huawei.hiskytone.ui;

import com.huawei.hiskytone.databinding.BaseEventHandler;
import com.huawei.skytone.framework.ui.BaseActivity;

public class WlanDataEventHandler extends BaseEventHandler {
    private final BaseActivity activity;

    public WlanDataEventHandler(BaseActivity activity) {
        super(activity);
        this.activity = activity;
    }

}
