/*
 * Hosts the overseas traffic selection entry screen. It inflates a data-bound layout, attaches a
 * GlobalTrafficSelectViewModel obtained through ViewModelProviderEx and shows the remaining time
 * in the header. It also answers page-info requests for analytics from the launching intent, and
 * dismisses the soft keyboard when the user drags vertically.
 */
package com.huawei.hiskytone.ui.trafficselect.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import com.huawei.hicloud.databinding.DataBindingExUtils;
import com.huawei.hicloud.databinding.viewmodel.ViewModelProviderEx;
import com.huawei.hicloud.launcher.annotation.LauncherTarget;
import com.huawei.hiskytone.annotation.StatisticPage;
import com.huawei.hiskytone.api.service.HiAnalyticPageInfoGetter;
import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.china.ui.databinding.GlobalTrafficSelectActivityBinding;
import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;
import com.huawei.hiskytone.ui.UiBaseActivity;
import com.huawei.hiskytone.viewmodel.GlobalTrafficSelectViewModel;
import com.huawei.hiskytone.logic.PreloadMgrShowTimeUtils;
import com.huawei.skytone.framework.utils.InputMethodUtils;

import java.util.LinkedHashMap;

/**
 * 境外流量选择-入口页
 */
@StatisticPage("com.huawei.hiskytone.ui.trafficselect.view.GlobalTrafficSelectActivity")
@LauncherTarget(path = "GlobalTrafficSelectActivity")
public class GlobalTrafficSelectActivity extends UiBaseActivity
    implements HiAnalyticPageInfoGetter {
    private static final String TAG = "GlobalTrafficSelectActivity";
    /**
     * Y coordinate of the latest ACTION_DOWN. ACTION_MOVE events measure their vertical distance
     * from it, so it only has meaning during a gesture that began with a down event.
     */
    private float touchDownY;

    /**
     * Records where the press started and, on a move of more than 10 pixels from that point, calls
     * InputMethodUtils.hideSoftInput with this activity. The event is always passed on to super,
     * so child views still receive every touch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveY = event.getY();
                float deltaY = Math.abs(moveY - touchDownY);
                // Threshold in pixels: a move from y=100 to y=108 (delta 8) leaves the keyboard
                // up, while a move to y=111 (delta 11) hides it.
                int minScrollDistance = 10;
                if (deltaY > minScrollDistance) {
                    InputMethodUtils.hideSoftInput(this);
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public LinkedHashMap<String, String> getPageInfo(LifeState state) {
        // Page parameters come from the prePageSecond extra of the launching intent. Without an
        // intent the method returns null instead of a map.
        Intent intent = getIntent();
        if (intent != null) {
            return PageStatisticsEvent.
                commonParamsWithPrePage(intent.getStringExtra("prePageSecond"));
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        GlobalTrafficSelectActivityBinding binding =
            DataBindingExUtils.setContentView(this, R.layout.global_traffic_select_activity_layout);
        // If the layout could not be bound, no view model is created or attached and the header
        // time is not shown.
        if (binding == null) {
            return;
        }
        GlobalTrafficSelectViewModel viewModel = ViewModelProviderEx.of(this).get(GlobalTrafficSelectViewModel.class);
        // This runs before setViewModel, so PreloadMgrShowTimeUtils.showLeftTime has already acted on the header layout by the
        // time the bindings first update.
        PreloadMgrShowTimeUtils.showLeftTime(binding.headerBinding.slaveDesc);
        binding.setViewModel(viewModel);
    }
}
