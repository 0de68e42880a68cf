/*
 * Hosts the scenic-spot selection screen: it inflates its layout through data binding and attaches
 * a ScenicSelectViewModel. It also hides the soft keyboard once a touch has moved far enough
 * vertically, and turns Back into a jump to the home target when the launch came from a
 * notification.
 */
package com.huawei.hiskytone.ui.scenicselect.view;

import android.os.Bundle;
import android.view.MotionEvent;

import com.huawei.hicloud.databinding.DataBindingExUtils;
import com.huawei.hicloud.databinding.viewmodel.ViewModelProviderEx;
import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hicloud.launcher.annotation.LauncherTarget;
import com.huawei.hiskytone.annotation.StatisticPage;
import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.china.ui.databinding.ScenicSelectActivityBinding;
import com.huawei.hiskytone.ui.UiBaseActivity;
import com.huawei.hiskytone.viewmodel.ScenicSelectViewModel;
import com.huawei.hms.network.networkkit.api.HomeTarget;
import com.huawei.hms.network.networkkit.api.StringPair2;
import com.huawei.skytone.framework.utils.InputMethodUtils;

import java.util.Optional;

/**
 * 景点选择界面
 *
 */
@StatisticPage("com.huawei.hiskytone.ui.scenicselect.view.ScenicSelectActivity")
@LauncherTarget(path = "ScenicSelectActivity", receiver = StringPair2.class)
public class ScenicSelectActivity extends UiBaseActivity {
    /**
     * Y position of the last ACTION_DOWN, used as the reference point for the move check in
     * dispatchTouchEvent.
     */
    private float touchStartY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every event still reaches super after this check, so hiding the keyboard never consumes
        // a touch. Only vertical distance counts: a down at y=100 followed by a move to y=112
        // gives 12, which is above 10, so the keyboard is hidden, while a purely horizontal drag
        // never hides it.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // 只判断上下滑动
                if (Math.abs(ev.getY() - touchStartY) > 10) {
                    InputMethodUtils.hideSoftInput(this);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // 从通知跳转过来
        if ("notification".equals(Optional.ofNullable(Launcher.of(this)
                .<StringPair2>getTargetReceiver(StringPair2.class))
                .map(StringPair2::getSecond)
                .orElse(""))) {
            Launcher.of(this).target(new HomeTarget()).autoFinish().launch();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScenicSelectActivityBinding binding = DataBindingExUtils
            .setContentView(this, R.layout.scenic_select_activity);
        // If inflation yields no binding, no view model is attached and the screen stays unbound.
        if (binding == null) {
            return;
        }
        binding.setViewModel(ViewModelProviderEx.of(this).get(ScenicSelectViewModel.class));
    }
}
