/*
 * Shows the global WLAN self-diagnosis help screen. onCreate sets up a title-less window, inflates
 * the layout, sets the title and fills two numbered help lines from format resources.
 */
package com.huawei.skytone.setting.selfdiagnose;

import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.huawei.cloudwifi.util.ResourceFormatUtils;
import com.huawei.hiskytone.R;
import com.huawei.skytone.UiBaseActivity;

/**
 * 描述：全球WLAN自助诊断帮助界面
 */
public class GlobalWlanDiagnoseActivity extends UiBaseActivity {

    private TextView helpTextOne;
    private TextView helpTextTwo;

    private void showVersionTip() {
        TextView tv = (TextView) findViewById(R.id.title);
        tv.setText(ResourceFormatUtils.getString(R.string.setting_global_wlan_text));
    }

    /**
     * The first line receives its step number 1. The second receives step number 2 and then the
     * value 15 as a second format argument, so its format string takes two arguments in that
     * order.
     */
    private void disposeLoggingOut() {

        helpTextOne = (TextView) findViewById(R.id.globalwlan_helptext_one);
        String textOne = ResourceFormatUtils.formatString(R.string.setting_globalwlan_item1, new Object[]{1});
        helpTextOne.setText(textOne);

        helpTextTwo = (TextView) findViewById(R.id.globalwlan_helptext_two);
        String textTwo = ResourceFormatUtils.formatString(R.string.setting_globalwlan_item2,
                new Object[]{2, 15});
        helpTextTwo.setText(textTwo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyStatusBarStyle(true);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.setting_global_wlan_disable);
        showVersionTip();
        disposeLoggingOut();
    }

}
