/*
 * Shows the WLAN-disabled diagnosis screen in a translucent window with no title, building the
 * layout through data binding and sending its events to a BaseEventHandler bound to this activity.
 */
package com.huawei.hiskytone.ui;

import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.Window;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.databinding.BaseEventHandler;
import com.huawei.hiskytone.databinding.SettingWlanDisableBinding;

public class DiagnoseWlanActivity extends UiBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentEnabled(true);
        // Must come before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        SettingWlanDisableBinding wlanViewBinding = DataBindingUtil.setContentView(this,
                R.layout.setting_wlan_disable);
        if (wlanViewBinding != null) {
            wlanViewBinding.setHandler(new BaseEventHandler(this));
        }

    }
}
