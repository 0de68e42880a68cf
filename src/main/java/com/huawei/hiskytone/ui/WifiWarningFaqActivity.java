/*
 * Shows the WiFi warning FAQ page by binding an InfoTextModel with four text blocks to the
 * activity layout. The first block is the advice text, and the other three are tip strings, each
 * formatted with its own number.
 */
package com.huawei.hiskytone.ui;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.huawei.hiskytone.annotation.StatisticPage;
import com.huawei.hiskytone.ui.databinding.WifiWarningFaqBinding;
import com.huawei.hms.network.networkkit.api.InfoTextModel;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * WiFi告警的FAQ
 */
@StatisticPage(value = "com.huawei.hiskytone.ui.WifiWarningFaqActivity")
public class WifiWarningFaqActivity extends UiBaseActivity {

    private static final String TAG = "WifiWarningFaqActivity";

    /**
     * These numbers are passed as format arguments, so each tip string shows its own place in the
     * list, 1 to 3.
     */
    private static final int TIP_1 = 1;
    private static final int TIP_2 = 2;
    private static final int TIP_3 = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger2.debug(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        WifiWarningFaqBinding dataBinding = DataBindingUtil.setContentView(this,
            R.layout.activity_wifi_warning_faq);

        // If binding the layout returns null, no model is set and none of the four texts appear.
        if (null == dataBinding) {
            Logger2.info(TAG, "dataBinding is null");
            return;
        }

        InfoTextModel model = new InfoTextModel();
        model.setFirstContent(ResourceUtils.getString(R.string.wifi_warning_faq_advise));
        model.setSecondContent(ResourceUtils.getString(R.string.wifi_warning_faq_tip_1, TIP_1));
        model.setThirdContent(ResourceUtils.getString(R.string.wifi_warning_faq_tip_2, TIP_2));
        model.setFourthContent(ResourceUtils.getString(R.string.wifi_warning_faq_tip_3, TIP_3));
        dataBinding.setModel(model);
    }
}
