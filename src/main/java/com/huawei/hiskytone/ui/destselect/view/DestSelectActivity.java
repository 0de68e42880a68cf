/*
 * Hosts the country/region picker screen: it inflates the layout through data binding and attaches
 * the activity-scoped DestSelectViewModel. It also reports page-statistics parameters built from
 * the launching intent. It watches touch input so that a vertical drag dismisses the soft
 * keyboard.
 */
package com.huawei.hiskytone.ui.destselect.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import com.huawei.hicloud.databinding.DataBindingExUtils;
import com.huawei.hicloud.databinding.viewmodel.ViewModelProviderEx;
import com.huawei.hicloud.launcher.annotation.LauncherTarget;
import com.huawei.hiskytone.annotation.StatisticPage;
import com.huawei.hiskytone.api.service.HiAnalyticPageInfoGetter;
import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.china.ui.databinding.DestSelectActivityBinding;
import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;
import com.huawei.hiskytone.ui.UiBaseActivity;
import com.huawei.hiskytone.viewmodel.DestSelectViewModel;
import com.huawei.hms.network.networkkit.api.DestSelectClickBean;
import com.huawei.skytone.framework.utils.InputMethodUtils;

import java.util.LinkedHashMap;

/**
 * 国家地区选择
 */
@StatisticPage("com.huawei.hiskytone.ui.DestSelectActivity")
@LauncherTarget(path = "DestSelectActivity")
public class DestSelectActivity extends UiBaseActivity implements HiAnalyticPageInfoGetter {
    private static final String TAG = "DestSelectActivity";
    /**
     * Y coordinate of the last ACTION_DOWN. Moves are measured against this point, and it is not
     * updated while moving.
     */
    private float lastTouchY;

    /**
     * Hides the keyboard on every ACTION_MOVE more than 10 px above or below the press point. For
     * example, down at y=100 and a move to y=111 gives 11 > 10, so it hides. The event is always
     * passed to super afterwards, so scrolling and clicks in the content still work.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // 保存按下的位置
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // 如果纵向移动的距离大于10就隐藏键盘
                if (Math.abs(event.getY() - lastTouchY) > 10) {
                    InputMethodUtils.hideSoftInput(this);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Returns null when there is no launch intent. Otherwise the "from" and "prePageSecond" extras
     * feed the statistics parameters.
     */
    @Override
    public LinkedHashMap<String, String> getPageInfo(HiAnalyticPageInfoGetter.LifeState state) {
        Intent intent = getIntent();
        if (intent == null) {
            return null;
        }
        String from = intent.getStringExtra("from");
        String prePageSecond = intent.getStringExtra("prePageSecond");
        // On RESUME the full click-event parameter set is built, with a null first argument and
        // the "from" source, plus the previous page's duration.
        if (state == HiAnalyticPageInfoGetter.LifeState.RESUME) {
            PageStatisticsEvent destSelectClickBean = new DestSelectClickBean(null, from);
            destSelectClickBean.setPrePageDuration(prePageSecond);
            return destSelectClickBean.buildAllParams();
        }
        // 其他状态只需要上个页面的时长
        return PageStatisticsEvent.commonParamsWithPrePage(prePageSecond);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If inflation yields no binding, the view model is never attached and the screen stays
        // unbound.
        DestSelectActivityBinding binding = DataBindingExUtils.setContentView(this, R.layout.destselect_activity_layout);
        if (binding == null) {
            return;
        }
        binding.setViewModel(ViewModelProviderEx.of(this).get(DestSelectViewModel.class));
    }
}
