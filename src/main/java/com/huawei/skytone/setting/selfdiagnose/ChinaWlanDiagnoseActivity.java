/*
 * Shows the China WLAN self-diagnosis help screen. onCreate sets up a title-less window, inflates
 * the layout, then fills the title and three numbered help lines from string resources.
 */
package com.huawei.skytone.setting.selfdiagnose;

import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.huawei.cloudwifi.util.ResourceFormatUtils;
import com.huawei.hiskytone.R;
import com.huawei.skytone.UiBaseActivity;

/**
 * 描述：中国WLAN自助诊断帮助界面
 */
public class ChinaWlanDiagnoseActivity extends UiBaseActivity {

    private TextView helpTextOne;
    private TextView helpTextTwo;
    private TextView helpTextThree;

    private void showVersionTip() {
        TextView tv = (TextView) findViewById(R.id.title);
        String title = ResourceFormatUtils.getString(R.string.setting_china_wlan_text);
        tv.setText(title);
    }

    /**
     * Each help text is a format resource that receives its own step number (1, 2, 3) as its
     * argument, so the numbering comes from the code rather than from the strings.
     */
    private void disposeLoggingOut() {
        helpTextOne = (TextView) findViewById(R.id.chinawlan_helptext_one);
        String textOne = ResourceFormatUtils.formatString(R.string.setting_chinawlan_item1, new Object[]{1});
        helpTextOne.setText(textOne);

        helpTextTwo = (TextView) findViewById(R.id.chinawlan_helptext_two);
        String textTwo = ResourceFormatUtils.formatString(R.string.setting_chinawlan_item2, new Object[]{2});
        helpTextTwo.setText(textTwo);

        helpTextThree = (TextView) findViewById(R.id.chinawlan_helptext_third);
        String textThird = ResourceFormatUtils.formatString(R.string.setting_chinawlan_item3, new Object[]{3});
        helpTextThree.setText(textThird);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyStatusBarStyle(true);
        // requestWindowFeature must run before setContentView, because Android rejects window
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.setting_china_wlan_disable);
        showVersionTip();
        disposeLoggingOut();
    }

}
