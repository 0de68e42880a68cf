/*
 * Sets up the WLAN settings sub-page: it inflates the layout through data binding, binds a new
 * SettingWlanViewModel, and attaches a SettingWlanEventHandler that drives that model for as long
 * as the activity lives.
 */
package com.huawei.hiskytone.ui;

import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.Window;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.databinding.SettingSubWlanLayoutBinding;
import com.huawei.hiskytone.viewmodel.SettingWlanViewModel;
import com.huawei.skytone.framework.ability.log.Logger;

public class SettingSubWlanActivity extends UiBaseActivity {
    private static final String TAG = "SettingSubWlanActivity";

    /**
     * 创建对象
     *
     * @param savedInstanceState 用于Activity对象销毁再重建时消息的传递
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentEnabled(true);
        // Android requires window features to be requested before the content view is set, so this
        // must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        final SettingSubWlanLayoutBinding binding = DataBindingUtil.setContentView(this,
                R.layout.setting_sub_wlan_layout);
        // Without a binding, no view model or handler is created, so no receiver or lifecycle
        // listener is registered.
        if (binding == null) {
            Logger.error(TAG, "binding is null");
            return;
        }
        final SettingWlanViewModel viewModel = new SettingWlanViewModel();
        binding.setSettingWlanViewModel(viewModel);
        final SettingWlanEventHandler eventHandler = new SettingWlanEventHandler(this, viewModel);
        binding.setEventHandler(eventHandler);
    }
}
