/*
 * Shows the favorites screen by inflating favorites_layout. For page statistics it reports
 * parameters built from the previous page named in the launching intent's prePageSecond extra.
 */
package com.huawei.hiskytone.ui.favorite.view;

import android.content.Intent;
import android.os.Bundle;

import com.huawei.hicloud.launcher.annotation.LauncherTarget;
import com.huawei.hiskytone.annotation.StatisticPage;
import com.huawei.hiskytone.api.service.HiAnalyticPageInfoGetter;
import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;
import com.huawei.hiskytone.ui.UiBaseActivity;

import java.util.LinkedHashMap;

@StatisticPage("com.huawei.hiskytone.ui.FavoritesActivity")
@LauncherTarget(path = "favorites")
public class FavoritesActivity extends UiBaseActivity implements HiAnalyticPageInfoGetter {
    @Override
    public LinkedHashMap<String, String> getPageInfo(HiAnalyticPageInfoGetter.LifeState lifeState) {
        Intent intent = getIntent();
        // Without an intent, null is returned instead of a parameter map.
        if (intent != null) {
            return PageStatisticsEvent.commonParamsWithPrePage(intent.getStringExtra("prePageSecond"));
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.favorites_layout);
    }
}
