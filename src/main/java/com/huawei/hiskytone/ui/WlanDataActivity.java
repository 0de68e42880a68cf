/*
 * Shows the WLAN data screen: it inflates the layout through data binding and attaches a
 * WlanDataEventHandler built on this activity.
 */
package com.huawei.hiskytone.ui;

import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.Window;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.databinding.WlanDataLayoutBinding;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * Wlan数据的Activity
 */
public class WlanDataActivity extends UiBaseActivity {
    private static final String TAG = "WlanDataActivity";

    /**
     * Create view.
     *
     * @param savedInstanceState 用于Activity对象销毁再重建时消息的传递
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.warn(TAG, "begin onCreate WlanDataActivity");
        super.onCreate(savedInstanceState);
        setTranslucentEnabled(true);
        // The window feature is requested before setContentView, which Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        final WlanDataLayoutBinding binding = DataBindingUtil.setContentView(this, R.layout.wlan_data_layout);
        // A null binding is logged at info level, and the screen is left without an event handler.
        if (binding == null) {
            Logger.info(TAG, "binding is null");
            return;
        }

        binding.setEventHandler(new WlanDataEventHandler(this));
    }
}
