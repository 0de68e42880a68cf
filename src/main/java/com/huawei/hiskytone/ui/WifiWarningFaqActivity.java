package com.huawei.hiskytone.ui;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.huawei.hiskytone.annotation.StatisticPage;
import com.huawei.hiskytone.ui.databinding.WifiWarningFaqBinding;
import com.huawei.hms.network.networkkit.api.ae3;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * WiFi告警的FAQ
 */
@StatisticPage(value = "com.huawei.hiskytone.ui.WifiWarningFaqActivity")
public class WifiWarningFaqActivity extends UiBaseActivity {

    private static final String TAG = "WifiWarningFaqActivity";

    private static final int TIP_1 = 1;
    private static final int TIP_2 = 2;
    private static final int TIP_3 = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger2.debug(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        WifiWarningFaqBinding dataBinding = DataBindingUtil.setContentView(this,
            R.layout.activity_wifi_warning_faq);

        if (null == dataBinding) {
            Logger2.info(TAG, "dataBinding is null");
            return;
        }

        ae3 model = new ae3();
        model.p(ResourceUtils.getString(R.string.wifi_warning_faq_advise));
        model.q(ResourceUtils.getString(R.string.wifi_warning_faq_tip_1, TIP_1));
        model.r(ResourceUtils.getString(R.string.wifi_warning_faq_tip_2, TIP_2));
        model.s(ResourceUtils.getString(R.string.wifi_warning_faq_tip_3, TIP_3));
        dataBinding.setModel(model);
    }
}
