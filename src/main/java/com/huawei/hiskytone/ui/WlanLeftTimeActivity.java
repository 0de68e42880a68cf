/*
 * Shows the remaining-time page, binding a new WlanLeftTimeViewModel and a
 * WlanLeftTimeEventHandler built on it and this activity.
 */
package com.huawei.hiskytone.ui;

import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.Window;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.databinding.WlanLeftTimeBinding;
import com.huawei.hiskytone.viewmodel.WlanLeftTimeViewModel;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * 剩余时长页面
 */
public class WlanLeftTimeActivity extends UiBaseActivity {
    private static final String TAG = "WlanLeftTimeActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The view model and handler are built before super.onCreate, and the handler gets this
        // same view model instance.
        WlanLeftTimeViewModel viewModel = new WlanLeftTimeViewModel();
        WlanLeftTimeEventHandler eventHandler = new WlanLeftTimeEventHandler(this, viewModel);
        super.onCreate(savedInstanceState);
        setStatusBarTransparent(true);
        // Requested before setContentView, as window features must be set before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        WlanLeftTimeBinding binding = DataBindingUtil
                .setContentView(this, R.layout.wlan_left_time);

        // If the binding is null, the view model and handler are never attached and the method
        // returns after logging.
        if (null == binding) {
            Logger.error(TAG, "binding is null");
            return;
        }


        binding.setViewModel(viewModel);
        binding.setEventHandler(eventHandler);

    }
}
