/*
 * Acts as the self-diagnosis menu. onCreate inflates the layout, and showVersionTip sets the title
 * and registers the activity as click listener on three entry rows and a phone number view.
 * onClick then dispatches by view id: it either opens one of the three diagnosis help activities
 * or hands a tel: URI to the dialer.
 */
package com.huawei.skytone.setting.selfdiagnose;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.cloudwifi.util.ResourceFormatUtils;
import com.huawei.cloudwifi.util.log.HwLogger;
import com.huawei.hiskytone.R;
import com.huawei.skytone.UiBaseActivity;
import com.huawei.skytone.wlanbase.region.CountryCode;
import com.huawei.skytone.wlanbase.region.RegionHelper;

/**
 * 描述：功能自助诊断界面
 */
public class SelfDiagnoseActivity extends UiBaseActivity implements View.OnClickListener {

    private static final String TAG = "SelfDiagnoseActivity";

    private TextView titleView;
    private RelativeLayout chinaWlanView;
    private RelativeLayout globalWlanView;
    private RelativeLayout globalDataView;
    private TextView telephoneView;

    /**
     * Wires each clickable view to this activity, so every tap ends in onClick. A new clickable
     * view here also needs a matching case in the switch there.
     */
    private void showVersionTip() {
        HwLogger.info(TAG, "initView");
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(ResourceFormatUtils.getString(R.string.setting_self_diagnose));
        chinaWlanView = (RelativeLayout) findViewById(R.id.chinaWlan_View);
        chinaWlanView.setOnClickListener(this);
        globalWlanView = (RelativeLayout) findViewById(R.id.globalWlan_View);
        globalWlanView.setOnClickListener(this);
        globalDataView = (RelativeLayout) findViewById(R.id.globalData_View);
        globalDataView.setOnClickListener(this);
        telephoneView = (TextView) findViewById(R.id.diagnose_telephone);
        telephoneView.setOnClickListener(this);
    }

    /**
     * A null class only produces the first log line and starts nothing. Otherwise an explicit
     * Intent targets the given activity class.
     */
    private void jumpToActivity(Class<?> classObj) {
        HwLogger.info(TAG, "jumpOtherActivity");
        if (classObj != null) {
            HwLogger.info(TAG, "jumpOtherActivity name: " + classObj.getName());
            Intent intent = new Intent();
            intent.setClass(this, classObj);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.chinaWlan_View:
                HwLogger.info(TAG, "chinaWlan_View");
                jumpToActivity(ChinaWlanDiagnoseActivity.class);
                break;
            case R.id.globalWlan_View:
                HwLogger.info(TAG, "globalWlan_View");
                jumpToActivity(GlobalWlanDiagnoseActivity.class);
                break;
            case R.id.globalData_View:
                HwLogger.info(TAG, "globalData_View");
                jumpToActivity(GlobalDataDiagnoseActivity.class);
                break;
            case R.id.diagnose_telephone:
                try {
                    // The hard-coded number is the fallback. A resource number replaces it only if
                    // it is non-blank after trimming, e.g. ' 123 ' becomes '123'.
                    String telephone = "4001234567";
                    String telephoneTmpStr = getResources().getString(R.string.about_telephone_num);
                    if (!TextUtils.isEmpty(telephoneTmpStr.trim())) {
                        telephone = telephoneTmpStr.trim();
                    }
                    // Only for region CN_OUT is the 0086 prefix inserted, so the resource number
                    // 123 becomes tel:0086123 there and tel:123 everywhere else.
                    if (CountryCode.CN_OUT == RegionHelper.getRegion()) {
                        telephone = "tel:" + "0086" + telephone;
                    } else {
                        telephone = "tel:" + telephone;
                    }
                    // ACTION_DIAL only opens the dialer with the number filled in and places no
                    // call, so no call permission is needed. A failure such as no dialer being
                    // installed is caught and logged below.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(telephone));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    HwLogger.error(TAG, "telephone_name err: " + e.getMessage());
                }
                break;
            default:
                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyStatusBarStyle(true);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.setting_self_diagnose_layout);
        showVersionTip();
    }

}
