/*
 * Hosts the global settings screen. It inflates the setting_global_mobile_layout binding and
 * attaches a SettingGlobalViewModel obtained through ViewModelProviderEx. It also supplies
 * analytics page info built from the launching intent's prePageSecond extra.
 */
package com.huawei.hiskytone.ui.settingglobal.view;

import android.content.Intent;
import android.os.Bundle;

import com.huawei.hicloud.databinding.DataBindingExUtils;
import com.huawei.hicloud.databinding.viewmodel.ViewModelProviderEx;
import com.huawei.hicloud.launcher.annotation.LauncherTarget;
import com.huawei.hiskytone.annotation.StatisticPage;
import com.huawei.hiskytone.api.service.HiAnalyticPageInfoGetter;
import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.china.ui.databinding.SettingGlobalMobileBinding;
import com.huawei.hiskytone.ui.UiBaseActivity;
import com.huawei.hiskytone.viewmodel.SettingGlobalViewModel;
import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;

import java.util.LinkedHashMap;

/**
 * SettingGlobal界面
 */
@LauncherTarget(path = "SettingGlobalActivity")
@StatisticPage("com.huawei.hiskytone.ui.SettingGlobalActivity")
public class SettingGlobalActivity extends UiBaseActivity implements HiAnalyticPageInfoGetter {
    private static final String TAG = "SettingGlobalActivity";

    @Override
    public LinkedHashMap<String, String> getPageInfo(HiAnalyticPageInfoGetter.LifeState lifeState) {
        Intent intent = getIntent();
        if (intent != null) {
            return PageStatisticsEvent.commonParamsWithPrePage(intent.getStringExtra("prePageSecond"));
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SettingGlobalMobileBinding settingBinding = DataBindingExUtils.setContentView(this, R.layout.setting_global_mobile_layout);
        // When the binding is null, setViewModel is skipped and the activity stays without a view
        // model.
        if (null == settingBinding) {
            return;
        }
        settingBinding.setViewModel(ViewModelProviderEx.of(this).get(SettingGlobalViewModel.class));
    }
}
