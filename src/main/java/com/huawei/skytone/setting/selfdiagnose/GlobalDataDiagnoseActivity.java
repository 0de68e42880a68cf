/*
 * Shows the global data self-diagnosis screen. onCreate inflates the layout, sets the title, adds
 * three fragments into their layout containers and fills three numbered section titles. The
 * fragments are added only on a fresh start, while the titles are refilled on every creation.
 */
package com.huawei.skytone.setting.selfdiagnose;

import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.huawei.cloudwifi.util.ResourceFormatUtils;
import com.huawei.hiskytone.R;
import com.huawei.skytone.UiBaseActivity;
import com.huawei.skytone.setting.fragment.VsimInitFragment;
import com.huawei.skytone.setting.fragment.VsimSwitchFragment;

/**
 * 描述：全球数据上网自助诊断界面
 */
public class GlobalDataDiagnoseActivity extends UiBaseActivity {

    private TextView titleOne;
    private TextView titleTwo;
    private TextView titleThree;

    private void showVersionTip() {
        TextView tv = (TextView) findViewById(R.id.title);
        tv.setText(ResourceFormatUtils.getString(R.string.setting_global_data_text));
    }

    /**
     * Each section title is a format resource given its position (1, 2, 3) as its argument.
     */
    private void disposeLoggingOut() {

        titleOne = (TextView) findViewById(R.id.globaldata_title_one);
        String textOne = ResourceFormatUtils.formatString(R.string.setting_globaldata_item1, new Object[]{1});
        titleOne.setText(textOne);

        titleTwo = (TextView) findViewById(R.id.globaldata_title_two);
        String textTwo = ResourceFormatUtils.formatString(R.string.setting_globaldata_item2, new Object[]{2});
        titleTwo.setText(textTwo);

        titleThree = (TextView) findViewById(R.id.globaldata_title_three);
        String textThree = ResourceFormatUtils.formatString(R.string.setting_globaldata_item3, new Object[]{3});
        titleThree.setText(textThree);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyStatusBarStyle(true);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.setting_vsim_layout);
        showVersionTip();
        // On recreation the FragmentManager restores the fragments it already holds, so adding
        // them again when savedInstanceState is non-null would stack duplicate fragments in each
        // container.
        if (savedInstanceState == null) {
            // commitAllowingStateLoss commits even after state has been saved, accepting that this
            // transaction may be lost instead of throwing.
            getSupportFragmentManager().beginTransaction().
                    add(R.id.fragment_vsimswitch, new VsimSwitchFragment()).
                    add(R.id.fragment_restartphone, new RestartPhoneFragment()).
                    add(R.id.fragment_vsiminit, new VsimInitFragment()).
                    commitAllowingStateLoss();
        }
        disposeLoggingOut();
    }

}
