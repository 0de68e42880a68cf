/*
 * Shows the local custom services screen. It reads the previous page name from the intent extra
 * "prePageSecond", inflates the layout through data binding, and gives that name to the view model
 * as hint text. The same name goes into the analytics page info returned by getPageInfo.
 */
package com.huawei.hiskytone.ui;

import android.content.Intent;
import android.os.Bundle;

import com.huawei.hicloud.databinding.DataBindingExUtils;
import com.huawei.hicloud.databinding.viewmodel.ViewModelProviderEx;
import com.huawei.hicloud.launcher.annotation.LauncherTarget;
import com.huawei.hiskytone.annotation.StatisticPage;
import com.huawei.hiskytone.api.service.HiAnalyticPageInfoGetter;
import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;
import com.huawei.hiskytone.ui.databinding.LocalProblemLayoutBinding;
import com.huawei.hiskytone.viewmodel.LocalCustomServicesModel;

import java.util.LinkedHashMap;

@LauncherTarget(path = "LocalCustomServicesActivity")
@StatisticPage("com.huawei.hiskytone.ui.LocalCustomServicesActivity")
public class LocalCustomServicesActivity extends UiBaseActivity implements HiAnalyticPageInfoGetter {
    /**
     * Stays null when there is no intent or the extra is absent; that null then reaches both the
     * page info and the hint text.
     */
    private String prePage;
    @Override
    public LinkedHashMap<String, String> getPageInfo(HiAnalyticPageInfoGetter.LifeState state) {
        return PageStatisticsEvent.commonParamsWithPrePage(prePage);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            prePage = intent.getStringExtra("prePageSecond");
        }

        LocalProblemLayoutBinding binding =
                (LocalProblemLayoutBinding) DataBindingExUtils.setContentView(this, R.layout.local_problem_layout);
        // With no binding, the method returns before any view model is created or bound.
        if (binding == null) {
            return;
        }
        LocalCustomServicesModel model = ViewModelProviderEx.of(this).get(LocalCustomServicesModel.class);
        model.setHintText(prePage);
        binding.setViewModel(model);
    }

}
